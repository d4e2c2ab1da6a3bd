/*
 * Loads the order list page by page from the API and publishes it through LiveData. It also
 * resolves a message conversation for a trade, fetches a review promotion and forwards order
 * completion calls to an embedded presenter. Rx requests run on the IO scheduler and are kept in
 * one CompositeDisposable, so unsubscribe cancels them together. Results reach the view through
 * calls on the nullable view and through orderItems, which the view observes via getOrderList. The
 * three completion methods do nothing until embedOrderCompletePresenter has stored a presenter.
 */
package com.almevan.buymaapp.ui.mypage.orderlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.ui.base.util.InfiniteScrollable
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class OrderListPresenter(val view: OrderListContract.IView?) :
    OrderListContract.IPresenter {

    /**
     * Created on first use; clear in unsubscribe disposes the tracked requests but leaves the
     * container open, so later requests can still be added.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Written with postValue because responses arrive on an IO thread; each response replaces the
     * whole value with that page's contents.
     */
    private val orderItems = MutableLiveData<List<OrderItem>>()

    /**
     * Target of the delegating completion methods; while it is null, those calls are silently
     * dropped.
     */
    override var orderCompletePresenter: OrderCompleteContract.IPresenter? = null

    override fun getOrderList(): LiveData<List<OrderItem>> = orderItems

    override fun getPage(page: Int?, query: String?) {
        // Example: page 2 with query "a=b" gives "&page=2&a=b", while a null query gives
        // "&page=2"; a null page is written as the text null.
        val q = if (query == null) {
            "&page=$page"
        } else {
            "&page=$page&$query"
        }

        // isLoading is reset on both success and error so that an infinite-scroll view can request
        // further pages; setPage runs before the items are posted.
        AlmevanApi.client.getOrderList("/rorapi/v1/app/order_list?device=android$q").subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    (view as? InfiniteScrollable)?.isLoading = false
                    nonFatalExc(it)
                },
                onSuccess = { res ->
                    (view as? InfiniteScrollable)?.isLoading = false
                    view?.setPage(res.total_page, res.current_page)
                    orderItems.postValue(res.contents)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun openOrderConversation(tradeId: Int?) {
        // Runs two requests in sequence: the user status supplies the token and kaiin_id needed
        // for the authenticated conversation lookup.
        AlmevanApi.client.getUserStatus().enqueue(object : Callback<UserStatus> {
            override fun onResponse(call: Call<UserStatus>, response: Response<UserStatus>) {
                response.body()?.let {
                    val encodedKaiinIdToken = it.encoded_kaiin_id_token
                    val kaiinId = it.kaiin_id

                    // If the body is null or any of these three values is missing, nothing is
                    // shown to the user.
                    if (encodedKaiinIdToken != null && kaiinId != null && tradeId != null) {
                        AlmevanApi.getAuthClient(encodedKaiinIdToken).getConversationId(
                            resourceType = "Order",
                            kaiinId = kaiinId,
                            syoId = tradeId
                        ).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeBy(
                                onError = { e ->
                                    nonFatalExc(e)
                                },
                                onSuccess = { res ->
                                    if (res.isSuccessful) {
                                        // A successful response without a body or conversation_id
                                        // also ends without any view call.
                                        res.body()?.let { body ->
                                            body.conversation_id?.let { cid ->
                                                view?.openOrderConversation(cid)
                                            }
                                        }
                                    } else {
                                        // A not-found answer falls back to the trade detail page
                                        // in its messaging form; any other error code shows a
                                        // fixed warning snackbar.
                                        if (res.code() == Const.API.RESPONSE.NOT_FOUND) {
                                            view?.openOrderDetailAndClick(tradeId)
                                        } else {
                                            view?.showWarningSnackbar("お問い合わせはできません")
                                        }
                                    }
                                }
                            ).addTo(compositeDisposable)
                    }
                }
            }

            override fun onFailure(call: Call<UserStatus>, t: Throwable) {
                // A failed status request is only reported; the view is not told.
                nonFatalExc(t)
            }
        })
    }


    override suspend fun getReviewPromotion(): ReviewPromotion? {
        // Runs the blocking call on the IO dispatcher so that callers may use any coroutine
        // context.
        return withContext(Dispatchers.IO) {
            try {
                val res = AlmevanApi.client.getReviewPromotionSync("order_list")
                // A non-success HTTP status yields null, as do the caught exceptions; other
                // exception types propagate to the caller.
                if (res.isSuccessful) res.body()
                else null
            } catch (e: NoConnectivityException) {
                // This handler is checked before the IOException one and reports the exception
                // together with its log.
                nonFatalExcAndLog(e, e.log)
                null
            } catch (e: IOException) {
                nonFatalExc(e)
                null
            }
        }
    }

    /**
     * Embedding only stores the presenter in orderCompletePresenter.
     */
    override fun embedOrderCompletePresenter(presenter: OrderCompleteContract.IPresenter?) {
        orderCompletePresenter = presenter
    }

    override fun getOneTimeTicketAndPost(info: OrderComplete) {
        orderCompletePresenter?.getOneTimeTicketAndPost(info)
    }

    override fun postCompleteTrade(info: OrderComplete) {
        orderCompletePresenter?.postCompleteTrade(info)
    }

    override fun getReviewPromotion(activity: MainActivity?, delay: Long) {
        orderCompletePresenter?.getReviewPromotion(activity, delay)
    }
}
