/*
 * Mutable, serializable buyer profile whose fields all default to null, so any value absent from a
 * parsed response stays null.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import com.squareup.moshi.Json

import java.io.Serializable

class BuyerInfo : Serializable {
    var buyer_rating_good: Int? = null
    var buyer_rating_even: Int? = null
    var buyer_rating_bad: Int? = null
    var buyer_evaluation_value: String? = null
    var buyer_area_cd: String? = null
    var area_cd: String? = null
    var buyer_hasso_average: String? = null
    var buyer_kaitsuke_seiko_average: String? = null
    var buyer_henshin_rate: String? = null
    var buyer_konpo_rate: String? = null
    var buyer_otai_rate: String? = null
    var nickname: String? = null
    var kaiin_id: String? = null
    var notes: String? = null
    var special_info: String? = null

    /**
     * Moshi fills this from the JSON key is_internal rather than from the property name.
     */
    @Json(name = "is_internal")
    var internal_buyer: Boolean? = null

    /**
     * Filled from the JSON key is_verified.
     */
    @Json(name = "is_verified")
    var trustdock_verified: Boolean? = null
}
