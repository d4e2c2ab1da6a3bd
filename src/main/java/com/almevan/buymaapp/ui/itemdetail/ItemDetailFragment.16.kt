package com.almevan.buymaapp.ui.itemdetail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.getBuyingScheduleString
import com.almevan.buymaapp.extension.getItemColorDrawable
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.customview.ToggleView
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable,
        AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    private val linkMethod: AlmevanLinkMovementMethod = AlmevanLinkMovementMethod()

    private var binding: ItemDetailFragmentBinding? = null

    private fun displayBuyingScheduleSelection(item: ItemDetails?, sizeId: Int, isSelectable: Boolean) {
        // Find the colour/size entry whose id matches the selected one
        var sizes: Colorsizes.ColorSizesItem? = null
        val allColorsizes = item?.item?.colorsizes?.colorsizes?.values

        if ((item != null) && (allColorsizes != null)) {
            val allSizes = arrayListOf<Colorsizes.ColorSizesItem>()
            allColorsizes.forEach {
                allSizes.addAll(it.values)
            }
            // Sizes from every colour group are flattened into one list, so sizeId is matched
            // across all colours; if ids repeat, the first match wins.
            sizes = allSizes.firstOrNull { it?.id != null &&  it.id == sizeId }
        }

        var colors: Colorsizes.Color? = null
        if (item != null && item.item != null && item.item?.colorsizes != null) {
            val colorsizes = item.item?.colorsizes
            if (colorsizes?.colors != null) {
                // The spec ids on the matched entry are turned into strings here, because the
                // colour and size lists are compared by string id.
                colors = colorsizes.colors?.firstOrNull { it?.id == sizes?.spec_color_id.toString() }
            }

            var sizesItem: Colorsizes.Sizes? = null
            // The colour image, label and schedule are set only when both the colour and the size
            // are found; otherwise the views keep whatever they showed before.
            if (colors != null) {
                if (colorsizes?.sizes != null) {
                    sizesItem = colorsizes.sizes?.firstOrNull { it?.id == sizes?.spec_size_id.toString() }
                }

                if (sizesItem != null) {
                    binding?.detailInfo?.ivColorImage?.let {
                        val d: Drawable? = getItemColorDrawable(colors.color_id, false)
                        Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context).data(d).target(it).build())
                        it.visible()
                    }

                    binding?.detailInfo?.selectedColorSize?.text = "${colors?.color_name} / ${sizesItem.display_name}"

                    binding?.detailInfo?.selectedBuyingSchedule?.apply {
                        item.item?.buying_schedules?.let {
                            // When no schedule exists for sizeId, the text is cleared and the view
                            // hidden, so a schedule from an earlier selection is not left on
                            // screen.
                            val schedule = getBuyingScheduleString(it, sizeId)
                            if (schedule != null) {
                                text = schedule
                                visible()
                            } else {
                                text = ""
                                gone()
                            }
                        } ?: run {
                            text = ""
                            gone()
                        }
                    }
                }
            }
        }

        // These two views follow isSelectable even when no colour or size was matched.
        binding?.detailInfo?.layoutAlertBuyingSchedule?.visibility = if (isSelectable) View.VISIBLE else View.GONE
        binding?.detailInfo?.ivPullDown?.visibility = if (isSelectable) View.VISIBLE else View.GONE
    }

    private fun createReviewInfo(item: ItemDetails?) {
        item?.item_review_info?.let { reviewData ->
            val itemReviews = reviewData.item_reviews
            val relatedReviews = reviewData.related_reviews
            // Both lists must be non-null; if either is null, the review views are left as they
            // are, not hidden.
            if (itemReviews == null || relatedReviews == null) return

            val isRelatedReviewsExists = relatedReviews.isNotEmpty()
            // The item's own reviews take priority. The related reviews get their own layout only
            // when the item has no reviews. Otherwise, if there are any, they are passed on to the
            // review list.
            if (itemReviews.isNotEmpty()) {
                item.item_review_summary?.let {
                    ReviewEvalValueRecognizer(it.average_rating).apply {
                        // The rating text and star image are set only when the recognizer produces
                        // a value.
                        evalValue?.let { value ->
                            binding?.detailInfo?.reviewEvalValue?.text = value
                            binding?.detailInfo?.reviewEvalImage?.setImageResource(starDrawableRsrcId)
                        }
                    }
                }

                binding?.detailInfo?.reviewCountText?.text = "(${itemReviews.count()}件のレビュー)"

                binding?.detailInfo?.layoutReview?.apply {
                    setOnClickChatbotListener {
                        val reviewFragment = if (isRelatedReviewsExists) {
                            ItemDetailReviewFragment.newInstance(item, itemReviews, relatedReviews)
                        } else {
                            ItemDetailReviewFragment.newInstance(item, itemReviews)
                        }
                        mainActivity()?.addFragment(reviewFragment, ItemDetailReviewFragment.TAG)

                        val reviewSummary = item.item_review_summary
                        val reviewCount = itemReviews.count()
                        reviewSummary?.let {
                            // This event is sent only when a summary exists. The GA4 event below
                            // is always sent.
                            sendEventOfFA("item_detail_review_open", Bundle().apply { putString("review_summary", "${it.average_rating} ${reviewCount}件のレビュー") })
                        }

                        sendGA4Event("open_review_list") {
                            setParam("from", Referrer.ITEM_DETAIL.id)
                            setParam("position", "商品詳細_上部")
                        }
                    }
                    visible()
                }
            } else if (isRelatedReviewsExists) {
                binding?.detailInfo?.layoutRelatedReview?.apply {
                    setOnClickChatbotListener {
                        val reviewFragment = ItemDetailReviewFragment.newInstance(item, relatedReviews)
                        mainActivity()?.addFragment(reviewFragment, ItemDetailReviewFragment.TAG)
                        sendEventOfFA("item_detail_review_open", Bundle().apply { putString("review_summary", "関連アイテムのレビュー") })
                    }

                    visible()
                }
            } else {
                // The whole block is hidden only when both lists are empty.
                binding?.detailInfo?.wrapLayoutReviews?.gone()
            }
        }
    }

    private fun createAboutDeal(item: ItemDetails?) {
        val llParent = binding?.detailInfo?.wrapAboutDeal
        val ivImageView = binding?.detailInfo?.aboutDealToggle
        // The instance is not kept; it is created only for its construction.
        ToggleView(llParent, ivImageView)

        val toggleView = binding?.detailInfo?.buyerNotesAboutDeal
        // Precondition: item and its buyer_info must be non-null, or this throws a
        // NullPointerException.
        val notes = item?.buyer_info!!.notes

        // Null or empty notes fall back to a fixed notice. Non-empty notes are HTML-decoded before
        // display.
        toggleView?.text = if ((notes != null) && (notes.isNotEmpty())) notes.decodeHtml() else "BUYMA事務局から：必ず「商品コメント」「色・大きさ」をご確認の上、ご購入ください。"
        toggleView?.setCopyActionMode()
        toggleView?.movementMethod = linkMethod
        binding?.detailInfo?.layoutAboutDeal?.visible()
    }

}
