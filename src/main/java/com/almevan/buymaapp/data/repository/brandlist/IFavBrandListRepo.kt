/*
 * Declares the favourite-brand repository contract: paged and full-list reads, add and remove
 * calls, and a membership check. It also holds shared state as an update flag and LiveData of
 * brand ids and items.
 */
package com.almevan.buymaapp.data.repository.brandlist

import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import io.reactivex.Single

interface IFavBrandListRepo {
    var isNeedToUpdate: Boolean
    var latestFavBrandIds: MutableLiveData<String>
    var allFavBrandList: MutableLiveData<List<FavBrandItem>>
    fun getFavBrandList(page: Int = 1): Single<FavBrandList>
    fun fetchAllFavBrandItemList(tag:String? = null)

    /**
     * Both callbacks default to null, so callers may omit them; onError receives an Int.
     */
    fun addFavBrand(
        brandId: Int,
        onComplete: (() -> Unit)? = null,
        onError: ((Int) -> Unit)? = null
    )

    fun removeFavBrand(
        brandId: Int,
        onComplete: (() -> Unit)? = null,
        onError: ((Int) -> Unit)? = null
    )

    fun isRegistered(brandId: Int) : Single<Boolean>
}
