// Stand-in for Spotlight's shapes (com.takusemba.spotlight.shape): the hole a spotlight cuts in
// its backdrop around a target; Circle is a round hole of the given radius in pixels.
package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    fun draw(canvas: Canvas, point: PointF, paint: Paint)
}

class Circle(private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, paint: Paint) = canvas.drawCircle(point.x, point.y, radius, paint)
}
