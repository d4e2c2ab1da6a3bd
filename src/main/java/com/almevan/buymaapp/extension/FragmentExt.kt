/*
 * Extension functions that drive the single-activity screen stack: they add, show, hide and pop
 * fragments in R.id.fragment_container, open links in the app or an outside app, and show or
 * dismiss dialog fragments. Back stack entry names match fragment tags, so helpers can find a
 * fragment from a back stack name, and addFragment may append " (hash)" to a tag, which is why
 * some lookups match by prefix. Screen choices go through NaviView (selected tab and each tab's
 * top tag) and AppsUtils.main. Most helpers accept a null activity and then do little or nothing,
 * and commits allow state loss so calls after onSaveInstanceState do not throw.
 */
package com.almevan.buymaapp.extension

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.PatternPathMotion
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseFullScreenDialog
import com.almevan.buymaapp.ui.base.util.PdfViewerFragment
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFragment
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.CallableJs
import com.almevan.buymaapp.ui.webview.CartFragment
import com.almevan.buymaapp.ui.wish.WishPagerFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.MaterialContainerTransform

import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * Log tag for every navigation and dialog log line in this file.
 */
private const val TAG = "FragmentManager"

/**
 * HOMEに戻る
 */
fun FragmentActivity?.gotoHOME() {
    // The first tab is selected before popping, so the bottom bar already matches the Top screen
    // that popToRootFragment shows.
    NaviView.setSelectedMenuId(R.id.bottom_navi_item1)
    popToRootFragment(TopPagerFragment.TAG)
}

/**
 * フラグメントを追加する
 * @param showIfBackStackExist 同じTagのフラグメントが存在する場合はそれを表示する
 */
fun FragmentActivity?.addFragment(
    fragment: Fragment,
    tag: String,
    fm: FragmentManager? = this?.supportFragmentManager,
    tranAnim: TransitionAnim? = TransitionAnim.FROM_END,
    showIfBackStackExist: Boolean = false
) {
    // A destroyed activity can no longer commit transactions, so the call is dropped.
    if (this?.isDestroyed == true) return
    AppsUtils.copyActionModeController.closeActionMode()
    // Any fragment other than a web view closes the cart layout of an item detail at the top; a
    // web view is opened on top of it and keeps that layout.
    if (fragment !is BmWebViewFragment) topVisibleFragment()?.let {
        if (it is ItemDetailFragment) {
            it.removeLayoutCart()
        }
    }
    hideSnackbar()
    // Here `return` leaves addFragment itself, because `also` is inline, so nothing new is added
    // when a fragment with the bare tag exists.
    if (showIfBackStackExist) {
        this?.supportFragmentManager?.findFragmentByTag(tag)?.also { found ->
            found.show(withAnim = TransitionAnim.FADE_IN)
            return
        }
    }
    // A hashed tag makes repeated screens of one class unique, for example tag "Detail" with hash
    // "ab" becomes "Detail (ab)".
    val suffix = (fragment as? BmBaseFragment)?.getHashedTag()?.let { " ($it)" } ?: ""
    val destinationTag = tag + suffix
    fm?.beginTransaction()?.also {
        tranAnim?.let { anim ->
            it.setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
        }
        // The back stack entry gets the same name as the fragment tag, so later code can call
        // findFragmentByTag with an entry name.
        it.addToBackStack(destinationTag)
        it.add(R.id.fragment_container, fragment, destinationTag)
        it.commitAllowingStateLoss()
    }
}

/**
 * フラグメントを追加する（共用要素付きアニメーション）
 */
@Synchronized
fun FragmentActivity?.addFragmentWithSharedTransition(
    source: Fragment,
    destination: Fragment,
    sharedElement: View,
    tag: String,
    fm: FragmentManager? = this?.supportFragmentManager
) {
    if (this?.isDestroyed == true) return
    AppsUtils.copyActionModeController.closeActionMode()
    // The chat panel is closed with a zero duration so it is gone before the shared element
    // capture starts.
    closeAppraisalChatbot(0L)
    hideSnackbar()

    val suffix = (destination as? BmBaseFragment)?.getHashedTag()?.let { " ($it)" } ?: ""
    val destinationTag = tag + suffix
    fm?.beginTransaction()?.also {
        TransitionAnim.FADE_IN_QUICKLY.let { anim ->
            it.setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
        }
        it.addSharedElement(sharedElement, sharedElement.transitionName)
        // The source is hidden, not removed, so popping this entry shows it again in the state it
        // had.
        it.hide(source)
            .add(R.id.fragment_container, destination, destinationTag)
            .show(destination)
        it.addToBackStack(destinationTag)
        // Reordering lets the framework optimise the hide and add together, which shared element
        // transitions depend on.
        it.setReorderingAllowed(true)
        it.commitAllowingStateLoss()
    }
}

