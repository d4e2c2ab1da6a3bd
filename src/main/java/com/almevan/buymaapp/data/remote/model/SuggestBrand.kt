/*
 * Brand suggestion with two nullable name fields and an Int brand_id, unlike the String brand_id
 * in SearchSuggest.
 */
package com.almevan.buymaapp.data.remote.model

class SuggestBrand(
        val name_en: String? = null,
        val name_ja: String? = null,
        val brand_id: Int? = null
)
