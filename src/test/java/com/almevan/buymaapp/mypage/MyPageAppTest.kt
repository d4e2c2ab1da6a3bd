package com.almevan.buymaapp.mypage

import android.view.View
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After

/**
 * The my page and wish tab tests: several tests a class, so each one ends its activity (the bottom
 * bar's controller is bound to the first activity until it is destroyed) and forgets the login.
 */
abstract class MyPageAppTest : AppTest() {

    @After
    fun finish() {
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
        CookieUtils.clear()
    }

    /** The address of the web page on top. */
    fun openedUrl(): String? = (topFragment() as? BmWebViewFragment)?.arguments?.getString("url")

    /** Taps a bottom tab and waits until its root screen is on top. */
    fun tab(id: Int, screen: Class<out Fragment>) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = id
        check(waitFor { screen.isInstance(topFragment()) }) { "tab shows ${topFragment()}" }
    }

    /** Every text shown under the top screen. */
    fun screenTexts(): List<String> = topFragment()?.view?.let { texts(it) }.orEmpty()

    /** Taps [view] the way a finger does: the nearest view that listens for taps takes it. */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        click(v ?: view)
    }

    /** The shown view under the top screen whose text is [text], waiting for it. */
    fun find(text: String, root: () -> View? = { topFragment()?.view }): View {
        var v: View? = null
        check(waitFor { root()?.let { viewWithText(text, it) }.also { v = it } != null }) { "no \"$text\" in ${root()?.let { texts(it) }}" }
        return v!!
    }
}
