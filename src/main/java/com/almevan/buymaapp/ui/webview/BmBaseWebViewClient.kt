/*
 * Base WebViewClient that, once a page finishes loading, copies the WebView's cookies for the
 * server domain into the OkHttp client's persistent cookie jar and, at full progress, logs the
 * back/forward list. It gives subclasses helpers to read the current history URL, inject the
 * bundled stylesheet and click elements by class name. History clearing through the class's own
 * clearHistory is deferred: that call only sets a flag, and the next onPageFinished seen at
 * progress 100 clears the WebView history and resets the flag.
 */
package com.almevan.buymaapp.ui.webview

import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.HttpRequest
import com.almevan.buymaapp.data.remote.cookie.BmPersistentCookieJar
import com.almevan.buymaapp.extension.log
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Only a syncCookie of exactly true turns on cookie syncing; null behaves like false.
 */
open class BmBaseWebViewClient(val syncCookie: Boolean? = true) : WebViewClient() {
    companion object {
        val TAG = BmBaseWebViewClient::class.java.simpleName
    }

    var doClearHistory = false
    /**
     * Lazy, so the cast runs on first use and throws ClassCastException if the shared client's
     * cookie jar is not a BmPersistentCookieJar.
     */
    private val cookieJar: BmPersistentCookieJar by lazy {
        HttpRequest.okHttpClient.cookieJar as BmPersistentCookieJar
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // Flushes the cookie manager so cookies set by this page are written out before they are
        // read below.
        AppsUtils.cm?.flush()
        super.onPageFinished(view, url)
        // ▼▼▼ 【共通】バイマサーバーからのCookie同期処理 ▼▼▼
        if (syncCookie == true) {
            url?.let { Uri.parse(it) }?.host?.let {
                if (it.contains(PrefsUtils.serverDomain) && AppsUtils.cm?.getCookie(url) != null) {
                    // A header like "a=1; b=2;" splits into "a=1", " b=2" and a trailing empty
                    // piece, which dropLastWhile removes.
                    val sessionCookies = AppsUtils.cm?.getCookie(url)?.split(";".toRegex())?.dropLastWhile { it1 -> it1.isEmpty() }
                    val saveCookies: CopyOnWriteArrayList<Cookie> = CopyOnWriteArrayList()
                    sessionCookies?.forEach { sessionCookie ->
                        Cookie.parse(Const.URL.DOMAIN_HTTPS.toHttpUrl(), sessionCookie)?.let { cookie ->
                            // ドメインを指定して保存し直すCookie
                            val customerCookie = setOf("af", "cp")
                            // Cookie名称を小文字に変換 // まだ保持していないCookieである場合は、ドメインを指定して保存する
                            if (customerCookie.contains(cookie.name.lowercase(Locale.JAPAN))) {
                                // The names af and cp are matched in any case, but the jar check
                                // compares exact names, and a cookie already in the jar is neither
                                // re-added nor given a new expiry.
                                var isContain = false
                                cookieJar.cache.forEach {
                                    if (cookie.name == it.name) {
                                        isContain = true
                                    }
                                }
                                if (!isContain) {
                                    saveCookies.add(
                                        Cookie.Builder()
                                            .domain(PrefsUtils.serverDomain)
                                            .name(cookie.name)
                                            .value(cookie.value)
                                            .expiresAt(DateTime.now(DateTimeZone.forID("Asia/Tokyo")).plusHours(2).millis) // 2hour
                                            .build()
                                    )
                                }
                            } else {
                                // Other cookies are kept as parsed against Const.URL.DOMAIN_HTTPS,
                                // with only the attributes their name=value string carries.
                                saveCookies.add(cookie)
                            }
                        }
                    }
                    // Only a null list skips the save; an empty list is still passed to the jar.
                    if (sessionCookies != null) {
                        cookieJar.saveFromWebview(saveCookies)
                    }
                }
            }
        }
        // Progress 100 guards against doing the history work on an intermediate finish callback.
        if (view.progress == 100) {
            if (doClearHistory) {
                doClearHistory = false
                view.clearHistory()
            }
            view.copyBackForwardList().let { history ->
                log(TAG, "========== BackForwardList(Start) ==========")
                // With an empty history, IntRange(0, -1) is empty and no items are logged.
                IntRange(0, history.size-1).forEach { index ->
                    history.getItemAtIndex(index).let { item ->
                        log(TAG, "◎ Title[$index] => ${item.title}")
                        log(TAG, "◉ Url[$index] => ${item.url}")
                        log(TAG, "◎ OriginalUrl[$index] => ${item.originalUrl}")
                        log(TAG, "------------------------")
                    }
                }
                log(TAG, "✔︎ CurrentIndex => ${history.currentIndex}")
                log(TAG, "========== BackForwardList(End) ==========")
            }
        }
    }

    /**
     * Returns null if the list has no item at the current index or any call throws.
     */
    protected fun WebView.getCurrentHistoryUrl() : String? {
        return try {
            this.copyBackForwardList().let { history ->
                history.getItemAtIndex(history.currentIndex)?.url
            }
        } catch (e: Exception) {
            null
        }
    }

    protected fun WebView.injectCSS() {
        try {
            // Reads the whole asset in one read into a buffer sized by available().
            val inputStream = AppsUtils.ctx.assets.open("style.css")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // NO_WRAP keeps the Base64 text on one line so it fits inside the single-quoted
            // JavaScript string, and window.atob decodes it in the page.
            val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
            this.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    // Tell the browser to BASE64-decode the string into the style
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()")
        } catch (ex: Exception) {
        }
    }

    protected fun WebView.clickByClassName(className: String) {
        this.loadUrl("javascript:(function() {var el = document.getElementsByClassName('${className}');for (var i=0;i<el.length;i++) { el[i].click(); }})()")
        // Inside this extension the WebView receiver takes precedence, so this calls
        // WebView.clearHistory at once rather than the class's deferred clearHistory.
        clearHistory()
    }

    /**
     * Sets the flag only; onPageFinished does the clearing once the next page reaches progress
     * 100.
     */
    fun clearHistory() {
        doClearHistory = true
    }
}
