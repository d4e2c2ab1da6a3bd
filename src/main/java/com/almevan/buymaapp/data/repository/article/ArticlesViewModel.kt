/*
 * Holds the trend-article feed for women and men and pages more items into it on demand.
 * fetchArticles starts the YouTube and StyleHaus flows for each gender and hands them, with a
 * shopper page loader, to createInitDataBlock, which publishes the first list into
 * articlesForWomen or articlesForMen. Later, the getStyleHaus and getShopper methods hand out
 * slices of the per-gender buffers, each slice starting at that buffer's own read index. The
 * getShopper methods also top the shopper buffer up in the background. resetIndex rewinds the read
 * indices, and onCleared empties everything.
 */
package com.almevan.buymaapp.data.repository.article

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.home.article.TrendArticleTab


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ArticlesViewModel(application: Application) : AndroidViewModel(application) {

    // Start as null, so the article tab's observer sees "not loaded" and starts the fetch.
    val articlesForWomen: MutableLiveData<List<Any?>?> = MutableLiveData<List<Any?>?>(null)
    val articlesForMen: MutableLiveData<List<Any?>?> = MutableLiveData<List<Any?>?>(null)

    /**
     * fetchAllStyleHausArticles fills these buffers, and the getStyleHaus methods read them by
     * index. fetchArticles reloads a gender while either of that gender's buffers is empty.
     */
    internal var styleHausBufDataForWomen = mutableListOf<TrendArticleTab.StyleHausArticles.StyleHausArticle>()
    internal var styleHausBufDataForMen = mutableListOf<TrendArticleTab.StyleHausArticles.StyleHausArticle>()
    /**
     * Shopper buffers are appended to from IO coroutines, so every count, append and slice of them
     * in this class runs under synchronized on the list itself.
     */
    internal val shopperBufDataForWomen = mutableListOf<TrendArticleTab.ShopperArticles.ShopperArticle>()
    internal val shopperBufDataForMen = mutableListOf<TrendArticleTab.ShopperArticles.ShopperArticle>()

    /**
     * Each index is the position of the next item its getter hands out.
     */
    private var currentStyleIndexForWomen = 0
    private var currentStyleIndexForMen = 0
    private var currentShopperIndexForWomen = 0
    private var currentShopperIndexForMen = 0

    @Volatile private var shopperFetchingForWomen = false
    @Volatile private var shopperFetchingForMen = false
    /**
     * Each holds the last shopper page appended to that gender's buffer; the next fetch asks for
     * this page plus one.
     */
    @Volatile private var shopperPageForWomen = 2
    @Volatile private var shopperPageForMen = 2

    var currentGender: String? = null

    /**
     * Each gender loads in its own IO coroutine, so the two genders load in parallel.
     */
    fun fetchArticles() {
        viewModelScope.launch(Dispatchers.IO) {
            if (this@ArticlesViewModel.styleHausBufDataForWomen.isEmpty() || this@ArticlesViewModel.shopperBufDataForWomen.isEmpty()) {
                try {
                    val strGender = "women"

                    // Building the flows sends no request; the requests run when
                    // createInitDataBlock collects the flows in its own coroutine, so this try
                    // only covers building and launching.
                    val youtubeVideos = fetchYoutubeVideos(strGender = strGender)
                    val styleHausArticles = fetchAllStyleHausArticles(strGender = strGender)
                    this@ArticlesViewModel.createInitData(
                        liveData = this@ArticlesViewModel.articlesForWomen,
                        youtubeVideos = youtubeVideos,
                        getStyleHausArticles = styleHausArticles,
                        getShopperArticles = { page: Int ->
                            this@ArticlesViewModel.fetchShopperArticles(
                                strGender = strGender,
                                page = page
                            )
                        },
                        shopperArticlesBuffer = this@ArticlesViewModel.shopperBufDataForWomen
                    )

                } catch (e: Exception) {
                    // articlesForWomen is not touched here, so it stays null if nothing was
                    // published.
                    e.nonFatalExc()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            if (this@ArticlesViewModel.styleHausBufDataForMen.isEmpty() || this@ArticlesViewModel.shopperBufDataForMen.isEmpty()) {
                try {
                    val strGender = "men"

                    val youtubeVideos = fetchYoutubeVideos(strGender = strGender)
                    val styleHausArticles = fetchAllStyleHausArticles(strGender = strGender)
                    this@ArticlesViewModel.createInitData(
                        liveData = this@ArticlesViewModel.articlesForMen,
                        youtubeVideos = youtubeVideos,
                        getStyleHausArticles = styleHausArticles,
                        getShopperArticles = { page: Int ->
                            this@ArticlesViewModel.fetchShopperArticles(
                                strGender = strGender,
                                page = page
                            )
                        },
                        shopperArticlesBuffer = this@ArticlesViewModel.shopperBufDataForMen
                    )

                } catch (e: Exception) {
                    e.nonFatalExc()
                }
            }
        }
    }

    /**
     * Searches only the first YoutubeVideos item of each published list, women's first. Returns
     * null when neither list is loaded or holds the id.
     */
    fun findYoutubeEntry(videoId: String): YoutubeVideos.Entry? {
        var youtubeEntry: YoutubeVideos.Entry? = this.articlesForWomen.value?.filterIsInstance<YoutubeVideos>()
            ?.firstOrNull()?.entryList?.firstOrNull { it.videoId == videoId }
        if (youtubeEntry == null) {
            youtubeEntry = this.articlesForMen.value?.filterIsInstance<YoutubeVideos>()?.firstOrNull()?.entryList?.firstOrNull { it.videoId == videoId }
        }
        return youtubeEntry
    }

    /**
     * Launches on viewModelScope's default main dispatcher and returns without waiting for the
     * list.
     */
    private fun createInitData(
        liveData: MutableLiveData<List<Any?>?>,
        youtubeVideos: Flow<ApiResult<YoutubeVideos>>,
        getStyleHausArticles: Flow<List<TrendArticleTab.StyleHausArticles.StyleHausArticle>>,
        getShopperArticles: (page: Int) -> Flow<ApiResult<TrendArticleTab.ShopperArticles>>,
        shopperArticlesBuffer: MutableList<TrendArticleTab.ShopperArticles.ShopperArticle>
    ) {
        // The list is built and published by createInitDataBlock (switch, videos, StyleHaus and
        // shopper sections).
        viewModelScope.launch {
            createInitDataBlock(getStyleHausArticles, youtubeVideos, liveData, this@ArticlesViewModel, getShopperArticles, shopperArticlesBuffer)
        }
    }

    /**
     * Each time the flow is collected, YoutubeVideosFetcher emits into it on the IO dispatcher.
     */
    private fun fetchYoutubeVideos(strGender: String) = flow { YoutubeVideosFetcher(strGender).fetch(this) }.flowOn(Dispatchers.IO)

    /**
     * Inside flow { }, this is the FlowCollector, so the call goes to the collector's
     * fetchStyleHausArticles, not back into this method.
     */
    internal fun fetchStyleHausArticles(strGender: String, page: Int) = flow<ApiResult<TrendArticleTab.StyleHausArticles>> { this.fetchStyleHausArticles(strGender, page) }
        .flowOn(Dispatchers.IO)

    /**
     * This flow has no flowOn, so it runs in the collector's context.
     */
    private fun fetchAllStyleHausArticles(strGender: String, maxPage: Int = 5) = flow<List<TrendArticleTab.StyleHausArticles.StyleHausArticle>> {
        // Gathers the pages, fills this gender's buffer for the "more" button and stops at a
        // maintenance notice.
        this.fetchAllStyleHausArticles(model = this@ArticlesViewModel, strGender = strGender, maxPage = maxPage)
    }

    internal fun fetchShopperArticles(strGender: String, page: Int = 1) = flow<ApiResult<TrendArticleTab.ShopperArticles>> { this.fetchShopperArticles(strGender, page) }.flowOn(Dispatchers.IO)

    /**
     * Hands out the next 10 buffered items, or the remainder if fewer are left, and always
     * advances the index by 10. With 25 buffered and index 10, 15 remain and the pair is (1, 5),
     * so items 10..19 go out and the index becomes 20. On the next call 5 remain, (0, 5) gives
     * items 20..24, and the index becomes 30. After that the count is negative and an empty list
     * comes back.
     */
    fun getStyleHausForWomen(): List<TrendArticleTab.StyleHausArticles.StyleHausArticle> {
        val bufSize = styleHausBufDataForWomen.count() - currentStyleIndexForWomen

        return if (bufSize > 0) {
            with(bufSize / 10 to bufSize % 10) {
                mutableListOf<TrendArticleTab.StyleHausArticles.StyleHausArticle>().apply {
                    styleHausBufDataForWomen.slice(
                        currentStyleIndexForWomen until (currentStyleIndexForWomen + if (first > 0) 10 else second)
                    ).toMutableList()
                        .also {
                            addAll(it)
                            currentStyleIndexForWomen += 10
                        }
                }
            }
        } else mutableListOf()
    }

    /**
     * Same paging as getStyleHausForWomen, over the men's buffer and index.
     */
    fun getStyleHausForMen(): List<TrendArticleTab.StyleHausArticles.StyleHausArticle> {
        val bufSize = styleHausBufDataForMen.count() - currentStyleIndexForMen

        return if (bufSize > 0) {
            with(bufSize / 10 to bufSize % 10) {
                mutableListOf<TrendArticleTab.StyleHausArticles.StyleHausArticle>().apply {
                    styleHausBufDataForMen.slice(
                        currentStyleIndexForMen until (currentStyleIndexForMen + if (first > 0) 10 else second)
                    ).toMutableList()
                        .also {
                            addAll(it)
                            currentStyleIndexForMen += 10
                        }
                }
            }
        } else mutableListOf()
    }

    /**
     * Returns the next 8 shopper items, or null while fewer are buffered past the index.
     */
    fun getShopperForWomen(): List<TrendArticleTab.ShopperArticles.ShopperArticle>? {
        val bufSize = synchronized(shopperBufDataForWomen) { shopperBufDataForWomen.count() }
        // Fire-and-forget: this call does not wait for the fetch, so the current result reflects
        // only what is already buffered. Page 1 is on screen and page 2 comes with the list, so the
        // page after the last one buffered is fetched, page 2 again when none came; one at a time.
        if (bufSize < 32 && !shopperFetchingForWomen) {
            // The flag is set before launching, so a call made while the fetch runs skips
            // fetching; finally clears it even when the request throws.
            shopperFetchingForWomen = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // An empty buffer asks for page 2, and a non-empty one asks for page 3 first.
                    // The stored page moves only on success, so a failed page is requested again
                    // on a later call.
                    val page = if (bufSize == 0) 2 else shopperPageForWomen + 1
                    when (val res = fetchShopperArticles("women", page).first()) {
                        is ApiSuccess -> synchronized(shopperBufDataForWomen) {
                            shopperBufDataForWomen.addAll(res.data.items.orEmpty())
                            shopperPageForWomen = page
                        }
                        is ApiError -> log("OkHttp", "❗️️ ApiError on [Shopper]\n ↪︎ (${res.code}) ${res.message}")
                        is ApiException -> log("OkHttp", "❓ ApiException on [Shopper]\n ↪︎ ${res.e.message}")
                        is ApiErrorBody -> log("OkHttp", "❗️️ ApiErrorBody on [Shopper]\n ↪︎ ${res.errorBody.toString().take(1000)} [...]")
                    }
                } finally {
                    shopperFetchingForWomen = false
                }
            }
        }

        // A group goes out only when both of its ends exist. With index 16 and 20 buffered, this
        // returns null and keeps the index until at least 4 more items arrive.
        val fromIndex = currentShopperIndexForWomen
        val toIndex = fromIndex + 7

        synchronized(shopperBufDataForWomen) {
            if (shopperBufDataForWomen.getOrNull(fromIndex) != null && shopperBufDataForWomen.getOrNull(toIndex) != null) {
                currentShopperIndexForWomen += 8

                return shopperBufDataForWomen.slice(fromIndex..toIndex).toMutableList()
            }
        }

        return null
    }

    /**
     * Mirrors getShopperForWomen for men, with the same 32-item threshold, page rule and 8-item
     * groups.
     */
    fun getShopperForMen(): List<TrendArticleTab.ShopperArticles.ShopperArticle>? {
        val bufSize = synchronized(shopperBufDataForMen) { shopperBufDataForMen.count() }
        if (bufSize < 32 && !shopperFetchingForMen) {
            shopperFetchingForMen = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val page = if (bufSize == 0) 2 else shopperPageForMen + 1
                    when (val res = fetchShopperArticles("men", page).first()) {
                        is ApiSuccess -> synchronized(shopperBufDataForMen) {
                            shopperBufDataForMen.addAll(res.data.items.orEmpty())
                            shopperPageForMen = page
                        }
                        is ApiError -> log("OkHttp", "❗️️ ApiError on [Shopper]\n ↪︎ (${res.code}) ${res.message}")
                        is ApiException -> log("OkHttp", "❓ ApiException on [Shopper]\n ↪︎ ${res.e.message}")
                        is ApiErrorBody -> log("OkHttp", "❗️️ ApiErrorBody on [Shopper]\n ↪︎ ${res.errorBody.toString().take(1000)} [...]")
                    }
                } finally {
                    shopperFetchingForMen = false
                }
            }
        }

        val fromIndex = currentShopperIndexForMen
        val toIndex = fromIndex + 7

        synchronized(shopperBufDataForMen) {
            if (shopperBufDataForMen.getOrNull(fromIndex) != null && shopperBufDataForMen.getOrNull(toIndex) != null) {
                currentShopperIndexForMen += 8

                return shopperBufDataForMen.slice(fromIndex..toIndex).toMutableList()
            }
        }

        return null
    }

    /**
     * The StyleHaus indices go to 10, so the next getStyleHaus call starts at the eleventh
     * buffered item.
     */
    fun resetIndex() {
        currentStyleIndexForWomen = 10
        currentStyleIndexForMen = 10
        currentShopperIndexForWomen = 0
        currentShopperIndexForMen = 0
    }

    override fun onCleared() {
        styleHausBufDataForWomen.clear()
        styleHausBufDataForMen.clear()
        shopperBufDataForWomen.clear()
        shopperBufDataForMen.clear()

        // LiveData.value may only be set on the main thread, where the framework calls onCleared.
        articlesForWomen.value = null
        articlesForMen.value = null

        super.onCleared()
    }
}
