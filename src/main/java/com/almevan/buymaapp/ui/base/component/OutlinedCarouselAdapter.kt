/*
 * Feeds a horizontal RecyclerView carousel of GridItem cards, binding each card's image, time-sale
 * band, price, discount, brand and wish toggle. A full bind picks the edge margins and shadow from
 * the holder's position, and turns a DummyItem with a more-link in the last slot into a button.
 * setItemsDiff swaps the list through DiffUtil. Contents never compare equal, so every kept item
 * is re-dispatched as a change, and its Bundle payload with the item id routes it to
 * updateWishView, which refreshes only the wish state. Wish state is read on the IO scope and
 * applied on the main thread.
 */
package com.almevan.buymaapp.ui.base.component

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.OutlinedCarouselItemBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getTimeSaleLabel
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.carouselItemSize
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * items is owned by the adapter and rewritten in place by setItemsDiff. fg is held weakly, so the
 * more button does nothing once the fragment is collected.
 */
class OutlinedCarouselAdapter(
    private val items: MutableList<GridItem> = mutableListOf(),
    private val fg: WeakReference<Fragment>,
    private val itemClickListener: (View?, GridItem?) -> Unit,
    private val wishViewClickListener: (GridItem, Boolean) -> Unit
) : RecyclerView.Adapter<OutlinedCarouselAdapter.CarouselItemHolder>(), ItemDiffCallback {

    inner class CarouselItemHolder(
        val binding: OutlinedCarouselItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GridItem) {
            // The when branches are checked in order. With a single item, pos 0 takes the
            // left-edge branch, yet the end spacer below still shows because 0 == itemCount - 1.
            val pos = layoutPosition
            val margin12dp = 12f.getDp2PxInt()
            when (pos) {
                0 -> {
                    with(binding.root) {
                        layoutParams.setLayoutMargins(left = margin12dp, right = 0)
                        setBackgroundResource(R.drawable.shape_cardview_shadow_left)
                    }
                }
                // Reached only for the last slot when there are at least two items.
                itemCount - 1 -> {
                    with(binding.root) {
                        layoutParams.setLayoutMargins(left = 0, right = margin12dp)
                        setBackgroundResource(R.drawable.shape_cardview_shadow_right)
                    }
                }
                else -> {
                    with(binding.root) {
                        layoutParams.setLayoutMargins(left = 0, right = 0)
                        setBackgroundResource(R.drawable.shape_cardview_shadow_center)
                    }
                }
            }
            // add space at last
            with(binding) {
                marginSpacerEnd.visibility = if (pos == itemCount - 1) View.VISIBLE else View.GONE

                // Only a DummyItem with a more-link in the last slot becomes the "more" button.
                // Any other DummyItem is drawn as a normal product.
                val isMoreItem = (item as? DummyItem)?.linkMore != null && pos == itemCount - 1
                // item image, or the "more" web link
                itemImg.apply {
                    if(!isMoreItem) {
                        // Normal cards get the border stroke and no padding back, because a
                        // recycled holder may have last shown the more button.
                        strokeWidth = AppsUtils.getRes().getDimension(R.dimen.img_border)
                        setPadding(0, 0, 0, 0)
                        load(item.img_url) {
                            placeholder(R.color.background_gray)
                            crossfade(true)
                            size(carouselItemSize)
                        }
                        setOnCleanClickListener {
                            itemClickListener.invoke(itemImg, item)
                        }
                        // Inside apply, hashCode() belongs to the image view, so the transition
                        // name is tied to the view instance, not to the item.
                        transitionName = hashCode().toString()
                    }else {
                        // More item
                        val webLink = (item as DummyItem).linkMore
                        // isMoreItem already proved linkMore non-null, so this block always runs
                        // here.
                        webLink?.also { webLink ->
                            strokeWidth = 0f
                            // Pads the image by 25dp on each side and drops the stroke, so the
                            // round more icon sits small inside the card.
                            with(25f.getDp2PxInt()) {
                                this@apply.setPadding(this, this, this, this)
                            }
                            load(R.drawable.btn_more_round_gray)
                            setOnCleanClickListener {
                                // Links starting with "/r/" open in-app as a
                                // SearchItemListFragment, and every other link goes to
                                // openWebLinker. Both do nothing if the fragment or its activity
                                // is gone.
                                if (webLink.startsWith("/r/")) {
                                    fg.get()?.activity?.addFragment(
                                        fragment = SearchItemListFragment.createInstance(
                                            webLink,
                                            "WebLink"
                                        ),
                                        tag = SearchItemListFragment.TAG
                                    )
                                } else {
                                    fg.get()?.activity?.openWebLinker(url = webLink)
                                }
                                // Passing a null item tells the listener the more button was
                                // tapped rather than a product.
                                itemClickListener.invoke(itemImg, null)
                            }
                        }
                    }
                }

                // timesale
                layoutTimeSaleObi.apply {
                    // The band shows only when the item is on sale and has an end date. An on-sale
                    // item without a date still hides it.
                    if (item.timeSaleInfo?.isPSTimeOnSale == true) {
                        item.timeSaleInfo?.timesaleEndDate?.also { sDate ->
                            textTimeSaleObi.text = sDate.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
                            layoutTimeSaleObi.visible()
                        } ?: layoutTimeSaleObi.gone()
                    } else {
                        layoutTimeSaleObi.gone()
                    }
                }

                // price
                price.text = item.price.formatCurrencyYen()

                // price off
                item.priceOff?.let {
                    // A priceOff of "15" shows "15% OFF". "0", a negative value or text that fails
                    // isNumeric hides the label.
                    if (it.isNumeric() && it.toInt() > 0) {
                        priceOff.text = "$it% OFF"
                        priceOff.visible()
                    } else {
                        priceOff.gone()
                    }
                } ?: priceOff.gone()

                // brand
                item.brandName?.let {
                    // The literal text "null" counts as no brand. invisible keeps the row's space,
                    // so card heights stay equal.
                    val brandName = if (it == "null") null else it
                    brandName?.also {
                        brand.text = brandName
                        brand.visible()
                    } ?: brand.invisible()
                } ?: brand.invisible()

                // wish
                wishButton.apply {
                    visibility = if (isMoreItem) View.GONE else View.VISIBLE
                    // syoId records which item this button now shows. The lookup checks it again
                    // on the main thread and drops the result if the holder was rebound to another
                    // item in the meantime.
                    syoId = item.item_id
                    val requestedId = syoId
                    AppsUtils.getIoScope().launch {
                        val wished = requestedId.isWished()
                        withContext(Dispatchers.Main) {
                            if (syoId == requestedId) setChecked(wished)
                        }
                    }
                    // Sends the checked state at tap time along with the item, leaving any
                    // toggling to the listener.
                    setOnCleanClickListener {
                        wishViewClickListener.invoke(
                            item, isChecked
                        )
                    }
                }
            }
        }

        fun updateWishView(bundle: Bundle) {
            // Acts only on payloads from Diff.getChangePayload. Other bundles leave the view
            // untouched.
            bundle.containsKey(Diff.KEY_DIFF_ITEM_ID).takeIf { it }?.also {
                bundle.getString(Diff.KEY_DIFF_ITEM_ID)?.also { itemId ->
                    AppsUtils.getIoScope().launch {
                        val wished = itemId.isWished()
                        withContext(Dispatchers.Main) {
                            binding.wishButton.setChecked(wished)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CarouselItemHolder {
        // The image is sized to carouselItemSize in both directions, the same size bind asks coil
        // to load.
        return CarouselItemHolder(
            binding = OutlinedCarouselItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        ).apply {
            with(binding) {
                itemImg.layoutParams.apply {
                    width = carouselItemSize
                    height = carouselItemSize
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        // A bind without payloads always takes the full bind path.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: CarouselItemHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is checked. A Bundle means a wish-only refresh, and anything else
        // falls through to a full bind.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload is Bundle) {
                holder.updateWishView(bundle = payload)
                return
            }
        }
        val item = items[position]
        holder.bind(item)
    }

    override fun setItemsDiff(items: List<GridItem>) {
        // Diff keeps a reference to this.items. calculateDiff runs before the list is cleared, so
        // the old contents are read intact, and the list is refilled before dispatchUpdatesTo so
        // rebinding reads the new items.
        val diffCallback = Diff(this.items, items)
        DiffUtil.calculateDiff(diffCallback).apply {
            this@OutlinedCarouselAdapter.items.clear()
            this@OutlinedCarouselAdapter.items.addAll(items)
            dispatchUpdatesTo(this@OutlinedCarouselAdapter)
        }
    }

    override fun getItemList(): List<GridItem> {
        // Returns a copy, so callers can't change the adapter's list without going through
        // setItemsDiff.
        return items.toList()
    }

    // For RecyclerView DiffUtil(keep its position) -----------------------------------------------
    private class Diff(oldItems: List<GridItem>, newItems: List<GridItem>) :
        DiffUtil.Callback() {
        private val oldItems: List<GridItem>
        private val newItems: List<GridItem>

        companion object {
            // Bundle key that carries the new item's id from getChangePayload to updateWishView.
            const val KEY_DIFF_ITEM_ID = "diffItemId"
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            // Items match by item_id alone, so two items that both have a null id also count as
            // the same.
            return old.item_id == new.item_id
        }

        override fun getChangePayload(
            oldItemPosition: Int, newItemPosition: Int
        ): Any? {
            // Items with an id get a Bundle payload. For a null id the default payload is used,
            // which leads to a full bind.
            return newItems[newItemPosition].item_id?.let {
                bundleOf(Pair(KEY_DIFF_ITEM_ID, it))
            } ?: super.getChangePayload(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Always false, so every matched item is reported as changed and asks for a payload,
            // which keeps the wish state in step.
            return false
        }

        init {
            this.oldItems = oldItems
            this.newItems = newItems
        }
    }
    // For RecyclerView DiffUtil(keep its position) -----------------------------------------------
}
