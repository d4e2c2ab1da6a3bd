/*
 * Device record with token, push-notification flag as Int, and optional advertising ID.
 */
package com.almevan.buymaapp.data.remote.model

data class DAndroidDevice(
    val device_id: String,
    val device_token: String?,
    val kaiin_id: String,
    val accept_push_notifications: Int,
    val advertising_id: String?
)
