// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView: an ImageView that shows its
// whole image and zooms it with a pinch (1x to 3x); a double tap returns to 1x.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom((scale * detector.scaleFactor).coerceIn(1f, 3f), detector.focusX, detector.focusY)
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom(1f, width / 2f, height / 2f)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        // While zoomed in, the pager around this view must not take the gesture.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
        super.onTouchEvent(event)
        return true
    }

    private fun zoom(newScale: Float, focusX: Float, focusY: Float) {
        scale = newScale
        pivotX = focusX
        pivotY = focusY
        scaleX = scale
        scaleY = scale
    }
}
