/*
 * Supplies the whole category tree as one asynchronous result.
 */
package com.almevan.buymaapp.data.repository.category

import com.almevan.buymaapp.data.remote.model.TopCategories
import io.reactivex.Single

interface ICategoriesDS {
    fun getCategories(): Single<TopCategories>
}
