/*
 * Holds one page of OrderItem entries with current and total page numbers, all nullable.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class OrderList(
    var current_page: Int?,
    var total_page: Int?,
    var contents: List<OrderItem>?
)
