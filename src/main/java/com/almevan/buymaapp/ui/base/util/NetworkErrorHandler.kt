/*
 * Callbacks a screen implements for no-connection, maintenance, timeout and unknown network
 * errors.
 */
package com.almevan.buymaapp.ui.base.util

interface NetworkErrorHandler {
    fun onNoConnection(message: String, isAtLaunch: Boolean? = false)
    fun onMaintenance(message: String)
    fun onTimeout(t: Throwable)
    fun onUnknownError(t: Throwable)
}
