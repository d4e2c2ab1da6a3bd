/*
 * Shows or hides a view around an animation. A visibility of VISIBLE makes the target visible as
 * the animation starts, and GONE hides it only once the animation ends.
 */
package com.almevan.buymaapp.ui.searchresult

import android.view.View
import android.view.animation.Animation
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.visible

internal class SearchItemListFragmentAnimationListener(
    private val visibility: Int,
     private val target: View
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
        if (visibility == View.VISIBLE) {
            target.visible()
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        // Hiding at the end lets the animation play on a still-visible view; any other visibility
        // value leaves the target untouched.
        if (visibility == View.GONE) {
            target.gone()
        }
    }
}
