package com.almevan.buymaapp.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.home.all.TopTabAllFragment
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsFragment
import com.almevan.buymaapp.ui.home.article.TopTabTrendArticleFragment
import com.almevan.buymaapp.ui.home.trend.TopTabTrendFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** Jobs 5, 6 and 9: the home pager, its "All" feed and the new-arrivals list. */
class HomeTest : HomeAppTest() {

    private fun View.shown(id: Int) = findViewById<View>(id).isShown
    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun homeOpensOnTheAllTabAndItsTabsSwitchPages() {
        launch()
        val top = topFragment() as TopPagerFragment
        val tabs = top.requireView().findViewById<TabLayout>(R.id.tab_layout_top)
        assertEquals(listOf("記事", "すべて", "トレンド"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title_custom_tab).text })
        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(top.currentTabFragment is TopTabAllFragment)
        homePage(0)
        assertTrue(top.currentTabFragment is TopTabTrendArticleFragment)
        homePage(2)
        assertTrue(top.currentTabFragment is TopTabTrendFragment)
        // Home again in the bottom bar brings the pager back to "All".
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.bottom_navi_item1
        settle()
        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(top.currentTabFragment is TopTabAllFragment)
    }

    /** A guest's feed, from what the server answers to the app's own requests. */
    @Test
    fun guestFeedShowsRankingRecommendationsAndNewArrivalsAndHidesEmptySections() {
        launch()
        val all = homePage(1)
        // A guest has no gender saved, so the top contents are asked for as "m".
        val ranking = AlmevanApi.client.getTopContents("m").blockingGet().ranking!!
        val shownRanking = texts(all.list(R.id.rv_rank))
        assertEquals(ranking.first().brand_name_kana, shownRanking.first())
        assertTrue(all.shown(R.id.layout_recommends))
        assertEquals(12, all.list(R.id.rv_recommend_list).adapter!!.itemCount)
        val newArrivals = runBlocking { AlmevanApi.client.getNewArrivals("women", true, 1) }.body()!!.contents
        assertEquals(newArrivals.first().title, composeTexts(all.findViewById(R.id.layout_new_arrivals_list)).first())
        // Banners on schedule, women's and the shared categories' (the guest counts as a woman).
        assertEquals(5, all.findViewById<com.zhpan.bannerview.BannerViewPager<*>>(R.id.home_tab_banners).adapter!!.itemCount)
        // No time sale among the men's items, no favourite brands for a guest, nothing viewed yet.
        assertFalse(all.shown(R.id.layout_timesale_items))
        assertFalse(all.shown(R.id.layout_fav_brand_items))
        assertFalse(all.shown(R.id.layout_recently_list))
    }

    @Test
    fun anItemOpenedFromTheFeedShowsUnderRecentlyViewed() {
        launch()
        val all = homePage(1)
        val first = all.list(R.id.rv_recommend_list).getChildAt(0)
        val brand = texts(first).first()
        tap(first.findViewById(R.id.item_img))
        assertTrue(topFragment() is ItemDetailFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(topFragment() is TopPagerFragment)
        assertTrue(waitFor { all.shown(R.id.layout_recently_list) })
        assertEquals(brand, texts(all.list(R.id.rv_recently_list)).first())

        // Stored again with commas in its names and no time sale, it comes back whole, and the row
        // shows the brand as it is now.
        val recent = (topFragment() as TopPagerFragment).recentViewModel
        val viewed = recent.loadList().first().apply { title = "Mini bag, black"; brandName = "Maison, Paris"; timeSaleInfo = null }
        recent.saveList(mutableListOf(viewed))
        assertEquals("Mini bag, black", recent.loadList().single().title)
        assertTrue(waitFor { texts(all.list(R.id.rv_recently_list)).firstOrNull() == "Maison, Paris" })
    }

    @Test
    fun newArrivalsListLoadsPagesToTheLastAndOpensARowsSearch() {
        launch()
        tap(homePage(1).findViewById(R.id.new_arrivals_list_more_button))
        assertTrue(topFragment() is NewArrivalsFragment)
        val list = topFragment()!!.requireView()
        val pages = runBlocking { (1..2).map { AlmevanApi.client.getNewArrivals("women", true, it).body()!! } }
        assertFalse(pages[0].last_page_flg)
        assertTrue(pages[1].last_page_flg)
        assertTrue(waitFor { composeTexts(list).firstOrNull() == pages[0].contents.first().title })
        scrollLazyToEnd(list)
        val total = pages.sumOf { it.contents.size }
        assertTrue(waitFor { lazyRows(list) == total })
        // The last page asks for no more: the list stays at its rows, with no loading row after them.
        scrollLazyToEnd(list)
        settle()
        assertEquals(total, lazyRows(list))
        assertEquals(pages[1].contents.last().title, composeTexts(list).filter { it in pages[1].contents.map { c -> c.title } }.last())
        val row = pages[1].contents.last()
        composeClick(list, row.title)
        val search = topFragment() as SearchItemListFragment
        assertEquals(row.content_url.substringAfter("almevan.com"), search.requireArguments().getString("params"))
    }

    /** The call fails (maintenance): the list opened again asks for its first page and shows no rows. */
    @Test
    fun newArrivalsListShowsNoRowsWhenTheCallFails() {
        launch()
        val more = homePage(1).findViewById<View>(R.id.new_arrivals_list_more_button)
        tap(more)
        assertTrue(waitFor { composeTexts(topFragment()!!.requireView()).isNotEmpty() })
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        StubServer.startMaintenance("メンテナンス中", "ただいまメンテナンス中です")
        tap(more)
        assertTrue(topFragment() is NewArrivalsFragment)
        settle()
        assertEquals(emptyList<String>(), composeTexts(topFragment()!!.requireView()))
    }
}
