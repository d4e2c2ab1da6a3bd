/*
 * Holds a sign-up coupon decoded with Moshi, where @Json maps snake_case JSON keys onto camelCase
 * properties.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class UserSignUpCoupon(
    val device: String,
    val discount: Int,
    @Json(name = "min_product_price") val minPrice: Int,
    @Json(name = "expiration_at") val expirationDate: String?,
    @Json(name = "expiration_days") val expirationDays: Int?
)
