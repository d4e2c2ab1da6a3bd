/*
 * Builds the trend article tab's first item list in a fixed order and posts it to liveData twice.
 * A SwitchGender item always comes first. The StyleHaus flow and then the YouTube flow are each
 * collected to completion before the partial list is posted. The StyleHaus section and the shopper
 * pages are then appended. A null flow is skipped and leaves its section empty.
 */
package com.almevan.buymaapp.data.repository.article

import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.Article
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.MaintenanceInfo
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.MoreButton
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.ShopperArticles
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.ShopperArticles.ShopperArticle
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.ShopperTitle
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.StyleHausArticles.StyleHausArticle
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.StyleHausTitle
import com.almevan.buymaapp.ui.home.article.TrendArticleTab.SwitchGender
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

internal suspend fun createInitDataBlock(
    getStyleHausArticles: Flow<List<StyleHausArticle>>?,
    youtubeVideos: Flow<ApiResult<YoutubeVideos>>?,
    liveData: MutableLiveData<List<Any?>?>,
    viewModel: ArticlesViewModel,
    getShopperArticles: (page: Int) -> Flow<ApiResult<ShopperArticles>>?,
    shopperArticlesBuffer: MutableList<ShopperArticle>
) {
    val initDatasets: MutableList<Any> = mutableListOf(SwitchGender())
    var styleHausEntries = mutableListOf<StyleHausArticle>()

    // The entries list is handed to StyleHausArticleCollector inside a Ref, and the later steps
    // read whatever the styleHausEntries list object holds afterwards.
    getStyleHausArticles?.collect(StyleHausArticleCollector<Any>(Ref.ObjectRef<List<Article>>().apply { element = styleHausEntries }))

    // At most the first 10 entries are kept, so with 14 collected, entries 10 to 13 are dropped.
    styleHausEntries = styleHausEntries.asSequence().take(10).toMutableList()

    youtubeVideos?.collect(YoutubeVideosResultCollector<Any>(initDatasets, viewModel))

    // Publish what is ready before the shopper articles are loaded
    liveData.postValue(initDatasets)

    if (styleHausEntries.isNotEmpty()) {
        initDatasets.add(StyleHausTitle())
        // If any kept entry carries maintenanceInfo, the title is followed by a single
        // MaintenanceInfo item built from the first such entry, with no articles and no
        // MoreButton. The elvis branch runs only when no entry has maintenanceInfo.
        styleHausEntries
            .filter { it.maintenanceInfo != null }
            .takeIf { it.isNotEmpty() }
            ?.run { first().maintenanceInfo }
            ?.let { maintenanceInfo -> initDatasets.add(MaintenanceInfo(maintenanceInfo)) }
            ?: run {
                initDatasets.addAll(styleHausEntries)
                initDatasets.add(MoreButton(isStyleHaus = true))
            }
    }

    // Page 1 (index 0) fills the initial shopper list, and page 2 (index 1) goes only to the buffer.
    val initShopperData = mutableListOf<Article>()
    (0..1).forEach { index ->
        getShopperArticles.invoke(index + 1)?.collect(
            ShopperArticlesCollector(index, initShopperData, shopperArticlesBuffer)
        )
    }

    // The shopper section appears only when page 1 returned items.
    if (initShopperData.isNotEmpty()) {
        initDatasets.add(ShopperTitle())
        initDatasets.addAll(initShopperData)
        initDatasets.add(MoreButton(isStyleHaus = false))
    }

    // The final post holds SwitchGender, then whatever the YouTube collector added, then the
    // StyleHaus and shopper sections.
    liveData.postValue(initDatasets)
}
