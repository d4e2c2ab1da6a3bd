/*
 * Wraps a response body that carries only a list of error message strings.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class ResponseSuspendPayment(
    var errors: List<String>
)
