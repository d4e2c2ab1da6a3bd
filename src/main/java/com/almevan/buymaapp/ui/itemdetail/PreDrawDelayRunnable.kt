/*
 * Runnable that, when run, schedules StartPostponedEnterTransitionRunnable on the given view, one
 * second later if animation is needed and at once otherwise.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.view.View

internal class PreDrawDelayRunnable(private val view: View, private val isNeedAnimate: Boolean, private val fragment: ItemDetailFragment): Runnable {
    override fun run() {
        view.postDelayed(
            StartPostponedEnterTransitionRunnable(fragment), //アニメーション時は1秒待ってからstartPostponedEnterTransition呼び出し
            if (isNeedAnimate) 1000L else 0L
        )
    }
}
