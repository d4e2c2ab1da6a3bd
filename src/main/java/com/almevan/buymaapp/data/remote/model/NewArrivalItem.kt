/*
 * Immutable new-arrival entry; only post_end_date is nullable, and equals compares all nine
 * properties.
 */
package com.almevan.buymaapp.data.remote.model

data class NewArrivalItem(
    val id: Int,
    val content_url: String,
    val title: String,
    val category: String,
    val post_date: String,
    val post_end_date: String?,
    val img_url: String,
    val coupon_flg: Boolean,
    val sale_flg: Boolean,
)
