/*
 * Describes a sign-up campaign's advertisement, end date, link, texts and coupons, read from JSON
 * by Moshi.
 */
package com.almevan.buymaapp.data.remote.model

import com.squareup.moshi.Json

data class UserSignUpCampaign(
        val advertisement: Advertising,
        @Json(name = "end_at")
        val endDate: String?,
        val link: String?,
        val explanation: String,
        val requirement: String,
        @Json(name = "coupon_explanations")
        val couponExplanations: CouponExplanations?,
        val coupons: List<UserSignUpCoupon>
) {

    companion object {
        /**
         * Japanese date-time pattern with weekday for the end date text.
         */
        const val END_DATE_FORMAT = "yyyy年M月d日（EEE）HH:mmまで"
    }
}
