/*
 * Collects one YouTube result into the shared article list. On success, the videos get their
 * thumbnails analyzed with the application context and are then appended. Each failure case is
 * only logged and adds nothing, so the list then has no video item.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.extension.log

import kotlinx.coroutines.flow.FlowCollector

internal class YoutubeVideosResultCollector<T>(private val article: MutableList<in Any>, private val model: ArticlesViewModel) :
    FlowCollector<ApiResult<YoutubeVideos>> {

    override suspend fun emit(value: ApiResult<YoutubeVideos>) {
        // In release builds, no case is logged, success included.
        val isReleaseBuild = AppsUtils.isBuildType("release")
        when (value) {
            is ApiSuccess -> {
                if (!isReleaseBuild) log("OkHttp", "🆗 ApiSuccess on [YoutubeVideos]\n ↪︎ ${value.data.toString().take(1000)} [...]")
                value.data.also { youtubeVideos ->
                    youtubeVideos.analyzeThumbnail(model.getApplication())
                    this@YoutubeVideosResultCollector.article.add(youtubeVideos)
                }
            }

            is ApiError -> {
                if (!isReleaseBuild) log("OkHttp", "❗️️ ApiError on [YoutubeVideos]\n ↪︎ (${value.code}) ${value.message}")
            }

            is ApiException -> {
                if (!isReleaseBuild) log("OkHttp", "❓ ApiException on [YoutubeVideos]\n ↪︎ ${value.e.message}")
            }

            is ApiErrorBody -> {
                if (!isReleaseBuild) log(
                    "OkHttp",
                    "❗️️ ApiErrorBody on [YoutubeVideos]\n ↪︎ ${value.errorBody.toString().take(1000)} [...]"
                )
            }
        }
    }
}
