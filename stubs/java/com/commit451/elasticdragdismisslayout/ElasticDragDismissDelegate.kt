// Stand-in for ElasticDragDismissLayout's ElasticDragDismissDelegate: the nested-scroll handling a
// layout hands on to. Scrolling past the top or bottom of the nested scroller drags the layout
// (elastically, with an optional scale); releasing beyond the dismiss distance reports a dismiss
// to the listeners, otherwise the layout springs back. Every drag step is reported too.
package com.commit451.elasticdragdismisslayout

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import kotlin.math.abs
import kotlin.math.log10

open class ElasticDragDismissDelegate(protected val view: View) {
    protected var dragDismissDistance = 100 * view.resources.displayMetrics.density
    protected var dragDismissFraction = -1f
    protected var dragDismissScale = 1f
    protected var dragElasticity = 0.8f
    protected var enableScaleX = true
    protected var totalDrag = 0f
    protected var draggingDown = false
    protected var draggingUp = false
    protected val listeners = mutableListOf<ElasticDragDismissListener>()

    /**
     * Reads the settings from [a], obtained with a styleable holding, in this order, the attributes
     * dragDismissDistance, dragDismissFraction, dragDismissScale, dragElasticity, enableScaleX
     * (the library's ElasticDragDismissFrameLayout styleable).
     */
    open fun init(context: Context, a: TypedArray) {
        if (has(a, DISTANCE)) dragDismissDistance = a.getDimensionPixelSize(DISTANCE, 0).toFloat()
        else if (has(a, FRACTION)) dragDismissFraction = a.getFloat(FRACTION, dragDismissFraction)
        if (has(a, SCALE)) dragDismissScale = a.getFloat(SCALE, dragDismissScale)
        if (has(a, ELASTICITY)) dragElasticity = a.getFloat(ELASTICITY, dragElasticity)
        if (has(a, SCALE_X)) enableScaleX = a.getBoolean(SCALE_X, enableScaleX)
    }

    open fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int) =
        nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0

    /** While dragged, scrolling back towards rest undoes the drag before the scroller moves. */
    open fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (draggingDown && dy > 0 || draggingUp && dy < 0) {
            dragScale(dy)
            consumed[1] = dy
        }
    }

    open fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) =
        dragScale(dyUnconsumed)

    open fun onStopNestedScroll(child: View) {
        if (abs(totalDrag) >= dragDismissDistance) listeners.toList().forEach { it.onDragDismissed() }
        else springBack()
    }

    open fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (dragDismissFraction > 0f) dragDismissDistance = h * dragDismissFraction
    }

    fun addListener(listener: ElasticDragDismissListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ElasticDragDismissListener) {
        listeners.remove(listener)
    }

    /** Animates the layout back to rest and reports a drag of 0. */
    protected open fun springBack() {
        view.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200L).start()
        reset()
        dispatchDrag(0f, 0f, 0f, 0f)
    }

    /** Drags the layout by [scroll] more pixels (negative: down). */
    protected open fun dragScale(scroll: Int) {
        if (scroll == 0) return
        totalDrag += scroll
        if (!draggingDown && !draggingUp) {
            if (scroll < 0) draggingDown = true else draggingUp = true
            view.pivotY = if (draggingDown) view.height.toFloat() else 0f
        }
        var dragFraction = log10(1 + abs(totalDrag) / dragDismissDistance)
        var dragTo = dragFraction * dragDismissDistance * dragElasticity
        if (draggingUp) dragTo = -dragTo
        // Dragged back past rest: the drag ends.
        if (draggingDown && totalDrag >= 0 || draggingUp && totalDrag <= 0) {
            reset()
            dragFraction = 0f
            dragTo = 0f
        }
        view.translationY = dragTo
        val scale = 1 - (1 - dragDismissScale) * dragFraction
        if (enableScaleX) view.scaleX = scale
        view.scaleY = scale
        dispatchDrag(dragFraction, dragTo, minOf(1f, abs(totalDrag) / dragDismissDistance), totalDrag)
    }

    protected fun reset() {
        totalDrag = 0f
        draggingDown = false
        draggingUp = false
    }

    private fun dispatchDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) =
        listeners.toList().forEach { it.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels) }

    private fun has(a: TypedArray, index: Int) = index < a.length() && a.hasValue(index)

    private companion object {
        const val DISTANCE = 0
        const val FRACTION = 1
        const val SCALE = 2
        const val ELASTICITY = 3
        const val SCALE_X = 4
    }
}
