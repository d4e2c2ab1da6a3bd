/*
 * Shows a fixed list of items as square carousel cells with an image, an optional time-sale band,
 * a price, an optional discount, a brand and a wish button. Tapping the image first passes the
 * image view to setSourceView and then asks the presenter to open the item. The wish state is
 * looked up on a background scope and applied on the main thread, and only if the recycled holder
 * still shows the same item.
 */
package com.almevan.buymaapp.ui.wish.followingps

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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PsNewItemAdapter(
    private val items: List<ItemDetail>,
    private val presenter: IFollowingPsContract.IPresenter,
    private val setSourceView: (View) -> Unit
) : RecyclerView.Adapter<PsNewItemAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ViewCarouselItemBinding.inflate(parent.layoutInflater, parent, false)
        // Setting both sides to carouselItemSize when the holder is created makes every cell the
        // same square, whatever the image's own aspect ratio.
        binding.itemImg.layoutParams.width = carouselItemSize
        binding.itemImg.layoutParams.height = carouselItemSize
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ViewCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemDetail) {
            binding.itemImg.load(item.item_resize_image_url_428) {
                crossfade(true)
                placeholder(R.color.background_gray)
                size(carouselItemSize)
            }
            binding.itemImg.setOnCleanClickListener {
                setSourceView(binding.itemImg)
                presenter.onShowItemDetailClicked(item)
            }
            // The view's hash code gives each image view its own transition name, so the view
            // handed to setSourceView can be told apart from the other cells.
            binding.itemImg.transitionName = binding.itemImg.hashCode().toString()
            // A missing timeSaleInfo or a null flag counts as not on sale.
            val isTimeSale = item.timeSaleInfo?.isPSTimeOnSale ?: false
            if (isTimeSale) {
                // The band is hidden first and shown again only when an end date exists, so a sale
                // with no end date shows no band.
                binding.layoutTimeSaleObi.gone()
                item.timeSaleInfo?.timesaleEndDate?.let {
                    binding.textTimeSaleObi.text =
                        it.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
                    binding.layoutTimeSaleObi.visible()
                }
            } else {
                binding.layoutTimeSaleObi.gone()
            }
            binding.price.text = item.tanka.formatCurrencyYen()
            item.priceOff?.let {
                // The doubled percent sign prints a literal percent, so a priceOff of 20 reads
                // "20% OFF".
                binding.priceOff.text = String.format("%s%% OFF", it)
                binding.priceOff.visible()
            } ?: run {
                binding.priceOff.gone()
            }
            item.brandName?.let { name ->
                val brandName = if (name == "null") null else name
                brandName?.let {
                    binding.brand.text = it
                    binding.brand.visible()
                } ?: run {
                    binding.brand.invisible()
                }
            } ?: run {
                binding.brand.invisible()
            }
            binding.wishButton.run {
                visible()
                syoId = item.item_id
                // The id is captured before the background lookup. If the holder is rebound from
                // item A to item B before the lookup ends, syoId no longer matches, and A's result
                // is dropped instead of checking B's button.
                val boundId = syoId
                AppsUtils.ioScope.launch {
                    val wished = isWished(boundId)
                    withContext(Dispatchers.Main) {
                        if (syoId == boundId) setChecked(wished)
                    }
                }
                this.setOnCleanClickListener {
                    // isChecked is read when the tap happens: if checked, an add-to-wishlist event
                    // is sent, otherwise a removal event with the item id.
                    if (isChecked) {
                        sendGA4Event(
                            EcEventType.AddToWishList,
                            item.buildEcEventBlock(
                                EcEventType.findById(
                                    EcEventType.AddToWishList.id,
                                    Referrer.WISH_PS.id
                                )
                            )
                        )
                    } else {
                        sendGA4Event("remove_from_wishlist") {
                            setParam("from", Referrer.WISH_PS.id)
                            setParam("item_id", syoId)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items[position])
    }

}
