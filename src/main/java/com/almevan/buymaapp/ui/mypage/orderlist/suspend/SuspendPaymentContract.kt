/*
 * Declares the view and presenter pair for submitting a suspend payment request, both extending
 * the photo picker contracts so the presenter can send picked images.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.suspend

import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.photo.PhotoPickerContract

interface SuspendPaymentContract {
    interface IView : IBaseViewContract<IPresenter>, PhotoPickerContract.IView {
        /**
         * Calls without an argument show this default text, which is how the presenter reports
         * generic failures.
         */
        fun showErrorMessage(msg: String = "送信に失敗しました")
        fun showSuccessDialog()
        fun onErrorSuspendPayment(errors: List<String>?)
    }

    interface IPresenter : IBasePresenterContract, PhotoPickerContract.IPresenter {

        fun postSuspendPayment(info: MutableMap<String, Any>)
    }
}
