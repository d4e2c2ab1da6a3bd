/*
 * Drives the category tab and the search tab's category browser through the running UI, checking
 * each result screen's count against the count the server reports for the matching query through
 * hits. The pager helpers find the resumed result page among the child fragments of
 * CatePagerFragment, so they work only while that fragment is on top. Each test calls launch
 * before touching any view and waits for counts rather than reading them once.
 */
package com.almevan.buymaapp.search

import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.categorytab.CategorySpinner
import com.almevan.buymaapp.ui.searchhome.category.SecondCateListFragment
import com.almevan.buymaapp.ui.searchhome.category.ThirdCateListFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 10 and 12: the category tab's pager and browsing the category tree from the search tab. */
class CategoryTest : SearchAppTest() {

    /**
     * Looked up again on every read, so after the spinner swaps in another category's pager the
     * getter returns the pager now on screen.
     */
    private val pager get() = screen.findViewById<ViewPager>(R.id.category_tab_pager)

    /** The result page the pager shows. */
    private fun page() = (topFragment() as CatePagerFragment).childFragmentManager.fragments
        .filterIsInstance<SearchItemListFragment>().first { it.isResumed }

    /**
     * Reads the count through page() rather than from screen, so when the pager holds several
     * result pages the bar of the resumed one is the one read.
     */
    private fun pageCount() = page().requireView().findViewById<android.view.View>(R.id.layout_result_bar)
        .findViewById<android.widget.TextView>(R.id.search_result_count).text.toString()

    @Test
    fun categoryTabPagesTheSubcategoriesOfTheChosenTop() {
        launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.bottom_navi_item2
        settle()
        val tabs = screen.findViewById<TabLayout>(R.id.category_tab_layout)
        // Titles are read from the current item onward, so the check holds whatever index the
        // pager opens on; single() fails unless each tab's custom view holds exactly one text.
        val titles = (0 until 5).map { texts(tabs.getTabAt(pager.currentItem + it)!!.customView!!).single() }
        assertEquals(listOf("ALL", "トップス", "バッグ・カバン", "靴・シューズ", "アウター"), titles)
        // The first tab, ALL, shows the whole top category, so its count must equal the server's
        // hits for the top category's id.
        assertTrue(waitFor { pageCount() == "${hits("cate_ids[]=1001")}件" })

        // Two pages on from ALL is the second subcategory in the titles above, whose page searches
        // id 100102.
        pager.currentItem = pager.currentItem + 2
        settle()
        assertTrue(waitFor { pageCount() == "${hits("cate_ids[]=100102")}件" })

        // The toolbar's spinner swaps in the pager of another top category.
        activity.findViewById<CategorySpinner>(R.id.category_spinner).onItemClicked(5, true)
        settle()
        // Fetched again after the spinner's pick, so the titles come from the tab layout that is
        // now showing.
        val sports = screen.findViewById<TabLayout>(R.id.category_tab_layout)
        assertEquals(listOf("ALL", "ウェア", "シューズ"), (0 until 3).map { texts(sports.getTabAt(pager.currentItem + it)!!.customView!!).single() })
        assertTrue(waitFor { pageCount() == "${hits("cate_ids[]=1006")}件" })
    }

    @Test
    fun browsingCategoriesEndsInTheLeafsResults() {
        launch()
        openSearchTab()
        tap("カテゴリからさがす")
        tap("メンズ")
        // Each level of the tree is its own fragment: a top category opens the second-level list,
        // a second-level row the third-level list, and a leaf the result list.
        assertTrue(topFragment() is SecondCateListFragment)
        assertEquals(listOf("メンズファッションALL", "トップス", "バッグ・カバン", "靴・ブーツ・サンダル", "時計"), texts(screen))
        tap("トップス")
        assertTrue(topFragment() is ThirdCateListFragment)
        assertEquals(listOf("トップスALL", "Tシャツ・カットソー", "パーカー・フーディ"), texts(screen))
        tap("パーカー・フーディ")
        // The leaf opens the result list, whose count must match the server's hits for the leaf's
        // id and whose toolbar title is the leaf's name.
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("cate_ids[]=10020102"))
        assertEquals("パーカー・フーディ", activity.actionBarTitleText.toString())
        back()

        // The first row searches the whole level above.
        back()
        // Two backs leave the result list and the third-level list, returning to the second level,
        // whose first row is its ALL row.
        tap("メンズファッションALL")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("cate_ids[]=1002"))
    }
}
