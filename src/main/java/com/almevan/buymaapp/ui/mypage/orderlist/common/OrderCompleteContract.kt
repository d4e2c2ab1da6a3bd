/*
 * Declares the view and presenter roles for completing a trade. The presenter fetches a ticket,
 * posts the completion and loads a review promotion, then calls back into the view to show panels,
 * refresh the order list or report an error.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.common

import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.ui.base.IBasePresenterContract

interface OrderCompleteContract {

    interface IView {
        var presenterOrderComplete: IPresenter?
        fun showCompleteTradePanel(info: OrderComplete)
        fun refreshOrderList()
        fun showSuccessPanel(info: ReviewPromotion, activity: MainActivity?)
        fun showErrorMessage(msg: String = "送信に失敗しました")
    }

    interface IPresenter : IBasePresenterContract {
        fun getOneTimeTicketAndPost(info: OrderComplete)
        fun postCompleteTrade(info: OrderComplete)
        /**
         * The implementation passes delay to Handler.postDelayed, so it is in milliseconds; the
         * default of 0 posts the panel without waiting.
         */
        fun getReviewPromotion(activity: MainActivity?, delay: Long = 0L)

        /**
         * Lets a holder be given a presenter through embedOrderCompletePresenter and keep it in
         * orderCompletePresenter.
         */
        interface Embeddable {
            var orderCompletePresenter: IPresenter?
            fun embedOrderCompletePresenter(presenter: IPresenter?)
        }
    }
}
