/*
 * Loads men's shopper articles into the view model's buffer. It asks the model for a flow of API
 * results sized from the current buffer, maps each result to its article data or null, and appends
 * any items to shopperBufDataForMen. Outside release builds each outcome is written to the log
 * under the OkHttp tag. Exceptions thrown while fetching or collecting are reported as non-fatal
 * instead of reaching the caller.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.home.article.TrendArticleTab

internal class ShopperMenLoader(
    private val currentBufferSize: Int,
    private val model: ArticlesViewModel
) {
    suspend fun load() {
        try {
            // Integer division, so a buffer of 40 asks for 40 / 8 + 2 = 7 articles, and an empty
            // buffer still asks for 2.
            val fetchSize = currentBufferSize / 8 + 2
            // collect suspends load until the flow completes, handling every emitted result in
            // turn.
            model.fetchShopperArticles("men", fetchSize).collect { result ->
                // API results are only logged outside release builds
                val isRelease = AppsUtils.isBuildType("release")
                val simpleName = TrendArticleTab.ShopperArticles::class.java.simpleName
                // Only ApiSuccess yields data; the three error kinds are logged and turned into
                // null, so nothing is buffered for them.
                val articles = when (result) {
                    is ApiSuccess -> {
                        if (!isRelease) {
                            log(
                                "OkHttp",
                                "\ud83c\udd97 ApiSuccess on [$simpleName]\n \u21aa\ufe0e " +
                                    result.data.toString().take(1000) + " [...]"
                            )
                        }
                        result.data
                    }
                    is ApiError -> {
                        if (!isRelease) {
                            log(
                                "OkHttp",
                                "\u2757\ufe0f\ufe0f ApiError on [$simpleName]\n \u21aa\ufe0e (" +
                                    result.code + ") " + result.message
                            )
                        }
                        null
                    }
                    is ApiException -> {
                        if (!isRelease) {
                            log(
                                "OkHttp",
                                "\u2753 ApiException on [$simpleName]\n \u21aa\ufe0e " + result.e.message
                            )
                        }
                        null
                    }
                    is ApiErrorBody -> {
                        if (!isRelease) {
                            log(
                                "OkHttp",
                                "\u2757\ufe0f\ufe0f ApiErrorBody on [$simpleName]\n \u21aa\ufe0e " +
                                    result.errorBody.toString().take(1000) + " [...]"
                            )
                        }
                        null
                    }
                }

                // Items are appended, never replaced, so repeated loads add to what the buffer
                // already holds, duplicates included.
                articles?.items?.let { items ->
                    model.shopperBufDataForMen.addAll(items)
                }
            }
        } catch (e: Exception) {
            nonFatalExc(e)
        }
    }
}
