/*
 * Drives the item detail's compare button through item links into a launched activity and checks
 * the compare list both in the messages shown and in the fragment's compareViewModel. Each test
 * opens items with openItem, which waits for a new detail fragment to be ready, then taps its
 * compare view through tapCompare. The list is stored through the Room database's compare DAO. The
 * second test fills that table directly before launch, and finish empties it after the activity is
 * torn down, so no entries carry from one test to the next.
 */
package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.extension.toCompareItem
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment
import com.almevan.buymaapp.ui.itemdetail.customview.CompareView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** Job 21: items added to the compare list from their detail, compared side by side, removed. */
class CompareTest : AppTest() {

    /**
     * A getter, so each use asks the application's database for the DAO again instead of holding
     * one from an earlier test.
     */
    private val dao get() = RuntimeEnvironment.getApplication().getAlmevanRoomDatabase().compareItemsDao()

    /** The compare list lives in the process' database, so each test starts with it empty. */
    @After
    fun finish() {
        // runCatching covers a test that failed before launch, when reading controller throws; the
        // activity is destroyed before its list is wiped.
        runCatching { controller }.getOrNull()?.pause()?.stop()?.destroy()
        // The delete runs off the test thread and join waits for it, so the table is empty before
        // the next test begins.
        thread { dao.deleteAll() }.join()
    }

    private fun openItem(itemId: String): ItemDetailFragment {
        // The current top fragment is kept so the wait can tell a newly opened detail from the one
        // already shown, as when 70002 is opened over 70001.
        val before = topFragment()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/$itemId")))
        // The detail counts as ready only once its inquiry row is shown.
        check(waitFor { topFragment() !== before && (topFragment() as? ItemDetailFragment)?.view?.findViewById<View>(R.id.goto_qa_frame)?.isShown == true })
        return topFragment() as ItemDetailFragment
    }

    /** Taps the item's compare button and gives the bar's message time to show (it soon goes). */
    private fun ItemDetailFragment.tapCompare(): CompareView =
        requireView().findViewById<CompareView>(R.id.btn_compare).also { click(it, 400) }

    @Test
    fun itemsAreComparedAndRemoved() {
        launch()
        val first = openItem("70001")
        first.tapCompare()
        // The message counts the list against its limit: 1/10 after the first add, 2/10 after the
        // second.
        assertTrue(waitFor(3000) { "比較リストに追加しました (1/10件)" in texts() })
        val button = openItem("70002").tapCompare()
        assertTrue(waitFor(3000) { "比較リストに追加しました (2/10件)" in texts() })
        assertTrue(button.isChecked)
        click(viewWithText("比較する"))

        assertTrue(waitFor { topFragment() is ItemCompareFragment })
        val screen = topFragment()!!.requireView()
        assertTrue(waitFor { texts(screen).containsAll(listOf("¥248,000", "¥198,000")) })
        // Newest first: 70002 before 70001. The first detail's view model also sees the item added
        // from the second detail.
        assertEquals(listOf("70002", "70001"), first.compareViewModel.all.value!!.map { it.syoId })

        // The first remove button found takes out one item; afterwards the list holds one and only
        // ¥248,000 still shows.
        click(screen.findViewById(R.id.btn_remove))
        assertTrue(waitFor { first.compareViewModel.size() == 1 })
        assertTrue(waitFor { "¥198,000" !in texts(screen) && "¥248,000" in texts(screen) })
    }

    @Test
    fun aFullListTakesNoMore() {
        // Items 70001 through 70010 are fetched and converted so the list is at its limit of ten
        // before the app starts.
        val full = (70001..70010).map { AlmevanApi.client.getItemDetail("$it").blockingGet().toCompareItem()!! }
        thread { full.forEach(dao::insert) }.join()
        launch()
        val detail = openItem("70011")
        // Waits until the view model has read all ten stored rows, so the tap meets a full list.
        assertTrue(waitFor { detail.compareViewModel.size() == 10 })
        val button = detail.tapCompare()
        assertTrue(waitFor(3000) { "比較リストに追加できるのは10件までです" in texts() })
        assertFalse(button.isChecked)
        // After the limit message, neither the count nor the membership of 70011 may change.
        settle()
        assertEquals(10, detail.compareViewModel.size())
        assertFalse(detail.compareViewModel.has("70011"))

        // An item already in the full list can still be taken out from its detail.
        val listed = openItem("70005")
        // On an item already listed, the same button removes it, taking the count from 10 to 9.
        listed.tapCompare()
        assertTrue(waitFor { listed.compareViewModel.size() == 9 })
        assertFalse(listed.compareViewModel.has("70005"))
    }
}
