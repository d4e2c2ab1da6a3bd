package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.home.article.TrendArticleTab
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun FlowCollector<ApiResult<TrendArticleTab.ShopperArticles>>.fetchShopperArticles(
    strGender: String,
    page: Int
) {


    // Failures are emitted as results, not thrown. HttpException is caught before the general
    // Exception.
    val result: ApiResult<TrendArticleTab.ShopperArticles> = try {
        // Any value other than "men", including an empty string, requests gender 1.
        val response = when (strGender) {
            "men" -> AlmevanApi.client.getShopperArticle(gender = 2, page = page)
            else -> AlmevanApi.client.getShopperArticle(gender = 1, page = page)
        }
        if (response.isSuccessful) {
            // A null body makes !! throw, and the catch below turns that into ApiException.
            ApiSuccess(response.body()!!)
        } else {
            ApiError(response.code(), response.message())
        }
    } catch (e: HttpException) {
        ApiError(e.code(), e.message())
    } catch (e: Exception) {
        ApiException(e)
    }
    // One emit, outside the try: a collector that stops after the first value (first()) throws
    // from emit, and that must not be taken for a failed request.
    emit(result)


}