/**
 * タブのフラグメントを開く
 * @param menu タブメニューアイテム
 * @param fixedTag タブからTagが決まらない時に使用するTag
 * @param cartUrl カートWebViewへのURL変更指示があるときの移動先URL
 */
fun FragmentActivity?.addTabbedFragment(
    menu: MenuItem? = null,
    fixedTag: String? = null,
    cartUrl: String? = null,
    tranAnim: TransitionAnim? = TransitionAnim.FADE_IN
) {
    if (this?.isDestroyed == true) return
    // The tab's stored top tag wins over its root tag; without a menu the fixed tag is used, and
    // with neither there is nothing to open.
    val nextTag =
        menu?.itemId?.let { NaviView.getTop(it) ?: getRootTag(it) } ?: fixedTag ?: return
    val supportFragmentManager = this?.supportFragmentManager
    val found = supportFragmentManager?.findFragmentByTag(nextTag)
    val current = supportFragmentManager?.getTopVisibleFragment()
    // The outer link URL is stored before the cart is shown or reloaded, so the cart screen can
    // read it.
    cartUrl?.let { CartFragment.setUrlViaOuterLink(it) }
    // Opening the cart while it is already on top reloads it instead of showing it again.
    if (found is CartFragment && current is CartFragment) {
        found.onReload()
    } else if (found != null) {
        found.show()
    } else getRootFragment(nextTag)?.let {
        addFragment(it, nextTag, tranAnim = tranAnim)
    } ?: backToRootFragment(NaviView.selectedMenuId)
}

/**
 * バックスタックの一つ前のフラグメントを表示する
 */
fun FragmentActivity?.popTabbedFragment() {
    if (this?.isDestroyed == true) return
    val fm = this?.supportFragmentManager
    // With one entry or none there is no earlier screen to go back to.
    if (fm == null || fm.backStackEntryCount <= 1) return
    // The second-to-last entry names the screen beneath the current one; show(true) pops the top
    // entry first and then shows that fragment.
    fm.findFragmentByTag(fm.getBackStackEntryAt(fm.backStackEntryCount - 2).name)?.also {
        it.show(true)
    }
}

/**
 * BottomNavigationViewのルートフラグメントまで戻す
 *  - フラグメントが存在しない場合はルートフラグメントを追加する
 */
fun FragmentActivity?.backToRootFragment(menuId: Int = R.id.bottom_navi_item1) {
    // Unknown menu ids have no root tag, so the call does nothing.
    getRootTag(menuId)?.let { tag ->
        val fm = this?.supportFragmentManager
        fm?.findFragmentByTag(tag)?.let { found ->
            // 最上位に表示されていない場合のみ表示し直す
            if (fm.getTopVisibleFragment()?.tag != tag) {
                found.show()
            }
            (found as? RootTabbable)?.onInit()
        } ?: getRootFragment(tag)?.also { addFragment(it, tag) }
        // The tab's top tag is reset to its root so a later tab tap opens the root.
        NaviView.setTop(menuId, tag)
    }
}

/**
 * リンクからページ表示
 * @param url リンク先アドレス
 * @param title ウェブビュー用タイトル表示の指定値
 * @param openOuter 外部ブラウザで開く
 * @param tranAnim WebViewを開くときのFragmentアニメ指定（外部へリダイレクトするURLではREDIRECT_FADE_OUTで上書き）
 */
