/*
 * Walks the logged-in member's order list and the screens it opens: item detail, shopper page,
 * conversation, trade completion, review posting and payment suspension. orderList opens the list
 * and waits for rows. serverOrders reads page one of the same orders from the server, and rowOf
 * uses that to turn a trade id into an adapter position, so it assumes the list shows page one in
 * server order. takePhoto plays the camera for the review and suspension forms by writing a JPEG
 * to the path the camera intent names. Most checks read the outcome back from the server through
 * AlmevanApi.client.
 */
package com.almevan.buymaapp.mypage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.mypage.orderlist.complete.CompleteTradeFragment
import com.almevan.buymaapp.ui.mypage.orderlist.review.PostReviewFragment
import com.almevan.buymaapp.ui.mypage.orderlist.suspend.SuspendPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Jobs 33–36: the order list, completing a trade, posting a review, asking to suspend a payment. */
class OrdersTest : MyPageAppTest() {

    /**
     * The check for at least one row means callers can ask rowOf for positions straight away. An
     * empty order list fails here.
     */
    private fun orderList(): RecyclerView {
        tab(R.id.bottom_navi_item5, MyPageFragment::class.java)
        tap(find("注文履歴"))
        check(waitFor { topFragment() is OrderListFragment })
        val list = topFragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_order_list)
        check(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        return list
    }

    /**
     * Only page one is fetched, so rowOf finds only trades on that page.
     */
    private fun serverOrders(): List<OrderItem> =
        AlmevanApi.client.getOrderList("/rorapi/v1/app/order_list?device=android&page=1").blockingGet().contents.orEmpty()

