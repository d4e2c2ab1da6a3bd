package com.almevan.buymaapp.ui.webview

/**
 * A screen that can be sent on to another URL, e.g. after a login finishes.
 */
interface Redirectable {
    fun redirect(url: String?)
}
