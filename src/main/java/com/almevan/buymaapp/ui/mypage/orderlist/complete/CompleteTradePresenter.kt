/*
 * Checks a trade-completion comment on the server and, if it passes, hands completion over to an
 * embedded order-completion presenter. checkCommentAndPost runs the request on an IO thread and
 * delivers the result on the main thread. It then either continues with getOneTimeTicketAndPost or
 * shows the server's comment as an error. The three order-completion methods only forward to the
 * embedded presenter, so embedOrderCompletePresenter must run first or they do nothing. Every
 * subscription goes into one CompositeDisposable, which unsubscribe clears.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.complete

import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.URLDecoder

class CompleteTradePresenter(
    val view: CompleteTradeContract.IView?
) : CompleteTradeContract.IPresenter {

    override var orderCompletePresenter: OrderCompleteContract.IPresenter? = null

    override fun embedOrderCompletePresenter(presenter: OrderCompleteContract.IPresenter?) {
        orderCompletePresenter = presenter
    }

    override fun checkCommentAndPost(params: MutableMap<String, String>, info: OrderComplete) {
        AlmevanApi.client.requestCheckComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.showErrorMessage()
                },
                onSuccess = {
                    when {
                        // Status "0" means the comment passed. Any other status, or a null
                        // response, falls to the else branch.
                        it?.status == "0" -> {
                            getOneTimeTicketAndPost(info)
                        }

                        else -> {
                            // A null response or comment shows nothing. Otherwise the comment
                            // arrives URL-encoded and is decoded as UTF-8 before it is shown.
                            it?.comment?.let { comment ->
                                view?.onErrorCheckComment(URLDecoder.decode(comment, "UTF-8"))
                            }
                        }
                    }
                }
            ).addTo(compositeDisposable)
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

    /**
     * clear disposes the current subscriptions but keeps the container usable, so the presenter
     * can subscribe again after unsubscribe.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }
}
