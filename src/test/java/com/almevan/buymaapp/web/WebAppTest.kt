package com.almevan.buymaapp.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.HttpRequest
import com.almevan.buymaapp.mypage.MyPageAppTest
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.webview.CallableJs
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** The web screens' tests: what their web views were asked to load, and the pages behind it. */
abstract class WebAppTest : MyPageAppTest() {

    /** The web view of the top screen, once one shows. */
    fun webView(): WebView {
        check(waitFor { (topFragment() as? CallableJs)?.webview != null }) { "top is ${topFragment()}" }
        return (topFragment() as CallableJs).webview!!
    }

    fun loaded(view: WebView = webView()): String? = shadowOf(view).lastLoadedUrl

    /**
     * The page at [url] as the server answers a web view holding the cookies the app gave it (the
     * app's cookie manager: the app keeps the first one it got, while Robolectric makes one a test).
     */
    fun page(url: String): String = URL(url).openConnection().run {
        setRequestProperty("Cookie", AppsUtils.cm?.getCookie(url).orEmpty())
        getInputStream().use { it.reader().readText() }
    }

    /** Puts [itemId] in the logged-in member's cart through the app's API client. */
    fun addToCart(itemId: Int) {
        val body = """{"cart_item":{"product_id":$itemId}}""".toRequestBody("application/json".toMediaType())
        HttpRequest.okHttpClient.newCall(
            Request.Builder().url("https://almevan.com/rorapi/v1/cart/products/$itemId/cart_item?device=android").post(body).build()
        ).execute().use { check(it.isSuccessful) { "cart answered ${it.code}" } }
    }

    /** Waits for the item screen of [itemId] on top. */
    fun itemShown(itemId: String) = waitFor { (topFragment() as? ItemDetailFragment)?.arguments?.getString("product_id") == itemId }

    /** A link the page navigates to, as the web view hands it to its client. */
    fun navigate(view: WebView, url: String): Boolean = shadowOf(view).webViewClient.shouldOverrideUrlLoading(
        view,
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
    ).also { settle() }
}
