/*
 * Bridge object whose @JavascriptInterface methods page JavaScript calls on the WebView's own
 * background bridge thread. Each method resolves the activity from the weak context through
 * AppsUtils.main and does nothing when that yields null or the URL is null. login and auth act
 * only when the referrer's callerTag is CartFragment.TAG, while signInAmazon acts for any caller.
 * The token methods store a fresh random UUID on the referrer, then open the URL through
 * invokeSecureWebview; back moves its navigation onto AppsUtils.mainScope.
 */
package com.almevan.buymaapp.ui.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.invokeSecureWebview
import com.almevan.buymaapp.extension.setUserProperty as setAnalyticsUserProperty
import com.almevan.buymaapp.extension.logEventJson
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONException

class BmJsInterface(private val referrer: CallableJs, private val contextWeak: WeakReference<Context?>) {
    @JavascriptInterface
    fun login(url: String?) {
        if (referrer.callerTag == CartFragment.TAG) {
            AppsUtils.main(contextWeak.get())?.let { activity ->
                url?.let { targetUrl ->
                    referrer.amazonToken = UUID.randomUUID().toString()
                    // Appends with "?", so a URL "…/login" becomes "…/login?token=" followed by
                    // the new UUID.
                    val tokenUrl = "$targetUrl?token=${referrer.amazonToken}"
                    log(referrer.callerTag, "[BmJsInterface] login($targetUrl)\n  => $tokenUrl")
                    // Passes two string resources along with the URL as the messages for
                    // invokeSecureWebview to use.
                    activity.invokeSecureWebview(tokenUrl, R.string.invalid_chrome_for_amazon_pay, R.string.not_found_chrome_for_amazon_pay)
                }
            }
        }
    }

    @JavascriptInterface
    fun auth(url: String?) {
        if (referrer.callerTag == CartFragment.TAG) {
            AppsUtils.main(contextWeak.get())?.let { activity ->
                url?.let { targetUrl ->
                    log(referrer.callerTag, "[BmJsInterface] auth($targetUrl)")
                    activity.invokeSecureWebview(targetUrl, R.string.invalid_chrome_for_amazon_pay, R.string.not_found_chrome_for_amazon_pay)
                }
            }
        }
    }

    @JavascriptInterface
    fun signInAmazon(url: String?) {
        AppsUtils.main(contextWeak.get())?.let { activity ->
            url?.let { targetUrl ->
                referrer.amazonToken = UUID.randomUUID().toString()
                // Appends with "&", so the URL must already carry a query string for the result to
                // parse as one.
                val tokenUrl = "$targetUrl&token=${referrer.amazonToken}"
                log(referrer.callerTag, "[BmJsInterface] signInAmazon($targetUrl)\n  => $tokenUrl")
                activity.invokeSecureWebview(tokenUrl)
            }
        }
    }

    @JavascriptInterface
    fun print() {
        val activity = AppsUtils.main(contextWeak.get())
        val webview = referrer.webview
        if (activity != null && webview != null) {
            log(referrer.callerTag, "[BmJsInterface] print()")
            AppsUtils.printWebPage(activity, webview)
        }
    }

    @JavascriptInterface
    fun back() {
        val activity = AppsUtils.main(contextWeak.get())
        val webview = referrer.webview
        if (activity != null && webview != null) {
            log(referrer.callerTag, "[BmJsInterface] back()")
            // WebView navigation must run on the UI thread, not the bridge thread this method is
            // called on.
            AppsUtils.mainScope.launch {
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    // With no page to go back to, the back press goes to the activity's dispatcher
                    // instead.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        log("GA4", "[BmJsInterface] setUserProperty($name, $value)")
        // The aliased import keeps this call from resolving to this same method, which would
        // recurse.
        setAnalyticsUserProperty(name, value)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun logEvent(name: String, jsonParams: String) {
        log("GA4", "[BmJsInterface] logEvent($name, $jsonParams)")
        logEventJson(name, jsonParams)
    }
}
