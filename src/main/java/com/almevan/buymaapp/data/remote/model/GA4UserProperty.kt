/*
 * Carries six nullable string attributes of a member, any of which may be absent.
 */
package com.almevan.buymaapp.data.remote.model

data class GA4UserProperty(
    val memberId: String?,
    val userGender: String?,
    val userAge: String?,
    val userType: String?,
    val premiumMemberStage: String?,
    val countPurchase: String?
)
