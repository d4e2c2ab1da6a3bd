/*
 * Shows one card per color of an item's stock, each with a color swatch, the color's name and one
 * inflated row per size. Every bind rebuilds the size rows from scratch, sorted by size_master_id.
 * Sizes in stock get a tappable button that reports the color and size to the listener. Sizes out
 * of stock are grayed, struck through and not clickable. When no size of a color is buyable, a
 * single notice row takes the place of the size rows, and the last row of the last card drops its
 * divider and gets a larger bottom margin.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.graphics.Paint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.databinding.LayoutColorSizeStockListBinding
import com.almevan.buymaapp.databinding.SizeRowOnSelectListBinding
import com.almevan.buymaapp.extension.getItemColorDrawable
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visibleIfOrInvisible

/**
 * A null stockList shows no cards; listener receives the color and size of a tapped row that is in
 * stock.
 */
class ColorSizeStockListAdapter(
    private val stockList: List<Colorsizes.StockByColor>?,
    private val listener: ((Colorsizes.StockByColor, Colorsizes.SizeStock) -> Unit)?
) : RecyclerView.Adapter<ColorSizeStockListAdapter.ColorSizesStockHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSizesStockHolder {
        val binding =
            LayoutColorSizeStockListBinding.inflate(parent.getLayoutInflater(), parent, false)
        return ColorSizesStockHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorSizesStockHolder, position: Int) {
        // The flag marks the final card, so only its last row loses the bottom divider.
        holder.bindData(stockList?.get(position), position == itemCount - 1)
    }

    override fun getItemCount() = stockList?.size ?: 0

    inner class ColorSizesStockHolder(
        private val binding: LayoutColorSizeStockListBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: Colorsizes.StockByColor?, isLast: Boolean) {
            val itemColor = getItemColorDrawable(data?.color_master_id, true)
            Coil.imageLoader(binding.colorTile.context).enqueue(
                ImageRequest.Builder(binding.colorTile.context)
                    .data(itemColor)
                    .target(binding.colorTile)
                    .build()
            )
            // Uses color_name when present, otherwise the English name; a null data leaves the
            // text null.
            binding.colorName.text = data?.color_name?.takeIf { data.color_name != null } ?: data?.color_name_english
            binding.layoutSizeStocks.apply {
                // A recycled holder drops the rows of the color it showed before.
                removeAllViews()
                // "unavailability" marks a size that is out of stock
                if ((data?.sizes?.filter { it.buyable != "unavailability" }?.size ?: 0) > 0) {
                    // After removeAllViews childCount is zero, so rows are built whenever data has
                    // sizes; the index from the sorted order is what approve uses to find the
                    // final row.
                    if (this.childCount < (data?.sizes?.size ?: 0) && data != null) {
                        data.sizes?.sortedBy { it.size_master_id }?.forEachIndexed { index, size ->
                            approve(data, index, size, isLast)
                        }
                    }
                } else if (this.childCount == 0) {
                    // Every size is out of stock: show a single notice row
                    val bindingSize =
                        SizeRowOnSelectListBinding.inflate(this.getLayoutInflater(), this, false)
                    bindingSize.sizeName.text =
                        AppsUtils.getRes().getString(R.string.all_size_out_of_stock)
                    bindingSize.sizeName.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                    adjustLastView(bindingSize, isLast)
                    binding.layoutSizeStocks.addView(bindingSize.root)
                }
            }
        }

        private fun approve(
            data: Colorsizes.StockByColor,
            ii: Int,
            size: Colorsizes.SizeStock,
            isLast: Boolean
        ) {
            val bindingSize =
                SizeRowOnSelectListBinding.inflate(
                    binding.layoutSizeStocks.getLayoutInflater(),
                    binding.layoutSizeStocks,
                    false
                )
            // visibleIfOrInvisible hides the button for sizes out of stock, and those sizes never
            // get a click listener.
            val isOutOfStock = size.buyable == "unavailability"
            bindingSize.btnColorSize.visibility = visibleIfOrInvisible(!isOutOfStock)
            if (!isOutOfStock) {
                bindingSize.btnColorSize.setOnCleanClickListener {
                    listener?.invoke(data, size)
                }
            }
            bindingSize.sizeName.apply {
                // With size_name "M" and size_master_name "38" this reads "M (38)"; without a
                // master name only "M" shows.
                text = size.size_master_name?.let { "${size.size_name} ($it)" } ?: size.size_name
                if (!isOutOfStock) {
                    setTextColor(AppsUtils.getExColor(R.color.night_rider))
                    // Clears the strike-through bit and leaves the other paint flags as they were.
                    paint.flags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    setTextColor(AppsUtils.getExColor(R.color.gainsboro))
                    paint.apply {
                        // Adds the strike-through bit on top of the existing flags.
                        flags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        isAntiAlias = true
                    }
                }
            }
            // True only for the final sorted size of the final card: with three sizes, only index
            // 2 on the last card.
            adjustLastView(bindingSize, isLast && ii == data.sizes?.size?.minus(1))
            binding.layoutSizeStocks.addView(bindingSize.root)
        }

        private fun adjustLastView(bindingSize: SizeRowOnSelectListBinding, isLast: Boolean) {
            // The last row has no bottom border and a 15 px bottom margin, while other rows get
            // the border and 5 px. The cast relies on inflate having given the row layout params
            // from layoutSizeStocks.
            bindingSize.root.background =
                if (isLast) null else AppsUtils.getExDrawable(R.drawable.bg_bottom_border)
            (bindingSize.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                50, 0, 8, if (isLast) 15 else 5
            )
        }
    }

}
