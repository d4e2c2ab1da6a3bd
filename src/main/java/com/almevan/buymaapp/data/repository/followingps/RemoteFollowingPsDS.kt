/*
 * Forwards each follow operation to the shared AlmevanApi client, running the request on the io
 * scheduler and delivering its result on the Android main thread.
 */
package com.almevan.buymaapp.data.repository.followingps

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.followingps.AddFollowingPsBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemoteFollowingPsDS : IFollowingPsDS {

    /**
     * Because results arrive on the main thread, the doOnSuccess and doOnComplete steps in
     * FollowingPsRepo update its sets and play the haptic click on that thread.
     */
    override fun isFollowing(psId: Int) = AlmevanApi.client
        .isFollowing(psId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    override fun getFollowingPsList(page: Int) =
        AlmevanApi.client
            .getFollowingPsList(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    override fun deleteFollowingPs(psId: Int) = AlmevanApi.client
        .deleteFollowingPs(psId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    override fun addFollowingPs(psId: Int) = AlmevanApi.client
        .addFollowingPs(AddFollowingPsBody(psId))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}
