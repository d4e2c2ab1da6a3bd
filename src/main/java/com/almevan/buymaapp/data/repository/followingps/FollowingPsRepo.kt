/*
 * Keeps an in-memory record of which ids are known to be followed or not followed, in front of an
 * IFollowingPsDS, so isFollowing can often answer without a request. Successful list loads, adds,
 * deletes and checks move ids between the two sets, and adds, deletes and checks also clear
 * isNeedToUpdate. Setting that flag to true makes isFollowing go back to the data source.
 * getInstance builds one repo on its first call and reuses it after that.
 */
package com.almevan.buymaapp.data.repository.followingps

import com.almevan.buymaapp.extension.effectHapticClick

import io.reactivex.Completable

class FollowingPsRepo private constructor(private val ds: IFollowingPsDS = RemoteFollowingPsDS()) :
    IFollowingPsRepo {

    private val followingPsSet = mutableSetOf<Int>()
    private val notFollowingPsSet = mutableSetOf<Int>()
    override var isNeedToUpdate =
        false

    override fun getFollowingPsList(page: Int) = ds.getFollowingPsList(page).doOnSuccess {
        followingPsSet.addAll(it.map { ps ->
            ps.kaiin_id
        })
        followingPsSet.forEach { psId ->
            notFollowingPsSet.remove(psId)
        }
    }

    override fun addFollowingPs(psId: Int) = ds.addFollowingPs(psId).doOnComplete {
        addPs(psId)
        effectHapticClick()
    }

    override fun deleteFollowingPs(psId: Int) = ds.deleteFollowingPs(psId).doOnComplete {
        removePs(psId)
        effectHapticClick()
    }

    /**
     * A cache hit returns at once: complete means following and error means not following. For
     * example, after addFollowingPs(5) succeeds, isFollowing(5) completes without a request until
     * isNeedToUpdate is set.
     */
    override fun isFollowing(psId: Int): Completable =
        if (!isNeedToUpdate && followingPsSet.contains(psId)) {
            Completable.complete()
        } else if (!isNeedToUpdate && notFollowingPsSet.contains(psId)) {
            Completable.error(Exception())
        } else {
            ds.isFollowing(psId)
                .doOnComplete {
                    addPs(psId)
                }
                .doOnError {
                    removePs(psId)
                }
        }

    private fun removePs(psId: Int) {
        followingPsSet.remove(psId)
        notFollowingPsSet.add(psId)
        isNeedToUpdate = false
    }

    private fun addPs(psId: Int) {
        followingPsSet.add(psId)
        notFollowingPsSet.remove(psId)
        isNeedToUpdate = false
    }

    companion object {

        var INSTANCE: IFollowingPsRepo? = null

        @Synchronized
        fun getInstance(): IFollowingPsRepo {
            return INSTANCE ?: FollowingPsRepo().also { INSTANCE = it }
        }
    }
}
