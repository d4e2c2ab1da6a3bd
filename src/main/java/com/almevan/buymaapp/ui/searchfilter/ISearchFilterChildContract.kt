/*
 * Declares the view side of a search filter category page, which is bound to the top filter
 * presenter and receives a header title, a list of selectable categories and a list of suggested
 * categories.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.ui.base.IBaseViewContract

interface ISearchFilterChildContract {

    interface ICategoryView : IBaseViewContract<ISearchFilterTopContract.IPresenter> {

        fun setHeaderText(title: String)
        fun displaySelectableList(selectableList: List<TopCategoryItems>)
        fun displaySuggestCategoryList(suggestList: List<ConditionItem>)

    }
}
