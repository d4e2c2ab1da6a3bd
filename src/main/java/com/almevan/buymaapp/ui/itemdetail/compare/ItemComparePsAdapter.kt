/*
 * Renders the shopper comparison as a single RecyclerView row that places every CompareItem in
 * layoutInRows, one freshly inflated column per item with a thin separator between neighbours. The
 * adapter keeps no list of its own. onBindViewHolder pulls the list from
 * presenter.getCompareItems() at each bind and binds nothing when it is null. Each column fills
 * the nickname, identity-check status, four rating rows via setEvalDetails, shipping and purchase
 * averages, good/even/bad counts, and an action button that view.setActionButton sets up. A true
 * internal_buyer flag switches the rating and statistics rows off through visibleIfOrInvisible.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.databinding.LayoutCompareItemPsBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import kotlin.math.roundToInt

class ItemComparePsAdapter(
    val view: ItemCompareContract.IView,
    val presenter: ItemCompareContract.IPresenter
) : RecyclerView.Adapter<ItemComparePsAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder =
        CompareHolder(LayoutCompareItemsInRowsBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        presenter.getCompareItems()?.let { holder.bind(it) }
    }

    /**
     * There is always exactly one row that holds the whole list, so a changed list shows only once
     * this row is bound again.
     */
    override fun getItemCount(): Int = 1


    inner class CompareHolder(
        private val bindingInRows: LayoutCompareItemsInRowsBinding
    ) : RecyclerView.ViewHolder(bindingInRows.root) {

        fun bind(items: List<CompareItem>) {
            val layoutInRows = bindingInRows.layoutInRows
            // The columns of an earlier bind are removed, so every bind shows the current list.
            layoutInRows.removeAllViews()
            // After removeAllViews the child count is 0, so this check only skips an empty list,
            // which leaves the row with no columns.
            if (layoutInRows.childCount < items.size) {
                items.forEachIndexed { index, item ->
                    val itemBinding = LayoutCompareItemPsBinding.inflate(
                        layoutInRows.layoutInflater, layoutInRows, false
                    )
                    // The type label is set only when buyerApp is exactly the string "9" and
                    // buyerKbn is non-null. Otherwise shopperType and shopperLabel keep their
                    // inflated state.
                    if (item.buyerApp == "9") {
                        item.buyerKbn?.let { kbn ->
                            kbn.setPsTypeLabel(itemBinding.shopperType, itemBinding.shopperLabel)
                        }
                    }
                    // With a null shopper, none of the fields below are set, including the action
                    // button, yet the column is still added.
                    item.shopper?.apply {
                        // プロフィール
                        itemBinding.psNickname.text = nickname

                        // 本人確認
                        trustdock_verified?.let { trustdockVerified ->
                            with(itemBinding.icVerified) {
                                // A null trustdock_verified skips this block, and the elvis below
                                // hides the whole layoutTrustdock. True and false both show it and
                                // differ only in styling.
                                visibility = if (trustdockVerified) View.VISIBLE else View.GONE
                            }
                            with(itemBinding.approvedStatus) {
                                val message = if (trustdockVerified) "本人確認済" else "本人確認前"
                                text = message
                                setTextColor(
                                    AppsUtils.getExColor(
                                        if (trustdockVerified) R.color.night_rider else R.color.gray_dark
                                    )
                                )
                                background = if (trustdockVerified) null
                                else AppsUtils.getExDrawable(R.drawable.outline_rounded_box_silver)
                                // The unverified status gets 6dp side padding so its text sits
                                // inside the outlined box set just above. The verified status has
                                // no box and no side padding, and top and bottom stay 2dp either
                                // way.
                                setPadding(
                                    if (trustdockVerified) 0f.getDp2PxInt() else 6f.getDp2PxInt(),
                                    2f.getDp2PxInt(),
                                    if (trustdockVerified) 0f.getDp2PxInt() else 6f.getDp2PxInt(),
                                    2f.getDp2PxInt()
                                )
                            }
                            itemBinding.layoutTrustdock.visible()
                        } ?: itemBinding.layoutTrustdock.gone()
                        // A null internal_buyer counts as not internal, so its rows stay shown.
                        val isInternalBuyer = internal_buyer == true

                        // 総合評価
                        buyer_evaluation_value.setEvalDetails(
                            itemBinding.titlePsEvalTotal,
                            itemBinding.psEvalTotalImage,
                            itemBinding.psEvalTotalValue,
                            isInternalBuyer
                        )

                        // 対応力
                        buyer_otai_rate.setEvalDetails(
                            itemBinding.titlePsEvalServe,
                            itemBinding.psEvalServeImage,
                            itemBinding.psEvalServeValue,
                            isInternalBuyer
                        )

                        // 返信
                        buyer_henshin_rate.setEvalDetails(
                            itemBinding.titlePsEvalResponse,
                            itemBinding.psEvalResponseImage,
                            itemBinding.psEvalResponseValue,
                            isInternalBuyer
                        )

                        // 梱包
                        buyer_konpo_rate.setEvalDetails(
                            itemBinding.titlePsEvalPacking,
                            itemBinding.psEvalPackingImage,
                            itemBinding.psEvalPackingValue,
                            isInternalBuyer
                        )

                        // 発送平均
                        with(itemBinding.titleShippingAverage) {
                            // Each title and its value use the same !isInternalBuyer test, so a
                            // row is shown or withheld as a pair.
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }
                        with(itemBinding.shippingAverage) {
                            text = StringBuilder().apply {
                                // The value is rounded to whole days: "3.6" gives "4日" and "2.5"
                                // gives "3日", while null or unparsable text gives "- 日".
                                append(buyer_hasso_average?.toFloatOrNull()?.roundToInt() ?: "- ")
                                append('日')
                            }.toString()
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }

                        with(itemBinding.titleBuyingSuccessPercent) {
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }
                        with(itemBinding.buyingSuccessPercent) {
                            text = StringBuilder().apply {
                                // The success rate is rounded the same way: "87.4" gives "87％",
                                // and missing data gives "- ％".
                                append(buyer_kaitsuke_seiko_average?.toFloatOrNull()?.roundToInt() ?: "- ")
                                append('％')
                            }.toString()
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }

                        // 取引評価
                        with(itemBinding.titleDealingEval) {
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }
                        with(itemBinding.contentsDealingEval) {
                            visibility = visibleIfOrInvisible(!isInternalBuyer)
                        }
                        // Missing counts show as "0". These texts are set even for internal
                        // buyers, whose container is withheld above.
                        itemBinding.dealingEvalGood.text = buyer_rating_good?.toString() ?: "0"
                        itemBinding.dealingEvalEven.text = buyer_rating_even?.toString() ?: "0"
                        itemBinding.dealingEvalBad.text = buyer_rating_bad?.toString() ?: "0"
                        itemBinding.btnAction.apply {
                            // The label picks the adapter's view property. This runs only when
                            // shopper is non-null.
                            this@ItemComparePsAdapter.view.setActionButton(this, item)
                        }
                    }
                    // 区切り線
                    if (index > 0) {
                        // A separator goes before every column but the first, so n items give 2n-1
                        // children. Three items give column, line, column, line, column.
                        val separator = View(itemBinding.root.context).apply {
                            // -1 is MATCH_PARENT, so the line is 1dp wide and as tall as the row.
                            layoutParams = LinearLayout.LayoutParams(1f.getDp2PxInt(), -1)
                            setBackgroundColor(AppsUtils.getExColor(R.color.gray_border))
                            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(0, 0, 0, 50f.getDp2PxInt())
                            this.layoutParams = layoutParams
                        }
                        layoutInRows.addView(separator)
                    }
                    layoutInRows.addView(itemBinding.root)
                }
            }
        }

        /**
         * Fills one rating row from this string. For an internal buyer, the title is withheld, the
         * stars are GONE, and the value is INVISIBLE with the no-rating text. For a non-internal
         * buyer with a null or non-numeric string, the stars are GONE and the placeholder shows in
         * normal label_dark text. For a numeric string such as "4.5", the stars come from
         * starDrawableRsrcId and the text from evalValue, falling back to the placeholder if that
         * is null. Visibility, typeface and colour then keep the freshly inflated defaults.
         */
        private fun String?.setEvalDetails(
            title: View,
            image: ImageView,
            value: TextView,
            isInternalBuyer: Boolean
        ) {
            // A non-null string that is not a number is treated like null.
            val evalValue = this?.toFloatOrNull()?.let { ReviewEvalValueRecognizer(it) }
            title.visibility = visibleIfOrInvisible(!isInternalBuyer)
            with(image) {
                if (isInternalBuyer || evalValue == null) {
                    visibility = View.GONE
                } else {
                    setImageResource(evalValue.starDrawableRsrcId)
                    visibility = View.VISIBLE
                }
            }
            with(value) {
                if (isInternalBuyer || evalValue == null) {
                    visibility = if (isInternalBuyer) View.INVISIBLE else View.VISIBLE
                    setTypeface(null, Typeface.NORMAL)
                    setTextColor(AppsUtils.getExColor(R.color.label_dark))
                    text = "評価がありません"
                } else {
                    text = evalValue.evalValue ?: "評価がありません"
                }
            }
        }
    }
}
