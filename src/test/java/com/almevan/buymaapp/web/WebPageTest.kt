package com.almevan.buymaapp.web

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.base.util.PdfViewerFragment
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.webview.BmJsInterface
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.f_scratch.bdash.mobile.analytics.web_reception.BDashWebReception
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebPageTest : WebAppTest() {

    private fun myPage() {
        launch()
        tab(R.id.bottom_navi_item5, MyPageFragment::class.java)
    }

    private fun openPrivacyPage() {
        myPage()
        tap(find(activity.getString(R.string.menu_privacy_policy)))
        check(waitFor { topFragment() is BmWebViewFragment })
    }

    @Test
    fun menuOpensWebPageWhoseLinksAndScriptGoThroughTheApp() {
        openPrivacyPage()
        val view = webView()
        assertEquals(Const.URL.PRIVACY, loaded(view))
        assertEquals(activity.getString(R.string.menu_privacy_policy), activity.findViewById<TextView>(R.id.action_bar_title).text.toString())

        // Pages elsewhere load in the view itself; other schemes go to the apps that take them.
        assertFalse(navigate(view, "https://shop.example/guide/"))
        assertTrue(navigate(view, "tel:0120000000"))
        val dial = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("tel:0120000000"), dial.action to dial.data)
        // An intent: link reaches only apps that take browsable links, never one the page names.
        assertTrue(navigate(view, "intent://scan/#Intent;scheme=zxing;component=com.other.app/.Hidden;end"))
        val handed = shadowOf(activity.application).nextStartedActivity
        assertNull(handed.component)
        assertTrue(handed.hasCategory(Intent.CATEGORY_BROWSABLE))

        // The page's script goes back through the app: with no page to go back to, the screen closes.
        (shadowOf(view).getJavascriptInterface("androidApp") as BmJsInterface).back()
        assertTrue(waitFor { topFragment() is MyPageFragment })

        // An item page of the site opens the app's own item screen, the site's top page goes home.
        tap(find(activity.getString(R.string.menu_privacy_policy)))
        val second = webView()
        // An identity-check return goes on to the site's page; one naming another host is not loaded.
        navigate(second, "almevan-trustdock://shop.example/verified/")
        assertEquals(Const.URL.PRIVACY, loaded(second))
        navigate(second, "almevan-trustdock://almevan.com/mypage/")
        assertEquals("https://almevan.com/mypage/", loaded(second))
        assertTrue(navigate(second, "https://almevan.com/item/70002/"))
        assertTrue(itemShown("70002"))
        assertTrue(navigate(second, "https://almevan.com/"))
        assertTrue(waitFor { topFragment() is TopPagerFragment })
    }

    @Test
    fun fileChooserShowsItsGuideOnceAndHandsThePickedPhotoToThePage() {
        openPrivacyPage()
        val view = webView()
        val picked = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val chrome = shadowOf(view).webChromeClient
        assertTrue(chrome.onShowFileChooser(view, ValueCallback { picked += it }, params))
        settle()
        val guide = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.select_multiple_photos), guide.findViewById<TextView>(android.R.id.message)?.text.toString())
        click(guide.getButton(AlertDialog.BUTTON_POSITIVE))
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        val photo = Uri.parse("content://media/external/images/media/12")
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(photo))
        settle()
        assertEquals(listOf(photo), picked.single()?.toList())

        // The guide shows once; the next chooser opens directly, and backing out hands the page nothing.
        assertTrue(chrome.onShowFileChooser(view, ValueCallback { picked += it }, params))
        settle()
        assertTrue(ShadowDialog.getLatestDialog() === guide)
        val again = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null)
        settle()
        assertNull(picked.last())
    }

    @Test
    fun pdfMenuDownloadsTheFileAndShowsIt() {
        myPage()
        tap(find(activity.getString(R.string.menu_about_customer_info_sending)))
        assertTrue(waitFor { topFragment() is PdfViewerFragment })
        val file = File(activity.externalCacheDir, "about_customer_info_sending.pdf")
        assertEquals(URL(Const.URL.ABOUT_CUSTOMER_INFO_SENDING).readText(), file.readText())
    }

    @Test
    fun receptionPopupIsAskedForOnMyPageAndItsLinksOpenInTheApp() {
        myPage()
        // The page asks b→dash for a message; the stand-in has none to show (status 4, excluded).
        val popup = activity.reception!!
        assertEquals(4, popup.getProgressStatus())
        val listener = popup.javaClass.getDeclaredField("listener").run {
            isAccessible = true
            get(popup) as BDashWebReception.EventListener
        }
        // A link inside the app opens only what the app opens itself; a web-view link opens any
        // page, one outside the app in the browser.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        listener.onEvent(0, mapOf("url" to "https://shop.example/sale/"))
        settle()
        assertTrue(topFragment() is MyPageFragment)
        assertNull(shadowOf(activity.application).nextStartedActivity)
        listener.onEvent(0, mapOf("url" to Const.URL.PRIVACY))
        assertTrue(waitFor { topFragment() is BmWebViewFragment })
        assertEquals(Const.URL.PRIVACY, loaded())
        listener.onEvent(1, mapOf("url" to "https://shop.example/sale/"))
        settle()
        val browser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://shop.example/sale/"), browser.action to browser.data)
    }
}
