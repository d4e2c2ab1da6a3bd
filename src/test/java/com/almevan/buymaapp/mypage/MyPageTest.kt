/*
 * Walks my page as a guest and as members signed in with logIn. Each test reads what my page shows
 * and then follows its links: to sub-screens, web pages, the licence activity, the to-do list and
 * the coupon pages. myPage switches to the fifth tab and returns its fragment. Each test logs in
 * first, if it needs to, and only then launches. The parent's @After destroys the activity and
 * clears the cookies, so every test starts signed out. The last test covers the test settings
 * screen: a fake date that is sent along on web page addresses, a walk-through reset and a restart
 * through ProcessPhoenix.
 */
package com.almevan.buymaapp.mypage

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.mypage.banner.AssortBannerListFragment
import com.almevan.buymaapp.ui.mypage.concierge.ConciergeFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFragment
import com.almevan.buymaapp.ui.mypage.hottopics.HotTopicFragment
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.mypage.test.TestSettingFragment
import com.almevan.buymaapp.ui.mypage.userinfo.UserInfoFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

/** Jobs 30–32, 40 and 43: my page, its sub-screens, my coupons, the test settings and the to-do list. */
class MyPageTest : MyPageAppTest() {

    private fun myPage(): MyPageFragment {
        // tab waits until MyPageFragment is on top, so the cast below cannot fail on a slow
        // switch.
        tab(R.id.bottom_navi_item5, MyPageFragment::class.java)
        return topFragment() as MyPageFragment
    }

    @Test
    fun aMemberSeesStatusStagePointsCouponsAndTopics() {
        logIn()
        launch()
        myPage()
        // The nickname to look for is taken from the server's answer for this member, not written
        // into the test.
        val status = AlmevanApi.client.getUserStatus().execute().body()!!
        find(status.nickname!!)
        find("1,520")
        find("還元率 2.0%")
        // Of the member's coupons the first pattern (special coupons) comes first on my page.
        find("プラダ スペシャルクーポン")
        find("GUCCI 新作入荷")
        find("ログインが必要なメニュー")
        // viewWithText gives null when no shown view has that text: a member is offered no login
        // button.
        assertTrue(viewWithText("ログイン") == null)
    }

