/*
 * After a LINE login, it updates the cookie, refreshes user status and sends the login event.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.extension.sendLoginEventToAP
import com.almevan.buymaapp.extension.updateCookie

/**
 * LINE ログイン用 Cookie 更新ランナブル
 */
class LineLoginCookieRunnable(private val activity: MainActivity): Runnable {

    /**
     * LINE ログインをした場合、Cookie を更新、ユーザ情報も更新。
     */
    override fun run() {
        activity.apply {
            // Inside apply, this is the activity; the qualified field is that same activity, which
            // the callback later calls updateUserStatus on.
            updateCookie(this, callback = UpdateUserStatusCallback(activity = this@LineLoginCookieRunnable.activity))
            refreshUserStatus()
            sendLoginEventToAP() // AppsFlyer送信処理
        }
    }

}
