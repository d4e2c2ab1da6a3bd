package com.almevan.buymaapp.ui.itemdetail

import android.graphics.Paint
import android.view.View
import androidx.core.view.children
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.isPremiumMembers
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable
import kotlin.math.floor

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable, AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    var binding: ItemDetailFragmentBinding? = null
    private var isCashOnDelivery = false
    private var isPSTimeOnSale = false

    private fun createItemInfo(item: Item?) {
        // A null item leaves every view as it was.
        if (item == null) {
            return
        }

        if (item.caution_message_large != null && item.caution_message_large.isNotEmpty()) {
            binding?.detailInfo?.cautionMessage?.text = item.caution_message_large
            binding?.detailInfo?.layoutCautionMessageLarge?.visible()
        }

        // ビンテージ
        val isFavItem = (item.tag_ids != null && item.tag_ids.contains("2299".toInt()))
        val isVintageSection = item.thm_id == "136"

        // 注意ゾーン
        binding?.detailInfo?.layoutCautionMessageVintageItem?.visibility = if (isFavItem || isVintageSection) View.VISIBLE else View.GONE

        binding?.detailInfo?.labelVintage?.apply {
            visibility = if (isFavItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnCleanClickListener {
                activity?.openWebLinker(Const.URL.VINTAGE, "ヴィンテージ")
            }
        }

        binding?.detailInfo?.apply {
            val canShow = item.cate_id2 == "2418" || item.cate_id3 == "4406"
            val canShowLamp = item.cate_id3 == "9803"
            // Electronics takes precedence when both category checks match.
            cautionMessageByCategory.text = when {
                canShow -> getString(R.string.caution_message_category_electronics)
                canShowLamp -> getString(R.string.caution_message_category_lantern)
                else -> ""
            }
            layoutCautionMessageByCategory.visibility = if (canShow || canShowLamp) View.VISIBLE else View.GONE
        }

        binding?.detailInfo?.apply {
            layoutCautionMessageAdditionalPrice.visibility =
                if (item.tag_ids != null && item.tag_ids.contains("1421".toInt())) View.VISIBLE else View.GONE
        }

        val brandLink = binding?.detailInfo?.brandLink

        binding?.detailInfo?.itemName?.setCopyActionMode(item.item_name)

        // brand_name_eigo is compared with the literal string "null", not with a null reference.
        val isNotShowNoBrand = item.brand_name != getString(R.string.no_brand_name) &&
            item.brand_name != getString(R.string.no_name) &&
            item.brand_name_eigo != "null"
        if (isNotShowNoBrand) {
            val brandName = item.brand_name_eigo
            brandLink?.let {
                it.text = brandName
                it.title = brandName
                // With brand id "0", the name is shown as plain text with no search link, click
                // event or copy mode.
                if (item.brand_id != "0") {
                    it.setSearchParams(NestedCondition.BRAND.getParam(item.brand_id))
                    it.setLinkableText(brandName, setBoldForLink = true)

                    it.setOnClickChatbotListener {
                        sendEventOfFA("item_detail_brand")
                    }

                    it.setCopyActionMode()
                }
            }

            // brandLink text was filled in above. An empty English brand name therefore hides the
            // favourite banner.
            if (item.brand_id != "0" && !item.brand_name.isNullOrEmpty() &&
                brandLink != null && !brandLink.text.isNullOrEmpty()
            ) {
                binding?.detailInfo?.bannerRegisterFavBrand?.run {
                    // This re-runs on every status emission while the view is alive, so the banner
                    // follows login and logout.
                    IdentityRepo.getInstance().getUserStatus().observe(viewLifecycleOwner, { status ->
                        val brandId = item.brand_id?.toInt()
                        if (status?.kaiin_id == null || brandId == null) {
                            setOnClickChatbotListener {
                                showLoginGuideModal("お気に入りブランドを追加する") { eventName ->
                                    sendGA4Event(eventName) {
                                        setParam("from", Referrer.ITEM_DETAIL.id)
                                        setParam(
                                            "parts",
                                            "ログイン・会員登録_お気に入りブランド登録"
                                        )
                                    }
                                }
                            }
                            visible()
                        } else {
                            compositeDisposable.add(
                                FavBrandListRepo.getInstance().isRegistered(brandId)
                                    .subscribe { isFavourite ->
                                        setFavBrandButton(brandId, isFavourite)
                                        visible()
                                    }
                            )
                        }
                    })
                }
            }
        } else {
            // This runs after every caution message above has set its visibility, so the result
            // depends on that order. With a caution message showing, the brand row collapses.
            // Otherwise it stays invisible and keeps its height.
            val currentCautionMessages = binding?.detailInfo?.layoutCautionMessages?.children
                ?.any { it.visibility == View.VISIBLE }
            if (currentCautionMessages == true) {
                brandLink?.gone()
            } else {
                brandLink?.invisible()
            }
        }

        // Falls back to the category name, then to an empty title, when there is no English brand
        // name.
        mainActivity()?.setActionBarTitleText(item.brand_name_eigo ?: item.cate_name.orEmpty())

        val layoutReferencePrice = binding?.detailInfo?.layoutReferencePrice
        val labelReferencePrice = binding?.detailInfo?.labelReferencePrice
        val layoutOriginalPrice = binding?.detailInfo?.layoutOriginalPrice
        val originalPrice = binding?.detailInfo?.originalPrice
        val referencePrice = binding?.detailInfo?.referencePrice
        val layoutTimeSaleLabel = binding?.detailInfo?.layoutTimeSaleLabel
        val countdownTimeSale = binding?.detailInfo?.countdownTimeSale
        val price = binding?.detailInfo?.price
        val layoutPriceOffPercentage = binding?.detailInfo?.layoutPriceOffPercentage
        val priceOffPercentage = binding?.detailInfo?.priceOffPercentage

        val layoutAbout = binding?.detailInfo?.layoutAbout
        val aboutShipment = binding?.detailInfo?.aboutShipment
        val aboutCarriage = binding?.detailInfo?.aboutCarriage

        val layoutPremiumMembers = binding?.detailInfo?.layoutPremiumMembers
        val textPremiumMembersReturnPoint = binding?.detailInfo?.premiumMembersReturnPoint
        val textPremiumMembersStage = binding?.detailInfo?.premiumMembersStage
        val textPremiumMembersDetails = binding?.detailInfo?.premiumMembersDetails

        val referencePriceKbn = item.reference_price_kbn

        // 参考価格
        if (item.reference_price == null || item.reference_price == 0) {
            layoutReferencePrice?.gone()
        } else if (referencePriceKbn == null || referencePriceKbn == "0") {
            layoutReferencePrice?.gone()
        } else {
            layoutReferencePrice?.visible()
            when (referencePriceKbn) {
                /*
                    参考価格
                    "1": "通常出品価格",
                    "2": "参考価格",
                 */
                "1" -> {
                    labelReferencePrice?.text = "通常出品価格"
                    // 通常出品価格 => 背景、余白を削除
                    layoutReferencePrice?.setPadding(0, 0, 0, 0)
                    layoutReferencePrice?.background = null
                }
                "2" -> {
                    labelReferencePrice?.text = "参考価格"
                    // 参考価格 => 背景、余白を適用
                    val verticalSpacing = 2f.getDp2PxInt()
                    val horizontalSpacing = 6f.getDp2PxInt()
                    layoutReferencePrice?.setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                    layoutReferencePrice?.setBackgroundResource(R.drawable.shape_rounded_reference_price_tag)
                }
                "99" -> {
                    layoutReferencePrice?.invisible()
                }
                else -> {
                    layoutReferencePrice?.gone()
                }
            }

            referencePrice?.text = item.reference_price.formatCurrencyYen()
            referencePrice?.paint?.let { paint ->
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
            }

            layoutReferencePrice?.setOnClickChatbotListener {
                val title = labelReferencePrice?.text?.toString() ?: ""
                mainActivity()?.createWebViewFragment(title, "https://help.shop.example/sell/4105.html")

                // The analytics event is picked from the label text. Only codes "1" and "2" set
                // that text, so code "99" sends no event.
                if (title == "参考価格") {
                    sendEventOfFA("item_detail_reference_price")
                } else if (title == "通常出品価格") {
                    sendEventOfFA("item_detail_normal_price")
                }
            }
        }

        // isPSTimeOnSale and isCashOnDelivery are read here, not passed in, so they must be set
        // before this runs.
        if (isPSTimeOnSale) {
            if (item.original_price != null && item.original_price > 0) {
                originalPrice?.text = item.original_price.formatCurrencyYen()
                originalPrice?.paint?.let { paint ->
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    paint.isAntiAlias = true
                }
                layoutOriginalPrice?.visible()
            }
            // With no end date the countdown text is cleared, but the label is still shown.
            countdownTimeSale?.text = item.timesale_end_date?.let { getCountDown(it) }
            layoutTimeSaleLabel?.visible()
        }

        price?.text = item.tanka.formatCurrencyYen()

        if (item.discount_percentage == null || item.discount_percentage == "0") {
            layoutPriceOffPercentage?.gone()
        } else {
            // The discount badge and red price appear only during a time sale or when a reference
            // price code is set. Otherwise a non-zero discount_percentage shows nothing.
            if (isPSTimeOnSale || (referencePriceKbn != null && referencePriceKbn != "0")) {
                price?.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                priceOffPercentage?.text = "${item.discount_percentage}%"
                layoutPriceOffPercentage?.visible()
            }
        }

        item.hasso_area_info?.area_type?.apply {
            // Any area type other than "1" is shown as overseas shipping.
            aboutShipment?.text = if (this == "1") "国内発送" else "海外発送"
            aboutCarriage?.text = if (isCashOnDelivery) "(送料着払)" else "(送料込)"
            layoutAbout?.visible()
        }

        // This reads the current value once instead of observing it. If the status has not loaded
        // yet, the premium row stays hidden for this call.
        val userStatus = IdentityRepo.getInstance().getUserStatus().value
        val stageId = userStatus?.stage_id
        if (userStatus != null && stageId != null && stageId.isPremiumMembers()) {
            val itemPrice = item.tanka
            val rate = userStatus.point_back_rate
            if (itemPrice != null && rate != null) {
                // Points are rounded down. For example, tanka 12,345 with rate 0.02 gives 246.9,
                // so 246 points.
                val points = floor(itemPrice * rate.toFloat()).toInt()
                textPremiumMembersReturnPoint?.text = "${points.formatCurrency()}ポイント還元"
                textPremiumMembersStage?.text = "${userStatus.stage_name}ステージのため"

                textPremiumMembersDetails?.setLinkableText("詳細", R.color.night_rider) {
                    if (isChatbotOpened()) {
                        closeChatbotBody()
                    } else {
                        activity?.createWebViewFragment(getString(R.string.premium_members), Const.URL.PREMIUM_MEMBERS)
                        sendEventOfFA("item_detail_premium_members")
                    }
                }

                layoutPremiumMembers.visible()
            }
        }
    }
}
