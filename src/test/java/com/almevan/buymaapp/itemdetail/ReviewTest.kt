/*
 * Opens an item by link, then its review screen from a given row of the detail, and checks the
 * reviews listed. One test goes through the item's own review row and also checks the header. The
 * other uses the related-review row of an item without reviews.
 */
package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 24: an item's reviews, or those of the brand's other items when it has none. */
class ReviewTest : AppTest() {

    /**
     * launch comes first, since the link is then delivered to the running activity through
     * controller.
     */
    private fun openReviews(itemId: String, row: Int): View {
        launch()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/$itemId")))
        // Waits for the requested row itself, which is shown only once the detail has loaded it.
        check(waitFor { (topFragment() as? ItemDetailFragment)?.view?.findViewById<View>(row)?.isShown == true })
        click(topFragment()!!.requireView().findViewById(row))
        check(waitFor { topFragment() is ItemDetailReviewFragment })
        return topFragment()!!.requireView()
    }

    @Test
    fun theItemsReviewsWithTheirAverage() {
        val screen = openReviews("70001", R.id.layout_review)
        assertTrue(waitFor { "写真で見るより上品で大満足です。" in texts(screen) })
        val header = texts(screen.findViewById(R.id.header_review))
        assertTrue(header.containsAll(listOf("GG マーモント ミニ ショルダーバッグ", "GUCCI", "4.5", "全2件")))
        // Two review rows, in line with the header's 全2件.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.review_list).adapter!!.itemCount)
    }

    @Test
    fun anItemWithoutReviewsShowsTheBrandsOthers() {
        val screen = openReviews("70005", R.id.layout_related_review)
        assertTrue(waitFor { "軽くて毎日使っています。" in texts(screen) })
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.review_list).adapter!!.itemCount)
    }
}
