/*
 * Runs the trade-completion network calls on the IO scheduler and delivers their results to the
 * view on the main thread. getOneTimeTicketAndPost stores the ticket in the OrderComplete and asks
 * the view for the confirm panel; the panel then calls postCompleteTrade. getReviewPromotion loads
 * the promotion and shows the success panel after a delay. Every subscription and delayed post
 * goes into one CompositeDisposable, which unsubscribe clears.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.common

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Each callback uses a safe call on view, so with a null view the results are dropped.
 */
class OrderCompletePresenter(val view: OrderCompleteContract.IView?) :
    OrderCompleteContract.IPresenter {

    /**
     * unsubscribe uses clear, which leaves this container usable, so the presenter can start new
     * calls afterwards.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun getOneTimeTicketAndPost(info: OrderComplete) {
        AlmevanApi.client.getOneTimeTicket()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.showErrorMessage()
                },
                onSuccess = {
                    if (it.isSuccessful) {
                        // A successful response whose body or ticket is null ends here with
                        // neither a panel nor an error.
                        it.body()?.onetimeticket?.let { oneTimeTicket ->
                            info.onetimeticket = oneTimeTicket
                            view?.showCompleteTradePanel(info)
                        }
                    } else {
                        view?.showErrorMessage()
                    }
                }
            )
            .addTo(compositeDisposable)
    }


    override fun postCompleteTrade(info: OrderComplete) {
        AlmevanApi.client.completeTrade(info)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.showErrorMessage()
                },
                onSuccess = {
                    // Status "0" means the trade was completed
                    if (it.status == "0") {
                        // Any status other than "0" falls to the default error message.
                        view?.refreshOrderList()
                    } else {
                        view?.showErrorMessage()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getReviewPromotion(activity: MainActivity?, delay: Long) {
        // Errors are ignored, so a failed lookup shows nothing.
        AlmevanApi.client.getReviewPromotion("transaction_completion_popup")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = {
                    val showPanel = Runnable {
                        // Posted on the main handler after delay ms. The disposable added beside
                        // it removes the post if unsubscribe runs first: with delay 2000 and
                        // unsubscribe at 500, no panel appears.
                        view?.showSuccessPanel(it, activity)
                    }
                    AppsUtils.getMainHandler().postDelayed(showPanel, delay)
                    Disposables.fromAction { AppsUtils.getMainHandler().removeCallbacks(showPanel) }
                        .addTo(compositeDisposable)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Called by the fragment from onDestroyView.
     */
    override fun unsubscribe() {
        compositeDisposable.clear()
    }
}
