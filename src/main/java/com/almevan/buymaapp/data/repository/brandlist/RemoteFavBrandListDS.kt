/*
 * Wraps the favourite-brand endpoints of AlmevanApi.client in two styles. Suspend functions cover
 * the full list, add and remove. Paging and membership checks return RxJava Singles that run on
 * the IO scheduler and deliver on the main thread.
 */
package com.almevan.buymaapp.data.repository.brandlist

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.brandlist.AddFavBrandBody
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.data.remote.model.brandlist.IsMyFavBrand
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import retrofit2.HttpException
import retrofit2.Response

class RemoteFavBrandListDS : IFavBrandListDS {

    override suspend fun getAllFavBrandList(): ApiResult<FavBrandList>  {
        // Every branch emits exactly one value, which single() requires; otherwise single()
        // throws.
        return flow {
            try {
                val response = AlmevanApi.client.getAllFavBrands()
                // A null body makes !! throw a NullPointerException, which the generic catch turns
                // into ApiException. A 404, for example, becomes ApiError(404, message).
                if (response.isSuccessful) emit(ApiSuccess(response.body()!!))
                else emit(ApiError(response.code(), response.message()))
            } catch (e: HttpException) {
                emit(ApiError(code = e.code(), message = e.message()))
            } catch (e: Exception) {
                // Catches any other failure, such as a network error, so the caller gets a result
                // instead of an exception.
                emit(ApiException(e))
            }
        }.flowOn(Dispatchers.IO).single()
    }

    override fun getFavBrandList(page: Int): Single<FavBrandList> =
        AlmevanApi.client.getFavBrandList(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * Returns the raw Response, so the caller must check isSuccessful; thrown exceptions propagate
     * unwrapped.
     */
    override suspend fun addFavBrandList(brandId: Int): Response<Unit> =
        AlmevanApi.client.addFavBrand(AddFavBrandBody(brandId))

    override suspend fun removeFavBrandList(brandId: Int): Response<Unit> =
        AlmevanApi.client.removeFavBrand(brandId)

    override fun isRegistered(brandId: Int) : Single<IsMyFavBrand> =
        AlmevanApi.client.isRegistered(brandId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
}
