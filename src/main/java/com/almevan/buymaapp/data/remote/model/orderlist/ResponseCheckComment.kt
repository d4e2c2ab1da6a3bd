/*
 * Pairs a non-null status string with an optional comment string.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class ResponseCheckComment(
    var status: String,
    var comment: String?
)
