/*
 * Binds a list of filter options to rows that use either a checkbox layout or a radio button
 * layout, chosen once by itemLayoutResId. Checking a row sends the whole item to
 * itemCheckedListener, and unchecking sends its id string to itemUncheckedListener. LABEL rows
 * instead pass their numeric id to labelClickedListener. Selection state lives on each item's
 * isItemSelected and is read at bind time, and onDataChanged rewrites it for category rows from a
 * set of selected ids. The attached RecyclerView is kept so that a radio choice can clear the
 * other visible rows.
 */
package com.almevan.buymaapp.ui.searchfilter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.getItemColorDrawable
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

/**
 * itemList is not copied and onDataChanged mutates its items, so the caller's items share that
 * state. With a layout other than the two handled in onBindViewHolder, rows only get their image,
 * title and subtitle bound.
 */
class SearchFilterCommonAdapter(
    private val itemList: List<SearchFilterListItem>,
    private val itemCheckedListener: (SearchFilterListItem) -> Unit,
    private val itemUncheckedListener: ((String) -> Unit)? = null,
    private val itemLayoutResId: Int = R.layout.search_filter_child_list_item_with_checkbox,
    private val labelClickedListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<SearchFilterCommonAdapter.ItemHolder>() {

    /**
     * Set on attach and used only by the radio branch to reach sibling rows; it stays null before
     * attachment.
     */
    private var recyclerView: RecyclerView? = null


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(parent.inflate(itemLayoutResId))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = itemList[position]

        // Only COLOR rows touch the image view, loading the drawable picked from itemId and
        // cropping it to a circle.
        if (item.type == SearchFilterListItem.FilterType.COLOR) {
            holder.image?.let {
                it.isVisible = true
                Glide.with(it)
                    .load(getItemColorDrawable(item.itemId))
                    .circleCrop()
                    .into(it)
            }
        }

        holder.title?.text = item.title

        // The subtitle shows only for non-COLOR rows that have one, so color swatches never show a
        // subtitle.
        if (item.type != SearchFilterListItem.FilterType.COLOR && item.subTitle != null) {
            holder.subtitle?.apply {
                isVisible = true
                text = item.subTitle
            }
        } else {
            holder.subtitle?.isVisible = false
        }

        when (itemLayoutResId) {
            R.layout.search_filter_child_list_item_with_checkbox -> {
                holder.checkBox?.apply {
                    disableRippleEffect()
                    // LABEL rows show the next arrow in place of the checkbox, since their click
                    // goes to labelClickedListener instead of toggling.
                    holder.next?.isVisible = (item.type == SearchFilterListItem.FilterType.LABEL)
                    isVisible = item.type != SearchFilterListItem.FilterType.LABEL
                    // Clearing the listener first stops a recycled holder's old callback from
                    // firing for the previous item when isChecked is restored.
                    setOnCheckedChangeListener(null)
                    isChecked = (item.isItemSelected == true)
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            itemCheckedListener.invoke(item)
                        } else {
                            itemUncheckedListener?.invoke(item.itemId.toString())
                        }
                    }
                }
                holder.itemView.setOnCleanClickListener {
                    if (item.type == SearchFilterListItem.FilterType.LABEL) {
                        // Only numeric ids reach the label callback: "12" gives 12, while null or
                        // "abc" makes the click do nothing.
                        item.itemId?.toIntOrNull()?.let { labelClickedListener?.invoke(it) }
                    } else {
                        // Toggling the checkbox triggers its change listener, so a row tap follows
                        // the same checked or unchecked path as tapping the box itself.
                        holder.checkBox?.apply {
                            isChecked = !isChecked
                        }
                    }
                }
                // Hides the divider under the last row: with 3 items, positions 0 and 1 show it
                // and position 2 does not.
                holder.divider?.isVisible = position + 1 < itemList.size
            }
            R.layout.search_filter_child_list_item_with_radio_btn -> {
                holder.radioBtn?.apply {
                    isSoundEffectsEnabled = soundEffectsEnabled
                    setOnCheckedChangeListener(null)
                    isChecked = (item.isItemSelected == true)
                    // Only the checked transition reports anything, so radio rows never call
                    // itemUncheckedListener.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            itemCheckedListener.invoke(item)
                            // uncheck the radio buttons of the other visible rows
                            recyclerView?.let { rv ->
                                (0 until rv.childCount).forEach {
                                    // Only rows currently laid out are reached, and the holder
                                    // being bound is skipped so its new check survives. Setting
                                    // the others to false reaches their listeners, which ignore
                                    // unchecks, so no extra callbacks fire.
                                    val vh = rv.getChildViewHolder(rv.getChildAt(it))
                                    if (vh != holder) (vh as? ItemHolder)?.radioBtn?.isChecked = false
                                }
                            }
                        }
                    }
                }

                // In radio mode, LABEL rows only forward their numeric id, using the same
                // conversion as the checkbox branch.
                if (item.type == SearchFilterListItem.FilterType.LABEL) {
                    holder.itemView.setOnCleanClickListener {
                        item.itemId?.toIntOrNull()?.let { labelClickedListener?.invoke(it) }
                    }
                } else holder.itemView.setOnCleanClickListener {
                    // A tap can select a row but never deselect it, so the current choice stays in
                    // place.
                    if (holder.radioBtn?.isChecked == false) holder.radioBtn?.isChecked = true
                }

                // Applies the same last-row divider rule as the checkbox branch.
                holder.divider?.isVisible = position + 1 < itemList.size
                if (position + 1 == itemList.size) {
                    holder.divider?.isVisible = false
                    return
                }
            }
        }
    }


    /**
     * Only CATEGORY rows are synced. Each row whose membership in selectedSet differs from
     * isItemSelected is updated and redrawn on its own, so unchanged rows are not rebound. For
     * example, the set {"5"} with row 5 unselected and row 7 selected flips both rows and notifies
     * both indexes.
     */
    fun onDataChanged(selectedSet: Set<String>) {
        itemList.forEachIndexed { index, item ->
            if (item.type == SearchFilterListItem.FilterType.CATEGORY) {
                selectedSet.contains(item.itemId).let { newValue ->
                    if (newValue != item.isItemSelected) {
                        item.isItemSelected = newValue
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }


    /**
     * Every view is looked up as nullable, so one holder fits both layouts and the bind code skips
     * any view a layout lacks.
     */
    class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {

        val image: ImageView? = v.findViewById(R.id.image)
        val title: TextView? = v.findViewById(R.id.title)
        val subtitle: TextView? = v.findViewById(R.id.subtitle)
        val checkBox: CheckBox? = v.findViewById(R.id.checkBox)
        val next: View? = v.findViewById(R.id.next_icon)
        val divider: View? = v.findViewById(R.id.divider)
        val radioBtn: RadioButton? = v.findViewById(R.id.radio)
    }
}
