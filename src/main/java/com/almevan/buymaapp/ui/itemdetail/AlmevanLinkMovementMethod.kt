/*
 * Routes taps on text links. A tap released over a URLSpan goes to the url listener when one is
 * set, any other clickable span runs its own onClick, and touches away from links fall back to
 * LinkMovementMethod.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class AlmevanLinkMovementMethod : LinkMovementMethod() {

    private var linkClickListener: ((url: String) -> Unit)? = null

    override fun onTouchEvent(
        widget: TextView, buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action: Int = event.getAction()
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x: Int = event.getX().toInt()
            var y: Int = event.getY().toInt()
            // Moves the touch point into text-layout coordinates by removing padding and adding
            // scroll, so the offset lookup finds the character under the finger.
            x -= widget.getTotalPaddingLeft()
            y -= widget.getTotalPaddingTop()
            x += widget.getScrollX()
            y += widget.getScrollY()
            val layout: Layout = widget.getLayout()
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(
                off, off,
                ClickableSpan::class.java
            )
            // Both down and up over a span are consumed so the gesture stays here. Only the up
            // clicks, using the first span found at the offset.
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    if (links[0] is URLSpan) {
                        // With no listener set, a URLSpan falls through to its own onClick below.
                        linkClickListener?.run {
                            val url = (links[0] as URLSpan).url
                            this(url)
                            return true
                        }
                    }

                    links[0].onClick(widget)
                }
                return true
            } else {
                // Clears any link highlight left from an earlier touch.
                Selection.removeSelection(buffer)
                return super.onTouchEvent(widget, buffer, event)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    fun setOnUrlClickListener(l: (url: String) -> Unit) {
        linkClickListener = l
    }
}
