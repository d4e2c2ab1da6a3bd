package com.almevan.buymaapp.data.remote.model

/**
 * Device settings from the server: the LINE friend invitation link.
 */
data class DevicesSettings(
    val line_friend_invite_url: String? = null,
)
