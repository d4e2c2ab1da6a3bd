/*
 * Moshi-mapped payload of two optional subcategory lists, the second read from JSON key
 * subcategory_beta; each entry groups upper and lower title-image-url items by gender.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class HomeSubCate(
    val subcategory: List<SubCate>?,
    @Json(name = "subcategory_beta")
    val subcategoryBeta: List<SubCate>?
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
