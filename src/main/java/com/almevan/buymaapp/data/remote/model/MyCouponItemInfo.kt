/*
 * Serializable item holder; syo_id, syo_name, img_url, tanka and insdate are nullable and default
 * to null.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponItemInfo : Serializable {

    var syo_id: Int? = null
    var syo_name: String? = null
    var img_url: String? = null
    var tanka: Int? = null
    var insdate: String? = null
}
