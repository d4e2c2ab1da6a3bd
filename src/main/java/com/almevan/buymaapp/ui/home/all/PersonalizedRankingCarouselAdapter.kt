/*
 * Shows a horizontal carousel of personalized ranking cards, where each card fills a fixed set of
 * grid-item slots from one ranking entry. A full bind lays out margins, rank icon, texts and
 * slots, while a rebind that carries a Bundle payload only refreshes the wish buttons.
 * setItemsDiff replaces the adapter's own list and dispatches a Diff result whose change payloads
 * are always Bundles, so list updates take the light path. Each slot's root tag carries its item
 * id from bind to updateWishView. Wish lookups run on AppsUtils.ioScope and post back to the main
 * thread only if the view still shows the same item.
 */
package com.almevan.buymaapp.ui.home.all

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.databinding.ItemPersonalizedRankingBinding
import com.almevan.buymaapp.databinding.ViewGridItemBinding
import com.almevan.buymaapp.extension.carouselItemSize
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getTimeSaleLabel
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.wish.WishView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The items list is mutated in place by setItemsDiff, so a list passed in here is the same object
 * the adapter edits.
 */
class PersonalizedRankingCarouselAdapter(
    private val items: MutableList<Personalized.PItem>,
    private val itemClickListener: (View, GridItem, Int?) -> Unit,
    private val linkMoreClickListener: (String?, Int?) -> Unit,
    private val wishViewClickListener: (GridItem, Boolean, Int?) -> Unit,
) : RecyclerView.Adapter<PersonalizedRankingCarouselAdapter.RankInfoHolder>() {

    override fun onBindViewHolder(holder: RankInfoHolder, position: Int) {
        // Passing an empty payload list sends this call down the full bind path.
        onBindViewHolder(holder, position, emptyList<Any>().toMutableList())
    }

    override fun onBindViewHolder(holder: RankInfoHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected, and it must be a Bundle for the partial refresh to
        // run.
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            holder.updateWishView(payloads[0] as Bundle)
        } else {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankInfoHolder {
        val binding = ItemPersonalizedRankingBinding.inflate(parent.layoutInflater, parent, false)
        return RankInfoHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The position argument is only placed into each change payload. Diff matches every old row
     * with a new row, so replacing 3 items with 3 gives three change notifications carrying the
     * Bundle payload.
     */
    fun setItemsDiff(position: Int, items: List<Personalized.PItem>) {
        // The diff is computed against the old contents, and the list is swapped before dispatch
        // so any rebinds that follow read the new items.
        DiffUtil.calculateDiff(Diff(position, this.items, items)).also {
            this.items.clear()
            this.items.addAll(items)
            it.dispatchUpdatesTo(this)
        }
    }

    /**
     * Returns a copy, so callers can't change the adapter's list through it.
     */
    fun getItemList(): List<Personalized.PItem> = items.toList()

    /**
     * Declared inner so it can read the adapter's items, itemCount and click listeners.
     */
    inner class RankInfoHolder(val binding: ItemPersonalizedRankingBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(rankItem: Personalized.PItem) {
            binding.apply {
                // The first card gets 12dp on the left and, if it is the only card, 12dp on the
                // right. The last card gets 12dp on the right, and inner edges get 1dp, leaving
                // 2dp between neighbours.
                if (layoutPosition == 0) {
                    root.layoutParams.setLayoutMargins(left = 12f.getDp2PxInt(), right = if (items.size == 1) 12f.getDp2PxInt() else 1f.getDp2PxInt())
                } else if (layoutPosition == itemCount - 1) {
                    root.layoutParams.setLayoutMargins(left = 1f.getDp2PxInt(), right = 12f.getDp2PxInt())
                } else {
                    root.layoutParams.setLayoutMargins(left = 1f.getDp2PxInt(), right = 1f.getDp2PxInt())
                }

                // The drawable is looked up by a name built from the rank, so rank 3 looks for
                // "ic_rank3". getIdentifier returns 0 when no such drawable exists, and
                // setBackgroundResource(0) clears the background.
                val rankIconId = AppsUtils.getRes().getIdentifier("ic_rank${rankItem.rank}", "drawable", AppsUtils.getCtx().packageName)
                ivPersonalizedRank.setBackgroundResource(rankIconId)

                tvPersonalizedBrand.apply {
                    // Widths scale from carouselItemSize; for example, 200 px gives 330 px.
                    width = (carouselItemSize * 1.65f).toInt()
                    text = rankItem.getBrandName()
                }

                tvPersonalizedCategory.apply {
                    width = (carouselItemSize * 1.65f).toInt()
                    text = rankItem.category_name
                }

                // The number of slot views in the layout is passed as the requested count.
                val gridItems = rankItem.takeGridItems(layoutPersonalizedRankingItems.childCount)

                linkPersonalizedRank.apply {
                    // The "more" link shows only when the entry has at least one grid item.
                    visibility = if (gridItems.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (visibility == View.VISIBLE) {
                        setOnCleanClickListener {
                            linkMoreClickListener(rankItem.link, rankItem.rank)
                        }
                        syncClickListenerWith(ivPersonalizedRank, tvPersonalizedBrand, tvPersonalizedCategory)
                    }
                }

                // Slots are filled in order by index, and any slot past the end of gridItems falls
                // into the catch branch below.
                layoutPersonalizedRankingItems.children.forEachIndexed { index, view ->
                    ViewGridItemBinding.bind(view).apply {
                        try {
                            // With 2 grid items and 3 slots, this throws for index 2, so the third
                            // slot is hidden but still takes up space.
                            val item = gridItems[index]

                            itemImg.apply {
                                layoutParams.width = carouselItemSize
                                layoutParams.height = carouselItemSize

                                load(item.img_url) {
                                    size(carouselItemSize)
                                    crossfade(true)
                                }

                                setOnCleanClickListener { v ->
                                    transitionName = hashCode().toString()
                                    itemClickListener(v, item, rankItem.rank)
                                }
                                
                                visible()
                            }

                            layoutTimeSaleObi.apply {
                                // The time-sale band shows only when the item is on sale and has
                                // an end date; otherwise it is removed from the layout.
                                if (item.timeSaleInfo?.isPSTimeOnSale == true) {
                                    item.timeSaleInfo?.timesaleEndDate?.let { timesaleEndDate ->
                                        textTimeSaleObi.text = timesaleEndDate.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
                                        visible()
                                    } ?: gone()
                                } else {
                                    gone()
                                }
                            }

                            price.apply {
                                text = item.price.formatCurrencyYen()
                                visible()
                            }

                            priceOff.apply {
                                val priceOffText = item.priceOff
                                // A discount of "15" shows as "15% OFF". A value of "0", a null
                                // value or one that fails isNumeric hides the label.
                                if (priceOffText != null && priceOffText.isNumeric() && priceOffText.toInt() > 0) {
                                    text = "$priceOffText% OFF"
                                    visible()
                                } else {
                                    gone()
                                }
                            }

                            brand.apply {
                                item.brandName?.let {
                                    // Both the literal text "null" and the localized no-brand
                                    // string count as missing. The brand is made invisible, not
                                    // gone, so card height stays the same.
                                    val brandName = if (it == "null" || it == AppsUtils.getRes().getString(R.string.no_brand_name)) null else it
                                    if (brandName != null) {
                                        text = brandName
                                        visible()
                                    } else invisible()
                                } ?: invisible()
                            }

                            wishButton.apply {
                                // syoId records which item this button shows. The background
                                // result is applied only if it still matches, so a recycled view
                                // that was rebound in the meantime ignores a stale answer.
                                syoId = item.item_id
                                val id = syoId
                                AppsUtils.ioScope.launch {
                                    val wished = isWished(id)
                                    withContext(Dispatchers.Main) {
                                        if (syoId == id) setChecked(wished)
                                    }
                                }

                                setOnCleanClickListener {
                                    // The checked state is read when the click happens, before any
                                    // change from the listener.
                                    wishViewClickListener(item, isChecked, rankItem.rank)
                                }

                                visible()
                            }

                            root.apply {
                                visible()
                                // The item id is kept on the slot so updateWishView can query the
                                // wish state again without the item list.
                                tag = item.item_id
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            // Slots without a matching grid item are kept in place but hidden
                            itemImg.apply {
                                // Keeping the image size on empty slots keeps every card the same
                                // width.
                                layoutParams.width = carouselItemSize
                                layoutParams.height = carouselItemSize
                                invisible()
                            }

                            layoutTimeSaleObi.invisible()
                            price.invisible()
                            priceOff.invisible()
                            brand.invisible()
                            wishButton.invisible()
                            // Clearing the tag makes updateWishView skip this empty slot.
                            root.tag = null
                        }
                    }
                }

                // The placeholder appears exactly when there are no grid items, the opposite of
                // the "more" link.
                noRankingItems.visibility = if (gridItems.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Refreshes only the checked state of each filled slot and leaves images and texts
        // untouched. It acts only when the bundle has the "diffPosition" key, which every Diff
        // payload includes.
        fun updateWishView(bundle: Bundle) {
            bundle.apply {
                if (containsKey("diffPosition")) {
                    binding.layoutPersonalizedRankingItems.children.forEach { view ->
                        ViewGridItemBinding.bind(view).apply {
                            root.tag?.toString()?.let { itemId ->
                                AppsUtils.ioScope.launch {
                                    val wished = isWished(itemId)
                                    withContext(Dispatchers.Main) {
                                        // The tag is compared again on the main thread, since the
                                        // slot may have been rebound to another item while the
                                        // lookup ran.
                                        if (root.tag?.toString() == itemId) wishButton.setChecked(wished)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports every old/new pair as the same item with changed contents, so DiffUtil issues change
     * notifications, not moves.
     */
    private class Diff(private val position: Int, private val oldItems: List<Personalized.PItem>, private val newItems: List<Personalized.PItem>) : DiffUtil.Callback() {
        companion object {
            const val KEY_DIFF_POSITION = "diffPosition"
        }

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false

        /**
         * The key matches the one updateWishView checks. The stored position value is not read by
         * updateWishView.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = bundleOf(KEY_DIFF_POSITION to position)
    }
}
