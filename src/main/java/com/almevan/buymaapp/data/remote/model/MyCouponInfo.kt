/*
 * Serializable coupon page with paging fields; its pattern comes from the first coupon when one
 * exists.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponInfo : MyCouponType(), Serializable {

    var coupons: MutableList<MyCoupon>? = null
    var item_limit_num: Int? = null
    var page: Int? = null
    var more_page: Boolean = false

    override fun getPattern(): Int {
        coupons?.firstOrNull()?.let {
            return it.getPattern()
        }
        // Null or empty coupons fall back to the inherited pattern.
        return super.getPattern()
    }
}
