/*
 * Describes the identity repository for callers: gender and account id as LiveData, user status
 * and premium stages with an isForceRequest flag defaulting to false, a Completable CSRF refresh
 * and a shop-user check.
 */
package com.almevan.buymaapp.data.repository.identity

import androidx.lifecycle.LiveData

import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.UserStatus

import io.reactivex.Completable

interface IIdentityRepo {

    val userGender: LiveData<String?>

    val accountId: LiveData<String?>

    fun updateUserGender()

    fun getUserStatus(isForceRequest: Boolean = false): LiveData<UserStatus?>

    fun getPremiumStages(isForceRequest: Boolean = false): LiveData<PremiumStages>

    fun refreshCSRFToken(): Completable

    fun isShopUser() : Boolean
}
