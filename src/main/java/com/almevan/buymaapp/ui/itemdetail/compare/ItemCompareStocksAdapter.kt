/*
 * Builds the stock section of the item comparison screen as a single RecyclerView row whose
 * horizontal container holds one column per compared item, rebuilt from the presenter's list on
 * every bind. Each column has one inflated row per stockList entry. A row shows a colour tile
 * loaded by Coil, the colour name, and a multi-line size text that marks each size's availability.
 * After its rows, each column's action button is passed to the view's setActionButton. Every
 * column except the first is preceded by a vertical divider.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.databinding.LayoutCompareItemStockBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsColumnBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getItemColorDrawable
import com.almevan.buymaapp.extension.getLayoutInflater

class ItemCompareStocksAdapter(
    val view: ItemCompareContract.IView,
    val presenter: ItemCompareContract.IPresenter
) : RecyclerView.Adapter<ItemCompareStocksAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder {
        val bindingInRows = LayoutCompareItemsInRowsBinding.inflate(parent.getLayoutInflater(), parent, false)
        return CompareHolder(bindingInRows)
    }

    /**
     * A single row; the compared items become columns inside it.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        // When the presenter returns null, no bind happens and the holder keeps its previous
        // views.
        presenter.getCompareItems()?.also {
            holder.bind(it)
        }
    }

    inner class CompareHolder(private val bindingInRows: LayoutCompareItemsInRowsBinding) : RecyclerView.ViewHolder(bindingInRows.root) {

        fun bind(items: List<CompareItem>) {
            val layoutInRows = bindingInRows.layoutInRows
            // The columns of an earlier bind are removed, so every bind shows the current list.
            layoutInRows.removeAllViews()
            // This is zero right after clearing, so columns are built for any non-empty list.
            val columnSize = layoutInRows.childCount

            if (columnSize < items.size) {
                items.forEachIndexed { index, itemCompare ->
                    val bindingColumn = LayoutCompareItemsColumnBinding.inflate(layoutInRows.getLayoutInflater(), layoutInRows, false)

                    val layoutItemColumn = bindingColumn.layoutItemColumn
                    val listItemShipping = itemCompare.stockList
                    // A null stockList leaves the column without colour rows, but the column still
                    // gets its action button below.
                    if (listItemShipping != null) {
                        val sizeOfRow = layoutItemColumn.childCount
                        if (sizeOfRow < listItemShipping.size) {
                            listItemShipping.forEach {
                                val bindingColorStock =
                                    LayoutCompareItemStockBinding.inflate(layoutItemColumn.getLayoutInflater(), layoutItemColumn, false)
                                val colorTile: ImageView = bindingColorStock.colorTile
                                // The tile image comes from getItemColorDrawable for the colour's
                                // master id and is loaded asynchronously into the tile by Coil's
                                // shared image loader.
                                Coil.imageLoader(colorTile.context).enqueue(
                                    ImageRequest.Builder(colorTile.context)
                                        .data(getItemColorDrawable(it.color_master_id, true))
                                        .target(colorTile)
                                        .build()
                                )
                                // Falls back to the English colour name when color_name is null.
                                bindingColorStock.colorName.text = it.color_name ?: it.color_name_english

                                // Sizes are sorted by size_master_id and joined with newlines.
                                // Each line is size_name, an optional "(size_master_name)" and an
                                // availability mark. For S (id 1, "unavailability") and M (id 2,
                                // "stock"), the text is "S  ×" then "M ◎". An unrecognised buyable
                                // value adds no mark.
                                StringBuilder().let { sbSize ->
                                    it.sizes?.sortedBy { i -> i.size_master_id }?.also { list ->
                                        list.forEachIndexed { i, sizeStock ->
                                            if (i > 0) sbSize.append("\n")
                                            var sizeName = sizeStock.size_name
                                            if (sizeStock.size_master_name != null) {
                                                sizeName += " (${sizeStock.size_master_name})"
                                            }
                                            sizeName += when (sizeStock.buyable) {
                                                "stock" -> " ◎"
                                                "availability" -> " ○"
                                                "unavailability" -> "  ×"
                                                else -> ""
                                            }
                                            sbSize.append(sizeName)
                                        }
                                    }
                                    // When sizes is non-null but none is buyable, the built text
                                    // is replaced by the all-sizes-out-of-stock string in dark
                                    // grey. Because any returns false on an empty list, an empty
                                    // sizes list also takes this path. A null sizes leaves the
                                    // text empty, in black.
                                    if (it.sizes != null) {
                                        if (!it.sizes!!.any { sizes -> sizes.isBuyable() }) {
                                            sbSize.clear()
                                            sbSize.append(AppsUtils.getRes().getString(R.string.all_size_out_of_stock))
                                            bindingColorStock.sizeItems.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                                        } else {
                                            bindingColorStock.sizeItems.setTextColor(AppsUtils.getExColor(R.color.black_text))
                                        }
                                    } else {
                                        bindingColorStock.sizeItems.setTextColor(AppsUtils.getExColor(R.color.black_text))
                                    }
                                    bindingColorStock.sizeItems.text = sbSize.toString()
                                }
                                // firstColor is set only for a single-colour list, so with several
                                // colours every tile stays visible.
                                val firstColor = if (listItemShipping.size == 1) {
                                    listItemShipping.single().color_master_id
                                } else null
                                // Hide the color tile when the only color has no color master
                                bindingColorStock.colorTile.isGone =
                                    listItemShipping.size == 1 && firstColor == 0

                                layoutItemColumn.addView(bindingColorStock.root)
                            }
                        }
                    }

                    // This is called for every column, including columns whose stockList is null.
                    view.setActionButton(bindingColumn.btnAction, itemCompare)
                    // A divider is added before every column except the first, so one sits between
                    // each pair of neighbours.
                    if (index > 0) {
                        val dividerView = View(bindingColumn.root.context)
                        dividerView.layoutParams =
                            LinearLayout.LayoutParams(1f.getDp2PxInt(), LinearLayout.LayoutParams.MATCH_PARENT)
                        dividerView.setBackgroundColor(AppsUtils.getExColor(R.color.gray_border))
                        // The divider starts 50dp below the top of the row. Its params were set
                        // just above, so the MarginLayoutParams cast holds.
                        dividerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            setMargins(0, 50f.getDp2PxInt(), 0, 0)
                        }
                        layoutInRows.addView(dividerView)
                    }
                    layoutInRows.addView(bindingColumn.root)
                }
            }


        }
    }


}
