package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.PaymentType
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.ItemPaymentTypeBinding
import com.almevan.buymaapp.databinding.ItemTextViewLinkerBinding
import com.almevan.buymaapp.databinding.ItemTextViewLinkerHorizontalBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getScreenWidth
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.querycondition.ReadOnlyCondition
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.customview.ToggleView
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable,
    ScrollControllable, AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    private var binding: ItemDetailFragmentBinding? = null

    private var linkMethod: AlmevanLinkMovementMethod? = null

    private fun createItemDetailInfo(item: Item?, paymentTypes: List<PaymentType>?) {
        // A null item renders nothing and leaves every view as the layout set it.
        item ?: return

        // All view work goes through the binding, so nothing runs while it is null.
        binding?.detailInfo?.let { detailInfo ->
            ToggleView(detailInfo.wrapContent, detailInfo.showInfoToggle)
            item.item_name?.let { itemName ->
                detailInfo.tvItemName.setCopyActionMode(itemName)
            }

            // This only sends the analytics event, and the same listener is shared by all three
            // category links.
            val openItemListOnCategory: (View) -> Unit = {
                sendGA4Event("open_item_list") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品情報_リンク_カテゴリ")
                }
            }

            // cate1 is hidden when either its id or its name is null. Unlike cate2 and cate3, it
            // has no arrow to hide.
            item.cate_id1?.let { cate_id1 ->
                item.cate_name1?.let { cate_name1 ->
                    detailInfo.cate1.apply {
                        title = cate_name1
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id1))
                        setCopyActionMode()
                        setOnCleanClickListener(onClickListener = openItemListOnCategory)
                    }
                } ?: run {
                    detailInfo.cate1.gone()
                }
            } ?: run {
                detailInfo.cate1.gone()
            }

            // The elvis branch runs when either cate_id2 or cate_name2 is null, because the inner
            // let then yields null. In that case the category and its arrow are both hidden.
            item.cate_id2?.let { cate_id2 ->
                item.cate_name2?.let { cate_name2 ->
                    detailInfo.cate2.apply {
                        title = cate_name2
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id2))
                        setCopyActionMode()
                        setOnCleanClickListener(onClickListener = openItemListOnCategory)
                    }
                }
            } ?: detailInfo.cate2.setVisibleWith(
                false,
                detailInfo.cate2Arrow
            )

            item.cate_id3?.let { cate_id3 ->
                item.cate_name3?.let { cate_name3 ->
                    detailInfo.cate3.apply {
                        title = cate_name3
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id3))
                        setCopyActionMode()
                        setOnCleanClickListener(onClickListener = openItemListOnCategory)
                    }
                }
            } ?: detailInfo.cate3.setVisibleWith(
                false,
                detailInfo.cate3Arrow
            )

            // The brand block is hidden when brand_name equals either localized placeholder
            // string.
            val noBrand = item.brand_name == getString(R.string.no_brand_name)
                    || item.brand_name == getString(R.string.no_name)
            if (noBrand) {
                detailInfo.wrapBrand.gone()
            } else {
                detailInfo.brandLinker.apply {
                    // densityDpi is subtracted as a pixel count. For example, a 1080 px wide
                    // screen at 420 dpi gives a maxWidth of 660.
                    maxWidth = getScreenWidth() - this.resources.configuration.densityDpi
                    val brand_name_eigo = item.brand_name_eigo
                    val brand_name_kana = item.brand_name_kana
                    // The combined "English（kana）" form needs both names. Otherwise brand_name is
                    // shown as is.
                    if (brand_name_eigo != null && brand_name_kana != null) {
                        text =
                            brand_name_eigo + "（" + brand_name_kana + "）"
                    } else {
                        text = item.brand_name
                    }
                    val brand_page_path = item.brand_page_path
                    // The brand page link is only wired when a path exists, and the path is
                    // appended directly to the HTTPS domain.
                    brand_page_path?.let {
                        setOnClickChatbotListener(
                            onClickListener = {
                                activity?.openWebLinker(
                                    link = Const.URL.DOMAIN_HTTPS + brand_page_path,
                                    toolbarTitle = "ブランド"
                                )
                                sendGA4Event("open_brand_page") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam(
                                        "position",
                                        "商品情報_リンク"
                                    )
                                    setParam("item_brand", item.brand_name_eigo)
                                }
                            }
                        )
                        // The tag icon and the arrow share the brand link's listener, so they
                        // react to the same tap.
                        syncClickListenerWith(
                            detailInfo.icBrandTag,
                            detailInfo.icRightArrow
                        )
                    }
                    setCopyActionMode()

                    detailInfo.icRightArrow.apply {
                        // The arrow's visibility follows the same brand_page_path check as the
                        // click listener, so it only shows when a tap leads somewhere.
                        if (item.brand_page_path != null) visible() else gone()
                    }
                }

                // A null brand_id also passes this check, because only the literal "0" suppresses
                // the brand search links.
                if (item.brand_id != "0") {
                    val openItemListOnBrand: (View) -> Unit = {
                        sendGA4Event("open_item_list") {
                            setParam("from", Referrer.ITEM_DETAIL.id)
                            setParam(
                                "position",
                                "商品情報_リンク_ブランド"
                            )
                        }
                    }
                    detailInfo.brand1.apply {
                        title = item.brand_name_eigo
                        setLinkableText(title)
                        setSearchParams(NestedCondition.BRAND.getParam(item.brand_id))
                        setCopyActionMode()
                        visible()
                        setOnCleanClickListener(onClickListener = openItemListOnBrand)
                    }
                    // For example, a cate_name1 of "レディースファッション" gives "(レディース)". A null name
                    // gives an empty string, so the title keeps a trailing space.
                    val category1 = if (item.cate_name1 != null) {
                        "(${item.cate_name1?.removeSuffix("ファッション")})"
                    } else ""

                    // brand2 is shown only for a real second-level category. Otherwise its
                    // visibility is left as the layout set it.
                    if (item.cate_id2 != null && item.cate_id2 != "0") {
                        detailInfo.brand2.apply {
                            title =
                                "${item.brand_name_eigo} x ${item.cate_name2} $category1"
                            setLinkableText(title)
                            setSearchParams(
                                NestedCondition.BRAND.getParam(item.brand_id) +
                                        '&' +
                                        NestedCondition.CATEGORY.getParam(item.cate_id2)
                            )
                            setCopyActionMode()
                            visible()
                            setOnCleanClickListener(onClickListener = openItemListOnBrand)
                        }
                    }

                    if (item.cate_id3 != null && item.cate_id3 != "0") {
                        detailInfo.brand3.apply {
                            title =
                                "${item.brand_name_eigo} x ${item.cate_name3} $category1"
                            setLinkableText(title)
                            setSearchParams(
                                NestedCondition.BRAND.getParam(item.brand_id) +
                                        '&' + NestedCondition.CATEGORY.getParam(item.cate_id3)
                            )
                            setCopyActionMode()
                            visible()
                            setOnCleanClickListener(onClickListener = openItemListOnBrand)
                        }
                    }
                }
            }

            // When a model is present but model_id is null, wrapModel's visibility is not changed
            // here. It is hidden only when model is null or brand_id is "0".
            if (item.model != null && item.brand_id != "0") {
                if (item.model?.model_id != null) {
                    detailInfo.model.apply {
                        // The English model name is preferred, then kana, then an empty title.
                        title = item.model?.name_eigo ?: item.model?.name_kana ?: ""
                        setLinkableText(title)
                        setSearchParams(
                            NestedCondition.BRAND.getParam(item.brand_id)
                                    + '&'
                                    + NestedCondition.MODEL.getParam(item.model?.model_id)
                        )
                        setCopyActionMode()
                        setOnCleanClickListener(
                            onClickListener = {
                                sendGA4Event("open_item_list") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam(
                                        "position",
                                        "商品情報_リンク_モデル"
                                    )
                                }
                            }
                        )
                    }
                    detailInfo.wrapModel.visible()
                }
            } else {
                detailInfo.wrapModel.gone()
            }

            // Each brand model number becomes its own linker that runs a keyword search for that
            // number.
            if (!item.brand_model_numbers.isNullOrEmpty()) {
                item.brand_model_numbers?.forEach { number ->
                    detailInfo.layoutBrandNumbers.addView(
                        ItemTextViewLinkerBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutBrandNumbers, false
                        ).root.apply {
                            setTextSize(12f)
                            text = number
                            setLinkableText(text)
                            setSearchParams(searchQuery = NestedCondition.KEYWORD.getParam(number))
                            setCopyActionMode()
                        }
                    )
                }
                detailInfo.wrapBrandNumber.visible()
            } else {
                detailInfo.wrapBrandNumber.gone()
            }

            // Both a null season_id and "0" hide the season row. label_name replaces the row title
            // only when present.
            if (item.season?.season_id != null && item.season?.season_id != "0") {
                item.season?.let {
                    it.label_name?.let { labelName ->
                        detailInfo.seasonTitle.text = labelName
                    }
                }
                detailInfo.season.apply {
                    text = item.season?.season_name
                    setLinkableText(text)
                    setSearchParams(
                        NestedCondition.BRAND.getParam(item.brand_id) + '&'
                                + ReadOnlyCondition.SEASON.getParam(item.season?.season_id)
                    )
                    setCopyActionMode()
                }
                detailInfo.wrapSeason.visible()
            } else {
                detailInfo.wrapSeason.gone()
            }

            if (item.theme?.thm_id != null && item.theme?.thm_id != "0") {
                detailInfo.theme.apply {
                    text = item.theme?.thm_name
                    setLinkableText(text)
                    setSearchParams(
                        searchQuery = ReadOnlyCondition.THEME.getParam(item.theme?.thm_id)
                    )
                    setCopyActionMode()
                }
                detailInfo.wrapTheme.visible()
            } else {
                detailInfo.wrapTheme.gone()
            }

            if (!item.tags.isNullOrEmpty()) {
                item.tags?.forEach { tag ->
                    detailInfo.layoutTags.addView(
                        ItemTextViewLinkerHorizontalBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutTags, false
                        ).root.apply {
                            setTextSize(12f)
                            text = tag.tag_name
                            setLinkableText(text)
                            // Each tag search is narrowed to the deepest known category: cate_id3
                            // if it is non-null, else cate_id2, which may itself be null.
                            setSearchParams(
                                NestedCondition.TAGS.getParam(tag.tag_id) +
                                        '&' + NestedCondition.CATEGORY.getParam(
                                    if (item.cate_id3 != null) item.cate_id3
                                    else item.cate_id2
                                )
                            )
                            setCopyActionMode()
                        }
                    )
                }
                detailInfo.wrapTag.visible()
                // The extra top margin on the buy-area row is applied only when the tag row is
                // visible above it.
                detailInfo.wrapBuyArea.setMargins(top = 6f.getDp2PxInt())
            } else {
                detailInfo.wrapTag.gone()
            }

            item.konyu_area_info?.let { buyAreaInfo ->
                detailInfo.buyArea.apply {
                    // The name falls back from city to area to "-". The placeholder is never made
                    // linkable, so a real name of "-" would not be linkable either.
                    text = buyAreaInfo.city_name ?: buyAreaInfo.area_name ?: "-"
                    if (text != "-") {
                        setLinkableText(text)
                        setSearchParams(
                            ReadOnlyCondition.PURCHASED_AREAS.getParam(
                                buyAreaInfo.id
                            )
                        )
                    }
                }
                // Only area_type "1" uses the bundled flag. Any other value, including null, loads
                // flag_url through Glide.
                if (buyAreaInfo.area_type != "1") { // buyAreaInfo.areaType is not JPN
                    Glide.with(requireContext())
                        .load(buyAreaInfo.flag_url)
                        .into(detailInfo.buyAreaFlag)
                } else {
                    detailInfo.buyAreaFlag.setImageResource(R.drawable.flag_jpn)
                }
            }

            // Unlike the buy area, the send area is plain text with no search link.
            item.hasso_area_info?.let { sendAreaInfo ->
                detailInfo.sendArea.apply {
                    text = sendAreaInfo.city_name ?: sendAreaInfo.area_name ?: "-"
                }
                if (sendAreaInfo.area_type != "1") { // sendAreaInfo.areaType is not JPN
                    Glide.with(requireContext())
                        .load(sendAreaInfo.flag_url)
                        .into(detailInfo.sendAreaFlag)
                } else {
                    detailInfo.sendAreaFlag.setImageResource(R.drawable.flag_jpn)
                }
            }

            // tag_ids holds Ints, so the string is converted before the lookup. A null tag_ids
            // gives false through "== true", and the item then counts as second-hand only by
            // thm_id.
            val isSecondHand = item.tag_ids?.contains("2299".toInt()) == true
                    || item.thm_id == "136" // 中古テーマ

            detailInfo.itemCondition.text = if (isSecondHand) "中古" else "新品"
            item.yukodate?.let { ymd ->
                if (ymd.isNotBlank()) {
                    // Only a positive limit_days adds a suffix. For example, 3 gives "（あと3日）",
                    // while 0, a negative value or null adds nothing.
                    val suffix = item.limit_days?.let { days ->
                        if (days > 0) days else null
                    }?.let {
                        "（あと${it}日）"
                    } ?: ""
                    // The source string must match the offset pattern "yyyy-MM-dd'T'HH:mm:ssZZ".
                    // Only the date part survives in the output, and a blank yukodate leaves
                    // yukoDate unchanged.
                    detailInfo.yukoDate.text = "${
                        transformDatePattern(
                            value = item.yukodate,
                            from = "yyyy-MM-dd'T'HH:mm:ssZZ",
                            to = "yyyy/MM/dd"
                        )
                    }$suffix"
                }
            }

            // The payment section, its help link and the buying-schedule note are set up only for
            // a non-empty list.
            paymentTypes?.let { payments ->
                if (payments.isNotEmpty()) {
                    detailInfo.paymentHelp.setOnClickChatbotListener(
                        onClickListener = {
                            activity?.openWebLinker(link = "https://help.marketplace.example/category/buy/pay/")
                        }
                    )
                    // The two payment titles reuse the help icon's listener.
                    detailInfo.paymentHelp.syncClickListenerWith(
                        detailInfo.paymentTitleUpper,
                        detailInfo.paymentTitleLower
                    )

                    payments.forEach { payment ->
                        ItemPaymentTypeBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutPayment, false
                        ).root.run {
                            findViewById<TextView>(R.id.tv_payment_type)?.text = payment.name
                            findViewById<TextView>(R.id.tv_payment_type_suffix)?.apply {
                                text = payment.text
                                // The suffix view collapses when the payment has no text.
                                visibility = if (payment.text != null) View.VISIBLE else View.GONE
                            }
                            detailInfo.layoutPayment.addView(this)
                        }
                    }

                    // The note shows if at least one buying schedule is 26 or more days away.
                    // Schedules of 10 and 30 days show it, 10 and 25 hide it, and a null or empty
                    // list hides it.
                    detailInfo.aboutPaymentBuyingSchedule.apply {
                        // Shown only when some buying schedule is 26 or more days away
                        visibility = if (!item.buying_schedules.isNullOrEmpty()
                            && item.buying_schedules?.any { it.days_from_today_to_buying >= 26 } == true
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        setLinkableText(
                            searchQuery = "選択できないお支払い方法",
                            colorResId = R.color.key_color_green,
                            onClickListener = {
                                if (isChatbotOpened()) {
                                    closeChatbotBody()
                                } else {
                                    activity?.openWebLinker(link = "https://help.marketplace.example/buy/pay/3106.html#09")
                                }
                            }
                        )
                    }
                }
            }

            // The comment is HTML-decoded before display, and linkMethod handles taps on links
            // inside it.
            item.comment?.let { comment ->
                detailInfo.showInfoComment.setCopyActionMode(
                    decodeHtml(
                        comment
                    )
                )
                detailInfo.showInfoComment.movementMethod = linkMethod
            }
        }
    }

}
