/*
 * Serializable holder of brand fields, each nullable and null until assigned.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponBrandInfo : Serializable {

    var brand_id: Int? = null
    var name_eigo: String? = null
    var name_kana: String? = null
    var path_pc: String? = null
    var path_mb: String? = null
}
