/*
 * Wraps a single nullable string onetimeticket value in a data class.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class OneTimeTicket(
    var onetimeticket: String?
)
