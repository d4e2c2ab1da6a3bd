/*
 * Shows one size option and its stock state as a row in a FlexibleAdapter list, grouped under a
 * SkuHeaderItem. Everything the row shows comes from the wrapped Colorsizes.SizeStock: whether it
 * can be selected, whether it is selected, its names, its buying schedule, and a buyable mode that
 * decides which status marks and link appear. ViewHolder looks up its views once, and
 * bindViewHolder fills them on each bind. The stock-list link passes its URL to the optional
 * listener given at construction. Equality and hashing depend only on the header and the item.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.setLinkableText

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

import java.io.Serializable

class SkuSelectionItem(
    private var header: SkuHeaderItem?,
    private var item: Colorsizes.SizeStock?,
    private val stockLinkClickListener: (( url: String) -> Unit)? = null
) : AbstractFlexibleItem<SkuSelectionItem.ViewHolder>(), ISectionable<SkuSelectionItem.ViewHolder, SkuHeaderItem>,
    Serializable {

    /**
     * Rows in this list can't be dragged or swiped.
     */
    init {
        this.setDraggable(false)
        this.isSwipeable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_sku_size_status
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // A null holder has no views to fill, so binding stops here.
        holder ?: return

        // Storing the item as the view's tag lets code that only holds the view get back to this
        // item.
        holder.contentView?.tag = this

        holder.layoutItemSkuSizeStatus?.let { v ->
            v.isSoundEffectsEnabled = false
            // Whether the row can be selected sets activated and enabled, and it can show as
            // selected only if it is also selectable. For example, selectable with isSelected
            // false gives activated and enabled but not selected, and not selectable gives all
            // three false.
            val selectableItem = item?.isSelectable() == true
            v.isActivated = selectableItem
            val isSelectedItem = (selectableItem && (item?.isSelected == true))
            v.isSelected = isSelectedItem
            v.isEnabled = selectableItem

            // The same state goes to each direct child, so their state-based styling matches the
            // row's.
            for (childIndex in 0 until v.childCount) {
                v.getChildAt(childIndex).apply {
                    isActivated = selectableItem
                    isSelected = selectableItem && (item?.isSelected == true)
                    isEnabled = selectableItem

                }
            }
        }

        holder.tvSkuSizeName?.apply {
            // The name is capped at the screen width divided by 2.5, so a width of 1080 gives 432.
            maxWidth = (screenWidth / 2.5).toInt()
            text = item?.size_name
        }

        // The master name appears in parentheses only when it is present, and the view is hidden
        // otherwise.
        item?.size_master_name?.let {
            holder.tvSkuSizeNameDesc?.text = "($it)"
            holder.tvSkuSizeNameDesc.visible()
        } ?: run {
            holder.tvSkuSizeNameDesc.gone()
        }

        val buyingSchedule = item?.buyingSchedule
        val tvSkuSizeBuyingSchedule = holder.tvSkuSizeBuyingSchedule
        // The schedule is hidden when the value is null, and nothing is done when the view itself
        // is missing.
        if (buyingSchedule == null || tvSkuSizeBuyingSchedule == null) {
            tvSkuSizeBuyingSchedule?.gone()
        } else {
            tvSkuSizeBuyingSchedule.text = buyingSchedule
            tvSkuSizeBuyingSchedule.visible()
        }

        // Only these three buyable values change the status views. Any other value, including
        // null, leaves them as an earlier binding of this recycled holder set them.
        when (item?.buyable) {
            "stock" -> {
                item?.amount.let {
                    if (it ?: 0 <= AppsUtils.getRes().getInteger(R.integer.display_under_the_rest)) {
                        holder.tvSkuSizeStocks?.text = "残り${it ?: 0}"
                        holder.tvSkuSizeStocks.visible()
                    } else {
                        holder.tvSkuSizeStocks.gone()
                    }
                }

                holder.tvSkuSizeUnavailable.setVisibleWith(false, holder.tvSkuSizeUnavailableStatus)

                holder.tvSkuSizeStatus?.apply {
                    text = "◎"
                    visible()
                }

                holder.linkSkuSizeStockList.gone()
            }

            "availability" -> {
                holder.tvSkuSizeStocks.gone()

                holder.tvSkuSizeUnavailable.setVisibleWith(false, holder.tvSkuSizeUnavailableStatus)

                holder.tvSkuSizeStatus?.apply {
                    text = "○"
                    visible()
                }

                holder.linkSkuSizeStockList.gone()
            }

            "unavailability" -> {
                holder.tvSkuSizeStocks.setVisibleWith(false, holder.tvSkuSizeStatus)
                holder.tvSkuSizeUnavailable.setVisibleWith(true, holder.tvSkuSizeUnavailableStatus)
                holder.tvSkuSizeUnavailableStatus?.text = "×"

                holder.linkSkuSizeStockList?.apply {
                    // The link is shown and enabled only when a stock-list URL exists. Otherwise
                    // it is hidden and binding ends.
                    val skuIsValid = (item?.stockListUrl != null)
                    isEnabled = skuIsValid
                    visibility = if (skuIsValid) View.VISIBLE else View.GONE
                    if (!skuIsValid) {
                        return
                    }

                    // A click sends the stock-list URL as it stands when clicked to the listener,
                    // if one was given.
                    setLinkableText("在庫あり一覧", R.color.key_color_green) {
                        stockLinkClickListener?.invoke(item?.stockListUrl!!)
                    }
                }
            }
        }
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getHeader(): SkuHeaderItem? {
        return header
    }

    /**
     * FlexibleAdapter calls this to attach or change the section header for this row.
     */
    override fun setHeader(header: SkuHeaderItem?) {
        this.header = header
    }

    /**
     * The ViewHolder used by this item.
     */
    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter) {
        /**
         * Each field is null when the view is null or has no view with that id, which is why
         * binding uses safe calls.
         */
        val layoutItemSkuSizeStatus: ViewGroup? = view?.findViewById(R.id.layout_item_sku_size_status)
        val tvSkuSizeName: TextView? = view?.findViewById(R.id.tv_sku_size_name)
        val tvSkuSizeNameDesc: TextView? = view?.findViewById(R.id.tv_sku_size_name_desc)
        val tvSkuSizeBuyingSchedule: TextView? = view?.findViewById(R.id.tv_sku_size_buying_schedule)
        val tvSkuSizeStatus: TextView? = view?.findViewById(R.id.tv_sku_size_status)
        val tvSkuSizeStocks: TextView? = view?.findViewById(R.id.tv_sku_size_stocks)
        val tvSkuSizeUnavailable: TextView? = view?.findViewById(R.id.tv_sku_size_unavailable)
        val tvSkuSizeUnavailableStatus: TextView? = view?.findViewById(R.id.tv_sku_size_unavailable_status)
        val linkSkuSizeStockList: TextView? = view?.findViewById(R.id.link_sku_size_stock_list)
    }

    /**
     * Two rows are equal when their item and header are equal, whatever their listener. hashCode
     * uses the same two fields, so it stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SkuSelectionItem

        if (item != other.item) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    /**
     * Exposes the wrapped size entry as read-only, so callers can see which option a row stands
     * for.
     */
    val sizeItem: Colorsizes.SizeStock?
        get() = item


}
