/*
 * Shows a brand filter list in which LABEL rows are headers and every other row is a checkable
 * entry, with an alphabetical section index for fast scrolling. Binding restores each checkbox
 * from the item's isItemSelected, and tapping a row flips its box, so both paths end in the same
 * checked listener. That listener forwards the change to the presenter, passes the item type to
 * itemClickListener, and then calls syncOtherBrandItems. syncOtherBrandItems keeps brand picks and
 * exclude picks from coexisting by clearing the other side in both the items and the presenter.
 * Selection state is written straight onto the item objects of itemList.
 */
package com.almevan.buymaapp.ui.searchfilter.brand

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem.FilterType

class SearchFilterBrandListAdapter(
    private val itemList: List<SearchFilterListItem>,
    private val presenter: ISearchFilterTopContract.IPresenter,
    private val itemClickListener: (FilterType?) -> Unit
) : RecyclerView.Adapter<SearchFilterBrandListAdapter.ItemHolder>(), SectionIndexer {

    companion object {
        private const val HEADER_TYPE = 0
        private const val ITEM_TYPE = 1

        /**
         * Reported, not thrown, when a checked row's type is not BRAND, EXCLUDE_BRAND or
         * EXCLUDE_NON_BRAND.
         */
        private val errorMsg =
            "The items of SearchFilterBrandListAdapter must be Brand or exclude_brand"
    }

    /**
     * Holds the RecyclerView only between attach and detach, and is nulled on detach.
     */
    private var recyclerView: RecyclerView? = null

    override fun getSections(): Array<String> {
        return mSectionArray
    }

    /**
     * Built once, from the rows after the last LABEL, or from the whole list if there is no LABEL,
     * since indexOfLast gives -1. Non-Brand rows are skipped. Example: [LABEL, Brand "A", Brand
     * "A", Brand "B"] gives ["A", "B"] in list order.
     */
    private val mSectionArray: Array<String> by lazy {
        return@lazy itemList
            .slice(itemList.indexOfLast { it.type == FilterType.LABEL } + 1..itemList.lastIndex)
            .mapNotNull { (it as? InitialBrands.Brand)?.indexChar }
            .distinct()
            .toTypedArray()
    }

    /**
     * Adds the offset of the first row after the last LABEL to the slice index of the first Brand
     * whose indexChar matches the section. Example: the last LABEL is at 0 and "B" first appears
     * at slice index 2, so the result is 1 + 2 = 3.
     */
    override fun getPositionForSection(sectionIndex: Int): Int =
        itemList.indexOfLast { it.type == FilterType.LABEL } + 1 + itemList
            .slice(itemList.indexOfLast { it.type == FilterType.LABEL } + 1..itemList.lastIndex)
            .indexOfFirst { (it as? InitialBrands.Brand)?.indexChar == mSectionArray[sectionIndex].firstOrNull()?.toString() }

    /**
     * Every position maps to section 0.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]

        // Only LABEL rows are headers, and every other type, including unexpected ones, binds as a
        // checkable item.
        return if (item.type == FilterType.LABEL) { HEADER_TYPE } else { ITEM_TYPE }
    }

    // Recyclerview の間 拾う
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Header rows use the label layout, and all other rows use the brand row layout, which
        // holds the checkbox.
        val layout = if (viewType == HEADER_TYPE) {
            R.layout.search_filter_brand_list_item_label
        } else {
            R.layout.search_filter_child_brand_list_item
        }

        return ItemHolder(parent.inflate(layout))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        val item = itemList[position]
        holder.item = item
        holder.title?.text = item.title

        if (getItemViewType(position) == HEADER_TYPE) {
            // Header margin is made visible only for headers after position 1. Headers at 0 or 1
            // have it hidden.
            if (position > 1) {
                holder.headerMargin?.visible()
            } else {
                holder.headerMargin?.gone()
            }
        }

        item.subTitle?.let { subTitle ->
            holder.subTitle?.visible()
            holder.subTitle?.text = subTitle
        } ?: holder.subTitle?.gone()

        // A divider shows only between two consecutive item rows. Example: [LABEL, item, item]
        // shows it at position 2, but not at 1, which follows a header.
        val showDividerTop = getItemViewType(position) == ITEM_TYPE &&
                position > 0 && getItemViewType(position - 1) == ITEM_TYPE

        holder.divider?.visibility = visibleIfOrInvisible(showDividerTop)

        // check button のスタイリング
        holder.checkBox?.also {
            it.disableRippleEffect()
            // The old listener is removed before isChecked is restored, so rebinding a recycled
            // holder does not call the presenter or resync the list.
            it.setOnCheckedChangeListener(null)
            it.isChecked = item.isItemSelected == true
            (it.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 30f.getDp2PxInt()
            setOnCheckedChangeListener(it, item)
        }

        // アイテムをクリックして check button 連携
        holder.itemView.setOnCleanClickListener {
            // Flipping the box fires the checked listener, so a row tap has the same effect as
            // tapping the checkbox.
            holder.checkBox?.apply {
                isChecked = !isChecked
            }
        }
    }

    private fun setOnCheckedChangeListener(
        checkBox: CheckBox, item: SearchFilterListItem
    ) {
        checkBox.disableRippleEffect()
        checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->

            if (isChecked) {
                // Adding passes the whole item to the presenter. Any other type is only reported
                // through notExpected and changes no presenter state.
                when (item.type) {
                    FilterType.BRAND -> presenter.addBrand(item)
                    FilterType.EXCLUDE_BRAND -> presenter.addExcludeBrand(item)
                    FilterType.EXCLUDE_NON_BRAND -> presenter.setNonBrand(true)
                    else -> notExpected()
                }
            } else {
                when (item.type) {
                    // Removals need a non-null itemId. Without one, the presenter is left
                    // unchanged for that row.
                    FilterType.BRAND -> item.itemId?.let { presenter.removeBrand(it) }
                    FilterType.EXCLUDE_BRAND -> item.itemId?.let { presenter.removeExcludeBrand(it) }
                    FilterType.EXCLUDE_NON_BRAND -> presenter.setNonBrand(false)
                    else -> notExpected()
                }
            }

            // Runs after the presenter update for every type, including unexpected ones.
            itemClickListener.invoke(item.type)

            // 他のビランド選択データ同期化
            syncOtherBrandItems(itemClicked = item, isChecked = isChecked)
        }
    }

    private fun syncOtherBrandItems(itemClicked: SearchFilterListItem, isChecked: Boolean) {

        when (itemClicked.type) {
            // Checking or unchecking a brand clears every exclude-brand and non-brand row, in the
            // list and in the presenter.
            FilterType.BRAND -> {
                itemList.forEachIndexed { i, item ->
                    when (item.type) {
                        FilterType.EXCLUDE_BRAND -> {
                            item.isItemSelected = false
                            notifyItemChanged(i)
                            item.itemId?.let {
                                presenter.removeExcludeBrand(it)
                            }

                        }
                        FilterType.EXCLUDE_NON_BRAND -> {
                            item.isItemSelected = false
                            notifyItemChanged(i)
                            presenter.setNonBrand(false)
                        }
                        // Every BRAND row sharing the clicked itemId is set to the new state and
                        // redrawn, so repeated rows for one brand stay in step.
                        FilterType.BRAND -> {
                            if (item.itemId == itemClicked.itemId) {
                                item.isItemSelected = isChecked
                                notifyItemChanged(i)
                            }
                        }
                        else -> {}
                    }
                }
            }
            // The clicked exclude row's flag is stored here because this branch does not redraw
            // it, while every selected brand is cleared.
            FilterType.EXCLUDE_BRAND, FilterType.EXCLUDE_NON_BRAND -> {
                itemClicked.isItemSelected = isChecked
                itemList.forEachIndexed { i, item ->
                    if (item.type == FilterType.BRAND && item.isItemSelected == true) {
                        item.isItemSelected = false
                        notifyItemChanged(i)

                        item.itemId?.let {
                            presenter.removeBrand(it)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun notExpected() {
        // Logs the error as non-fatal, so binding and listeners go on running.
        Exception(errorMsg).nonFatalExc()
    }

    inner class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Each lookup may be null because the header and item layouts need not hold the same ids.
         * Binding uses safe calls, so absent views are skipped.
         */
        val checkBox: CheckBox? = v.findViewById(R.id.checkBox)
        val title: TextView? = v.findViewById(R.id.title)
        val headerMargin: View? = v.findViewById(R.id.header_margin)
        val subTitle: TextView? = v.findViewById(R.id.subtitle)
        val divider: View? = v.findViewById(R.id.divider)
        var item: SearchFilterListItem? = null
    }
}
