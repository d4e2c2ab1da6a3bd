package com.almevan.buymaapp.activity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.almevan.buymaapp.extension.OnPaddingTop
import com.almevan.buymaapp.extension.requestEdgeToEdge

/**
 * フルスクリーンスライダ表示遅延ランナブル
 *
 * @param activity MainActivity
 * @param layout メインレイアウト
 */
class ShowFullSliderDelayedRunnable(private val activity: MainActivity, private val layout: CoordinatorLayout): Runnable {

    override fun run() {
        // This runs 250 ms after the show transition starts. The hide listener later resets the
        // top padding to 0.
        activity.hideToolbar(false) // ToolBarを非表示
        layout.requestEdgeToEdge(OnPaddingTop()) // 上部パディングを Edge-to-Edge 用に設定
    }

}
