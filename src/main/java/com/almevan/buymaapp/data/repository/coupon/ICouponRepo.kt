/*
 * Declares suspending, paged lookups for three coupon kinds, each defaulting to page 1 and
 * returning a nullable MyCouponInfo.
 */
package com.almevan.buymaapp.data.repository.coupon

import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.MyCouponInfo

/**
 * User and special lookups also accept an optional mutable list of previously fetched coupons.
 */
interface ICouponRepo {

    //retrieve the coupons
    suspend fun getPSCoupons(page: Int? = 1): MyCouponInfo?
    suspend fun getUserCoupons(page: Int? = 1, previousCoupons: MutableList<MyCoupon>? = null): MyCouponInfo?
    suspend fun getSpecialCoupons(page: Int? = 1, previousCoupons: MutableList<MyCoupon>? = null): MyCouponInfo?


}
