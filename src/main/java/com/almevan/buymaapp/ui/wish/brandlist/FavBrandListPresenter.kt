/*
 * Drives a paged list of the user's favorite brands for a view that may be detached at any time.
 * Pages come from the brand list repository and are kept in a local cache in page order. Refresh
 * reloads every page seen so far in parallel, while paging fetches one more page once a full page
 * is cached. Register and unregister taps find the brand in the cache, call the repository, then
 * flip the cached flag, update the view and send an analytics event. All Rx subscriptions share
 * one disposable container cleared by unsubscribe, while onDestroy only drops the view.
 */
package com.almevan.buymaapp.ui.wish.brandlist

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.nonFatalLog
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class FavBrandListPresenter @Inject constructor(
    private var view: IFavBrandListContract.IView?,
    private val brandListRepo: IFavBrandListRepo,
    private val searchRepo: ISearchRepo
) : IFavBrandListContract.IPresenter {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var isLoading: Boolean = false
    /**
     * Highest 1-based page loaded so far; refresh reloads pages 1 through this value.
     */
    private var currentPage = 1
    private var isNextPageExist: Boolean = true
    /**
     * Page size; a page shorter than this marks the end of the list.
     */
    private val BRAND_PER_PAGE = 20
    /**
     * Brand objects in page order; register and unregister look brands up here and change their
     * isRegistered flag in place, so the view and cache share those instances.
     */
    private val cachedBrandList = mutableListOf<FavBrandItem>()

    override fun onNextPage() {
        // Paging needs no load in flight, a possible next page, and at least one full page cached,
        // so a first page with fewer than 20 brands never triggers paging.
        if (!isLoading && isNextPageExist && cachedBrandList.size >= BRAND_PER_PAGE) {
            isLoading = true
            // The page number rises before the request and drops back on error, so the same page
            // is requested again next time.
            brandListRepo.getFavBrandList(++currentPage)
                .subscribeBy(
                    onError = {
                        isLoading = false
                        currentPage--
                        nonFatalExcAndLog(it, "$TAG.onNextPage")
                    },
                    onSuccess = { bList ->
                        isLoading = false
                        cachedBrandList.addAll(bList.favbrands)
                        view?.addFavBrand(bList.favbrands)
                        if (bList.favbrands.size < BRAND_PER_PAGE) isNextPageExist = false
                    })
                .addTo(compositeDisposable)
        }
    }

    override fun fetchNewItemForFavBrand(brandId: Int): Single<List<ItemDetail>> {
        // Joins the brand filter, a display count from resources and newest-first sort with "&".
        val query = NestedCondition.BRAND.getParam("$brandId") + "&" +
                AuxCondition.DISPLAY_COUNT.getParam(AppsUtils.getRes().getInteger(R.integer.carousel_items_default_display_size)) + "&" +
                AuxCondition.SORT_TYPE.getParam(Sort.Type.NEWER.id)
        return searchRepo.searchByQueryString(query, false).map { it.items }
    }

    override fun initOrRefreshView() {
        isNextPageExist = true
        // Single.zip waits for every page and fails as a whole if any page fails. Example: page
        // sizes [20, 20, 0] give indexOfLast 1, plus 1 is 2, so currentPage becomes 2; all pages
        // empty give -1 plus 1 is 0, which takeIf rejects, so it falls back to 1.
        Single.zip((1..currentPage).map { brandListRepo.getFavBrandList(it) }) { bListOfList ->
            // Continue paging after the last page that still has brands
            currentPage =
                bListOfList.indexOfLast { (it as FavBrandList).favbrands.isNotEmpty() }
                    .plus(1).takeIf { it > 1 } ?: 1
            bListOfList.flatMap { (it as FavBrandList).favbrands }
        }
            .subscribeBy(
                onError = {
                    view?.showNoFavBrandList()
                    nonFatalExcAndLog(it, "$TAG.initOrRefreshView")
                },
                onSuccess = { list ->
                    if (!list.isNullOrEmpty()) {
                        // Skip redrawing when the last brand is unchanged and every cached brand is still registered
                        if (cachedBrandList.size == list.size) {
                            // The return only fires at the last index, so it depends on the last
                            // brand matching the cached last brand and all cached brands being
                            // registered; it leaves onSuccess without touching cache or view.
                            list.forEachIndexed { index, brand ->
                                if (brand == cachedBrandList[index] && cachedBrandList.all { it.isRegistered } &&
                                    index == list.lastIndex
                                ) return@subscribeBy
                            }
                        }
                        // The cache is replaced wholesale, so later flag changes apply to the
                        // newly loaded objects.
                        cachedBrandList.clear()
                        cachedBrandList.addAll(list)
                        view?.showFavBrandList(list)
                    } else {
                        // An empty cache also stops onNextPage, since its size is below a full
                        // page.
                        cachedBrandList.clear()
                        view?.showNoFavBrandList()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onRegisterClicked(brandId: Int, brandName: String, position: Int) {
        // A brand id not in the cache is ignored.
        val brand = cachedBrandList.firstOrNull { it.brand_id == brandId } ?: return
        // A registered brand is only removed after the view confirms and calls
        // onConfirmUnregister.
        if (brand.isRegistered) {
            view?.showDialog(brandId, brandName, position)
        } else {
            // The second lambda handles failure: it only logs, leaving the flag and view
            // unchanged.
            brandListRepo.addFavBrand(brand.brand_id, {
                effectHapticClick()
                brand.isRegistered = true
                view?.updateFavBrandListStatus(brand)
                sendGA4Event("add_to_favorite_brandlist") {
                    setParam("from", Referrer.WISH_BRAND.id)
                    setParam("position", "新着アイテム")
                    setParam("item_brand_id", brandId)
                    setParam("item_brand", brandName)
                    setParam("index", position)
                }
            }, { "$TAG.onRegisterClicked => $it".nonFatalLog() })
        }
    }

    override fun onConfirmUnregister(brandId: Int, brandName: String, position: Int) {
        val brand = cachedBrandList.firstOrNull { it.brand_id == brandId } ?: return
        // On failure only a log is written and the brand stays registered.
        brandListRepo.removeFavBrand(brandId, {
            effectHapticClick()
            brand.isRegistered = false
            view?.updateFavBrandListStatus(brand)
            sendGA4Event("remove_from_favorite_brandlist") {
                setParam("from", Referrer.WISH_BRAND.id)
                setParam("position", "新着アイテム")
                setParam("item_brand_id", brandId)
                setParam("item_brand", brandName)
                setParam("index", position)
            }
        }, { "$TAG.onConfirmRemove => $it".nonFatalLog() })
    }

    override fun onShowAllItemsClicked(brandId: Int) {
        val query = NestedCondition.BRAND.getParam("$brandId") + "&" +
                AuxCondition.SORT_TYPE.getParam(Sort.Type.NEWER.id)
        // Unlike fetchNewItemForFavBrand, this query sets no display count.
        view?.showAllItemsForFavBrand(query)
    }

    override fun onShowItemDetailClicked(item: ItemDetail, position: Int) {
        view?.showItemDetail(item, position)
    }

    override fun onShowFavBrandPage(brandUrl: String) {
        view?.showFavBrandListPage(brandUrl)
    }

    override fun onDestroy() {
        // Subscriptions keep running; callbacks arriving later find a null view and skip view
        // updates.
        view = null
    }

    override fun unsubscribe() {
        // clear() disposes current subscriptions but keeps the container usable for later loads.
        compositeDisposable.clear()
    }

    companion object {
        private const val TAG = "FavBrandListPresenter"
    }
}
