// Stand-in for Spotlight's com.takusemba.spotlight.Spotlight: start() fades in, over the whole
// activity window, a backdrop of the given colour with a hole around the first target and that
// target's overlay view, then tells the spotlight's and the target's listeners it started;
// finish() tells them it ended and fades the backdrop out. The backdrop takes all touches meanwhile.
package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

class Spotlight private constructor(
    private val container: ViewGroup,
    private val targets: List<Target>,
    private val backgroundColor: Int,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?,
) {
    private val backdrop = Backdrop()
    private var current: Target? = null
    private var started = false
    private var finished = false

    fun start() {
        if (started) return
        started = true
        container.addView(backdrop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        backdrop.alpha = 0f
        backdrop.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).withStartAction {
            if (finished) return@withStartAction
            listener?.onStarted()
            targets.firstOrNull()?.let { show(it) }
        }.start()
    }

    fun finish() {
        if (!started || finished) return
        finished = true
        current?.listener?.onEnded()
        current = null
        backdrop.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction {
            container.removeView(backdrop)
            listener?.onEnded()
        }.start()
    }

    private fun show(target: Target) {
        current = target
        target.overlay?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            backdrop.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        backdrop.invalidate()
        target.listener?.onStarted()
    }

    @SuppressLint("ViewConstructor")
    private inner class Backdrop : FrameLayout(container.context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val hole = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val location = IntArray(2)

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_HARDWARE, null)
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            paint.color = backgroundColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            current?.let { target ->
                getLocationOnScreen(location)
                // The hole is cut at full size at once. In the Spotlight library, the target's
                // shape is animated open over its own duration.
                target.shape.draw(canvas, PointF(target.anchor.x - location[0], target.anchor.y - location[1]), hole)
            }
            super.onDraw(canvas)
        }
    }

    class Builder(private val activity: Activity) {
        private var targets = listOf<Target>()
        private var backgroundColor = 0x99000000.toInt()
        private var duration = 1000L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var listener: OnSpotlightListener? = null

        fun setTargets(vararg targets: Target) = apply { this.targets = targets.toList() }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun setAnimation(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun setOnSpotlightListener(listener: OnSpotlightListener) = apply { this.listener = listener }

        fun build() = Spotlight(activity.window.decorView as ViewGroup, targets, backgroundColor, duration, interpolator, listener)
    }
}
