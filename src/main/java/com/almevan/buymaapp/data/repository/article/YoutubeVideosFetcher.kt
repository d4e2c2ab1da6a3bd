/*
 * Requests the YouTube feed for a gender's channel through the XML client and reports the outcome
 * to the given flow collector as an ApiResult: the success data, an HTTP error code with its
 * message, or a wrapped exception.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.extension.getYoutubeChannelId
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal class YoutubeVideosFetcher(private val strGender: String) {
    suspend fun fetch(collector: FlowCollector<ApiResult<YoutubeVideos>>) {
        try {
            val xmlClient = AlmevanApi.xmlClient
            val response = xmlClient.getYoutubeFeeds(strGender.getYoutubeChannelId())

            if (response.isSuccessful) {
                // A null body throws here and is emitted as ApiException by the generic catch
                // below.
                val data = response.body()!!
                collector.emit(ApiSuccess(data))
            } else {
                collector.emit(ApiError(code = response.code(), message = response.message()))
            }
        } catch (e: HttpException) {
            // Retrofit's HttpException keeps the status code and message of the failed response.
            collector.emit(ApiError(code = e.code(), message = e.message()))
        } catch (e: Exception) {
            collector.emit(ApiException(e))
        }
    }
}
