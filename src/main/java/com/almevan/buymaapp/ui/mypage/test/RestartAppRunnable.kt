/*
 * Restarts the process through ProcessPhoenix with an Intent for MainActivity built from the
 * fragment's context; TestSettingFragment posts it after a delay.
 */
package com.almevan.buymaapp.ui.mypage.test

import android.content.Intent

import com.almevan.buymaapp.activity.MainActivity
import com.jakewharton.processphoenix.ProcessPhoenix

class RestartAppRunnable(private val fragment: TestSettingFragment) : Runnable {
    override fun run() {
        ProcessPhoenix.triggerRebirth(
            fragment.context,
            Intent(fragment.context, MainActivity::class.java)
        )
    }
}