fun FragmentActivity?.openWebLinker(
    url: String,
    title: String? = "",
    openOuter: Boolean? = !url.isOpenInApp(),
    tranAnim: TransitionAnim? = TransitionAnim.FROM_END
) {
    // The parsed URI drives both the host checks and the path routing below.
    val uri = Uri.parse(url)
    val host = uri.host
    if (host == AppsUtils.res.getString(R.string.onelink_domain)) {
        // ONE LINKのURLは何もしない
        return
    } else log(TAG, "openWebLinker() => $url")
    // Null counts as outer here; only an explicit false keeps the link in the app. The default
    // asks isOpenInApp on the URL.
    if (openOuter != false) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The intent starts when isSupportedFile accepts it or the browser package checked by
            // appInstalled is present; otherwise a warning is shown and no activity starts.
            if (isSupportedFile(intent) || AppsUtils.appInstalled("com.android.chrome")) {
                this?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            } else {
                this?.showChromeWarning(R.string.not_found_browser)
            }
        } catch (e: ActivityNotFoundException) {
            this?.showChromeWarning(R.string.not_found_browser)
        } catch (e: Exception) {
            nonFatalExc(e)
        }
    } else {
        val path = uri.path
        if (path?.startsWith("/r/") == true) {
            // The query is kept with the path, for example path "/r/abc" with query "q=1" gives
            // "/r/abc?q=1".
            val searchPath = uri.query?.let { path + "?" + it } ?: path
            addFragment(
                SearchItemListFragment.createInstance(searchPath, "WebLink", title = title),
                SearchItemListFragment.TAG,
                tranAnim = tranAnim
            )
        } else if (path?.startsWith("/item/") == true) {
            try {
                // itemId(数字) / affiliateId(af パラメータの数字)
                Pattern.compile("/item/(\\d+)").matcher(path).run {
                    if (find()) group(1)?.let { itemId ->
                        Pattern.compile("[?&]af=(\\d+)").matcher(url).run {
                            val affiliateId = if (find()) group(1) else null
                            AppsUtils.main(this@openWebLinker)
                                ?.createItemDetailFragment(itemId, referrerId = affiliateId)
                        }
                    }
                }
            } catch (ex: IllegalArgumentException) {
                nonFatalExc(ex)
            }
        } else if (path?.startsWith("/cart/") == true) {
            // Cart links go through the tab logic, so an open cart is reused and reloaded with
            // this URL.
            addTabbedFragment(fixedTag = CartFragment.TAG, cartUrl = url, tranAnim = tranAnim)
        } else if (path?.startsWith("/my/couponlist/") == true) {
            AppsUtils.main(this@openWebLinker)?.also {
                // The coupon screen gets -1 as its argument.
                it.addFragment(CouponFragment.createInstance(-1), CouponFragment.TAG)
            }
        } else {
            // A site root link (path "/" or empty) does not open a page; it goes home.
            if (host?.endsWith("almevan.com") == true && setOf("/", "").contains(path)) {
                // The GET is fire-and-forget: success is ignored and failure is only logged, so
                // home opens without waiting.
                if (uri.query?.contains("af=") == true) {
                    // af付きのURLはリクエストのみ送信してHOMEへ遷移する
                    AlmevanApi.client.requestSimpleGet(url)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, { log(TAG, "requestSimpleGet() => ${it.message}") })
                }
                gotoHOME()
            } else {
                // A URL that starts with any of the listed redirect prefixes gets the
                // REDIRECT_FADE_OUT animation in place of the caller's.
                var redirectAnim: TransitionAnim? = null
                Const.URL.REDIRECT_TO_OUTER_URLS.forEach {
                    if (uri.toString().startsWith(it)) {
                        redirectAnim = TransitionAnim.REDIRECT_FADE_OUT
                    }
                }
                // The AI search URL always opens under the third tab; any other URL keeps the
                // currently selected tab.
                createWebViewFragment(
                    title.orEmpty(),
                    uri.toString(),
                    NaviView.selectedMenuId.takeUnless { url == Const.URL.AI_SEARCH }
                        ?: R.id.bottom_navi_item3,
                    redirectAnim ?: tranAnim
                )
            }
        }
    }
}

/**
 * PDFファイルを表示する
 */
fun FragmentActivity?.openPdfViewer(url: String, title: String? = null) {
    // The callback gets null when the download fails; only a result that is not null opens the
    // viewer.
    downloadFile(url) {
        if (it != null) {
            addFragment(
                PdfViewerFragment.createInstance(it, title),
                PdfViewerFragment.TAG
            )
        } else {
            showWarningSnackbar(this, R.string.file_download_failed)
        }
    }
}

