/*
 * Pages through one gender's style-haus article requests and gathers every page into one list,
 * which it emits once at the end. FetchAllStyleHausCollector collects each page's flow and shares
 * articleList and the continueRequest flag with this loop. Afterwards, the view model's buffer for
 * that gender is cut to 50 entries.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.ui.home.article.TrendArticleTab
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<TrendArticleTab.StyleHausArticles.StyleHausArticle>>.fetchAllStyleHausArticles(
    model: ArticlesViewModel,
    strGender: String,
    maxPage: Int
) {

    val articleList = mutableListOf<TrendArticleTab.StyleHausArticles.StyleHausArticle>()
    // A BooleanRef lets the collector object and this loop read and write the same flag.
    val continueRequest = Ref.BooleanRef().apply { element = true }


    var page = 1
    // Requests pages 1 to maxPage-1, so maxPage 3 fetches pages 1 and 2, and maxPage 1 emits an
    // empty list.
    while (continueRequest.element && page < maxPage) {
        model
            .fetchStyleHausArticles(strGender = strGender, page = page++)
            .collect(
                FetchAllStyleHausCollector(
                    strGender,
                    model,
                    continueRequest,
                    maxPage,
                    articleList
                )
            )

        // メンテナンス情報が含まれていたら取得をやめる
        if (articleList.any { it.maintenanceInfo != null }) {
            break
        }
    }

    // スタイルハウスの記事は一定数を超えたらはみ出した分は削除する
    if (strGender == "men") {
        model.styleHausBufDataForMen =
            model.styleHausBufDataForMen.asSequence().take(50).toMutableList()
    } else {
        model.styleHausBufDataForWomen =
            model.styleHausBufDataForWomen.asSequence().take(50).toMutableList()
    }

    emit(articleList)

}
