/*
 * Transition listener that undoes the full-screen slider layout. When the transition starts, it
 * clears the layout's top padding and brings back the toolbar and navigation menu. When the
 * transition ends, it runs the optional callback. It reverses what
 * ShowFullSliderTransitionListener and its delayed runnable set up.
 */
package com.almevan.buymaapp.activity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.almevan.buymaapp.ui.base.NaviView

/**
 * フルスクリーンスライダ解除のトランジションリスナ
 *
 * @param layout メインレイアウト
 * @param activity MainActivity
 * @param callback トランジション終了時のコールバック
 */
class HideFullSliderTransitionListener(private val layout: CoordinatorLayout,
                                       private val activity: MainActivity,
                                       private val callback: (() -> Unit)?) : TransitionListenerAdapter() {

    override fun onTransitionStart(transition: Transition) {
        super.onTransitionStart(transition)
        // Only the top padding is reset to 0; the left, right and bottom sides keep their current
        // values.
        layout.setPadding(layout.paddingLeft,
                          0,
                          layout.paddingRight,
                          layout.paddingBottom)
        activity.showToolbar() // ToolBarを表示
        NaviView.show(false) // ナビゲーションメニューを表示
    }

    override fun onTransitionEnd(transition: Transition) {
        super.onTransitionEnd(transition)
        // A null callback is skipped.
        callback?.invoke()
    }

}
