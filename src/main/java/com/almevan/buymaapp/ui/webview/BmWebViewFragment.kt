/*
 * Hosts a WebView in a fragment and loads the URL passed in its arguments, with a progress-bar
 * WebViewClient, a WebChromeClient and a JavaScript bridge named "androidApp". createInstance puts
 * the title, menu id, URL and an optional click class name into the arguments bundle. onCreateView
 * binds the layout, and onViewCreated sets up the settings and clients, then restores saved state
 * or loads the URL. Login, logout and account-link results pass through the shared
 * WebViewEventListener.EVENT_MAP, whose flags onTop reads and clears. onDestroyView destroys the
 * WebView and nulls the binding, so binding must not be read after it.
 */
package com.almevan.buymaapp.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.isInHouseDomain
import com.almevan.buymaapp.extension.isUserSurvey
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import java.lang.ref.WeakReference

class BmWebViewFragment : BmBaseFragment(), CallableJs, ImeShowable {

    companion object {
        val TAG: String = BmWebViewFragment::class.java.simpleName
        const val BUNDLE_CLASS_CLASS_NAME = "class_name_for_click"

        /**
         * Adds a faketime query parameter only on the staging, server or debug build types and
         * only when PrefsUtils.fakeTime is set. The separator depends on an existing query: with
         * fakeTime "T", "/items" becomes "/items?faketime=T" and "/items?p=2" becomes
         * "/items?p=2&faketime=T".
         */
        fun createInstance(
            title: String?,
            url: String,
            menuId: Int = NaviView.selectedMenuId,
            classNameForClick: String? = null,
        ): Fragment {
            val fakeTime = if (AppsUtils.isBuildTypes("staging", "server", "debug")) {
                val sep = if (url.contains("?")) "&" else "?"
                val faketime = PrefsUtils.fakeTime
                if (faketime != null) {
                    "${sep}faketime=$faketime"
                } else {
                    null
                }
            } else {
                null
            }

            return BmWebViewFragment().apply {
                val displayData = DisplayData(title, menuId)

                val bundle = Bundle()
                bundle.putDisplayData(displayData)
                // A null fakeTime appends an empty string, so the URL is stored unchanged.
                bundle.putString("url", url.plus(fakeTime ?: ""))
                bundle.putString(BUNDLE_CLASS_CLASS_NAME, classNameForClick)

                arguments = bundle
            }
        }
    }

