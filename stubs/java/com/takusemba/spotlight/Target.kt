// Stand-in for Spotlight's com.takusemba.spotlight.Target: where the spotlight points (a point in
// screen pixels), the hole's shape there, the overlay view shown with it and its listener.
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.Shape

class Target private constructor(
    val anchor: PointF,
    val shape: Shape,
    val overlay: View?,
    val listener: OnTargetListener?,
) {
    class Builder {
        private var anchor = PointF(0f, 0f)
        private var shape: Shape = Circle(100f)
        private var overlay: View? = null
        private var listener: OnTargetListener? = null

        fun setAnchor(x: Float, y: Float) = apply { anchor = PointF(x, y) }

        fun setShape(shape: Shape) = apply { this.shape = shape }

        fun setOverlay(overlay: View) = apply { this.overlay = overlay }

        fun setOnTargetListener(listener: OnTargetListener) = apply { this.listener = listener }

        fun build() = Target(anchor, shape, overlay, listener)
    }
}
