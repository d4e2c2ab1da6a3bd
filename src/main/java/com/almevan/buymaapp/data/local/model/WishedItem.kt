package com.almevan.buymaapp.data.local.model

/**
 * The id of an item on the wish list, one row of `wished_items`.
 */
data class WishedItem(
    val item_id: String,
)
