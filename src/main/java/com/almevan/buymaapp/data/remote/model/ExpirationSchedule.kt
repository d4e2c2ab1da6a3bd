package com.almevan.buymaapp.data.remote.model

/**
 * 有効期限
 *
 * point	ポイント有効期限
 * expires_in	日付
 */

data class ExpirationSchedule(
    val point: Int? = null,
    val expires_in: String? = null)
