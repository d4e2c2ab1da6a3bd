/*
 * Collects StyleHaus article pages for one gender. It copies each page's entries into that
 * gender's viewModel buffer and into articleList, and sets fetchMore to tell the caller whether
 * another page is worth requesting. Each result is first reduced to page data or Maintenance info.
 * ApiError and ApiException yield neither, so they change nothing, fetchMore included. Logging
 * runs only outside release builds.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.model.Maintenance
import com.almevan.buymaapp.extension.equalsIgnoreCase
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.StyleHausArticles
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.StyleHausArticles.StyleHausArticle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class FetchAllStyleHausCollector(
    private val strGender: String,
    private val viewModel: ArticlesViewModel,
    private val fetchMore: Ref.BooleanRef,
    private val maxPage: Int,
    private val articleList: MutableList<StyleHausArticle>
) : FlowCollector<ApiResult<StyleHausArticles>> {

    override suspend fun emit(result: ApiResult<StyleHausArticles>) {
        val isRelease = AppsUtils.isBuildType("release")
        when (result) {
            is ApiSuccess -> {
                if (!isRelease) log(
                    "OkHttp",
                    "\ud83c\udd97 ApiSuccess on [${StyleHausArticles::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e ${result.data.toString().take(1000)} [...]"
                )
                result.data to null
            }
            is ApiError, is ApiException -> null to null
            is ApiErrorBody -> {
                // A null error body gives a null Maintenance, so this result then adds nothing.
                val maintenance = result.errorBody?.string()?.let { parseJson(it, Maintenance::class.java) }
                if (!isRelease) log(
                    "OkHttp",
                    "\u2757ApiErrorBody on [${Maintenance::class.java.simpleName}]" +
                            "\n \u21aa\ufe0e ${maintenance.toString().take(1000)} [...]"
                )
                null to maintenance
            }
        }.named { result, maintenance ->
            result?.let { data ->
                // More pages are fetched while the buffer is small and pages remain
                fetchMore.element = if (strGender == "men") {
                    viewModel.styleHausBufDataForMen.size < 50
                } else {
                    viewModel.styleHausBufDataForWomen.size < 50
                } && data.current_page < maxPage && data.current_page < data.total_page
                data.new_entries
                    ?.takeIf { it.isNotEmpty() }
                    ?.run { if (strGender == "women") filter { !"men".equalsIgnoreCase(it.categories) } else this }
                    ?.let { newEntries ->
                        if (articleList.size <= 10) articleList.addAll(newEntries)
                        if (strGender == "men") {
                            viewModel.styleHausBufDataForMen.addAll(newEntries)
                        } else {
                            viewModel.styleHausBufDataForWomen.addAll(newEntries)
                        }
                    }
            }
            maintenance?.run {
                // A placeholder article carrying the Maintenance info is added under the same cap.
                // createInitDataBlock shows a MaintenanceInfo item instead of articles when it
                // finds such an entry.
                if (articleList.size <= 10) {
                    articleList.add(
                        StyleHausArticle().apply { maintenanceInfo = this@run }
                    )
                }
            }
        }
    }
}
