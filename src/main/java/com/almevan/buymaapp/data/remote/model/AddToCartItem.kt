/*
 * Request body for adding a product to the cart, nested under a `cart_item` JSON key.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class AddToCartItem(
        @Json(name = "cart_item") val cartItem: CartItem
) {
    data class CartItem(
            @Json(name = "product_id") val productID: Int,
            @Json(name = "color_size_id") val colorSizeID: Int? = null
    )
}
