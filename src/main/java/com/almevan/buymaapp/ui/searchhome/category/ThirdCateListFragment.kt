/*
 * Builds the third-level category list and routes taps on it to item search. createListData reads
 * a first-level and a second-level category id from the arguments and looks them up in the
 * category tree from CategoriesRepo. It returns the second-level item first, then its children
 * sorted by sort_order. Tapping a row records "Category" as the search source and pushes
 * SearchItemListFragment, filtered by that row's category id and titled with its name. It then
 * sends select-menu and search events. Instances should come from createInstance so that the
 * arguments hold the ids.
 */
package com.almevan.buymaapp.ui.searchhome.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.category.RemoteCategoriesDS
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

class ThirdCateListFragment : SearchCateListFragment() {

    // Second-level category followed by its children, ordered by sort_order
    override fun createListData(): List<TopCategoryItems>? {
        val searchParams = arguments?.getStringArrayList(BUNDLE_SEARCH_PARAM)
        // getOrNull means a missing or short parameter list yields null ids rather than throwing.
        val firstLevelId = searchParams?.getOrNull(0)
        val secondLevelId = searchParams?.getOrNull(1)
        // If no top-level category matches the first id, null is returned instead of an empty
        // list.
        val firstItem = CategoriesRepo.getInstance(RemoteCategoriesDS()).getCategories()
            .firstOrNull { it.category_id == firstLevelId } ?: return null

        val secondItem = firstItem.children?.firstOrNull { it.category_id == secondLevelId }
        val data = mutableListOf<TopCategoryItems>()
        // When the second id matches no child, data stays empty and an empty list is returned.
        if (secondItem != null) {
            data.add(secondItem)
            if (secondItem.children != null) {
                data.addAll(secondItem.children!!)
            }
        }
        // With only the parent row there is nothing to sort; e.g. [parent, a(3), b(1)] becomes
        // [parent, b(1), a(3)] in place through the subList view.
        if (data.size > 1) {
            // Only the children are sorted, so the second-level item stays at row 0.
            data.subList(1, data.size).sortBy { it.sort_order }
        }
        return data
    }

    override fun createClickListener(searchBaseFragment: SearchBaseFragment):
            (
        parent: TopCategoryItems,
        child: TopCategoryItems,
        position: Int
    ) -> Unit {
        // The row position is ignored; parent and child are passed on to the analytics events.
        return { parent, child, _ ->
            SearchBaseFragment.updateSearchSource("Category")
            // If mainActivity() is null no screen is pushed, but both events below are still sent.
            mainActivity()?.addFragment(
                SearchItemListFragment.createInstance(
                    NestedCondition.CATEGORY.getParam(child.category_id),
                    "Category",
                    title = child.category_name
                ),
                SearchItemListFragment.TAG
            )
            sendSelectMenuEvent(child, parent)
            sendSearchEvent(child, parent)
        }
    }

    companion object {
        private const val BUNDLE_SEARCH_PARAM = "searchParams"
        val TAG: String = ThirdCateListFragment::class.java.simpleName

        /**
         * params is read as [firstLevelId, secondLevelId]; any further entries are ignored.
         */
        fun createInstance(params: ArrayList<String>): Fragment {
            val f = ThirdCateListFragment()
            val b = Bundle()
            f.putDisplayData(b, DisplayData("\u3055\u304c\u3059"))
            b.putStringArrayList(BUNDLE_SEARCH_PARAM, params)
            f.arguments = b
            return f
        }
    }

    override val layoutResource: Int
        get() = R.layout.search_sub_cate_list_data
}
