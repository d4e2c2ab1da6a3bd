package com.almevan.buymaapp.ui.searchresult

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter behind the search result grid. It keeps one mutable Items snapshot in cachedItems;
 * every filter, sort, price or paging action edits that snapshot's condition, runs a new search
 * and hands the view a copy. Rx requests go through compositeDisposable, condition searches
 * through searchJob, and unsubscribe ends both.
 */
class SearchItemListPresenter @Inject constructor(
    private val view: IItemGridListContract.IView,
    private val searchRepo: ISearchRepo,
    private val conditionRepo: SearchConditionRepo,
    private val searchHistoryRepo: ISearchHistoryRepo
) : IItemGridListContract.IPresenter {
    companion object {
        private const val TAG = "SearchItemListPresenter"

        /**
         * Shared by every instance as a stack of search-log ids. init pushes a fresh UUID and
         * removeSearchLogId pops the newest one, so the tracker always gets the id on top. For
         * example, opening result screens A then B and closing B makes A's id current again.
         */
        private val searchLogIdList = arrayListOf<String>()
    }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var title: String? = null
    private var subTitle: String? = null
    private var searchType: String? = null
    /**
     * Starts as an empty Items so the getters never see null. It is replaced by init and
     * setNewItems and appended to in place by loadMore.
     */
    private var cachedItems: Items = Items()
    /**
     * Blocks loadMore while a page request is running. It is set by searchByCondition and cleared
     * by the paging success path, by errorHandler and by the fav-brand failure branches.
     */
    private var isNextPageLoading = false
    private var searchJob: Job? = null
    private var facetsDisposable: Disposable? = null

    /**
     * One handler for every request in this class. It shows the message if there is one, then
     * resets the indicator, the loading spinner and the paging flag so loadMore can run again.
     */
    private val errorHandler: (Throwable) -> Unit = {
        AppsUtils.ifNoConnectivityException(it) {
            it.localizedMessage?.let { message ->
                view.showWarningSnackbar(message)
            }
            view.hideIndicator()
            view.onStopLoading()
            isNextPageLoading = false
        }
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle(): String? {
        // A title set explicitly wins; otherwise it is built from the current search condition,
        // and it is null when neither exists.
        return this.title ?: cachedItems.condition?.getMainConditionLabel(false)
    }

    override fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    override fun getSubTitle(): String? {
        return this.subTitle ?: cachedItems.condition?.getSubConditionLabel(false)
    }

    override fun filterButtonClicked() {
        log(TAG, "open search filter")
        // Passes a copy, so the filter screen works on its own Items object and not on cachedItems
        // itself.
        view.openSearchFilter(cachedItems.copy())
    }

    override fun getSearchCondition(): MutableLiveData<SearchHistory> {
        return conditionRepo.previousSearchCondition
    }

    override fun isSavedCondition(condition: SearchHistory): Boolean =
        searchHistoryRepo.getSavedSearchCondition().any { it.searchParam == condition.searchParam }

    override fun saveConditionClicked() {
        // 保存数フルじゃなかったら保存してあげる。
        if (conditionRepo.isSavePossible()) {
            // Writes a copy so that later edits to cachedItems.condition do not reach the stored
            // record.
            conditionRepo.writeSearchConditionToDB(cachedItems.copy(), true)
            view.showSaveConditionResult(true)

            val searchWord = cachedItems.condition?.getConditionWords()
            // searchWord may be null when there is no condition; the event is still sent.
            sendEventOfFA("search_save", "search_term", searchWord)
        } else {
            view.showSaveConditionResult(false)
        }
    }

    override fun loadMore() {
        val currentPage = cachedItems.pages?.current_page
        val searchCondition = cachedItems.condition
        // Stops when there is no next page URL, no current page or no condition, or when a page is
        // already loading, so repeated scroll callbacks cause at most one request.
        if (cachedItems.pages?.next_page_url == null || currentPage == null || searchCondition == null || isNextPageLoading) {
            log(TAG, "load canceled")
            return
        } else {
            // This clears only Rx work, such as a pending compare or fav-brand check; the
            // coroutine search is cancelled later by searchByCondition.
            compositeDisposable.clear()
            view.setNextPageLoadingVisibility(true)
            view.hideIndicator()
            isNextPageLoading = true

            // Only the concrete fragment can report the category tab; any other view searches as
            // not being a category tab.
            val isCategoryTab = (view as? SearchItemListFragment)?.isCategoryTab() ?: false
            // Asks for the page after the cached one, for example page 4 when current_page is 3.
            // Because the page is greater than 1, the paging flag stays set until the callback
            // clears it.
            searchByCondition(
                searchCondition,
                currentPage + 1,
                isCategoryTab,
                onSuccess = { nextPageItems ->
                    cachedItems.pages = nextPageItems.pages
                    nextPageItems.items?.let { (cachedItems.items as? MutableList<ItemDetail>)?.addAll(it) }
                    isNextPageLoading = false
                    view.setNextPageLoadingVisibility(false)
                    nextPageItems.copy().items?.let { view.addItems(it) }
                    nextPageItems.pages?.current_page?.let {
                        // Tracking runs only when the new page reports its current_page, and the
                        // turn_page action carries that page number.
                        sendAlmevanSearchTrackEvent(nextPageItems)
                        AlmevanAnalyticsTracking.createInstance().trackSearchActionEvent("turn_page", it, null, null)
                    }
                },
                onError = errorHandler
            )
        }
    }

    override fun sortSearch(sortType: Sort.Type) {
        // Each of the filter and sort actions below follows the same order: drop pending Rx work,
        // empty the grid, hide the paging footer, show the indicator, change the condition, then
        // search from page 1.
        compositeDisposable.clear()

        view.clearItems()
        view.setNextPageLoadingVisibility(false)
        view.showIndicator()

        // If the condition or any part of this chain is null, the new sort is not stored, but the
        // search still runs with the condition as it is.
        cachedItems.condition?.sort_type?.prop?.sort_type = sortType.id
        searchByCondition(
            cachedItems.condition,
            onSuccess = {
                setNewItems(it)
                view.hideIndicator()
            },
            onError = errorHandler
        )
    }

    /**
     * Returns the stored bounds as strings; both are null when there is no price condition.
     */
    override fun getPriceCondition(): Pair<String?, String?> {
        val from = cachedItems.condition?.price?.prop?.from
        val to = cachedItems.condition?.price?.prop?.to
        return from to to
    }

    override fun adjustPriceCondition(fromPrice: String?, toPrice: String?, layoutPrice: ViewGroup?) {
        compositeDisposable.clear()

        view.clearItems()
        view.setNextPageLoadingVisibility(false)
        view.showIndicator()

        // The price controls stay locked until the search succeeds; the error path does not unlock
        // them.
        setPriceConditionEnabled(layoutPrice, false)

        // Replaces any earlier price condition, so passing null for one side removes that bound.
        cachedItems.condition?.price = ConditionItem(
            prop = ConditionProp(from = fromPrice, to = toPrice, exclude = false)
        )

        searchByCondition(
            cachedItems.condition,
            onSuccess = {
                setNewItems(it, false)
                setPriceConditionEnabled(layoutPrice, true)
                view.hideIndicator()
            },
            onError = errorHandler
        )
    }

    /**
     * Only direct children of the layout change state. Shimmer children also toggle their first
     * child and run their animation while disabled, which marks the controls as busy.
     */
    private fun setPriceConditionEnabled(layout: ViewGroup?, enabled: Boolean) {
        view.toggleButtonFrame(!enabled)

        for (i in 0 until (layout?.childCount ?: 0)) {
            val child = layout?.getChildAt(i)
            child?.isEnabled = enabled

            if (child is ShimmerLayout) {
                child.getChildAt(0)?.isEnabled = enabled

                if (enabled)
                    child.stopShimmerAnimation()
                else
                    child.startShimmerAnimation()
            }
        }
    }

    override fun getConditions(): Condition? {
        return cachedItems.condition
    }

    override fun filterBrand(brandId: String, isFiltered: Boolean) {
        compositeDisposable.clear()

        view.clearItems()
        view.setNextPageLoadingVisibility(false)
        view.showIndicator()

        // Both exclusion lists are cleared first, so including a brand and excluding one never
        // apply at the same time.
        cachedItems.condition?.apply {
            exclude_brands = null
            exclude_nonbrand = null

            brands =
                if (isFiltered) {
                    // Unchecking removes the id from the current list. For example, brands [A, B]
                    // with A unchecked become [B], and with no brands the result stays null.
                    brands?.toMutableList()
                        ?.bmRemoveIf { it.prop?.brand_id == brandId }
                        ?.toTypedArray()
                } else {
                    // Checking a brand replaces the whole list, so selecting C leaves only [C].
                    arrayOf(
                        ConditionItem(
                            prop = ConditionProp(exclude = false, brand_id = brandId)
                        )
                    )
                }
        }

        searchByCondition(
            cachedItems.condition,
            onSuccess = {
                setNewItems(it, false)
                view.hideIndicator()
            },
            onError = errorHandler
        )
    }

    override fun filterExcludeBrand(brandId: String) {
        compositeDisposable.clear()

        view.clearItems()
        view.setNextPageLoadingVisibility(false)
        view.showIndicator()

        cachedItems.condition?.apply {
            // Excluding brands removes any brand inclusion filter first.
            brands = null
        }

        // An id of "0" turns on the non-brand exclusion; any other id goes into exclude_brands.
        if (brandId != "0") {
            cachedItems.condition?.apply {
                exclude_brands =
                    exclude_brands?.plus(
                        ConditionItem(
                            prop = ConditionProp(exclude = false, brand_id = brandId)
                        )
                    )
                        ?: arrayOf(
                            ConditionItem(
                                prop = ConditionProp(exclude = false, brand_id = brandId)
                            )
                        )
            }
        } else {
            cachedItems.condition?.apply {
                exclude_nonbrand = ConditionItem(
                    prop = ConditionProp(exclude = false, exclude_nonbrand = true)
                )
            }
        }

        searchByCondition(
            cachedItems.condition,
            onSuccess = {
                setNewItems(it, false)
                view.hideIndicator()
            },
            onError = errorHandler
        )
    }

    override fun compareItem(itemId: Int) {
        compositeDisposable.clear()

        // Fetches the detail directly from the API client, not from a repository, and hands the
        // result to the view on the main thread.
        compositeDisposable.add(
            AlmevanApi.client
                .getItemDetail(itemId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.compareItem(it) },
                    errorHandler
                )
        )
    }

    override fun getCachedItems(): Items? {
        return cachedItems
    }

    override fun nextLayoutType(): LayoutType? {
        // The new layout is stored and saved in preferences only when a layout type is present.
        // Otherwise nothing changes and null is returned, but the items are still shown again.
        val nextLayoutType = cachedItems.layoutType?.next()?.let {
            cachedItems.layoutType = it
            PrefsUtils.setLayoutType(it)
            it
        }

        view.displayItems(cachedItems.copy())
        return nextLayoutType
    }

    override fun init(type: String, params: String?, items: Items?) {
        searchType = type

        // 検索ログ用にUUIDを設定する。
        searchLogIdList.add(UUID.randomUUID().toString())
        setCurrentSearchLogId()

        view.showIndicator()
        if (params != null) {
            compositeDisposable.clear()

            compositeDisposable.add(
                searchRepo.searchByQueryString(params, false)
                    .subscribe(
                        {
                            view.hideIndicator()
                            // A null result leaves cachedItems and the grid as they were, apart
                            // from hiding the indicator.
                            it ?: return@subscribe

                            // Because cachedItems is assigned before setNewItems, setNewItems
                            // reads the new result's own layoutType and keeps it.
                            cachedItems = it
                            log(TAG, "item found")
                            setNewItems(it)

                            // Facets and condition arrive after the items are shown and replace
                            // the cached ones, which filters and titles then read.
                            // A later page or compare keeps this request; a new search drops its answer.
                            val shown = it
                            facetsDisposable?.dispose()
                            facetsDisposable = searchRepo.getFacetsAndCondition(params)
                                .subscribe(
                                    { itemsFacets ->
                                        if (itemsFacets == null || cachedItems !== shown) return@subscribe
                                        log(TAG, "facets found")
                                        cachedItems.facets = itemsFacets.facets
                                        cachedItems.condition = itemsFacets.condition
                                    },
                                    errorHandler
                                )
                        },
                        errorHandler
                    )
            )
        } else if (items != null) {
            // With params null and items also null, nothing is loaded and only the indicator is
            // shown.
            view.hideIndicator()

            cachedItems = items

            setNewItems(items)
        }
    }

    override fun isRegisteredFavBrand(brandId: Int, listener: (Int, Boolean) -> Unit) {
        compositeDisposable.add(
            FavBrandListRepo.getInstance()
                .isRegistered(brandId)
                .subscribe({ listener(brandId, it) }, errorHandler)
        )
    }

    override fun registerFavBrand(brandId: Int, brandName: String) {
        val showSuccessFAV = {
            effectHapticClick()
            view.setFavBrandBanner(brandId, true)
            sendGA4Event("add_to_favorite_brandlist") {
                setParam("from", Referrer.SEARCH_RESULTS.id)
                setParam("position", "検索結果_上部")
                setParam("item_brand_id", brandId)
                setParam("item_brand", brandName)
            }
        }
        FavBrandListRepo.getInstance()
            .addFavBrand(
                brandId,
                showSuccessFAV,
                {
                    // A failure code of 409 is handled the same way as success, so the banner and
                    // analytics event still fire; any other code only resets the loading state.
                    if (it == 409) {
                        showSuccessFAV.invoke()
                    } else {
                        view.hideIndicator()
                        view.onStopLoading()
                        isNextPageLoading = false
                    }
                }
            )
    }

    override fun unregisterFavBrand(brandId: Int, brandName: String) {
        val showSuccessUnFAV = {
            effectHapticClick()
            view.setFavBrandBanner(brandId, false)
            sendGA4Event("remove_from_favorite_brandlist") {
                setParam("from", Referrer.SEARCH_RESULTS.id)
                setParam("position", "検索結果_上部")
                setParam("item_brand_id", brandId)
                setParam("item_brand", brandName)
            }
        }
        FavBrandListRepo.getInstance()
            .removeFavBrand(
                brandId,
                showSuccessUnFAV,
                {
                    // Same rule as registration: 409 follows the success path.
                    if (it == 409) {
                        showSuccessUnFAV.invoke()
                    } else {
                        view.hideIndicator()
                        view.onStopLoading()
                        isNextPageLoading = false
                    }
                }
            )
    }

    /**
     * 条件検索
     * @param page BUYMAページ　初期値：１
     * @param onSuccess 検索結果を取得できたら、呼び出す処理
     * @param onError エラー発生したら、呼び出す処理
     */
    private fun searchByCondition(
        condition: Condition?,
        page: Int = 1,
        isCategoryTab: Boolean = false,
        onSuccess: (Items) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The request runs on the IO scope and both callbacks run on the main thread. A null
        // result calls neither callback. Starting a search cancels the previous one.
        searchJob?.cancel()
        // Page 1 requests clear the paging flag, so a new filter or sort also unblocks loadMore
        // after a page load that did not finish.
        isNextPageLoading = page > 1
        searchJob = AppsUtils.getIoScope().launch {
            try {
                searchRepo.searchByCondition(
                    condition,
                    page, isCategoryTab
                )?.let {
                    // Main.immediate runs the callback at once when the coroutine is already on
                    // the main thread.
                    withContext(Dispatchers.Main.immediate) {
                        onSuccess.invoke(it)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main.immediate) {
                    onError.invoke(e)
                }
            }
        }
    }

    private fun setNewItems(items: Items, isSaveHistory: Boolean = true) {
        // The previous layout type is kept across new results, so a sort or filter does not reset
        // the display mode chosen by nextLayoutType.
        val layoutType = cachedItems.layoutType
        cachedItems = items
        cachedItems.layoutType = layoutType
        view.displayItems(cachedItems.copy(), isSaveHistory)
        sendAlmevanSearchTrackEvent(items)
    }

    private fun sendAlmevanSearchTrackEvent(items: Items) {
        // Tracking is skipped when the result has no URL or no tracking condition.
        val url = items.url ?: return
        val conditionForTrack = items.condition_for_track ?: return
        AlmevanAnalyticsTracking.createInstance().trackSearchLogEvent(url, conditionForTrack)
    }

    private fun setCurrentSearchLogId() {
        // The newest id is used, or null when the stack is empty, which clears the tracker's id.
        val id = if (searchLogIdList.isNotEmpty()) {
            searchLogIdList.get(searchLogIdList.size - 1)
        } else {
            null
        }
        AlmevanAnalyticsTracking.setSearchLogId(id)
    }

    override fun unsubscribe() {
        // The log id is popped first, so the tracker points back to the previous search screen
        // before this screen's requests are cancelled.
        removeSearchLogId();
        compositeDisposable.clear()
        facetsDisposable?.dispose()
        searchJob?.cancel()
    }

    private fun removeSearchLogId() {
        if (searchLogIdList.isNotEmpty()) {
            searchLogIdList.removeAt(searchLogIdList.size - 1)
        }
        setCurrentSearchLogId();
    }
}
