/*
 * Turns a list of ShippingMethods into a JSON string and back through one Moshi adapter built from
 * the shared AppsUtils.moshi; a null string reads back as null without parsing.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.ShippingMethods
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class ShippingMethodsConverter {
    /**
     * Moshi needs the full generic type, which List::class.java alone erases, so the element type
     * is given explicitly.
     */
    private val listOfType: ParameterizedType =
        Types.newParameterizedType(
            List::class.java,
            ShippingMethods::class.java
        )

    private val jsonAdapter = AppsUtils.moshi.adapter<List<ShippingMethods>>(listOfType)

    fun toJson(list: List<ShippingMethods>?): String? = jsonAdapter.toJson(list)

    fun toList(json: String?): List<ShippingMethods>? = json?.let { jsonAdapter.fromJson(it) }
}
