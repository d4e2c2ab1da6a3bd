/*
 * Opens the item detail in two ways and checks what the detail fragment shows and does. The first
 * test switches to the category tab, finds the first shown item image and maps it back through the
 * GridView to the ItemDetail that row was bound from. It then checks the opened detail against
 * that row's id and name. The second test opens item 70003 by link and walks its page: fixed texts
 * and price, the recommendation list, the size of the tappable blocks, then favourite brand,
 * follow, share and the shopper's web page. Each step is confirmed on screen and, where the server
 * keeps it, through the API client.
 */
package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.view.View
import android.widget.GridView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 17: the item detail, opened from a list tap and from an item link. */
class ItemDetailTest : ItemDetailAppTest() {

    @Test
    fun aListTapOpensTheTappedItem() {
        // Both tests log in as the same account first.
        logIn("new@example.com", "new-pass3")
        launch()
        tab(R.id.bottom_navi_item2, CatePagerFragment::class.java)
        var image: View? = null
        // waitFor repeats the search until the grid has laid out an image; the predicate also
        // stores the found view in image.
        check(waitFor { firstShown(topFragment()!!.requireView(), R.id.item_img).also { image = it } != null })
        val grid = firstShown(topFragment()!!.requireView(), R.id.grid_view) as GridView
        // getPositionForView gives the adapter position of the row holding the image, so item is
        // the data behind the tapped row.
        val item = grid.getItemAtPosition(grid.getPositionForView(image)) as ItemDetail
        // tap climbs from the image to the nearest parent with a click listener.
        tap(image!!)
        assertTrue(waitFor { detail()?.cachedItemDetail != null })
        // The list row's item_id must equal the detail's syo_id.
        assertEquals(item.item_id, detail()!!.cachedItemDetail!!.item!!.syo_id)
        assertEquals(item.syo_name, detail()!!.binding!!.detailInfo.itemName.text.toString())
    }

    @Test
    fun anItemLinkShowsTheItemWithItsShopperBrandAndRecommendations() {
        logIn("new@example.com", "new-pass3")
        val detail = openLink("70003")
        val info = detail.binding!!.detailInfo
        assertEquals("ロゴ刺繍 コットン Tシャツ", info.itemName.text.toString())
        // On time sale: 15% off ¥89,000.
        assertEquals("¥75,650", info.price.text.toString())
        assertEquals("GUCCI", info.brandLink.text.toString())
        assertEquals("Milano Select", info.detailPsInfo.psNickname.text.toString())
        assertTrue(waitFor { (detail.binding!!.recommendList.adapter?.itemCount ?: 0) > 0 })

        // The page's blocks that take a tap, where shown, have a size a finger can reach.
        val page = detail.binding!!
        val blocks = listOf(info.layoutPatrol, info.layoutReferencePrice, info.layoutRelatedReview, info.layoutShareBanner,
            info.layoutGuideMatomeShopping, info.layoutBuyingSchedulePullDown, info.layoutDescSkuStatusLegend,
            page.layoutSafety, page.layoutStartGuide, page.layoutAntiCounterfeit, page.bannerLineShare).filter { it.isShown }
        // More than three blocks must be shown, so the check covers a real part of the page and
        // cannot pass on an empty list.
        assertTrue(blocks.size > 3)
        blocks.forEach { checkReachable(it) }

        // Favourite brand: registered on the server.
        val favBrand = info.tvRegisterFavBrand
        assertEquals("お気に入りブランドに登録", favBrand.text.toString())
        tap(info.bannerRegisterFavBrand)
        assertTrue(waitFor { favBrand.text.toString() == "お気に入りブランド登録済み" })
        // Page 1 of the server's favourite-brand list must then include brand 101.
        assertTrue(AlmevanApi.client.getFavBrandList(1).blockingGet().favbrands.any { it.brand_id == 101 })

        // Follow the shopper.
        val follow = info.detailPsInfo.followBtn
        assertTrue(waitFor { follow.text.toString() == "フォローする" })
        tap(follow)
        assertTrue(waitFor { follow.text.toString() == "フォロー中" })
        // The follow must reach the server: the following list then holds shopper 9001.
        assertTrue(AlmevanApi.client.getFollowingPsList(1).blockingGet().any { it.kaiin_id == 9001 })

        // Share: the chooser carries the name, the price and the item's address.
        tap(info.layoutShare)
        // The share tap starts a chooser; its EXTRA_INTENT holds the send intent whose EXTRA_TEXT
        // is checked.
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message of the assertion is the shared text itself, so a failure prints what was
        // sent.
        assertTrue(text, text.startsWith("ロゴ刺繍 コットン Tシャツ  ¥75,650  https://") && "/item/70003/?af=808" in text)

        // A web sub-page: the shopper's page.
        tap(info.detailPsInfo.psImg)
        // Tapping the shopper's image puts a web view fragment on top.
        assertTrue(waitFor { topFragment() is BmWebViewFragment })
    }
}
