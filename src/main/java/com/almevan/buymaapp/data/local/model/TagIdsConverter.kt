/*
 * Converts a list of Int to a JSON string and back with one Moshi adapter; a null string gives
 * null.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.AppsUtils
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class TagIdsConverter {
    /**
     * javaObjectType supplies the boxed Integer class, because a primitive int cannot be a generic
     * type argument.
     */
    private val listOfType: ParameterizedType =
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        )

    private val jsonAdapter = AppsUtils.moshi.adapter<List<Int>>(listOfType)

    fun toJson(list: List<Int>?): String? = jsonAdapter.toJson(list)

    fun toList(json: String?): List<Int>? = json?.let { jsonAdapter.fromJson(it) }
}
