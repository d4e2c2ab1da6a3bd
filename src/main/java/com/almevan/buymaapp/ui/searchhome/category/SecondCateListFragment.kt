/*
 * Lists one top-level category with its children and, on tap, opens either search results or a
 * third-level list. createInstance stores the top category id in the arguments. createListData
 * reads the id back and puts the top category at row 0. The click listener treats that row as the
 * parent for navigation and analytics.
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

class SecondCateListFragment : SearchCateListFragment() {

  companion object {
    const val BUNDLE_TOP_CATEGORY_ID = "topCategoryId"
    val TAG = SecondCateListFragment::class.java.simpleName

    /**
     * The arguments Bundle carries both the display title and the top category id that
     * createListData reads later.
     */
    fun createInstance(topCateId: String): Fragment {
      val fragment = SecondCateListFragment()
      Bundle().also {
        fragment.putDisplayData(it, DisplayData("さがす"))
        it.putString(BUNDLE_TOP_CATEGORY_ID, topCateId)
        fragment.arguments = it
      }
      return fragment
    }
  }

  override fun createListData(): List<TopCategoryItems>? {
    val topCategoryId = arguments?.getString(BUNDLE_TOP_CATEGORY_ID)
    // Returns null when no top category matches the stored id (or the id is missing), which leaves
    // the list empty.
    return CategoriesRepo.getInstance(RemoteCategoriesDS()).getCategories().firstOrNull {
      it.category_id == topCategoryId
    }?.let {
      val items = mutableListOf(it)
      if (it.children != null) {
        for (item in it.children!!) {
          items.add(item)
        }
      }
      if(items.size > 1) {
        // Only the children are sorted, so the top category stays at row 0.
        items.subList(1, items.size).sortBy { item -> item.sort_order }
      }
      items
    }
  }

  override fun createClickListener(searchBaseFragment: SearchBaseFragment) : (TopCategoryItems, TopCategoryItems, Int) -> Unit{
    return { parentCateItem, selectedCateItem, index ->
      when {
        // Row 0 is the top category itself, so tapping it searches the whole top category even
        // though it has children. Leaf rows also go straight to results.
        index == 0 || selectedCateItem.children == null -> {
          // search by category_id
          updateSearchSource("Category")
          activity?.addFragment(
            SearchItemListFragment.createInstance(NestedCondition.CATEGORY.getParam(
              selectedCateItem.category_id), "Category", title = selectedCateItem.category_name),
            SearchItemListFragment.TAG)
          sendSelectMenuEvent(selectedCateItem, parentCateItem)
          sendSearchEvent(selectedCateItem, parentCateItem)
        }
        else -> {
          // show third cate list
          activity?.addFragment(
            ThirdCateListFragment.createInstance(arrayListOf(parentCateItem.category_id!!, selectedCateItem.category_id!!)),
            ThirdCateListFragment.TAG)
          sendSelectMenuEvent(selectedCateItem, parentCateItem)
        }
      }
    }
  }

  /**
   * Because this is not the top-level layout, row 0 gets the ALL suffix and every row uses the
   * ordinary cell type.
   */
  override val layoutResource: Int
    get() = R.layout.search_sub_cate_list_data

}
