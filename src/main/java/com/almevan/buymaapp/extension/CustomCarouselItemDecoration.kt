package com.almevan.buymaapp.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import kotlin.math.ceil

/**
 * Spaces carousel items. When itemWidth and visibleItemCount are both positive, the gap is derived
 * so that the given count fits the screen; otherwise spacer is used as the gap.
 */
class CustomCarouselItemDecoration(
    val itemSize: Int = 0,
    val itemWidth: Int = 0,
    val visibleItemCount: Float = 0f,
    val spacer: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
) : RecyclerView.ItemDecoration() {

    private val sideMargin =
        AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
    var spacerOffset = 0
        private set

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) = if (itemSize <= 0){
        parent.adapter?.run {
            getItemOffsetExt(parent , view , outRect , itemCount)
        } ?: Unit
    } else {
        getItemOffsetExt(parent , view , outRect , itemSize)
    }

    private fun getItemOffsetExt(
        parent: RecyclerView,
        view: View,
        outRect: Rect,
        itemSize: Int
    ) {
        val itemCount = itemSize
        val itemWidth = itemWidth
        val visibleItemCount = visibleItemCount

        // Set the margin only if the item width based decoration is applied
        // else set the margin as custom spacing if any
        spacerOffset = if (itemWidth > 0 && visibleItemCount > 0) {
            // Calculate the cumulative of inter-item spaces
            val (cumulativeOffsets, gapItemCount) =
                if (ceil(visibleItemCount) != visibleItemCount) { // Fractional

                    // To consider the scroll margin  in inter-item space when the visible
                    // items count is fractional
                    (screenWidth - sideMargin - visibleItemCount * itemWidth)
                        .let { it to visibleItemCount.toInt() }
                    // To show a part of next item when visibleItemCount is a fraction

                } else { // whole

                    // To consider the scroll margin  in inter-item space when the visible
                    // items count is a whole number
                    (screenWidth - 2 * sideMargin - visibleItemCount * itemWidth)
                        .let { it to visibleItemCount.toInt() - 1 }
                }

            // Generate the offset per inter-item spacing
            if (gapItemCount > 0) cumulativeOffsets.toInt() / gapItemCount
            else spacer
        } else {
            spacer
        }

        // Each side gets half the gap, so two neighbours add up to one full gap. An odd gap loses
        // 1px.
        val offset = spacerOffset / 2
        when (val itemPosition = parent.getChildAdapterPosition(view)) {
            // With a single item, this branch wins, so the right side gets offset, not sideMargin.
            0 -> { // First Item
                outRect.left = sideMargin
                outRect.right = offset
            }
            itemCount - 1 -> { // Last Item
                outRect.left = offset
                outRect.right = sideMargin
            }
            else -> { // Center Items
                outRect.left = offset
                outRect.right = offset
            }
        }
    }
}
