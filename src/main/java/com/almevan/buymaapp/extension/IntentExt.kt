/*
 * Routes an incoming intent or link to a screen in the running MainActivity. An intent with a data
 * URI is dispatched by scheme and host to fragments, web views or payment-callback redirects. An
 * intent with only extras is treated as a notification payload chosen by a notification-type
 * string. Each execute returns true when the link was handled, or when handling was started
 * asynchronously, and false otherwise. Payment callbacks act only on the current top visible
 * fragment and only when its stored token matches, while coupon links fetch data on an IO
 * coroutine and then switch to the main dispatcher in goToCoupons, which uses delays so earlier UI
 * steps can settle before callbacks run.
 */
package com.almevan.buymaapp.extension

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.recommend.RecommendRepo
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.home.all.GridItemListFragment
import com.almevan.buymaapp.ui.home.article.TopTabTrendArticleFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFragment
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.CallableJs
import com.almevan.buymaapp.ui.webview.CartFragment
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.regex.Pattern

private const val TAG = "Intent"

/**
 * The data URI takes precedence: an intent carrying both a URI and extras is routed by the URI
 * alone, and an intent with neither returns false.
 */
fun Intent.execute(main: MainActivity?): Boolean {
    return if (data != null) {
        data?.execute(main) ?: false
    } else if (extras != null) {
        extras?.execute(main) ?: false
    } else {
        false
    }
}

