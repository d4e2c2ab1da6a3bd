/*
 * Immutable holder of one coupon's display values. Most fields are nullable; only discountText and
 * category must be present.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.text.SpannableStringBuilder
import org.joda.time.DateTime

/**
 * isUserCoupon defaults to false when the caller omits it.
 */
class CouponData(
    val title: String?,
    val target: String?,
    val searchUrl: String?,
    val productId: String?,
    val productName: String?,
    val productPrice: Int?,
    val imageUrl: String?,
    val expireDate: DateTime?,
    val discountText: SpannableStringBuilder,
    val discountPrice: Int?,
    val minimumPrice: Int?,
    val category: String,
    val brand: String?,
    val couponCode: String?,
    val countAvailable: String?,
    val publisher: String?,
    val publisherId: Int?,
    val isUserCoupon: Boolean = false,
)
