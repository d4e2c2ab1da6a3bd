/*
 * Lets page JavaScript call open(url), which passes the URL to openWebLinker with openOuter set to
 * true.
 */
package com.almevan.buymaapp.ui.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.openWebLinker
import java.lang.ref.WeakReference

class OpenUrlJsInterface(private val contextWeak: WeakReference<Context>) {

    @Suppress("unused")
    @JavascriptInterface
    fun open(url: String?) {
        log("GA4", "[JsCallback] open($url)")
        val activity = AppsUtils.main(contextWeak.get())
        // Nothing happens when url is null or no activity is found from the context.
        if (activity != null && url != null) {
            activity.openWebLinker(url, openOuter = true)
        }
    }
}
