/*
 * Builds a FlexibleAdapter header row for one color group in a SKU list, showing a color oval tile
 * and the color name. equals and hashCode use colorId, colorMasterId and colorName but ignore
 * isSelected, so headers that differ only in selection compare equal. Binding skips all view work
 * when the holder already shows the same name.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getSkuColorOvalDrawable
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.visible
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SkuHeaderItem(
        val colorId: Int?,
        val colorMasterId: Int?,
        val colorName: String?,
        val isSelected: Boolean = false
) : AbstractHeaderItem<SkuHeaderItem.ViewHolder>() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            if (javaClass != other?.javaClass) false
            else {
                other as SkuHeaderItem
                if (colorName != other.colorName) false
                else if (colorId != other.colorId) false
                else if (colorMasterId != other.colorMasterId) false
                else true
            }
        }
    }

    /**
     * Hashes the same three fields in the same order that equals compares, keeping the two
     * consistent.
     */
    override fun hashCode(): Int {
        return listOf(colorId, colorMasterId, colorName).hashCode()
    }

    /**
     * The true third argument is FlexibleAdapter's stickyHeader flag for this holder.
     */
    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter, true) {
        val skuColorTile: ImageView? = view?.findViewById(R.id.sku_header_color_tile)
        val skuColorName: TextView? = view?.findViewById(R.id.sku_header_color_name)
    }

    override fun getLayoutRes() = R.layout.item_sku_selection_header

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {

        if (holder == null) return

        // Renders the header's content view as disabled on every bind, before the name check.
        holder.contentView?.isEnabled = false

        // For example, a recycled holder already showing "Red" for another "Red" item keeps its
        // current tile and text.
        if (holder.skuColorName?.text != this.colorName) {

            // Only a colorMasterId of exactly 0 hides the tile; a null id goes to the else branch
            // and is passed to getSkuColorOvalDrawable.
            if (this.colorMasterId != null && this.colorMasterId == 0) {
                holder.skuColorTile.gone()
            } else {
                holder.skuColorTile?.apply {
                    val colorId = this@SkuHeaderItem.colorMasterId
                    val drawable = getSkuColorOvalDrawable(colorId)
                    // Coil loads the drawable asynchronously into this ImageView, and the tile is
                    // made visible without waiting for the load.
                    val request = ImageRequest.Builder(context)
                            .data(drawable)
                            .target(this)
                            .build()
                    context.imageLoader.enqueue(request)
                }
                holder.skuColorTile.visible()
            }

            holder.skuColorName?.setText(this@SkuHeaderItem.colorName)

        }

    }

}
