/*
 * Pairs an optional user status with optional premium stages; both default to null.
 */
package com.almevan.buymaapp.ui.mypage.model

import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.UserStatus

data class MyPageUser(
    val user: UserStatus? = null,
    val premiumStages: PremiumStages? = null
)
