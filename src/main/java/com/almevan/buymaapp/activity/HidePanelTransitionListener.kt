/*
 * Transition listener for hiding a panel: once the transition ends, it runs the optional callback
 * and then starts the background transition on the given FrameLayout.
 */
package com.almevan.buymaapp.activity

import android.widget.FrameLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.almevan.buymaapp.extension.bgTransition

/**
 * パネル非表示トランジションリスナ
 *
 * @param callback (() -> Unit)?
 * @param layout FrameLayout
 * @param activity MainActivity
 */
class HidePanelTransitionListener(private val callback: (() -> Unit)?,
                                  private val layout: FrameLayout,
                                  private val activity: MainActivity) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        // The callback runs before the background transition starts; a null callback is skipped.
        callback?.invoke()
        layout.bgTransition(false, null, 10, activity)
    }

}
