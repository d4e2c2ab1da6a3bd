/*
 * Pairs the brand list view and presenter: the presenter fetches, filters and suggests brands by
 * query, while the view shows the resulting list and toggles its progress bar.
 */
package com.almevan.buymaapp.ui.searchhome.brand

import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract

interface IBrandListContract {
    interface IBrandListView: IBaseViewContract<IBrandListPresenter>  {
        fun setBrandList(brandList: List<InitialBrands.Brand>)
        fun showProgressBar()
        fun hideProgressBar()
    }

    interface IBrandListPresenter: IBasePresenterContract  {
        fun fetchBrandList()
        fun filterBrandList(query: String)
        fun isNotYetFetched(): Boolean
        fun suggestBrands(query: String);
    }
}
