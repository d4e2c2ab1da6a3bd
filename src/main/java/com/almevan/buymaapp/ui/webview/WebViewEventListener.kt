/*
 * Declares callbacks for page events, such as item taps, login, logout and cart or top navigation,
 * plus shared event-name keys.
 */
package com.almevan.buymaapp.ui.webview

interface WebViewEventListener {
    fun onClickItem(id: String?)
    fun onLogin(url: String?)
    fun onLogout()
    fun onCartTop()
    fun onTop()

    companion object {
        const val EVENT_LOGIN = "LOGIN"
        const val EVENT_LOGOUT = "LOGOUT"
        const val EVENT_LINK_RAKUTEN_ACCOUNT = "LINK_RAKUTEN_ACCOUNT"
        const val EVENT_LINK_LINE_ACCOUNT = "LINK_LINE_ACCOUNT"

        // A process-wide mutable map shared by every user of this companion.
        val EVENT_MAP = mutableMapOf<String, Boolean>()
    }
}
