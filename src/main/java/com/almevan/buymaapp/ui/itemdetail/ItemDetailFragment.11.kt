package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutPanelSkuGuideBinding
import com.almevan.buymaapp.extension.deepCopy
import com.almevan.buymaapp.extension.getBuyingScheduleString
import com.almevan.buymaapp.extension.getColorSize
import com.almevan.buymaapp.extension.getScreenHeight
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.releaseLinkableText
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.sku.SkuHeaderItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable
import java.util.concurrent.TimeUnit

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable,
    ScrollControllable, AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    //region Member Variables and UI Components
    var binding: ItemDetailFragmentBinding? = null
    //endregion

    //region LiveData and Observers
    private val skuStatus = MutableLiveData<SkuStatus>()
    //endregion

    //region helper methods
    private fun getCountDown(endDate: String): String {
        val end = endDate.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
        val now = nowDateTime()

        val millis = end.millis - now.millis

        val days = TimeUnit.MILLISECONDS.toDays(millis)
        // Within the last 24 hours the text switches from days to hours. For example, 30 hours
        // left gives 1 day, because toDays truncates.
        if (now.plusHours(24).millis > end.millis) {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            // Under one hour the whole hours round down to 0, so minutes are shown instead, e.g.
            // 45 minutes gives "残り 45分".
            if (hours > 0) {
                return "残り ${hours}時間"
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            return "残り ${minutes}分"
        }
        return "残り ${days}日"
    }

    private fun createSkuStatus(details: ItemDetails?) {
        binding?.detailInfo?.let { binding ->
            // SKU status
            details?.item?.colorsizes?.colors_with_sizes?.filter { it.color_id != null }?.let { colorsWithSizes ->
                binding.layoutSkuStatus.visible()
                // The initial status is drawn before any SkuStatus has been emitted.
                updateSkuStatus(colorsWithSizes, isInitialize = true)
                // The observer is bound to viewLifecycleOwner, so it stops receiving updates once
                // the view is destroyed.
                skuStatus.observe(viewLifecycleOwner, {
                    val list = ArrayList<Colorsizes.StockByColor>()
                    colorsWithSizes.forEach { colorWithSizes ->
                        val deepColorWithSizes = colorWithSizes.deepCopy()
                        deepColorWithSizes.sizes?.forEach { size ->
                            patchSkuSizeStock(size, details, it.colorId, it.sizeId, it.updatedBy)
                        }
                        // Only colors with a non-null color_id reach this point, so only the color
                        // whose id matches the status is marked selected.
                        deepColorWithSizes.isSelected = deepColorWithSizes.color_id != null
                                && deepColorWithSizes.color_id == it.colorId
                        deepColorWithSizes.hasSelectedSize = deepColorWithSizes.sizes?.any { size -> size.isSelected } ?: false
                        // A null result from find also counts as activatable, so a color without
                        // the selected size is never disabled here.
                        deepColorWithSizes.activatable = deepColorWithSizes.sizes?.find { size ->  size.size_id == it.sizeId }?.buyable != "unavailability"
                        list.add(deepColorWithSizes)
                    }
                    updateSkuStatus(list)
                    getSkuSelectionAdapter()?.updateOnModeConfirm(getSkuSelectionItems(it, details))
                })
            }

            // Description for SKU status
            binding.linkSkuGuide.setLinkableText(
                "在庫表記について",
                R.color.dim_gray,
                onClickListener = {
                    binding.layoutDescSkuStatusLegend.performClick()
                }
            )
            // The chatbot click handler is attached only if the legend is visible when this runs.
            // A legend shown later has no handler.
            if (binding.layoutDescSkuStatusLegend.visibility == View.VISIBLE) {
                binding.layoutDescSkuStatusLegend.setOnClickChatbotListener {
                    mainActivity()?.let { activity ->
                        val skuGuide = LayoutPanelSkuGuideBinding.inflate(
                            /* inflater = */ activity.layoutInflater,
                            /* root = */ activity.panelLayout,
                            /* attachToRoot = */ false
                        )
                        skuGuide.skuLegendNeedInquiryDesc.setLinkableText(
                            text = "出品者への在庫確認",
                            textColor = R.color.key_color_green,
                            onClickListener = {
                                activity.hidePanelView {
                                    moveToInquiryList(details)
                                    // The link span is released only after the panel has hidden
                                    // and navigation has started.
                                    skuGuide.skuLegendNeedInquiryDesc.releaseLinkableText()
                                }
                            }
                        )
                        activity.showPanelView(skuGuide.root, getScreenHeight() / 5)
                    }
                }
            }

            // Size guide
            binding.linkSizeGuide.setLinkableText(
                "サイズガイドと採寸方法",
                R.color.dim_gray,
                isUnderline = true,
                onClickListener = {
                    when {
                        // While the chatbot is open, a tap only closes it. No page is opened and
                        // no event is sent.
                        isChatbotOpened() -> {
                            closeChatbotBody()
                        }
                        else -> {
                            // A null cate_id3 appends nothing, so the base size guide URL is
                            // opened.
                            val url = Const.URL.SIZE_GUIDE + details?.item?.cate_id3.orEmpty()
                            activity?.let { activity ->
                                activity.openWebLinker(url, "サイズガイド")
                            }
                            sendGA4Event("open_size_guide") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "在庫状況_リンク")
                            }
                        }
                    }
                }
            )
            binding.linkSizeGuide.visible()
        }
    }

    /**
     * Mutates stock in place. The default null sizeId and updatedBy mean no size gets selected and
     * originTag is left as it was.
     */
    private fun patchSkuSizeStock(
        stock: Colorsizes.SizeStock,
        details: ItemDetails?,
        colorId: Int?,
        sizeId: Int? = null,
        updatedBy: String? = null
    ) {
        val colorSize = if (details != null && details.item != null) {
            details.item?.getColorSize(
                colorId = colorId,
                sizeId = stock.size_id
            )
        } else {
            null
        }

        // Buyable stocks keep whatever stockListUrl they already had.
        if (!stock.isBuyable) {
            stock.stockListUrl = colorSize?.stock_list_url
        }
        stock.buyingSchedule = if (details != null && details.item != null && details.item?.buying_schedules != null) {
            details.item?.buying_schedules?.getBuyingScheduleString(colorSizeId = colorSize?.id)
        } else {
            null
        }

        // When the user status is not loaded yet, the user is treated as domestic.
        stock.isDomesticUser = IdentityRepo.getInstance().getUserStatus().value?.is_domestic ?: true
        // A stock that is not selectable is never selected, even if its size_id matches.
        stock.isSelected = stock.isSelectable && stock.size_id == sizeId
        updatedBy?.let { stock.originTag = it }
    }

    private fun getSkuSelectionItems(status: SkuStatus, details: ItemDetails?): List<SkuSelectionItem> {
        val list = ArrayList<SkuSelectionItem>()

        details?.item?.colorsizes?.colors_with_sizes?.filter { it.color_id != null }?.let { colorsWithSizes ->
            val colorSelectedId = status.colorId
            val sizeSelectedId = status.sizeId
            colorsWithSizes.forEach { colorWithSizes ->
                val colorItem = SkuHeaderItem(
                    colorId = colorWithSizes.color_id,
                    colorMasterId = colorWithSizes.color_master_id,
                    name = colorWithSizes.color_name,
                    isSelected = colorWithSizes.color_id != null
                            && colorSelectedId == colorWithSizes.color_id
                )
                // Only sizes under the selected color get the selected sizeId and updatedBy. Sizes
                // under other colors are cleared of selection.
                colorWithSizes.sizes?.forEach { stock ->
                    if (colorItem.isSelected) {
                        patchSkuSizeStock(
                            stock = stock,
                            details = details,
                            colorId = colorWithSizes.color_id,
                            sizeId = sizeSelectedId,
                            updatedBy = status.updatedBy
                        )
                    } else {
                        patchSkuSizeStock(
                            stock = stock,
                            details = details,
                            colorId = colorWithSizes.color_id
                        )
                    }
                    // There is one item per size, and all sizes of a color share one header item.
                    // Unlike the observer path, these patches change the stocks inside details
                    // directly.
                    list.add(
                        SkuSelectionItem(
                            colorItem = colorItem,
                            sizeItem = stock,
                            linkClickedListener = if (stock.stockListUrl != null) {
                                getSkuStockLinkClickListener()
                            } else {
                                null
                            }
                        )
                    )
                }
            }
        }

        return list
    }
    //endregion
}