/**
 * URLからウェブページを表示する
 * @param title タイトル（表示中のWebViewと同じタイトルの場合は開かない）
 */
fun FragmentActivity?.createWebViewFragment(
    title: String?,
    link: String,
    menuId: Int = NaviView.selectedMenuId,
    anim: TransitionAnim? = TransitionAnim.FROM_END
) {
    // Without a usable system WebView no web screen can be built, so nothing opens; a null
    // activity skips this check.
    this?.also { if (!AppsUtils.checkSystemWebView(it)) return }
    val actionTitle = this?.findViewById<TextView?>(R.id.action_bar_title)

    // A web view on top whose title equals the action bar text already shows this page, so a
    // second one is not stacked; a null title never matches.
    if (this@createWebViewFragment.isTopVisibleFragment(BmWebViewFragment::class.java)) {
        if (title != null && title == actionTitle?.text.toString()) {
            return
        }
    }
    addFragment(
        fragment = BmWebViewFragment.createInstance(title, link, menuId),
        tag = BmWebViewFragment.TAG,
        tranAnim = anim
    )
}

/**
 * 注文履歴・お問い合わせ一覧の遷移を作る
 */
fun FragmentActivity?.createChecklistFragment(
    title: String?,
    link: String
) {
    // For the order list, the raw query string of the link is used as the list type.
    if (link.startsWith(Const.URL.ORDER_LIST)) {
        val typeId = Uri.parse(link).query
        // An order list already on top is refreshed with the new type instead of stacking another
        // one.
        topVisibleFragment().also {
            if (it is OrderListFragment) {
                it.refreshPage(typeId, true)
            } else {
                addFragment(OrderListFragment.createInstance(typeId), OrderListFragment.TAG)
            }
        }
    } else {
        val actionTitle = this?.findViewById<TextView?>(R.id.action_bar_title)
        val top = topVisibleFragment()
        // A web view already showing this title is redirected to the new link in place; otherwise
        // a new web view opens with menu id -1.
        if (top is BmWebViewFragment && title != null && title == actionTitle?.text.toString()) {
            top.redirect(link)
        } else createWebViewFragment(title, link, -1)

        // Opening conversations or the inquiry list asks for a check of the inquiry notification
        // channel, delayed by 1500 ms.
        if (link.contains("/my/conversations/") ||
            link.contains(Const.URL.INQUIRY_LIST)
        ) {
            AppsUtils.main(this)?.also {
                it.checkNotificationSettings(
                    GuideNotificationChannelDialog.TYPE.CHANNEL_INQUIRY.apply { eventFrom("お問い合わせ一覧") },
                    1500L
                )
            }
        }
    }
}

/**
 * 表示中のBmBaseFragmentを取得する
 */
fun FragmentActivity?.getBaseFragment(): BmBaseFragment? {
    return topVisibleFragment().let {
        // Null when the top screen is not a BmBaseFragment, including when nothing is visible.
        if (it is BmBaseFragment) it else null
    }
}

/**
 * バックスタックを削除してHOMEを表示する
 */
fun FragmentActivity?.clearBackStack(name: String? = null) {
    // With a null name and the inclusive flag the whole back stack is popped; with a name, entries
    // down to and including that entry are popped.
    this?.supportFragmentManager?.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    // A fresh Top screen is added after the pop, and the tab top tags are cleared.
    addFragment(TopPagerFragment.getInstance(), TopPagerFragment.TAG)
    NaviView.clearTop()
}

/**
 * ルートフラグメントまで戻す
 * @param tag ルートフラグメントのタグ
 */
@Synchronized
fun FragmentActivity?.popToRootFragment(
    tag: String,
    callback: ((Fragment) -> Unit)? = {
        if (it is RootTabbable) it.onInit()
    }
) {
    // The pop count is computed from the first entry whose name equals the tag exactly, so
    // suffixed entries do not match.
    try {
        val fm = this?.supportFragmentManager
        fm?.getRootStackPopCount(tag)?.takeIf { backPressCount ->
            backPressCount > 0
        }?.also {
            // Each pop runs at once, so the manager reaches the root entry before the next step.
            repeat(it) {
                fm.popBackStackImmediate()
            }
        }

        // findFragmentById returns the fragment most recently added to the container, expected to
        // be the root after the pops; it is shown again and passed to the callback.
        fm?.findFragmentById(R.id.fragment_container)?.also {
            fm.beginTransaction().show(it).commitAllowingStateLoss()
            callback?.invoke(it)
        }
        // The overlay, toolbar and bottom bar may have been hidden by screens above the root, so
        // all are restored.
        AppsUtils.main(this)?.also {
            it.findViewById<View>(R.id.overlay_top).gone()
            it.showToolbar()
        }
        NaviView.show()
        NaviView.clearTop()
    } catch (e: IllegalStateException) {
        nonFatalExc(e)
    }
}

