/*
 * Mutable holder for settings whose fields are all nullable, so a value that is never set stays
 * null rather than taking a default like the 0 in Settings.
 */
package com.almevan.buymaapp.data.remote.model

class StaticSettings {
    var enabled_guest_fav_item_count: Int? = null
    var search_suggestion: String? = null
    var special_coupon_exists: Boolean? = null
    var register_campaign: Boolean? = null
    var almevan_official_line_banner: Boolean? = null
    var is_not_wish_sale: Boolean? = null

}
