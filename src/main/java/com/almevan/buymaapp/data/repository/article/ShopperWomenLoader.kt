/*
 * Fills the view model's women shopper buffer. A fetch size derived from the current buffer is
 * passed to fetchShopperArticles with the "women" key, and each result from the returned flow is
 * reduced to its article data or null. The items of that data are appended to
 * shopperBufDataForWomen. Non-release builds log every outcome under the OkHttp tag, and any
 * exception thrown during fetching or collection goes to nonFatalExc instead of the caller.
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

internal class ShopperWomenLoader(
    private val currentBufferSize: Int,
    private val model: ArticlesViewModel
) {
    suspend fun load() {
        try {
            // With integer division a buffer of 17 requests 17 / 8 + 2 = 4 articles; a size of 0
            // requests 2.
            val fetchSize = (currentBufferSize / 8) + 2
            model.fetchShopperArticles("women", fetchSize).collect { result ->
                // API results are only logged outside release builds
                val isRelease = AppsUtils.isBuildType("release")
                val simpleName = TrendArticleTab.ShopperArticles::class.java.simpleName
                // ApiSuccess passes its data through; every other outcome becomes null, which
                // skips the append below.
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
                            // The error body text is truncated to 1000 characters before logging.
                            log(
                                "OkHttp",
                                "\u2757\ufe0f\ufe0f ApiErrorBody on [$simpleName]\n \u21aa\ufe0e " +
                                    result.errorBody.toString().take(1000) + " [...]"
                            )
                        }
                        null
                    }
                }

                // Both the data and its items may be null; only a present list is added, onto the
                // end of the existing buffer.
                articles?.items?.let { items ->
                    model.shopperBufDataForWomen.addAll(items)
                }
            }
        } catch (e: Exception) {
            nonFatalExc(e)
        }
    }
}
