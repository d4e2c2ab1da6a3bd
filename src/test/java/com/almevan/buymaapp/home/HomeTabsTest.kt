package com.almevan.buymaapp.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.extension.getYoutubeChannelId
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** Jobs 7 and 8: the home trend tab and the videos-and-articles tab. */
class HomeTabsTest : HomeAppTest() {

    private fun trendTitles(cateId: Int) = runBlocking { AlmevanApi.client.getHomeTab(cateId) }.body()!!.topics
        .filter { it.isHomeCategoryTrends() }.flatMap { it.getHomeCategoryTrends().trends }

    private fun RecyclerView.rowTitles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.trend_title).text.toString() }

    /** Scrolls the article list to [position] and gives that row's view. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        settle(300)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun styleHaus(gender: String, page: Int) = runBlocking {
        val domain = activity.getString(R.string.stylehaus_domain)
        if (gender == "men") AlmevanApi.client.getStyleHausArticleForMen(domain, page) else AlmevanApi.client.getStyleHausArticleForWomen(domain, page)
    }.body()!!.new_entries!!

    @Test
    fun trendTabShowsTheChosenCategorysTrendsKeptFromTheHomeTabCall() {
        launch()
        val trend = homePage(2)
        val rows = trend.findViewById<RecyclerView>(R.id.rv_trend_items)
        // A guest starts on ladies.
        val women = trendTitles(1001)
        assertEquals(women.take(rows.childCount).map { it.title }, rows.rowTitles())
        tap(viewWithText("メンズ", trend))
        val men = trendTitles(1002)
        assertEquals(men.take(rows.childCount).map { it.title }, rows.rowTitles())
        assertEquals("1002", PrefsUtils.getTrendItemsCategory())
        // Kept in Room with ids cate + trend group + trend + item, the first men's item as 100200101.
        val stored = runBlocking(Dispatchers.IO) { activity.getAlmevanRoomDatabase().homeTabTrendItemDao().getByCateId("1002") }
        val first = stored.single { it.id == "100200101" }
        assertEquals(men.first().items!!.first().syo_id, first.syo_id)
        assertEquals("001", first.trend_idx)
        assertEquals(men.sumOf { it.items!!.size }, stored.size)
        tap(rows.getChildAt(0).findViewById(R.id.trend_more_link))
        val search = topFragment() as SearchItemListFragment
        assertEquals(men.first().url, search.requireArguments().getString("params"))
    }

    @Test
    fun articlesTabShowsVideosStyleHausAndShopperArticlesOfTheChosenGender() {
        launch()
        val page = homePage(0)
        val list = page.findViewById<RecyclerView>(R.id.scrollview)
        // Videos from the women's channel feed (XML), split into videos and shorts.
        val feed = runBlocking { AlmevanApi.xmlClient.getYoutubeFeeds("women".getYoutubeChannelId()) }.body()!!.entryList
        val (shorts, videos) = feed.partition { it.mediaGroup.isShorts() }
        assertTrue(waitFor { composeTexts(page).containsAll(listOf(videos.first().mediaGroup.title, shorts.first().mediaGroup.title)) })
        // Ten StyleHaus articles, then the "more" button brings the rest of the two pages.
        val women = styleHaus("women", 1) + styleHaus("women", 2)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 2 })
        assertTrue(viewWithText(women[0].title!!, list.row(3)) != null)
        assertTrue(viewWithText(women[9].title!!, list.row(12)) != null)
        tap(list.row(13))
        assertTrue(viewWithText(women[11].title!!, list.row(14)) != null)
        assertFalse(list.row(15).isShown)
        // Eight shopper articles (the first page) under their title.
        val shoppers = runBlocking { AlmevanApi.client.getShopperArticle(1, 1) }.body()!!.items!!
        assertEquals(8, shoppers.size)
        shoppers.forEachIndexed { i, article -> assertTrue(viewWithText(article.title!!, list.row(17 + i)) != null) }
        // Their "more" button adds the next eight, the second page, kept since the list was built.
        val next = runBlocking { AlmevanApi.client.getShopperArticle(1, 2) }.body()!!.items!!
        assertEquals(8, next.size)
        tap(list.row(25))
        settle()
        next.forEachIndexed { i, article -> assertTrue(viewWithText(article.title!!, list.row(25 + i)) != null) }
        // A second tap repeats none of them: the third page's four cannot fill another eight.
        val shown = list.adapter!!.itemCount
        tap(list.row(shown - 1))
        settle()
        assertEquals(shown, list.adapter!!.itemCount)
        // Men's articles, and the choice is kept; their shopper feed has no second page, so the
        // button adds nothing.
        tap(viewWithText("Men", list.row(0)))
        assertEquals("men", PrefsUtils.getTrendArticleGender())
        assertTrue(viewWithText(styleHaus("men", 1)[0].title!!, list.row(3)) != null)
        val count = list.adapter!!.itemCount
        tap(list.row(count - 1))
        settle()
        assertEquals(count, list.adapter!!.itemCount)
    }

    @Test
    fun aVideoPlaysInThePanelAndAnArticleOpensItsPage() {
        launch()
        val page = homePage(0)
        val list = page.findViewById<RecyclerView>(R.id.scrollview)
        val video = runBlocking { AlmevanApi.xmlClient.getYoutubeFeeds("women".getYoutubeChannelId()) }.body()!!
            .entryList.first { !it.mediaGroup.isShorts() }
        assertTrue(waitFor { composeTexts(page).contains(video.mediaGroup.title) })
        composeClick(page, video.mediaGroup.title)
        val panel = texts(activity.panelLayout)
        assertTrue(panel.contains(video.mediaGroup.title))
        assertTrue(panel.contains("%,d回視聴".format(video.mediaGroup.community.statistics.views.toInt())))
        assertTrue(panel.contains(video.mediaGroup.description))
        tap(activity.panelLayout.findViewById(R.id.btn_player_close))
        assertTrue(waitFor { !activity.panelLayout.isShown || activity.panelLayout.childCount == 0 })
        val article = styleHaus("women", 1)[0]
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 2 })
        tap(list.row(3))
        val web = topFragment() as BmWebViewFragment
        assertEquals(article.url, web.requireArguments().getString("url"))
    }

    /** The StyleHaus host under maintenance answers a notice, which shows in place of its articles. */
    @Test
    fun styleHausMaintenanceShowsTheNoticeAndTheVideosStay() {
        StubServer.startMaintenance("メンテナンス中", "ただいまメンテナンス中です")
        launch()
        val page = homePage(0)
        val list = page.findViewById<RecyclerView>(R.id.scrollview)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 2 })
        assertTrue(composeTexts(page).isNotEmpty())
        assertEquals(listOf("メンテナンス中", "ただいまメンテナンス中です"),
            listOf(R.id.maintenance_title, R.id.maintenance_message).map { list.row(3).findViewById<TextView>(it).text.toString() })
        // Nothing after the notice: no more button, no shopper articles (their feed failed too).
        assertEquals(4, list.adapter!!.itemCount)
        assertNull(viewWithText("Milano Select", list))
    }
}
