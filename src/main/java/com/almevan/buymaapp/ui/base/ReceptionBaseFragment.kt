/*
 * Manages a BDash web-reception popup across a fragment's view lifecycle. onCreateView dismisses
 * any popup left after state restoration, then clears state and builds a single event listener.
 * onViewCreated registers child-fragment callbacks and sends the screen name to the Tracker.
 * openReceptionPopup creates a fresh popup on the main activity, attaches the listener and shows a
 * report; when no report is passed, createReport builds one. The callbacks measure the popup's
 * height, pass its back key to the activity, tear down its WebView by reflection and rebuild the
 * listener when it is destroyed, while updateReceptionStatus posts (progress, height) pairs to
 * receptionStatus once a subclass has assigned it.
 */
package com.almevan.buymaapp.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.extension.isOpenInApp
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.openWebLinker
import com.f_scratch.bdash.mobile.analytics.EventBuilder
import com.f_scratch.bdash.mobile.analytics.Tracker
import com.f_scratch.bdash.mobile.analytics.web_reception.BDashReport
import com.f_scratch.bdash.mobile.analytics.web_reception.BDashWebReception
import com.f_scratch.bdash.mobile.analytics.web_reception.BDashWebReceptionController

/**
 * BDash Web接客ポップアップの初期化/表示/クローズを共通管理する基底フラグメント。
 *
 * ■ 利用フロー
 *   1) onCreateView() → closeReceptionPopup() → initReception()
 *   2) onViewCreated() → registerBackButtonHandler() → sendBDashTracker()
 *   3) onDestroyView() → closeReceptionPopup()
 */
abstract class ReceptionBaseFragment : BmBaseFragment() {
    private val TAG = ReceptionBaseFragment::class.java.simpleName
    /** BDash ポップアップの表示状態（進捗ステータス, 表示高さ） */
    protected var receptionStatus : MutableLiveData<Pair<Int, Int>>? = null
    /**
     * Built once in registerBackButtonHandler. onDestroyView unregisters it and sets it to null,
     * so each new view registers a fresh instance.
     */
    private var bDashFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks? = null
    /**
     * Holds the report that openReceptionPopup shows; closeReceptionPopup resets it and then drops
     * it.
     */
    private var bDashReport: BDashReport? = null
    /**
     * The listener handed to every new popup. initReception builds it only while this is null, so
     * closeReceptionPopup has to clear it before a rebuild can happen.
     */
    private var bDashEventListener: BDashWebReception.EventListener? = null
    enum class ReceptionStatus(val code: Int) {
        /** BDash ポップアップの進捗ステータス */
        INIT(0), UPDATE(1), CONFIRM(2), SHOWN(3), EXCLUDED(4), UPDATE_ERROR(5), NEXT_TASK(6);

        /**
         * isVisible is true only for CONFIRM (2) and SHOWN (3); for example, isVisible(3) is true
         * and isVisible(4) is false.
         */
        companion object {
            /** popup 表示状態の判定をまとめるヘルパー */
            fun isVisible(code: Int) = setOf(CONFIRM.code, SHOWN.code).contains(code)
        }
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 復元時は残っている BDash ポップアップを閉じる
        if(savedInstanceState != null) {
            // Looks in the child manager first and then in fragmentManager(). A match that is not
            // a BDashWebReception is left alone.
            val snapshot = childFragmentManager.findFragmentByTag("--bdash-webview-tag") ?: fragmentManager()?.findFragmentByTag("--bdash-webview-tag")
            (snapshot as? BDashWebReception)?.dismissAllowingStateLoss()
        }
        // Close must run before init: close sets bDashEventListener to null, and initReception
        // returns early while it is set. In the reverse order the view would start with a stale
        // listener, or with none.
        closeReceptionPopup()
        initReception()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callbacks go on childFragmentManager, the same manager that openReceptionPopup passes to
        // showMessage, so the popup's lifecycle events reach them.
        registerBackButtonHandler()
        sendBDashTracker()
    }

