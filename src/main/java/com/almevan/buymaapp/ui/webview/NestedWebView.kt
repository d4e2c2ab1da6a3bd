package com.almevan.buymaapp.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView

/**
 * A WebView that takes part in nested scrolling, so a collapsing parent (such as the toolbar in a
 * CoordinatorLayout) scrolls together with the page. Vertical drags are offered to the parent
 * before and after the page scrolls, and flings likewise.
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private var lastY = 0
    private var nestedOffsetY = 0
    private var velocityTracker: VelocityTracker? = null
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isNestedScrollingEnabled) return super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        // Velocity is tracked in coordinates that ignore this view's own movement with the parent.
        val tracked = MotionEvent.obtain(ev).apply { offsetLocation(0f, nestedOffsetY.toFloat()) }
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(tracked)
        tracked.recycle()
        val y = ev.y.toInt()
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                var dy = lastY - y
                scrollOffset[1] = 0
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1]
                    nestedOffsetY += scrollOffset[1]
                }
                lastY = y - scrollOffset[1]
                // The page takes the rest while it can scroll that way; what is left goes back to
                // the parent.
                val unconsumed = if (dy != 0 && !canScrollVertically(dy)) dy else 0
                scrollOffset[1] = 0
                if (dispatchNestedScroll(0, dy - unconsumed, 0, unconsumed, scrollOffset)) {
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
                super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                tracker.computeCurrentVelocity(1000, maxFlingVelocity)
                val velocityY = -tracker.yVelocity
                if (!dispatchNestedPreFling(0f, velocityY)) {
                    dispatchNestedFling(0f, velocityY, canScrollVertically(if (velocityY > 0) 1 else -1))
                }
                endDrag()
                super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL -> {
                endDrag()
                super.onTouchEvent(ev)
            }
            else -> super.onTouchEvent(ev)
        }
    }

    private fun endDrag() {
        stopNestedScroll()
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
