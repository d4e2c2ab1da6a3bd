/*
 * Defines the contract between the top search filter screen and its presenter. The view only
 * reacts to the presenter: it shows a result count, toggles a progress bar and an updating flag,
 * and opens a result list for given items. The presenter declares the whole filter state, grouped
 * by the section comments. Most selections are offered both as a plain getter for one-time reads
 * and as a LiveData getter for observers. Selections are added with a full list item and removed
 * by a string id, which matches the checked and unchecked callbacks that SearchFilterCommonAdapter
 * delivers.
 */
package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.querycondition.StocksCondition
import com.almevan.buymaapp.ui.searchfilter.price.PriceType

interface ISearchFilterTopContract {

    /**
     * Implemented by the top screen and driven by the presenter, so none of these calls return
     * data.
     */
    interface IView : IBaseViewContract<IPresenter> {

        /**
         * Takes a nullable count, so implementations must handle null as well as zero.
         */
        fun setSearchResultCount(count: Int?)
        fun openSearchItemListFragment(items: Items)
        fun hideProgressBar()
        fun showProgressBar()
        fun isUpdating(flag: Boolean)
    }

    interface IPresenter : IBasePresenterContract {

        fun onResetClicked()
        fun onSearchResultClicked()
        /**
         * The items argument defaults to null, so callers can invoke this with no arguments, and
         * implementations must handle the null case.
         */
        fun openScreen(items: Items? = null)
        /**
         * The result is pushed into the passed category view instead of being returned, so a child
         * page supplies itself as the target, and cateId identifies the category used for the
         * lookup.
         */
        fun getSelectableCategoryByCateId(view: ISearchFilterChildContract.ICategoryView, cateId: Int)
        fun shouldBrandItemDisplayedLD(): LiveData<Boolean?>
        /**
         * Works on the given view instead of returning a list, which matches
         * displaySuggestCategoryList on that view.
         */
        fun setSuggestCategoryListByBrand(view: ISearchFilterChildContract.ICategoryView)

        //super setting
        fun getSelectedShip(): String?
        fun getSelectedShipLD(): LiveData<String?>
        fun addShip(ship: String?)
        fun isShipImmediatelySelected(): Boolean
        fun setShipImmediatelySelected(enable: Boolean)
        fun setSpeedShippingSelected(enable: Boolean)
        fun getSelectedExhibitTermLD(): LiveData<ConditionItem?>
        fun getSelectedTimesaleExpireDayString(): String?
        fun getSelectedTimesaleDayLater(): Int?
        fun addTimeSaleExpireDay(day: String)
        fun removeTimeSaleExpireDay()
        /**
         * Takes the day as a String, although getSelectedTimesaleDayLater returns Int?, so the
         * implementation has to convert between the two.
         */
        fun addTimeSaleDayLater(day: String)
        fun removeTimeSaleDayLater()
        fun setExhibitTerm(list: ConditionItem?)

        //price setting
        fun getSelectedPrice(): Pair<Int?, Int?>
        /**
         * This is the text form for observers, while getSelectedPrice above returns the raw pair,
         * in which either side may be null.
         */
        fun getSelectedPriceStringLD(): LiveData<String>
        fun setNoTariffSelected(enable: Boolean)
        fun getSelectedDiscount(): ConditionItem?
        fun addDiscount(discountPrice: ConditionItem)
        fun removeDiscount()
        fun setPriceType(type: PriceType)
        /**
         * Accepts null, matching the nullable sides of the pair returned by getSelectedPrice.
         */
        fun setMinimumPrice(price: Int?)
        fun getSelectedPriceType(): PriceType
        fun setMaximumPrice(price: Int?)
        fun isNoTariffSelectedLD(): LiveData<Boolean?>

