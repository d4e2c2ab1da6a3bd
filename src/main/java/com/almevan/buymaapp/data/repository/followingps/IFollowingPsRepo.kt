/*
 * Repository contract that mirrors IFollowingPsDS, plus isNeedToUpdate, which in FollowingPsRepo
 * forces the next isFollowing call past its cached answer.
 */
package com.almevan.buymaapp.data.repository.followingps

import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs

import io.reactivex.Completable
import io.reactivex.Single

interface IFollowingPsRepo {

    fun isFollowing(psId: Int): Completable

    fun getFollowingPsList(page: Int): Single<List<FollowingPs>>

    fun deleteFollowingPs(psId: Int): Completable

    fun addFollowingPs(psId: Int): Completable

    var isNeedToUpdate: Boolean
}
