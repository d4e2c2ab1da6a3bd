/*
 * Holds the banner and its coupons shown on a search list, carried with Java serialization.
 */
package com.almevan.buymaapp.data.remote.model.search

import java.io.Serializable

class SearchListBanner : Serializable {
    var coupons: List<SearchListCoupon>? = null
    var image_url: String? = null
    var url: String? = null
    var start_date: String? = null
    var end_date: String? = null
    var visible: Boolean = false

    var position: String? = null

    class SearchListCoupon : Serializable {
        var kojo_kingaku: Int = 0
        var coupon_code: String? = null
        var coupon_target: String? = null
        var coupon_supplement: String? = null
        var coupon_expiration: String? = null
        var url: String? = null

        /**
         * This field is transient, so Java serialization skips it and a deserialized coupon holds
         * null, not false.
         */
        @Transient
        var isShowGuide: Boolean? = false
    }
}
