package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 22: an item's inquiry list, page by page; a guest is asked to log in before asking. */
class InquiryTest : AppTest() {

    @After
    fun finish() {
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
    }

    /** Opens the item by its link and its inquiry list from the item's 出品者への質問 row. */
    private fun openInquiries(itemId: String): RecyclerView {
        launch()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/$itemId")))
        check(waitFor { (topFragment() as? ItemDetailFragment)?.view?.findViewById<View>(R.id.goto_qa_frame)?.isShown == true })
        click(topFragment()!!.requireView().findViewById(R.id.goto_qa_frame))
        check(waitFor { topFragment() is ItemDetailInquiryFragment })
        return topFragment()!!.requireView().findViewById(R.id.inquiry_list_view)
    }

    private fun screenTexts() = topFragment()?.view?.let { texts(it) }.orEmpty()

    private fun fab(root: View = activity.window.decorView): View? = when {
        root is FloatingActionButton && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { fab(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun inquiriesShowTheirRepliesOnRequest() {
        val list = openInquiries("70001")
        // Newest thread first, each with its reply count, then the total.
        assertTrue(waitFor { list.adapter!!.itemCount == 3 })
        assertEquals(listOf("ピンクの在庫はありますか？", "ギフト包装はできますか？", "全2件"),
            (0..2).map { list.scrollToPosition(it); settle(300); texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
                .map { row -> row.firstOrNull { it.endsWith("？") } ?: row.single() })
        list.scrollToPosition(0)
        settle(300)
        click(viewWithText("返信1件を見る", topFragment()!!.requireView()))
        assertTrue(waitFor { "お問い合わせありがとうございます。現地店舗で在庫を確認でき次第お知らせします。" in screenTexts() })
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun theLastPageLandsBeforeTheTotalAndPagingStops() {
        val list = openInquiries("70010")
        val adapter = list.adapter!!
        // Ten threads a page, then the total row.
        assertTrue(waitFor { adapter.itemCount == 11 })
        list.scrollToPosition(10)
        assertTrue("the second page follows", waitFor { adapter.itemCount == 12 })
        // The second page is the last: scrolling on asks for an empty third page and adds nothing.
        list.scrollBy(0, 10_000)
        list.scrollToPosition(11)
        settle()
        assertEquals(12, adapter.itemCount)
        list.scrollToPosition(11)
        settle(500)
        assertEquals(listOf("全11件"), texts(list.findViewHolderForAdapterPosition(11)!!.itemView))
        list.scrollToPosition(10)
        settle(500)
        assertTrue("関税込みの価格ですか？" in texts(list.findViewHolderForAdapterPosition(10)!!.itemView))
    }

    @Test
    fun aGuestIsAskedToLogInBeforeAsking() {
        openInquiries("70001")
        click(fab())
        assertTrue(waitFor { activity.panelLayout.visibility == View.VISIBLE })
        assertTrue(texts(activity.panelLayout).any { it.startsWith("お問い合わせをする") })
        assertTrue(topFragment() is ItemDetailInquiryFragment)
    }
}