    @CallSuper
    override fun onDestroyView() {
        // 画面破棄時は常に popup をクローズ/状態初期化
        closeReceptionPopup()
        // Unregistering before dropping the reference stops the old callback, which captures this
        // fragment, from firing for later child fragments.
        bDashFragmentLifecycleCallback?.run {
            childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
        bDashFragmentLifecycleCallback = null
        super.onDestroyView()
    }

    /** BDash 初期設定（単一 listener を保持） */
    private fun initReception() {
        // Keeps exactly one listener per open cycle; only closeReceptionPopup clears it.
        if (bDashEventListener != null) return

        // Type 0 opens the URL only when isOpenInApp() accepts it, and type 1 opens any non-null
        // URL. Any other type returns without refreshing the status.
        bDashEventListener = BDashWebReception.EventListener { type, attr ->
            when (type) {
                // EVENT_INTERNAL: アプリ内で開けるURLのみ遷移
                0 -> {
                    log(TAG, "▶ EventListener(EVENT_INTERNAL)\n  → $attr")
                    val url = attr["url"]
                    if (url != null && url.isOpenInApp()) {
                        activity?.let {
                            it.openWebLinker(url)
                        }
                    }
                    // The status is refreshed whether or not a URL was opened, so observers see
                    // the popup's new progress after the click.
                    updateReceptionStatus()
                }
                // EVENT_WEBVIEW: 指定URLへ遷移
                1 -> {
                    log(TAG, "▶ EventListener(EVENT_WEBVIEW)\n  → $attr")
                    val url = attr["url"]
                    if (url != null) activity?.let {
                        it.openWebLinker(url)
                    }
                    updateReceptionStatus()
                }
                else -> { return@EventListener }
            }
        }
    }

    /** BDash ポップアップ表示初期処理 */
    private fun setupReception(report: BDashReport?) {
        // Each call replaces any earlier popup on the main activity. The listener attached below
        // is null if closeReceptionPopup ran without a later initReception.
        mainActivity()?.reception = BDashWebReceptionController.getInstance().newPopup()

        // 引数のレポートがなければ既定のレポートを生成する
        mainActivity()?.reception?.setEventListener(bDashEventListener)
        bDashReport = report ?: createReport()
    }

    /** BDashReport生成 */
    protected fun createReport(screenView: String = getReceptionView(),
                                    screenPage:String? = getReceptionPage(),
                                    customUserId: String = PrefsUtils.getAccountId()
    ): BDashReport {
        // The report always targets the one configured target id with trigger "default". page is
        // set only for a non-null screenPage. __loginUserId is added only when the user is logged
        // in and the id is non-empty, so a logged-out report has no custom property.
        val reception = BDashReport().apply {
            targets = arrayOf(Const.SYS.BDASH.TARGET_ID)
            trigger = "default"
            view    = screenView
            screenPage?.let {
                page = it
            }
            if (CookieUtils.isLogined() && customUserId.isNotEmpty()) {
                customProperty = hashMapOf("__loginUserId" to customUserId)
            }
        }
        log(TAG, "● createReport($reception)")
        log(TAG, "  ↪ target: ${reception.targets.first()}")
        log(TAG, "  ↪ trigger: ${reception.trigger}")
        reception.view?.let {
            log(TAG, "  ↪ view: $it")
        }
        reception.page?.let {
            log(TAG, "  ↪ page: $it")
        }
        reception.customProperty?.let {
            log(TAG, "  ↪ customProperty: $it")
        }
        return reception
    }

    /** BDash の view 指定 */
    abstract fun getReceptionView(): String

    /** BDash の page 指定。必要な子Fragmentのみオーバーライド */
    open fun getReceptionPage(): String? {
        return null
    }

    /** BDash Tracker の ScreenName。送信が必要な子Fragmentのみオーバーライド */
    open fun getTrackerScreenName(): String? {
        return null
    }

    /**
     * ポップアップ表示。nextAction は表示後に遅延実行する
     */
    fun openReceptionPopup(report: BDashReport? = null, nextAction: (() -> Unit)? = null) {
        // setupReception must come first so that showMessage receives the new popup and
        // bDashReport.
        setupReception(report)
        mainActivity()?.reception?.showMessage(bDashReport, activity, childFragmentManager)

        // nextAction runs 1500 ms later through the view's postDelayed and is dropped when view is
        // null. closeReceptionPopup does not cancel it.
        nextAction?.let { next ->
            view?.postDelayed({ next.invoke() }, 1500L)
        }
    }

    /** ポップアップをクローズし、listener とレポートを破棄する */
    protected fun closeReceptionPopup() {
        // reset() runs on the report before the reference is dropped. Because the listener is now
        // null, the next initReception builds a new one.
        mainActivity()?.closeReceptionPopup()
        bDashEventListener  = null
        bDashReport?.reset()
        bDashReport = null
    }

    // ScreenName を BDash Tracker に送る
    private fun sendBDashTracker() {
        // Nothing is sent unless the subclass returns a screen name. The login user is set only
        // when the user is logged in with a non-empty account id, and the event is sent only when
        // AppsUtils.isSendEvent() is true.
        getTrackerScreenName()?.let { screenName ->
            Tracker.getInstance(context)?.apply {
                setScreenName(screenName)
                val accountId = PrefsUtils.getAccountId()
                if (CookieUtils.isLogined() && accountId.isNotEmpty()) {
                    setLoginUser(accountId)
                }
                log(TAG, "◼ sendBDashTracker($screenName)")
                if (AppsUtils.isSendEvent()) {
                    val event = EventBuilder().setActionName("画面表示").build()
                    send(event)
                }
            }
        }
    }

    /**
     * BDash ポップアップのライフサイクルを監視し、
     * バックキー処理・表示状態の更新・WebView の破棄を行う
     */
    private fun registerBackButtonHandler() {
        // An existing callback object is reused, but registration runs on every call. Passing
        // false makes it watch only direct children of childFragmentManager.
        if (bDashFragmentLifecycleCallback == null) {
            bDashFragmentLifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (f is BDashWebReception) {
                        // Posting defers the read until after layout, so measuredHeight is filled
                        // in. For example, a 1200 px view with a 150 px navi_height reports 1050.
                        v.post {
                            // ナビゲーション分を除いた表示高さ
                            updateReceptionStatus(v.measuredHeight - resources.getDimensionPixelSize(R.dimen.navi_height))
                        }
                    }
                }

                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f is BDashWebReception) {
                        (f as? DialogFragment)?.dialog?.setOnKeyListener { _, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                                // ダイアログ表示中のバックキーを Activity のバック処理へ渡す
                                activity?.onBackPressedDispatcher?.onBackPressed()
                                true
                            } else {
                                false
                            }
                        }
                    }
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is BDashWebReception) {
                        try {
                            // BDashWebReception が保持する WebView をリフレクションで取得し、明示的に破棄する
                            val webViewField = BDashWebReception::class.java.getDeclaredField("webView")
                            // getDeclaredField sees only fields declared on BDashWebReception
                            // itself. A missing name throws NoSuchFieldException, which is caught
                            // below.
                            webViewField.isAccessible = true
                            val webView = webViewField.get(f) as? WebView

                            if (webView != null) {
                                // 表示内容・クライアント・JS IF をクリア
                                webView.loadUrl("about:blank")
                                // Replacing the client with a plain WebViewClient and clearing the
                                // chrome client stops the popup's callbacks from being invoked
                                // during teardown.
                                webView.webViewClient = WebViewClient()
                                webView.webChromeClient = null
                                webView.removeJavascriptInterface("android")

                                // WebView を親 ViewGroup から切り離して破棄
                                (webView.parent as? ViewGroup)?.removeView(webView)
                                webView.destroy()

                                // Fragment 側の参照も null に戻す
                                webViewField.set(f, null)
                            } else {
                                log(TAG, "Reception webview is already cleaned up")
                            }
                        } catch (e: Exception) {
                            // リフレクションに失敗してもアプリをクラッシュさせない
                            log(TAG, "Reception webview cleanup failed: ${e.message}")
                        }
                    }
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is BDashWebReception) {
                        // Status is posted before closeReceptionPopup runs. initReception follows
                        // the close so that a listener exists for the next openReceptionPopup.
                        updateReceptionStatus()
                        closeReceptionPopup()
                        initReception()
                    }
                }
            }
        }
        bDashFragmentLifecycleCallback?.run {
            childFragmentManager.registerFragmentLifecycleCallbacks(this, false)
        }
    }

    /** ポップアップの表示状態を更新する。高さ未指定時は表示中の直前の高さを引き継ぐ */
    fun updateReceptionStatus(viewHeight: Int = 0) {
        // A missing activity or popup reads as 0, which is INIT.
        val progressStatus = mainActivity()?.reception?.getProgressStatus() ?: 0
        var height = viewHeight
        // When the popup is visible and no height is passed, the last height is kept if the last
        // status was also visible. For example, after (3, 1050), status 2 posts (2, 1050), but
        // status 4 posts (4, 0).
        if (ReceptionStatus.isVisible(progressStatus) && viewHeight == 0) {
            receptionStatus?.value?.named { lastStatus, lastHeight ->
                if (ReceptionStatus.isVisible(lastStatus) && lastHeight > 0) {
                    height = lastHeight
                }
            }
        }
        log(TAG, "▶\uFE0E updateReceptionStatus() → ($progressStatus, $height)")
        // postValue delivers later on the main thread, so reading value right after this call may
        // still return the previous pair. Nothing is posted while receptionStatus is null.
        receptionStatus?.postValue(Pair(progressStatus, height))
    }

}
