/*
 * Source of follow data: the Completable calls report their outcome by completing or failing, and
 * followed entries arrive one page at a time.
 */
package com.almevan.buymaapp.data.repository.followingps

import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs

import io.reactivex.Completable
import io.reactivex.Single

interface IFollowingPsDS {

    fun isFollowing(psId: Int): Completable

    fun getFollowingPsList(page: Int): Single<List<FollowingPs>>

    fun deleteFollowingPs(psId: Int): Completable

    fun addFollowingPs(psId: Int): Completable
}
