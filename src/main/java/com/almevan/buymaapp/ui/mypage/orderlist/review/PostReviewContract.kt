/*
 * Declares the view and presenter contracts for the review-posting screen, built on the
 * photo-picker contracts. The presenter restores a saved review, posts a review and loads a
 * promotion. The view gets per-field validation callbacks whose defaults mark the field invalid
 * with a fixed message. It also gets general error, success-dialog, promotion and restore
 * callbacks.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.review

import com.almevan.buymaapp.data.remote.model.orderlist.ResponsePostReview
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseTradeReview
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.photo.PhotoPickerContract

interface PostReviewContract {
    interface IView : IBaseViewContract<IPresenter>, PhotoPickerContract.IView {

        fun onValidateComment(
            isInvalid: Boolean = true,
            message: String = "感想は500文字以内で入力してください"
        )

        fun onValidateSize(isInvalid: Boolean = true, message: String = "サイズ感を選択してください")

        fun onValidateImage(isInvalid: Boolean = true, message: String = "ファイルサイズが大きすぎます")

        fun showErrorMessage(msg: String)

        fun showSuccessDialog(info: ResponsePostReview)

        fun showReviewPromotion(promotion: ReviewPromotion)

        fun restoreReview(review: ResponseTradeReview)
    }

    interface IPresenter : IBasePresenterContract, PhotoPickerContract.IPresenter {

        fun restoreReview(tradeId: Int)

        /**
         * params is mutable because the presenter may change its only_validate entry and send the
         * same map again.
         */
        fun postReview(tradeId: Int, params: MutableMap<String, Any>)

        fun getReviewPromotion()
    }
}
