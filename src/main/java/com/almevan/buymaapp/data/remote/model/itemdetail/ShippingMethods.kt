/*
 * Serializable set of shipping option fields; all are nullable strings except payment_type, a
 * non-null Int starting at 0.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class ShippingMethods : Serializable {
    var with_tracking: String? = null
    var payment_type = 0
    var description: String? = null
    var diff_shipping_price: String? = null
    var shipping_date_from: String? = null
    var shipping_date_to: String? = null
    var haiso_name: String? = null
    var ab_price: String? = null
}
