package com.almevan.buymaapp.extension

/**
 * Each constant is one shared instance, so the mutable fields hold whatever the last findById call
 * set.
 */
enum class EcEventType(
    val id: String,
    var from: String? = null,
    var position: String? = null,
    var itemVariant: String? = null
) {
    ViewItem("view_item"),
    SelectItem("select_item"),
    AddToWishList("add_to_wishlist"),
    AddToCart("add_to_cart");


    companion object {
        /**
         * @param id event id, e.g. view_item, select_item, ...
         * @param from referrer id of the event
         * @param position product position
         *
         * return the matching EcEventType, or null if none matches
         */
        fun findById(
            id: String,
            from: String? = Referrer.ETC.id,
            position: String? = null
        ): EcEventType? =
            entries.firstOrNull { it.id == id }
                ?.apply {
                    this.from = from
                    this.position = position
                }
    }
}
