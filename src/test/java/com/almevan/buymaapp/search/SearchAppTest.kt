package com.almevan.buymaapp.search

import android.view.View
import android.widget.GridView
import android.widget.TextView
import android.widget.WrapperListAdapter
import androidx.appcompat.widget.SearchView
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.data.remote.CookieUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.robolectric.annotation.Config

/**
 * The search screens on a tall screen: the result grid sits below the result bar and needs the
 * room to lay its rows out. Each test ends its activity (the bottom bar stays bound to the first
 * one until it is destroyed) and forgets the login.
 */
@Config(qualifiers = "w400dp-h2400dp")
abstract class SearchAppTest : AppTest() {

    @After
    fun finish() {
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
        CookieUtils.clear()
    }

    /** The view of the screen on top. */
    val screen: View get() = topFragment()!!.requireView()

    /** Taps the row or button that shows [text]. */
    fun tap(text: String, root: View = screen) {
        var v: View? = viewWithText(text, root) ?: error("no \"$text\" in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        click(v)
    }

    fun openSearchTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.bottom_navi_item3
        check(waitForTop(SearchHomeFragment::class.java))
        settle()
    }

    val keywordBox: SearchView get() = activity.findViewById(R.id.keyword_search_box)

    /** The hit count the result bar shows, "6件". */
    fun resultCount(): String = screen.findViewById<View>(R.id.layout_result_bar)
        .findViewById<TextView>(R.id.search_result_count).text.toString()

    /** Waits for the result bar to show the server's hit count for [query]. */
    fun showsHits(query: String): Boolean = hits(query).let { n -> waitFor(20_000) { resultCount() == "${n}件" } }

    val grid: GridView get() = screen.findViewById(R.id.grid_view)

    /** Items the result list holds (all pages loaded so far). */
    fun loadedItems(): Int = (grid.adapter as WrapperListAdapter).wrappedAdapter.count

    /** The hits the server counts for a search query ("brand_ids[]=101"). */
    fun hits(query: String): Int = AlmevanApi.client
        .searchProductsByQueryString("/rorapi/v5/app/products.json?device=android&$query").blockingGet().pages!!.items_found

    /** Whether the server has [brandId] among the logged-in member's favourite brands. */
    fun isFavBrand(brandId: Int) = AlmevanApi.client.isRegistered(brandId).blockingGet().is_my_favbrand == "true"

    fun waitForTop(screen: Class<*>) = waitFor { screen.isInstance(topFragment()) }
}
