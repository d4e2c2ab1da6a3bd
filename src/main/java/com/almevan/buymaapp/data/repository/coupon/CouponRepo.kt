/*
 * Fetches coupon lists from the remote API by coupon type (1, 2 or 3) and returns a single
 * MyCouponInfo. Types 1 and 2 follow paging by calling themselves with the next page and passing
 * this page's coupons down. On the way back up, each level puts its earlier coupons in front. The
 * result is the last page's info object holding coupons from all pages.
 */
package com.almevan.buymaapp.data.repository.coupon

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.MyCouponInfo

class CouponRepo : ICouponRepo {
    /**
     * The API client is read on first use, not when the repo is built.
     */
    private val client by lazy { AlmevanApi.client }

    /**
     * Example: pages 1, 2 and 3 hold A, B and C. Page 3 prepends B to get [B, C], and page 2
     * prepends A to get [A, B, C].
     */
    override suspend fun getSpecialCoupons(page: Int?, previousCoupons: MutableList<MyCoupon>?): MyCouponInfo? {
        val response = client.getMyCouponList(1, page)
        if (response.isSuccessful) {
            response.body()?.let { couponInfo ->
                // Load the following pages, then put the coupons gathered so far in front
                return if (couponInfo.more_page && couponInfo.page != null) {
                    (getSpecialCoupons(couponInfo.page!! + 1, couponInfo.coupons) ?: couponInfo).apply {
                        // If a later page fails, the recursion yields null and this page's info is
                        // used instead, so the coupons gathered so far are still returned.
                        previousCoupons?.let { it1 -> coupons?.addAll(0, it1) }
                    }
                } else {
                    previousCoupons?.let { couponInfo.coupons?.addAll(0, it) }
                    couponInfo
                }
            }
        }
        // Returns null for a failed HTTP response or an empty body.
        return null
    }

    override suspend fun getUserCoupons(page: Int?, previousCoupons: MutableList<MyCoupon>?): MyCouponInfo? {
        val response = client.getMyCouponList(2, page)
        if (response.isSuccessful) {
            response.body()?.let { couponInfo ->
                return if (couponInfo.more_page && couponInfo.page != null) {
                    (getUserCoupons(couponInfo.page!! + 1, couponInfo.coupons) ?: couponInfo).apply {
                        previousCoupons?.let { it1 -> coupons?.addAll(0, it1) }
                    }
                } else {
                    previousCoupons?.let { couponInfo.coupons?.addAll(0, it) }
                    couponInfo
                }
            }
        }
        return null
    }

    override suspend fun getPSCoupons(page: Int?): MyCouponInfo? {
        // Makes one request for type 3 and does not page.
        val response = client.getMyCouponList(3)
        return if (response.isSuccessful) response.body() else null
    }


    companion object {
        private var instance: ICouponRepo? = null
        fun getInstance(): ICouponRepo {
            // Reuses one repo until destroyInstance clears it.
            return instance ?: CouponRepo().also { instance = it }
        }

        fun destroyInstance() {
            instance = null
        }
    }
}
