/*
 * Holds an optional list of suggested categories, each with nullable id, name and top_name.
 */
package com.almevan.buymaapp.data.remote.model

class SuggestCategoryByBrand(
    val categories: List<SuggestCategory>? = null
) {

    class SuggestCategory(
        val id: Int? = null,
        val name: String? = null,
        val top_name: String? = null
    )
}
