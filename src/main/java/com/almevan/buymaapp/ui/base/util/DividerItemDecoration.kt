/*
 * A RecyclerView decoration that reserves room after each row in getItemOffsets and paints the
 * divider in that room in onDraw. Both methods ask hasDivider, so the space and the drawing always
 * agree. The divider can be left out after the adapter's final row. With no drawable at all, rows
 * get no offset and nothing is painted.
 */
package com.almevan.buymaapp.ui.base.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between list rows. Unlike androidx's DividerItemDecoration, the divider after
 * the last row can be left out (showLastDivider = false).
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * The theme's listDivider drawable. It can be null, which turns the decoration off until
     * setDrawable is called.
     */
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items and showLastDivider false, positions 0 to 3 get a divider and 4 does not. A
        // child with NO_POSITION never gets one.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || !hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            // The room below a vertical row equals the divider's height; a horizontal row gets it
            // on the right instead.
            outRect.set(0, 0, 0, d.intrinsicHeight)
        } else {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation makes the divider move with a row while it is animated.
                val bottom = bounds.bottom + Math.round(child.translationY)
                d.setBounds(parent.paddingLeft, bottom - d.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                d.setBounds(right - d.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
