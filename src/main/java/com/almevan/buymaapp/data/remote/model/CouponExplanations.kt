/*
 * Pairs a web explanation string with an app explanation string.
 */
package com.almevan.buymaapp.data.remote.model

data class CouponExplanations(
    val web: String,
    val app: String,
)
