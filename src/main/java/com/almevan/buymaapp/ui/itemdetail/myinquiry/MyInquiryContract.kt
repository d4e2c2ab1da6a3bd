/*
 * Sets out the view–presenter pair for a single inquiry conversation. The presenter is started
 * with a conversation id and an optional header, and posts text. The view receives the mixed
 * initial row list, manages the post input, shows snackbars and reports back to its source
 * fragment. Both sides also extend the photo-picker contracts.
 */
package com.almevan.buymaapp.ui.itemdetail.myinquiry

import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.photo.PhotoPickerContract
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader

interface MyInquiryContract {
    interface IView : IBaseViewContract<IPresenter>, PhotoPickerContract.IView {

        fun setInitialList(list: List<Any>)

        fun initPostView()

        fun clearPostView()

        fun showSnackbar(msgResId: Int, isError: Boolean? = false)

        fun checkNotificationSettings()

        fun notifySourceFragment(isNewInquiryForUser: Boolean)
    }

    interface IPresenter : IBasePresenterContract, PhotoPickerContract.IPresenter {

        fun initViewWithData(conversationId: Int, headerInfo: ItemDetailInquiryHeader?)

        fun postInquiry(text: String)
    }
}
