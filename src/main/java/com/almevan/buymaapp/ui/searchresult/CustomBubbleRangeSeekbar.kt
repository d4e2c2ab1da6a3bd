/*
 * Wraps the library seekbar's single change listener. Every report is passed on unchanged through
 * valueChanged. Each thumb is compared with its last reported value to tell which one moved, and a
 * flag records that move. onTouchEvent then turns the flags into the post callbacks when the
 * gesture ends. Flags are set only after the custom listener has been registered.
 */
package com.almevan.buymaapp.ui.searchresult

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.widgets.BubbleThumbRangeSeekbar

/**
 * Bubble range seekbar that reports each thumb separately: onMin/onMaxValueChange while that thumb
 * is dragged, then postMin/postMaxValueChange once the finger is lifted.
 */
class CustomBubbleRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BubbleThumbRangeSeekbar(context, attrs) {

    /**
     * Null until the first report, so that first report fires no move callback.
     */
    private var lastMin: Number? = null
    private var lastMax: Number? = null
    private var isMinMoved = false
    private var isMaxMoved = false
    private var customListener: OnCustomRangeSeekbarChangeListener? = null

    fun setOnCustomRangeSeekbarChangeListener(listener: OnCustomRangeSeekbarChangeListener?) {
        customListener = listener
        setOnRangeSeekbarChangeListener(object : OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number, maxValue: Number) {
                customListener?.valueChanged(minValue, maxValue)
                // The first report only records the start position.
                if (lastMin != null && lastMin != minValue) {
                    isMinMoved = true
                    customListener?.onMinValueChange(minValue)
                }
                if (lastMax != null && lastMax != maxValue) {
                    isMaxMoved = true
                    customListener?.onMaxValueChange(maxValue)
                }
                lastMin = minValue
                lastMax = maxValue
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first, so any value reports caused by this event arrive before the post
        // callbacks.
        val handled = super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (isMinMoved) customListener?.postMinValueChange()
            if (isMaxMoved) customListener?.postMaxValueChange()
            // Cleared after each gesture, so a gesture that moved nothing sends no post callback.
            isMinMoved = false
            isMaxMoved = false
        }
        return handled
    }
}
