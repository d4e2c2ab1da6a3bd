package com.almevan.buymaapp.itemdetail

import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18: choosing a colour and size in the cart sheet and adding it to the cart. */
class SkuCartTest : ItemDetailAppTest() {

    private lateinit var cart: LayoutItemCartBinding

    /** Opens the item by its link and its size sheet by the add-to-cart button. */
    private fun openSheet(id: String): ItemDetailFragment {
        val detail = openLink(id)
        cart = detail.bindingCart!!
        click(cart.layoutAddToCart.btnAddCart)
        check(waitFor { cart.layoutAddToCart.btnAddCart.isOpenedSkuSelection && (cart.rvSkuSelectionList.adapter?.itemCount ?: 0) > 0 })
        return detail
    }

    /** Taps the sheet's row of [colour] and [size]. */
    private fun tapRow(colour: String, size: String) {
        val list: RecyclerView = cart.rvSkuSelectionList
        var colourSeen = false
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            settle(300)
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val words = texts(row)
            if (colour in words) colourSeen = true
            else if (colourSeen && size in words) {
                click(row)
                return
            }
        }
        error("no row $colour / $size")
    }

    /** The ids of the items in the cart of the cart key the app keeps, as the cart page lists them. */
    private fun cartPage(): List<String> {
        val page = OkHttpClient().newCall(Request.Builder().url("https://almevan.com/cart/")
            .header("X-Cart-Key", PrefsUtils.getCartKey()!!).build()).execute().body!!.string()
        return Regex("<div class=\"cart-item\" data-id=\"(\\d+)\"").findAll(page).map { it.groupValues[1] }.toList()
    }

    private fun addInSheet() {
        click(cart.btnSkuSelectionAddCart.btnAddCart)
        settle(1000)
    }

    @Test
    fun aChosenSizeGoesIntoTheCartAndTheCartKeyComesBackOnTheNextAdd() {
        launch()
        openSheet("70003")
        tapRow("ホワイト", "S")
        assertTrue(cart.layoutSkuSelectionBtn.isShown)
        addInSheet()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("Add Cart") != null })
        val key = PrefsUtils.getCartKey()
        assertNotNull(key)
        assertEquals(listOf("70003"), cartPage())

        // A second item goes into the same guest cart, because the key is sent along.
        activity.supportFragmentManager.findFragmentByTag("Add Cart")?.let {
            activity.supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        openSheet("70017")
        tapRow("ブラック", "23cm")
        addInSheet()
        assertTrue(waitFor { cartPage().size == 2 })
        assertEquals(key, PrefsUtils.getCartKey())
        assertEquals(listOf("70003", "70017"), cartPage())
    }

    @Test
    fun anOutOfStockSizeCannotBeChosenAndNothingIsAddedWithoutASize() {
        launch()
        openSheet("70003")
        // No size chosen yet: the sheet asks for one and offers no add button.
        assertTrue(cart.subtitleColorSizeList.isShown)
        assertFalse(cart.layoutSkuSelectionBtn.isShown)

        // White L is out of stock (×): tapping it chooses nothing.
        tapRow("ホワイト", "L")
        assertFalse(cart.layoutSkuSelectionBtn.isShown)
        addInSheet()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Add Cart"))
        assertNull(PrefsUtils.getCartKey())
    }
}
