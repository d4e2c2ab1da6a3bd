/*
 * Drives a screen listing followed PS. It loads them page by page from psRepo into
 * cachedFollowingList and pushes them to the view, and on refresh it reloads every page fetched so
 * far. Follow and unfollow flip isFollowing on the cached objects themselves. Item previews for
 * each PS come from searchRepo as a Single that the caller subscribes to. All other Rx work goes
 * into one CompositeDisposable, which unsubscribe clears, and onDestroy drops the view so later
 * callbacks reach nothing.
 */
package com.almevan.buymaapp.ui.wish.followingps

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.data.repository.followingps.IFollowingPsRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.base.querycondition.ReadOnlyCondition
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable


class FollowingPsPresenter(private var view: IFollowingPsContract.IView?,
                           private val psRepo: IFollowingPsRepo,
                           private val searchRepo: ISearchRepo) : IFollowingPsContract.IPresenter {

    /*
        Local
     */
    //Paging
    private var isLoading = false
    /**
     * Highest page fetched so far. initOrRefreshView reloads pages 1 through this value and then
     * resets it to the last non-empty page.
     */
    private var currentPage = 1
    /**
     * Set false by a short page in onNextPage; only initOrRefreshView sets it back to true.
     */
    private var isNextPageExist = true
    private val PS_PER_PAGE = 20

    //Cache list
    private var cachedFollowingList: MutableList<FollowingPs> = mutableListOf()

    //Rx
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onNextPage() {
        //Only load next page when the cached list holds at least one full page
        if (!isLoading && isNextPageExist && cachedFollowingList.size >= PS_PER_PAGE) {
            isLoading = true
            compositeDisposable.add(
                psRepo.getFollowingPsList(currentPage + 1).subscribe({
                    isLoading = false
                    // The page counter only advances on success, so a failed request retries the
                    // same page on the next call.
                    currentPage++

                    cachedFollowingList.addAll(it)
                    view?.addPs(it)

                    // A page shorter than PS_PER_PAGE means the list has ended, so paging stops
                    // until the next refresh.
                    if (it.size < PS_PER_PAGE) isNextPageExist = false
                }, {
                    isLoading = false
                    nonFatalExcAndLog(it, "FollowingPsPresenter.onNextPage")
                })
            )
        }
    }

    /**
     * Builds a query for this PS's newest items, capped at the carousel display size. The returned
     * Single is not added to compositeDisposable, so the caller owns the subscription.
     */
    override fun fetchNewItemForPs(psId: Int): Single<List<ItemDetail>> {

        /*
            Prepare query string to pass to search repository to fetch new item for PS
         */
        val queryString = ReadOnlyCondition.BUYER.getParam(psId.toString()) + "&" +
            AuxCondition.DISPLAY_COUNT.getParam(
                AppsUtils.getRes().getInteger(R.integer.carousel_items_default_display_size)
            ) + "&" +
            AuxCondition.SORT_TYPE.getParam(Sort.Type.NEWER.id)

        return searchRepo.searchByQueryString(queryString, false).map { it.items }
    }

    override fun initOrRefreshView() {
        /*
            Reset paging
         */

        isNextPageExist = true

        /*
            Reload every page fetched so far
         */
        val requests = (1..currentPage).map {
            // currentPage is never below 1, so this list always holds at least one request.
            psRepo.getFollowingPsList(it)
        }

        // Single.zip waits for every page, so one failing request sends the whole refresh to the
        // error branch and shows the empty state.
        compositeDisposable.add(Single.zip(requests) {
            //Merge results
            currentPage = (it.indexOfLast { list -> (list as List<*>).isNotEmpty() } + 1)
                .let { index -> if (index > 1) index else 1 }

            // Pages are flattened in request order, so the merged list keeps the server's page
            // ordering.
            it.flatMap { element -> (element as List<*>).filterIsInstance<FollowingPs>() }
        }.subscribe({ list ->
            if (!list.isNullOrEmpty()) {
                /*
                    Keep the cached list when its last entry is unchanged and every cached PS is still followed
                 */
                if (cachedFollowingList.size == list.size) {
                    list.forEachIndexed { index, followingPs ->
                        if (followingPs == cachedFollowingList[index] && cachedFollowingList.all { ps -> ps.isFollowing }) {
                            // Returning here leaves both the cache and the view untouched. An
                            // entry unfollowed through onConfirmRemove makes the all check fail,
                            // so the next refresh redraws the list.
                            if (index == list.lastIndex && followingPs == cachedFollowingList[index]) return@subscribe
                        }
                    }
                }
                cachedFollowingList.clear()
                cachedFollowingList.addAll(list)

                view?.showFollowingList(list)
            } else {
                cachedFollowingList.clear()
                view?.showNoFollowingPs()
            }
        }, {
            view?.showNoFollowingPs()
            nonFatalExcAndLog(it, "FollowingPsPresenter.initOrRefreshView")
        }))
    }

    override fun onFollowClicked(psId: Int, psNickname: String) {
        // An id that is not in the cache does nothing. For a PS that is already followed, the view
        // is asked for a confirmation dialog, and onConfirmRemove does the actual removal.
        cachedFollowingList.firstOrNull { it.kaiin_id == psId }?.also {
            if (!it.isFollowing)
                compositeDisposable.add(
                    psRepo.addFollowingPs(it.kaiin_id).subscribe({
                        // Mutating the cached object keeps cachedFollowingList in step with the
                        // view without a reload.
                        it.isFollowing = true
                        view?.updatePsStatus(it)
                        //Log GA4
                        sendGA4Event("shop_follow") {
                            setParam("from", Referrer.WISH_PS.id)
                            setParam("position", "\u51fa\u54c1\u8005\u60c5\u5831\u30a8\u30ea\u30a2")
                        }
                    }, {
                        nonFatalExcAndLog(it, "FollowingPsPresenter.onFollowClicked")
                    })
                )
            else
                view?.showDialog(psId, psNickname)
        }
    }

    override fun onConfirmRemove(psId: Int) {
        cachedFollowingList.firstOrNull { it.kaiin_id == psId }?.also { ps ->
            compositeDisposable.add(
                psRepo.deleteFollowingPs(psId).subscribe({
                    // The entry stays in the cache with isFollowing false, so it remains listed
                    // until a refresh replaces the list.
                    ps.isFollowing = false
                    view?.updatePsStatus(ps)
                }, {
                    nonFatalExcAndLog(it, "FollowingPsPresenter.onConfirmRemove")
                })
            )
        }
    }

    override fun onShowAllItemsClicked(psId: Int) {
        val queryString = ReadOnlyCondition.BUYER.getParam(psId.toString()) + "&" +
            AuxCondition.SORT_TYPE.getParam(Sort.Type.NEWER.id)
        view?.showAllItemsForPs(queryString)
    }

    override fun onShowItemDetailClicked(item: ItemDetail) {
        view?.showItemDetail(item)
    }

    override fun onShowPsHomePage(psId: Int) {
        view?.showPsHomePage(psId)
    }

    override fun onDestroy() {
        // Every callback reaches the view through ?., so responses that arrive after this point
        // update only the cache.
        view = null
    }

    override fun unsubscribe() {
        // clear disposes pending requests but keeps the container usable, so later loads can still
        // be added.
        compositeDisposable.clear()
    }
}
