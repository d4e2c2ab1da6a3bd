package com.almevan.buymaapp.home

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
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

    @Test
    fun memberRankingCardShowsTheBrandsProductsAndOpensThem() {
        // Her status is asked again, as the app does after a login (an earlier test's sign-out left a guest's).
        signIn()
        launch()
        val all = homePage(1)
        val token = AlmevanApi.client.getUserStatus().execute().body()!!.almevan_contents_authentication_token!!
        val first = AlmevanApi.getAuthClient(token).getPersonalizedBrandsRanking(activity.getString(R.string.personalized_domain))
            .blockingGet().items!!.first()
        val cards = all.findViewById<RecyclerView>(R.id.rv_personalized_ranking)
        check(waitFor { cards.findViewHolderForAdapterPosition(0) != null })
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        val slots = card.findViewById<ViewGroup>(R.id.layout_personalized_ranking_items).children.toList()
        // The first ranked brand's products, one a slot, as the server ranks them.
        val products = first.takeGridItems(slots.size)
        assertTrue(products.size > 1)
        assertEquals(products.map { it.price.formatCurrencyYen() },
            slots.filter { it.isShown }.map { it.findViewById<TextView>(R.id.price).text.toString() })
        assertTrue(viewWithText("No ranking items", card) == null)
        // A product opens its item detail; the card's link the brand's results.
        click(slots[1].findViewById(R.id.item_img))
        assertTrue(waitFor { topFragment() is ItemDetailFragment })
        assertEquals(products[1].item_id, topFragment()!!.requireArguments().getString(ItemDetailFragment.BUNDLE_ITEM_ID))
        backFromItemDetail()
        assertTrue(waitFor { topFragment() is TopPagerFragment })
        click(card.findViewById(R.id.link_personalized_rank))
        assertTrue(waitFor { topFragment() is SearchItemListFragment })
        assertEquals(first.link, topFragment()!!.requireArguments().getString("params"))
    }
}
