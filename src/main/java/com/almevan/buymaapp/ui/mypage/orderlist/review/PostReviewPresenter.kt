/*
 * Sends the review screen's requests and turns their results into view callbacks, extending the
 * photo-picker presenter. Each request runs on an IO thread, reports on the main thread and is
 * held in one CompositeDisposable that unsubscribe clears. Failures in loading the promotion or
 * restoring a review are ignored. postReview may call itself once to follow a validation-only
 * request with a real post.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.review

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.base.photo.PhotoPickerPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class PostReviewPresenter(
    override val view: PostReviewContract.IView?
) : PhotoPickerPresenter(view), PostReviewContract.IPresenter {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun getReviewPromotion() {
        AlmevanApi.client.getReviewPromotion("product_review_form")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showReviewPromotion(it) }, {})
            .addTo(compositeDisposable)
    }

    override fun restoreReview(tradeId: Int) {
        AlmevanApi.client.restoreReview(tradeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.restoreReview(it) }, {})
            .addTo(compositeDisposable)
    }

    override fun postReview(tradeId: Int, params: MutableMap<String, Any>) {
        AlmevanApi.client.postReview(tradeId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                when {
                    // Status "0" is success. If only_validate is true, the flag is set to false in
                    // the caller's map and the same params are sent again. So a successful
                    // validation pass is followed by exactly one real post, and that second
                    // success shows the dialog.
                    response.status == "0" -> {
                        if (params["only_validate"] == true) {
                            params["only_validate"] = false
                            postReview(tradeId, params)
                        } else {
                            view?.showSuccessDialog(response)
                        }
                    }

                    // Other statuses are routed by keywords in the message, checked in order:
                    // size, then comment, then image. A message matching several goes to the first
                    // match, and one matching none becomes a general error.
                    response.message.contains("サイズ") -> view?.onValidateSize(message = response.message)

                    response.message.contains("感想") || response.message.contains("コメント") -> view?.onValidateComment(
                        message = response.message
                    )

                    response.message.contains("画像") -> view?.onValidateImage(message = response.message)

                    else -> view?.showErrorMessage(response.message)
                }
            }) {
                // A request or parsing failure shows a fixed failure message instead of a server
                // message.
                view?.showErrorMessage("投稿に失敗しました")
            }.addTo(compositeDisposable)
    }

    /**
     * Also clears the subscription of a validate-then-post sequence between its two calls, so the
     * real post is never sent.
     */
    override fun unsubscribe() {
        compositeDisposable.clear()
    }
}
