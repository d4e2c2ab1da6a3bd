package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const.URL
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.AppraisalChatbotInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bgTransition
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.dp2PxInt
import com.almevan.buymaapp.extension.getCategoryString
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.TextViewLinker
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.customview.ItemInCart
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable,
    ScrollControllable, AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {
    var binding: ItemDetailFragmentBinding? = null
    var bindingCart: LayoutItemCartBinding? = null

    var isNotOnSale: Boolean = false

    val skuStatus = MutableLiveData<SkuStatus>()

    /**
     * Builds the footer cart for the item and does nothing when details or item are null. The cart
     * layout is inflated lazily on first use, so later calls reuse it.
     */
    private fun createAddCart(itemDetails: ItemDetails?) {
        if (itemDetails?.item != null) {
            if (bindingCart == null) {
                addLayoutCart()
            }
            val item = itemDetails.item!!
            // Shop users never get cart or request controls; the else branch hides them all and
            // leaves only the chatbot, shown according to the item's chatbot info.
            if (!IdentityRepo.getInstance().isShopUser) {
                val layoutAddToCart = bindingCart?.layoutAddToCart?.root
                val addRequestItem = bindingCart?.btnAddRequestItem
                val tvSoldOut = bindingCart?.tvSoldOut
                bindingCart?.layoutAddToCart?.let {
                    val button = it.btnAddCart
                    button?.setCart(
                        ItemInCart(
                            item.syo_id,
                            item.item_name,
                            item.brand_name_eigo,
                            item.getCategoryString(),
                            itemDetails.buyer_info?.nickname
                        )
                    )
                    // While SKU selection is open, the bottom navigation, cart bar and appraisal
                    // chatbot are hidden. Closing it restores the navigation and cart, and
                    // restores the chatbot only if the item's chatbot info allows it.
                    button?.setOpenSelectionListener { isOpen, selectionMode ->
                        if (isOpen) NaviView.hide() else NaviView.show()
                        hideSnackbar()
                        bindingCart?.let { cart ->
                            cart.layoutCart.isVisible =
                                !IdentityRepo.getInstance().isShopUser && !isOpen
                            cart.layoutAppraisalChatbot.isVisible =
                                !isOpen && isVisibleAppraisalChatbot(itemDetails.appraisal_chatbot_info)
                        }

                        // A tap on the top overlay closes the SKU selection, so the dimmed
                        // background can dismiss the sheet.
                        mainActivity()?.findViewById<FrameLayout>(R.id.overlay_top)?.apply {
                            setOnCleanClickListener {
                                bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
                            }
                        }?.bgTransition(isOpen)
                        if (isOpen) {
                            getSkuSelectionAdapter()?.updateSkuSelectionMode(selectionMode)
                        }
                    }
                    if (bindingCart?.root != null) button?.setCartLayout(bindingCart)
                    // In auto mode the adapter is first given the current SKU items (null when no
                    // status has been posted). Opening the selection is then deferred by 333 ms.
                    button?.setOnClickChatbotListener {
                        getSkuSelectionAdapter()?.apply {
                            if (isAutoMode)
                                updateOnModeConfirm(skuStatus.value?.let { status ->
                                    status.getSkuSelectionItems(itemDetails)
                                })
                        }
                        button.postDelayed(333L) {
                            button.openSkuSelection()
                        }
                    }
                }
                val expireDate =
                    item.yukodate?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
                // Only an explicit is_domestic == false forces the request button. A null status
                // falls through to the stock and expiry checks.
                when {
                    IdentityRepo.getInstance().getUserStatus().value?.is_domestic == false -> {
                        createAddCartRequestItem(
                            layoutAddToCart, tvSoldOut, addRequestItem, item
                        )
                    }

                    else -> {
                        when {
                            // An item counts as unavailable when stock is 0 or its expiry is
                            // already past. A missing or unparsable expiry never counts as
                            // expired.
                            item.yukosu == 0 || (expireDate?.isBefore(nowTimeMillis()) == true) -> {
                                when {
                                    // "deny" shows only the sold-out label. Any other value,
                                    // including null, offers the request button instead.
                                    item.accessible_request == "deny" -> {
                                        layoutAddToCart?.gone()
                                        addRequestItem?.gone()
                                        tvSoldOut?.visible()
                                    }

                                    else -> {
                                        createAddCartRequestItem(
                                            layoutAddToCart,
                                            tvSoldOut,
                                            addRequestItem,
                                            item
                                        )
                                    }
                                }
                            }

                            else -> {
                                tvSoldOut?.gone()
                                addRequestItem?.gone()
                                layoutAddToCart?.visible()
                            }
                        }
                    }
                }

                // The 20 ms delay lets the cart bar be measured before its height is read. No
                // bottom padding is applied when the item is not on sale.
                if (!isNotOnSale) {
                    bindingCart?.let { cart ->
                        cart.root.postDelayed(20L) {
                            // Keep the content clear of the cart bar once it has been laid out
                            binding?.contentRoot?.setPadding(0, 0, 0, cart.root.height)
                            cart.layoutAppraisalChatbot.isVisible =
                                isVisibleAppraisalChatbot(itemDetails.appraisal_chatbot_info)
                        }
                    }
                }
            } else {
                // Shop users get a fixed 20 dp bottom padding because no cart bar sits over the
                // content.
                binding?.contentRoot?.setPadding(0, 0, 0, 20f.dp2PxInt)
                bindingCart?.apply {
                    layoutAppraisalChatbot.requestEdgeToEdge(OnMarginBottom(R.dimen.navi_height))
                    tvSoldOut.gone()
                    btnAddRequestItem.gone()
                    layoutAddToCart.root.gone()
                    layoutCart.gone()
                    layoutAppraisalChatbot.isVisible =
                        isVisibleAppraisalChatbot(
                            itemDetails.appraisal_chatbot_info
                        )
                }
            }
        }
    }

    /**
     * Shows only the request button. Add-to-cart and the sold-out label are always hidden here.
     */
    private fun createAddCartRequestItem(
        addToCart: View?,
        tvSoldOut: TextView?,
        btnRequest: AppCompatButton?,
        item: Item
    ) {
        addToCart?.gone()
        tvSoldOut?.gone()
        btnRequest?.visible()

        // Without a syo_id the tap neither opens the request page nor sends the GA4 event.
        btnRequest?.setOnClickChatbotListener {
            item.syo_id?.let {
                mainActivity()?.createWebViewFragment(
                    /* title = */ "リクエスト登録",
                    /* url = */ URL.ADD_REQUEST_ITEM + item.syo_id
                )
                sendGA4Event("request_ps_start") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品詳細_フッター")
                }
            }
        }
    }

    /**
     * For shop users the cart stays hidden and the chatbot follows the given info, which defaults
     * to null.
     */
    fun hideVisibleCartLayout(chatbotInfo: AppraisalChatbotInfo? = null) {
        if (IdentityRepo.getInstance().isShopUser) {
            bindingCart?.apply {
                layoutCart.gone()
                layoutAppraisalChatbot.isVisible = isVisibleAppraisalChatbot(chatbotInfo)
            }
        } else {
            bindingCart?.layoutCart?.setVisibleWith(false, bindingCart?.layoutAppraisalChatbot)
        }
    }

    private fun createItemTags(itemDetail: ItemDetails?) {
        binding?.detailInfo?.productFeature?.visible()

        // Return tags appear only when premium members can return the item. If normal members also
        // can, the normal-member link is shown; otherwise the premium-only link is shown.
        if (itemDetail?.can_apply_item_return?.can_apply_item_return_to_premium_member == true) {
            itemDetail.can_apply_item_return?.let { canApplyItemReturn ->
                when {
                    canApplyItemReturn.can_apply_item_return_to_normal_member -> {
                        createItemTagsInitLinkText(binding?.detailInfo?.itemReturnNormal)
                    }

                    else -> {
                        createItemTagsInitLinkText(binding?.detailInfo?.itemReturnPremium)
                    }
                }
            }
        }

        binding?.detailInfo?.withoutDuty?.apply {
            visibility = if ((itemDetail?.without_duty == true)) View.VISIBLE else View.GONE
            setWebLink(true)
            setSearchParams(URL.DUTY_HELP)
            setTitle(AppsUtils.getRes().getString(R.string.no_duty))
        }
        binding?.detailInfo?.speedShipping?.apply {
            // The speed-shipping tag shows only when tag_ids contains 1055. A null tag list hides
            // it.
            visibility =
                if (itemDetail?.item?.tag_ids?.contains("1055".toInt()) == true) View.VISIBLE else View.GONE
            setWebLink(true)
            setSearchParams("https://qa.shop.example/shopper/sell/11338.html")
            setTitle(AppsUtils.getRes().getString(R.string.speed_delivery))
        }
    }

    private fun createItemTagsInitLinkText(view: TextViewLinker?) {
        view?.let {
            it.visible()
            it.setWebLink(true)
            it.setSearchParams(URL.RETURN_PRODUCT)
            it.setTitle(AppsUtils.getRes().getString(R.string.product_return))
        }
    }

    private fun createReportPatrol(itemDetails: ItemDetails?) {
        // Tapping does nothing when the item or its syo_id is missing. The analytics event is sent
        // only after the page is opened.
        binding?.detailInfo?.layoutPatrol?.setOnClickChatbotListener {
            itemDetails?.item?.syo_id?.let {
                mainActivity()?.createWebViewFragment(
                    /* title = */ AppsUtils.getRes().getString(R.string.patrol),
                    /* url = */ URL.PATROL + it
                )
                sendEventOfFA("item_detail_alert")
            }
        }
    }
}
