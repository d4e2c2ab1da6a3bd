/*
 * Binds a fixed list of items for one favorite brand to card views, each showing a square image, a
 * price, an optional discount, a brand name, a time-sale banner and a wish button. Tapping the
 * image first gives that image view to setSourceView and then calls the presenter with the item
 * and its position. The wish button's checked state is read on an IO coroutine and posted back to
 * the view only if the holder still shows the same item. Clicks on the wish button send GA4 events
 * tagged with the WISH_BRAND referrer.
 */
package com.almevan.buymaapp.ui.wish.brandlist

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.databinding.ViewCarouselItemBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.carouselItemSize
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getTimeSaleLabel
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible

import kotlinx.coroutines.launch

class FavBrandNewItemAdapter(
    private val items: List<ItemDetail>, private val presenter: IFavBrandListContract.IPresenter,
    private val setSourceView: (View) -> Unit
) : RecyclerView.Adapter<FavBrandNewItemAdapter.ItemHolder>() {
    /**
     * The image is made a square of carouselItemSize once, when the holder is created, so recycled
     * holders keep that size for every item they bind later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val b = ViewCarouselItemBinding.inflate(parent.layoutInflater, parent, false)
        //cal width and height of item image
        b.itemImg.apply {
            layoutParams.width = carouselItemSize
            layoutParams.height = carouselItemSize
        }
        return ItemHolder(b)

    }

    /**
     * The adapter never copies or changes the list, so the count always matches the list given to
     * the constructor.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items, position)
    }

    inner class ItemHolder(val binding: ViewCarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(items: List<ItemDetail>, position: Int) {
            // The same position is passed on to the presenter when the image is tapped, so it
            // indexes into this list.
            val itemData = items[position]

            binding.itemImg.apply {
                //load img
                this.load(itemData.item_resize_image_url_428) {
                    crossfade(true)
                    placeholder(R.color.background_gray)
                    size(carouselItemSize)
                }

                //click listener
                setOnCleanClickListener {
                    // The source view is handed over before the presenter call, so it is already
                    // set when the detail screen is opened.
                    setSourceView(this)
                    presenter.onShowItemDetailClicked(itemData, position)
                }

                // Set the transitionName to something unique
                transitionName = this.hashCode().toString()
            }

            // The banner shows only when the sale flag is true and an end date exists. Every other
            // case hides it, which also clears a banner left over from a recycled holder.
            if (itemData.timeSaleInfo?.isPSTimeOnSale == true) {
                val dateFormat = "yyyy-MM-dd'T'HH:mm:ssZZ"
                itemData.timeSaleInfo?.timesaleEndDate?.let {
                    binding.textTimeSaleObi.text =
                        it.getTimeSaleLabel(dateFormat)
                    binding.layoutTimeSaleObi.visible()
                } ?: binding.layoutTimeSaleObi.gone()
            } else {
                binding.layoutTimeSaleObi.gone()
            }

            binding.price.text = itemData.tanka.formatCurrencyYen()


            itemData.priceOff?.let {
                // %% prints a literal percent sign, so a priceOff of 30 shows "30% OFF"; a null
                // value hides the label instead.
                binding.priceOff.text = String.format("%s%% OFF", it)
                binding.priceOff.visible()
            } ?: binding.priceOff.gone()

            itemData.brandName?.let {
                // A brand name equal to the text "null" is handled like a missing one, and the
                // label is made invisible.
                val brands = if (it == "null") null else it
                if (brands != null) {
                    binding.brand.text = it
                    binding.brand.visible()
                } else {
                    binding.brand.invisible()
                }
            } ?: binding.brand.invisible()

            // wish button
            binding.wishButton.apply {
                visible()
                syoId = itemData.item_id

                // The id is captured before the lookup starts. A holder rebound to another item
                // while the lookup runs will have a different syoId, so its stale result is
                // dropped.
                val boundId = syoId
                AppsUtils.ioScope.launch {
                    val isWished = boundId.isWished()

                    post { if (syoId == boundId) setChecked(isWished) }
                }

                this.setOnCleanClickListener {
                    // isChecked, as read when the listener runs, picks the event: checked sends
                    // the AddToWishList ecommerce event, and unchecked sends remove_from_wishlist
                    // with the referrer and item id.
                    if (isChecked) {
                        sendGA4Event(
                            EcEventType.AddToWishList,
                            itemData.buildEcEventBlock(
                                EcEventType.findById(
                                    EcEventType.AddToWishList.id,
                                    Referrer.WISH_BRAND.id
                                )
                            )
                        )
                    } else {
                        sendGA4Event("remove_from_wishlist") {
                            setParam("from", Referrer.WISH_BRAND.id)
                            setParam("item_id", syoId)
                        }
                    }
                }
            }
        }
    }
}
