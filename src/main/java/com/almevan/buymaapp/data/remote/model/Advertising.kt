/*
 * Moshi model for an advertising entry; the JSON key `object` maps to `obj`.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class Advertising (
    val qualifier: String?,
    val discount: Int,
    @Json(name = "object") val obj: String,
    val action: String
)
