/*
 * Tests the wish tab's three pages: wished items, followed shoppers and favourite brands. wishTab
 * opens the tab, page picks one page's fragment from the pager's child fragments, and row scrolls
 * a list and returns the bound view holder. The wished-item grid and the brand list keep a header
 * row at position 0, so item positions and counts are one more than the server's. Changes made
 * through the UI are checked against the server with synchronous execute() or blockingGet() calls,
 * and the guest test seeds the wish list through CookieUtils instead.
 */
package com.almevan.buymaapp.mypage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.dialog.ConfirmUnregisterFavBrandListDialog
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.wish.WishFragment
import com.almevan.buymaapp.ui.wish.WishListAdapter
import com.almevan.buymaapp.ui.wish.WishPagerFragment
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment
import com.almevan.buymaapp.ui.wish.followingps.FollowingPsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 27–29: the wish tab's wished items, followed shoppers and favourite brands. */
class WishTabTest : MyPageAppTest() {

    /**
     * The cast throws if the tab switch did not leave the wish pager on top.
     */
    private fun wishTab(): WishPagerFragment {
        tab(R.id.bottom_navi_item4, WishPagerFragment::class.java)
        return topFragment() as WishPagerFragment
    }

    /**
     * Works only for pages the pager has already created. For a guest only the wished-item page
     * exists.
     */
    private inline fun <reified T : Fragment> WishPagerFragment.page(): T =
        childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    /** The row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        settle(500)
        return findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Fetches only the first server page of wishes.
     */
    private fun serverWishIds() = AlmevanApi.client.getWishList().execute().body()!!.items.orEmpty().map { it.item_id }

    @Test
    fun wishedItemsComePageByPageAndGoToTheCart() {
        logIn()
        // 16 more wishes make 21, two of the server's pages of 20.
        listOf(70001, 70002, 70003, 70005, 70006, 70007, 70009, 70011, 70012, 70013, 70014, 70016, 70017, 70101, 70102, 70103)
            .forEach { check(AlmevanApi.xmlClient.updateWishList("$it", 1).execute().body()?.otamaStatus == 0) }
        // Page one then page two, in server order, which is the order the grid must end up in.
        val wanted = serverWishIds() + AlmevanApi.client.getWishList(2).execute().body()!!.items.orEmpty().map { it.item_id }
        launch()
        val wish = wishTab().page<WishFragment>()
        val grid = wish.list(R.id.grid_view)
        val adapter = grid.adapter as WishListAdapter
        // 21 is the header plus the 20 wishes of page one. After page two loads it becomes 22, the
        // header plus all 21 wishes.
        assertTrue(waitFor { adapter.itemCount == 21 })
        grid.scrollToPosition(20)
        assertTrue("the second page follows at the end", waitFor { adapter.itemCount == 22 })
        // drop(1) skips the header row before comparing ids.
        assertEquals(wanted, adapter.wishItems.drop(1).map { it.item_id })

        // A buyable item with one colour and size goes straight into the cart.
        val row = grid.row(adapter.wishItems.indexOfFirst { it.item_id == "70201" }) as WishListAdapter.WishItemViewHolder
        assertEquals("カートに入れる", row.binding.btnActionLabel.text.toString())
        click(row.binding.btnAction)
        // Adding to the cart shows the fragment tagged "Add Cart", and the server's cart count
        // becomes 1.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("Add Cart") != null })
        assertEquals(1, AlmevanApi.client.getUserStatus().execute().body()!!.cart_status!!.buy_cart_count)
    }

    @Test
    fun removingTheLastWishLeavesTheEmptyListWithItsLinks() {
        logIn("taro@example.com", "taro-pass2")
        launch()
        val wish = wishTab().page<WishFragment>()
        val grid = wish.list(R.id.grid_view)
        // Two rows are the header and Taro's only wish, so row 1 is that wish.
        assertTrue(waitFor { grid.adapter?.itemCount == 2 })
        val row = grid.row(1) as WishListAdapter.WishItemViewHolder
        click(row.binding.wishButton)

        val empty = wish.requireView().findViewById<View>(R.id.not_found)
        assertTrue(waitFor { empty.isShown })
        assertFalse(grid.isShown)
        // The server list is empty too, not just the screen.
        assertEquals(emptyList<String>(), serverWishIds())
        tap(find("レディースアイテムを探す"))
        assertTrue(waitFor { topFragment() is CatePagerFragment })
    }