@Suppress("DEPRECATION")
fun Uri.execute(main: MainActivity?): Boolean {
    log(TAG, "Uri.execute() => $this")
    // The result tells the caller whether the link was consumed; unknown schemes and unknown
    // almevan hosts return false.
    return when (scheme) {
        "almevan" -> {
            when (host) {
                "item" -> {
                    try {
                        val pattern = "^almevan://item/(.+)"
                        val m = Pattern.compile(pattern).matcher(toString())
                        if (m.find()) {
                            m.group(1)?.let { itemId ->
                                main?.addFragment(
                                    ItemDetailFragment.createInstance(
                                        itemId,
                                        -1,
                                        from = Referrer.DEEPLINK.id
                                    ),
                                    ItemDetailFragment.TAG,
                                    tranAnim = TransitionAnim.FROM_BOTTOM_SLOWLY
                                )
                                true
                            } ?: false
                        } else false
                    } catch (ex: IllegalArgumentException) {
                        nonFatalExc(ex)
                        false
                    }
                }
                "search" -> {
                    try {
                        val pattern = "^almevan://search(/r/.+)"
                        val m = Pattern.compile(pattern).matcher(toString())
                        if (m.find()) {
                            val urlSeg = m.group(1)
                            main?.addFragment(
                                SearchItemListFragment.createInstance(urlSeg, "WebLink", -1),
                                SearchItemListFragment.TAG
                            )
                            true
                        } else false
                    } catch (ex: IllegalArgumentException) {
                        nonFatalExc(ex)
                        false
                    }
                }
                "coupon" -> {
                    // The coupon request runs on ioScope and this branch returns true at once,
                    // before the request finishes; exceptions are only reported through
                    // nonFatalExc.
                    AppsUtils.ioScope.launch {
                        try {
                            // With no query at all, the coupon screen is opened without a
                            // callback.
                            query?.let {
                                // The raw query is appended unchanged to the fixed endpoint after
                                // device=android, so every link parameter is forwarded to the
                                // server.
                                with(AlmevanApi.client.getMyCouponsByQuery("/rorapi/v3/app/my_coupon_list.json?device=android&$it")) {
                                    if (isSuccessful) {
                                        // indexOfFirst gives -1 when no coupon_code equals
                                        // start_coupon_code, and takeIf turns that into null,
                                        // which showLinkedCoupons treats as 0; e.g. codes [A, B,
                                        // C] with start_coupon_code=B start at index 1.
                                        main?.goToCoupons(
                                            body()?.coupons,
                                            callback = showLinkedCoupons(
                                                body()?.coupons?.indexOfFirst { coupon ->
                                                    coupon.coupon_code == getQueryParameter("start_coupon_code")
                                                }?.takeIf { idx -> idx >= 0 }
                                            )
                                        )
                                    } else {
                                        // On an unsuccessful response the callback gets no coupon
                                        // list, so showLinkedCoupons shows the failure snackbar.
                                        main?.goToCoupons(
                                            callback = showLinkedCoupons()
                                        )
                                    }
                                }
                            } ?: main?.goToCoupons()
                        } catch (ex: Exception) {
                            nonFatalExc(ex)
                        }
                    }
                    true
                }
                "videos_articles" -> {
                    main?.run {
                        // The bottom navigation selection is set to the first item before popping
                        // back to the pager, so the highlighted menu matches the screen shown.
                        NaviView.setSelectedMenuId(R.id.bottom_navi_item1)
                        popToRootFragment(TopPagerFragment.TAG) {
                            (it as? TopPagerFragment)?.run {
                                selectTab(0)
                                // Staggered delays let the tab switch settle: the article fragment
                                // is looked up 500 ms after selectTab(0), the gender filter is
                                // applied 10 ms later, and the video opens 250 ms later; only the
                                // presence of "women" or "men" matters, and "women" wins if both
                                // are present.
                                AppsUtils.mainHandler.postDelayed({
                                    (currentTabFragment as? TopTabTrendArticleFragment)?.run {
                                        if (getQueryParameter("women") != null) {
                                            AppsUtils.mainHandler.postDelayed({
                                                selectWomen().invoke()
                                            }, 10L)
                                        } else if (getQueryParameter("men") != null) {
                                            AppsUtils.mainHandler.postDelayed({
                                                selectMen().invoke()
                                            }, 10L)
                                        }
                                        getQueryParameter("v")?.let { videoId ->
                                            AppsUtils.mainHandler.postDelayed({
                                                openYoutubeVideoById(videoId, "URLスキーム")
                                            }, 250L)
                                        }
                                    }
                                }, 500L)
                            }
                        }
                        true
                    } ?: false
                }
                "web_modal" -> {
                    // Without a web_url parameter the link is not handled.
                    getQueryParameter("web_url")?.let {
                        main?.openWebLinker(
                            it,
                            null,
                            false,
                            TransitionAnim.FROM_BOTTOM_WEB
                        )
                        true
                    } ?: false
                }
                "web_modal_close" -> {
                    // NOP
                    true
                }
                "buyorders" -> {
                    // The fragment is added on mainScope, so true is returned before the order
                    // list is actually shown.
                    AppsUtils.mainScope.launch {
                        main?.addFragment(
                            OrderListFragment.createInstance(),
                            OrderListFragment.TAG
                        )
                    }
                    true
                }
                "mypage" -> {
                    AppsUtils.mainScope.launch {
                        // Returns to the root of the fifth bottom navigation item instead of
                        // pushing a new fragment.
                        main?.backToRootFragment(R.id.bottom_navi_item5)
                    }
                    true
                }
                "cart" -> {
                    // The cart is opened as a tabbed fragment identified by its fixed tag.
                    main?.addTabbedFragment(fixedTag = CartFragment.TAG, tranAnim = TransitionAnim.FROM_END)
                    true
                }
                "recommended" -> {
                    main?.run {
                        AppsUtils.ioScope.launch {
                            // The recommendations are read from the Room database on ioScope; when
                            // the list is null or empty nothing is added, but the branch has
                            // already returned true.
                            RecommendRepo.getInstance(getAlmevanRoomDatabase(main))?.getRecommend()?.takeIf { it.isNotEmpty() }?.run {
                                val itemList = ArrayList<Recommends.NormalRecommend.RecommendItem>()
                                forEach { item -> itemList.add(item) }
                                // The first item's cref is passed together with the whole list.
                                main.addFragment(
                                    GridItemListFragment.createInstance(
                                        itemList,
                                        getString(R.string.title_recommend),
                                        GridListAdapter.TYPE.RECOMMEND_LIST,
                                        this[0].cref
                                    ),
                                    GridItemListFragment.TAG,
                                    tranAnim = TransitionAnim.FROM_BOTTOM
                                )
                            }
                        }
                        true
                    } ?: false
                }
                "recentitems" -> {
                    main?.run {
                        // The cap is the sum of two integer resources, e.g. values 10 and 20 would
                        // show at most 30 recent items.
                        val limit =
                            resources.getInteger(R.integer.limit_search_history_list) + resources.getInteger(
                                R.integer.limit_saved_search_list
                            )
                        val itemList = recentViewModel.loadList().take(limit)
                        // An empty history returns false so the caller can fall back.
                        if (itemList.isNotEmpty()) {
                            addFragment(
                                GridItemListFragment.createInstance(
                                    itemList,
                                    getString(R.string.recent_items),
                                    GridListAdapter.TYPE.RECENT_LIST
                                ),
                                GridItemListFragment.TAG,
                                tranAnim = TransitionAnim.FROM_BOTTOM
                            )
                            true
                        } else false
                    } ?: false
                }
                else -> false
            }
        }
        "https" -> {
            // Only amazon_pay paths on the server domain or the CDN assets domain are treated as
            // payment callbacks; every other https link continues to the branches below.
            if (scheme == "https" && setOf(PrefsUtils.serverDomain, getCdnAssetsDomain()).contains(host) &&
                path?.startsWith("/payment/amazon_pay") == true
            ) {
                log(
                    TAG,
                    "[Amazon AppLinks]\n scheme => $scheme\n host => $host\n path => $path\n query => $query"
                )
                // The query is split by hand on the encoded form, so values stay percent-encoded;
                // pairs without exactly one "=" are dropped, e.g. "token=abc&flag&x=a=b" keeps
                // only token, and a repeated key keeps its last value.
                val queryMap = hashMapOf<String, String?>()
                encodedQuery?.run {
                    split("&").forEach { pair ->
                        pair.split("=").run {
                            if (size == 2) {
                                queryMap[get(0)] = get(1)
                            }
                        }
                    }
                }
                // Each host uses its own pair of checkout and sign-in callback paths, and the
                // incoming path must equal one of them exactly.
                val (checkoutPath, signInPath) = when (host) {
                    getCdnAssetsDomain() -> Pair(
                        "/payment/amazon_pay/interval.html",
                        "/payment/amazon_pay/sign_in/interval.html"
                    )
                    PrefsUtils.serverDomain -> Pair(
                        "/payment/amazon_pay/app/callback_checkout/",
                        "/payment/amazon_pay/app/sign_in/callback_sign_in/"
                    )
                    else -> Pair("", "")
                }
                // A callback is acted on only when the matching fragment is on top; otherwise the
                // result is false.
                val fragment = main?.topVisibleFragment()
                when {
                    path == checkoutPath -> {
                        (fragment as? CartFragment)?.run {
                            // The token must match the one the cart stored; it is cleared after
                            // use so the same callback cannot trigger a second redirect.
                            if (amazonToken == queryMap["token"]) {
                                val redirectPath = if (queryMap["is_guest"] == "true") {
                                    "/payment/amazon_pay/guest/callback_checkout/"
                                } else {
                                    "/payment/amazon_pay/callback_checkout/"
                                }
                                // The redirect keeps the incoming scheme and query but replaces
                                // the host with the server domain and the path with the guest or
                                // regular checkout callback path.
                                val redirectUrl = buildUpon()
                                    .authority(PrefsUtils.serverDomain)
                                    .path(redirectPath)
                                    .build()
                                    .toString()
                                log(TAG, "[AMAZON_PAY] redirectUrl => $redirectUrl")
                                redirect(redirectUrl)
                                amazonToken = null
                                true
                            } else false
                        } ?: false
                    }
                    // Sign-in callbacks are accepted from any top fragment implementing
                    // CallableJs, not only the cart.
                    path == signInPath -> {
                        (fragment as? CallableJs)?.run {
                            if (amazonToken == queryMap["token"]) {
                                val redirectUrl = buildUpon()
                                    .authority(PrefsUtils.serverDomain)
                                    .path("/payment/amazon_pay/app/sign_in/callback_sign_in/")
                                    .build()
                                    .toString()
                                log(TAG, "[SIGN_IN] redirectUrl => $redirectUrl")
                                // After the redirect, the post-login hook runs
                                // doOnPostWebviewLogined only if mode contains "login" and the
                                // cookies show a logged-in state; from_login_required "1" is
                                // passed as true.
                                redirectAmazonSignIn(redirectUrl) {
                                    val mode = queryMap["mode"]
                                    main.onPostLogin {
                                        if (mode?.contains("login") == true && CookieUtils.isLogined()) {
                                            main.doOnPostWebviewLogined(
                                                queryMap["from_login_required"] == "1"
                                            )
                                        }
                                    }
                                }
                                amazonToken = null
                                true
                            } else false
                        } ?: false
                    }
                    else -> false
                }
            } else if (scheme == "https" && host == PrefsUtils.serverDomain && path == "/oauth/line/callback") {
                (main?.topVisibleFragment() as? BmWebViewFragment)?.run {
                    redirect(this@execute.toString())
                    true
                } ?: false
            } else {
                // Any other https link opens in the in-app web linker and returns true even when
                // main is null.
                main?.openWebLinker(toString(), null, false, TransitionAnim.FADE_IN)
                true
            }
        }
        "http" -> {
            // Plain http links are handled the same way as general https links.
            main?.openWebLinker(toString(), null, false, TransitionAnim.FADE_IN)
            true
        }
        "almevan-paypay" -> {
            if (host == PrefsUtils.serverDomain) {
                when (path) {
                    "/payment/purchase/pay_paypay/ret/" -> {
                        val fragment = main?.topVisibleFragment()
                        when (fragment) {
                            is CartFragment -> {
                                val redirectUrl =
                                    buildUpon().scheme("https").build().toString()
                                fragment.redirect(redirectUrl)
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            } else false
        }
        "almevan-wallet" -> {
            // Same rewrite as the almevan-paypay scheme, but for the wallet charge path; any other
            // host or path returns false.
            if (host == PrefsUtils.serverDomain) {
                when (path) {
                    "/payment/gmo/wallet/charge/received" -> {
                        val fragment = main?.topVisibleFragment()
                        when (fragment) {
                            is CartFragment -> {
                                val redirectUrl =
                                    buildUpon().scheme("https").build().toString()
                                fragment.redirect(redirectUrl)
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            } else false
        }
        "almevan-amazonpay" -> {
            // Only the two complete paths on the server domain are redirected, and only into a
            // CartFragment on top.
            if (host == PrefsUtils.serverDomain && path in setOf(
                    "/payment/amazon_pay/complete/",
                    "/payment/amazon_pay/guest/complete/"
                )
            ) {
                (main?.topVisibleFragment() as? CartFragment)?.run {
                    val redirectUrl = buildUpon().scheme("https").build().toString()
                    redirect(redirectUrl)
                    true
                } ?: false
            } else false
        }
        "almevan-trustdock" -> {
            // Either the server domain or the TRUSTDOCK domain is accepted with any path, and the
            // redirect goes to any top BmWebViewFragment.
            if (host == PrefsUtils.serverDomain || host == Const.SYS.TRUSTDOCK.DOMAIN) {
                (main?.topVisibleFragment() as? BmWebViewFragment)?.run {
                    val redirectUrl = buildUpon().scheme("https").build().toString()
                    redirect(redirectUrl)
                    true
                } ?: false
            } else false
        }
        else -> false
    }
}

/**
 * On OS 13 and above the class-taking getter is used; below it, the untyped getter plus a safe
 * cast returns null for a value of the wrong type.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    if (AppsUtils.isAboveOS13()) getSerializableExtra(key, T::class.java)
    else getSerializableExtra(key) as? T

/**
 * Same OS split as serializable, for a single Parcelable extra.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (AppsUtils.isAboveOS13()) getParcelableExtra(key, T::class.java)
    else getParcelableExtra(key) as? T

/**
 * On the older path the list is returned without checking its element type.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): java.util.ArrayList<T>? =
    if (AppsUtils.isAboveOS13()) getParcelableArrayListExtra(key, T::class.java)
    else getParcelableArrayListExtra(key)

/**
 * Bundle counterpart of the Intent serializable reader, with the same null-on-wrong-type cast.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    if (AppsUtils.isAboveOS13()) getSerializable(key, T::class.java)
    else getSerializable(key) as? T

/**
 * Bundle counterpart of the Intent parcelable reader.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (AppsUtils.isAboveOS13()) getParcelable(key, T::class.java)
    else getParcelable(key) as? T

/**
 * Bundle counterpart of the Intent list reader; element types are likewise not checked before OS
 * 13.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): java.util.ArrayList<T>? =
    if (AppsUtils.isAboveOS13()) getParcelableArrayList(key, T::class.java)
    else getParcelableArrayList(key)

/**
 * A null activity returns false, because every key used below is read from the activity's string
 * resources.
 */
fun Bundle.execute(main: MainActivity?): Boolean {
    return if (main != null) {
        // The notification type value is looked up under a key that itself comes from a string
        // resource.
        when (getString(main.getString(R.string.notification_type))) {
            main.getString(R.string.almevan_information_type) -> {
                processURL(main)
                sendEventOfFA("push_click_almevan_information")
                true
            }
            main.getString(R.string.message_arrived_type) -> {
                processURL(main)
                sendEventOfFA("push_click_message_arrived")
                true
            }
            // Starts the coupon refresh and the tracking request, then opens coupons on ioScope;
            // true is returned without waiting for either.
            main.getString(R.string.product_expire_type) -> {
                processCouponURL(main)
                AppsUtils.ioScope.launch {
                    main.goToCoupons()
                }
                sendEventOfFA("push_click_expire")
                true
            }
            // processCouponURL runs first, but the branch returns false when the item id extra is
            // missing.
            main.getString(R.string.price_down_type) -> {
                processCouponURL(main)
                getString(main.getString(R.string.price_down_notification_item_id))?.let { itemId ->
                    main.addFragment(
                        ItemDetailFragment.createInstance(
                            itemId,
                            -1,
                            from = Referrer.PUSH.id
                        ),
                        ItemDetailFragment.TAG,
                        tranAnim = TransitionAnim.FROM_BOTTOM_SLOWLY
                    )
                    sendEventOfFA("push_click_price_down")
                    true
                } ?: false
            }
            main.getString(R.string.shipping_advice_type) -> {
                processURL(main)
                sendEventOfFA("push_click_shipping_advice")
                true
            }
            main.getString(R.string.point_expiration_type) -> {
                processURL(main)
                sendEventOfFA("push_click_point_expiration")
                true
            }
            main.getString(R.string.response_sell_type) -> {
                processURL(main)
                sendEventOfFA("push_click_response_sell")
                true
            }
            else -> {
                // Topic data from filterTopic takes priority over the plain "url" extra; if topics
                // exist but hold no URL entry, the result is false and defaultUrl is not tried.
                val defaultUrl = getString("url")
                val topicMap = FirestoreRepository.filterTopic(this)
                if (topicMap.isNotEmpty()) {
                    val deepLinkTitle = topicMap[main.getString(R.string.topic_item_title)]
                    topicMap[main.getString(R.string.topic_item_url)]?.let { link ->
                        main.openWebLinker(
                            link,
                            deepLinkTitle,
                            false,
                            TransitionAnim.FADE_IN
                        )
                        true
                    } ?: false
                } else {
                    defaultUrl?.let { url ->
                        main.openWebLinker(url, null, false, TransitionAnim.FADE_IN)
                        true
                    } ?: false
                }
            }
        }
    } else false
}

/**
 * Opens the notification URL in the web linker when present and does nothing otherwise.
 */
private fun Bundle.processURL(main: MainActivity?) {
    val url = getString(main?.getString(R.string.notification_url))
    url?.run {
        main?.openWebLinker(this, null, false, TransitionAnim.FADE_IN)
    }
}

/**
 * Refreshes the coupon view model and fires a GET to the URL in the extra; the response is ignored
 * and errors are only logged.
 */
private fun Bundle.processCouponURL(main: MainActivity?) {
    main?.run {
        baseFragment?.couponViewModel?.fetchCoupons()
        getString(getString(R.string.notification_coupon_af_url))?.let { url ->
            AlmevanApi.client.requestSimpleGet(url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({}, { log(TAG, "requestSimpleGet() => ${it.message}") })
        }
    }
}

/**
 * A suspend function that switches to Main.immediate, so it can be called from the IO coroutines
 * above and still touch views and fragments.
 */
private suspend fun MainActivity.goToCoupons(
    couponList: List<MyCoupon>? = null,
    callback: ((fragment: BmBaseFragment?, coupons: List<MyCoupon>?) -> Unit)? = null,
) {
    withContext(Dispatchers.Main.immediate) {
        // Close the visible panel before moving to the coupon screen
        if (panelLayout?.visibility == View.VISIBLE) {
            panelLayout?.performClick()
            // The 250 ms delay suspends rather than blocks, giving the panel time to close before
            // navigation.
            delay(250L)
        }
        // When the coupon screen is already on top, no fragment is added; the callback runs after
        // 250 ms with the current top fragment.
        if (isTopVisibleFragment(CouponFragment::class.java)) {
            callback?.run {
                AppsUtils.mainHandler.postDelayed({
                    this(topVisibleFragment() as? BmBaseFragment, couponList)
                }, 250L)
            }
        } else {
            // Otherwise the app returns to the first navigation root, selects pager tab 1, and
            // adds CouponFragment from inside the myCouponList observer, so the screen waits for
            // the list to deliver a value; the callback follows 666 ms later.
            NaviView.setSelectedMenuId(R.id.bottom_navi_item1)
            this@goToCoupons.popToRootFragment(TopPagerFragment.TAG) { fragment ->
                (fragment as? TopPagerFragment)?.run {
                    selectTab(1)
                    couponViewModel.myCouponList.observeOnce(viewLifecycleOwner) { _ ->
                        this@goToCoupons.addFragment(
                            CouponFragment.createInstance(R.id.bottom_navi_item1),
                            CouponFragment.TAG
                        )
                        callback?.run {
                            AppsUtils.mainHandler.postDelayed({
                                this(this@goToCoupons.topVisibleFragment() as? BmBaseFragment, couponList)
                            }, 666L)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the callback given to goToCoupons: with a non-empty list it invokes the fragment's coupon
 * flow listener at startPosition, with null treated as 0; a null or empty list, or a null fragment
 * or listener, makes the let yield null, so the warning snackbar is shown instead.
 */
private fun showLinkedCoupons(startPosition: Int? = 0): (fragment: BmBaseFragment?, coupons: List<MyCoupon>?) -> Unit {
    return { fragment, coupons ->
        coupons?.takeIf { it.isNotEmpty() }?.let {
            fragment?.getCouponFlowListener(it)?.invoke(startPosition ?: 0)
        } ?: showWarningSnackbar(
            fragment?.activity,
            R.string.failed_display_linked_coupons
        )
    }
}
