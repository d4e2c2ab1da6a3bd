/*
 * Holds a single nullable status string in a data class.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class ResponseOrderComplete(
    var status: String?
)
