/*
 * Caches which brands the user has marked as favourites and exposes them as two LiveData values:
 * the full item list and a hyphen-joined id string. A full fetch replaces the cached ids, a paged
 * fetch merges new ids in, and add or remove requests change the cache only after the server
 * accepts them. isRegistered answers from the local added list and removed set unless
 * isNeedToUpdate is set, and otherwise asks the data source and records its answer. Every change
 * to the two collections goes through synchronized helpers, which may repost latestFavBrandIds and
 * always reset isNeedToUpdate to false.
 */
package com.almevan.buymaapp.data.repository.brandlist

import androidx.lifecycle.MutableLiveData

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.ui.searchhome.favbrands.FavBrandsFragment

import io.reactivex.Single

import kotlinx.coroutines.launch
import java.io.IOException

/**
 * The constructor is private, so getInstance is the only way to build the repository; it always
 * uses the default RemoteFavBrandListDS.
 */
class FavBrandListRepo private constructor(
    private val ds: IFavBrandListDS = RemoteFavBrandListDS()
) : IFavBrandListRepo {

    companion object {
        /**
         * This is public and mutable, so assigning it from outside changes what getInstance
         * returns next.
         */
        var INSTANCE: IFavBrandListRepo? = null

        /**
         * Locks on the companion object, so concurrent first calls still create only one
         * repository.
         */
        @Synchronized
        fun getInstance(): IFavBrandListRepo {
            return INSTANCE ?: FavBrandListRepo().also { INSTANCE = it }
        }
    }

    /**
     * Ids in the order behind latestFavBrandIds; addBrand prepends and mergeFavBrands appends,
     * each checking contains first to avoid duplicates.
     */
    private val addedBrandList = mutableListOf<Int>()
    private val removedBrandSet = mutableSetOf<Int>()  // 이번 세션에서 하트를 누른적 없는데< 하트 눌리진 브랜드 목록

    override var allFavBrandList: MutableLiveData<List<FavBrandItem>> = MutableLiveData()
    /**
     * Hyphen-joined ids, for example "9-4-8", with the most recently added brand first.
     */
    override var latestFavBrandIds: MutableLiveData<String> = MutableLiveData()
    /**
     * When true, isRegistered skips its cache and isNeedToFetch asks for a refetch; every cache
     * helper sets it back to false.
     */
    override var isNeedToUpdate = false

    /**
     * Returns at once; results arrive only through the LiveData values, and nothing is requested
     * when isNeedToFetch says the cache is current.
     */
    override fun fetchAllFavBrandItemList(tag: String?) {
        if (isNeedToFetch(tag)) {
            AppsUtils.getIoScope().launch {

                val result = ds.getAllFavBrandList()
                val isNotRelease = AppsUtils.isBuildType("release").not()
                // Only ApiSuccess yields data; each failure variant is logged outside release
                // builds and becomes null.
                val favBrandList: FavBrandList? = when (result) {
                    is ApiSuccess -> {
                        if (isNotRelease) {
                            log(
                                "OkHttp",
                                "\uD83C\uDD97 ApiSuccess on [FavBrandList]\n ↪︎ ${result.data.toString().take(1000)} [...]"
                            )
                        }

                        result.data
                    }

                    is ApiError -> {
                        if (isNotRelease) {
                            log(
                                "OkHttp",
                                "❗️️ ApiError on [FavBrandList]\n ↪︎ (${result.code}) ${result.message}"
                            )
                        }
                        null
                    }

                    is ApiException -> {
                        if (isNotRelease) {
                            log(
                                "OkHttp",
                                "❓ ApiException on [FavBrandList]\n ↪︎ ${result.e.message}"
                            )
                        }
                        null
                    }

                    is ApiErrorBody -> {
                        if (isNotRelease) {
                            log(
                                "OkHttp",
                                "❗️️ ApiErrorBody on [FavBrandList]\n ↪︎ ${
                                    result.errorBody.toString().take(1000)
                                } [...]"
                            )
                        }
                        null
                    }
                }

                // On failure or a missing favbrands list, nothing is posted and the cache stays as
                // it was.
                favBrandList?.favbrands?.let {
                    // postValue is used because this runs on the IO scope, not the main thread.
                    allFavBrandList.postValue(it)
                    updateFavBrands(it)
                }
            }
        }
    }

    override fun getFavBrandList(page: Int): Single<FavBrandList> {
        // The merge runs only when a subscriber receives a successful page, not when the Single is
        // built.
        return ds.getFavBrandList(page).doOnSuccess {
            mergeFavBrands(it.favbrands)
        }
    }

    override fun addFavBrand(brandId: Int, onComplete: (() -> Unit)?, onError: ((Int) -> Unit)?) {
        // Caches change only after a successful response; onError receives the HTTP status code,
        // or 0 when no answer came.
        AppsUtils.getMainScope().launch {
            // Only an IOException becomes a null response, which then reports code 0.
            val response = try { ds.addFavBrandList(brandId) } catch (e: IOException) { null }
            val code = response?.code() ?: 0
            if (response?.isSuccessful == true) {
                addBrand(brandId)
                onComplete?.invoke()
            } else {
                onError?.invoke(code)
            }
        }
    }

    /**
     * Works like addFavBrand, but on success it marks the brand as removed.
     */
    override fun removeFavBrand(brandId: Int, onComplete: (() -> Unit)?, onError: ((Int) -> Unit)?) {
        AppsUtils.getMainScope().launch {
            val response = try { ds.removeFavBrandList(brandId) } catch (e: IOException) { null }
            val code = response?.code() ?: 0
            if (response?.isSuccessful == true) {
                removeBrand(brandId)
                onComplete?.invoke()
            } else {
                onError?.invoke(code)
            }
        }
    }

    @Synchronized
    override fun isRegistered(brandId: Int): Single<Boolean> {
        return if (isNeedToUpdate.not() && addedBrandList.contains(brandId)) {
            Single.just(true)
        } else if (isNeedToUpdate.not() && removedBrandSet.contains(brandId)) {
            Single.just(false)
        } else {
            ds.isRegistered(brandId)
                .doOnSuccess {
                    // Only the exact string "true" counts as a favourite; any other value stores
                    // the brand as removed.
                    if (it.is_my_favbrand == "true") {
                        addBrand(brandId)
                    } else {
                        removeBrand(brandId)  // TODO: Check if this is really needed
                    }
                }.map {
                    it.is_my_favbrand == "true"
                }
        }
    }

    /**
     *   전체 브랜드 리스트 정보를 받아와서, 해당 데이터를 LiveData 로 Vm 와 연결한 View(fragment) 에 업데이트 해줌
     */
    @Synchronized
    private fun updateFavBrands(favBrandList: List<FavBrandItem>) {
        addedBrandList.clear()
        // The server's order replaces the local one, and ids present again no longer count as
        // removed.
        addedBrandList.addAll(favBrandList.map { it.brand_id })
        addedBrandList.forEach {  // page(nextPage) > brandId update
            removedBrandSet.remove(it)
        }
        postFavBrandIds()
    }

    @Synchronized
    private fun mergeFavBrands(favBrandList: List<FavBrandItem>) {
        // Example: cache [3,7] and a page with [7,9] give newIds [9], the list [3,7,9] and the
        // string "3-7-9".
        val newIds = favBrandList.map { it.brand_id }.filterNot { addedBrandList.contains(it) }
        addedBrandList.addAll(newIds)
        removedBrandSet.removeAll(newIds)
        postFavBrandIds()
    }

    private fun postFavBrandIds() {
        val ids = addedBrandList.joinToString("-")

        // value reflects only what has already been delivered, not a post that is still pending.
        if (latestFavBrandIds.value != ids) {
            latestFavBrandIds.postValue(ids)
        }
        isNeedToUpdate = false
    }

    @Synchronized
    private fun isNeedToFetch(tag: String?): Boolean {
        // Compares the list shown on screen with the caches and returns true when a refetch is
        // needed.
        val brandIdsOnFragment = allFavBrandList.value?.mapNotNull { it?.brand_id } // 전체 목록(fragment list)
        val recentlyAddedBrandId = latestFavBrandIds.value?.split("-")?.firstOrNull { it.isNotEmpty() }?.toInt()
        val addedBrands = allFavBrandList.value?.filter { it?.isRegistered == false }?.mapNotNull { it?.brand_id }

        // The favourites screen always refetches.
        return if (tag == FavBrandsFragment.TAG) {
            true
        }else if (isNeedToUpdate || brandIdsOnFragment?.contains(recentlyAddedBrandId) != true) {
            true
        } else if (removedBrandSet.any { brandIdsOnFragment?.contains(it) == true }) {     // update reqd case
            true
        } else (addedBrandList.any { addedBrands?.contains(it) == true })
    }

    @Synchronized
    private fun addBrand(brandId: Int) {
        var isAdded = false;
        // isAdded becomes true only when brandId was newly inserted, so the id string is not
        // extended twice.
        if (addedBrandList.contains(brandId) == false) {
            addedBrandList.add(0, brandId)
            isAdded = true
        }
        removedBrandSet.remove(brandId)

        if (isAdded) {
            // The new string is built from the delivered LiveData value, so adding 9 to "4-8"
            // gives "9-4-8".
            var favIds = latestFavBrandIds.value ?: ""
            favIds = if (favIds.isNotEmpty()) {
                "${brandId}-$favIds"
            } else {
                "$brandId"
            }
            latestFavBrandIds.postValue(favIds)
        }
        isNeedToUpdate = false
    }

    @Synchronized
    private fun removeBrand(brandId: Int) {
        // remove reports whether the id was cached; the id is added to removedBrandSet either way.
        var isContained = addedBrandList.remove(brandId)
        removedBrandSet.add(brandId)
        if (isContained) {
            // A null or empty value posts nothing; for example, removing 2 from "12-2-21" gives
            // "12-21".
            latestFavBrandIds.value?.let {   // it -> latestfavbrandids ex) 1-2-3
                if (it.isNotEmpty()) {
                    // 1-2-3 에서 해당 id 항목만 제거 (다른 id 의 일부는 건드리지 않음)
                    val newValue = it.split("-").filter { id -> id != "$brandId" }.joinToString("-")
                    latestFavBrandIds.postValue(newValue)
                }
            }
        }
        isNeedToUpdate = false
    }
}
