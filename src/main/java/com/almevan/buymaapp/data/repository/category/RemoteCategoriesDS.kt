/*
 * Fetches the category tree from the AlmevanApi client and subscribes on the io scheduler, so the
 * request runs off the caller's thread.
 */
package com.almevan.buymaapp.data.repository.category

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.TopCategories
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RemoteCategoriesDS : ICategoriesDS {
    override fun getCategories(): Single<TopCategories> {
        return AlmevanApi.client
                .getCategories()
                .subscribeOn(Schedulers.io())
    }

}
