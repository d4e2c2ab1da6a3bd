/*
 * Lets a screen that can be redirected expose its WebView, caller tag and Amazon token.
 * redirectAmazonSignIn redirects first, then runs an optional callback two seconds later on the
 * main handler, but only when the WebView has a context.
 */
package com.almevan.buymaapp.ui.webview

import android.content.Context
import android.webkit.WebView
import com.almevan.buymaapp.AppsUtils

interface CallableJs : Redirectable {
    val webview: WebView?
    val callerTag: String
    var amazonToken: String?
    fun Context.onPostAmazonSignIn(url: String, callback: (() -> Unit)? = null) {
        callback?.let {
            AppsUtils.mainHandler.postDelayed({
                it()
            }, 2000)
        }
    }

    fun redirectAmazonSignIn(url: String, onPostCallback: (() -> Unit)? = null) {
        redirect(url)
        webview?.let { view ->
            view.context?.let {
                it.onPostAmazonSignIn(url, onPostCallback)
            }
        }
    }
}