/**
 * アプリバーを展開・折りたたむ（展開する時 => true）
 */
fun FragmentActivity?.showAppBar(isExpand: Boolean = true) {
    this?.apply {
        findViewById<AppBarLayout?>(R.id.appbar)?.apply {
            // The change waits 250 ms and then runs with no animation.
            postDelayed({
                setExpanded(isExpand, false)
            }, 250)
        }
    }
}

/**
 * Activityが終了・破棄されていないかを判定
 */
fun FragmentActivity?.isAlive(): Boolean {
    // False for a null activity too.
    return this != null && !isFinishing && !isDestroyed
}

/**
 * AIチャットがオープン状態かチェック
 */
fun FragmentActivity?.isAppraisalChatbotOpened(): Boolean {
    // False unless the top screen is an item detail with its chat open.
    return topVisibleFragment()?.let {
        if (it is ItemDetailFragment) it.isChatbotOpened() else null
    } ?: false
}

/**
 * AIチャットを閉じる
 * @param animDuration アニメーション時間ミリ秒
 */
fun FragmentActivity?.closeAppraisalChatbot(animDuration: Long = 250L, flagEvent: Boolean? = true) {
    // Only an item detail has a chat panel, so other top screens are left as they are.
    topVisibleFragment()?.also {
        if (it is ItemDetailFragment) it.closeChatbotBody(animDuration, flagEvent)
    }
}

/**
 * 画面を表示指定する
 * @param isPop バックスタックの削除指定
 */
@Synchronized
fun Fragment.show(
    isPop: Boolean = false,
    withAnim: TransitionAnim? = null
) {
    // The transaction is begun before the optional pop, and its hide and show steps are added
    // after the pop.
    try {
        val fm = activity?.supportFragmentManager
        val transaction = fm?.beginTransaction()
        // With isPop the current top entry is popped first and no new back stack entry is added;
        // without it this tag is pushed onto the back stack.
        if (isPop) fm?.popBackStackImmediate()
        var flagHideToEdge = false
        // Fragments are walked from most recently added to oldest: each visible one is hidden
        // until this fragment's tag is met, and older fragments are left alone. For fragments
        // [Top, Search, Detail] and target Search, Detail is hidden, Search is shown, and Top is
        // not touched.
        fm?.getAlmevanFragments()
            ?.reversed()
            ?.forEach { entry ->
                if (!flagHideToEdge && entry.tag == this.tag) {
                    // The animation is applied only when the target was hidden.
                    if (entry.isHidden) transaction?.also {
                        withAnim?.let { anim ->
                            it.setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
                        }
                        it.show(entry)
                    }
                    activity?.also { root ->
                        AppsUtils.main(root)?.homeViewModel?.updateVisibleTop(entry.tag)
                    }
                    // The target is refreshed and reloaded even when it was already visible.
                    if (entry is BmBaseFragment) entry.refreshDisplay()
                    if (entry is RootTabbable) entry.onReload()
                    flagHideToEdge = true
                }
                else if (!flagHideToEdge && entry.isVisible) {
                    transaction?.hide(entry)
                }
            }
        if (!isPop) transaction?.addToBackStack(tag)
        transaction?.commitAllowingStateLoss()
    } catch (e: IllegalStateException) {
        nonFatalExc(e)
    }
}

/**
 * 最上位に表示中のフラグメント
 * @param withoutDialog DialogFragment以外を取得する
 */
fun FragmentActivity?.topVisibleFragment(withoutDialog: Boolean = true): Fragment? =
    this?.supportFragmentManager?.getTopVisibleFragment(withoutDialog)

/**
 * 表示中フラグメントの判定
 */
