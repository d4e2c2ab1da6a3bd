package com.almevan.buymaapp.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import java.lang.ref.WeakReference

/**
 * The cart tab: the web cart and checkout, loaded with the session's cookies. Payment apps return
 * through the schemes handled in IntentExt, which redirect this fragment to the web page that
 * completes the payment.
 */
class CartFragment : BmBaseFragment(), CallableJs, RootTabbable, ImeShowable {

    companion object {
        val TAG: String = CartFragment::class.java.simpleName

        val cartUrl: String get() = Const.URL.CART

        /**
         * Set while the location permission is asked for a page; the activity calls it with the
         * user's answer.
         */
        var callbackLocationPermission: ((Boolean) -> Unit)? = null

        /**
         * A cart URL from a link outside the cart. The next load of the cart (a new CartFragment
         * or onReload) opens it once instead of cartUrl.
         */
        private var urlViaOuterLink: String? = null

        fun setUrlViaOuterLink(url: String) {
            urlViaOuterLink = url
        }

        private fun takeUrl(): String = urlViaOuterLink?.also { urlViaOuterLink = null } ?: cartUrl

        fun createInstance(): Fragment = CartFragment().apply {
            // menuId -1 leaves no bottom tab selected while the cart is shown.
            arguments = Bundle().apply { putDisplayData(DisplayData("カート", -1)) }
        }
    }

    private var _binding: WebviewFragmentBinding? = null
    private val binding get() = _binding!!
    private var webView: NestedWebView? = null
    private val webViewClient: BmWebViewClient?
        get() = webView?.webViewClient as? BmWebViewClient

    override val callerTag: String = TAG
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
        AppsUtils.cm?.setAcceptThirdPartyCookies(webView, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.let { wv ->
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            wv.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setGeolocationEnabled(true)
                userAgentString = AppsUtils.composeUserAgent(userAgentString)
            }
            wv.webViewClient = BmWebViewClient.createProgressBarInstance(binding).apply {
                mainActivity()?.let { setListener(createEventListener(it)) }
            }
            wv.webChromeClient = BmWebChromeClient.createProgressBarInstance(binding).apply {
                setFixedTitle(hasFixedTitle())
            }
            mainActivity()?.let {
                wv.addJavascriptInterface(BmJsInterface(this, WeakReference(it)), "androidApp")
            }
        }
        binding.root.setImeListener(viewLifecycleOwner)

        if (savedInstanceState?.let { webView?.restoreState(it) } == null) {
            webView?.loadUrl(takeUrl())
        }
    }

    private fun createEventListener(activity: MainActivity) = object : WebViewEventListener {
        override fun onTop() {
            if (WebViewEventListener.EVENT_MAP[WebViewEventListener.EVENT_LOGOUT] == true) {
                WebViewEventListener.EVENT_MAP.remove(WebViewEventListener.EVENT_LOGOUT)
                LogoutDialog.createInstance().closeDialog()
            } else {
                activity.refreshUserStatus()
            }
            activity.gotoHOME()
        }

        override fun onLogin(url: String?) {
            url?.let { LoginDialog.createInstance(it).safeShow(parentFragmentManager) }
        }

        override fun onLogout() {
            webView?.stopLoading()
            LogoutDialog.createInstance().logoutWeb(activity)
        }

        /**
         * Back from the cart top leaves the cart instead of walking back through checkout pages.
         */
        override fun onCartTop() {
            webView?.clearHistory()
        }

        override fun onClickItem(id: String?) {}
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun refreshDisplay() {
        mainActivity()?.let { activity ->
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            activity.showToolbar()
            super.refreshDisplay()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        webView?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        webViewClient?.dismissLoadingDialog()
        (webView?.parent as? FrameLayout)?.removeView(webView)
        webView?.removeJavascriptInterface("androidApp")
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
        amazonToken = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * The tab was chosen again: back to the cart top.
     */
    override fun onInit() {
        webView?.loadUrl(cartUrl)
    }

    /**
     * Loads a URL set through setUrlViaOuterLink, or else the cart top, so a login or a cart
     * change made elsewhere shows.
     */
    override fun onReload() {
        webView?.loadUrl(takeUrl())
    }

    override fun redirect(url: String?) {
        if (webView != null && url != null) {
            webViewClient?.showLoadingDialog()
            webView?.loadUrl(url)
        } else {
            webView?.reload()
        }
    }

    override fun onBackPressed(): Boolean {
        if (webViewClient?.isVisibleLoadingDialog() == true) return true
        webView?.takeIf { it.canGoBack() }?.let {
            it.goBack()
            return true
        }
        return super.onBackPressed()
    }
}
