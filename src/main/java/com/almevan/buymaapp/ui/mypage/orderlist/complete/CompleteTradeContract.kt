/*
 * Declares the view and presenter contracts for the trade-completion screen. They extend the
 * shared order-completion contracts, add a comment check that runs before posting, and let the
 * presenter embed another order-completion presenter.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.complete

import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteContract

interface CompleteTradeContract {
    interface IView : IBaseViewContract<IPresenter>, OrderCompleteContract.IView {

        fun onErrorCheckComment(msg: String)

        fun onTotalEvaluation(isLow: Boolean)
    }

    interface IPresenter : IBasePresenterContract, OrderCompleteContract.IPresenter,
        OrderCompleteContract.IPresenter.Embeddable {

        /**
         * Checks the comment against the server first, and continues with the order-completion
         * flow for info only if the check passes.
         */
        fun checkCommentAndPost(params: MutableMap<String, String>, info: OrderComplete)
    }
}
