/*
 * Requests one page of style-haus articles for a gender and emits one ApiResult. A success carries
 * the body, a non-2xx reply gives ApiErrorBody, an HttpException gives ApiError, and any other
 * exception gives ApiException. The domain comes from the app's string resources.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.home.article.TrendArticleTab
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun FlowCollector<ApiResult<TrendArticleTab.StyleHausArticles>>.fetchStyleHausArticles(
    strGender: String,
    page: Int
) {

    try {
        // If this lookup throws, the generic catch below emits ApiException.
        val domain = AppsUtils.res.getString(R.string.stylehaus_domain)

        // Only "men" selects the men endpoint, and any other value falls to the women endpoint.
        val response = when (strGender) {
            "men" -> AlmevanApi.client.getStyleHausArticleForMen(domain = domain, page = page)
            else -> AlmevanApi.client.getStyleHausArticleForWomen(domain = domain, page = page)
        }

        if (response.isSuccessful) {
            // A null body makes !! throw, and the catch turns that into ApiException.
            emit(ApiSuccess(response.body()!!))
        } else {
            // The raw error body is passed along without being read here.
            emit(ApiErrorBody(response.errorBody()))
        }
    } catch (e: HttpException) {
        emit(ApiError(e.code(), e.message()))
    } catch (e: Exception) {
        emit(ApiException(e))
    }


}
