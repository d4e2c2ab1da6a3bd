/*
 * Holds one page of wish-list items with paging counts and coupon details, all defaulting to
 * empty.
 */
package com.almevan.buymaapp.data.remote.model

class WishList(val current_page: Int = 0, val total_pages: Int = 0,
               val coupon_end_date: String? = null, val coupon_count: Int = 0,
               val items: List<WishItem>? = null)
