package com.almevan.buymaapp.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.edit
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.home.TopTabFragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.After

// What the home screens show, for the home tests: pages of the home pager, the semantics of the
// Compose content (texts, taps, lazy lists), and taps that reach the view handling them.

/**
 * Several home tests a class: each ends its activity (the bottom bar's controller is bound to the
 * first activity until it is destroyed) and forgets the login and the choices the app saved.
 */
abstract class HomeAppTest : AppTest() {
    @After
    fun finish() {
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
        CookieUtils.clear()
        // Calls still under way finish before what they saved is forgotten.
        settle(1000)
        listOf(Const.PREF.NAME.ACCOUNT, Const.PREF.NAME.DISPLAY, Const.PREF.NAME.RECENTLY)
            .forEach { PrefsUtils.getSharedPreferences(it).edit(commit = true) { clear() } }
        // Signed out as the logout does it: the user status asked again (403 clears it).
        IdentityRepo.getInstance().getUserStatus(true)
        IdentityRepo.getInstance().updateUserGender()
        settle(1000)
    }
}

/** The home pager's page at [position], after tapping its tab. */
fun AppTest.homePage(position: Int): View {
    val top = topFragment() as TopPagerFragment
    click(top.requireView().findViewById<TabLayout>(R.id.tab_layout_top).getTabAt(position)!!.view)
    return (top.mPager.adapter as TopTabFragmentPagerAdapter).getFragment(position)!!.requireView()
}

/** A tap on [view] goes to the nearest view that handles clicks, as a touch would. */
fun AppTest.tap(view: View?) {
    var target = view
    while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
    click(target)
}

/** Every Compose semantics node shown under [root]. */
fun composeNodes(root: View): List<SemanticsNode> {
    fun roots(v: View): List<ViewRootForTest> = when {
        !v.isShown -> emptyList()
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun composeTexts(root: View): List<String> =
    composeNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps the Compose element that shows [text]. */
fun AppTest.composeClick(root: View, text: String) {
    var node: SemanticsNode? = composeNodes(root).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    checkNotNull(node) { "nothing handles a tap on $text" }.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** The number of rows of the lazy list under [root]. */
fun lazyRows(root: View): Int =
    composeNodes(root).firstNotNullOf { it.config.getOrNull(SemanticsProperties.CollectionInfo) }.rowCount

/** Scrolls the lazy list under [root] to its last row. */
fun AppTest.scrollLazyToEnd(root: View) {
    composeNodes(root).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        .config[SemanticsActions.ScrollToIndex].action!!.invoke(lazyRows(root) - 1)
    settle()
}
