package com.almevan.buymaapp.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.RecentItemsForAiSearch
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.execute
import com.almevan.buymaapp.extension.isInHouseDomain
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.makeJson
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.showProgressDialog
import java.net.URISyntaxException
import org.json.JSONObject

/**
 * WebViewClient of the app's web screens (web pages and the cart). It drives the progress bar of
 * the screen's binding, hands site-level navigations (top page, login, logout, item pages, the
 * cart top) to the screen's WebViewEventListener, and opens non-web schemes outside the view.
 */
class BmWebViewClient private constructor(
    private val binding: WebviewFragmentBinding?
) : BmBaseWebViewClient() {

    companion object {
        private val TAG: String = BmWebViewClient::class.java.simpleName
        private val ITEM_PATH = Regex("^${Const.URL.ITEM_DETAIL_PREFIX}(\\d+)")

        fun createProgressBarInstance(binding: WebviewFragmentBinding?): BmWebViewClient {
            return BmWebViewClient(binding)
        }
    }

    private var eventListener: WebViewEventListener? = null
    private var classNameForClick: String? = null
    private var aiSearchItems: RecentItemsForAiSearch? = null
    private var isLoadingDialogShown = false

    fun setListener(listener: WebViewEventListener?) {
        eventListener = listener
    }

    /**
     * Elements of this class are clicked once, when the first page has finished loading.
     */
    fun setClickClassName(className: String) {
        classNameForClick = className
    }

    /**
     * Handed to the AI search page through its localStorage each time that page finishes loading.
     */
    fun setRecentItemsForAiSearch(items: RecentItemsForAiSearch) {
        aiSearchItems = items
    }

    fun showLoadingDialog() {
        binding?.root?.context?.let {
            showProgressDialog(it)
            isLoadingDialogShown = true
        }
    }

    fun isVisibleLoadingDialog(): Boolean = isLoadingDialogShown

    fun dismissLoadingDialog() {
        if (!isLoadingDialogShown) return
        isLoadingDialogShown = false
        binding?.root?.context?.let { dismissProgressDialog(it) }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding?.progressBar?.apply {
            progress = 0
            visibility = View.VISIBLE
        }
        // The screens' onTop reads these flags to tell the user what the web flow has finished.
        when (url) {
            Const.URL.LOGIN_VIA_LINE, Const.URL.LOGIN_VIA_RAKUTEN ->
                WebViewEventListener.EVENT_MAP[WebViewEventListener.EVENT_LOGIN] = true
            Const.URL.LINK_TO_RAKUTEN ->
                WebViewEventListener.EVENT_MAP[WebViewEventListener.EVENT_LINK_RAKUTEN_ACCOUNT] = true
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        dismissLoadingDialog()
        classNameForClick?.let {
            classNameForClick = null
            view.clickByClassName(it)
        }
        if (url == null) return
        aiSearchItems?.takeIf { url.startsWith(Const.URL.AI_SEARCH) }?.let { items ->
            val json = JSONObject.quote(makeJson(items))
            view.evaluateJavascript(
                "localStorage.setItem('${Const.SYS.LOCAL_STORAGE.AI_SEARCH}', $json);", null
            )
        }
        val uri = Uri.parse(url)
        if (isInHouse(uri) && uri.path?.trimEnd('/') == Const.URL.CART_PREFIX.trimEnd('/')) {
            eventListener?.onCartTop()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val url = uri.toString()
        if (uri.scheme != "http" && uri.scheme != "https") return openOutside(view, uri)
        if (!isInHouse(uri)) return false
        val listener = eventListener
        val path = uri.path.orEmpty()
        val itemId = ITEM_PATH.find(path)?.groupValues?.get(1)
        return when {
            listener != null && (path.isEmpty() || path == "/") -> {
                listener.onTop()
                true
            }
            listener != null && url.startsWith(Const.URL.LOGIN_AUTH) -> {
                // After the native login the screen goes back to the page that asked for it.
                listener.onLogin(view.url ?: url)
                true
            }
            listener != null && url.startsWith(Const.URL.LOGOUT) -> {
                listener.onLogout()
                true
            }
            itemId != null -> {
                // Item pages open as the app's own item screen.
                listener?.onClickItem(itemId)
                AppsUtils.main(view.context)?.openWebLinker(url, null, false)
                true
            }
            else -> false
        }
    }

    private fun isInHouse(uri: Uri): Boolean =
        PrefsUtils.serverDomain.let { uri.host == it || uri.authority == it } ||
            uri.toString().isInHouseDomain()

    /**
     * The app's own schemes (payment returns and deep links) go through Uri.execute; any other
     * scheme (tel:, mailto:, intent:, payment apps) is started as an activity. An intent: link
     * reaches only activities that accept browsable links, with no target or flags of its own.
     */
    private fun openOutside(view: WebView, uri: Uri): Boolean {
        if (uri.execute(AppsUtils.main(view.context))) return true
        val intent = try {
            if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
                flags = 0
            }
            else Intent(Intent.ACTION_VIEW, uri)
        } catch (e: URISyntaxException) {
            nonFatalExc(e)
            return true
        }
        try {
            view.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            log(TAG, "No activity for $uri")
            intent.getStringExtra("browser_fallback_url")?.let { view.loadUrl(it) }
        }
        return true
    }
}
