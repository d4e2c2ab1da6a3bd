/*
 * Shows a web page in a WebView inside a fragment, with a URL, title and menu id passed in through
 * arguments built by createInstance. onCreateView inflates the binding and takes its WebView.
 * onViewCreated then configures settings, clients, the "androidApp" JavaScript bridge and a
 * keyboard listener, and finally either restores saved history or loads the URL. The remaining
 * lifecycle overrides forward pause, resume, save and restore to the WebView and destroy it at the
 * end. Back handling walks WebView history first, and the bridge methods let page scripts log
 * analytics, print and go back.
 */
package com.almevan.buymaapp.ui.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.isInHouseDomain
import com.almevan.buymaapp.extension.isUserSurvey
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.logEventJson
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setUserProperty as setAnalyticsUserProperty
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.ui.base.AlmevanBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import kotlinx.coroutines.launch
import org.json.JSONException

class AlmevanWebViewFragment : AlmevanBaseFragment(), Redirectable {
    companion object {
        val TAG: String = AlmevanWebViewFragment::class.java.simpleName
        /**
         * Argument key for a class name that onViewCreated hands to the WebView client through
         * setClickClassName.
         */
        const val BUNDLE_CLASS_CLASS_NAME = "class_name_for_click"

        /**
         * @param url webview で開きたいURL
         *
         * @return AlmevanWebviewFragmentのインスタンス
         */
        fun createInstance(title: String?, url: String, menuId: Int = NaviView.selectedMenuId, classNameForClick: String? = null): Fragment {
            // Shadows the parameter so the faketime query can be appended; only staging, server
            // and debug builds get this.
            var url = url
            // build 種類判定
            if(AppsUtils.isBuildTypes("staging", "server", "debug")){

                var stable = "?"
                // クエリの区切り文字判定
                if(url.contains("?")){
                    stable = "&"
                }
                //fakeTimeが登録されていたら追加
                PrefsUtils.fakeTime?.let { fakeTime ->
                    url += "${stable}faketime=${fakeTime}"
                }
            }

            val bwvFragment = AlmevanWebViewFragment()
            // onViewCreated and getHashedTag read back the "url" key, so the key strings must stay
            // in step.
            val args = Bundle().apply {
                putParcelable("displayData", DisplayData(title, menuId))
                putString("url", url)
                putString(BUNDLE_CLASS_CLASS_NAME, classNameForClick)
            }
            bwvFragment.arguments = args
            return bwvFragment
        }
    }

    private var _binding: WebviewFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy clears _binding.
     */
    private val binding: WebviewFragmentBinding get() = _binding!!
    private var wv: NestedWebView? = null
    /**
     * Largest keyboard height difference recorded while the keyboard is shown; 0 means it is
     * treated as hidden.
     */
    private var keyboardDisplayDiff: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = WebviewFragmentBinding.inflate(inflater, container, false)
        // If an earlier view's WebView is still held, it is destroyed before being replaced by the
        // new binding's one.
        wv?.apply {
            removeAllViews()
            destroy()
        }
        wv = binding.webView

