/*
 * Transition listener that enters full-screen slider mode. At transition start, it hides the
 * navigation menu at once and posts ShowFullSliderDelayedRunnable on the layout. After 250 ms,
 * that runnable hides the toolbar and applies edge-to-edge top padding.
 */
package com.almevan.buymaapp.activity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.almevan.buymaapp.ui.base.NaviView

/**
 * フルスクリーンスライダ表示のトランジーションリスナ
 *
 * @param layout メインレイアウト
 * @param activity MainActivity
 */
class ShowFullSliderTransitionListener(private val layout: CoordinatorLayout,
                                       private val activity: MainActivity) : TransitionListenerAdapter() {

    override fun onTransitionStart(transition: Transition) {
        super.onTransitionStart(transition)
        NaviView.hide(false) // ナビゲーションメニューを非表示
        layout.postDelayed(
            ShowFullSliderDelayedRunnable(activity = activity, layout = layout),
            250
        ) // 250ms の遅延
    }

}
