/*
 * Builds the shipping-method section of the item comparison screen as a single RecyclerView row
 * whose horizontal container holds one column per compared item. onBindViewHolder takes the list
 * from the presenter and passes it to CompareHolder.bind, which clears the container and rebuilds
 * every column on each bind. Inside a column, each shipping method becomes an inflated row with
 * its title, charge and tracking text. Only the first row shows the shipping area, and every later
 * row is preceded by a 1dp horizontal divider. Columns are separated by 1dp vertical dividers.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.databinding.LayoutCompareItemShippingMethodsBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsColumnBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import androidx.recyclerview.widget.RecyclerView

class ItemCompareShippingMethodsAdapter(
    val view: ItemCompareContract.IView,
    val presenter: ItemCompareContract.IPresenter
) : RecyclerView.Adapter<ItemCompareShippingMethodsAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder {
        val bindingInRows = LayoutCompareItemsInRowsBinding.inflate(parent.getLayoutInflater(), parent, false)
        return CompareHolder(bindingInRows)
    }

    /**
     * Always one row: all compared items sit side by side inside it rather than at separate
     * adapter positions.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        // When the presenter returns null, the holder is not bound and keeps the views it already
        // holds.
        presenter.getCompareItems()?.also {
            holder.bind(it)
        }
    }

    inner class CompareHolder(private val bindingInRows: LayoutCompareItemsInRowsBinding) : RecyclerView.ViewHolder(bindingInRows.root) {

        fun bind(items: List<CompareItem>) {
            val layoutInRows = bindingInRows.layoutInRows
            // The columns of an earlier bind are removed, so every bind shows the current list.
            layoutInRows.removeAllViews()
            // This is read right after removeAllViews, so it is 0 and the branch runs whenever
            // items is non-empty; an empty list leaves the row blank.
            val columnSize = layoutInRows.childCount

            if (columnSize < items.size) {
                items.forEachIndexed { index, itemCompare ->
                    val bindingColumn = LayoutCompareItemsColumnBinding.inflate(layoutInRows.getLayoutInflater(), layoutInRows, false)
                    val layoutItemColumn = bindingColumn.layoutItemColumn

                    // An item whose shippingMethods is null still gets an empty column, so the
                    // columns stay in item order.
                    itemCompare.shippingMethods?.also { listItemShipping ->

                        val sizeOfRow = layoutItemColumn.childCount
                        if (sizeOfRow < listItemShipping.size) {
                            listItemShipping.forEachIndexed { index, shippingMethod ->

                                val bindingItemShipping =
                                    LayoutCompareItemShippingMethodsBinding.inflate(layoutItemColumn.getLayoutInflater(), layoutItemColumn, false)
                                // Only the first method's row shows the area: city_name is used
                                // first, then area_name, then "-" when both are null. An area_type
                                // of "1" uses the bundled Japan flag; any other value loads
                                // flag_url with Glide.
                                if (index == 0 && itemCompare.shippingAreaInfo != null) {
                                    val shippingAreaInfo = itemCompare.shippingAreaInfo!!
                                    bindingItemShipping.sendArea.text =
                                        shippingAreaInfo.city_name ?: shippingAreaInfo.area_name ?: "-"
                                    if (shippingAreaInfo.area_type != "1") {
                                        Glide.with(bindingItemShipping.sendAreaFlag).load(shippingAreaInfo.flag_url)
                                            .into(bindingItemShipping.sendAreaFlag)
                                    } else {
                                        bindingItemShipping.sendAreaFlag.setImageResource(R.drawable.flag_jpn)
                                    }
                                    bindingItemShipping.layoutShippingArea.visibility = View.VISIBLE
                                }

                                // The title is haiso_name, with the description added in
                                // parentheses only when it is non-empty; for example, name A with
                                // description B gives "A (B)".
                                bindingItemShipping.titleShippingMethods.text = shippingMethod.let {
                                    var title = it.haiso_name
                                    it.description.orEmpty().takeIf { desc -> desc.isNotEmpty() }?.also { desc -> title += " ($desc)" }
                                    title
                                }

                                // A payment_type of 0 shows the fixed cash-on-delivery label.
                                // Otherwise diff_shipping_price is parsed as an integer and
                                // formatted as yen; a null or non-numeric price yields null text,
                                // which the TextView shows as empty.
                                bindingItemShipping.shippingCharge.text = if (shippingMethod.payment_type == 0) {
                                    "着払い"
                                } else {
                                    shippingMethod.diff_shipping_price?.toIntOrNull()?.let {
                                        it.formatCurrencyYen()
                                    }
                                }
                                // Only the exact string "1" shows the "present" label; any other
                                // value, including null, shows "none".
                                bindingItemShipping.shippingTracking.text = if (shippingMethod.with_tracking == "1") "有り" else "無し"
                                if (index > 0) {
                                    // Horizontal divider between shipping methods
                                    val dividerView = View(bindingColumn.root.context)
                                    // The params must be set before updateLayoutParams, which
                                    // casts them to MarginLayoutParams and would fail on a view
                                    // that has no params; LinearLayout.LayoutParams passes that
                                    // cast.
                                    dividerView.layoutParams =
                                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1f.getDp2PxInt())
                                    dividerView.setBackgroundColor(AppsUtils.getExColor(R.color.gray_border))
                                    dividerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        // With margin at 10dp, the divider gets 10dp on the left,
                                        // right and bottom and 20dp above.
                                        val margin = 10f.getDp2PxInt()
                                        setMargins(margin, margin * 2, margin, margin)
                                    }
                                    layoutItemColumn.addView(dividerView)
                                }
                                layoutItemColumn.addView(bindingItemShipping.root)
                            }
                        }
                    }

                    // This divider is added before its column, so one sits between each pair of
                    // neighbours and none comes before the first column.
                    if (index > 0) {
                        // Vertical divider between item columns
                        val dividerView = View(bindingColumn.root.context)
                        dividerView.layoutParams =
                            LinearLayout.LayoutParams(1f.getDp2PxInt(), LinearLayout.LayoutParams.MATCH_PARENT)
                        dividerView.setBackgroundColor(AppsUtils.getExColor(R.color.gray_border))
                        layoutInRows.addView(dividerView)
                    }
                    layoutInRows.addView(bindingColumn.root)
                }
            }
        }
    }


}