    /** The row of [tradeId], scrolled into view. */
    private fun RecyclerView.rowOf(tradeId: Int): View {
        // A trade not on page one gives -1, and the !! below then throws because no view holder
        // exists at that position.
        val position = serverOrders().indexOfFirst { it.trade_id == tradeId }
        scrollToPosition(position)
        // The pause lets the list lay out and bind the row scrolled to, so its view holder can be
        // found.
        settle(500)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.byId(id: Int): View = findViewById(id)

    /** Takes a photo with the picker's camera tile: the camera writes a small JPEG where it was told to. */
    private fun takePhoto() {
        // The file provider keeps the first test's cache folder for the process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Opens the image picker, whose slider of device images is awaited next. Its first child
        // is the tile that starts the camera.
        click(topFragment()!!.requireView().findViewById(R.id.add_pic))
        val slider = activity.findViewById<RecyclerView>(R.id.rv_device_image_list)
        check(waitFor { slider.isShown && slider.childCount > 0 })
        click(slider.getChildAt(0))
        // Takes the camera intent the picker started, which holds the output Uri the picker will
        // read.
        val camera = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // javax.imageio runs on the test JVM. It encodes an 8 by 8 RGB image as JPEG so the app
        // gets real image bytes.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Writes into the cache folder under the Uri's last segment, which is where the test
        // expects the FileProvider path to land.
        File(activity.cacheDir, output.lastPathSegment!!).writeBytes(jpeg.toByteArray())
        // The empty result Intent carries no data, so the photo exists only as the file written
        // above.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        settle()
        click(activity.findViewById(R.id.complete_photo_select))
    }

    @Test
    fun theOrderListPagesThroughAllOrders() {
        logIn("kenta@example.com", "kenta-pass4")
        launch()
        val list = orderList()
        // Kenta's first page shows 10 orders. Scrolling to the last row, 9, loads the next page
        // and brings the total to 12.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(9)
        assertTrue(waitFor { list.adapter!!.itemCount == 12 })
        list.scrollToPosition(11)
        settle()
        // Scrolling to the new last row, 11, adds nothing, so the count stays at 12.
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun anOrdersItemShopperAndInquiryOpenByATap() {
        logIn()
        launch()
        val list = orderList()
        // The server's copy of the order gives the item id and buyer id the taps should lead to.
        val order = serverOrders().first { it.trade_id == 300002 }
        click(list.rowOf(300002).byId(R.id.layout_item_info))
        assertTrue(waitFor { topFragment() is ItemDetailFragment })
        assertEquals(order.item_id, topFragment()!!.requireArguments().getString(ItemDetailFragment.BUNDLE_ITEM_ID))
        backFromItemDetail()
        check(waitFor { topFragment() is OrderListFragment })
        // rowOf is called again instead of reusing the earlier row, because the list's views can
        // be rebound after coming back from item detail.
        click(list.rowOf(300002).byId(R.id.layout_ps_info))
        // The shopper URL is the BUYER prefix, then the buyer id, then ".html".
        assertTrue(waitFor { openedUrl() == "${Const.URL.BUYER}${order.buyer_id}.html" })
        back()
        // The order's conversation with its shopper.
        click(list.rowOf(300002).byId(R.id.layout_inquiry))
        assertTrue(waitFor { openedUrl() == "${Const.URL.CONVERSATION_THREAD}400003" })
    }

    @Test
    fun aMemberWithoutOrdersSeesNoList() {
        logIn("new@example.com", "new-pass3")
        launch()
        // orderList() is not used here because its check would fail on an empty list.
        tab(R.id.bottom_navi_item5, MyPageFragment::class.java)
        tap(find("注文履歴"))
        assertTrue(waitFor { topFragment() is OrderListFragment })
        val list = topFragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_order_list)
        assertTrue(waitFor { list.visibility == View.GONE })
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun completingATradeRatesTheShopperAndOffersAReview() {
        logIn("taro@example.com", "taro-pass2")
        launch()
        val list = orderList()
        click(list.rowOf(300006).byId(R.id.btn_complete_trade))
        assertTrue(waitFor { topFragment() is CompleteTradeFragment })
        val screen = topFragment()!!.requireView()
        // The stars sit in layout_star inside the total-rating view. Child 1 is the second star.
        val total = screen.byId(R.id.star_evaluation_total).byId(R.id.layout_star) as LinearLayout
        val button = screen.byId(R.id.btn_complete_trade)
        // Two stars or fewer need a comment.
        click(total.getChildAt(1))
        assertFalse(button.isEnabled)
        (screen.byId(R.id.evaluation_comment) as EditText).setText("梱包が少し傷んでいました")
        assertTrue(button.isEnabled)
        click(button)

        assertTrue(waitFor { activity.panelLayout.isShown })
        val confirm = activity.panelLayout.byId(R.id.btn_confirm_complete_trade)
        // The confirm button stays disabled until the confirmation checkbox is ticked.
        assertFalse(confirm.isEnabled)
        click(activity.panelLayout.byId(R.id.cb_confirm_complete_trade))
        click(confirm)
        // single() also asserts that this member has exactly one order on page one.
        assertTrue(waitFor { serverOrders().single().trade_status == "3" })
        assertTrue(waitFor { topFragment() is OrderListFragment })
        // The review promotion follows, with a way to the review.
        assertTrue(waitFor { activity.panelLayout.isShown && viewWithText("商品レビューを投稿する", activity.panelLayout) != null })
        tap(find("商品レビューを投稿する") { activity.panelLayout })
        assertTrue(waitFor { topFragment() is PostReviewFragment })
    }

    @Test
    fun aTradeCompletedMeanwhileIsRefused() {
        logIn()
        launch()
        val list = orderList()
        // The shop is the service's own, so the trade is completed with five stars at once.
        click(list.rowOf(300002).byId(R.id.btn_complete_trade))
        assertTrue(waitFor { activity.panelLayout.isShown })
        // Meanwhile the trade is completed elsewhere.
        val ticket = AlmevanApi.client.getOneTimeTicket().blockingGet().body()!!.onetimeticket
        val elsewhere = OrderComplete("300002").apply { sogo_rating = 4; onetimeticket = ticket; comment = "" }
        assertEquals("0", AlmevanApi.client.completeTrade(elsewhere).blockingGet().status)

        click(activity.panelLayout.byId(R.id.cb_confirm_complete_trade))
        click(activity.panelLayout.byId(R.id.btn_confirm_complete_trade), 0)
        // The app's attempt fails with the send error, and the screen stays on the order list.
        assertTrue(waitFor { viewWithText("送信に失敗しました") != null })
        assertTrue(topFragment() is OrderListFragment)
    }

    @Test
    fun aReviewWithAPhotoIsPostedAndComesBackForEditing() {
        logIn()
        launch()
        val list = orderList()
        click(list.rowOf(300001).byId(R.id.btn_review))
        assertTrue(waitFor { topFragment() is PostReviewFragment })
        val screen = topFragment()!!.requireView()
        val post = find("レビューを投稿する")
        // Lets the screen finish loading before the first post attempt.
        settle()

        // Without the size rating nothing is sent.
        click(post)
        // The size-rating message must appear, and the restored review's empty insdate shows
        // nothing was stored.
        find("サイズ感を選択してください")
        assertEquals("", AlmevanApi.client.restoreReview(300001).blockingGet().insdate)

        val stars = screen.byId(R.id.layout_star) as LinearLayout
        // Child 3 is the fourth star, which is saved as rating "4" and restored as four selected
        // stars.
        click(stars.getChildAt(3))
        (screen.byId(R.id.spinner_size_feeling) as Spinner).setSelection(2)
        (screen.byId(R.id.review_comment) as EditText).setText("色がきれいで満足です")
        takePhoto()
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.upload_images).adapter!!.itemCount)
        click(post)
        assertTrue(waitFor { topFragment() is OrderListFragment })
        val saved = AlmevanApi.client.restoreReview(300001).blockingGet()
        // Spinner position 2 is saved as size_feeling "3".
        assertEquals(listOf("4", "3", "色がきれいで満足です"), listOf(saved.rating, saved.size_feeling, saved.review_text))
        // The photo is sent inline as a base64 JPEG data URI.
        assertTrue(saved.imageData1!!.startsWith("data:image/jpeg;base64,"))

        // Opened again, the review is there to edit.
        click(list.rowOf(300001).byId(R.id.btn_review))
        assertTrue(waitFor { topFragment() is PostReviewFragment })
        val again = topFragment()!!.requireView()
        assertTrue(waitFor { (again.byId(R.id.review_comment) as EditText).text.toString() == "色がきれいで満足です" })
        // Restoring marks exactly the first four stars selected, matching the saved rating.
        assertEquals(4, (again.byId(R.id.layout_star) as LinearLayout).children.count { it.isSelected })
        assertEquals(2, (again.byId(R.id.spinner_size_feeling) as Spinner).selectedItemPosition)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.upload_images).adapter!!.itemCount)
    }

    /** Logs in and opens trade 300002's payment suspension request from its order row. */
    private fun openSuspension(): View {
        logIn()
        launch()
        val list = orderList()
        // The suspend button first shows a panel, and the request screen opens only from that
        // panel's button.
        click(list.rowOf(300002).byId(R.id.btn_suspend_payment))
        assertTrue(waitFor { activity.panelLayout.isShown })
        tap(find("決済保留の申請へ進む") { activity.panelLayout })
        assertTrue(waitFor { topFragment() is SuspendPaymentFragment })
        return topFragment()!!.requireView()
    }

    @Test
    fun aPaymentSuspensionIsAskedForWithReasonsAndAPhoto() {
        val screen = openSuspension()

        // Sending with no reason ticked shows the reason prompt and stays on the form.
        click(find("申請する"))
        find("保留する理由を選択してください")
        click(screen.byId(R.id.suspend_reason_1))
        click(screen.byId(R.id.suspend_reason_6))
        (screen.byId(R.id.suspend_comment) as EditText).setText("届いた商品のタグが違います")
        takePhoto()
        click(find("申請する"))
        assertTrue(waitFor { topFragment() is OrderListFragment })
        // The order's first status label on the server shows the pending request.
        assertTrue(waitFor { serverOrders().first { it.trade_id == 300002 }.status_labels!!.first().title == "支払い一時停止を申請中" })
    }

    @Test
    fun aSuspensionTheServerRefusesShowsItsReasons() {
        val screen = openSuspension()
        // Asked for already, from elsewhere.
        assertTrue(AlmevanApi.client.postSuspendPayment(mapOf("trade_id" to 300002, "reasons" to listOf(1), "comment" to "x")).blockingGet().isSuccessful)

        click(screen.byId(R.id.suspend_reason_9))
        (screen.byId(R.id.suspend_comment) as EditText).setText("連絡がありません")
        click(find("申請する"))
        assertTrue(waitFor { viewWithText("この取引は支払い一時停止を申請できません", screen) != null })
        assertTrue(topFragment() is SuspendPaymentFragment)
        // After the refusal the form keeps the member's choice.
        assertTrue((screen.byId(R.id.suspend_reason_9) as CheckBox).isChecked)
    }
}