fun <T : Fragment> FragmentActivity?.isTopVisibleFragment(typeClass: Class<T>): Boolean =
    this?.supportFragmentManager?.isTopVisibleFragment(typeClass) ?: false

/**
 * 表示中フラグメントのタグがバックスタックに一つだけあるかの判定
 */
fun FragmentManager?.isLastBackStack(): Boolean {
    // The tag is read before the null check because it is null safe.
    val tag = this?.getTopVisibleFragment()?.tag
    if (this == null) return false
    // True only when exactly one back stack entry has the top fragment's tag; zero or several
    // matches give false.
    return (0..this.backStackEntryCount - 1).reversed()
        .filter {
            tag == this.getBackStackEntryAt(it).name
        }.size == 1
}

/**
 * 表示中フラグメント取得
 */
fun FragmentManager?.getTopVisibleFragment(withoutDialog: Boolean = true): Fragment? =
    getAlmevanFragments(withoutDialog)?.reversed()?.firstOrNull { it.isVisible }

/**
 * 型指定での表示中フラグメントの判定（表示中のフラグメントが親クラスでもtrue）
 */
fun <T : Fragment> FragmentManager?.isTopVisibleFragment(typeClass: Class<T>): Boolean =
    getTopVisibleFragment()?.javaClass?.isAssignableFrom(typeClass) ?: false

/**
 * 先頭のフラグメントを取得する
 */
fun FragmentManager?.getTopFragment(): Fragment? = getAlmevanFragments()?.reversed()?.firstOrNull()

/**
 * FragmentManagerの管理下になるフラグメントのリストを取得する
 * @param withoutDialog DialogFragment以外を取得する
 */
private fun FragmentManager?.getAlmevanFragments(withoutDialog: Boolean = true): List<Fragment>? {
    // Returns the manager's fragments in the order they were added, which is what makes reversed()
    // give the newest first.
    return if (withoutDialog) this?.fragments?.filter {
        it !is DialogFragment
    } else this?.fragments
}

/**
 * バックスタックからタグのカウントを算出する
 */
fun FragmentManager.getStackPopCount(name: String) = (this.backStackEntryCount - 1 downTo 0)
    .find { this.getBackStackEntryAt(it).name?.startsWith(name) == true }
    ?.let { this.backStackEntryCount - (it + 1) } ?: 0

/**
 * フラグメント遷移をログに出力する
 */
fun FragmentManager.log() {
    log(TAG, "==========================================================")
    // One line is logged per bottom navigation id, with the tab's stored top tag or an empty
    // string.
    val ary = AppsUtils.res.obtainTypedArray(R.array.bottom_navigation_ids)
    for (ndx in 0 until ary.length()) {
        log(TAG, "NaviTop[$ndx] = " + (NaviView.getTop(ary.getResourceId(ndx, 0)) ?: ""))
    }
    // The typed array must be recycled after use.
    ary.recycle()
    log(TAG, "----------------------------------------------------------")
    log(TAG, "BackStack.EntryCount = ${backStackEntryCount}")
    repeat(backStackEntryCount) {
        val stackName = getBackStackEntryAt(it).name
        // Each entry is marked "V" when a fragment with that name is visible and "H" otherwise,
        // including when no fragment has that tag.
        log(
            TAG,
            "BackStack[$it] = $stackName [${
                findFragmentByTag(stackName)?.takeIf { fragment ->
                    fragment.isVisible
                }?.let { "V" } ?: "H"
            }]"
        )
    }
    log(TAG, "==========================================================")
}

/**
 * ルートフラグメントタグからスタックの削除数を算出する
 * @param tag ルートフラグメントのタグ
 */
private fun FragmentManager.getRootStackPopCount(tag: String): Int {
    // Uses the first (oldest) entry whose name equals the tag exactly. For entries [Top, A, B] and
    // tag Top the result is 3 - 1 = 2 pops; with no match it is 0.
    repeat(backStackEntryCount) { ndx ->
        if (getBackStackEntryAt(ndx).name == tag) {
            return backStackEntryCount - (ndx + 1)
        }
    }
    return 0
}

/**
 * メニューIDからルートフラグメントのタグを取得する
 */
