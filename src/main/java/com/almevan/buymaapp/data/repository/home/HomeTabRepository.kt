/*
 * Loads home-tab data for each category from the remote API, splits it into banners and trend
 * items, gives each a composite string id and stores them in Room. fetchHomeTabInfos collects a
 * flow of (category id, banner count) pairs and builds two lists that are shared across all
 * categories. After each category it replaces that category's trends and may seed an empty banner
 * table. When the input flow ends, the whole banner list replaces the banner table if it differs.
 * Readers observe the tables through the two DAO flow getters.
 */
package com.almevan.buymaapp.data.repository.home

import androidx.room.withTransaction
import com.almevan.buymaapp.data.local.AlmevanRoomDatabase
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*

class HomeTabRepository @Inject constructor(
    private val service: AlmevanApi,
    private val db: AlmevanRoomDatabase,
) {

    // Returns at once. The work runs in a new coroutine scope, and each pair holds a category id
    // and the largest number of banners to keep for it.
    fun fetchHomeTabInfos(cateInfos: Flow<Pair<String, Int>>) {
        // Both lists grow across categories through `+=`, which reassigns the variable. The banner
        // filter below reads earlier categories' banners to skip repeated images, except for
        // categories 1001 and 1002.
        var listHomeTabBanner = emptyList<HomeTabBanner>()
        var listHomeTrendItem = emptyList<HomeTab.TabTopic.TrendItem.TrendItem_2>()

        CoroutineScope(Dispatchers.Default).launch {
            cateInfos
                .withIndex() // index is used in banner ids
                .onEach { idxValue ->
                    val cateId = idxValue.value.first
                    val numOfBanner = idxValue.value.second

                    withContext(Dispatchers.IO) {
                        // An unsuccessful or failed request leaves the inner flow empty. single()
                        // then throws, which ends collection through the catch below, so later
                        // categories are not fetched.
                        getHomeTab(cateId)
                            .single()
                            .topics
                            .partition { topic ->
                                // scheduled banners, skipping images already collected for other categories
                                topic.isHomeTabBanner() &&
                                        isOnSchedule(topic.start, topic.end, "yyyy-MM-dd'T'HH:mm:ssZZ") &&
                                        !(cateId !in setOf("1001", "1002") && listHomeTabBanner.any { it.top_image_url == topic.top_image_url })
                            }.named { bannerTopics, trendTopics ->
                                bannerTopics
                                    .distinctBy { it.top_image_url }
                                    .take(numOfBanner)
                                    .forEachIndexed { i, value ->
                                        value.getHomeTabBanner().also {
                                            // Flow index, category id and banner position are
                                            // joined: first pair, category "1001", first banner
                                            // gives "1" + "1001" + "1" = "110011".
                                            val idx = "${idxValue.index + 1}${cateId}${i + 1}"
                                            it.id = idx
                                            it.cate_id = cateId
                                            listHomeTabBanner += it
                                        }
                                    }

                                trendTopics
                                    .filter { it.isHomeCategoryTrends() }
                                    .forEachIndexed { i, iTab ->
                                        iTab.getHomeCategoryTrends().trends.forEachIndexed { ii, iTrend ->
                                            iTrend.items?.forEachIndexed { iii, iTrendItem ->
                                                iTrendItem.also {
                                                    // i is zero-based, while ii and iii are shifted by
                                                    // one and padded to two digits: i=1, ii=2, iii=3
                                                    // gives "1" + "03" + "04" = "10304".
                                                    val secIdx = String.format(Locale.JAPAN, "%d%02d%02d", i, ii + 1, iii + 1)
                                                    it.id = "$cateId$secIdx" // ex. 100200101 (cateId, index, index, index)
                                                    it.cate_id = cateId
                                                    // Every item of the same trend shares this value:
                                                    // i=1, ii=2 gives "103".
                                                    val pagerId = String.format(Locale.JAPAN, "%d%02d", i, ii + 1)
                                                    it.trend_idx = pagerId // pager id of the trend, ex. 001
                                                    it.trend_title = iTrend.title
                                                    it.trend_url  = iTrend.url
                                                    listHomeTrendItem += it
                                                }
                                            }
                                        }
                                    }
                            }.let { t ->
                                launch { fetchInitBanners(cateId, listHomeTabBanner) }
                                // Both launches are children of the withContext scope, so
                                // withContext returns only after both writes finish, before the
                                // next category is handled.
                                launch {
                                    // The list holds every category processed so far, so it is
                                    // narrowed to this one.
                                    val trendItems = listHomeTrendItem.filter { it.cate_id == cateId }
                                    updateTrendsByCateId(cateId, trendItems)
                                }
                            }
                    }

                }.onCompletion {
                    // update all banners, no matter what is showing on the top homepage
                    launch { updateBannersAll(listHomeTabBanner) }
                }.catch {
                    // onCompletion sits upstream of this operator, so it has already run with the
                    // banners gathered before the failure. The exception is then reported and not
                    // rethrown.
                    nonFatalExc(it)
                }.collect()
        }
    }

    fun getHomeTabBannersFlow(filterCateId: String? = null) = db.homeTabBannersItemDao().getAllFlow(filterCateId)
    fun getHomeTabTrendsFlow() = db.homeTabTrendItemDao().getAllFlow()
    // Seeds the table only while it is empty: category 1001 when isUserWomen holds, 1002 when
    // isUserMen holds. It uses the cumulative banner list, which can include earlier categories.
    private suspend fun fetchInitBanners(cateId: String, initBanners: List<HomeTabBanner>) {
        db.homeTabBannersItemDao().let {
            if (
                it.getAll().isEmpty() &&
                initBanners.isNotEmpty() &&
                (PrefsUtils.isUserWomen() && cateId == "1001" || PrefsUtils.isUserMen() && cateId == "1002")
            ) {
                // Delete and insert share one transaction, so readers never see the table emptied
                // between them.
                db.withTransaction {
                    it.deleteAll()
                    it.insertAll(initBanners)
                }
            }
        }
    }

    private suspend fun updateBannersAll(initBanners: List<HomeTabBanner>) {
        db.homeTabBannersItemDao().let {
            // An empty list never clears the table. The comparison is by set, so order alone does
            // not force a rewrite.
            if (initBanners.isNotEmpty() && it.getAll().toSet() != initBanners.toSet()) {
                db.withTransaction {
                    it.deleteAll()
                    it.insertAll(initBanners)
                }
            }
        }
    }

    // Replaces only the rows of this category, leaving other categories' trends in place.
    private suspend fun updateTrendsByCateId(cateId: String, trendItems: List<HomeTab.TabTopic.TrendItem.TrendItem_2>) {
        db.homeTabTrendItemDao().let {
            if (trendItems.isNotEmpty() && it.getByCateId(cateId).toSet() != trendItems.toSet()) {
                db.withTransaction {
                    it.deleteByCateId(cateId)
                    it.insertAll(trendItems)
                }
            }
        }
    }

    // Emits at most one body and nothing for an unsuccessful response. A null body, a non-numeric
    // id or a network error is caught below; connectivity errors are logged with their own log
    // text.
    private fun getHomeTab(cateId: String) = flow {
        val res = service.getHomeTab(cateId.toInt())
        if (res.isSuccessful) {
            emit(res.body()!!)
        }
    }.catch {
        if (it is NoConnectivityException) {
            nonFatalExcAndLog(it, it.log)
        } else {
            nonFatalExc(it)
        }
    }.flowOn(Dispatchers.IO)

}
