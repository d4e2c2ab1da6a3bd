/*
 * Shows a horizontal carousel of GridItem cards, each with an image, price, discount, brand, sale
 * label and wish button, where a trailing DummyItem becomes a "more" button. The adapter owns a
 * mutable list that setItemsDiff replaces in place and then hands a DiffUtil result back to
 * itself. Diff reports every item matched by item_id as changed. When the same object sits at both
 * positions, the change carries a Bundle, and onBindViewHolder routes it to updateWishView instead
 * of a full bind. Wish state is looked up on AppsUtils.ioScope and applied on the main thread only
 * while the button still holds the looked-up id.
 */
package com.almevan.buymaapp.ui.home.trend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.OutlinedCarouselItemBinding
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
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.component.DummyItem
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.ItemDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The items list is changed only through setItemsDiff, and getItemList hands out a copy, so
 * outside code cannot alter what the adapter counts and binds.
 */
class TrendItemCarouselAdapter(
    private val items: MutableList<GridItem> = mutableListOf(),
    private val itemClickListener: (View, String?, GridItem) -> Unit,
    private val btnMoreClickListener: (link: String, trendTitle: String?) -> Unit,
    private val wishViewClickListener: (GridItem, String?, Boolean) -> Unit
) : RecyclerView.Adapter<TrendItemCarouselAdapter.CarouselItemHolder>(), ItemDiffCallback {

    /**
     * The click lambdas read this property when a click happens, not when the card is bound, so a
     * new title reaches cards already on screen without a rebind.
     */
    private var trendTitle: String? = null

    fun setTrendTitle(title: String?) {
        trendTitle = title
    }

    inner class CarouselItemHolder(
        val binding: OutlinedCarouselItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GridItem) {
            // Edge styling follows the layout position. With 3 items, position 0 gets a 12dp start
            // margin and the left shadow, position 1 the center shadow, and position 2 a 12dp end
            // margin and the right shadow. With 1 item, the 0 branch matches first and gives both
            // margins and the full shadow.
            val holderPos = layoutPosition
            binding.root.apply {
                when (holderPos) {
                    0 -> {
                        if (items.size == 1) {
                            layoutParams.setLayoutMargins(12f.getDp2PxInt(), null, 12f.getDp2PxInt(), null)
                            setBackgroundResource(R.drawable.shape_cardview_shadow)
                        } else {
                            layoutParams.setLayoutMargins(12f.getDp2PxInt(), null, 0, null)
                            setBackgroundResource(R.drawable.shape_cardview_shadow_left)
                        }
                    }
                    itemCount - 1 -> {
                        layoutParams.setLayoutMargins(0, null, 12f.getDp2PxInt(), null)
                        setBackgroundResource(R.drawable.shape_cardview_shadow_right)
                    }
                    else -> {
                        layoutParams.setLayoutMargins(0, null, 0, null)
                        setBackgroundResource(R.drawable.shape_cardview_shadow_center)
                    }
                }
            }

            // Add a margin at the end of the last item.
            binding.marginSpacerEnd.isVisible = holderPos == itemCount - 1

            // A dummy item in the last position is shown as the "more" button.
            val isLastDummy = item is DummyItem && holderPos == itemCount - 1

            binding.itemImg.apply {
                with(item) {
                    // Set item images
                    if (isLastDummy.not()) {
                        strokeWidth = AppsUtils.res.getDimension(R.dimen.img_border)
                        setPadding(0)
                        load(img_url) {
                            placeholder(R.color.background_gray)
                            crossfade(true)
                            size(carouselItemSize)
                        }
                        setOnCleanClickListener {
                            itemClickListener(this@apply, trendTitle, item)
                        }
                        // The transition name comes from the image view's hash, so it belongs to
                        // the view rather than to the item and stays the same when the holder is
                        // recycled.
                        transitionName = this@apply.hashCode().toString()
                    } else {
                        // This cast cannot fail because isLastDummy is true only for a DummyItem.
                        val link_url = (this@with as DummyItem).linkMore
                        if (link_url != null) {
                            strokeWidth = 0f
                            // The 25dp padding shrinks the "more" drawable inside the fixed square
                            // and leaves no border.
                            val dp25 = 25f.getDp2PxInt()
                            setPadding(dp25)
                            load(R.drawable.btn_more_round_gray)
                            setOnCleanClickListener {
                                btnMoreClickListener(link_url, trendTitle)
                            }
                        }
                    }
                }
            }

            // Set on-sale label
            binding.layoutTimeSaleObi.apply {
                // The label is visible only when the sale flag is true and an end date exists; any
                // other case hides it.
                if (item.timeSaleInfo?.isPSTimeOnSale == true) {
                    item.timeSaleInfo?.timesaleEndDate?.also { endDate ->
                        binding.textTimeSaleObi.text = endDate.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
                        visible()
                    } ?: gone()
                } else {
                    gone()
                }
            }
            // Set a price
            binding.price.text = item.price.formatCurrencyYen()

            // Set discount rates
            with(item.priceOff) {
                // For example, "30" shows as "30% OFF", while null, "0" or a non-numeric value
                // hides the view.
                if (this != null && isNumeric() && toInt() > 0) {
                    binding.priceOff.text = "%s%% OFF".format(this)
                    binding.priceOff.visible()
                } else {
                    binding.priceOff.gone()
                }
            }

            // Set brands
            with(item.brandName) {
                // The literal text "null" counts as a missing brand; in that case the view is made
                // invisible rather than gone.
                if (this != null && (this == "null").not()) {
                    binding.brand.text = this
                    binding.brand.visible()
                } else {
                    binding.brand.invisible()
                }
            }

            // wish_button
            binding.wishButton.apply {
                // The id is stored on the button before the async lookup. If the holder is
                // recycled and rebound before the lookup finishes, syoId changes and the check on
                // the main thread drops the stale result.
                syoId = item.item_id
                val wishId = syoId
                AppsUtils.ioScope.launch {
                    val wished = isWished(wishId)
                    withContext(Dispatchers.Main) {
                        if (syoId == wishId) setChecked(wished)
                    }
                }
                setOnCleanClickListener {
                    // isChecked is read at click time, so the listener receives the state the
                    // button shows just before it handles the click.
                    wishViewClickListener(item, trendTitle, isChecked)
                }
                // The "more" card has no wish button.
                isVisible = isLastDummy.not()
            }
        }

        /**
         * This is the payload path: only the wish check state is refreshed, and image, price and
         * other views keep what the last full bind set.
         */
        fun updateWishView(bundle: Bundle) {
            if (bundle.containsKey(Diff.KEY_DIFF_ITEM_ID)) {
                bundle.getString(Diff.KEY_DIFF_ITEM_ID)?.also { itemId ->
                    AppsUtils.ioScope.launch {
                        val wished = isWished(itemId)
                        withContext(Dispatchers.Main) {
                            if (binding.wishButton.syoId == itemId) binding.wishButton.setChecked(wished)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        // An empty payload list always leads to a full bind.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is inspected; anything that is not a Bundle, or no payload at
        // all, leads to a full bind of the item.
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            holder.updateWishView(payloads[0] as Bundle)
        } else {
            holder.bind(items[position])
        }
    }

    /**
     * The image is sized once per created holder. The same carouselItemSize is passed to the image
     * load, so the requested size matches the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder = OutlinedCarouselItemBinding.inflate(
        parent.layoutInflater, parent, false
    ).run {
        // Set the size of item images.
        itemImg.apply {
            layoutParams.width = carouselItemSize
            layoutParams.height = carouselItemSize
        }
        CarouselItemHolder(this)
    }

    override fun getItemCount(): Int = items.size

    override fun setItemsDiff(items: List<GridItem>) {
        // The diff is computed against a copy of the current list, which it reads again while
        // dispatching, and updates are dispatched only after the list is replaced, so the adapter
        // already reads the new items when its notify callbacks fire.
        DiffUtil.calculateDiff(Diff(this.items.toList(), items)).also { result ->
            this.items.apply {
                clear()
                addAll(items)
            }
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * A snapshot copy, so later calls to setItemsDiff do not change a list already returned.
     */
    override fun getItemList(): List<GridItem> = items.toList()

    private class Diff(
        private val oldItems: List<GridItem>,
        private val newItems: List<GridItem>
    ): DiffUtil.Callback() {

        companion object {
            const val KEY_DIFF_ITEM_ID = "diffItemId"
        }

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Items are matched by item_id alone, so two items whose ids are both null count as
            // the same item.
            return oldItem.item_id == newItem.item_id
        }

        // Returning false makes DiffUtil treat every matched pair as changed, so getChangePayload
        // runs for each of them and each such holder is rebound or refreshed.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            false

        // A non-null item_id on the same item object yields a Bundle that refreshes only the wish
        // state; a new object or a null item_id falls back to the default payload, so the holder
        // is fully rebound.
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return newItems[newItemPosition].takeIf { it === oldItems[oldItemPosition] }?.item_id?.run {
                bundleOf(KEY_DIFF_ITEM_ID to this)
            } ?: super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
