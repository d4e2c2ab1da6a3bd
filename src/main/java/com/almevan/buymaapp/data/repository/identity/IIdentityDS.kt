/*
 * Declares the identity data source as three Rx calls; user status and premium stages keep
 * Retrofit's Response wrapper, while the auth token arrives unwrapped.
 */
package com.almevan.buymaapp.data.repository.identity

import com.almevan.buymaapp.data.remote.model.AuthToken
import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.UserStatus

import io.reactivex.Single

import retrofit2.Response

interface IIdentityDS {

    fun getUserStatus(): Single<Response<UserStatus>>

    fun getAuthToken(): Single<AuthToken>

    fun getPremiumStages(): Single<Response<PremiumStages>>
}
