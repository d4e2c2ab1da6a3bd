/*
 * Shows a list of reviews in a RecyclerView, where each row is either a review of the current item
 * or a review attached to a related item, picked by the review's getType() value. Both row kinds
 * inflate the same ItemReviewBinding layout, and the holder fills the shared fields then shows or
 * hides the related-item block. Each row gets a horizontal image strip whose clicks go to the
 * caller's imageClickListener. Tapping a related row opens that item's detail screen with a
 * shared-element animation and sends an analytics event, but only when the hosting fragment is an
 * AnimationSourceFragment.
 */
package com.almevan.buymaapp.ui.itemdetail.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.RelatedReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.Review
import com.almevan.buymaapp.databinding.ItemReviewBinding
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.itemdetail.preview.UserPreviewAdapter

@Suppress("DEPRECATION")
class ReviewsListAdapter(private val fg: Fragment,
                         private val list: List<Review>,
                         private val imageClickListener: ((List<String>, View, Int) -> Unit)): RecyclerView.Adapter<ReviewsListAdapter.ReviewsHolder>() {

    /**
     * View type codes that getItemViewType returns; getType() on each Review is expected to give
     * one of these two values.
     */
    companion object {
        const val TYPE_ITEM = 100
        const val TYPE_RELATED = 200
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].getType()
    }

    /**
     * Both view types use the same layout, so viewType is ignored here and bind() decides what to
     * show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ReviewsHolder(ItemReviewBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: ReviewsHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Inner so the holder can read the adapter's list, fragment and image listener directly.
     */
    inner class ReviewsHolder(private val binding: ItemReviewBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The casts depend on getType() matching the review's subclass; a value that is
            // neither code binds no content, though the delimiter and header below are still set.
            when(getItemViewType(position)) {
                TYPE_ITEM -> bind(list[position] as ItemReviews, position)
                TYPE_RELATED -> bind(list[position] as RelatedReviews, position)
            }

            // INVISIBLE rather than GONE keeps the delimiter's space on the first row while hiding
            // the line.
            binding.reviewDelimiter.setVisibility(if (position == 0) View.INVISIBLE else View.VISIBLE)
            // The related-items header is shown only above the first related review
            binding.titleRelatedItems.setVisibility(when(position)  {
                // indexOfFirst returns -1 when the list has no related review, which matches no
                // position, so the header stays hidden. For [item, item, related, related] the
                // header shows only at position 2.
                list.indexOfFirst { it.getType() == TYPE_RELATED } -> {
                    View.VISIBLE
                }
                else -> View.GONE
            })
        }

        private fun bind(review: ItemReviews, position: Int) {
            binding.nickname.text = "${review.nickname}さん"
            binding.reviewDate.text = review.getReviewDate()
            // Holders are recycled, so the stars and rating text are cleared first; otherwise a
            // review with a null rating would keep the previous row's values.
            binding.ratingImg.setImageDrawable(null)
            binding.rating.text = ""
            review.rating?.let {
                ReviewEvalValueRecognizer(it.toFloat()).let {
                    binding.ratingImg.setImageResource(it.starDrawableRsrcId)
                }
                binding.rating.text = it.toString()
            }
            binding.reviewImages.apply {
                val images = review.images
                if (images != null && images.isNotEmpty()) {
                    // A new preview adapter is made on every bind and is given this row's
                    // position, which is passed along with the click listener.
                    adapter = UserPreviewAdapter(images, position, imageClickListener)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    visible()
                } else {
                    gone()
                }
            }
            binding.colorSizeText.text = review.color_size
            // Groups are hidden whenever their text fails isValid(), while the size-feeling group
            // checks only for null.
            binding.colorSizeGroup.visibility = if (review.color_size.isValid()) View.VISIBLE else View.GONE
            binding.sizeFeelingText.text = review.size_feeling_text
            binding.sizeFeelingGroup.visibility = if (review.size_feeling_text != null) View.VISIBLE else View.GONE

            binding.impressionText.text = review.review_text?.trim()
            binding.impressionGroup.visibility = if (review.review_text.isValid()) View.VISIBLE else View.GONE

            // Hides the related-item block that a recycled related row may have left visible.
            binding.layoutTypeRelated.gone()
        }

        private fun bind(related: RelatedReviews, position: Int) {
            with(binding) {
                relatedItemImage.load(related.image)
                // Name, id and position are joined so each row's transition name differs; "Bag",
                // 12 and position 3 give "Bag123". A null id is joined as the text "null".
                relatedItemImage.setTransitionName(related.item_name + related.item_id + position)
                relatedItemTitle.text = related.item_name
                relatedItemPrice.text = related.price.formatCurrencyYen()
                // The listener is set again on each bind so it captures this row's related review.
                layoutTypeRelated.setOnCleanClickListener {
                    if (fg is AnimationSourceFragment) {
                        // Only image, id, title and price are taken from the related review; the
                        // other GridItem fields are left null or false for the detail screen.
                        createItemDetailFragmentWithAnimation(fg, relatedItemImage, object: GridItem {
                            override var img_url: String? = related.image
                            override var item_id: String? = related.item_id?.toString()
                            override var title: String? = related.item_name
                            override var price: Int? = related.price
                            override var priceOff: String? = null
                            override var priceKbn: String? = null
                            override var brandName: String? = null
                            override var referencePrice: String? = null
                            override var timeSaleInfo: GridItem.TimeSaleInfo? = null
                            override var category: String? = null
                            override var favChecked: Boolean = false
                        })
                        // The event is sent only when item_id is non-null, after the detail screen
                        // has been requested.
                        related.item_id?.toString()?.let { id -> sendEventOfFA("review_list_related_item", Bundle().apply { putString("item_id", id) }) }
                    }
                }
                nickname.text = "${related.nickname}さん"
                reviewDate.text = related.getReviewDate()
                ratingImg.setImageDrawable(null)
                rating.text = ""
                related.rating?.let {
                    ReviewEvalValueRecognizer(it.toFloat()).let {
                        ratingImg.setImageResource(it.starDrawableRsrcId)
                    }
                    rating.text = it.toString()
                }
                reviewImages.apply {
                    val images = related.review_images
                    if (images != null && images.isNotEmpty()) {
                        adapter = UserPreviewAdapter(images, position, imageClickListener)
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        visible()
                    } else {
                        gone()
                    }
                }
                colorSizeText.text = related.color_size
                colorSizeGroup.visibility = if (related.color_size.isValid()) View.VISIBLE else View.GONE
                sizeFeelingText.text = related.size_feeling_text
                sizeFeelingGroup.visibility = if (related.size_feeling_text != null) View.VISIBLE else View.GONE

                impressionText.text = related.review_text?.trim()
                impressionGroup.visibility = if (related.review_text.isValid()) View.VISIBLE else View.GONE

                // Counterpart of the gone() call in the item-review bind, so a recycled item row
                // shows the related block again.
                layoutTypeRelated.visible()
            }
        }
    }
}
