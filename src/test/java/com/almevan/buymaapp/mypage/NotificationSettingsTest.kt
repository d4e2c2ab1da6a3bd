/*
 * Drives the notification settings screen reached from the My Page tab and checks its switches
 * against the settings the server holds. The server helper reads those settings through the app's
 * own API client with blockingGet, so each assertion compares against stored state rather than the
 * screen. grant gives the application POST_NOTIFICATIONS. The first two tests call it before
 * logging in and launching, while the third leaves it ungranted so the screen has to request it.
 * Every test opens the screen through settingsScreen only after logIn and launch.
 */
package com.almevan.buymaapp.mypage

import android.Manifest
import androidx.appcompat.widget.SwitchCompat
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.NotificationSettings
import com.almevan.buymaapp.ui.base.dialog.AskPermissionDialog
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Job 37: notification settings read from and saved to the server, and the permission prompts. */
class NotificationSettingsTest : MyPageAppTest() {

    /**
     * Uses check rather than an assertion, so failing to reach the screen throws
     * IllegalStateException as a broken precondition, not as the thing under test.
     */
    private fun settingsScreen(): NotificationSettingFragment {
        tab(R.id.bottom_navi_item5, MyPageFragment::class.java)
        tap(find("通知設定"))
        check(waitFor { topFragment() is NotificationSettingFragment })
        return topFragment() as NotificationSettingFragment
    }

    private fun NotificationSettingFragment.switch(id: Int): SwitchCompat = requireView().findViewById(id)

    /**
     * The !! throws if the response carries no settings block, which fails the calling test at
     * once.
     */
    private fun server(): NotificationSettings.Settings = AlmevanApi.client.getNotificationSettings().blockingGet().settings!!

    /**
     * Granted on the Robolectric application itself, so any permission check the fragment makes
     * against this context passes.
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun theServersSettingsShowAndAChangeIsSaved() {
        grant()
        logIn()
        launch()
        val screen = settingsScreen()
        val messages = screen.switch(R.id.message_arrived)
        val priceDown = screen.switch(R.id.price_down)
        // Only this switch is awaited, because the switches change only after the server's answer
        // arrives. The two checks after it assume that the same answer set them too.
        assertTrue(waitFor { priceDown.isChecked })
        assertFalse(messages.isChecked)
        assertTrue(screen.switch(R.id.almevan_information).isChecked)

        click(messages)
        // The save is asynchronous, so the new value is awaited. The unchanged price_reduction
        // shows the save sent the other settings along with the changed one.
        assertTrue(waitFor { server().message_arrived_others == true })
        assertEquals(true, server().price_reduction)
    }

    @Test
    fun aChangeSavedWhileTheServerFailsIsNotSentWithTheNextOne() {
        grant()
        logIn()
        launch()
        val screen = settingsScreen()
        val priceDown = screen.switch(R.id.price_down)
        assertTrue(waitFor { priceDown.isChecked })

        // While the maintenance is on, the save triggered by the next click fails, and settle lets
        // that failure play out before the maintenance ends.
        StubServer.startMaintenance("メンテナンス中", "しばらくお待ちください")
        click(priceDown)
        settle()
        StubServer.endMaintenance()
        // The server still has true, so the failed switch-off never reached it.
        assertEquals(true, server().price_reduction)

        click(screen.switch(R.id.response_sell))
        assertTrue(waitFor { server().response_sell == true })
        // The next save starts from what the server last took.
        assertEquals(true, server().price_reduction)
    }

    @Test
    fun withoutThePermissionTheScreenAsksForItAndSwitchesStay() {
        logIn()
        launch()
        val screen = settingsScreen()
        // Gives the screen time to ask for the permission on opening. The single() fails if more
        // than one permission was requested in that request.
        settle(1000)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())

        val priceDown = screen.switch(R.id.price_down)
        val before = priceDown.isChecked
        click(priceDown)
        // Without the permission the click leaves the switch as it was and opens the dialog
        // instead, and the server value stays true.
        assertEquals(before, priceDown.isChecked)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is AskPermissionDialog } })
        assertEquals(true, server().price_reduction)
    }
}
