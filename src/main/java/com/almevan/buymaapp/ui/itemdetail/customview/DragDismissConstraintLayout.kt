/*
 * Turns a ConstraintLayout into a nested scrolling parent that forwards nested scroll start,
 * pre-scroll, scroll and stop events, plus size changes, to a DownDragDismissDelegate. The
 * delegate is built in the init block from the DragDismissLayout styled attributes, so it exists
 * before any callback arrives. Flings are never consumed, and the nested scroll axes are reported
 * as 0. Listener registration and backDrag are also handed straight to the delegate, so callers
 * talk to this view and never to the delegate itself.
 */
package com.almevan.buymaapp.ui.itemdetail.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent
import com.almevan.buymaapp.R
import com.commit451.elasticdragdismisslayout.ElasticDragDismissListener

/**
 * ConstraintLayoutの下スクロールのみ対応するようにしたカスタムLayout。
 */
class DragDismissConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NestedScrollingParent {

    /**
     * Assigned once during construction; every nested-scroll, sizing and listener call reads it,
     * so it must be set before any of them run.
     */
    private lateinit var mDelegate: DownDragDismissDelegate

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DragDismissLayout, 0, 0)
        mDelegate = DownDragDismissDelegate(this)
        // The typed array is recycled right after this call, so the delegate has to read every
        // attribute it needs here and must not keep the array.
        mDelegate.init(context, array)
        array.recycle()
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return mDelegate.onStartNestedScroll(child, target, axes)
    }

    /**
     * Always reports no axis, because onNestedScrollAccepted below stores nothing about the
     * accepted axes.
     */
    override fun getNestedScrollAxes(): Int = 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        mDelegate.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        mDelegate.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    /**
     * Both fling callbacks return false, which leaves every fling to the scrolling child.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        return false
    }

    override fun onStopNestedScroll(child: View) {
        mDelegate.onStopNestedScroll(child)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after super so the layout has taken the new size before the delegate is told about
        // it.
        mDelegate.onSizeChanged(w, h, oldw, oldh)
    }

    fun backDrag() {
        mDelegate.backDrag()
    }

    fun addListener(listener: ElasticDragDismissListener) {
        mDelegate.addListener(listener)
    }

    fun removeListener(listener: ElasticDragDismissListener) {
        mDelegate.removeListener(listener)
    }
}
