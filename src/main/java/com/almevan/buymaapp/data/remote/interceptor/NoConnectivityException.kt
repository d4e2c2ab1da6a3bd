package com.almevan.buymaapp.data.remote.interceptor

import java.io.IOException

/**
 * Thrown by [NetworkConnectivityInterceptor] when the device has no validated network.
 */
class NoConnectivityException : IOException("No network connection") {
    /** The line logged for this failure. */
    val log get() = "NoConnectivityException: $message"
}
