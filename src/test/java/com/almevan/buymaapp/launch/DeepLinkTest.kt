package com.almevan.buymaapp.launch

import android.content.Intent
import android.net.Uri
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.ui.base.dialog.PromotionPopupDialog
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters

/**
 * Job 42: almevan:// links, app links and attribution links, at launch and while running. The
 * attribution test runs first: the attribution SDK watches the activities of the application it
 * was first started with.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DeepLinkTest : LaunchAppTest() {

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** The item the top screen shows, once it is an item page. */
    private fun shownItem(): String? {
        waitFor { topFragment() is ItemDetailFragment }
        return (topFragment() as? ItemDetailFragment)?.arguments?.getString(ItemDetailFragment.BUNDLE_ITEM_ID)
    }

    @Test
    fun almevanLinksOpenTheirScreensAtLaunchAndWhileRunning() {
        launch(view("almevan://item/70001"))
        assertEquals("70001", shownItem())
        find("GG マーモント ミニ ショルダーバッグ")
        // A link that opened keeps the launch popups away.
        assertNull(dialog<PromotionPopupDialog>())

        controller.newIntent(view("almevan://search/r/-B101/"))
        assertTrue(waitFor { topFragment() is SearchItemListFragment })
        controller.newIntent(view("almevan://mypage"))
        assertTrue(waitFor { topFragment() is MyPageFragment })
    }

    @Test
    fun aLinkOfAnUnknownHostFallsBackToTheLaunchTasks() {
        launchedBefore()
        launch(view("almevan://nosuchhost/70001"))
        find("春の大型キャンペーン") { dialogView<PromotionPopupDialog>() }
        assertTrue(topFragment() is TopPagerFragment)
    }

    @Test
    fun appLinksOpenItemsAndSearchesInTheApp() {
        launch(view("https://almevan.com/item/70002/?af=77"))
        assertEquals("70002", shownItem())
        controller.newIntent(view("https://almevan.com/r/-B101/"))
        assertTrue(waitFor { topFragment() is SearchItemListFragment })
    }

    @Test
    fun aDirectAttributionLinkAndADeferredOneOpenTheirDeepLinkValue() {
        launch(view("https://almevan.onelink.me/Ab12?deep_link_value=" + Uri.encode("https://almevan.com/item/70003/")))
        assertEquals("70003", shownItem())

        // A deferred link kept from the install opens once, at the next launch.
        closeApp()
        PrefsUtils.deferredDeeplink = "https://almevan.com/item/70002/"
        launch()
        assertEquals("70002", shownItem())
        assertNull(PrefsUtils.deferredDeeplink)
        relaunch()
        assertTrue(waitFor { topFragment() is TopPagerFragment })
    }
}
