/*
 * Defines the view–presenter contract for the screen that adds favourite brands. The presenter
 * exposes favourites as LiveData, adds and removes brands with completion callbacks, and fetches,
 * suggests or filters brands. The view receives brand lists and toggles a progress bar.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract

interface IAddFavBrandsListContract {
    interface IView : IBaseViewContract<IPresenter> {
        fun setBrandList(brandList: List<InitialBrands.Brand>)

        fun showProgressBar()

        fun hideProgressBar()
    }

    interface IPresenter : IBasePresenterContract {
        fun getAllFavBrandList(): LiveData<List<FavBrandItem>>

        /**
         * onError is optional and receives an Int, separate from the completion callback.
         */
        fun addFavBrand(brandId: Int, onComplete: () -> Unit, onError: ((Int) -> Unit)? = null)

        fun removeFavBrand(brandId: Int, onComplete: () -> Unit, onError: ((Int) -> Unit)? = null)

        /**
         * favBrandIds defaults to null, so callers may fetch without passing current favourites.
         */
        fun fetchBrandList(favBrandIds: List<Int>? = null)

        fun suggestBrands(query: String)

        fun filterBrandList(query: String)

        fun isNotYetFetched(): Boolean
    }
}
