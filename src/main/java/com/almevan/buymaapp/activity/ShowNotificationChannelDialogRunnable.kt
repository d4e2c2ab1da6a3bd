/*
 * Shows the notification-settings guide dialog for the given type through the activity's support
 * fragment manager, as a new instance on each run.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog

/**
 * 通知設定を促すダイアログ表示ランナブル
 */
class ShowNotificationChannelDialogRunnable(
    private val type: GuideNotificationChannelDialog.TYPE,
    private val activity: MainActivity
): Runnable {

    override fun run() {
        GuideNotificationChannelDialog.createInstance(type)
            .safeShow(activity.supportFragmentManager)
    }

}
