/*
 * Shows the sign-up prompt dialog through the activity's support fragment manager, creating a new
 * dialog instance each time it runs.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.ui.walkthrough.EngageSignUpDialog

/**
 * 新規登録を促すダイアログ表示用ランナブル
 */
class EngageSignUpDialogRunnable(private val activity: MainActivity): Runnable {

    /*
     * 新規登録を促すダイアログを表示
     */
    override fun run() {
        EngageSignUpDialog.createInstance()
            .safeShow(activity.supportFragmentManager)
    }

}
