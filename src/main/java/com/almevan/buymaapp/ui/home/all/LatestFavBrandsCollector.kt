/*
 * Calls the latest-favourite-brands endpoint and turns the result into an ApiResult emitted into
 * the receiving FlowCollector. Non-2xx responses and HttpException both become ApiError, and other
 * failures become ApiException.
 */
package com.almevan.buymaapp.ui.home.all

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal suspend fun FlowCollector<ApiResult<FavBrandList>>.emitLatestFavBrands() {
    try {
        val response = AlmevanApi.client.getLatestFavBrands()
        if (response.isSuccessful) {
            // A successful response is assumed to have a body. A null body throws here, which the
            // general catch below turns into ApiException.
            emit(ApiSuccess(response.body()!!))
        } else {
            emit(ApiError(response.code(), response.message()))
        }
    } catch (e: HttpException) {
        // This catch must come before the Exception catch so that HTTP failures keep their status
        // code as ApiError.
        emit(ApiError(e.code(), e.message()))
    } catch (e: Exception) {
        emit(ApiException(e))
    }
}
