package com.almevan.buymaapp.ui.base.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.almevan.buymaapp.extension.getTopVisibleFragment

/**
 * Root layout of screens with text input. It watches the window's visible frame on every layout
 * pass and tells its listener when the software keyboard opens or closes.
 */
class KeyboardDetectableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both methods do nothing by default, so a listener overrides the one it needs.
     */
    interface OnKeyboardListener {
        /**
         * Called when the keyboard turns visible or hidden.
         */
        fun onKeyboardDetect(isVisible: Boolean) {}

        /**
         * Called whenever the height hidden under the visible frame changes. diff is that height
         * in px; with the keyboard closed it is the navigation bar's height, if any.
         */
        fun onKeyboardDetect(isVisible: Boolean, diff: Int) {}
    }

    private var keyboardListener: OnKeyboardListener? = null
    private var ownerFragmentManager: FragmentManager? = null
    private var lastDiff = -1
    private var lastVisible = false
    private val visibleFrame = Rect()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { detectKeyboard() }

    /**
     * With a fragment manager, the listener is told only while this layout belongs to the top
     * visible fragment of that manager, so screens stacked underneath stay quiet.
     */
    fun setKeyboardListener(listener: OnKeyboardListener?, fragmentManager: FragmentManager? = null) {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        keyboardListener = listener
        ownerFragmentManager = fragmentManager
        lastDiff = -1
        lastVisible = false
        if (listener != null) viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Stops watching and drops the listener; called when the owning view is destroyed.
     */
    fun releaseView() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        keyboardListener = null
        ownerFragmentManager = null
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (keyboardListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    private fun detectKeyboard() {
        val listener = keyboardListener ?: return
        if (!isOwnedByTopFragment()) return
        val screenHeight = rootView.height
        if (screenHeight <= 0) return
        getWindowVisibleDisplayFrame(visibleFrame)
        val diff = screenHeight - visibleFrame.bottom
        // A keyboard covers far more than the navigation bar does.
        val isVisible = diff > screenHeight * KEYBOARD_MIN_RATIO
        if (diff != lastDiff) {
            lastDiff = diff
            listener.onKeyboardDetect(isVisible, diff)
        }
        if (isVisible != lastVisible) {
            lastVisible = isVisible
            listener.onKeyboardDetect(isVisible)
        }
    }

    private fun isOwnedByTopFragment(): Boolean {
        val fm = ownerFragmentManager ?: return true
        val topView = fm.getTopVisibleFragment()?.view ?: return false
        var v: View? = this
        while (v != null) {
            if (v === topView) return true
            v = v.parent as? View
        }
        return false
    }

    companion object {
        private const val KEYBOARD_MIN_RATIO = 0.15f
    }
}