    private var _binding: WebviewFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private var webView: NestedWebView? = null
    /**
     * Derived from the current WebView, so it is null before onViewCreated assigns the client and
     * after webView is nulled; the loading-dialog helpers then do nothing.
     */
    private val webViewClient: BmWebViewClient?
        get() = webView?.webViewClient as? BmWebViewClient
    override val callerTag: String = TAG
    /**
     * Volatile so a value written on one thread is seen by the others; onDestroyView clears it.
     */
    @Volatile
    override var amazonToken: String? = null
    override val webview: WebView? get() = webView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = WebviewFragmentBinding.inflate(inflater, container, false)
        webView = binding.webView
        // Skipped when AppsUtils.cm is null.
        AppsUtils.cm?.setAcceptThirdPartyCookies(webView, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (webView != null) {
            webView?.let { builtWebView ->
                builtWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The second argument waives the bound priority while the WebView is not visible.
                builtWebView.setRendererPriorityPolicy(
                    WebView.RENDERER_PRIORITY_BOUND, true
                )
                val ws: WebSettings = builtWebView.settings.apply {
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    setGeolocationEnabled(true)
                }
                // Pages outside the in-house domain and user surveys are loaded without cache
                val cacheMode = arguments?.getString("url")
                    ?.let { if (it.isInHouseDomain() && !it.isUserSurvey()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE }
                    ?: WebSettings.LOAD_DEFAULT
                // With no url argument the cache mode falls back to LOAD_DEFAULT.
                ws.cacheMode = cacheMode
                // Builds on the WebView's default user agent string, which is read before it is
                // replaced.
                ws.userAgentString = AppsUtils.composeUserAgent(ws.userAgentString)
                builtWebView.run {
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    isScrollbarFadingEnabled = true
                    setInitialScale(1)
                }

                val progressBarWebViewClient = BmWebViewClient.createProgressBarInstance(binding)
                // The click class name is set only when the argument is present.
                arguments?.getString(BUNDLE_CLASS_CLASS_NAME)?.let {
                    progressBarWebViewClient.setClickClassName(it)
                }
                // The listener is attached only when mainActivity() returns an activity; otherwise
                // the client runs without one.
                mainActivity()?.let {
                    progressBarWebViewClient.setListener(
                        object : WebViewEventListener {
                            // A pending LOGOUT flag is consumed and the logout dialog closed.
                            // Otherwise user status, identifier and navigation are refreshed, and
                            // at most one snackbar is shown, checked in the order LINE link,
                            // Rakuten link, login. The three flags are then cleared. Each branch
                            // clears only its own flags and then goes home.
                            override fun onTop() {
                                if (WebViewEventListener.EVENT_MAP["LOGOUT"] == true) {
                                    WebViewEventListener.EVENT_MAP.remove("LOGOUT")
                                    LogoutDialog.createInstance().closeDialog()
                                } else {
                                    it.refreshUserStatus()
                                    IdentityRepo.updateIdentifier()
                                    NaviView.show()
                                    val isLinkLineAccount =
                                        WebViewEventListener.EVENT_MAP["LINK_LINE_ACCOUNT"] == true
                                    val isLinkRakutenAccount =
                                        WebViewEventListener.EVENT_MAP["LINK_RAKUTEN_ACCOUNT"] == true
                                    val isLogon = WebViewEventListener.EVENT_MAP["LOGIN"] == true
                                    if (isLinkLineAccount) {
                                        showSnackbar(it, R.string.finished_link_line_account, duration = 0)
                                    } else if (isLinkRakutenAccount) {
                                        showSnackbar(it, R.string.finished_link_rakuten_id, duration = 0)
                                    } else if (isLogon) {
                                        showSnackbar(it, R.string.finished_logon_on_logon_dialog, duration = 0)
                                    }
                                    WebViewEventListener.EVENT_MAP.remove("LOGIN")
                                    WebViewEventListener.EVENT_MAP.remove("LINK_LINE_ACCOUNT")
                                    WebViewEventListener.EVENT_MAP.remove("LINK_RAKUTEN_ACCOUNT")
                                }
                                it.gotoHOME()
                            }

                            // A null URL shows no login dialog.
                            override fun onLogin(url: String?) {
                                parentFragmentManager.let { fm ->
                                    url?.let { LoginDialog.createInstance(it).safeShow(fm) }
                                }
                            }

                            override fun onLogout() {
                                // Loading stops before the web logout starts, so the current page
                                // does not keep loading.
                                builtWebView.stopLoading()
                                LogoutDialog.createInstance().logoutWeb(it)
                            }

                            // The cart-top and item-click events have no handling on this screen.
                            override fun onCartTop() {}

                            override fun onClickItem(id: String?) {}
                        }
                    )
                }
                builtWebView.webViewClient = progressBarWebViewClient

                val progressBarWebChromClient =
                    BmWebChromeClient.createProgressBarInstance(binding)
                // Tells the chrome client whether the title is fixed; refreshDisplay checks the
                // same flag before it copies the page title.
                progressBarWebChromClient.setFixedTitle(hasFixedTitle())
                builtWebView.webChromeClient = progressBarWebChromClient
                mainActivity()?.let {
                    // The bridge gets this fragment and only a weak reference to the activity.
                    // onDestroyView removes it by the same "androidApp" name, so the two strings
                    // must match.
                    builtWebView.addJavascriptInterface(
                        BmJsInterface(this, WeakReference(it)),
                        "androidApp"
                    )
                }
            }
        }

        binding.root.setImeListener(viewLifecycleOwner)

        if (savedInstanceState != null) {
            // restoreState returns null when the bundle holds no WebView state; the URL is then
            // loaded as on a fresh start.
            webView?.restoreState(savedInstanceState) ?: run {
                arguments?.getString("url")?.let {
                    // Of the two link URLs, only LINK_TO_LINE sets a flag, which later makes onTop
                    // show the LINE-link snackbar.
                    if (setOf(
                            Const.URL.LINK_TO_LINE,
                            Const.URL.LINK_TO_RAKUTEN
                        ).contains(it)
                    ) {
                        if (it == Const.URL.LINK_TO_LINE) {
                            WebViewEventListener.EVENT_MAP["LINK_LINE_ACCOUNT"] = true
                        }
                    }
                    // The recent items are given to the client before the load starts.
                    if (it == Const.URL.AI_SEARCH) {
                        webViewClient?.setRecentItemsForAiSearch(recentViewModel.getAiSearchItems())
                    }
                    webView?.loadUrl(it)
                }
            }
        } else {
            // Fresh start: the same flag and AI-search steps as the fallback above, then the first
            // load.
            arguments?.getString("url")?.let {
                if (setOf(
                        Const.URL.LINK_TO_LINE,
                        Const.URL.LINK_TO_RAKUTEN
                    ).contains(it)
                ) {
                    if (it == Const.URL.LINK_TO_LINE) {
                        WebViewEventListener.EVENT_MAP["LINK_LINE_ACCOUNT"] = true
                    }
                }
                if (it == Const.URL.AI_SEARCH) {
                    webViewClient?.setRecentItemsForAiSearch(recentViewModel.getAiSearchItems())
                }
                webView?.loadUrl(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView together with the fragment; onPause pauses it before super.onPause.
        webView?.onResume()
    }

    /**
     * Sets adjust-resize so the keyboard resizes the window, and shows the toolbar before the base
     * refresh. The action bar then takes the page title, which may be null before a page has
     * loaded, unless the title is fixed.
     */
    override fun refreshDisplay() {
        mainActivity()?.let { activity ->
            activity.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            activity.showToolbar()
            super.refreshDisplay()

            if (!hasFixedTitle()) {
                activity.setActionBarTitleText(webView?.title)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The WebView state is restored before the base class restores the view state.
        savedInstanceState?.let { webView?.restoreState(it) }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The WebView history is written into outState before the base class saves its own state.
        webView?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Must run before webView is nulled, because the dialog is reached through the client that
        // webViewClient reads from the WebView.
        dismissLoadingDialog()
        (webView?.parent as? FrameLayout)?.removeView(webView)
        webView?.removeJavascriptInterface("androidApp")
        webView?.loadUrl("about:blank")
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
        amazonToken = null
        _binding = null
        super.onDestroyView()
    }

    override fun redirect(url: String?) {
        // Shows the loading dialog only when a URL is really loaded. A null URL or missing WebView
        // falls to reload, which does nothing without a WebView.
        if (webView != null && url != null) {
            showLoadingDialog()
            webView?.loadUrl(url)
        } else {
            reload()
        }
    }

    /**
     * Returns true when the back press is consumed. A visible loading dialog swallows it. When the
     * current history entry contains REGISTRATION_COMPLETE, the previous entry's url path is
     * "/register/" and its originalUrl path is "/reg/" or "/register/", the fragment back stack is
     * popped, so the user does not return to the form. A null previous entry consumes the press
     * without navigating. With no WebView or no back history it returns false so the caller can
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        if (isVisibleLoadingDialog()) {
            return true
        }
        webView?.let { webView ->
            if (webView.canGoBack()) {
                webView.copyBackForwardList()?.let { backForwardList: WebBackForwardList ->
                    if (backForwardList.currentIndex > 0) {
                        val isRegistrationComplete =
                            backForwardList.getItemAtIndex(backForwardList.currentIndex).url!!
                                .contains(Const.URL.REGISTRATION_COMPLETE)
                        val unlessCurrent =
                            backForwardList.getItemAtIndex(backForwardList.currentIndex - 1)
                        if (unlessCurrent != null) {
                            val url = unlessCurrent.url.toUri()
                            val originalUrl = unlessCurrent.originalUrl.toUri()
                            if (isRegistrationComplete
                                && url.path == "/register/"
                                && setOf("/reg/", "/register/").contains(originalUrl.path)
                            ) {
                                fragmentManager()?.popBackStackImmediate()
                                return true
                            }
                        } else {
                            return true
                        }
                    }
                    webView.goBack()
                    return true
                }
                // When no history list can be copied, it goes back without the registration check.
                webView.goBack()
                return true
            }
        }
        return false
    }

    /**
     * Joins the two hashes as decimal strings and hashes the result, for example url hash 12 and
     * display hash 34 give "1234".hashCode(). The inner return exits the method directly, and
     * super is used when the url or display data is missing.
     */
    override fun getHashedTag(): Int? {
        return arguments?.getString("url")?.let { url ->
            getDisplayData()?.let { displayData ->
                return ("${url.hashCode()}${displayData.hashCode()}").hashCode()
            }
        } ?: super.getHashedTag()
    }

    /**
     * Evaluates to null when there is no WebView.
     */
    fun reload() = webView?.reload()

    private fun showLoadingDialog() = webViewClient?.showLoadingDialog()

    private fun isVisibleLoadingDialog(): Boolean {
        // False when there is no BmWebViewClient.
        return webViewClient?.isVisibleLoadingDialog() ?: false
    }

    private fun dismissLoadingDialog() = webViewClient?.dismissLoadingDialog()
}
