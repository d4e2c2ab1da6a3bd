/*
 * Declares the two interfaces that a grid list of search items and its presenter implement. The
 * view receives results, brand banners, item menus, snackbars and loading state. The presenter
 * holds the search state and handles filter, sort, brand, price and paging actions. IView extends
 * IBaseViewContract<IPresenter>, so every view is tied to this presenter type.
 */
package com.almevan.buymaapp.ui.searchresult

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import com.almevan.buymaapp.ui.searchfilter.sort.Sort

interface IItemGridListContract {

    interface IView : IBaseViewContract<IPresenter> {
        /**
         * Callers that leave out isSaveHistory pass true.
         */
        fun displayItems(items: Items, isSaveHistory: Boolean = true)
        fun compareItem(item: ItemDetails)
        fun setFavBrandBanner(brandId: Int, isRegistered: Boolean)
        fun showSaveConditionResult(result: Boolean)
        fun toggleButtonFrame(isHide: Boolean)
        fun showItemMenu(item: ItemDetail)
        fun onStopLoading()
        fun setNextPageLoadingVisibility(visible: Boolean)
        fun openSearchFilter(items: Items)
        fun showResultBar()
        /**
         * Callers that give only a message get the warning-circle drawable as the icon.
         */
        fun showWarningSnackbar(msg: String, iconRes: Int = R.drawable.ic_snackbar_warning_circle)
        fun showUserTutorial()
        fun addItems(items: List<ItemDetail>)
        fun clearItems()
        fun showIndicator()
        fun hideIndicator()
    }

    interface IPresenter : IBasePresenterContract {
        fun setTitle(title: String?)
        fun getTitle(): String?
        fun setSubTitle(subTitle: String?)
        fun getSubTitle(): String?
        fun getConditions(): Condition?
        fun getPriceCondition(): Pair<String?, String?>
        fun getCachedItems(): Items?
        fun getSearchCondition(): MutableLiveData<SearchHistory>

        fun filterButtonClicked()
        /**
         * params and items both default to null, so init can be called with only a type.
         */
        fun init(type: String, params: String? = null, items: Items? = null)
        fun registerFavBrand(brandId: Int, brandName: String)
        fun unregisterFavBrand(brandId: Int, brandName: String)
        fun sortSearch(sortType: Sort.Type)
        fun filterBrand(brandId: String, isFiltered: Boolean)
        fun compareItem(itemId: Int)
        fun adjustPriceCondition(fromPrice: String?, toPrice: String?, layoutPrice: ViewGroup? = null)
        /**
         * The answer comes back through the listener instead of a return value, with the brandId
         * passed back alongside the registration flag.
         */
        fun isRegisteredFavBrand(brandId: Int, listener: (brandId: Int, isRegistered: Boolean) -> Unit)
        fun filterExcludeBrand(brandId: String)
        fun loadMore()
        /**
         * The return type is nullable, so callers must handle a null LayoutType.
         */
        fun nextLayoutType(): LayoutType?
        fun isSavedCondition(condition: SearchHistory): Boolean
        fun saveConditionClicked()
    }
}
