/*
 * Maps the version_name and version_code JSON keys through Moshi; either may be absent.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class ReleaseVersion(
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "version_code") val versionCode: Int?
)
