/*
 * Wraps the first_install_date JSON field as a nullable string.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class FirstInstallDate(
    @Json(name = "first_install_date") val firstInstallDate: String?
)
