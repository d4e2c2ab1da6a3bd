// Stand-in for BubbleLayout's com.daasuu.bl.BubbleLayout: a FrameLayout drawn as a speech bubble
// (white rounded box with a grey edge and an arrow on its bottom edge) around its children.
package com.daasuu.bl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val density = resources.displayMetrics.density
    private val arrow = 8 * density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val edge = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xBD, 0xBD, 0xBD)
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val path = Path()

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrow.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = edge.strokeWidth / 2
        val box = RectF(inset, inset, w - inset, h - arrow)
        path.reset()
        path.addRoundRect(box, 4 * density, 4 * density, Path.Direction.CW)
        path.op(Path().apply {
            moveTo(w / 2f - arrow, box.bottom - inset)
            lineTo(w / 2f, h - inset)
            lineTo(w / 2f + arrow, box.bottom - inset)
            close()
        }, Path.Op.UNION)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, fill)
        canvas.drawPath(path, edge)
        super.onDraw(canvas)
    }
}
