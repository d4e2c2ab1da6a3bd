/*
 * Models an error response as a list of errors, each identified by an id, and names three id
 * strings for cart failures; Moshi maps the JSON keys object and object_id onto obj and objId.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class ErrorBody(val errors: List<AddToCartError>) {
    companion object {
        const val UNPROCESSABLE_ENTITY_CART_ITEM_PRODUCT_NOT_UNIQUE = "cart_item_product_not_unique"
        const val FORBIDDEN_CART_ACCESS_FORBIDDEN = "cart_access_forbidden"
        const val UNPROCESSABLE_ENTITY_CART_ITEM_PRODUCT_NOT_BUYABLE = "cart_item_product_not_buyable"
    }

    data class AddToCartError(
        val id: String,
        val type: String?,
        @Json(name = "object") val obj: String?,
        @Json(name = "object_id") val objId: Int?,
        val key: String?,
        val value: Int?,
        val tags: List<String>?,
        val ancestors: List<Parent>?,
        val path: List<String>?
    ) {
        /**
         * Each ancestor entry locates an enclosing object by name, numeric id and key.
         */
        data class Parent(
            @Json(name = "object") val obj: String?,
            @Json(name = "object_id") val objId: Int?,
            val key: String?
        )
    }
}
