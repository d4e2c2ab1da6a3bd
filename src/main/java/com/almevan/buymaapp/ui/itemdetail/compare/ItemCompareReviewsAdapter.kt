/*
 * Renders the review comparison as one RecyclerView row holding a column per CompareItem, with the
 * list pulled from presenter.getCompareItems() at each bind. Each column shows reviewAverageRating
 * as stars and text, the review count, the first review's text, and a link that hands the item to
 * view.openReviews. Neighbouring columns are split by a 1dp full-height line.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.databinding.LayoutCompareItemReviewBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer

class ItemCompareReviewsAdapter(
    val view: ItemCompareContract.IView,
    val presenter: ItemCompareContract.IPresenter
) : RecyclerView.Adapter<ItemCompareReviewsAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder =
        CompareHolder(LayoutCompareItemsInRowsBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        presenter.getCompareItems()?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = 1


    inner class CompareHolder(
        private val bindingInRows: LayoutCompareItemsInRowsBinding
    ) : RecyclerView.ViewHolder(bindingInRows.root) {

        fun bind(items: List<CompareItem>) {
            val layoutInRows = bindingInRows.layoutInRows
            // The columns of an earlier bind are removed, so every bind shows the current list.
            layoutInRows.removeAllViews()
            // The child count is 0 after removeAllViews, so only an empty list skips this, leaving
            // no columns.
            if (layoutInRows.childCount < items.size) {
                items.forEachIndexed { index, item ->
                    val itemBinding = LayoutCompareItemReviewBinding.inflate(
                        layoutInRows.layoutInflater, layoutInRows, false
                    )
                    // This is built before the review check, so it is created for every item even
                    // when nothing below is shown.
                    val evalValue = ReviewEvalValueRecognizer(item.reviewAverageRating)
                    // A null or empty reviewList skips all the filling below. The stars, value,
                    // count, text and link then keep their inflated state, but the column and its
                    // separator are still added.
                    item.reviewList?.firstOrNull()?.let { review ->
                        with(itemBinding.reviewEvalImage) {
                            setBackgroundResource(evalValue.starDrawableRsrcId)
                            visible()
                        }
                        with(itemBinding.reviewEvalValue) {
                            text = evalValue.evalValue
                            visible()
                        }
                        with(itemBinding.reviewCount) {
                            // This counts every review in the list, so 12 reviews give "(12件)".
                            // Only the first review's text is shown, so the list's order decides
                            // which review appears.
                            text = "(" + item.reviewList?.size + "件)"
                            visible()
                        }
                        with(itemBinding.reviewDetails) {
                            text = review.review_text
                        }
                        with(itemBinding.linkMoreReviews) {
                            // The click passes the whole CompareItem, not just this review, to
                            // openReviews.
                            setOnCleanClickListener { this@ItemCompareReviewsAdapter.view.openReviews(item) }
                            visible()
                        }
                    }
                    // 区切り線
                    if (index > 0) {
                        // Placed before each column but the first, this line is 1dp wide and
                        // MATCH_PARENT tall, with no bottom margin.
                        val separator = View(itemBinding.root.context).apply {
                            layoutParams = LinearLayout.LayoutParams(1f.getDp2PxInt(), -1)
                            setBackgroundColor(AppsUtils.getExColor(R.color.gray_border))
                        }
                        layoutInRows.addView(separator)
                    }
                    layoutInRows.addView(itemBinding.root)
                }
            }
        }
    }
}
