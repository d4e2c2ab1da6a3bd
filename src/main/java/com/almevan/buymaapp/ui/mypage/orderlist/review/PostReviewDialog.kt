/*
 * Shows the dialog that appears after a review is posted, built from a ResponsePostReview passed
 * in its arguments. createInstance stores the response in the bundle. onCreateView inflates the
 * binding, reads the response back and wires the close button, a points link and a link to the
 * posted review. The review link fetches item detail on an IO thread. On success it opens the
 * item's review list, dismisses the dialog and sends an analytics event. The binding and pending
 * requests live only while the view exists and are released in onDestroyView.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.review

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.orderlist.ResponsePostReview
import com.almevan.buymaapp.databinding.LayoutPostReviewDialogBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PostReviewDialog : BmBaseDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView, and always read with safe calls.
     */
    private var _binding: LayoutPostReviewDialogBinding? = null

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    companion object {
        const val BUNDLE_POST_REVIEW_INFO = "post_review_info"
        /**
         * Use this to build the dialog, because onCreateView reads the response only from the
         * arguments bundle.
         */
        fun createInstance(info: ResponsePostReview): PostReviewDialog {
            return PostReviewDialog().apply {
                arguments = bundleOf(BUNDLE_POST_REVIEW_INFO to info)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPostReviewDialogBinding.inflate(inflater, container, false)
        _binding?.let { binding ->
            binding.btnClose.setOnCleanClickListener {
                safeDismiss()
            }

            arguments?.let {
                // On OS 13 and above the typed getParcelable overload is used. Older versions use
                // the deprecated one with a safe cast. A missing or wrong-typed value gives null,
                // which leaves every link except close unwired.
                val info = if (AppsUtils.isAboveOS13()) {
                    it.getParcelable(
                        BUNDLE_POST_REVIEW_INFO,
                        ResponsePostReview::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(BUNDLE_POST_REVIEW_INFO) as? ResponsePostReview
                }
                info?.let { review ->
                    binding.btnGuideReviewPoint.apply {
                        text = "${review.points}ポイントが付与されました！"
                        // The points text is always set, but the button shows only when
                        // point_granted equals "1". Any other value hides it.
                        visibility = if (review.point_granted == "1") View.VISIBLE else View.GONE
                    }
                    // The click listener is attached only when the visibility decided just above
                    // left the button shown.
                    if (binding.btnGuideReviewPoint.isVisible) {
                        binding.btnGuideReviewPoint.setOnCleanClickListener {
                            activity?.createWebViewFragment(
                                title = "ポイント",
                                link = Const.URL.POINT_HISTORY_USAGE,
                            )
                            safeDismiss()
                        }
                    }
                    binding.linkConfirmReview.setOnCleanClickListener {
                        // A null itemId makes the link do nothing. Errors are ignored, so a failed
                        // fetch leaves the dialog open with no message.
                        review.itemId?.let { id ->
                            AlmevanApi.client.getItemDetail(id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onError = { }, onSuccess = {
                                    activity?.addFragment(
                                        ItemDetailReviewFragment.newInstance(it, "レビュー"),
                                        ItemDetailReviewFragment.TAG,
                                        tranAnim = TransitionAnim.FROM_BOTTOM
                                    )
                                    safeDismiss()
                                    sendGA4Event("open_review_list") {
                                        setParam("from", "取引完了モーダル")
                                        setParam("position", "投稿を確認する_リンク")
                                    }
                                })
                                .addTo(compositeDisposable)
                        }
                    }
                }
            }
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        // Clearing before the binding is dropped stops a still-running item request from opening
        // the review list after the view is gone.
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView()
    }
}
