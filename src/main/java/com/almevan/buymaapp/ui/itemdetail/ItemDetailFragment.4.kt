package com.almevan.buymaapp.ui.itemdetail

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.webview.Redirectable

import java.io.Serializable

class ItemDetailFragment :
    AnimationSourceFragment,
    BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    Serializable,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog {

    /**
     * The binding is nullable and every access goes through ?., so a call made after the view is
     * gone updates nothing.
     */
    private var binding: ItemDetailFragmentBinding? = null

    private fun createUserSignUpEvent() {
        // Logged-in users never get the campaign, and the observer is not even registered for
        // them.
        if (CookieUtils.isLogined()) return
        mainActivity()?.let { activity ->
            TopContentsRepo.getInstance(activity).userSignUpCampaign.observe(viewLifecycleOwner) { campaign ->
                val isVisible = isNotEnded(campaign.endDate, "yyyy-MM-dd'T'HH:mm:ssZZ")
                // Once the campaign has ended nothing is touched here, so the layout keeps
                // whatever visibility it already had.
                if (isVisible) {
                    binding?.detailInfo?.signUpExplanation?.let {
                        val sp = SpannableString(campaign.explanation)
                        // The underline is applied only when there is a link, which matches the
                        // click listener below that is also set only when a link exists.
                        campaign.link?.let { sp.setSpan(UnderlineSpan(), 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                        it.text = sp
                    }

                    binding?.detailInfo?.layoutUserSignUpEvent?.apply {
                        visible()
                        campaign.link?.let { url ->
                            setOnClickChatbotListener {
                                activity.openWebLinker(url, "\u4f1a\u54e1\u767b\u9332\u306f\u3053\u3061\u3089\u304b\u3089")
                                sendGA4Event("sign_up_start") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam("parts", "\u4f1a\u54e1\u767b\u9332CP_\u30d0\u30ca\u30fc")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createSokuwari() {
        val frame = binding?.detailInfo?.sokuwari?.sokuwariFrame
        frame?.setOnClickChatbotListener {
            mainActivity()?.createWebViewFragment(
                AppsUtils.res.getString(R.string.sokuwari),
                Const.URL.SOKUWARI
            )
            sendGA4Event("open_sokuwari_list") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "\u5229\u7528\u53ef\u80fd\u306a\u5272\u5f15\u91d1\u984d_\u30ea\u30f3\u30af")
            }
        }
        // The click listener above is set either way, but the status request is only made for a
        // logged-in user; otherwise the frame is hidden.
        if (CookieUtils.isLogined()) {
            // ユーザーステータス
            AlmevanApi.client.getUserStatus().enqueue(createSokuwariCallback(frame, this))
        } else {
            frame?.gone()
        }
    }

    private fun createCoupon(details: ItemDetails?) {
        // This is computed before the apply block because it decides the section's visibility
        // below and is also passed to createMatomeShopping.
        val hasLink = details?.coupon_info != null
        details?.coupon_info?.apply {
            // Only a publisher_kbn of exactly 1 gets the PS styling; any other value, including
            // null, gets the other styling.
            val isPsCoupon = publisher_kbn == 1
            val clCouponHeader = binding?.detailInfo?.layoutCouponHeader
            val clCouponBody = binding?.detailInfo?.layoutCouponBody
            val canUseNow = binding?.detailInfo?.canUseNow

            if (isPsCoupon) {
                binding?.detailInfo?.couponPublisher?.text = details.buyer_info?.nickname
                clCouponHeader.visible()
                canUseNow?.visible()
                clCouponBody?.setBackgroundResource(R.drawable.bg_coupon_body)
            } else {
                clCouponHeader.gone()
                canUseNow?.gone()
                clCouponBody?.setBackgroundResource(R.drawable.bg_almevan_coupon_body)
            }

            val iv = binding?.detailInfo?.ivCouponExpire
            val tvExpire = binding?.detailInfo?.couponExpire
            val dtExpire = expire?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
            val dtNow = nowDateTime()
            when {
                // This compares calendar fields, not a 24-hour window. An expiry at 23:59 today
                // shows in red with the time only, while one at 00:10 tomorrow shows the full
                // date. A null expire falls to the else branch and clears the text.
                dtExpire != null &&
                    dtNow.year == dtExpire.year &&
                    dtNow.monthOfYear == dtExpire.monthOfYear &&
                    dtNow.dayOfMonth == dtExpire.dayOfMonth -> {
                    iv?.setImageResource(R.drawable.icon_calendar_red)
                    tvExpire?.text = dtExpire.toString("\u672c\u65e5 HH:mm")
                    tvExpire?.setTextColor(AppsUtils.getExColor(R.color.detailed_devil))
                }
                else -> {
                    iv?.setImageResource(R.drawable.icon_calendar)
                    tvExpire?.text = dtExpire?.toString("yyyy/MM/dd HH:mm")
                    tvExpire?.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                }
            }

            val yenString = binding?.detailInfo?.yenString
            val discountPrice = binding?.detailInfo?.discountPrice
            val offString = binding?.detailInfo?.offString
            discountPrice?.text = price?.formatCurrency()
            if (isPsCoupon) {
                yenString?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
                discountPrice?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
                offString?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
            } else {
                yenString?.setTextColor(AppsUtils.getExColor(R.color.label_item))
                discountPrice?.setTextColor(AppsUtils.getExColor(R.color.label_item))
                offString?.setTextColor(AppsUtils.getExColor(R.color.label_item))
            }
            binding?.detailInfo?.couponCode?.text = code

            val button = binding?.detailInfo?.copyButton
            when {
                isPsCoupon -> button?.setBackgroundResource(R.drawable.shape_coupon_rounded_corner)
                else -> button?.setBackgroundResource(R.drawable.shape_almevan_coupon_rounded_corner)
            }
            button?.setOnClickChatbotListener {
                // The coupon code must be non-null by the time of the tap, or the !! throws.
                button.copyToClipboard(activity, "coupon", code!!)
                sendEventOfFA("item_detail_coupon_copy")
            }

            binding?.detailInfo?.canUseWithAlmevanCoupon?.visibility = if (isPsCoupon) View.VISIBLE else View.GONE
            val usefulView = binding?.detailInfo?.couponUsefulCount
            // Only the literal "X" hides the count line; any other value is interpolated into the
            // text.
            when (useful_count) {
                "X" -> usefulView?.gone()
                else -> usefulView?.text = "\u203b \u304a\u4e00\u4eba\u69d8${useful_count}\u56de\u9650\u308a\u3054\u5229\u7528\u3044\u305f\u3060\u3051\u307e\u3059"
            }
        }
        binding?.detailInfo?.itemDetailCouponInfo?.visibility = if (hasLink) View.VISIBLE else View.GONE

        createMatomeShopping(details, hasLink)
    }

    private fun createMatomeShopping(details: ItemDetails?, hasLink: Boolean) {
        // If the layout is absent, the listener and the visibility below are both skipped.
        if (binding?.detailInfo?.layoutGuideMatomeShopping == null) return

        binding?.detailInfo?.layoutGuideMatomeShopping?.setOnClickChatbotListener {
            showMatomeShoppingInfo(details)
        }

        // A null flag counts as false. The PR flag alone is enough, while the combined-info flag
        // only counts when a coupon exists.
        if (details?.display_matome_shopping_pr_text == true ||
            (hasLink && details?.coupon_and_matome_shopping_info_available == true)
        ) {
            binding?.detailInfo?.layoutGuideMatomeShopping?.visible()
        } else {
            binding?.detailInfo?.layoutGuideMatomeShopping?.gone()
        }
    }

}
