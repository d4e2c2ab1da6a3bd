package com.almevan.buymaapp.itemdetail

import android.view.View
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 22: an item's inquiry list, page by page; a guest is asked to log in before asking. */
class InquiryTest : InquiryAppTest() {

    @After
    fun finish() {
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
    }

    @Test
    fun inquiriesShowTheirRepliesOnRequest() {
        launch()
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
        launch()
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
        launch()
        openInquiries("70001")
        click(fab())
        assertTrue(waitFor { activity.panelLayout.visibility == View.VISIBLE })
        assertTrue(texts(activity.panelLayout).any { it.startsWith("お問い合わせをする") })
        assertTrue(topFragment() is ItemDetailInquiryFragment)
    }
}
