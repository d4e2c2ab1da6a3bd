/*
 * Sends analytics to Firebase Analytics (GA4) and keeps its user properties current. One
 * FirebaseAnalytics instance is stored in a private lateinit by initFirebaseAnalytics and every
 * function here uses it, so that call must come first. User properties come from saved
 * preferences, login cookies, a server-side install date and the Firebase installation ID. Screen
 * views are worked out from the visible fragment as a referrer ID or a fixed screen name.
 * Ecommerce events are built as ParametersBuilder lambdas: each source model fills an EcEventItem,
 * buildBlock turns that into setParam calls, and sendGA4Event runs the lambda and logs the event.
 */
package com.almevan.buymaapp.extension

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.local.model.EcEventItem
import com.almevan.buymaapp.data.local.model.FAItem
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.GA4UserProperty
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.WishItem
import com.almevan.buymaapp.data.remote.model.itemdetail.BuyerInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.data.repository.category.RemoteCategoriesDS
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.wish.WishPagerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.installations.FirebaseInstallations
import java.nio.charset.Charset
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "GA4"

/**
 * Kotlin throws UninitializedPropertyAccessException if any function below reads this before
 * initFirebaseAnalytics has assigned it.
 */
private lateinit var ga4: FirebaseAnalytics

/**
 * Read from a resource on the first String passed to setParam, so resources must be reachable by
 * then; it is the cutoff length for truncation.
 */
private val maxParameterValueLength by lazy { AppsUtils.getRes().getInteger(R.integer.ga4_max_parameter_value_length) }

fun initFirebaseAnalytics(context: Context) {
    ga4 = FirebaseAnalytics.getInstance(context).apply {
        // When AppsUtils.isSendEvent() is false, Firebase stops collecting; the logging calls
        // below still run and are still written to the debug log.
        setAnalyticsCollectionEnabled(AppsUtils.isSendEvent())
    }
    log4Event(TAG, "● setAnalyticsCollectionEnabled(${AppsUtils.isSendEvent()})")
}

/**
 * A null id clears the user ID that Firebase attaches to later events.
 */
fun setUserId(id: String?) {
    ga4.setUserId(id)
    log4Event(TAG, "  ⬆︎ setUserId() -> $id")
}

/**
 * A null value clears the property in Firebase; an empty string is still a set value.
 */
fun setUserProperty(key: String, value: String?) {
    ga4.setUserProperty(key, value)
    log4Event(TAG, "  ⬆︎ userProperty($key) -> $value")
}

/**
 * JSONObject throws JSONException from here on malformed text, because convertJsonToBundle only
 * catches errors raised while it walks the keys.
 */
fun logEventJson(key: String, jsonString: String) {
    ga4.logEvent(key, jsonString.toBundle())
    log4Event(TAG, "● logEventJson($key) -> $jsonString")
}

/**
 * カスタムプロパティを更新する
 */
