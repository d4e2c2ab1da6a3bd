/*
 * Serves identity data straight from the remote API client. Each call subscribes on the injected
 * IO scheduler and delivers its result on the injected UI scheduler, so subscribers must expect
 * callbacks there.
 */
package com.almevan.buymaapp.data.repository.identity

import com.almevan.buymaapp.base.IBaseScheduler
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.AuthToken
import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.UserStatus

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class IdentityRemoteDS @Inject constructor(private val scheduler: IBaseScheduler) : IIdentityDS {

    override fun getAuthToken(): Single<AuthToken> {
        return AlmevanApi.client.getAuthToken()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
    }

    /**
     * The raw Response is returned unchanged, so callers must check the HTTP status themselves;
     * non-success codes still arrive as success here.
     */
    override fun getUserStatus(): Single<Response<UserStatus>> {
        return AlmevanApi.client.getUserStatusRx()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
    }

    override fun getPremiumStages(): Single<Response<PremiumStages>> {
        return AlmevanApi.client.getPremiumStages()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
    }
}
