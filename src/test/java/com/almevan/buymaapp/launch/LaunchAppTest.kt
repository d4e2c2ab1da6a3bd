package com.almevan.buymaapp.launch

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.ui.base.snackbar.CustomSnackbarView
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An [AppTest] whose tests each start as a fresh install would: signed out, nothing remembered,
 * no activity left over from the test before.
 */
abstract class LaunchAppTest : AppTest() {

    @Before
    fun freshStart() {
        CookieUtils.clear()
        // A fresh install: no walk-through, popups or account remembered.
        listOf(Const.PREF.NAME.NOTIFICATION, Const.PREF.NAME.ACCOUNT, Const.PREF.NAME.DISPLAY).forEach {
            PrefsUtils.getSharedPreferences(it).edit().clear().commit()
        }
        refreshStatus()
    }

    /** Starts and closes the app once, as a user who opened it before: Remote Config then holds the server's values. */
    fun launchedBefore() {
        launch()
        closeApp()
    }

    @After
    fun closeApp() {
        try {
            controller
        } catch (e: UninitializedPropertyAccessException) {
            return
        }.pause().stop().destroy()
        settle(300)
    }

    /** Closes the app's activity and starts the launcher activity again. */
    fun relaunch() {
        closeApp()
        launch()
    }

    /** The dialog of class [T] that is showing, if any. */
    inline fun <reified T : DialogFragment> dialog(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /** The window of the dialog of class [T], waiting for it to show. */
    inline fun <reified T : DialogFragment> dialogView(): View {
        waitFor { dialog<T>() != null }
        return checkNotNull(dialog<T>()) { "no ${T::class.java.simpleName} showing" }.dialog!!.window!!.decorView
    }

    /** The shown view whose text is [text] under [root], waiting for it. */
    fun find(text: String, root: () -> View = { activity.window.decorView }): View {
        var v: View? = null
        check(waitFor { viewWithText(text, root()).also { v = it } != null }) { "no \"$text\" in ${texts(root())}" }
        return v!!
    }

    /** Waits for a snackbar saying [text]; it shows for a second or two only, so call it right after the tap. */
    fun snackbar(text: String) {
        fun all(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString().trim())
            is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun bars(v: View): List<View> = when (v) {
            is CustomSnackbarView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { bars(v.getChildAt(it)) }
            else -> emptyList()
        }
        val seen = mutableSetOf<String>()
        check(waitFor { bars(activity.window.decorView).flatMap { all(it) }.also { seen += it }.contains(text) }) {
            "no snackbar \"$text\" but $seen"
        }
    }

    /** Taps [view] the way a finger does: the nearest view that listens for taps takes it. */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        click(v ?: view)
    }

    /** The device loses or gets back its network, and the system tells the app's callbacks. */
    fun network(isOnline: Boolean) {
        online(isOnline)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach {
            if (isOnline) it.onAvailable(cm.activeNetwork!!) else it.onLost(cm.activeNetwork!!)
        }
    }
}
