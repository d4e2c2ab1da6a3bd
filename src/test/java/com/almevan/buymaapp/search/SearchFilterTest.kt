package com.almevan.buymaapp.search

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.execute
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

    @Test
    fun aDiscountTakenOffAndPutBackStaysInTheSearchAndTheScreenOutlivesARecreate() {
        launch()
        assertTrue(Uri.parse("almevan://search/r/?discount_from=10").execute(activity))
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("discount_from=10"))
        click(screen.findViewById(R.id.toggle_filter))
        assertTrue(waitForTop(SearchFilterTopFragment::class.java))
        expect("discount_from=10")

        // The price screen lists the discount checked; off and on again it is back in the search.
        click(screen.findViewById(R.id.price_frame))
        val rate = { topFragment()!!.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.price_down_rate).findViewById<CheckBox>(R.id.checkBox) }
        click(rate())
        click(rate())
        back()
        expect("discount_from=10")

        // Recreated (a configuration change), the filter screen still shows the server's counts.
        controller.recreate()
        settle()
        assertTrue(waitForTop(SearchFilterTopFragment::class.java))
        choose(R.id.shipping_frame, "国内")
        expect("discount_from=10&shipment_method=0")
    }
}
