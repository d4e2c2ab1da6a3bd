/*
 * Declares the calls the repository makes: paged and full favourite lists, add and remove requests
 * that return raw Retrofit responses, and a check for one brand.
 */
package com.almevan.buymaapp.data.repository.brandlist

import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.data.remote.model.brandlist.IsMyFavBrand

import io.reactivex.Single

import retrofit2.Response

interface IFavBrandListDS {
    fun getFavBrandList(page: Int): Single<FavBrandList>
    suspend fun getAllFavBrandList(): ApiResult<FavBrandList>
    suspend fun addFavBrandList(brandId: Int): Response<Unit>
    suspend fun removeFavBrandList(brandId: Int): Response<Unit>
    fun isRegistered(brandId: Int): Single<IsMyFavBrand>
}
