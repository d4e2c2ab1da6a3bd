/*
 * Refreshes the top visible fragment after the back stack changes: its tag goes to the home view
 * model, and a BmBaseFragment is redrawn and set as NaviView's top.
 */
package com.almevan.buymaapp.activity

import androidx.fragment.app.FragmentManager

import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.getTopVisibleFragment
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView

/**
 * Fragment終了時に最上層の画面に対してのカスタム処理(画面リフレッシュなど)を実行するRunnableです。
 */
class BackStackRefreshRunnable(
    private val manager: FragmentManager,
    private val activity: MainActivity) : Runnable {

    override fun run() {
        // An empty back stack skips all fragment work, but the screen view and log calls below
        // still run.
        if (manager.backStackEntryCount > 0) {
            manager.getTopVisibleFragment()?.let { topFragment ->
                topFragment.tag?.let { tag ->
                    activity.homeViewModel.updateVisibleTop(tag)
                }
                if (topFragment is BmBaseFragment) {
                    topFragment.refreshDisplay()
                    // With arguments, the menu id comes from getDisplayData() and a null result
                    // leaves NaviView unchanged; without them, the currently selected menu id is
                    // kept.
                    if (topFragment.arguments != null) {
                        topFragment.getDisplayData()?.let {
                            NaviView.setTop(it.menuId, topFragment.tag)
                        }
                    } else {
                        NaviView.setTop(NaviView.selectedMenuId, topFragment.tag)
                    }
                }
            }
        }
        manager.sendScreenView()
        manager.log()
    }
}
