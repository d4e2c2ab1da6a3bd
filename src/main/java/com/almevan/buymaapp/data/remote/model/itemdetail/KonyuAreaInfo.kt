package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

/**
 * The buying area. Every field is nullable and starts as null until assigned.
 */
class KonyuAreaInfo : Serializable {
    var id: String? = null
    var area_type: String? = null
    var area_name: String? = null
    var city_name: String? = null
    var flag_url: String? = null
}
