/*
 * Pairs a status string with an optional authenticity token and message.
 */
package com.almevan.buymaapp.data.remote.model

data class AuthToken (
    val status: String,
    val authenticity_token: String?,
    val message: String?
)
