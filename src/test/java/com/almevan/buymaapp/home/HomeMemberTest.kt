package com.almevan.buymaapp.home

import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 6 for a member, in a JVM of its own: her gender comes from the user status of a fresh start
 * (the identity repository keeps the last gender for the whole process).
 */
class HomeMemberTest : HomeAppTest() {

    @Test
    fun memberSeesHerTimeSaleAndFavouriteBrandsNewItems() {
        logIn()
        launch()
        val all = homePage(1)
        // The member's gender (Female) picks the women's time sale.
        val timesale = AlmevanApi.client.searchProductsByWebLink("/r/-R20/-C1001/?ts=1").blockingGet().items!!
        assertTrue(timesale.isNotEmpty())
        assertEquals(timesale.size, all.findViewById<RecyclerView>(R.id.rv_timesale_items).adapter!!.itemCount)
        val chips = all.findViewById<RecyclerView>(R.id.rv_fav_brands_list)
        assertEquals(listOf("すべて", "CELINE", "GUCCI", "PRADA"), texts(chips))
        tap(viewWithText("PRADA", chips))
        assertTrue(viewWithText("PRADA", chips)!!.isSelected)
        // The chosen brand's newest items, as the search answers them.
        val brandItems = (all.findViewById<RecyclerView>(R.id.rv_fav_brand_items).adapter as GridListAdapter).getItemList()
        assertTrue(brandItems.isNotEmpty())
        assertEquals(setOf("PRADA"), brandItems.map { it.brandName }.toSet())
    }
}
