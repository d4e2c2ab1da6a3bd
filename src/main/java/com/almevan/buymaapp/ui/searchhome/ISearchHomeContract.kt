/*
 * Pairs the search home presenter and view: the view hands a query string to the presenter, which
 * returns suggest items through setSuggestList.
 */
package com.almevan.buymaapp.ui.searchhome

import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchhome.keyword.SuggestListAdapter

interface ISearchHomeContract {

    interface IPresenter : IBasePresenterContract {
        fun fetchSuggestList(query:String)
    }

    interface IView : IBaseViewContract<ISearchHomeContract.IPresenter> {
        fun setSuggestList(suggestList: List<SuggestListAdapter.ISuggestItem>)
    }
}
