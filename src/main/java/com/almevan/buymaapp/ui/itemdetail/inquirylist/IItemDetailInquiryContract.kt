/*
 * Declares the view and presenter pair for an item's inquiry list. The presenter receives the
 * header in init, then handles paging, the user's own inquiry, opening threads and new posts. The
 * view receives lists and thread insertions, and is asked to navigate to login, inbox or an
 * inquiry.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract

interface IItemDetailInquiryContract {
    interface IView : IBaseViewContract<IPresenter> {
        fun initInquiryListView()
        fun initToMyInquiryView()
        fun setList(list: List<Any>)
        fun addConversation(list: List<Any>)
        /**
         * conversationId is nullable, so this can be called without a particular conversation.
         */
        fun openMyInquiry(conversationId: Int?)
        fun openThread(list: List<Any>, insertIndex: Int)
        fun initItemInfoHeaderView()
        fun noInquiry()
        fun startMyInquiry()
        fun notInLogin()
        fun openInbox()
    }

    interface IPresenter : IBasePresenterContract {
        fun init(headerInfo: ItemDetailInquiryHeader)
        fun nextPage()
        fun onMyInquiryClicked()
        fun onOpenThreadClicked(conversationId: Int, indexClicked: Int)
        fun onInquiryPosted(isNewInquiryForUser: Boolean)
    }
}
