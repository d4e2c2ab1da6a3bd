/*
 * Converts a list of item reviews to and from a JSON string. It builds one Moshi list adapter per
 * converter instance and reuses it.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemReviews
import com.squareup.moshi.Types

class ReviewsConverter {
    private val listOfType = Types.newParameterizedType(MutableList::class.java, ItemReviews::class.java)
    private val jsonAdapter = AppsUtils.moshi.adapter<List<ItemReviews>>(listOfType)

    fun toJson(list: List<ItemReviews>?): String? {
        return jsonAdapter.toJson(list)
    }

    /**
     * A null string returns null without calling the adapter.
     */
    fun toList(json: String?): List<ItemReviews>? {
        return json?.let { jsonAdapter.fromJson(it) }
    }
}
