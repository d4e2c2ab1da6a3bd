/*
 * Data for a promotional popup: an image, a title, an optional link, button, description and
 * coupon color. It is Serializable, so it can be passed around as a single value.
 */
package com.almevan.buymaapp.data.local.model

import java.io.Serializable

data class PromoPopup(
    val id: Int? = null,
    val title: String,
    val imgUrl: String,
    val url: String? = null,
    val btn: PromoButton? = null,
    val desc: String? = null,
    val coupon_color: String? = null,
    val type: Int? = TYPE_FIREBASE
) : Serializable {
    companion object {
        const val TYPE_FIREBASE = 11
        const val TYPE_REVIEW = 22
    }
}
