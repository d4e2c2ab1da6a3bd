/*
 * Base fragment that shows the trade-completion panels inside the host MainActivity's panel layout
 * and answers the presenter's callbacks. The confirm panel's button follows a checkbox; pressing
 * it hides the panel, asks the presenter to post the completion and logs an analytics event. The
 * success panel shows the review promotion and can open the review form for targetOrder. While a
 * panel is visible, back closes it. Destroying the view unsubscribes the presenter.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.common

import android.view.View
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.databinding.LayoutPanelCompleteTradeBinding
import com.almevan.buymaapp.databinding.LayoutPanelCompleteTradeSuccessBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.releaseLinkableText
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.mypage.orderlist.review.PostReviewFragment

abstract class OrderCompleteFragment : BmBaseFragment(), OrderCompleteContract.IView {

    override var presenterOrderComplete: OrderCompleteContract.IPresenter? = null
    /**
     * Order that the review button opens; if it is null when the button is pressed, the panel only
     * closes.
     */
    protected var targetOrder: OrderItem? = null

    override fun showCompleteTradePanel(info: OrderComplete) {
        mainActivity()?.run {
            val view = LayoutPanelCompleteTradeBinding.inflate(layoutInflater, this.panelLayout, false)
            view.cbConfirmCompleteTrade.apply {
                disableRippleEffect()
                // The button's enabled state is set to the checkbox state on every change.
                setOnCheckedChangeListener { _, b -> view.btnConfirmCompleteTrade.isEnabled = b }
            }
            view.btnConfirmCompleteTrade.setOnCleanClickListener {
                hidePanelView {
                    presenterOrderComplete?.postCompleteTrade(info)
                    sendGA4Event("close_transaction") {
                        setParam("from", "取引完了の手続き")
                    }
                }
            }
            // The block passed with the panel hides it and clears the confirm listener, so this
            // route never posts the trade.
            showPanelView(view.root) {
                hidePanelView {
                    view.btnConfirmCompleteTrade.setOnClickListener(null)
                }
            }
        }
    }

    override fun showSuccessPanel(info: ReviewPromotion, activity: MainActivity?) {
        activity?.run {
            val view = LayoutPanelCompleteTradeSuccessBinding.inflate(layoutInflater, this.panelLayout, false)
            view.tvReviewPoint.run {
                // An empty message sets the text to null. For a message holding "12,345ポイント", only
                // that first amount is linked; with no match the text stays plain.
                text = info.message.takeIf { it.isNotEmpty() }
                // Make the point amount (e.g. "1,000ポイント") in the message linkable
                Regex("""\d{1,3}(,\d{3})*ポイント""").find(text)?.value?.let { reviewPoint ->
                    setLinkableText(reviewPoint, R.color.detailed_devil, false)
                }
                // Made visible whether or not a message was set.
                visible()
            }
            view.btnPostReview.setOnCleanClickListener {
                hidePanelView {
                    // The review form opens and the event is logged only when targetOrder is set.
                    targetOrder?.let {
                        addFragment(PostReviewFragment.createInstance(it), PostReviewFragment.TAG)
                        sendGA4Event("review_item_start") {
                            setParam("from", "取引完了モーダル")
                            setParam("position", "商品レビューを投稿する_ボタン")
                        }
                    }
                }
            }
            // This hide block also drops the button listener and the link span set on the message.
            showPanelView(view.root) {
                hidePanelView {
                    view.btnPostReview.setOnClickListener(null)
                    view.tvReviewPoint.releaseLinkableText()
                }
            }
        }
    }

    override fun showErrorMessage(msg: String) {
        showWarningSnackbar(activity, msg)
    }

    override fun onBackPressed(): Boolean {
        val mainActivity = mainActivity()
        // While the panel layout is visible, back only hides the panel and returns true as
        // handled; otherwise the base fragment decides.
        return if (mainActivity?.panelLayout?.visibility == View.VISIBLE) {
            mainActivity?.hidePanelView()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Clears the presenter's subscriptions and pending delayed panels, so later responses are
        // not delivered to this view.
        presenterOrderComplete?.unsubscribe()
        super.onDestroyView()
    }
}
