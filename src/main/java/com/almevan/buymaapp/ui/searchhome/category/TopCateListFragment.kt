/*
 * Shows the fixed top-level category list, built from two string-array resources, and pushes
 * SecondCateListFragment for the tapped category. When a row is tapped a select-menu event is sent
 * for that category.
 */
package com.almevan.buymaapp.ui.searchhome.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.SearchBaseFragment

class TopCateListFragment : SearchCateListFragment() {

    /**
     * Names and ids are paired by index, so both arrays must share order, and the ids array must
     * not be longer than the names array.
     */
    override fun createListData(): List<TopCategoryItems> =
        AppsUtils.getRes().getStringArray(R.array.search_category_items).map {
            TopCategoryItems().apply { category_name = it }
        }.toMutableList().apply {
            AppsUtils.getRes().getStringArray(R.array.search_category_item_ids).forEachIndexed { i, s ->
                this[i].category_id = s
            }
        }

    override fun createClickListener(searchBaseFragment: SearchBaseFragment):
            (
        parent: TopCategoryItems,
        child: TopCategoryItems,
        position: Int
    ) -> Unit {
        // Only the child row is used; its category id is converted to a string for the next
        // screen.
        return { _, child, _ ->
            (SecondCateListFragment
                .createInstance(child.category_id.toString()) as SearchCateListFragment).let {
                // If the fragment has no activity, navigation is skipped but the event is still
                // sent.
                activity?.addFragment(it, SecondCateListFragment.TAG)
            }
            sendSelectMenuEvent(child)
        }
    }

    companion object {
        val TAG: String = TopCateListFragment::class.java.simpleName
        /**
         * The arguments hold only display data; this list needs no search parameters.
         */
        fun getInstance(): Fragment {
            val f = TopCateListFragment()
            val b = Bundle()
            f.putDisplayData(b, DisplayData("\u3055\u304c\u3059"))
            f.arguments = b
            return f
        }
    }

    override val layoutResource: Int
        get() = R.layout.search_top_cate_list_data
}