        //product attribute setting
        fun addKeyword(keywords: String)
        /**
         * Removal takes the keyword text itself, not an id.
         */
        fun removeKeyword(keywords: String)
        /**
         * Returns Boolean?, so callers must treat null separately from false.
         */
        fun isKeywordOrSelected(): Boolean?
        fun addOrKeyword()
        fun removeOrKeyword()
        fun getSelectedKeywordLD(): LiveData<String?>
        fun getSelectedSeasonListLD(): LiveData<List<ConditionItem>?>
        fun getSelectedSeasonList(): List<ConditionItem>?
        fun shouldKodawariItemDisplayedLD(): LiveData<Boolean>
        fun getSelectedKodawari(): List<ConditionItem>?
        fun getSelectedKodawariLD(): LiveData<List<ConditionItem>?>
        fun addSeason(season: SearchFilterListItem)
        fun removeSeason(seasonId: String)
        fun getSelectedGiftLD(): LiveData<List<ConditionItem>?>
        fun getSelectableGiftList(): List<SearchFilterListItem>?
        fun getSelectableGiftListLD(): LiveData<List<SearchFilterListItem>?>
        /**
         * Looked up by a string type value, while setStocksSelected takes the StocksCondition
         * itself.
         */
        fun isStockSelectedLD(typeValue: String): LiveData<Boolean?>
        fun setStocksSelected(type: StocksCondition, enable: Boolean)
        fun isShipImmediatelySelectedLD(): LiveData<Boolean?>
        fun isSpeedShippingSelectedLD(): LiveData<Boolean?>
        fun getSelectableColorsList(): List<SearchFilterListItem>?
        fun getSelectedColors(): List<ConditionItem>?
        fun getSelectedColorsLD(): LiveData<List<ConditionItem>?>
        fun getSelectableColorsListLD(): LiveData<List<SearchFilterListItem>?>
        fun addColor(color: SearchFilterListItem)
        fun removeColor(colorId: String)
        fun getSelectableKodawari(): List<SearchFilterListItem>?
        fun getSelectableKodawariLD(): LiveData<List<SearchFilterListItem>?>
        fun addTag(tag: SearchFilterListItem)
        fun removeTag(tagId: String)
        fun addTheme(theme: SearchFilterListItem)
        fun removeTheme(themeId: String)
        fun getSelectedThemeListLD(): LiveData<List<ConditionItem>?>
        fun getSelectedThemeList(): List<ConditionItem>?
        fun getSelectedConditionOfGoodsLD(): LiveData<String?>
        fun setConditionOfGoods(condition: String?)
        fun isExcludeNoBrandSelected(): Boolean
        fun setNonBrand(enable: Boolean)
        fun getSelectableSizeListLD(): LiveData<List<SearchFilterListItem>?>
        fun getSelectableSizeList(): List<SearchFilterListItem>?
        fun getSelectedSizeStringLD(): LiveData<String>
        fun addSize(size: SearchFilterListItem)
        fun removeSize(sizeId: String)
        fun isBabyCateSelectedLD(): LiveData<Boolean?>
        /**
         * Receives the callback that SearchFilterChildBaseFragment.attachGA4Event takes from a
         * child page's getEvent, and the interface pairs it with fireEvent.
         */
        fun attachEvent(event: () -> Unit)
        fun fireEvent()
        fun haveSelectableBrandAreaListLD(): LiveData<Boolean>

        //brand setting
        fun getSelectableBrandList(): List<SearchFilterListItem>?
        fun getSelectableBrandAreaList(): List<SearchFilterListItem>
        fun getSelectedBrandList(): List<ConditionItem>?
        fun getSelectedBrandsStringLD(): LiveData<String>
        fun getSelectedBrandBornCountryLD(): LiveData<List<ConditionItem>?>
        fun getSelectedCategoriesStringLD(): LiveData<String>
        /**
         * Brands, brand areas, excluded brands, models, sizes, colors, buyers and categories all
         * follow the same shape: add with a full list item, remove with a string id.
         */
        fun addBrand(brand: SearchFilterListItem)
        fun addBrandBornArea(brandArea: SearchFilterListItem)
        fun removeBrand(brandId: String)
        fun removeBrandBornArea(brandArea: String)
        fun addExcludeBrand(brand: SearchFilterListItem)
        fun removeExcludeBrand(brandId: String)
        fun getExcludeBrandsList(): List<ConditionItem>?
        fun getSelectableAdultOkList(): List<SearchFilterListItem>
        /**
         * Takes a nullable item, so passing null is a valid call here, unlike the add methods.
         */
        fun setAdultOk(item: SearchFilterListItem?)
        fun getSelectedAdultOkStringLD(): LiveData<String?>

        fun getSelectableModelsList(): List<SearchFilterListItem>?
        fun getSelectableModelsListLD(): LiveData<List<SearchFilterListItem>?>
        fun getSelectedModelStringLD(): LiveData<String>
        fun addModel(model: SearchFilterListItem)
        fun removeModel(modelId: String)

        fun getSelectedExcludeKeywordLD(): LiveData<List<String>?>

        /**
         * Takes a whole nullable list rather than a single entry.
         */
        fun setPurchaseArea(list: List<ConditionItem>?)

        fun getSelectedBuyerStringLD(): LiveData<String?>
        /**
         * Unlike addBuyer, this takes a plain String, while getSelectedBuyerTypeSet returns a list
         * of ConditionItem.
         */
        fun addBuyerType(buyerType: String)
        fun removeBuyerType(buyerTypeId: String)
        fun getSelectedBuyerTypeSet(): List<ConditionItem>?
        fun addBuyer(buyer: SearchFilterListItem)
        fun removeBuyer(buyerId: String)
        fun getSelectedBuyerList(): List<ConditionItem>?

        fun getSelectedCategoryIdSetLD(): LiveData<Set<String>?>
        /**
         * Selected category ids are also exposed as a Set through getSelectedCategoryIdSetLD,
         * which is the form SearchFilterCommonAdapter.onDataChanged accepts for syncing category
         * check marks.
         */
        fun addCategory(cate: SearchFilterListItem)
        fun removeCategory(cateId: String)
        fun getSelectedCategoryList(): List<ConditionItem>?
        fun getSelectedPurchaseAreaLD(): LiveData<List<ConditionItem>?>
        fun getSingleBrandCondition(): ConditionItem?

        fun backToTop()
    }

}
