/*
 * Mutable cart model holding a nullable list of items, each with nullable ids, price, quantity and
 * purchase and buyability flags.
 */
package com.almevan.buymaapp.data.remote.model

class PurchaseItems {
    var cart_details: MutableList<ItemInfo>? = null

    class ItemInfo {
        var tori_id: Int? = null
        var cart_detail_id: Int? = null
        var product_id: Int? = null
        var price: Int? = null
        var quantity: Int? = null
        var purchased: Boolean? = null
        var buyable: Boolean? = null
    }
}
