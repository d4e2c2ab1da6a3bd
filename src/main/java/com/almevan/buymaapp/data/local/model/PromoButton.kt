/*
 * Serializable button title and optional text color; either may be null.
 */
package com.almevan.buymaapp.data.local.model

import java.io.Serializable

data class PromoButton(
    val btnTitle: String?,
    val textColor: String? = null
) : Serializable
