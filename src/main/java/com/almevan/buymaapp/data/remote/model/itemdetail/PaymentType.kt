/*
 * Serializable data class pairing a name with a text, both nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

data class PaymentType (
        var name: String? = null,
        var text: String? = null
): Serializable
