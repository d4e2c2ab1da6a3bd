package com.almevan.buymaapp.ui.itemdetail

import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.animateBgColor
import com.almevan.buymaapp.extension.dp2PxInt
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.customview.ToggleView
import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment :
    BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {
    internal var binding: ItemDetailFragmentBinding? = null
    private var isCashOnDelivery: Boolean = false
    internal val bsStatus = MutableLiveData<SkuCartData>()

    private fun createDeliveryInfo(details: ItemDetails?) {
        ToggleView(binding?.detailInfo?.wrapHasso, binding?.detailInfo?.sendPaymentToggle)

        val shippingMethods = details?.item?.shipping_methods?.toMutableList()
        //配送方法がnullの場合配送表を表示しない
        if (details != null && shippingMethods != null) {
            var isIncludedCotCharacter = false
            val padding = 10f.dp2PxInt
            binding?.detailInfo?.wrapShipping?.inflate(R.layout.shipping_table, true)
            // Row 0 of wrapShipping is the header just inflated. Each shipping method's data row
            // follows it, so method i sits at child i + 1.
            val parent = binding?.detailInfo?.wrapShipping?.getChildAt(0) as? TableRow
            parent?.run {
                for (i in 0 until childCount) {
                    getChildAt(i).setBackgroundColor(AppsUtils.getExColor(R.color.table_header))
                    (getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                }
            }
            // Each pass appends one more shipping_table row. getChildAt(index + 1) then picks the
            // row inflated in this pass.
            shippingMethods.forEachIndexed { index, methods ->
                binding?.detailInfo?.wrapShipping?.inflate(R.layout.shipping_table, true)
                (binding?.detailInfo?.wrapShipping?.getChildAt(index + 1) as? TableRow)?.run {
                    methods.haiso_name?.let {
                        // The description is added in parentheses only when it is non-empty, e.g.
                        // name "A" with description "B" gives "A (B)".
                        val method = if (methods.description != null && methods.description?.isNotEmpty() == true) "$it (${methods.description})" else it
                        findViewById<TextView?>(R.id.item_shipping_method)?.text = method
                    }
                    //COD情報表示
                    findViewById<TextView?>(R.id.item_shipping_fee)?.text =
                        when (methods.payment_type) {
                            0 -> {
                                if (index == 0) {
                                    // Only the first method decides cash on delivery; a later
                                    // method with payment_type 0 still shows 着払い but leaves the
                                    // flag unchanged.
                                    isCashOnDelivery = true
                                }
                                "着払い"
                            }
                            else -> if (methods.diff_shipping_price == null) "" else "+¥${methods.diff_shipping_price}"
                        }
                    // Only the exact string "1" counts as tracked; null or any other value shows
                    // 無し.
                    findViewById<TextView?>(R.id.item_shipping_trace)?.text = if (methods.with_tracking == "1") "有り" else "無し"
                    //buying_schedulesがある場合、お届け予定日は予約選択後に表示するためデフォルトは-固定
                    findViewById<TextView?>(R.id.item_shipping_expected_arrival)?.text = if (methods.shipping_date_from == null || methods.shipping_date_to == null) {
                        "-"
                    } else if (details.item?.buying_schedules.isNullOrEmpty()) {
                        "${methods.shipping_date_from} - ${methods.shipping_date_to}日"
                    } else {
                        "-"
                    }
                    //セル間に1pxのマージンを設定
                    for (i in 0 until childCount) {
                        (getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                    }

                    //価格種類列の挿入
                    methods.ab_price?.let {
                        // Records that at least one row has a price-type cell, so the header gets
                        // its matching cell once, after the loop.
                        isIncludedCotCharacter = true
                        (parent?.getChildAt(1) as? TextView)?.run { layoutParams = TableRow.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT) }
                        TextView(this@ItemDetailFragment.context).apply {
                            text = methods.ab_price
                            textSize = 11f
                            layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            setPadding(padding, padding, padding, padding)
                            setBackgroundColor(AppsUtils.getExColor(R.color.white))
                        }.also {
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                            // Inserting at index 0 shifts this row's existing cells one column
                            // right. Rows without ab_price are not shifted.
                            addView(it, 0)
                        }
                    }
                }
            }
            // The header cell also goes in at index 0, so it lines up with the price-type cells
            // added to the data rows.
            if (isIncludedCotCharacter) {
                TextView(context).apply {
                    text = "価格種類"
                    textSize = 11f
                    layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setPadding(padding, padding, padding, padding)
                    setBackgroundColor(AppsUtils.getExColor(R.color.table_header))
                }.also {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                    parent?.addView(it, 0)
                }
                // After the insertion the header's second cell, narrowed to 120, is in column 1;
                // making that column shrinkable lets it wrap.
                binding?.detailInfo?.wrapShipping?.setColumnShrinkable(1, true)
            }

            //購入時予約表示機能
            binding?.detailInfo?.layoutBuyingSchedules?.run {
                this.visibility = if (details.item?.buying_schedules.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
                val displayDetails = details.item?.buying_schedules
                if (displayDetails != null) {
                    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
                    // Every new SkuCartData redraws the arrival dates.
                    bsStatus.observe(viewLifecycleOwner) {
                        val shipping = details.item?.shipping_methods?.toMutableList()
                        val colorSizeId = it.colorSizeId
                        // Without a selected colorSizeId the default "-" dates stay as they are.
                        if (shipping == null || colorSizeId == null) {
                            return@observe
                        }
                        val colorSizeIdValue = colorSizeId.toInt()

                        val isSelectable = true
                        displayBuyingScheduleSelection(details, colorSizeIdValue, isSelectable)

                        //配送予定日の加算
                        shipping.forEachIndexed { index, methods ->
                            (binding?.detailInfo?.wrapShipping?.getChildAt(index + 1) as? TableRow)?.run {
                                findViewById<TextView?>(R.id.item_shipping_expected_arrival)?.let { text ->
                                    val scheduledDate = displayDetails.firstOrNull { schedule ->
                                        schedule.color_size_id == colorSizeIdValue
                                    }?.days_from_today_to_buying ?: 0
                                    // Worked example: from "3", to "5" and a schedule of 7 days
                                    // give "10 - 12日".
                                    val expectedFrom = methods.shipping_date_from?.toInt()?.plus(scheduledDate)
                                    val expectedTo = methods.shipping_date_to?.toInt()?.plus(scheduledDate)
                                    text.text = "$expectedFrom - ${expectedTo}日"
                                    // Fades the cell from transparent to white with 2000 as the
                                    // duration argument, marking the changed date.
                                    text.animateBgColor(AppsUtils.getExColor(R.color.transparent), AppsUtils.getExColor(R.color.white), 2000)
                                }
                            }
                        }

                        // Posted on layoutBuyingSchedules, so it runs 500 after the dates are
                        // rewritten.
                        postDelayed(ScheduleDelayRunnable(this@ItemDetailFragment), 500)
                    }
                    //購入オプション選択欄へ飛ばす
                    binding?.detailInfo?.layoutBuyingSchedulePullDown?.run {
                        setOnClickChatbotListener {
                            val skuStatus = bsStatus.value?.let {
                                // Missing color or size ids fall back to 0. With no emitted value
                                // yet, a default SkuStatus is used.
                                SkuStatus(it.colorId ?: 0, it.sizeId ?: 0, "SkuSelectionAutoConfirmList")
                            } ?: SkuStatus()
                            this@ItemDetailFragment.getSkuSelectionAdapter()?.updateOnModeAuto(
                                skuStatus.getSkuSelectionItems(details),
                            )
                            postDelayed(SelectionDelayRunnable(this@ItemDetailFragment), 333)
                        }
                    }
                }
            }
        }
        // Only an explicit true hides the notes. A null buyer_info or flag counts as not self.
        // This runs even when shippingMethods is null.
        val isSelf = details?.buyer_info?.internal_buyer == true
        binding?.detailInfo?.textShippingNoteConfirm?.visibility = if (isSelf) ViewGroup.GONE else ViewGroup.VISIBLE
        binding?.detailInfo?.layoutShippingNoteInquiry?.visibility = if (isSelf) ViewGroup.GONE else ViewGroup.VISIBLE

        binding?.detailInfo?.shippingNoteInquiryLink?.run {
            setTitle(AppsUtils.getRes().getString(R.string.inquiry))
            setLinkableText(getString(R.string.shipping_note_inquiry_link), isUnderlined = true)
            setOnClickChatbotListener { binding?.detailInfo?.gotoQaFrame?.performClick() }
        }
    }
}
