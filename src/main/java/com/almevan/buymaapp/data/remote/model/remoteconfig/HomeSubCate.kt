/*
 * Holds per-gender subcategory lists, a default one and a beta one, where each list splits title,
 * image and url items into upper and lower groups.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

import com.squareup.moshi.Json

data class HomeSubCate(
    val subcategory: List<SubCate>?,
    @Json(name = "subcategory_beta") val subcategoryBeta: List<SubCate>?
) {
    data class SubCate(
        val gender: String,
        val upper: List<SubCateItem>,
        val lower: List<SubCateItem>
    ) {
        data class SubCateItem(
            val title: String,
            val image: String,
            val url: String
        )
    }
}