fun updateFirebaseCustomDimensions() {
    // ユーザー系プロパティの更新
    val prop = PrefsUtils.ga4UserProperty
    // Member properties are filled only when a stored property exists and the login cookie is
    // present; every other case resets them to null.
    when {
        prop != null -> {
            if (CookieUtils.isLogined())
                updateFirebaseUserProperties(parseJson(prop, GA4UserProperty::class.java))
            else updateFirebaseUserProperties()
        }
        else -> updateFirebaseUserProperties()
    }

    // 【端末系】
    setUserProperty("device_id", IdentityRepo.getUUID())

    // インストール日時
    if (CookieUtils.isLogined()) { // サーバーから取得
        // The server request runs later on the IO scope, so this function returns first and the
        // cookie and installation-ID steps go on without waiting for first_use_date.
        AppsUtils.getIoScope().launch {
            try {
                val response = AlmevanApi.client.getFirstInstallDate()
                if (response.isSuccessful) {
                    val dateTime = response.body()?.firstInstallDate
                    when {
                        // A date from the server is reformatted and cached; a missing date
                        // registers the current time in "yyyy-MM-dd HH:mm" form. An unsuccessful
                        // GET sets nothing, and any thrown exception, including one from
                        // postFirstInstallDate, is reported as non-fatal.
                        dateTime != null -> saveServerInstallDate(dateTime)
                        else -> postFirstInstallDate(mapOf("install_date" to printCurrentDateTime("yyyy-MM-dd HH:mm")))
                    }
                }
            } catch (e: Exception) {
                nonFatalExc(e)
            }
        }
    } else { // アプリ初回起動日時を使う
        // The guest path reuses the locally cached date. On first use it stores the current time
        // so later launches send the same value.
        val dateTime = PrefsUtils.registeredInstallDate
        when {
            dateTime != null -> setUserProperty("first_use_date", dateTime)
            else -> {
                val now = printCurrentDateTime("yyyy/MM/dd HH:mm:ss")
                setUserProperty("first_use_date", now)
                PrefsUtils.registeredInstallDate = now
            }
        }
    }

    // クッキー系
    updateFirebaseCookieProperties()

    // Firebase インストレーションID
    FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            setUserProperty("installation_id", task.result)
        }
    }
}

/**
 * サーバーから取得した日時の書式を変換して保存する
 */
