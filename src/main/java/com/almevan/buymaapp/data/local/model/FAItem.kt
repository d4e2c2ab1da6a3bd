/*
 * Holder for four optional item attributes, all null by default.
 */
package com.almevan.buymaapp.data.local.model

data class FAItem(
    var item_name: String? = null,
    var item_category: String? = null,
    var item_brand: String? = null,
    var item_location_id: String? = null
)