fun getRootTag(id: Int) = when (id) {
    // Only the five bottom navigation ids have a root tag; any other id gives null.
    R.id.bottom_navi_item1 -> TopPagerFragment.TAG
    R.id.bottom_navi_item2 -> CatePagerFragment.TAG
    R.id.bottom_navi_item3 -> SearchHomeFragment.TAG
    R.id.bottom_navi_item4 -> WishPagerFragment.TAG
    R.id.bottom_navi_item5 -> MyPageFragment.TAG
    else -> null
}

/**
 * ルートフラグメントを取得する
 */
fun FragmentActivity?.getRootFragment(tag: String): Fragment? = when {
    tag == TopPagerFragment.TAG -> TopPagerFragment.getInstance()
    tag == CatePagerFragment.TAG -> {
        // The category pager opens on page 1 for users saved as men and on page 0 otherwise.
        CatePagerFragment.createInstance(if (PrefsUtils.isUserMen()) 1 else 0)
    }
    tag == SearchHomeFragment.TAG -> SearchHomeFragment.createInstance()
    // The wish pager is taken from a shared instance property, not a create call.
    tag == WishPagerFragment.TAG -> WishPagerFragment.instance
    tag == MyPageFragment.TAG -> MyPageFragment.createInstance()
    (tag == CartFragment.TAG && this != null && AppsUtils.checkSystemWebView(this)) -> CartFragment.createInstance()
    else -> null
}

/**
 * ダイアログフラグメントを表示する（IllegalStateExceptionを避ける）
 */
fun DialogFragment.safeShow(fm: FragmentManager?) {
    // Nothing is shown without a manager, after its state is saved, or when this dialog is already
    // added.
    if (fm != null &&
        !fm.isStateSaved &&
        !this.isAdded
    ) {
        // The dialog's simple class name is its tag; when a dialog of the same class is already on
        // top, the new one is not shown.
        this.javaClass.simpleName.also { name ->
            fm.getTopVisibleFragment(false).also { last ->
                if (last !is DialogFragment || last.javaClass.simpleName != name) {
                    try {
                        fm.beginTransaction().also { transaction ->
                            transaction.add(this, name)
                            // A full-screen dialog replaces only a full-screen dialog, and a base
                            // dialog replaces only a base dialog; in any other pairing both stay
                            // open.
                            if (last is BmBaseFullScreenDialog) {
                                if (this is BmBaseFullScreenDialog) {
                                    last.dismissAllowingStateLoss()
                                }
                            } else if (last is BmBaseDialog && this is BmBaseDialog) {
                                last.dismissAllowingStateLoss()
                            }
                            transaction.setReorderingAllowed(true)
                            transaction.commitAllowingStateLoss()
                        }
                    } catch (e: IllegalStateException) {
                        nonFatalExc(e)
                    }
                }
            }
        }
    }
}

/**
 * ダイアログフラグメントが表示されているかの判定
 */
fun FragmentManager.isTopVisibleDialog(): Boolean {
    return getTopVisibleFragment(false) is DialogFragment
}

/**
 * 表示しているダイアログフラグメントタグがあるかどうか
 */
fun FragmentManager.isVisibleDialog(tag: String): Boolean {
    this.executePendingTransactions()
    // Pending transactions run first, so a dialog committed just before is found by tag.
    val found = findFragmentByTag(tag) as? DialogFragment ?: return false
    // True only when its window is showing and it is not being removed.
    return found.dialog?.isShowing == true && !found.isRemoving
}

/**
 * ダイアログフラグメントを削除する
 * @return 表示中のダイアログを削除できた場合はTrue
 */
fun FragmentManager.safeDismissDialog(): Boolean {
    try {
        // Only the top visible dialog is considered: full-screen dialogs, dialogs holding an
        // Amazon Pay token and other dialog types all return false without dismissing.
        return (getTopVisibleFragment(false) as? DialogFragment)?.run {
            if (this is BmBaseFullScreenDialog) {
                false // フルスクリーン表示のダイアログは閉じない
            } else if (this is BmBaseDialog) {
                // AmazonPayのトークンを保持している場合は閉じない
                if (this is CallableJs && this.amazonToken != null) {
                    false
                } else {
                    dismissAllowingStateLoss()
                    log(TAG, "safeDismissDialog => ${this.javaClass.simpleName}")
                    true
                }
            } else {
                false
            }
        } ?: false
    } catch (e: IllegalStateException) {
        nonFatalExc(e)
        return false
    }
}