    @Test
    fun aGuestIsOfferedLoginAndTheSignUpCoupons() {
        launch()
        myPage()
        find("ゲスト")
        find("3,000")
        // The members-only heading is absent for a guest.
        assertTrue(viewWithText("ログインが必要なメニュー") == null)
        // The login entry must open the login dialog.
        tap(find("ログイン"))
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is LoginDialog } })
    }

    @Test
    fun theToDoListCountsTheStatusAndOpensTheFilteredOrderList() {
        logIn()
        launch()
        myPage()
        val menu = activity.findViewById<View>(R.id.menu_checklist)
        // One order to pay for, one to confirm the receipt of, two unread messages.
        assertTrue(waitFor { menu.isShown && menu.findViewById<TextView>(R.id.checklist_count).text.toString() == "4" })
        tap(menu)
        val list = activity.findViewById<View>(R.id.layout_checklist)
        assertTrue(list.isShown)
        // Each row gives its label and then its count, in the order the list shows them.
        assertEquals(listOf("未読のメッセージがあります", "2", "お支払い待ちの注文があります", "1", "受取評価をお願いします", "1"), texts(list))

        tap(find("受取評価をお願いします") { list })
        // Choosing a row closes the list before the order list opens.
        assertFalse(list.isShown)
        assertTrue(waitFor { topFragment() is OrderListFragment })
        val orders = topFragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_order_list)
        // Filtered to the orders awaiting a receipt rating, of which this member has one.
        assertTrue(waitFor { orders.adapter?.itemCount == 1 })
        find("フォックスヘッド パッチ Tシャツ")
    }

    @Test
    fun theMenuOpensWebPagesLicencesAndTheSubScreens() {
        logIn()
        launch()
        val page = myPage()
        tap(find("利用規約"))
        assertTrue(waitFor { openedUrl() == Const.URL.AGREEMENT })
        back()

        tap(find("ライセンス情報"))
        // The licences open as a separate activity, so the started intent is checked instead of
        // the top fragment.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        click(page.requireView().findViewById(R.id.link_hot_topics_list))
        assertTrue(waitFor { topFragment() is HotTopicFragment })
        find("GUCCI 新作入荷")
        back()

        click(page.requireView().findViewById(R.id.assort_banner_more_link))
        assertTrue(waitFor { topFragment() is AssortBannerListFragment })
        back()

        // The concierge is for members with its event (hanako has event 12).
        tap(find("コンシェルジュ"))
        assertTrue(waitFor { topFragment() is ConciergeFragment })
        tap(find("SHOPコンシェルジュとは"))
        assertTrue(waitFor { openedUrl() == Const.URL.ABOUT_ALMEVAN_CONCIERGE })
        back()
        // Two steps back: from the concierge's web page, then from the concierge screen.
        back()

        tap(find("会員情報"))
        assertTrue(waitFor { topFragment() is UserInfoFragment })
        tap(find("ログアウト"))
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag(LogoutDialog.TAG) != null })
    }

    @Test
    fun shopperCouponsPageToTheLastPage() {
        logIn("kenta@example.com", "kenta-pass4")
        launch()
        myPage()
        // With only shopper coupons, my page shows the first of them (the one ending first, ¥600 off).
        find("パーソナルショッパークーポン")
        find("¥600 OFF")
        tap(find("もっと見る") { topFragment()?.requireView()?.findViewById(R.id.link_coupon_list) })
        assertTrue(waitFor { topFragment() is CouponFragment })
        val rows = topFragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_my_coupon)
        // The number of coupons in the inner list of the outer list's last row, or null while that
        // row is not bound.
        fun shown() = (rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)?.itemView
            ?.findViewById<RecyclerView>(R.id.rv_coupon_list)?.adapter?.itemCount)
        assertTrue(waitFor { shown() != null })
        // Scrolling to the last row and a little past it asks for the next page.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        rows.scrollBy(0, 10)
        // The second page brings the last two; there is no third.
        assertTrue(waitFor { shown() == 12 })
        // A further scroll must load nothing, since there is no third page.
        rows.scrollBy(0, 10)
        settle()
        assertEquals(12, shown())
    }

    @Test
    fun aCouponLinkOpensMyCouponsAtTheLinkedCoupon() {
        logIn()
        // A coupon link given at launch, naming the coupon both to show and to start at.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://coupon?coupon_code=PS9001&start_coupon_code=PS9001")))
        assertTrue(waitFor { topFragment() is CouponFragment })
        // The linked coupon opens in the activity's panel on top of my coupons.
        assertTrue(waitFor { activity.panelLayout.isShown })
        find("パーソナルショッパークーポン") { activity.panelLayout }
    }

    @Test
    fun testSettingsSetTheFakeClockAndRestart() {
        launch()
        myPage()
        // The version row's text starts with the label and goes on with more text, so its full
        // text is looked up before find.
        tap(find("バージョン情報".let { t -> texts().first { it.startsWith(t) } }))
        assertTrue(waitFor { topFragment() is TestSettingFragment })
        // A debug build offers no server choice: the app stays on the server it points at.
        assertTrue(viewWithText("向き先サーバー") == null)
        val restart = find("再起動")
        // Disabled while nothing is changed.
        assertFalse(restart.isEnabled)

        // The row showing today's date as yyyy/MM/dd opens the date picker.
        tap(find(texts().first { it.matches(Regex("\\d{4}/\\d{2}/\\d{2}")) }))
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // Months count from 0, so (2030, 0, 15) is 15 January 2030.
        picker.updateDate(2030, 0, 15)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // Stored as a date-time string whose date part is 2030-01-15.
        assertTrue(PrefsUtils.fakeTime!!.startsWith("2030-01-15T"))
        find("2030/01/15")
        assertTrue(restart.isEnabled)

        // The fake clock goes to the web pages the app opens.
        back()
        tap(find("利用規約"))
        // The fake time is added as a faketime query on the page address.
        assertTrue(waitFor { openedUrl()?.startsWith(Const.URL.AGREEMENT + "?faketime=2030-01-15T") == true })
        back()

        tap(find(texts().first { it.startsWith("バージョン情報") }))
        assertTrue(waitFor { topFragment() is TestSettingFragment })
        tap(find("ウォークスルーを最初から表示"))
        tap(find("再起動"))
        settle(1000)
        // The Notification "Show" flag defaults to true, so reading false means the walk-through
        // reset wrote it before the restart.
        assertFalse(PrefsUtils.getSharedPreferences("Notification").getBoolean("Show", true))
        // The app is started again at its launcher activity.
        val rebirth = shadowOf(activity).nextStartedActivity
        // The restart goes through ProcessPhoenix's activity, which then starts the intents it was
        // given.
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", rebirth.component?.className)
        @Suppress("DEPRECATION")
        val next = rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!
        // Exactly one intent is restarted, and it targets MainActivity.
        assertEquals(MainActivity::class.java.name, next.single().component?.className)

        tap(find("リセット"))
        // Reset removes the fake time altogether.
        assertEquals(null, PrefsUtils.fakeTime)
    }
}
