/*
 * Shows a horizontal row of color swatches, one per StockByColor, and reports a tapped swatch's
 * color_id (0 when null) to selectColorListener. refreshData compares the held list with a new one
 * by color_id, refills the same mutable list in place, and then dispatches the changes, so only
 * moved or changed rows rebind. Each bind restyles the swatch's layered background: it swaps the
 * inner circle for the drawable of color_master_id and varies the outer stroke, the inner stroke
 * and a diagonal line by whether any size is buyable, by isActivatable and by isSelected.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.databinding.ItemSkuColorStatusBinding
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.getSkuColorOvalDrawable
import com.almevan.buymaapp.extension.setOnClickChatbotListener

/**
 * The adapter keeps the list it is given and clears and refills it in refreshData, so the caller's
 * list instance changes along with the adapter's contents.
 */
class ItemSkuColorCarouselAdapter(
    private val items: MutableList<Colorsizes.StockByColor>,
    private val selectColorListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ItemSkuColorCarouselAdapter.SkuColorCarouselItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuColorCarouselItemHolder {
        val binding = ItemSkuColorStatusBinding.inflate(parent.getLayoutInflater(), parent, false)
        return SkuColorCarouselItemHolder(binding)
    }

    override fun onBindViewHolder(holder: SkuColorCarouselItemHolder, position: Int) {
        holder.bind(items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The diff is calculated before items is cleared because Diff keeps a reference to this same
     * list and does not copy it; clearing first would make the old and new sides identical.
     * Updates are dispatched only after the list is refilled, so the rows that rebind read the new
     * data.
     */
    fun refreshData(newItems: List<Colorsizes.StockByColor>) {
        val result = DiffUtil.calculateDiff(Diff(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    inner class SkuColorCarouselItemHolder(val binding: ItemSkuColorStatusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The item is looked up by position at bind time, and the click handler captures that
         * item, so a tap reports the color_id the row was last bound with.
         */
        fun bind(items: List<Colorsizes.StockByColor>, position: Int) {
            val item = items[position]
            binding.itemSkuColor.updateStatus(item)
            binding.itemSkuColor.setOnClickChatbotListener {
                selectColorListener(item.color_id ?: 0)
            }
        }
    }

    private class Diff(
        private val oldItems: List<Colorsizes.StockByColor>,
        private val newItems: List<Colorsizes.StockByColor>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows count as the same item when their color_id matches, so two entries with null ids
         * also count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].color_id == newItems[newItemPosition].color_id
        }

        /**
         * The three flags, color_master_id and whether any size is buyable are compared, so a
         * change in any of them under the same color_id rebinds.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.isSelected == newItem.isSelected &&
                    oldItem.isActivatable == newItem.isActivatable &&
                    oldItem.hasSelectedSize == newItem.hasSelectedSize &&
                    oldItem.color_master_id == newItem.color_master_id &&
                    (oldItem.sizes?.any { it.isBuyable() } ?: false) ==
                    (newItem.sizes?.any { it.isBuyable() } ?: false)
        }
    }

    /**
     * mutate() gives this view its own copy of the drawable state, so the stroke and layer changes
     * below do not leak to other swatches that were inflated from the same background resource.
     * The casts need a LayerDrawable background whose outer_circle and inner_circle_stroke layers
     * are GradientDrawables.
     */
    private fun View.updateStatus(
        item: Colorsizes.StockByColor
    ) {
        val ovalLayerDrawable = background.mutate() as LayerDrawable
        val outerCircleDrawable =
            ovalLayerDrawable.findDrawableByLayerId(R.id.outer_circle) as GradientDrawable
        val innerCircleStrokeDrawable =
            ovalLayerDrawable.findDrawableByLayerId(R.id.inner_circle_stroke) as GradientDrawable
        val diagonalLineLayerDrawable = ovalLayerDrawable.findDrawableByLayerId(R.id.diagonal_line)
        // findIndexByLayerId returns -1 when the layer is missing, and in that case the color fill
        // is left unchanged.
        val colorDrawable = ovalLayerDrawable.findIndexByLayerId(R.id.inner_circle)

        if (colorDrawable != -1)
            ovalLayerDrawable.setDrawable(
                colorDrawable,
                getSkuColorOvalDrawable(item.color_master_id)
            )

        // This is false when sizes is null or empty.
        val hasAvailableSize = item.sizes?.any { it.isBuyable() } ?: false

        isSelected = item.isSelected
        isActivated = hasAvailableSize && item.isActivatable
        // There are three stroke styles. With a buyable, activatable item the outer ring is solid.
        // With a buyable item that is not activatable, the ring is dashed with 5.5dp dashes and
        // 2.5dp gaps. With no buyable size it is dashed with 8dp dashes and 3dp gaps, and the line
        // is shown. When selected, every style uses a solid 1.5dp ring in almevan_green_400,
        // because a dash width of 0 draws a solid stroke.
        if (hasAvailableSize) {
            if (item.isActivatable) {
                outerCircleDrawable.setStroke(
                    if (item.isSelected) 1.5f.getDp2PxInt() else 1.0f.getDp2PxInt(),
                    AppsUtils.getExColor(if (item.isSelected) R.color.almevan_green_400 else R.color.black_300),
                    0f,
                    0f
                )
                innerCircleStrokeDrawable.setStroke(
                    1.0f.getDp2PxInt(),
                    AppsUtils.getExColor(R.color.black_200)
                )
            } else {
                outerCircleDrawable.setStroke(
                    if (item.isSelected) 1.5f.getDp2PxInt() else 1.0f.getDp2PxInt(),
                    AppsUtils.getExColor(if (item.isSelected) R.color.almevan_green_400 else R.color.black_400),
                    if (item.isSelected) 0f else 5.5f.getDp2Px(),
                    if (item.isSelected) 0f else 2.5f.getDp2Px()
                )
                innerCircleStrokeDrawable.setStroke(
                    1.0f.getDp2PxInt(),
                    AppsUtils.getExColor(R.color.black_300)
                )
            }
            // Alpha 0 hides the diagonal line, and alpha 255 further down draws it fully opaque.
            diagonalLineLayerDrawable.alpha = 0
        } else {
            outerCircleDrawable.setStroke(
                if (item.isSelected) 1.5f.getDp2PxInt() else 1.0f.getDp2PxInt(),
                AppsUtils.getExColor(if (item.isSelected) R.color.almevan_green_400 else R.color.black_400),
                if (item.isSelected) 0f else 8.0f.getDp2Px(),
                if (item.isSelected) 0f else 3.0f.getDp2Px()
            )

            innerCircleStrokeDrawable.setStroke(
                1.0f.getDp2PxInt(),
                AppsUtils.getExColor(R.color.black_300)
            )
            diagonalLineLayerDrawable.alpha = 255
        }
    }
}
