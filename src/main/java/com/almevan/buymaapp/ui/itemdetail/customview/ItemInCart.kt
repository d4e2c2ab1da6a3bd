/*
 * Holds the cart entry's item, brand, category and psName text; any field may be null.
 */
package com.almevan.buymaapp.ui.itemdetail.customview

data class ItemInCart(
    val itemId: String?,
    val itemName: String?,
    val brandName: String?,
    val category: String?,
    val psName: String?,
)
