package com.almevan.buymaapp.data.remote.interceptor

import android.net.ConnectivityManager
import com.almevan.buymaapp.isNetworkAvailable
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [NoConnectivityException] while the device is offline.
 */
class NetworkConnectivityInterceptor(private val connectivityManager: ConnectivityManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivityManager.isNetworkAvailable()) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
