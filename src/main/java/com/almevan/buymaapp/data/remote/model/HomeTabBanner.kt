/*
 * Models a home-tab banner that forwards all its fields except type to TabBanner and also acts as
 * a HomeTabTopic; coupon may be null.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.data.remote.model.HomeTab.TabBanner
import com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.CouponItem

data class HomeTabBanner(
    override val type: String,
    override val start: String,
    override val end: String,
    override val title: String,
    override val url: String,
    override val cp: String,
    override val action: String,
    override val image_url: String,
    override val top_image_url: String,
    override val home_image_url: String,
    override val coupon: CouponItem?
) : TabBanner(start, end, title, url, cp, action, image_url, top_image_url, home_image_url, coupon), HomeTabTopic {
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * id and cate_id.
     */
    var id: String = ""


    /**
     * Starts null, unlike id, which starts empty.
     */
    var cate_id: String? = null
}
