// Stand-in for in.myinnos' IndexFastScrollRecyclerView: a RecyclerView with an index bar down its
// right edge listing its adapter's sections (the adapter is a SectionIndexer). Touching a letter
// scrolls the list to that section's first item and shows the letter large in the middle.
package `in`.myinnos.alphabetsindexfastscrollrecycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class IndexFastScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; alpha = 96 }
    private val barTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; style = Paint.Style.STROKE }
    private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; alpha = 128 }
    private val previewTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
    private val bar = RectF()
    private var barVisible = true
    private var strokeVisible = true
    private var touchedSection = -1
    private var previewAlpha = 128

    init {
        setIndexTextSize(12)
        setPreviewTextSize(50)
    }

    fun setIndexTextSize(size: Int) = update { barTextPaint.textSize = sp(size) }

    fun setIndexBarColor(colorRes: Int) = update { barPaint.color = ContextCompat.getColor(context, colorRes) }

    fun setIndexBarTextColor(colorRes: Int) = update { barTextPaint.color = ContextCompat.getColor(context, colorRes) }

    fun setIndexBarStrokeVisibility(shown: Boolean) = update { strokeVisible = shown }

    fun setIndexBarVisibility(shown: Boolean) = update { barVisible = shown }

    fun setPreviewTextSize(size: Int) = update { previewTextPaint.textSize = sp(size) }

    fun setPreviewColor(colorRes: Int) = update {
        previewPaint.color = ContextCompat.getColor(context, colorRes)
        previewPaint.alpha = previewAlpha
    }

    fun setPreviewTransparentValue(alpha: Float) = update {
        previewAlpha = (alpha * 255).toInt().coerceIn(0, 255)
        previewPaint.alpha = previewAlpha
    }

    private val sections: Array<out Any?>
        get() = (adapter as? SectionIndexer)?.sections ?: emptyArray()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val sections = sections
        if (!barVisible || sections.isEmpty()) return
        val margin = 4 * density
        val barWidth = barTextPaint.textSize + 2 * margin
        bar.set(width - margin - barWidth, margin, width - margin, height - margin)
        canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, barPaint)
        if (strokeVisible) canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, strokePaint)
        val step = bar.height() / sections.size
        sections.forEachIndexed { i, section ->
            canvas.drawText(section.toString(), bar.centerX(), bar.top + step * (i + 0.5f) - (barTextPaint.descent() + barTextPaint.ascent()) / 2, barTextPaint)
        }
        if (touchedSection in sections.indices) {
            val size = previewTextPaint.textSize * 2
            val box = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
            canvas.drawRoundRect(box, 8 * density, 8 * density, previewPaint)
            canvas.drawText(sections[touchedSection].toString(), box.centerX(), box.centerY() - (previewTextPaint.descent() + previewTextPaint.ascent()) / 2, previewTextPaint)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        (e.action == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (touchedSection < 0 && !(e.action == MotionEvent.ACTION_DOWN && inBar(e))) return super.onTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> scrollToSection(((e.y - bar.top) / bar.height() * sections.size).toInt())
            else -> touchedSection = -1
        }
        invalidate()
        return true
    }

    private fun inBar(e: MotionEvent) = barVisible && sections.isNotEmpty() && bar.contains(e.x, e.y)

    private fun scrollToSection(section: Int) {
        val indexer = adapter as? SectionIndexer ?: return
        touchedSection = section.coerceIn(0, sections.size - 1)
        val position = indexer.getPositionForSection(touchedSection)
        if (position < 0) return
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
    }

    private fun sp(sp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)

    private fun update(change: () -> Unit) {
        change()
        invalidate()
    }
}
