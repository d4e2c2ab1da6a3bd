/*
 * Release version name and code, read by Moshi from snake_case JSON keys.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

import com.squareup.moshi.Json

data class ReleaseVersion(
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "version_code") val versionCode: Int?
)
