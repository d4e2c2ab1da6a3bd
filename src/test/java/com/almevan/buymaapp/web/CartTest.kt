package com.almevan.buymaapp.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.webview.BmJsInterface
import com.almevan.buymaapp.ui.webview.CartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CartTest : WebAppTest() {

    private fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        settle()
    }

    @Test
    fun cartLoadsWithTheSessionAndPaymentAppsReturnIntoIt() {
        logIn("new@example.com", "new-pass3")
        addToCart(70002)
        launch()
        // A payment return while the cart is not shown opens nothing.
        open("almevan-paypay://almevan.com/payment/purchase/pay_paypay/ret/?order=7")
        assertTrue(topFragment() is TopPagerFragment)

        open("almevan://cart")
        assertTrue(waitFor { topFragment() is CartFragment })
        val cart = webView()
        assertEquals(Const.URL.CART, loaded(cart))
        // The page the cart asks for, with the cookies the app handed the web view, is this member's cart.
        assertTrue(page(Const.URL.CART).contains("data-id=\"70002\""))

        // Payment apps come back through their schemes; the cart goes on to the page that completes the payment.
        open("almevan-paypay://almevan.com/payment/purchase/pay_paypay/ret/?order=7")
        assertEquals("https://almevan.com/payment/purchase/pay_paypay/ret/?order=7", loaded(cart))
        open("almevan-wallet://almevan.com/payment/gmo/wallet/charge/received?charge=3")
        assertEquals("https://almevan.com/payment/gmo/wallet/charge/received?charge=3", loaded(cart))
        open("almevan-amazonpay://almevan.com/payment/amazon_pay/guest/complete/")
        assertEquals("https://almevan.com/payment/amazon_pay/guest/complete/", loaded(cart))
        // The same return, handed to the cart page's own client, goes the same way.
        assertTrue(navigate(cart, "almevan-paypay://almevan.com/payment/purchase/pay_paypay/ret/?order=8"))
        assertEquals("https://almevan.com/payment/purchase/pay_paypay/ret/?order=8", loaded(cart))

        // Another path, or another host, is no payment return.
        open("almevan-paypay://almevan.com/payment/purchase/other/")
        open("almevan-wallet://shop.example/payment/gmo/wallet/charge/received")
        assertEquals("https://almevan.com/payment/purchase/pay_paypay/ret/?order=8", loaded(cart))
        assertTrue(topFragment() is CartFragment)
    }

    @Test
    fun amazonPayReturnsToTheCartWithTheTokenItWasOpenedWith() {
        logIn("new@example.com", "new-pass3")
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://cart")))
        val cart = webView()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        // The cart page asks the app to sign in with Amazon Pay; the app opens it in Chrome with a token of its own.
        (shadowOf(cart).getJavascriptInterface("androidApp") as BmJsInterface).login("https://almevan.com/payment/amazon_pay/app/checkout/")
        settle()
        val tab = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.android.chrome", tab.`package`)
        val token = tab.data!!.getQueryParameter("token")!!

        // Amazon Pay comes back through the app link; only the token handed out goes on in the cart.
        open("https://almevan.com/payment/amazon_pay/app/callback_checkout/?token=other")
        assertEquals(Const.URL.CART, loaded(cart))
        open("https://almevan.com/payment/amazon_pay/app/callback_checkout/?token=$token&is_guest=true")
        assertEquals("https://almevan.com/payment/amazon_pay/guest/callback_checkout/?token=$token&is_guest=true", loaded(cart))
        // The token is spent.
        open("https://almevan.com/payment/amazon_pay/app/callback_checkout/?token=$token")
        assertEquals("https://almevan.com/payment/amazon_pay/guest/callback_checkout/?token=$token&is_guest=true", loaded(cart))
    }
}
