/*
 * Exposes network state as a flow of the four Status values.
 */
package com.almevan.buymaapp.data.remote

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    val statusFlow: Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
