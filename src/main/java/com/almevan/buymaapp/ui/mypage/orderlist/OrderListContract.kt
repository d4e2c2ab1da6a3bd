/*
 * Defines the two sides of the order list screen. The view opens pages, panels and messages for
 * single order items and shows the paging state. The presenter loads pages of orders, resolves
 * message conversations and fetches a review promotion. It publishes the list through LiveData
 * rather than pushing it to the view. It also carries the order completion operations, which it
 * may forward to an embedded presenter.
 */
package com.almevan.buymaapp.ui.mypage.orderlist

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteContract

interface OrderListContract {
    interface IView : IBaseViewContract<IPresenter> {

        /**
         * 取引先ページを開く
         */
        fun openShopperPage(buyerId: Int)

        /**
         * 取引詳細ページを開く（メッセージ機能付き）
         *
         * @param tradeId 取引ID
         */
        fun openOrderDetailAndClick(tradeId: Int)

        /**
         * 取引詳細ページを開く
         *
         * @param tradeId 取引ID
         * @param needRefresh 一覧のリロードが必要
         */
        fun openOrderDetail(tradeId: Int, needRefresh: Boolean = false)

        /**
         * メッセージページを開く
         *
         * @param conversationId ConversationID
         */
        fun openOrderConversation(conversationId: Int)

        /**
         * 取引を完了報告させるためのページを開く
         *
         */
        fun openTradeCompletion(item: OrderItem)

        /**
         * 商品のレビューを投稿するページを開く
         *
         */
        fun openPostReview(item: OrderItem)

        /**
         * 「補償あり」アイコンタップ時に出すBottomSheetDialog（DPP）
         *
         */
        fun showPaymentInfoPanel(item: OrderItem)

        /**
         * 「決済待ち」の横のアイコンタップ時に出すBottomSheetDialog（DPP）
         *
         */
        fun showPaymentPendingPanel(item: OrderItem)

        /**
         * 「配送待ち」の横のアイコンタップ時に出すBottomSheetDialog（DPP）
         *
         */
        fun showShippingInfoPanel(item: OrderItem)

        /**
         * ユーザーアクションのページを開く
         *
         * @param url
         * @param title
         *
         */
        fun openUserAction(url: String, title: String? = null)

        /**
         * Either value may be null; the presenter passes the response's total and current page
         * numbers through unchanged.
         */
        fun setPage(totalPage: Int?, currentPage: Int?)
        fun showWarningSnackbar(msg: String)
    }

    interface IPresenter :
        IBasePresenterContract,
        OrderCompleteContract.IPresenter,
        OrderCompleteContract.IPresenter.Embeddable {

        /**
         * page defaults to 1; a non-null query is appended after the page parameter.
         */
        fun getPage(page: Int? = 1, query: String? = null)

        fun getOrderList(): LiveData<List<OrderItem>>

        /**
         * Unlike the view method of the same name, this takes a possibly null trade ID and must
         * first look up the conversation for it.
         */
        fun openOrderConversation(tradeId: Int?)

        suspend fun getReviewPromotion(): ReviewPromotion?

    }
}
