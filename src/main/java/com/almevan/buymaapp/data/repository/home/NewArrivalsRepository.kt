/*
 * Loads the new-arrivals listing for a type from AlmevanApi in two forms. One is a one-shot Flow
 * that wraps the outcome in an ApiResult, and the other is a PagingSource that turns numbered
 * pages into Paging library results. Both hide sensitive items by default when the user is not
 * logged in.
 */
package com.almevan.buymaapp.data.repository.home

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.NewArrivalItem
import com.almevan.buymaapp.data.remote.model.NewArrivals

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import retrofit2.HttpException

class NewArrivalsRepository @Inject constructor(private val service: AlmevanApi) {

    fun getNewArrivals(
        type: String,
        hideSensitiveItems: Boolean = !CookieUtils.isLogined(),
        page: Int = 1
    ): Flow<ApiResult<NewArrivals>> {
        // Each collection makes one request on the IO dispatcher and emits a single result. A
        // non-successful response becomes ApiError with its code and message, and other thrown
        // exceptions become ApiException.
        return flow {
            try {
                val response = service.getNewArrivals(type, hideSensitiveItems, page)
                if (response.isSuccessful) {
                    emit(ApiSuccess(response.body()!!))
                } else {
                    emit(ApiError(response.code(), response.message()))
                }
            } catch (httpException: HttpException) {
                emit(ApiError(httpException.code(), httpException.message()))
            } catch (throwable: Exception) {
                emit(ApiException(throwable))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getPagingSource(type: String) = NewArrivalsPagingSource(type)

    /**
     * Inner so it can use the outer service. The login check is read once, when the source is
     * built, so later login changes do not affect this source.
     */
    inner class NewArrivalsPagingSource(
        private val type: String,
        private val hideSensitiveItems: Boolean = !CookieUtils.isLogined()
    ) : PagingSource<Int, NewArrivalItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewArrivalItem> {
            return try {
                val page = params.key ?: 1
                val response = service.getNewArrivals(type, hideSensitiveItems, page)

                // error() throws IllegalStateException, which the catch below turns into
                // LoadResult.Error like any other failure.
                if (!response.isSuccessful) error("failed to get")

                val newArrivals = response.body()!!
                val data = newArrivals.contents

                // Pages start at 1, so page 1 has no previous key and page 3 has prevKey 2.
                val prevKey = when {
                    page - 1 <= 0 -> null
                    else -> page - 1
                }

                val nextKey = when {
                    newArrivals.last_page_flg -> null
                    else -> page + 1
                }

                LoadResult.Page(data, prevKey, nextKey)
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }

        // Refreshes from the page nearest the anchor. With prevKey 2 this returns 3; on the first
        // page (prevKey null, nextKey 2) it returns 1; with neither key it returns null.
        override fun getRefreshKey(state: PagingState<Int, NewArrivalItem>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val page = state.closestPageToPosition(anchorPosition) ?: return null
            val prevKey = page.prevKey

            return if (prevKey != null) {
                prevKey + 1
            } else {
                page.nextKey?.minus(1) ?: return null
            }
        }
    }
}
