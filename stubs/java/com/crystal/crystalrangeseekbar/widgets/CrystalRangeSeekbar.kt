// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar: a bar with two thumbs between a minimum
// and a maximum value; dragging a thumb moves its end of the range (the thumbs never cross) and
// reports the range chosen to the listener, and to the final-value listener when the finger lifts.
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import kotlin.math.abs

/**
 * Layout attributes go only to View, so none of the library's own XML attributes (bounds, colors,
 * steps) take effect here. The bounds start at 0 and 100, and the colors and thumb sizes are fixed
 * in code.
 */
open class CrystalRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    enum class Thumb { MIN, MAX }

    protected val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x42, 0x9E, 0x6E); strokeWidth = 4 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0x7D, 0x32) }
    private var listener: OnRangeSeekbarChangeListener? = null
    private var finalValueListener: OnRangeSeekbarFinalValueListener? = null
    private var minValue = 0f
    private var maxValue = 100f

    var selectedMinValue: Number = minValue
        private set
    var selectedMaxValue: Number = maxValue
        private set

    /** The thumb being dragged, if any. */
    protected var pressedThumb: Thumb? = null
        private set

    /** Setting a bound selects the whole range again; the start values narrow it afterwards. */
    fun setMinValue(value: Float) = apply {
        minValue = value
        select(minValue, maxValue)
    }

    fun setMaxValue(value: Float) = apply {
        maxValue = value
        select(minValue, maxValue)
    }

    fun setMinStartValue(value: Float) = apply { select(value, selectedMaxValue.toFloat()) }

    fun setMaxStartValue(value: Float) = apply { select(selectedMinValue.toFloat(), value) }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        this.listener = listener
        listener?.valueChanged(selectedMinValue, selectedMaxValue)
    }

    fun setOnRangeSeekbarFinalValueListener(listener: OnRangeSeekbarFinalValueListener?) {
        finalValueListener = listener
    }

    /** Redraws with the values set; the setters above already take effect. */
    fun apply() = invalidate()

    /** The thumb's radius; larger while pressed. */
    protected open fun thumbRadius(pressed: Boolean) = (if (pressed) 12 else 10) * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * thumbRadius(true)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val minX = xOf(selectedMinValue.toFloat())
        val maxX = xOf(selectedMaxValue.toFloat())
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, barPaint)
        canvas.drawLine(minX, y, maxX, y, rangePaint)
        canvas.drawCircle(minX, y, thumbRadius(pressedThumb == Thumb.MIN), thumbPaint)
        canvas.drawCircle(maxX, y, thumbRadius(pressedThumb == Thumb.MAX), thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = abs(event.x - xOf(selectedMinValue.toFloat()))
                val toMax = abs(event.x - xOf(selectedMaxValue.toFloat()))
                // A press anywhere selects the nearer thumb, or the minimum one on a tie left of
                // it, and drag then jumps that thumb to the finger. The library starts a drag only
                // when the press lands on a thumb.
                pressedThumb = if (toMin < toMax || toMin == toMax && event.x < xOf(selectedMinValue.toFloat())) Thumb.MIN else Thumb.MAX
                parent?.requestDisallowInterceptTouchEvent(true)
                drag(event.x)
            }
            MotionEvent.ACTION_MOVE -> drag(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                drag(event.x)
                pressedThumb = null
                invalidate()
                finalValueListener?.finalValue(selectedMinValue, selectedMaxValue)
            }
        }
        return true
    }

    private fun drag(x: Float) {
        val value = valueOf(x)
        when (pressedThumb) {
            Thumb.MIN -> select(minOf(value, selectedMaxValue.toFloat()), selectedMaxValue.toFloat())
            Thumb.MAX -> select(selectedMinValue.toFloat(), maxOf(value, selectedMinValue.toFloat()))
            null -> {}
        }
    }

    private fun select(min: Float, max: Float) {
        val low = min.coerceIn(minValue, maxOf(minValue, maxValue))
        val high = max.coerceIn(low, maxOf(low, maxValue))
        if (low == selectedMinValue.toFloat() && high == selectedMaxValue.toFloat()) return
        selectedMinValue = low
        selectedMaxValue = high
        invalidate()
        listener?.valueChanged(low, high)
    }

    private val trackStart get() = paddingLeft + thumbRadius(true)

    private val trackWidth get() = (width - paddingRight - thumbRadius(true) - trackStart).coerceAtLeast(1f)

    private fun xOf(value: Float) =
        trackStart + if (maxValue > minValue) (value - minValue) / (maxValue - minValue) * trackWidth else 0f

    private fun valueOf(x: Float) = minValue + ((x - trackStart) / trackWidth).coerceIn(0f, 1f) * (maxValue - minValue)
}
