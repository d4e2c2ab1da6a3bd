package com.almevan.buymaapp.launch

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.ui.base.dialog.AppUpdateDialog
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.MaintenanceDialog
import com.almevan.buymaapp.ui.base.dialog.PersonalizedRankingPopupDialog
import com.almevan.buymaapp.ui.base.dialog.PromotionPopupDialog
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.walkthrough.EngageSignUpDialog
import com.almevan.buymaapp.ui.walkthrough.GenderSelectorDialog
import com.almevan.buymaapp.ui.walkthrough.GuideNotificationPermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Jobs 2–4: the launch task chain and its dialogs, the first-run walk-through, offline and
 * maintenance. The chain test runs first: it reads what the popups store across launches.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LaunchTest : LaunchAppTest() {

    private val notification get() = PrefsUtils.getSharedPreferences("Notification")

    @Test
    fun aGuestGetsTheDailyEventOnceADayThenTheAppUpdateThenNothing() {
        StubServer.setRemoteConfig("release_version", """{"version_name":"4.0.0","version_code":400}""")
        launchedBefore()
        launch()
        val popup = dialogView<PromotionPopupDialog>()
        find("春の大型キャンペーン") { popup }
        assertFalse(activity.isLaunched)
        // The button opens the event's link; the popup is counted and the launch is complete.
        click(find("詳しく見る") { popup })
        assertTrue(waitFor { topFragment() is SearchItemListFragment })
        assertTrue(activity.isLaunched)
        assertTrue(notification.getString("last_promotion", null)!!.startsWith("1,1,"))

        // The same day the daily event stays away, and the chain goes on to the newer release.
        relaunch()
        val update = dialogView<AppUpdateDialog>()
        assertNull(dialog<PromotionPopupDialog>())
        update.findViewById<CheckBox>(R.id.cb_do_not_show_again).isChecked = true
        click(update.findViewById(R.id.btn_postpone_update))
        assertTrue(activity.isLaunched)

        // Not again once declined for good.
        relaunch()
        assertTrue(waitFor { activity.isLaunched })
        assertNull(dialog<AppUpdateDialog>())
        assertNull(dialog<PromotionPopupDialog>())
    }

    @Test
    fun aMemberFirstGetsTheirBrandRankingThenThePremiumTopic() {
        signIn()
        launch()
        find("はなこさん") { dialogView<PersonalizedRankingPopupDialog>() }
        // Recreated (a configuration change, or the process restored), the same popup shows.
        controller.recreate()
        val ranking = dialogView<PersonalizedRankingPopupDialog>()
        find("はなこさん") { ranking }
        click(ranking.findViewById(R.id.icon_close_personalized))
        assertTrue(activity.isLaunched)
        assertTrue(notification.getString("personalized_popup_end_date", "")!!.isNotEmpty())

        // Next launch the ranking has been seen: the premium members' topic comes instead.
        relaunch()
        find("プレミアム会員限定セール") { dialogView<PromotionPopupDialog>() }
        assertNull(dialog<PersonalizedRankingPopupDialog>())
        controller.recreate()
        find("プレミアム会員限定セール") { dialogView<PromotionPopupDialog>() }
    }

    @Test
    fun aMembersBrandRankingButtonOpensTheRankedBrandsThenTheChainGoesOn() {
        signIn("taro@example.com", "taro-pass2")
        launch()
        val ranking = dialogView<PersonalizedRankingPopupDialog>()
        find("たろうさん") { ranking }
        click(ranking.findViewById(R.id.btn_personalized))
        assertTrue(waitFor { topFragment() is SearchItemListFragment })
        // The ranked brands, his favourite first.
        assertTrue((topFragment() as SearchItemListFragment).requireArguments().getString("params")!!.startsWith("/r/?br=112-"))
        val seen = notification.getString("personalized_popup_end_date", "")!!
        assertTrue(seen.isNotEmpty())

        // The banner's end stays put between calls, so the ranking stays away and the chain goes on
        // to his next task, the daily event (the guest test follows it to the update dialog).
        relaunch()
        find("春の大型キャンペーン") { dialogView<PromotionPopupDialog>() }
        assertNull(dialog<PersonalizedRankingPopupDialog>())
        assertEquals(seen, notification.getString("personalized_popup_end_date", ""))
    }

    @Test
    fun firstRunAsksForNotificationsThenSignUpThenGender() {
        launch(firstRun = true)
        click(dialogView<GuideNotificationPermissionDialog>().findViewById(R.id.btn_next))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()

        // Skipping sign-up leads to the gender choice, which ends the walk-through.
        click(dialogView<EngageSignUpDialog>().findViewById(R.id.skip_sign_up))
        assertFalse(activity.isLaunched)
        click(dialogView<GenderSelectorDialog>().findViewById(R.id.btn_for_men))
        assertTrue(waitFor { activity.isLaunched })
        assertTrue(PrefsUtils.isUserMen())
        assertFalse(PrefsUtils.isFirstLaunch)
        assertNull(dialog<GenderSelectorDialog>())
        assertTrue(topFragment() is TopPagerFragment)

        // The next launch has no walk-through.
        relaunch()
        assertNull(dialog<GuideNotificationPermissionDialog>())
        assertNull(dialog<EngageSignUpDialog>())
    }

    @Test
    fun theWalkThroughCanGoStraightToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch(firstRun = true)
        // With the permission already given, the walk-through starts at sign-up.
        assertNull(dialog<GuideNotificationPermissionDialog>())
        click(dialogView<EngageSignUpDialog>().findViewById(R.id.link_walk_through_login))
        dialogView<LoginDialog>()
        assertTrue(waitFor { activity.isLaunched })
        assertNull(dialog<EngageSignUpDialog>())
    }

    @Test
    fun offlineAtLaunchShowsTheErrorUntilTheNetworkComesBack() {
        online(false)
        launch()
        val error = activity.findViewById<View>(R.id.nw_error_dialog_frame)
        assertTrue(error.isShown)
        find("No network connection") { error }
        network(true)
        assertTrue(waitFor { !error.isShown })
        // Home fetches its contents (items with their prices) once back online.
        assertTrue(waitFor { topFragment() is TopPagerFragment && texts().any { it.startsWith("¥") } })

        // Lost later, the app only warns.
        network(false)
        snackbar(activity.getString(R.string.retry_network_connection))
        assertFalse(error.isShown)
    }

    @Test
    fun maintenanceAnswersShowTheServersMessageAndTheAppCanOnlyQuit() {
        StubServer.startMaintenance("メンテナンス中", "ただいまメンテナンス中です。しばらくお待ちください。")
        launch()
        val maintenance = dialogView<MaintenanceDialog>()
        find("メンテナンス中") { maintenance }
        find("ただいまメンテナンス中です。しばらくお待ちください。") { maintenance }
        assertFalse(dialog<MaintenanceDialog>()!!.isCancelable)
        click(maintenance.findViewById(R.id.finish_button))
        assertTrue(activity.isFinishing)
    }
}
