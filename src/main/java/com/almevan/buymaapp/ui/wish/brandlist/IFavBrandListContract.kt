/*
 * Declares the view and presenter contract for the favorite-brand list screen. The presenter
 * receives user actions such as paging, brand pages, item taps and registration changes, and
 * answers through the view methods. showFavBrandList fills the list the first time, and
 * addFavBrand appends later pages.
 */
package com.almevan.buymaapp.ui.wish.brandlist

import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.component.GridItem

import io.reactivex.Single

interface IFavBrandListContract {

    interface IView : IBaseViewContract<IPresenter> {
        /**
         * Use this to init FavBrandList at first time
         */
        fun showFavBrandList(fbList: List<FavBrandItem>)
        /**
         * Use this for fetching more Data
         */
        fun addFavBrand(fbList: List<FavBrandItem>)

        fun showNoFavBrandList()
        fun showFavBrandListPage(brandUrl: String)
        fun showItemDetail(destinationItem: GridItem, position: Int)
        /**
         * The dialog gets the same brandId, brandName and position that onConfirmUnregister takes,
         * so the view can pass them back unchanged when the user confirms.
         */
        fun showDialog(brandId: Int, brandName: String, position: Int)
        fun updateFavBrandListStatus(fbItem: FavBrandItem)

        fun showAllItemsForFavBrand(queryString: String)
    }

    interface IPresenter : IBasePresenterContract {
        /**
         * Init Or Refresh FavBrandList
         */
        fun initOrRefreshView()

        fun onNextPage()
        fun onShowFavBrandPage(brandUrl: String)
        fun onShowItemDetailClicked(item: ItemDetail, position: Int)
        fun onRegisterClicked(brandId: Int, brandName: String, position: Int)
        fun onConfirmUnregister(brandId: Int, brandName: String, position: Int)
        /**
         * The list is returned as a Single, so no work is delivered until the caller subscribes to
         * it.
         */
        fun fetchNewItemForFavBrand(brandId: Int): Single<List<ItemDetail>>
        fun onShowAllItemsClicked(brandId: Int)
        fun onDestroy()
    }
}
