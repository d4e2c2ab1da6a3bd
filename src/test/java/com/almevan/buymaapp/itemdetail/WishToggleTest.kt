/*
 * Checks the wish toggle against the stub server: a member's taps on an item page add the item to
 * the server's wish list and then remove it, and the heart's count rises and falls with it, while
 * a guest's taps go into the guest favourites that getFavItems returns. Every test finds a wish
 * button, taps it and then polls the server with waitFor until the list matches, because the UI
 * alone does not show that the wish was stored. The last test fills the guest list up to
 * FavCookie.MAX_SIZE first, so the next tap is refused with a popup.
 */
package com.almevan.buymaapp.itemdetail

import android.view.View
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.ui.base.dialog.FavEntryPopupDialog
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.wish.WishView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 19: the wish toggle, on the item detail and in lists, logged in and as a guest. */
class WishToggleTest : ItemDetailAppTest() {

    /**
     * The member's wished item ids in the order the server lists them; a null items list counts as
     * empty, so a cleared list compares equal to isEmpty().
     */
    private fun serverWishIds() = AlmevanApi.client.getWishList().execute().body()!!.items.orEmpty().map { it.item_id }
    /**
     * The guest's wished item ids, read through the favourites call rather than the member wish
     * list.
     */
    private fun guestWishIds() = AlmevanApi.client.getFavItems().execute().body()!!.items.orEmpty().map { it.item_id }

    @Test
    fun aWishToggledTwiceIsAddedThenRemovedOnTheServer() {
        logIn("new@example.com", "new-pass3")
        val image = openLink("70001").binding!!.detailInfo.productImage
        // The count before any tap, so both later checks can be relative: with 41 here the first
        // tap must show "42" and the second "41" again.
        val before = image.wishCount.text.toString().toInt()
        assertFalse(image.btnWish.isChecked)

        tap(image.btnWish)
        // Polled until the server holds exactly this one item; the assertion fails only if waitFor
        // gives up.
        assertTrue(waitFor { serverWishIds() == listOf("70001") })
        assertTrue(image.btnWish.isChecked)
        assertEquals("${before + 1}", image.wishCount.text.toString())

        tap(image.btnWish)
        assertTrue(waitFor { serverWishIds().isEmpty() })
        assertFalse(image.btnWish.isChecked)
        assertEquals("$before", image.wishCount.text.toString())
    }

    @Test
    fun aGuestWishGoesIntoTheGuestCookieFromAList() {
        launch()
        tab(R.id.bottom_navi_item2, CatePagerFragment::class.java)
        var wish: View? = null
        // Searches the top screen again on each poll and keeps the first shown wish button in
        // wish, so wish is set once the check passes.
        check(waitFor { firstShown(topFragment()!!.requireView(), R.id.wish_button).also { wish = it } != null })
        // syoId is the id the guest list must hold after the second tap.
        val id = (wish as WishView).syoId!!
        // A guest's first tap only loads the guest cookie's wishes; the next one toggles.
        tap(wish!!)
        assertFalse((wish as WishView).isChecked)
        tap(wish!!)
        assertTrue(waitFor { guestWishIds() == listOf(id) })
        assertTrue((wish as WishView).isChecked)
    }

    @Test
    fun aGuestPastTheLimitGetsThePopupAndNoWish() {
        launch()
        // Up to MAX_SIZE ids taken from the 17 + 7 = 24 listed, so the guest list is full before
        // the item page opens.
        val full = ((70001..70017) + (70101..70107)).take(FavCookie.MAX_SIZE)
        // Emptied first so the count starts at zero, whatever an earlier step stored.
        CookieUtils.initFavCookie(FavCookie.instance(mutableListOf()))
        // Each add must report success, which proves the limit is not reached before the list is
        // full.
        full.forEach { assertTrue(CookieUtils.updateFavItem(null, "$it", true)) }
        // 70401 is not among the stored ids, so tapping it would be one wish too many.
        val image = openLink("70401").binding!!.detailInfo.productImage

        tap(image.btnWish)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is FavEntryPopupDialog } })
        assertFalse(image.btnWish.isChecked)
        // Compared as sets, because order does not matter here: the refused tap left the stored
        // ids exactly as they were filled.
        assertEquals(full.map { "$it" }.toSet(), guestWishIds().toSet())
    }
}
