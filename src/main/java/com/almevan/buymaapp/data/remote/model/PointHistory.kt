/*
 * Holds a point history's expiration schedule, null when absent.
 */
package com.almevan.buymaapp.data.remote.model

data class PointHistory(
    val expiration_schedule: ExpirationSchedule? = null
)
