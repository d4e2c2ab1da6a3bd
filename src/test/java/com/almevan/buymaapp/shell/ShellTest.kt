/*
 * Checks the app shell: each bottom-navigation item brings its own screen to the top, and the Room
 * wished-items DAO keeps one row per id. The tab test walks the items in turn and ends on the
 * first, so the home screen is checked at launch and again after returning to it. The DAO test
 * needs no launched activity and runs its calls inside runBlocking on the IO dispatcher, off the
 * main thread where Room refuses queries by default.
 */
package com.almevan.buymaapp.shell

import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.local.model.WishedItem
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.wish.WishPagerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Job 1: the app shell, its five tabs and the local database. */
class ShellTest : AppTest() {

    @Test
    fun tabsSwitchBetweenTheFiveScreens() {
        launch()
        assertTrue(topFragment() is TopPagerFragment)
        val navi = activity.findViewById<BottomNavigationView>(R.id.bottom_navi)
        listOf(
            R.id.bottom_navi_item2 to CatePagerFragment::class.java,
            R.id.bottom_navi_item3 to SearchHomeFragment::class.java,
            R.id.bottom_navi_item4 to WishPagerFragment::class.java,
            R.id.bottom_navi_item5 to MyPageFragment::class.java,
            R.id.bottom_navi_item1 to TopPagerFragment::class.java,
        ).forEach { (item, screen) ->
            navi.selectedItemId = item
            // Settling after each pick lets the fragment switch finish before the top screen is
            // compared.
            settle()
            assertEquals(screen, topFragment()?.javaClass)
        }
    }

    @Test
    fun wishedIdsAreKeptOncePerItem() {
        val dao = RuntimeEnvironment.getApplication().getAlmevanRoomDatabase().wishedItemsDao()
        runBlocking(Dispatchers.IO) {
            dao.insert(WishedItem("101"))
            // The repeated 101 and the null entry in the list add no rows, so the count is 2: 101
            // and 102.
            dao.insert(WishedItem("101"))
            dao.insertAll(listOf(WishedItem("102"), null))
            assertEquals(2, dao.getCount())
            // Deleting a WishedItem with the same id removes the stored row while 102 stays.
            dao.delete(WishedItem("101"))
            assertNull(dao.getItem("101"))
            assertNotNull(dao.getItem("102"))
        }
    }
}
