/*
 * Remote-config popup data made of promotion events plus a beta_test flag. Each Event always
 * carries id, title, image, link, start and end, while styling, targeting and display limits may
 * be null.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

data class PromotionEventsPopup(
    val events: List<Event>?,
    val beta_test: Boolean?
) {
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
