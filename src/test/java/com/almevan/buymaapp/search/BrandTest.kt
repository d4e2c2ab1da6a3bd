package com.almevan.buymaapp.search

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment
import com.almevan.buymaapp.ui.searchhome.favbrands.FavBrandsFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.wish.WishView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 13 and 14: searching by brand, and the favourite brands of a member. */
class BrandTest : SearchAppTest() {

    /** The compose nodes under [root], each as itself (its texts in its own nodes). */
    private fun composeNodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> listOf(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
        else -> emptyList()
    }.flatMap { flatten(it) }

    private fun flatten(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flatten(it) }

    private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun SemanticsNode.allWords(): List<String> = words() + children.flatMap { it.allWords() }

    /** The texts of the first brand row of the favourite-brand list. */
    private fun firstRow(): List<String> = composeNodes(screen)
        .firstOrNull { SemanticsActions.OnClick in it.config && "お気に入りブランドのアイテムをすべて見る" !in it.words() }
        ?.allWords().orEmpty()

    @Test
    fun brandListNarrowsAsTypedAndOpensTheBrand() {
        launch()
        openSearchTab()
        tap("ブランドからさがす")
        assertTrue(waitFor { texts(screen).contains("MONCLER") })
        // Every brand of the catalogue's buyable items, Latin names first.
        assertEquals(listOf("Acne Studios", "アクネストゥディオズ", "ARC'TERYX"), texts(screen).take(3))

        val box = screen.findViewById<SearchView>(R.id.search_view)
        box.requestFocus()
        box.setQuery("mon", false)
        assertTrue(waitFor { texts(screen) == listOf("mon", "MONCLER", "モンクレール") })
        tap("MONCLER")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("brand_ids[]=105"))
    }

    @Test
    fun aMemberListsRegistersAndUnregistersFavouriteBrands() {
        logIn()
        launch()
        openSearchTab()
        tap("お気に入りブランドからさがす")
        assertTrue(waitForTop(FavBrandsFragment::class.java))
        // The member's brands, newest first, as the server keeps them (the list under this host
        // composes its first row only).
        assertTrue(waitFor { "CELINE" in firstRow() })

        // A row opens that brand's items.
        composeNodes(screen).first { SemanticsActions.OnClick in it.config && "CELINE" in it.allWords() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("brand_ids[]=104"))
        back()

        click(screen.findViewById(R.id.fab_add_wish_brand))
        assertTrue(waitForTop(AddFavBrandsFragment::class.java))
        assertTrue(waitFor { viewWithText("MONCLER") != null })
        val list = screen.findViewById<RecyclerView>(R.id.selectable_brand_list)
        fun wishOf(brand: String): WishView {
            var row = viewWithText(brand, list)!!
            while (row.parent !== list) row = row.parent as View
            return row.findViewById(R.id.brand_wish)
        }
        assertTrue(texts(list).toString(), wishOf("GUCCI").isChecked)
        assertFalse(wishOf("MONCLER").isChecked)

        click(wishOf("MONCLER"))
        assertTrue(waitFor { isFavBrand(105) })
        assertTrue(wishOf("MONCLER").isChecked)
        click(wishOf("GUCCI"))
        assertTrue(waitFor { !isFavBrand(101) })
        assertFalse(wishOf("GUCCI").isChecked)

        // Back on the list, the server's new list shows, the brand just registered first.
        back()
        assertTrue(waitFor { "MONCLER" in firstRow() })
    }
}
