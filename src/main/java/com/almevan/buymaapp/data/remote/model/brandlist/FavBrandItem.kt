/*
 * Describes a favourite brand as received, plus locally held, JVM-transient UI flags and an
 * optional item list; the flag image URL is resolved once, at construction.
 */
package com.almevan.buymaapp.data.remote.model.brandlist

import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.extension.getFlagImgUrl

data class FavBrandItem(val brand_id: Int, val brand_name: String?,
                        val brand_name_kana: String? = null,
                        val brand_url: String? = null,
                        private val brand_area_code: String? = null, private val area_flag_url: String? = null,
                        @Transient var isHeaderLink: Boolean = false,
                        @Transient var isRegistered: Boolean = true, @Transient var isSelected: Boolean = false) {
    /**
     * A non-empty area_flag_url wins; otherwise the area code is turned into a URL, and with
     * neither the value is null.
     */
    val urlFlagImage = when {
        area_flag_url.isNullOrEmpty().not() -> area_flag_url
        brand_area_code != null -> getFlagImgUrl(brand_area_code)
        else -> null
    }

    /** Items listed under this brand; null if not available. */
    var items: List<ItemDetail>? = null
}
