/*
 * Tells the user that LINE login is not linked by showing a snackbar with the matching string
 * resource, and logs the case under LoginDialog's tag.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.ui.base.dialog.LoginDialog

/**
 * LINE にリンクされていない場合用ランナブル
 */
class LineLoginNotLinkedRunnable(private val activity: MainActivity): Runnable {

    override fun run() {
        showSnackbar(activity, R.string.not_linked_line_login_on_logon_dialog, duration = 0)
        log(LoginDialog.TAG, "LINE Login NOT LINKED")
    }

}
