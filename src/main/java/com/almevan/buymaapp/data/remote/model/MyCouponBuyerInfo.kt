/*
 * Serializable holder of three nullable buyer fields, each null by default.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponBuyerInfo : Serializable {

    var buyer_id: Int? = null
    var nickname: String? = null
    var icon_url: String? = null
}