/**
 * 商品画面へのアニメーション付き遷移処理
 * @param sourceFragment 遷移元のフラグメント
 * @param sourceView タッチしてきたオブジェクト全体
 * @param destinationItem 遷移先へ送る商品情報
 * @param isPopAnimFailover FADE_IN_FAILOVERのアニメーションを適用する指定
 */
@Synchronized
fun createItemDetailFragmentWithAnimation(
    sourceFragment: Fragment,
    sourceView: View,
    destinationItem: GridItem,
    cp: String? = null,
    isPopAnimFailover: Boolean? = false
) {
    // Nothing happens when the source fragment is not attached to an activity.
    sourceFragment.activity?.apply {
        AppsUtils.copyActionModeController.closeActionMode()
        closeAppraisalChatbot(0L)
        hideSnackbar()
        AppsUtils.main(this)?.hideFloatingBanner()
        // The app bar is expanded at once without animation before the shared element is captured.
        findViewById<AppBarLayout?>(R.id.appbar)?.also {
            it.setExpanded(true, false)
        }
        (sourceFragment as? AnimationSourceFragment?)?.also {
            // The source remembers which view was shared, for the return animation.
            it.sourceTransitionName = sourceView.transitionName
        }

        val destinationFragment = ItemDetailFragment.createInstance(
            id = destinationItem.item_id.toString(),
            menuId = NaviView.selectedMenuId,
            itemInfo = destinationItem,
            animImageUrl = destinationItem.img_url,
            wantToAnimation = true,
            from = sourceFragment.findReferrerId(),
            cp = cp
        )
        // A 250 ms container transform with transparent scrim and container colours, so only the
        // shared view appears to move.
        MaterialContainerTransform().apply {
            duration = 250L
            interpolator = FastOutSlowInInterpolator()
            scrimColor = Color.TRANSPARENT
            fadeMode = MaterialContainerTransform.FADE_MODE_OUT
            setAllContainerColors(Color.TRANSPARENT)
            setPathMotion(PatternPathMotion())
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    // The destination is told when the forward animation ends.
                    destinationFragment.onForwardAnimationEnd()
                }
            })
            destinationFragment.sharedElementEnterTransition = this
        }
        // The destination's transition name comes from its arguments; an empty name is reported,
        // and the transaction still runs.
        val destinationName = destinationFragment.arguments?.getString("transitionName") ?: ""
        if (destinationName == "") nonFatalLog("failed item animation")
        log(TAG, "destination name = $destinationName")
        val suffix = destinationFragment.getHashedTag()?.let { " ($it)" } ?: ""
        val destinationTag = ItemDetailFragment.TAG + suffix
        this.supportFragmentManager.beginTransaction().also {
            // The touched view is paired with the destination's transition name.
            it.addSharedElement(sourceView, destinationName)
            // The failover animation is applied only for an explicit true; null or false adds no
            // custom animation.
            if (isPopAnimFailover == true) TransitionAnim.FADE_IN_FAILOVER.also { anim ->
                it.setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
            }
            it.add(R.id.fragment_container, destinationFragment, destinationTag)
            it.addToBackStack(destinationTag)
            it.setReorderingAllowed(true)
            // A source item detail is removed rather than hidden, so chained item details don't
            // pile up hidden instances. Popping the back stack re-adds it. A source inside a pager
            // (a child fragment) is hidden through the screen of this manager that holds it.
            if (sourceFragment is ItemDetailFragment) {
                it.remove(sourceFragment)
            } else {
                it.hide(generateSequence(sourceFragment) { f -> f.parentFragment }.last())
            }
            it.commitAllowingStateLoss()
        }
    }
}

/**
 * Offers a guest to sign up ([titleResId] says why) or to log in; [position] names the screen part
 * that asked, for the sign-up event.
 */
fun FragmentActivity.showSignUpDialog(@StringRes titleResId: Int, position: String) {
    // The dialog opens the sign-up page in a web view and sends the "sign_up_start" event with the
    // position; cancel closes it without action.
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setPositiveButton(R.string.title_entry) { _, _ ->
            createWebViewFragment(title = getString(R.string.title_entry), link = Const.URL.ENTRY)
            sendGA4Event("sign_up_start") { setParam("position", position) }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