private fun saveServerInstallDate(dateTime: String) {
    // Converts the server's dash format to the slash format with seconds used in the local path,
    // so the cached date always has one format and a later guest session reuses the server date.
    val date = transformDatePattern(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss")
    setUserProperty("first_use_date", date)
    PrefsUtils.registeredInstallDate = date
}

/**
 * Runs inside the caller's coroutine, so network exceptions reach its catch block. On success
 * without a date nothing is set. On failure the device time is sent but not cached, so the next
 * update asks the server again.
 */
private suspend fun postFirstInstallDate(params: Map<String, String>) {
    // 失敗時は現在日時をユーザープロパティに設定する
    AlmevanApi.client.postFirstInstallDate(params).apply {
        if (isSuccessful) {
            val dateTime = body()?.firstInstallDate
            when {
                dateTime != null -> saveServerInstallDate(dateTime)
            }
        } else {
            setUserProperty("first_use_date", printCurrentDateTime("yyyy/MM/dd HH:mm:ss"))
        }
    }
}

/**
 * Null clears the user ID and all six member properties. Otherwise each property takes the
 * matching field, and a null field clears that one property.
 */
fun updateFirebaseUserProperties(prop: GA4UserProperty? = null) {
    when (prop) {
        null -> {
            setUserId(null)
            // 全てリセット
            setUserProperty("member_id", null)
            setUserProperty("user_gender", null)
            setUserProperty("user_age", null)
            setUserProperty("user_type", null)
            setUserProperty("premium_member_stage", null)
            setUserProperty("count_purchase", null)
        }
        else -> {
            setUserId(prop.memberId)
            setUserProperty("member_id", prop.memberId)
            setUserProperty("user_gender", prop.userGender)
            setUserProperty("user_age", prop.userAge)
            setUserProperty("user_type", prop.userType)
            setUserProperty("premium_member_stage", prop.premiumMemberStage)
            setUserProperty("count_purchase", prop.countPurchase)
        }
    }
}

fun updateFirebaseCookieProperties() {
    val domain = Const.URL.DOMAIN_HTTPS.toHttpUrlOrNull()
    // An unparseable domain returns before any cookie property is set. Missing cookies are sent as
    // empty strings through orEmpty, which sets the property rather than clearing it.
    when (domain) {
        null -> return
        else -> {
            // bm_absw
            setUserProperty("bm_absw", domain.getCookie("bm_absw").orEmpty())
            // abtest_android
            setUserProperty("abtest_android", domain.getCookie("abtest_android").orEmpty())
            // abtest_recommend
            setUserProperty("abtest_recommend", domain.getCookie("abtest_recommend").orEmpty())
            // tracking_id{1,2}
            val trackingBase64 = domain.getCookie("_bom4g50s_7")
                ?.let(Uri::decode)
            // The cookie value is URL-decoded and then Base64-decoded as UTF-8. Invalid Base64 is
            // reported with the raw value and becomes an empty string, and a missing cookie also
            // ends as an empty string.
            val trackingBase64Decoded = trackingBase64?.let { base64 ->
                try {
                    Base64.decode(base64, Base64.NO_WRAP).toString(Charset.forName("UTF-8"))
                } catch (e: IllegalArgumentException) {
                    nonFatalExcAndLog(e, base64)
                    ""
                }
            }.orEmpty()
            // デコード値はUUID(36文字)が改行無しで連続したもの
            // 1つしかない場合は tracking_id2 に空文字を送る
            try {
                // The decoded text is cut into 36-character pieces and only the first two become
                // tracking_id1 and tracking_id2. For example, 72 characters give two IDs and a
                // third piece would be ignored. An empty string yields no pieces, so neither
                // property is touched.
                trackingBase64Decoded.chunked(36).forEachIndexed { index, tracking_id ->
                    when {
                        index <= 1 -> setUserProperty("tracking_id${index + 1}", tracking_id)
                    }
                }
                // With exactly one piece, tracking_id2 is set to an empty string so that an
                // earlier second ID does not stay on the user.
                if (trackingBase64Decoded.chunked(36).size == 1) {
                    setUserProperty("tracking_id2", "")
                }
            } catch (e: IllegalArgumentException) {
                nonFatalExc(e)
            }
        }
    }
}

/**
 * A true is_buyer maps to "PS"; false or null maps to the purchaser label. A null stage becomes
 * "なし". countPurchase is null, and so clears the property, when buyorder_status is null.
 */
fun UserStatus.convertToUserProperty(): GA4UserProperty {
    return GA4UserProperty(
        memberId = kaiin_id,
        userGender = gender.toGenderString("男性", "女性"),
        userAge = age,
        userType = if (is_buyer == true) "PS" else "購入者",
        premiumMemberStage = stage_id?.let { it.getPremiumMembersStageNameJP() } ?: "なし",
        countPurchase = buyorder_status?.let { "${it.received_count}" },
    )
}

/**
 * 表示中の画面をGA4に送信
 */
fun FragmentManager.sendScreenView() {
    // Nothing is sent when no fragment is visible or the back stack is empty.
    getTopVisibleFragment()?.let { fragment ->
        if (backStackEntryCount > 0) {
            // Both pager types return here without sending any screen view.
            if (fragment is TopPagerFragment) return
            if (fragment is CatePagerFragment) return
            when (fragment) {
                is WishPagerFragment -> {
                    // The wish pager is measured only for guests, under the WISH_GUEST referrer;
                    // for logged-in users it sends nothing here.
                    if (!CookieUtils.isLogined()) fragment.sendScreenView(Referrer.WISH_GUEST.id)
                    return
                }
                is ItemDetailFragment -> {
                    // 商品詳細はここで計測
                    fragment.sendScreenView() // GAに送信
                    // Item detail sends its screen view and then an item-view event keyed by the
                    // product_id argument; with no product_id, only the screen view is sent.
                    fragment.arguments?.getString("product_id")?.let { syoId ->
                        sendItemViewEventToAP(syoId)
                    }
                    return
                }
                is BmWebViewFragment -> {
                    // A missing url argument falls through to the return below, so nothing is
                    // sent.
                    fragment.arguments?.getString("url")?.let { url ->
                        when {
                            // Patterns are tested in order and the first match sets the screen
                            // name, so a URL matching several patterns gets the earliest one.
                            url.containsWithRegex(Const.URL.INQUIRY_LIST) -> fragment.sendScreenView(fragment.getString(R.string.inquiry))
                            url.containsWithRegex(Const.URL.SOKUWARI) -> fragment.sendScreenView(fragment.getString(R.string.sokuwari))
                            url.containsWithRegex(Const.URL.REQUEST_ITEM) -> fragment.sendScreenView(fragment.getString(R.string.request_item))
                            url.containsWithRegex(Const.URL.REQUEST_LIST) -> fragment.sendScreenView(fragment.getString(R.string.request_list))
                            url.containsWithRegex(Const.URL.REPURCHASE_LIST) -> fragment.sendScreenView(fragment.getString(R.string.repurchase_list))
                            url.containsWithRegex(Const.URL.MY_PAGE_WEB) -> fragment.sendScreenView(fragment.getString(R.string.other_settings))
                            url.containsWithRegex("https://qa.marketplace.example") -> fragment.sendScreenView(fragment.getString(R.string.menu_almevan_guide))
                            url.containsWithRegex(Const.URL.CS_INQUIRY) -> fragment.sendScreenView(fragment.getString(R.string.menu_feedback_review))
                            url.containsWithRegex(Const.URL.AGREEMENT) -> fragment.sendScreenView(fragment.getString(R.string.menu_terms_and_conditions))
                            url.containsWithRegex(Const.URL.NOTATION_LAW) -> fragment.sendScreenView(fragment.getString(R.string.menu_tokushouhou))
                            url.containsWithRegex(Const.URL.PRIVACY) -> fragment.sendScreenView(fragment.getString(R.string.menu_privacy_policy))
                            url.containsWithRegex(Const.URL.ENTRY) -> fragment.sendScreenView(fragment.getString(R.string.title_entry))
                            else -> return // 不明な画面のWebViewは計測しない
                        }
                    }
                    return
                }
            }

            // Every other fragment is measured under the referrer ID looked up from its class.
            fragment.sendScreenView()
        }
    }
}

/**
 * 商品一覧にカテゴリータブの画面名を付与して送信
 */
fun SearchItemListFragment.sendCategoryTabScreen(
    categoryRepo: ICategoriesRepo = CategoriesRepo.getInstance(RemoteCategoriesDS())
) {
    // Only the first cate_ids[] value in the params argument counts: "cate_ids[]=12&cate_ids[]=34"
    // gives "12". A missing argument, no match or an unknown category sends nothing.
    val popStringRegex = Regex("cate_ids\\[]=(\\d+)")
    // returns first match
    val match = arguments?.getString("params")?.let { popStringRegex.find(it) } ?: return
    val (categoryId) = match.destructured
    val category = categoryRepo.getCategoryClassInfo(cateId = categoryId) ?: return
    // The screen name is the CATEGORY referrer id, an underscore and the category value returned
    // by the repository.
    sendScreenView("${Referrer.CATEGORY.id}_$category", javaClass.simpleName)
}

/**
 * GA4に画面名を送信
 */
fun Fragment.sendScreenView(screenName: String? = null) {
    when (screenName) {
        null -> {
            // The ETC referrer is skipped only when no explicit name was given, so an explicit
            // name is always sent.
            val screen = findReferrerId()
            // リファラーがETCの画面は計測しない
            if (Referrer.ETC.id != screen) sendScreenView(screen, javaClass.simpleName)
        }
        else -> sendScreenView(screenName, javaClass.simpleName)
    }
}

/**
 * screen_name and screen_class go through setParam, so overlong names are truncated.
 */
fun sendScreenView(screenName: String, className: String) {
    log4Event(TAG, "●︎ sendScreenView(GA4) -> screen_view")
    val params = ParametersBuilder().apply {
        setParam("screen_name", screenName)
        setParam("screen_class", className)
    }
    // Firebase's own screen_view event name.
    ga4.logEvent("screen_view", params.bundle)
}

/**
 * block: ParametersBuilderのコンテキスト
 */
fun sendGA4Event(eventName: String, block: (ParametersBuilder.() -> Unit)?) {
    // A null block sends nothing, so callers can pass null to suppress the event; an empty block
    // still sends it with no parameters.
    block ?: return
    log4Event(TAG, "▼ sendGA4Event($TAG) -> $eventName")
    val params = ParametersBuilder().apply(block)
    ga4.logEvent(eventName, params.bundle)
}

/**
 * block: ParametersBuilderのコンテキスト
 */
fun sendGA4Event(ecEvent: EcEventType, block: (ParametersBuilder.() -> Unit)?) {
    // Same as above, but the event name is taken from the EcEventType id.
    block ?: return
    log4Event(TAG, "◼ sendGA4Event($TAG) -> ${ecEvent.id} [EC]")
    val params = ParametersBuilder().apply(block)
    ga4.logEvent(ecEvent.id, params.bundle)
}

/**
 * The bundle goes through unchanged, without setParam's null filtering or truncation.
 */
fun sendEventOfFA(eventName: String, params: Bundle? = null) {
    ga4.logEvent(eventName, params)
    when {
        params != null -> log4Event(TAG, "▶ sendEventName(FA) -> $eventName, param -> $params")
        else -> log4Event(TAG, "▶ sendEventName(FA) -> $eventName")
    }
}

fun sendEventOfFA(eventName: String, key: String, value: String?) {
    // A null value sends the event with no parameters at all, not with a null-valued key.
    val params = value?.let {
        Bundle().also { bundle ->
            bundle.putString(key, it)
        }
    }
    sendEventOfFA(eventName, params)
}

/**
 * A null receiver or all-null fields give an empty Bundle; only non-null fields are added.
 */
fun FAItem?.getItemFAParams(): Bundle {
    return Bundle().apply {
        this@getItemFAParams?.let { itemFAParam ->
            itemFAParam.item_name?.let { putString("item_name", it) }
            itemFAParam.item_category?.let { putString("item_category", it) }
            itemFAParam.item_brand?.let { putString("item_brand", it) }
            itemFAParam.item_location_id?.let { putString("item_location_id", it) }
        }
    }
}

// 商品詳細のカートモーダルにてカートを追加する時に送信するイベントを作成、色・サイズも必要なので長い
fun ItemDetails.getEventBlockForAddToCart(): (cartColorId: String?, cartSizeId: String?) -> Unit =
    { colorId, sizeId ->
        val eventType = EcEventType.AddToCart
        val ecEvent =
            EcEventType.findById(eventType.id, Referrer.ITEM_DETAIL.id, "商品詳細_カートモーダル")
                ?.also { event ->
                    (item?.colorsizes?.takeIf { colorId != null && sizeId != null })?.let { variants ->
                        val colors = variants.colors?.find { it.id == colorId }?.color_name.orEmpty()
                        // These lookups run only when findById returns an event and both ids are
                        // non-null. Otherwise no variant is set, and a null event makes
                        // buildEcEventBlock return an empty block, so AddToCart is still sent with
                        // no parameters.
                        val sizes =
                            variants.sizes?.find { it.id == sizeId }?.display_name.orEmpty()
                        // An id with no match gives an empty half: a color found with an unknown
                        // size gives "colorname/".
                        event.itemVariant = "$colors/$sizes"
                    }
                }
        sendGA4Event(eventType, buildEcEventBlock(ecEvent))
    }

/**
 * 商品詳細の商品情報からパラメータを設定するブロックを作成
 *
 * @param appendParams 追加するパラメータ
 */
fun ItemDetails.buildBlockForItem(
    from: String? = Referrer.ITEM_DETAIL.id,
    appendParams: Map<String, Any>? = null
): (ParametersBuilder.() -> Unit) {
    // The lambda reads the item when sendGA4Event applies it, not when it is built.
    return {
        setParam("from", from)
        // appendParams are set before the item fields, so an appended key with the same name as an
        // item field is replaced by the item value.
        appendParams?.toList()?.forEach { (key, value) ->
            setParam(key, value)
        }
        val item = this@buildBlockForItem.item
        val buyer = this@buildBlockForItem.buyer_info
        // Without both item and buyer, only from and the appended params are sent.
        if (item != null && buyer != null) {
            setParam("item_id", item.syo_id)
            setParam("item_name", item.item_name)
            setParam("item_brand_id", item.brand_id)
            setParam("item_brand", item.brand_name_eigo)
            // The third-level category ID is preferred; when it is null the second level is used.
            setParam("item_category_id", item.cate_id3 ?: item.cate_id2)
            setParam("item_category", item.getCategoryString())
            setParam("item_category1", item.cate_name1)
            setParam("item_category2", item.cate_name2)
            setParam("item_category3", item.cate_name3)
            setParam("ps_id", item.buyer_id)
            setParam("ps_name", buyer.nickname)
        }
    }
}


// ----- ecommerce ----- //
//  ・from: 遷移元
//  ・position: 位置 ※設定なければ送信しない
//  ・item_id: 商品ID(syo_id)
//  ・item_name: 商品名
//  ・item_brand_id: ブランドID
//  ・item_brand: ブランド名
//  ・item_category_id: カテゴリーID
//  ・item_category: カテゴリ全階層
//  ・item_category1: カテゴリ1階層目
//  ・item_category2: カテゴリ2階層目
//  ・item_category3: カテゴリ3階層目
//  ・ps_id: PS ID
//  ・ps_name: PSニックネーム
//  ・value: 商品価格

/**
 * 商品詳細画面の ViewItem/AddToWishList/AddToCart のイベントブロックを作成
 *
 * @param appendBlock 足りないパラメータを追加する
 * @return sendGA4Eventに渡すブロック
 */
fun ItemDetails?.buildEcEventBlock(
    eventType: EcEventType?,
    appendBlock: (ParametersBuilder.() -> Unit)? = null
): (ParametersBuilder.() -> Unit) {
    val item = this?.item
    val buyer = this?.buyer_info
    val builder: (ParametersBuilder.() -> Unit) = when {
        // Missing inputs give an empty block, and sendGA4Event still sends that event with no
        // parameters.
        eventType == null || item == null || buyer == null -> return { }
        // Any event type not handled in these branches also ends as an empty block.
        eventType == EcEventType.ViewItem || eventType == EcEventType.AddToWishList -> {
            EcEventItem(eventType.id).apply {
                setCommonValues(eventType, item, buyer)
            }.buildBlock(appendBlock)
        }
        // Only AddToCart passes the variant stored on the event type, so the color/size string is
        // sent only for cart additions.
        eventType == EcEventType.AddToCart -> {
            EcEventItem(eventType.id).apply {
                setCommonValues(eventType, item, buyer, eventType.itemVariant)
            }.buildBlock(appendBlock)
        }
        else -> {
            { }
        }
    }

    return builder
}

// 共通の値を設定
private fun EcEventItem.setCommonValues(
    type: EcEventType,
    item: Item,
    buyer: BuyerInfo,
    itemVariant: String? = null
) {
    // from and position come from the EcEventType instance passed in, which carries the values
    // chosen by findById.
    this.from = type.from
    this.position = type.position
    this.item_id = item.syo_id
    this.item_name = item.item_name
    this.item_brand_id = item.brand_id
    this.item_brand = item.brand_name_eigo
    this.item_category_id = item.cate_id3 ?: item.cate_id2
    this.item_category = item.getCategoryString()
    this.item_category1 = item.cate_name1
    this.item_category2 = item.cate_name2
    this.item_category3 = item.cate_name3
    this.ps_id = item.buyer_id
    this.ps_name = buyer.nickname
    this.value = item.tanka
    this.items = makeEcItems(itemVariant = itemVariant)
}

fun GridItem?.buildEcEventBlock(
    eventType: EcEventType?,
    appendBlock: (ParametersBuilder.() -> Unit)? = null
): (ParametersBuilder.() -> Unit) {
    val builder: (ParametersBuilder.() -> Unit) = when {
        // Grid items support only AddToWishList and SelectItem; other types give an empty block.
        this == null || eventType == null -> return {}
        eventType == EcEventType.AddToWishList || eventType == EcEventType.SelectItem -> {
            EcEventItem(eventType.id).apply {
                setCommonValues(eventType, this@buildEcEventBlock)
            }.buildBlock(appendBlock)
        }
        else -> {
            { }
        }
    }

    return builder
}

/**
 * The grid caller never passes listId, so it stays null there.
 */
private fun EcEventItem.setCommonValues(type: EcEventType, item: GridItem, listId: Int? = null) {
    this.from = type.from
    this.position = type.position
    this.item_id = item.item_id
    this.item_name = item.title
    this.item_brand = item.brandName
    this.value = item.price
    this.items = makeEcItems(listId)
}

fun CompareItem?.buildEcEventBlock(
    eventType: EcEventType?,
    appendBlock: (ParametersBuilder.() -> Unit)? = null
): (ParametersBuilder.() -> Unit) {
    val builder: (ParametersBuilder.() -> Unit) = when {
        // Compare items support only AddToCart; other types give an empty block.
        this == null || eventType == null -> return {}
        eventType == EcEventType.AddToCart -> {
            EcEventItem(eventType.id).apply {
                setCommonValues(eventType, this@buildEcEventBlock)
            }.buildBlock(appendBlock)
        }
        else -> {
            { }
        }
    }

    return builder
}

/**
 * No position is set here, so buildBlock leaves it out.
 */
private fun EcEventItem.setCommonValues(type: EcEventType, item: CompareItem) {
    this.from = type.from
    this.item_id = item.syoId
    this.item_name = item.name
    this.item_brand_id = item.brandId
    this.item_brand = item.brand
    this.item_category_id = item.categoryId
    this.item_category = item.category
    // The category path is split on "/", and only the first three levels become item_category1..3:
    // "A/B/C/D" gives A, B and C and drops D. An empty category gives [""], so item_category1 is
    // sent as an empty string.
    item.category?.split("/")?.takeIf { it.isNotEmpty() }?.let {
        if (it.isNotEmpty()) {
            this.item_category1 = it[0]
        }
        if (it.size > 1) {
            this.item_category2 = it[1]
        }
        if (it.size > 2) {
            this.item_category3 = it[2]
        }
    }
    this.ps_id = item.buyerId
    this.ps_name = item.shopper?.nickname
    this.value = item.price
    this.items = makeEcItems()
}

fun WishItem?.buildEcEventBlock(
    eventType: EcEventType?,
    appendBlock: (ParametersBuilder.() -> Unit)? = null
): (ParametersBuilder.() -> Unit) {
    // Wish items support only AddToCart; other types give an empty block.
    val builder: (ParametersBuilder.() -> Unit) = when {
        this == null || eventType == null -> return {}
        eventType == EcEventType.AddToCart -> {
            EcEventItem(eventType.id).apply {
                setCommonValues(eventType, this@buildEcEventBlock)
            }.buildBlock(appendBlock)
        }
        else -> {
            { }
        }
    }

    return builder
}

/**
 * Numeric brand and buyer IDs are turned into strings. This model sets no category or position
 * fields.
 */
private fun EcEventItem.setCommonValues(type: EcEventType, item: WishItem) {
    this.from = type.from
    this.item_id = item.item_id
    this.item_name = item.item_name
    this.item_brand_id = item.brand_id?.toString()
    this.item_brand = item.brand_name_english
    this.ps_id = item.buyer_id?.toString()
    this.ps_name = item.buyer_nickname
    this.value = item.price
    this.items = makeEcItems()
}

// 基本パラメータをFirebaseに設定する（内部使用）
private fun EcEventItem?.buildBlock(appendBlock: (ParametersBuilder.() -> Unit)? = null): (ParametersBuilder.() -> Unit) {
    // A null receiver gives a block that sets nothing.
    return {
        this@buildBlock?.let {
            // ecommerce
            setParam("from", it.from)
            // position is sent only when set; a null position is skipped rather than sent empty.
            it.position?.let { position -> setParam("position", position) }
            setParam("item_id", it.item_id)
            setParam("item_name", it.item_name)
            setParam("item_brand_id", it.item_brand_id)
            setParam("item_brand", it.item_brand)
            setParam("item_category_id", it.item_category_id)
            setParam("item_category", it.item_category)
            setParam("item_category1", it.item_category1)
            setParam("item_category2", it.item_category2)
            setParam("item_category3", it.item_category3)
            setParam("ps_id", it.ps_id)
            setParam("ps_name", it.ps_name)
            // currencyはvalueがあるときのみ送信する
            it.value?.let { _ ->
                setParam("currency", it.currency)
            }
            // setParam drops a null value, so currency and value are either both sent or both left
            // out.
            setParam("value", it.value)

            setParam("items", it.items?.toBundle())

            // The extra block runs last, so its parameters override any same-named keys set above.
            appendBlock?.invoke(this)
        }
    }
}

/**
 * Fragmentに対応するリファラーIDを返す
 */
fun Fragment.findReferrerId(): String {
    // Pager fragments delegate to their current tab, recursively; with no tab they report ETC.
    return if (this is TopPagerFragment) {
        currentTabFragment?.findReferrerId() ?: Referrer.ETC.id
    } else if (this is WishPagerFragment) { // お気に入り
        currentTabFragment?.findReferrerId() ?: Referrer.ETC.id
    } else {
        // Other fragments are matched to a referrer by class simple name, falling back to ETC.
        Referrer.findByTag(javaClass.simpleName)?.id ?: Referrer.ETC.id
    }
}

/**
 * 表示中のFragmentのリファラーIDを返す
 */
fun FragmentActivity.getCurrentReferrerId(): String {
    // With no visible fragment the result is ETC.
    return topVisibleFragment()?.findReferrerId() ?: Referrer.ETC.id
}

fun ParametersBuilder.setParam(key: String, value: Any?) {
    // Null values are dropped and not logged.
    if (value == null) return
    when (value) {
        is String -> when {
            // Strings longer than the resource limit keep only their first characters; for
            // example, with a limit of 100, a 150-character value sends its first 100.
            value.length <= maxParameterValueLength -> param(key, value)
            // 最大長を超える場合は切り詰める
            else -> param(key, value.take(maxParameterValueLength))
        }
        is Int -> param(key, value.toLong())
        is Long -> param(key, value)
        is Float -> param(key, value.toDouble())
        is Double -> param(key, value)
        is Bundle -> param(key, value)
        is Array<*> -> if (value.isArrayOf<Bundle>()) param(key, value as Array<Bundle>)
    }
    log4Event(TAG, "  ↪︎ setParameter($key) -> $value")
}

private fun String.toBundle(): Bundle {
    val jsonObject = JSONObject(this)
    return convertJsonToBundle(jsonObject)
}

private fun convertJsonToBundle(jsonObject: JSONObject): Bundle {
    val bundle = Bundle()
    try {
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            // JSONObject keys are never null, so the assertion only narrows the type.
            val key = iterator.next()!!
            val value = jsonObject.get(key)
            // Dispatch is on the boxed class's simple name. Nested objects become nested Bundles.
            // A JSONArray, JSONObject.NULL or any other type is stored as its class name string,
            // for example "JSONArray".
            when (value::class.java.simpleName) {
                "String" -> {
                    bundle.putString(key, value as String)
                }
                "Integer" -> {
                    bundle.putInt(key, value as Int)
                }
                "Long" -> {
                    bundle.putLong(key, value as Long)
                }
                "Float" -> {
                    bundle.putFloat(key, value as Float)
                }
                "Boolean" -> {
                    bundle.putBoolean(key, value as Boolean)
                }
                "JSONObject" -> {
                    bundle.putBundle(key, convertJsonToBundle(value as JSONObject))
                }
                "Double" -> {
                    bundle.putDouble(key, value as Double)
                }
                else -> bundle.putString(key, value::class.java.simpleName)
            }
        }
    } catch (e: JSONException) {
        // A JSONException stops the loop; keys added before it stay in the returned Bundle.
        nonFatalExc(e)
    }
    return bundle
}
