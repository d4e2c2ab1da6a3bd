/*
 * Base list scroll listener that reports up and down scrolling and asks for more data near the end
 * of the list, while subclasses supply the three callbacks. Direction comes from the first child's
 * top offset, compared with the values stored on the previous onScroll call.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import kotlin.math.abs

abstract class ScrollDetectionListener(private var visibleThreshold: Int) : OnScrollListener {
    private var previousTop = 0
    private var previousFirstVisibleItem = 0
    abstract fun onUpScrolling()
    abstract fun onDownScrolling()
    abstract fun onLoadMore()
    /**
     * Set once a touch scroll starts, so onScroll calls that come before any user drag never
     * trigger onLoadMore.
     */
    private var isUserScroll = false
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            isUserScroll = true
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        onDetectScroll(view, firstVisibleItem)
        // Example: first 10, visible 5, threshold 5, total 20 gives 20 >= 20, so onLoadMore runs,
        // and it runs again on each later callback that meets the same condition.
        if (firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount && isUserScroll) {
            onLoadMore()
        }
    }

    private fun onDetectScroll(view: AbsListView, firstVisibleItem: Int) {
        val child = view.getChildAt(0)
        val top = child?.top ?: 0
        // Offsets are compared only while the same item stays first, because the top of a
        // different first child cannot be compared with the old one.
        if (firstVisibleItem == previousFirstVisibleItem) {
            if (top > previousTop) {
                //5px以下の移動は無視する
                if (abs(previousTop - top) > 5) {
                    onUpScrolling()
                }
            } else if (top < previousTop) {
                onDownScrolling()
            }
        }
        previousTop = top
        previousFirstVisibleItem = firstVisibleItem
    }
}
