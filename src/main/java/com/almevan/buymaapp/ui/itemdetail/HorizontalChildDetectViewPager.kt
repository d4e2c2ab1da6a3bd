/*
 * A ViewPager that, from its second page on, leaves a touch to a ps_new_item_list child when the
 * touch's raw y falls inside that child's vertical band and the child can still scroll both left
 * and right. That way the list gets the horizontal drag instead of a page change.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.locationInWindow

class HorizontalChildDetectViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private val recyclerViews = mutableListOf<View>()

    // Leaves the touch to a child list under the finger that can still scroll both ways
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (currentItem >= 1 && ev != null) {
            // The list is rebuilt on every intercepted event by walking the whole hierarchy, so
            // lists added later are found.
            recyclerViews.clear()
            findRecyclerView(this)
            recyclerViews.forEach {
                val location = it.locationInWindow()
                val y = location.second.toInt()
                val bottom = y + it.height
                val rawY = ev.rawY.toInt()
                // Only the vertical band is tested and x is ignored. A list at either scroll end
                // does not qualify, so swipes there can change page.
                if (y <= rawY && rawY <= bottom) {
                    if (it.canScrollHorizontally(1) && it.canScrollHorizontally(-1)) {
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun findRecyclerView(viewGroup: ViewGroup) {
        (0 until viewGroup.childCount).forEach { position ->
            val childView = viewGroup.getChildAt(position)
            // Matching views are collected without descending into them.
            if (childView.id == R.id.ps_new_item_list) {
                recyclerViews.add(childView)
            } else if (childView is ViewGroup) {
                findRecyclerView(childView)
            }
        }
    }
}