    @Test
    fun aGuestSeesTheItemsOfTheGuestCookieOnly() {
        launch()
        // What the wish toggle does for a guest: the ids go into the guest cookie.
        CookieUtils.initFavCookie(FavCookie.instance(mutableListOf()))
        listOf("70008", "70002").forEach { assertTrue(CookieUtils.updateFavItem(null, it, true)) }
        val pager = wishTab()
        val grid = pager.page<WishFragment>().list(R.id.grid_view)
        // Three rows are the header plus the two guest wishes.
        assertTrue(waitFor { grid.adapter?.itemCount == 3 })
        // Compared as a set because the order of the guest items is not asserted.
        assertEquals(setOf("70008", "70002"), (grid.adapter as WishListAdapter).wishItems.drop(1).map { it.item_id }.toSet())
        // No shopper or brand tabs, and no header (LINE link, coupons) for a guest.
        assertEquals(View.GONE, pager.requireView().findViewById<View>(R.id.tab_layout_wish).visibility)
        // Only the wished-item page is created for a guest.
        assertEquals(1, pager.childFragmentManager.fragments.size)
        assertEquals(View.GONE, grid.row(0).itemView.visibility)
    }

    @Test
    fun followedShoppersUnfollowAfterTheConfirmAndShowTheirNewItems() {
        logIn()
        launch()
        val pager = wishTab()
        val list = pager.page<FollowingPsFragment>().list(R.id.following_ps_list)
        // The member follows two shoppers, and row 0 is the first one.
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        val row = list.row(0).itemView
        assertEquals("Milano Select", row.findViewById<TextView>(R.id.ps_nickname).text.toString())
        val newItems = row.findViewById<RecyclerView>(R.id.ps_new_item_list)
        assertTrue(waitFor { (newItems.adapter?.itemCount ?: 0) > 0 })

        val follow = row.findViewById<TextView>(R.id.follow_btn)
        assertEquals("フォロー中", follow.text.toString())
        click(follow)
        // The confirm dialog is looked up in the pager's child fragment manager by its TAG. The !!
        // fails if unfollowing did not ask first.
        val dialog = pager.childFragmentManager.findFragmentByTag(ConfirmRemoveFollowingPsDialog.TAG)!!
        click(dialog.requireView().findViewById(R.id.delete_ps))
        assertTrue(waitFor { follow.text.toString() == "フォローする" })
        // After confirming, only shopper 9002 is still followed on the server.
        assertEquals(listOf(9002), AlmevanApi.client.getFollowingPsList(1).blockingGet().map { it.kaiin_id })
        // Following again needs no confirm.
        click(follow)
        assertTrue(waitFor { follow.text.toString() == "フォロー中" })
        // Compared as a set, so the order the server returns them in does not matter.
        assertEquals(setOf(9001, 9002), AlmevanApi.client.getFollowingPsList(1).blockingGet().map { it.kaiin_id }.toSet())
    }

    @Test
    fun favouriteBrandsComeOffAndBackWithTheirNewItems() {
        logIn()
        launch()
        val pager = wishTab()
        val list = pager.page<FavBrandListFragment>().list(R.id.registered_fav_brand_list)
        val brands = AlmevanApi.client.getFavBrandList(1).blockingGet().favbrands
        // The list holds one row more than the server's brands, so row 1 is the first brand,
        // brands[0].
        assertTrue(waitFor { list.adapter?.itemCount == brands.size + 1 })
        val row = list.row(1).itemView
        assertEquals(brands[0].brand_name, row.findViewById<TextView>(R.id.brand_name).text.toString())
        assertTrue(waitFor { (row.findViewById<RecyclerView>(R.id.brand_new_item_list).adapter?.itemCount ?: 0) > 0 })

        val button = row.findViewById<TextView>(R.id.register_btn)
        click(button)
        // Coming off asks first.
        val dialog = pager.childFragmentManager.findFragmentByTag(ConfirmUnregisterFavBrandListDialog.TAG) as DialogFragment
        // The confirm button is found in the dialog's window through requireDialog(), not in a
        // fragment view.
        click(dialog.requireDialog().findViewById(R.id.unregister_fav_brand))
        assertTrue(waitFor { button.text.toString() == "お気に入りブランドに登録" })
        // The brand is gone from the server's list after confirming. The next tap registers it
        // again with no dialog.
        assertFalse(AlmevanApi.client.getFavBrandList(1).blockingGet().favbrands.any { it.brand_id == brands[0].brand_id })
        click(button)
        assertTrue(waitFor { button.text.toString() == "お気に入りブランド登録済み" })
        assertTrue(AlmevanApi.client.getFavBrandList(1).blockingGet().favbrands.any { it.brand_id == brands[0].brand_id })
    }
}
