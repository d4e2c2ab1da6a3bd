/*
 * Holds a promotion popup payload: an optional list of events and an optional beta_test flag.
 */
package com.almevan.buymaapp.data.remote.model

data class PromotionEventsPopup(
    val events: List<Event>?,
    val beta_test: Boolean?
) {
    /**
     * Only id, title, image, link, start and end are required; other event fields may be null.
     */
    data class Event(
        val id: Int,
        val title: String,
        val image: String,
        val label: String?,
        val button: String?,
        val link: String,
        val coupon_color: String?,
        val user_types: List<Int>?,
        val event_id: Int?,
        val interval: String?,
        val max_count: Int?,
        val start: String,
        val end: String
    )
}
