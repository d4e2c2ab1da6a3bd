/*
 * Item decoration that spaces grid cells evenly. With scrollEdge, the first and last rows get the
 * default margin on their outer edges instead of spacing.
 */
package com.almevan.buymaapp.ui.base.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R

class GridItemSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.large_grid_margin),
    private val scrollEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val defaultMargin =
        AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val itemCount = state.itemCount
        val column = position % spanCount // item column
        val row = position / spanCount
        // Index of the last row: 7 items over 3 spans gives 2, and 6 items gives 1.
        val lastRow =
            itemCount / spanCount - if (itemCount % spanCount > 0) 0 else 1
        // Each column takes a share of spacing: with 3 spans and spacing 30, columns 0, 1 and 2
        // get left 30, 20, 10 and right 10, 20, 30, so every gap sums to 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) { // top edge
            outRect.top = if (scrollEdge && row == 0) defaultMargin else spacing
        }
        outRect.bottom = if (scrollEdge && row == lastRow) defaultMargin // item bottom
        else spacing
    }
}
