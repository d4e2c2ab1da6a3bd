package com.almevan.buymaapp.ui.itemdetail.customview

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import com.almevan.buymaapp.R
import com.commit451.elasticdragdismisslayout.ElasticDragDismissListener
import kotlin.math.min

/**
 * Drag-to-dismiss for a layout whose scrolling child is pulled down past its top. The layout
 * follows the pull, damped by dragElasticity; releasing it past dragDismissDistance (or
 * dragDismissFraction of the layout's height) reports onDragDismissed, otherwise it springs back.
 * Upward drags are never taken.
 */
class DownDragDismissDelegate(private val view: View) {

    private var dragDismissDistance = Float.MAX_VALUE
    private var dragDismissFraction = -1f
    private var dragElasticity = 0.8f

    /** Pixels pulled down so far, 0 when not dragged. */
    private var totalDrag = 0f
    private val listeners = mutableListOf<ElasticDragDismissListener>()

    fun init(context: Context, array: TypedArray) {
        dragDismissDistance = array.getDimension(
            R.styleable.DragDismissLayout_dragDismissDistance,
            DEFAULT_DISMISS_DISTANCE_DP * context.resources.displayMetrics.density
        )
        dragDismissFraction = array.getFloat(R.styleable.DragDismissLayout_dragDismissFraction, dragDismissFraction)
        dragElasticity = array.getFloat(R.styleable.DragDismissLayout_dragElasticity, dragElasticity)
    }

    fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        axes and View.SCROLL_AXIS_VERTICAL != 0

    fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // While the layout is pulled down, scrolling up first takes the pull back.
        if (totalDrag > 0f && dy > 0) {
            val taken = min(dy.toFloat(), totalDrag)
            drag(-taken)
            consumed[1] = taken.toInt()
        }
    }

    fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // A negative unconsumed dy is a pull past the top of the scrolling child.
        if (dyUnconsumed < 0) drag(-dyUnconsumed.toFloat())
    }

    fun onStopNestedScroll(child: View) {
        if (totalDrag <= 0f) return
        if (totalDrag >= dragDismissDistance) {
            listeners.toList().forEach { it.onDragDismissed() }
        } else {
            backDrag()
        }
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (dragDismissFraction > 0f) dragDismissDistance = h * dragDismissFraction
    }

    /** Springs the layout back to its place. */
    fun backDrag() {
        totalDrag = 0f
        view.animate().translationY(0f).setDuration(200L).start()
        dispatchDrag(0f, 0f, 0f, 0f)
    }

    fun addListener(listener: ElasticDragDismissListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ElasticDragDismissListener) {
        listeners.remove(listener)
    }

    private fun drag(pixels: Float) {
        totalDrag = (totalDrag + pixels).coerceAtLeast(0f)
        val rawOffset = totalDrag / dragDismissDistance
        // 0 when untouched, 1 at the dismiss distance.
        val elasticOffset = min(1f, rawOffset)
        val elasticOffsetPixels = totalDrag * dragElasticity
        view.translationY = elasticOffsetPixels
        dispatchDrag(elasticOffset, elasticOffsetPixels, rawOffset, totalDrag)
    }

    private fun dispatchDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {
        listeners.toList().forEach { it.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels) }
    }

    companion object {
        private const val DEFAULT_DISMISS_DISTANCE_DP = 100f
    }
}
