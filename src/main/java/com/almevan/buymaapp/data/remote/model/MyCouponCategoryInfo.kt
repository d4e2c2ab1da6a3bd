/*
 * Serializable category holder whose cate_id, cate_name and path_pc default to null.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponCategoryInfo : Serializable {

    var cate_id: Int? = null
    var cate_name: String? = null
    var path_pc: String? = null
}