        AppsUtils.cm?.setAcceptThirdPartyCookies(wv, true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        wv?.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN      // レイアウトを1列にする
                javaScriptEnabled = true                                                        // JavascriptをON
                loadWithOverviewMode = true                                                     // 画面をブラウザのように表示
                useWideViewPort = true                                                          // 内部のviewPortを利用する設定
                setSupportZoom(true)                                                            // ズーム機能の有効化
                builtInZoomControls = true                                                      // ズームをつまみで
                displayZoomControls = false                                                     // ズームのコントローラーを非表示
                domStorageEnabled = true                                                        // DOMストレージを有効
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setGeolocationEnabled(true)                                                     // 位置情報の利用を許可
                cacheMode = args?.getString("url")
                    ?.let { if (isInHouseDomain(it) && !isUserSurvey(it)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE }
                    ?: WebSettings.LOAD_DEFAULT                                                     // キャッシュの利用設定 (通常時はデフォルト, 他はサーバーとの最新同期)
                userAgentString = AppsUtils.composeUserAgent(userAgentString)             // UA設定
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isScrollbarFadingEnabled = true
            setInitialScale(1)
            // The listener is only attached when mainActivity() is non-null; otherwise login,
            // logout and top events get no handling here.
            webViewClient = BmWebViewClient.createProgressBarInstance(binding).apply {
                args?.getString(BUNDLE_CLASS_CLASS_NAME)?.let { setClickClassName(it) }
                mainActivity()?.let {
                    setListener(object : WebViewEventListener {
                        override fun onTop() {
                            // The LOGOUT flag wins over LOGIN; each flag is removed once handled,
                            // and both paths end in gotoHOME.
                            val isHomeTransit = WebViewEventListener.EVENT_MAP["LOGIN"] == true
                            if (WebViewEventListener.EVENT_MAP["LOGOUT"] == true) {
                                WebViewEventListener.EVENT_MAP.remove("LOGOUT")
                                LogoutDialog.createInstance().closeDialog()
                            } else if (isHomeTransit) {
                                NaviView.show()
                                WebViewEventListener.EVENT_MAP.remove("LOGIN")
                                it.refreshUserStatus()
                                showSnackbar(it, R.string.finished_logon_on_logon_dialog, -1)
                                IdentityRepo.updateIdentifier()
                            }
                            gotoHOME(it)
                        }
                        override fun onCartTop() { }
                        override fun onClickItem(id: String?) { }
                        // A null URL is ignored, so no login dialog appears.
                        override fun onLogin(url: String?) {
                            if (url != null) {
                                LoginDialog.createInstance(url).safeShow(this@AlmevanWebViewFragment.parentFragmentManager, LoginDialog.TAG)
                            }
                        }
                        override fun onLogout() {
                            // Stops the current page load before the web logout starts.
                            stopLoading()
                            LogoutDialog.createInstance().logoutWeb(it)
                        }
                    })
                }
            }
            webChromeClient = BmWebChromeClient.createProgressBarInstance(binding).apply {
                setFixedTitle(hasFixedTitle())
            }
            // Exposes this fragment to page scripts as window.androidApp; only the
            // @JavascriptInterface methods below are callable from it.
            addJavascriptInterface(this@AlmevanWebViewFragment, "androidApp")
        }

        binding.root.apply {
            setKeyboardListener(object : KeyboardDetectableFrameLayout.OnKeyboardListener {
                // Navigation bar height in pixels, used both as the bottom padding and as the
                // lower bound for a hide event.
                val naviHeight: Float = AppsUtils.res.getDimension(R.dimen.navi_height)
                // Example: with keyboardDisplayDiff 0, a visible report of diff 800 hides the
                // navigation bar and stores 800; a later report of 300 is ignored because 800 >
                // 300.
                override fun onKeyboardDetect(isVisible: Boolean, diff: Int) {
                    // キーボードの表示/非表示
                    if (isVisible && diff > keyboardDisplayDiff) {
                        // キーボード表示
                        binding.root.setPadding(0, 0, 0, 0)
                        NaviView.hide(false)
                        wv?.isNestedScrollingEnabled = false
                        keyboardDisplayDiff = diff
                    } else if (keyboardDisplayDiff > diff || diff <= naviHeight) {
                        return
                    } else {
                        // キーボード非表示
                        wv?.isNestedScrollingEnabled = true
                        // Bottom padding equal to the bar height keeps page content from sitting
                        // under the shown navigation bar.
                        binding.root.setPadding(0, 0, 0, naviHeight.toInt())
                        NaviView.show()
                        keyboardDisplayDiff = 0
                    }
                }
            })
        }

        // restoreState returns null when nothing could be restored, so the argument URL is loaded
        // on a fresh start or a failed restore.
        if (savedInstanceState?.let { wv?.restoreState(savedInstanceState) } == null) {
            args?.getString("url")?.let { wv?.loadUrl(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        wv?.onResume()
    }

    override fun refreshDisplay() {
        mainActivity()?.let {
            // Sets resize mode on the activity window so the soft keyboard changes the layout
            // height seen by the keyboard listener.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.showToolbar()
            super.refreshDisplay()
            // With a fixed title the toolbar keeps the given one; otherwise it shows the loaded
            // page's title.
            if (!hasFixedTitle()) {
                it.setActionBarTitleText(wv?.title)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let { wv?.restoreState(it) }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the WebView history into the fragment's state before the base class writes its
        // own.
        wv?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        wv?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        (wv?.parent as? FrameLayout)?.removeView(wv)
        wv?.apply {
            removeAllViews()
            destroy()
        }
        wv = null
        _binding = null
        super.onDestroy()
    }

    /**
     * 指定のURLにリダイレクト
     *
     * @param url リダイレクト先URL
     */
    override fun redirect(url: String?) {
        // A null URL, or no WebView, falls back to reload(), which does nothing when wv is null.
        if (wv != null && url != null) {
            wv?.loadUrl(url)
        } else {
            reload()
        }
    }

    /**
     * Returns true when the WebView handled the back press, false to let the caller handle it.
     */
    override fun onBackPressed(): Boolean {
        if (wv?.canGoBack() == true) {
            val currentHistory = wv?.copyBackForwardList()
            currentHistory?.let {
                if (it.currentIndex > 0) {
                    // The !! throws if the current history entry has a null URL.
                    val isRegComplete = it.getItemAtIndex(it.currentIndex).url!!.contains(Const.URL.REGISTRATION_COMPLETE)
                    // Checks the previous history entry so the registration case below can be
                    // detected.
                    val previousItem = it.getItemAtIndex(it.currentIndex - 1)
                    if (previousItem != null) {
                        val previousUrl = Uri.parse(previousItem.url)
                        val previousOriginalUrl = Uri.parse(previousItem.originalUrl)
                        // 登録完了画面から登録入力画面へ戻る場合はWebViewではなく画面ごと戻る
                        if (isRegComplete
                            && previousUrl.path == "/register/"
                            && setOf("/reg/", "/register/").contains(previousOriginalUrl.path)) {

                            // Example: current URL contains the registration-complete path,
                            // previous URL path is "/register/" and its original path is "/reg/"
                            // or "/register/", so the whole fragment is popped instead of going
                            // back a page.
                            activity?.supportFragmentManager?.popBackStackImmediate()
                        } else {
                            wv?.goBack()
                        }
                    }
                } else {
                    wv?.goBack()
                }
            }
            // Falls back to a plain goBack when no history list could be copied.
            if (currentHistory == null) {
                wv?.goBack()
            }
            return true
        }
        return false
    }

    /**
     * Viewの再読み込みを行う
     */
    fun reload() = wv?.reload()

    /** JSからのGA4設定インターフェース */
    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        // Called by page JavaScript on a WebView bridge thread, not the UI thread; it only logs
        // and forwards the property.
        log("GA4", "[JsCallback] setUserProperty($name, $value)")
        setAnalyticsUserProperty(name, value)
    }

    /**
     *  JSからのGA4イベントトリガーインターフェース
     *
     * @param jsonParams JSONフォーマット形式のパラメータ
     * */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun logEvent(name: String, jsonParams: String) {
        // The JSON string is passed through as is, and parsing it may raise JSONException back
        // toward the bridge.
        log("GA4", "[JsCallback] logEvent($name, $jsonParams)")
        logEventJson(name, jsonParams)
    }

    @JavascriptInterface
    fun print() {
        // Prints only while both the WebView and the activity are present.
        if (wv != null && activity != null) {
            AppsUtils.printWebPage(activity!!, wv!!)
        }
    }

    @JavascriptInterface
    fun back() {
        // Takes local copies so the launched block works on fixed references even if wv is cleared
        // meanwhile; WebView calls must run on the UI thread, so they go through
        // AppsUtils.mainScope.
        val webView = wv
        val fragmentActivity = activity
        if (webView != null && fragmentActivity != null) {
            AppsUtils.mainScope.launch { if (webView.canGoBack()) webView.goBack() else fragmentActivity.onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun getHashedTag(): Int? {
        // The tag is the argument URL's hash code, so fragments for the same URL get the same tag;
        // null when no URL was given.
        return arguments?.getString("url")?.hashCode()
    }
}
