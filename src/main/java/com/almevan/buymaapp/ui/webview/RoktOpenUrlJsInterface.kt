/*
 * Gives pages an open method that logs the URL and passes it to openWebLinker on the object
 * AppsUtils.main returns for the weakly held context. Nothing opens when the URL is null or that
 * object is absent.
 */
package com.almevan.buymaapp.ui.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.openWebLinker
import java.lang.ref.WeakReference

class RoktOpenUrlJsInterface (private val contextWeak : WeakReference<Context>){

    @JavascriptInterface
    fun open(url: String?) {
        log("GA4", "[RoktOpenUrlJsInterface] open($url)")
        AppsUtils.main(contextWeak.get())?.let {
            url?.let { link -> it.openWebLinker(link, null, true) }
        }

    }
}
