/*
 * Turns the system's default-network callbacks into a Flow of ConnectivityObserver statuses and
 * hands out one instance per process, created on first request.
 */
package com.almevan.buymaapp.data.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports the default network's changes through the system's network callback; one shared
 * instance until [destroy].
 */
class NetworkConnectivityObserver private constructor(context: Context) : ConnectivityObserver {

    /**
     * The application context keeps the shared instance from holding the caller's context.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Cold flow: each collector registers its own callback, and awaitClose unregisters it when
     * that collection ends.
     */
    override val statusFlow: Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends the callback thread; a closed channel drops the status.
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                trySend(ConnectivityObserver.Status.Losing)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Lost)
            }

            override fun onUnavailable() {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    companion object {
        private var instance: NetworkConnectivityObserver? = null

        // Only the first call's context is used; later calls return the existing instance.
        @Synchronized
        fun getInstance(context: Context): NetworkConnectivityObserver =
            instance ?: NetworkConnectivityObserver(context).also { instance = it }

        @Synchronized
        fun destroy() {
            // The next getInstance builds a new observer, while collectors of the old flow keep
            // running.
            instance = null
        }
    }
}
