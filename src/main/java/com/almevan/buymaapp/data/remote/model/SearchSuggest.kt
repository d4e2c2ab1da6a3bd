/*
 * Describes one search suggestion whose type string is compared against the TYPE constants; every
 * field is nullable and defaults to null.
 */
package com.almevan.buymaapp.data.remote.model

class SearchSuggest(
        val type: String? = null,
        val text: String? = null,
        val brand_id: String? = null,
        val category_id: String? = null,
        val category: String? = null
) {
    /**
     * Naming the companion TYPE lets callers write either SearchSuggest.TYPE.BRAND or
     * SearchSuggest.BRAND.
     */
    companion object TYPE {
        const val CATEGORY = "category"
        const val BRAND = "brand"
        const val KEYWORD = "keyword"
        const val RELATED_CATEGORY = "related_category"
        const val RELATED_KEYWORD = "related_keyword"
    }
}
