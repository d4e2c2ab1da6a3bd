// Stand-in for circleprogress' com.github.lzyzsd.circleprogress.DonutProgress (the served 1.1.0
// lacks these setters): a ring whose finished arc covers progress out of 100, starting at the
// given degree (0 = 3 o'clock, clockwise), with the percentage in its middle unless hidden.
package com.github.lzyzsd.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DonutProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val finishedPaint = ringPaint(Color.rgb(0x42, 0x9E, 0x6E))
    private val unfinishedPaint = ringPaint(Color.rgb(0xE0, 0xE0, 0xE0))
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
    }
    private val ring = RectF()
    private var showText = true
    private var startingDegree = 0

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, MAX)
            invalidate()
        }

    fun setShowText(showText: Boolean) = update { this.showText = showText }

    fun setStartingDegree(startingDegree: Int) = update { this.startingDegree = startingDegree }

    fun setFinishedStrokeWidth(width: Float) = update { finishedPaint.strokeWidth = width }

    fun setUnfinishedStrokeWidth(width: Float) = update { unfinishedPaint.strokeWidth = width }

    fun setFinishedStrokeColor(color: Int) = update { finishedPaint.color = color }

    fun setUnfinishedStrokeColor(color: Int) = update { unfinishedPaint.color = color }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = maxOf(finishedPaint.strokeWidth, unfinishedPaint.strokeWidth) / 2
        ring.set(inset, inset, width - inset, height - inset)
        val sweep = progress / MAX * 360f
        canvas.drawArc(ring, startingDegree + sweep, 360f - sweep, false, unfinishedPaint)
        canvas.drawArc(ring, startingDegree.toFloat(), sweep, false, finishedPaint)
        if (showText) {
            val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText("${progress.toInt()}%", width / 2f, baseline, textPaint)
        }
    }

    private fun update(change: () -> Unit) {
        change()
        invalidate()
    }

    private fun ringPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
    }

    private companion object {
        const val MAX = 100f
    }
}
