/*
 * Feeds messages to the app's messaging service as Firebase would deliver them, waits for the
 * WorkManager work each one schedules, and checks the posted notifications and where tapping them
 * leads. The push helper counts the work under a tag before and after, because WorkManager state
 * is shared across the tests in the JVM, and fails if the new work has not finished within 20
 * seconds. The notification permission is granted before each test so posting is allowed.
 */
package com.almevan.buymaapp.web

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.almevan.buymaapp.service.AlmevanMessagingService
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : WebAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /** A push as Firebase hands it to the app's messaging service; waits until its work has run. */
    private fun push(vararg data: Pair<String, String>, tag: String) {
        // WorkManager outlives a test in this JVM, so the earlier tests' work is counted out.
        val before = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size
        // setupService creates the service and runs its onCreate before the message is handed to
        // it.
        Robolectric.setupService(AlmevanMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(*data)))
        // All work under the tag must be finished, not only the new one; isFinished also holds for
        // failed or cancelled work.
        check(waitFor(20_000) {
            WorkManager.getInstance(app).getWorkInfosByTag(tag).get().let { it.size > before && it.all { w -> w.state.isFinished } }
        }) { "the $tag work did not run" }
        settle(500)
    }

    /** What tapping the notification starts. */
    private fun Notification.tapped(): Intent = shadowOf(contentIntent).savedIntent

    @Test
    fun pushWithAnItemLinkOpensTheItem() {
        logIn("new@example.com", "new-pass3")
        push("type" to "1", "title" to "新着のお知らせ", "body" to "入荷しました", "url" to "https://almevan.com/item/70001/", tag = "job_almevan_information")
        // single() fails unless exactly one notification was posted.
        val shown = notifications.single()
        assertEquals("新着のお知らせ", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("入荷しました", shown.extras.getString(Notification.EXTRA_TEXT))
        // The tapped intent starts the activity fresh, as a cold start from the notification
        // would.
        launch(shown.tapped())
        assertTrue(itemShown("70001"))
    }

    @Test
    fun pushWithoutLinkStaysHomeAndPriceDownPushOpensItsItem() {
        logIn("new@example.com", "new-pass3")
        launch()
        push("type" to "2", "title" to "メッセージが届きました", tag = "job_message_arrived")
        // Handed to the running activity as a new intent, unlike the cold start above.
        controller.newIntent(notifications.single().tapped())
        settle()
        assertTrue(topFragment() is TopPagerFragment)

        push("type" to "4", "title" to "値下がり", "body" to "お気に入りが値下がりしました", "item_id" to "70002", tag = "job_price_down")
        assertTrue(waitFor { notifications.size == 2 })
        // With two notifications posted, the price-down one is picked by its channel.
        controller.newIntent(notifications.single { it.channelId == "price_down" }.tapped())
        assertTrue(itemShown("70002"))
    }

    @Test
    fun noNotificationLoggedOutOrForAnUnknownType() {
        // Pushed while logged out; its work runs and ends but posts nothing.
        push("type" to "1", "title" to "お知らせ", "url" to "https://almevan.com/item/70001/", tag = "job_almevan_information")
        logIn("new@example.com", "new-pass3")
        // The unknown type is sent straight to the service with no work tag to wait on, then
        // settled.
        Robolectric.setupService(AlmevanMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf("type" to "99", "title" to "?")))
        settle()
        // Every information work succeeded, so the empty notification list is not caused by failed
        // work.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("job_almevan_information").get().all { it.state == WorkInfo.State.SUCCEEDED })
        assertTrue(notifications.isEmpty())
    }
}
