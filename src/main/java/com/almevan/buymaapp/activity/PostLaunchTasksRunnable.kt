/*
 * Runs after launch finishes: a stored non-empty deferred deeplink takes priority and is opened
 * once; otherwise the trend article tutorial may be shown on the top pager.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.ui.home.TopPagerFragment

/**
 * 起動完了後に実行する処理
 *
 * @param activity MainActivity
 * @param isCompleted Boolean
 */
class PostLaunchTasksRunnable(private val activity: MainActivity, private val isCompleted: Boolean) : Runnable {

    override fun run() {

        // ① 「遅延ディープリンク」があれば、リンク先を開き、後続の処理は行わない。
        PrefsUtils.deferredDeeplink?.takeIf { it.isNotEmpty() }?.let {
            // Clearing the stored link before opening it stops a later run from opening it again;
            // the return then skips the tutorial step.
            PrefsUtils.deferredDeeplink = null
            activity.openWebLinker(it)
            return
        }
        // ② 「人気記事タブのユーザチュートリアル」を表示
        val fragment = activity.topVisibleFragment()
        // All three conditions must hold: for example, a first launch, isCompleted false, or
        // another fragment on top each means nothing is shown.
        if (!PrefsUtils.isFirstLaunch && isCompleted && fragment is TopPagerFragment) {
            fragment.showTrendArticleTabUserTutorial()
        }

    }

}
