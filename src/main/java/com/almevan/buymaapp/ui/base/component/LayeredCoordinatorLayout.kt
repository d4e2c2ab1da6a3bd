/*
 * Lets a CoordinatorLayout handle nested scrolls from its descendants while also passing them up
 * to its own parent as a nested scrolling child, through a NestedScrollingChildHelper built on
 * first use. The constructor reads the ids of an AppBarLayout and a RecyclerView from XML.
 * onStartNestedScroll uses them to accept a scroll only while the bar is partly collapsed or the
 * list's last item is not fully shown. Pre-scrolls offer the parent half of dy first, and start,
 * scroll and stop calls are forwarded so the parent sees a whole sequence.
 */
package com.almevan.buymaapp.ui.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.google.android.material.appbar.AppBarLayout

class LayeredCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {

    private lateinit var mScrollingChildHelper: NestedScrollingChildHelper
    private var appBarLayoutId: Int = 0
    private var scrollingViewId: Int = 0

    init {
        context
            .obtainStyledAttributes(
                attrs,
                R.styleable.LayeredCoordinatorLayout,
                0,
                0)
            .apply {
                appBarLayoutId = getResourceId(
                    R.styleable.LayeredCoordinatorLayout_appBarLayoutId,
                    0)
                scrollingViewId = getResourceId(
                    R.styleable.LayeredCoordinatorLayout_scrollingViewId,
                    0)
                recycle()
            }

        // Both attributes are required; a missing one reads as 0 and construction fails.
        if (setOf(appBarLayoutId, scrollingViewId).contains(0)) {
            throw IllegalStateException()
        }
    }

    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
        ): Boolean {
        // Starts the outer chain on the vertical axis whatever axes were passed. The result of
        // super is ignored, so only wantHeaderToScroll decides acceptance.
        getScrollingChildHelper()?.startNestedScroll(SCROLL_AXIS_VERTICAL, type)
        super.onStartNestedScroll(child, target, axes, type)
        return wantHeaderToScroll()
    }

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
        ) {
        // Offers the parent half the distance. For dy = 40 the parent sees 20; if it consumed any
        // vertical part, super also gets only 20, otherwise super gets all 40.
        getScrollingChildHelper()?.dispatchNestedPreScroll(
            dx,
            (dy / 2),
            consumed,
            null)
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        } else {
            super.onNestedPreScroll(target, dx, dy / 2, consumed, type)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        getScrollingChildHelper()?.stopNestedScroll()
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int
        ) {
        getScrollingChildHelper()?.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            null)
        super.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type)
    }

    private fun wantHeaderToScroll(): Boolean {
        val appBar = findViewById<AppBarLayout>(appBarLayoutId)
        val scrollingView = findViewById<RecyclerView>(scrollingViewId)
        // A negative top means the app bar is already partly collapsed.
        return if (appBar.top < 0) {
            true
        } else {
            with(scrollingView) {
                if (childCount == 0) {
                    false
                } else {
                    lastItemHidden(scrollingView)
                }
            }
        }
    }

    /**
     * With 10 items, index 6 as the last fully visible item gives 7 < 10, so it is hidden; index 9
     * gives 10 < 10, so it is not. This needs a LinearLayoutManager, and no adapter gives false.
     */
    private fun lastItemHidden(recyclerView: RecyclerView): Boolean {
        return recyclerView.adapter?.run {
            val lastItem = itemCount
            (recyclerView.layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()
                .plus(1)
                .compareTo(lastItem) < 0
        } ?: false
    }

    private fun getScrollingChildHelper(): NestedScrollingChildHelper? {
        // Built on first use with nested scrolling enabled, so the return is never null.
        if (!this::mScrollingChildHelper.isInitialized) {
            mScrollingChildHelper = NestedScrollingChildHelper(
                this).apply { isNestedScrollingEnabled = true }
        }
        return mScrollingChildHelper
    }
}
