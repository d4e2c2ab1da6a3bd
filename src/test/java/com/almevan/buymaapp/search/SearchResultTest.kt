/*
 * Checks the result list after a search: paging and price sort, the item menu that narrows to,
 * clears, excludes a brand or adds the item to comparison, and, for a logged-in member, the coupon
 * banner and the favourite-brand toggle. Cells are the laid-out grid children that hold a price
 * view, so only visible item cells count, while loadedItems reads the adapter behind the grid's
 * wrapper for everything loaded. Menu actions appear in the activity's panel, which is passed to
 * tap as its root.
 */
package com.almevan.buymaapp.search

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.WrapperListAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.ui.itemdetail.SearchListCouponFragment
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 15: the search result list, its sort, paging, item menu, coupon banner and favourite-brand banner. */
class SearchResultTest : SearchAppTest() {

    /** The cells of the grid, in order, that show an item. */
    private fun cells(): List<View> = (0 until grid.childCount).map { grid.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.price) != null }

    private fun price(cell: View) = cell.findViewById<TextView>(R.id.price).text.toString()

    /**
     * Waits for at least one item cell, so callers can read the first cell right away.
     */
    private fun openResults(word: String) {
        openSearchTab()
        keywordBox.setQuery(word, true)
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(waitFor { cells().isNotEmpty() })
    }

    private fun menuOfFirstItem() {
        click(cells().first().findViewById(R.id.item_menu))
        assertTrue(waitFor { activity.panelLayout.isShown })
    }

    @Test
    fun allItemsPageInAndSortByPrice() {
        launch()
        openSearchTab()
        tap("詳細条件でさがす")
        // The filter screen shows 41 hits while the first page loads 40 items below, so one item
        // arrives only with the next page.
        assertTrue(waitFor { (topFragment() as? SearchFilterTopFragment)?.view?.findViewById<TextView>(R.id.search_result_count)?.text == "41" })
        tap("検索結果を表示")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        val all = hits("buyable=true")
        assertTrue(waitFor { resultCount() == "${all}件" })
        assertEquals(40, loadedItems())

        // Scrolling to the end asks the server for the next page.
        grid.setSelection(grid.adapter.count - 1)
        // All pages are loaded once the adapter holds as many items as the server counts.
        assertTrue(waitFor { loadedItems() == all })

        val sort = screen.findViewById<View>(R.id.layout_result_bar).findViewById<Spinner>(R.id.sort_spinner)
        // Index 2 of the sort spinner is the order its text then names; the wait also needs the
        // first cell's price to change, since the old order may show for a moment after the pick.
        sort.setSelection(2)
        assertTrue(waitFor { texts(sort) == listOf("価格が安い順") && cells().isNotEmpty() && price(cells()[0]) == "¥1,800" })
        assertEquals(listOf("¥1,800", "¥3,800"), cells().take(2).map { price(it) })
        // Re-sorting keeps the same hit count.
        assertTrue(waitFor { resultCount() == "${all}件" })
    }

    @Test
    fun itemMenuFiltersByBrandClearsItExcludesItAndComparesTheItem() {
        launch()
        openResults("バッグ")
        val first = hits("keywords[]=バッグ")
        assertTrue(waitFor { resultCount() == "${first}件" })
        val brand = cells().first().findViewById<TextView>(R.id.brand_name).text.toString()
        // The brand id comes from the adapter's first item, which backs the first cell, because
        // the queries need the id while the menu labels use the name.
        val brandId = ((grid.adapter as WrapperListAdapter).wrappedAdapter.getItem(0) as ItemDetail).brand!!.brand_id!!

        menuOfFirstItem()
        tap("「$brand」で絞り込む", activity.panelLayout)
        assertTrue(showsHits("keywords[]=バッグ&brand_ids[]=$brandId"))

        menuOfFirstItem()
        tap("「$brand」の絞り込みを解除", activity.panelLayout)
        // Clearing the brand filter returns to the keyword-only count.
        assertTrue(waitFor { resultCount() == "${first}件" })

        menuOfFirstItem()
        tap("「$brand」を除外する", activity.panelLayout)
        assertTrue(showsHits("keywords[]=バッグ&exclude_brand_ids[]=$brandId"))
        // Only cells laid out on screen are checked for the excluded brand.
        assertFalse(cells().any { it.findViewById<TextView>(R.id.brand_name).text == brand })

        menuOfFirstItem()
        tap("商品比較に追加", activity.panelLayout)
        assertTrue(waitForTop(ItemCompareFragment::class.java))
        // The comparison holds just the one item added.
        assertEquals(1, activity.compareViewModel.size())
    }

    @Test
    fun aMemberSeesCouponsAndTogglesTheFavouriteBrand() {
        // Logged in before launch, so the result list is opened as a member and can show the
        // coupon banner.
        logIn()
        launch()
        openResults("PRADA")
        // Hanako's coupons that fit these items: the server's banner, and the coupons behind it.
        val banner = screen.findViewById<View>(R.id.banner_top)
        assertTrue(waitFor { banner.isShown })
        click(banner)
        assertTrue(waitForTop(SearchListCouponFragment::class.java))
        // The coupon list passes if any text holds either the coupon's code or its name.
        assertTrue(waitFor { texts(screen).any { "SPECIAL5000" in it || "プラダ スペシャルクーポン" in it } })
        back()

        // One brand searched (the trend word GUCCI): its banner unregisters and registers the brand.
        back()
        // Two backs leave the coupon list and the PRADA results, so GUCCI is tapped as the home
        // screen's trend word.
        tap("GUCCI")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(waitFor { texts(screen).contains("お気に入りブランド登録済み") })
        tap("お気に入りブランド登録済み")
        // isFavBrand asks the server, so the toggle is checked where it is stored, not only in the
        // banner's text; 101 is the brand id GUCCI searches use.
        assertTrue(waitFor { !isFavBrand(101) })
        assertTrue(waitFor { texts(screen).contains("お気に入りブランドに登録") })
        tap("お気に入りブランドに登録")
        assertTrue(waitFor { isFavBrand(101) })
    }
}
