/*
 * Holds a received count, whose Kotlin default is zero when it is omitted.
 */
package com.almevan.buymaapp.data.remote.model

data class BuyOrderStatus(
        val received_count: Int = 0
)
