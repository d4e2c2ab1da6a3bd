package com.almevan.buymaapp.search

import android.view.View
import android.widget.TextView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 16: the detailed search filter; each child screen narrows the hit count the server computes. */
class SearchFilterTest : SearchAppTest() {

    private fun count() = screen.findViewById<TextView>(R.id.search_result_count).text.toString()

    /** Opens the child screen of the row [frame] and taps [choices] on the screens it opens. */
    private fun choose(frame: Int, vararg choices: String) {
        click(screen.findViewById(frame))
        choices.forEach { tap(it, topFragment()!!.childFragmentManager.fragments.last().requireView()) }
        val child = topFragment()!!.childFragmentManager.fragments.lastOrNull()?.view
        child?.findViewById<View>(R.id.confirm)?.takeIf { it.isShown }?.let { click(it) }
    }

    /** Waits for the top screen's count to be the server's hits of [query]. */
    private fun expect(query: String) {
        val hits = hits(query)
        assertTrue("expected $hits for $query, shows ${count()}", waitFor { count() == "%,d".format(hits) })
    }

    @Test
    fun eachChildFilterNarrowsTheCountAndClearingGivesItBack() {
        launch()
        openSearchTab()
        tap("詳細条件でさがす")
        assertTrue(waitForTop(SearchFilterTopFragment::class.java))
        expect("buyable=true")

        choose(R.id.category_frame, "レディースファッション", "バッグ・カバン", "バッグ・カバンALL")
        expect("buyable=true&cate_ids[]=100102")
        choose(R.id.shipping_frame, "国内")
        expect("buyable=true&cate_ids[]=100102&shipment_method=0")
        choose(R.id.condition_of_goods_frame, "中古")
        expect("buyable=true&cate_ids[]=100102&shipment_method=0&tag_ids[]=2299")

        // A filter cleared again gives its items back.
        choose(R.id.shipping_frame, "すべて")
        expect("buyable=true&cate_ids[]=100102&tag_ids[]=2299")
        click(screen.findViewById(R.id.reset_btn))
        expect("buyable=true")

        choose(R.id.condition_of_goods_frame, "新品")
        expect("buyable=true&exclude_tag_ids[]=2299")
        val hits = hits("buyable=true&exclude_tag_ids[]=2299")
        tap("検索結果を表示")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(waitFor { resultCount() == "${hits}件" })
    }
}
