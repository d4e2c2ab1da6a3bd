package com.almevan.buymaapp.ui.webview

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.content.ActivityNotFoundException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.showWarningSnackbarWithAction
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import java.net.URISyntaxException

class SimpleWebViewFragment : BmBaseFragment(), Redirectable {

    companion object {
        val TAG: String = SimpleWebViewFragment::class.java.simpleName
        const val BUNDLE_SYNC_COOKIE = "sync_cookie"

        /**
         * A null syncCookie leaves the key unwritten, and onViewCreated then reads the default
         * false, so null and false behave the same.
         */
        fun createInstance(url:String, syncCookie:Boolean? = false): Fragment = SimpleWebViewFragment().apply {
            arguments = Bundle().apply {
                this.putDisplayData(DisplayData())
                putString("url", url)
                if(syncCookie != null)
                    putBoolean(BUNDLE_SYNC_COOKIE, syncCookie)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var binding: WebviewFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return WebviewFragmentBinding.inflate(inflater, container, false).let { binding ->
            this.binding = binding
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.setPadding(0, 0, 0, 0)

        binding?.webView?.let {
            it.settings.apply {
                // Enable JavaScript
                javaScriptEnabled = true

                // Extend to full mode
                loadWithOverviewMode = true
                useWideViewPort = true

                // Zoom
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false

                domStorageEnabled = true

                // Every load goes to the network instead of the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE

                // Passes the WebView's default agent to AppsUtils.composeUserAgent and uses
                // whatever that returns.
                userAgentString = AppsUtils.composeUserAgent(userAgentString)
            }
            it.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            it.isScrollbarFadingEnabled = true
            // A scale of one percent is below what most pages allow, so with overview mode the
            // page opens at its smallest zoom showing its full width.
            it.setInitialScale(1)

            val syncCookie = arguments?.getBoolean(BUNDLE_SYNC_COOKIE, false) ?: false
            it.webViewClient = object: BmBaseWebViewClient(syncCookie) {
                override fun shouldOverrideUrlLoading(wv: WebView?, req: WebResourceRequest?): Boolean {
                    // With no request or url, returning false lets the WebView load it itself.
                    val url = req?.url?.toString() ?: return false
                    when {
                        // The WebView cannot load these schemes, so they are handed to
                        // onLoadIntentSchemeUrl and true cancels the navigation.
                        url.startsWith("intent://") || url.startsWith("market://") ->
                            onLoadIntentSchemeUrl(url).let { return true }
                        // matches() must cover the whole url, so only the domain followed by a
                        // single trailing slash, with no path or query, goes home.
                        Regex("${Const.URL.DOMAIN_REGEX}/$").matches(url) ->
                            activity.gotoHOME().let { return true }
                        else -> return false
                    }
                }

                private fun onLoadIntentSchemeUrl(url: String) {
                    // A malformed intent url is logged as non-fatal and the link is dropped.
                    val intent = try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (ex: URISyntaxException) {
                        nonFatalExc(ex)
                        null
                    } ?: return
                    // The page-supplied intent is narrowed to browsable activities found by action
                    // and data, with no explicit component, selector or flags chosen by the page.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = 0

                    it.context?.let { ctx ->
                        val mgr = ctx.packageManager
                        // API 33 and later need the ResolveInfoFlags overload. MATCH_DEFAULT_ONLY
                        // keeps to activities that startActivity would accept.
                        val info =
                            if (AppsUtils.isAboveOS13()) mgr.resolveActivity(
                                intent,
                                PackageManager.ResolveInfoFlags.of(
                                    PackageManager.MATCH_DEFAULT_ONLY.toLong()
                                )
                            )
                            else mgr.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        // If nothing resolves but the intent names a package, a snackbar offers
                        // that package's store page. If it names none, the tap does nothing.
                        if (info != null) {
                            startActivity(intent)
                        } else if (intent.`package` != null) {
                            showWarningSnackbarWithAction(
                                activity,
                                R.string.not_exist_app,
                                actionMsgResId = R.string.google_store_for_chrome
                            ) {
                                try {
                                    // The store app is asked to open the listing directly. If it
                                    // is absent, the ActivityNotFoundException is only logged.
                                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            "https://play.google.com/store/apps/details?id=${intent.`package`}".let { Uri.parse(it) }
                                        `package` = "com.android.vending"
                                    })
                                } catch (ex: ActivityNotFoundException) {
                                    nonFatalExc(ex)
                                }
                            }
                        }
                    }
                }
            }

            it.webChromeClient = object: WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    mainActivity()?.setActionBarTitleText(title)
                }
            }

            // restoreState returns null when it cannot restore, so both a fresh start and a failed
            // restore load the url from the arguments.
            if (savedInstanceState == null || it.restoreState(savedInstanceState) == null) {
                arguments?.getString("url")?.let { url ->
                    it.loadUrl(url)
                }
            }
        }
    }

    /**
     * A null url, or a call after the view is destroyed, is ignored.
     */
    override fun redirect(url: String?) {
        binding?.webView?.let { wv ->
            url?.let {
                wv.loadUrl(it)
            }
        }
    }

    /**
     * Shows the toolbar and navigation bar again before the base class decides whether back was
     * handled.
     */
    override fun onBackPressed(): Boolean {
        mainActivity()?.showToolbar()
        NaviView.show()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        binding?.webView?.let {
            // Loading a blank page first stops the current page before the WebView is torn down.
            // Clearing the binding then turns later redirect calls into no-ops.
            it.loadUrl("about:blank")
            it.removeAllViews()
            it.destroy()
        }
        binding = null
        super.onDestroyView()
    }
}
