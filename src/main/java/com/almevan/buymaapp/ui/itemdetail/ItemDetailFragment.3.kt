package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getScreenHeight
import com.almevan.buymaapp.extension.getScreenWidth
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isLastBackStack
import com.almevan.buymaapp.extension.isOnTimeSale
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.releaseLinkableText
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.chatbot.AppraisalChatbot
import com.almevan.buymaapp.ui.webview.Redirectable
import com.commit451.elasticdragdismisslayout.ElasticDragDismissListener
import com.takusemba.spotlight.Spotlight
import java.io.Serializable
import kotlin.math.floor

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable, AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    internal var binding: ItemDetailFragmentBinding? = null

    private var isDisplayedByBack: Boolean = false
    private var dragDismissListener: ElasticDragDismissListener? = null
    internal var bindingCart: LayoutItemCartBinding? = null
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener? = null
    private var linkMethod: AlmevanLinkMovementMethod? = null
    internal var isNotOnSale = false
    private var isPSTimeOnSale = false
    private var chatbot: AppraisalChatbot? = null
    private var tutorialSpotlight: Spotlight? = null

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable for subscriptions made when the
        // view is created again.
        getCompositeDisposable().clear()
        tutorialSpotlight = null
        isDisplayedByBack = true
        scrollChangeListener = null
        chatbot = null
        // scrollChangeListener was nulled just above, so this call detaches the listener from the
        // scroll view.
        binding?.scrollviewItemDetail?.setOnScrollChangeListener(scrollChangeListener)
        mainActivity()?.findViewById<FrameLayout>(R.id.overlay_top)?.setOnClickListener(null)
        removeLayoutCart()
        dragDismissListener?.let {
            binding?.itemDetailRoot?.removeListener(it)
        }
        dragDismissListener = null
        binding?.apply {

            contentRoot.setOnTouchListener(null)
            recentlyList.adapter = null
            recommendList.adapter = null

            with(detailInfo) {

                // Clears click listeners on every view the read-all frame references, looked up
                // from the fragment root.
                detailPsInfo.readAllTextFrame.referencedIds.forEach { id ->
                    this@apply.root.findViewById<View>(id)?.setOnClickListener(null)
                }
                recentlyListMoreButton.root.setOnClickListener(null)
                premiumMembersDetails.releaseLinkableText()
                linkSkuGuide.releaseLinkableText()
                linkSizeGuide.releaseLinkableText()
                aboutPaymentBuyingSchedule.releaseLinkableText()
            }
            itemDetailRoot.removeAllViews()
        }

        // The fragment can outlive its view, so the binding is dropped after everything it holds
        // is released.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        linkMethod = null
        getCompositeDisposable().clear()
        super.onDestroy()
    }

    private fun setDragDismissLayout() {
        binding?.itemDetailRoot?.let { layout ->
            val listener = object : ElasticDragDismissListener {
                override fun onDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {
                    // Only a positive offset closes the chatbot and any text selection action
                    // mode.
                    if (elasticOffset > 0) {
                        closeChatbotBody(animate = false)
                        AppsUtils.copyActionModeController.closeActionMode()
                    }
                    layout.elevation = getDp2Px(10f)
                    // The cart fades as the drag grows. An offset of 0 keeps alpha 1, and 0.4
                    // gives 0.6.
                    bindingCart?.root?.alpha = 1 - elasticOffset
                }

                override fun onDragDismissed() {
                    // Deferred with post so the dismissal runs after the current drag event is
                    // handled.
                    layout.post {

                        // While the chatbot is open, a completed drag springs back instead of
                        // leaving the screen.
                        if (this@ItemDetailFragment.isChatbotOpened()) {
                            layout.backDrag()
                            return@post
                        }

                        val manager = fragmentManager()
                        // Springs the layout back before going back, unless this is the last back
                        // stack entry.
                        if (manager != null && !manager.isLastBackStack()) {
                            layout.backDrag()
                        }
                        // Back is dispatched only to an activity that is neither finishing nor
                        // destroyed.
                        if (activity?.isFinishing == false && activity?.isDestroyed == false) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
            // Kept so onDestroyView can remove exactly this listener from the layout.
            dragDismissListener = listener
            layout.addListener(listener)
        }
    }

    // カートの表示領域を最下部に追加
    private fun addLayoutCart() {
        mainActivity()?.also { activity ->
            bindingCart = LayoutItemCartBinding.inflate(
                activity.layoutInflater,
                activity.rootView as ViewGroup?,
                false
            ).apply {
                // The activity root supplies layout params only. The view is attached through
                // addChildView below.
                layoutCart.requestEdgeToEdge(OnMarginBottom(R.dimen.cart_margin_bottom))
                layoutAppraisalChatbot.requestEdgeToEdge(OnMarginBottom(R.dimen.appraisal_chatbot_margin_bottom))
            }

            activity.addChildView(
                child = bindingCart?.root,
                minHeight = getScreenHeight() / 5
            )

            // The cart stays hidden while another fragment is shown on top
            activity.homeViewModel.visibleTop().observe(viewLifecycleOwner) { visibleTop ->
                bindingCart?.root?.isVisible = !(visibleTop != tag && isAdded)
                activity.hideFloatingBanner()
            }
        }
    }

    fun removeLayoutCart() {
        // The selection listener is cleared before the cart is detached from the activity, which
        // outlives this view.
        bindingCart?.layoutAddToCart?.btnAddCart?.setOpenSelectionListener(null)
        bindingCart?.root?.let { root ->
            mainActivity()?.removeChildView(root)
        }
        bindingCart = null
    }

    // 商品詳細を表示
    // Set detail for view.
    private fun showDetails(details: ItemDetails) {

        // Nothing is built once the fragment is detached.
        if (!isAdded) return

        val saleFlg = details.item?.syupinflg
        val startDate = details.item?.yuyodate?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
        // On sale only when syupinflg is 1 or 2 and yuyodate is absent or not earlier than now.
        // Any other flag, including null, counts as not on sale.
        isNotOnSale = !(setOf(1, 2).contains(saleFlg) && (startDate == null || !startDate.isBefore(nowTimeMillis())))

        if (isNotOnSale) {
            binding?.contentRoot?.apply {
                // The cart is hidden in this state, so only 20dp of bottom padding is kept.
                setPadding(0, 0, 0, getDp2PxInt(20f))
            }
            hideVisibleCartLayout(details.appraisal_chatbot_info)
            binding?.withdrawItem?.root?.also {
                it.visible()
                binding?.detailInfo?.apply {
                    layoutItemInfoBasic.gone()
                    layoutItemInfoDetail.gone()
                    layoutShareBanner.gone()
                }
                binding?.layoutBanners?.gone()

                binding?.detailLayoutRecommends?.apply {
                    val id = it.id
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    if (params != null) {
                        // Recommendations are anchored directly below the withdrawn item view.
                        params.topToBottom = id
                    }
                    requestLayout()
                }
                binding?.withdrawItem?.productImage?.apply {
                    layoutParams?.apply {
                        // Height equal to screen width makes the product image square.
                        height = getScreenWidth()
                    }
                    requestLayout()
                    Glide.with(requireContext()).load(details.item_images?.values?.first()?.size_org).into(this)
                    dismissAnimationImage(this, details)
                }
            }
        } else {
            binding?.detailInfo?.root?.visible()
            checkTimeSale(details.item)
            createImages(details)
            createDeliveryInfo(details)
            createItemInfo(details.item)
            createShareButton(details.item)
            createItemTags(details)
            createReportPatrol(details)
            createSkuStatus(details)
            createPaidy(details)
            createUserSignUpEvent()
            createSokuwari()
            createCoupon(details)
            createPSInfo(details)
            createItemDetailInfo(details.item, details.payment_types)
            createSizeInfo(details)
            createAboutDeal(details)
            createReviewInfo(details)
            createAppraisalChatbot(details)
            createAddCart(details)
            createSkuSelectionView(details)
        }

        // These sections are built whether or not the item is on sale.
        createAlmevanStartGuide()
        createGuideSafety()
        createGuideAntiCounterfeit()
        createLineBanner()
        createRecommendList(details.item)
        createRecentlyList(details)
        sendAnalyticsAlmevan(details)

    }

    private fun checkTimeSale(item: Item?) {
        isPSTimeOnSale = isOnTimeSale(
            startSales = item?.timesale_start_date,
            endSales = item?.timesale_end_date,
            withShipping = item?.timesale_with_shipping
        )
    }

    private fun createPaidy(details: ItemDetails) {
        details.item?.tanka?.let { price ->
            val paymentiamount = 3_000 to 3
            val paymentiamount6 = 6_000 to 6
            val purchasable = details.paidy_purchasable ?: false
            binding?.detailInfo?.layoutPaidy?.isVisible = purchasable
            if (purchasable) {
                // Prices of 6,000 or more use 6 payments, everything lower uses 3. For example,
                // 5,000 gives floor(5000 / 3) = 1,666 a month, and 6,000 gives 1,000.
                val (_, paymentCount) = if (price >= paymentiamount6.first) paymentiamount6 else paymentiamount
                val monthlyPrice = floor(price.toFloat() / paymentCount).toInt()

                binding?.detailInfo?.paidyMonthlyPrice?.text = "月々${monthlyPrice.formatCurrency()}円"
                binding?.detailInfo?.paidyInfo?.setOnClickChatbotListener {
                    activity?.openWebLinker("https://paidy.com/landing/plus_6pay/", openExternal = true)
                }
            }
        }
    }


}
