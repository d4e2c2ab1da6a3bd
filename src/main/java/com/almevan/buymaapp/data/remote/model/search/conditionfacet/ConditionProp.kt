/*
 * Holds one search condition's parameters as a Serializable data class that Moshi can fill, with
 * the JSON key "value" read into shipmentMethod. Two derived properties summarise it: isValue
 * checks two boolean flags, and value picks one id string from the nullable fields.
 */
package com.almevan.buymaapp.data.remote.model.search.conditionfacet

import com.squareup.moshi.Json
import java.io.Serializable

data class ConditionProp(
    val exclude: Boolean = false,
    var category_id: String? = null,
    val top_category_id: String? = null,
    var brand_id: String? = null,
    var model_id: String? = null,
    var color_id: String? = null,
    val size_id: String? = null,
    val size_query: String? = null,
    var from: String? = null,
    var to: String? = null,
    var fixed: String? = null,
    var tag_id: String? = null,
    val exclude_tag_id: String? = null,
    val sale: Boolean = false,
    val without_duty: Boolean = false,
    val exclude_nonbrand: Boolean = false,
    val season_id: String? = null,
    val theme_id: String? = null,
    val area_cd: String? = null,
    val kokaidate_from: String? = null,
    val buyer_id: String? = null,
    val type: String? = null,
    val buyable: Boolean = true,
    var sort_type: String? = null,
    @Json(name = "value")
    var shipmentMethod: String? = null,
    var name_eigo: String? = null,
    var name_kana: String? = null
) : Serializable {

    /**
     * True only when sale or exclude_nonbrand is true. The exclude, without_duty and buyable flags
     * are not checked, so a default instance gives false.
     */
    val isValue: Boolean
        get() {
            val args = mutableListOf(
                sale,
                exclude_nonbrand
            )
            return args.any { it }
        }

    // First non-null condition id in priority order, or empty if none is set
    val value: String
        get() {
            val args = listOf(
                category_id,
                brand_id,
                model_id,
                color_id,
                size_id,
                tag_id,
                exclude_tag_id,
                season_id,
                theme_id,
                area_cd,
                shipmentMethod,
                kokaidate_from,
                sort_type
            )
            // Fields listed earlier win: with brand_id "5" and color_id "3" set and category_id
            // null, this returns "5". top_category_id, from, to, fixed and the name fields are
            // never consulted.
            return args.firstOrNull { it != null } ?: ""
        }
}
