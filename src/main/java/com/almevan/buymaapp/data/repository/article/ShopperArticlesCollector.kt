/*
 * Receives one page of shopper articles and routes its items by the page index given at
 * construction. Index 0 goes to initShopperData, and any other index goes to
 * shopperArticlesBuffer. Outside release builds, each ApiResult variant is logged, with success
 * data and error bodies cut to 1000 characters. Every failure variant becomes null data, so a
 * failed page adds nothing.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.ui.home.article.TrendArticleTab
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.ShopperArticles
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.ShopperArticles.ShopperArticle
import kotlinx.coroutines.flow.FlowCollector

/**
 * One instance is created per page: createInitDataBlock passes index 0 for page 1 and index 1 for
 * page 2, sharing the same two lists across both.
 */
internal class ShopperArticlesCollector(
    private val index: Int,
    private val initShopperData: MutableList<TrendArticleTab.Article>,
    private val shopperArticlesBuffer: MutableList<ShopperArticle>
) : FlowCollector<ApiResult<ShopperArticles>> {
    override suspend fun emit(result: ApiResult<ShopperArticles>) {
        val isRelease = AppsUtils.isBuildType("release")
        val data = when (result) {
            is ApiSuccess -> {
                if (!isRelease) log(
                    "OkHttp",
                    "\ud83c\udd97 ApiSuccess on [${ShopperArticles::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e ${result.data.toString().take(1000)} [...]"
                )
                result.data
            }
            is ApiError -> {
                if (!isRelease) log(
                    "OkHttp",
                    "\u2757\ufe0f\ufe0f ApiError on [${ShopperArticles::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e (${result.code}) ${result.message}"
                )
                null
            }
            is ApiErrorBody -> {
                if (!isRelease) log(
                    "OkHttp",
                    "\u2757\ufe0f\ufe0f ApiErrorBody on [${ShopperArticles::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e ${result.errorBody.toString().take(1000)} [...]"
                )
                null
            }
            is ApiException -> {
                if (!isRelease) log(
                    "OkHttp",
                    "\u2753 ApiException on [${ShopperArticles::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e ${result.e.message}"
                )
                null
            }
        }
        // The first page fills the initial list, later pages are buffered
        data?.items?.let { items ->
            if (index == 0) {
                // Items are appended rather than replaced, so anything already in the caller's
                // list stays. A null items list adds nothing to either list.
                initShopperData.addAll(items)
            } else {
                shopperArticlesBuffer.addAll(items)
            }
        }
    }
}
