/*
 * Moshi maps this JSON body into Kotlin data classes, using @Json names where the JSON keys differ
 * from the property names. The top-level object carries a cart item, a persisted flag, an item
 * count and optional errors. The nested classes describe the product with its colors, its sizes
 * and a two-level list of color-size entries with stock.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

/**
 * cartItem, isAddedToCart and addedCartItemCount are non-nullable, while errors may be null.
 */
data class NewCartItems(
    @Json(name = "cart_item") val cartItem: CartItem,
    @Json(name = "changes_persisted") val isAddedToCart: Boolean,
    @Json(name = "cart_item_count") val addedCartItemCount: Int,
    val errors: List<ErrorBody.AddToCartError>?
) {

    /**
     * Only productID is required here; id, product and colorSizeId may be null.
     */
    data class CartItem(
        val id: Int?,
        @Json(name = "product_id") val productID: Int,
        val product: CartProduct?,
        @Json(name = "color_size_id") val colorSizeId: Int?
    ) {
        data class CartProduct(
            val id: Int,
            val name: String,
            @Json(name = "list_price") val listPrice: Int?,
            val colors: List<Color>?,
            val sizes: List<Size>?,
            @Json(name = "color_sizes") val colorSizes: List<List<ColorSizes>>?,
            @Json(name = "color_size_id") val colorSizeId: Int?
        ) {
            data class Color(
                val id: Int,
                val name: String,
                @Json(name = "base_color_id") val baseColorId: Int?
            )

            data class ColorSizes(
                val id: Int,
                val stock: Stock?
            )

            /**
             * Stock keeps its type as a raw String, so callers compare it themselves.
             */
            data class Stock(
                val type: String,
                val count: Int
            )

            data class Size(
                val id: Int,
                val value: String,
                @Json(name = "reference_size") val referenceSize: String?,
                @Json(name = "unique_reference_size") val uniqueReferenceSize: String?
            )
        }
    }
}
