package com.almevan.buymaapp

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.host.retrofitCallbacksOnMainThread
import stubs.server.StubServer
import java.time.Duration

/**
 * Runs the app from its launcher activity against the stand-in server (stubs/server), the way the
 * start command does. Each test class runs in a JVM of its own (surefire), so the app's
 * singletons start fresh per class.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun startServer() {
        retrofitCallbacksOnMainThread()
        StubServer.ensureStarted()
        StubServer.reset()
        PrefsUtils.serverDomain = "almevan.com"
        online(true)
    }

    /** Marks the first-run walk-through as done, as closing it does. */
    fun walkThroughDone() = PrefsUtils.getSharedPreferences("Notification").edit(commit = true) {
        putBoolean("Show", true)
        putBoolean("show_notification_guide_dialog", true)
    }

    /** Starts the launcher activity (with [intent] when given) and lets it settle. */
    fun launch(intent: Intent? = null, firstRun: Boolean = false): MainActivity {
        if (!firstRun) walkThroughDone()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return activity
    }

    /** The device's network, as a validated internet connection or none. */
    fun online(isOnline: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also {
            if (isOnline) {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork!!, caps)
    }

    /** Runs the main looper while background work (network, database) answers. */
    fun settle(millis: Long = 2500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    /** Settles until [done] holds, for at most [millis]; returns whether it did. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            settle(200)
        }
        return done()
    }

    /** Logs in through the app's own API client, as the login dialog does, and settles. */
    fun logIn(email: String = "hanako@example.com", password: String = "hanako-pass1") {
        val response = AlmevanApi.client.login(
            mapOf("email" to email, "password" to password, "response_enterprise_token" to "test-token")
        ).execute()
        check(response.isSuccessful) { "login answered ${response.code()}" }
    }

    /** Logs in as the login dialog does, and fetches the user status as the app does after it. */
    fun signIn(email: String = "hanako@example.com", password: String = "hanako-pass1") {
        logIn(email, password)
        refreshStatus()
    }

    /** Asks the user status again and waits until it matches the login. */
    fun refreshStatus() {
        val status = IdentityRepo.getInstance().getUserStatus(true)
        waitFor { (status.value?.nickname != null) == CookieUtils.isLogined() }
        settle(300)
    }

    fun topFragment(): Fragment? = activity.topVisibleFragment()

    /** Every text shown under [root]. */
    fun texts(root: View = activity.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose text is [text]. */
    fun viewWithText(text: String, root: View = activity.window.decorView): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString()?.trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(text, root.getChildAt(it)) }
        else -> null
    }

    /** The device's back button. */
    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** Back from an item detail: a first item detail may show the compare tutorial, which the first back ends. */
    fun backFromItemDetail() {
        back()
        if (topFragment() is ItemDetailFragment) back()
    }

    /** Fails, naming [view], unless a finger can reach it: shown, with a width and a height. */
    fun checkReachable(view: View) {
        val name = view.id.takeIf { it != View.NO_ID }?.let { view.resources.getResourceEntryName(it) } ?: view.toString()
        check(view.isShown) { "$name is not shown" }
        check(view.width > 0 && view.height > 0) { "$name has no size (${view.width}x${view.height})" }
    }

    /** Taps [view] as a finger can: it must be shown and have a size. */
    fun click(view: View?, millis: Long = 2500) {
        checkReachable(checkNotNull(view) { "no such view" })
        view.performClick()
        settle(millis)
    }
}
