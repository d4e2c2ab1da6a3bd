/*
 * App-wide helpers covering category lookup, domain checks, file download and sharing, clipboard
 * and progress dialogs, JSON and ApiResult unwrapping, the post-login sequence, color and
 * membership-stage mapping, and the wish-list check. The category helpers go through
 * getTopCategory and the recursive hasChildCategory, so an id resolves to a chain of up to three
 * ancestor levels. Progress dialogs are kept per Context in a map, so a new one replaces the old
 * and dismissal can target one screen or all of them. Login handling chains updateCookie's
 * page-finished callback into doOnPostWebviewLogined and then the later refresh calls, in a fixed
 * order.
 */
package com.almevan.buymaapp.extension

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.remote.ApiError
import com.almevan.buymaapp.data.remote.ApiErrorBody
import com.almevan.buymaapp.data.remote.ApiException
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.HttpRequest
import com.almevan.buymaapp.data.remote.model.GA4UserProperty
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.itemdetail.BuyingSchedule
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.data.repository.category.RemoteCategoriesDS
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionItem
import com.almevan.buymaapp.ui.mypage.test.SVR
import com.almevan.buymaapp.ui.webview.BmBaseWebViewClient
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.CartFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonDataException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import org.joda.time.format.DateTimeFormat


/**
 * 46 ascending price stops for the seek bar: 1000 apart up to 10000, then 2000 up to 30000, 5000
 * up to 50000, 10000 up to 100000, 20000 up to 200000, 50000 up to 500000 and 100000 up to
 * 1000000.
 */
val priceSeekBarValue =
    listOf(
        0, 1000, 2000, 3000, 4000, 5000,
        6000, 7000, 8000, 9000, 10000, 12000, 14000, 16000, 18000,
        20000, 22000, 24000, 26000, 28000, 30000, 35000, 40000, 45000, 50000,
        60000, 70000, 80000, 90000, 100000, 120000, 140000, 160000, 180000,
        200000, 250000, 300000, 350000, 400000, 450000,
        500000, 600000, 700000, 800000, 900000, 1000000
    )

/**
 * Returns the first top-level category whose subtree, itself included, holds the id, or null when
 * none does.
 */
fun getTopCategory(selected: String): TopCategoryItems? {
    val categoryRepo = CategoriesRepo.getInstance(RemoteCategoriesDS())
    val list = categoryRepo.getCategories()
    return list.firstOrNull { top -> hasChildCategory(selected, top) }
}

/**
 * Keys 1 to 3 are the top, second and third levels. A level is added only if every level above it
 * had a non-null name. E.g. an id at depth three with names A, B, C gives {1=A, 2=B, 3=C}, while a
 * missing top name gives an empty map.
 */
fun getCategoryNamesMap(cateId: String): Map<Int, String> =
    getCategoryClassItems(cateId).let { (first, second, third) ->
        mutableMapOf<Int, String>().also { map ->
            first?.category_name?.let {
                map[1] = it
                second?.category_name?.let {
                    map[2] = it
                    third?.category_name?.let {
                        map[3] = it
                    }
                }
            }
        }
    }

/**
 * Joins the found levels with separator, e.g. A/B/C for an id at depth three; an unknown id gives
 * an empty string.
 */
fun getCategoryOriginsName(cateId: String, separator: String = "/"): String {
    val builder = StringBuilder()
    getCategoryClassItems(cateId).also { (first, second, third) ->
        first?.let { builder.append(it.category_name) }
        second?.let {
            builder.append(separator)
            builder.append(it.category_name)
        }
        third?.let {
            builder.append(separator)
            builder.append(it.category_name)
        }
    }
    return builder.toString()
}

/**
 * Walks down at most three levels, picking at each one the first child whose subtree holds the id
 * and stopping when none does. The deepest item returned is an ancestor of the id or the id
 * itself, so an id at depth four still yields three items.
 */
private fun getCategoryClassItems(cateId: String): Triple<TopCategoryItems?, TopCategoryItems?, TopCategoryItems?> {
    getTopCategory(cateId)?.also { top ->
        top.children?.firstOrNull { hasChildCategory(cateId, it) }?.also { second ->
            second.children?.firstOrNull { hasChildCategory(cateId, it) }?.also { third ->
                return Triple(top, second, third)
            } ?: run {
                return Triple(top, second, null)
            }
        } ?: run {
            return Triple(top, null, null)
        }
    } ?: run {
        return Triple(null, null, null)
    }
}

/**
 * Depth-first search that is true if this node or any descendant has the id; a null children list
 * ends that branch.
 */
private fun hasChildCategory(cateId: String, children: TopCategoryItems): Boolean {
    if (cateId == children.category_id) return true
    children.children?.forEach {
        if (hasChildCategory(cateId, it)) return true
    }
    return false
}

/**
 * Matches are exact and case-sensitive. For null, isMen is false and isWomen is true, and any
 * unlisted value makes both false. toGenderString checks only isMen, so null and unknown values
 * map to strWomen.
 */
fun String?.isMen() = this?.let { value -> setOf("men", "Male").any { it == value } } ?: false
fun String?.isWomen() = this?.let { value -> setOf("women", "Female").any { it == value } } ?: true
fun String?.toGenderString(strMen: String = "men", strWomen: String = "women") = if (isMen()) strMen else strWomen

/**
 * Asks the repo for the class info joined by ':' and keeps the part before the first ':'. A null
 * receiver or a null lookup gives an empty string.
 */
fun String?.toTopCategoryName(categoryRepo: ICategoriesRepo = CategoriesRepo.getInstance(RemoteCategoriesDS())) =
    this?.let {
        categoryRepo.getCategoryClassInfo(":", it)?.split(":")?.get(0)
    } ?: ""

/**
 * Null and any value that is not a men value select the women channel id.
 */
fun String?.getYoutubeChannelId() =
    if (isMen()) {
        AppsUtils.getRes().getString(R.string.youtube_feeds_channel_id_for_men)
    } else {
        AppsUtils.getRes().getString(R.string.youtube_feeds_channel_id_for_women)
    }

/**
 * For these build types or the beta server, the current time is appended as a query, so each call
 * yields a distinct URL and caches keyed by URL cannot serve an older picture.
 */
fun getProfileImgUrl(userId: String): String {
    val base = Const.URL.USER_IMG_PREFIX + "$userId/120_1.jpg"
    return if (AppsUtils.isBuildTypes("release", "debug") || SVR.current() == SVR.BETA)
        "$base?${System.currentTimeMillis()}"
    else
        base
}

/**
 * For the server build, the resource holds {rep1} and {rep2} placeholders. With both prefixes set
 * they become "pf-" and pl, e.g. pf=dev, pl=2 gives dev- and 2. If either prefix is null or empty,
 * both placeholders are removed.
 */
fun getCdnAssetsDomain() =
    AppsUtils.getRes().getString(R.string.cdn_assets_domain).let { assetDomain ->
        if (AppsUtils.isBuildType("server")) {
            val pf = PrefsUtils.getServerDomainPrefixFirst()
            val pl = PrefsUtils.getServerDomainPrefixLast()
            if (pf.isNullOrEmpty() || pl.isNullOrEmpty()) {
                assetDomain.replace("{rep1}", "").replace("{rep2}", "")
            } else {
                assetDomain.replace("{rep1}", "$pf-").replace("{rep2}", pl)
            }
        } else {
            assetDomain
        }
    }

/**
 * A custom-scheme string, or a link on one of the in-house domains, is treated as openable inside
 * the app.
 */
fun String.isInHouseDomain() = Uri.parse(this).isDomainInHouse()
fun String.isCustomScheme() = this.startsWith("almevan://")
fun String.isOpenInApp() = isCustomScheme() || isInHouseDomain()

fun Uri.isDomainInHouse() =
    isDomainAlmevan() ||
        isDomainAffiliation(AppsUtils.getRes().getString(R.string.stylehaus_domain))

/**
 * Matches the exact host or any subdomain; the leading dot keeps hosts that merely end with the
 * same letters from matching.
 */
fun Uri.isDomainAlmevan() = host == "almevan.com" || host?.endsWith(".almevan.com") == true
fun Uri.isDomainAffiliation(domain: String) = host == domain || host?.endsWith(".$domain") == true

/**
 * Only the path is compared, exactly, so host and query are ignored and a missing trailing slash
 * does not match.
 */
fun String.isUserSurvey() = Uri.parse(this).path == "/questionnaire/answer/"
fun String.isUserSurveyComplete() = Uri.parse(this).path == "/questionnaire/answer/cmp/"

fun getFlagImgUrl(areaCode: String) = "https://${getCdnAssetsDomain()}/common/images/flag/lg/$areaCode.png"

/**
 * Takes the file name from the second ';'-separated part of Content-Disposition, e.g. attachment;
 * filename="a%20b.pdf" gives "a b.pdf". It writes the body to the external cache dir and opens the
 * file in a viewer if one handles mimeType, else shows a warning. Always returns null, including
 * early when the header, its name part or a valid target file is missing.
 */
fun openAttachedFile(context: Activity, response: Response, mimeType: String): WebResourceResponse? {
    response.header("Content-Disposition")?.let { contentDisposition ->
        val contentDispositions = contentDisposition.split(";")
        val filename = URLDecoder
            .decode((contentDispositions.getOrNull(1) ?: return null).replace("filename=", "").replace("\"", "").trim(), "UTF-8")
        // resolveInDir returns null for names such as ../x that would land outside the cache dir.
        val file = resolveInDir(AppsUtils.getCtx().externalCacheDir, filename) ?: return null
        val tempSink = file.sink().buffer()
        // The whole body is written and flushed before the intent is built, so the viewer sees a
        // complete file.
        tempSink.writeAll(response.body!!.source())
        tempSink.flush()
        tempSink.close()
        if (file.exists()) {
            Intent(Intent.ACTION_VIEW).apply {
                // The authority packageName.fileprovider must match a FileProvider declared in the
                // manifest. The read-permission flag lets the receiving app open the content Uri.
                val fileUri = FileProvider.getUriForFile(
                    AppsUtils.getCtx(),
                    "${AppsUtils.getCtx().packageName}.fileprovider",
                    file
                )
                setDataAndType(fileUri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // NEW_TASK is required because the activity is started from the application
                // context rather than an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                if (isSupportedFile(it)) {
                    AppsUtils.getCtx().startActivity(it)
                } else {
                    showWarningSnackbar(context, R.string.not_supported_file)
                }
            }
        }
    }
    return null
}

/**
 * Works asynchronously, so nextAction runs on OkHttp's callback thread, not the main thread. It
 * receives a content Uri for the saved file, or null on an HTTP error, a network failure, a
 * rejected name or a missing file.
 */
fun downloadFile(url: String, nextAction: ((Uri?) -> Unit)?) {
    FirebasePerfOkHttpClient.enqueue(
        HttpRequest.okHttpClient.newCall(Request.Builder().url(url).build()),
        object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early return below.
                response.use {
                if (response.isSuccessful) {
                    (url.split("/").lastOrNull()?.let {
                        URLDecoder.decode(it, "UTF-8")
                    } ?: "_tempFile_").let { filename ->
                        val file = resolveInDir(AppsUtils.getCtx().externalCacheDir, filename) ?: run {
                            nextAction?.run { this(null) }
                            return
                        }
                        response.body!!.source().also { source ->
                            val tempSink = file.sink().buffer()
                            tempSink.writeAll(source)
                            tempSink.flush()
                            tempSink.close()
                        }
                        if (file.exists()) {
                            FileProvider.getUriForFile(
                                AppsUtils.getCtx(),
                                "${AppsUtils.getCtx().packageName}.fileprovider",
                                file
                            ).let { nextAction?.run { this(it) } }
                        } else {
                            nextAction?.run { this(null) }
                        }
                    }
                } else {
                    nextAction?.run { this(null) }
                }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                nextAction?.run { this(null) }
            }
        }
    )
}

/**
 * Both paths are made canonical, so .. segments and symlinks are collapsed, and the file is
 * accepted only if it sits strictly inside dir. E.g. dir /c with name ../x resolves to /x and
 * fails the prefix check. A null dir falls back to the working directory.
 */
private fun resolveInDir(dir: File?, name: String): File? {
    val basePath = (dir ?: File("")).canonicalPath
    val file = File(dir, name)
    return if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
}

/**
 * True when at least one activity matches with MATCH_DEFAULT_ONLY, the filter implicit
 * startActivity uses. API 33 and above need the ResolveInfoFlags overload; older versions use the
 * int one.
 */
fun isSupportedFile(i: Intent): Boolean {
    val queryIntentActivities: List<ResolveInfo> =
        AppsUtils.getCtx().packageManager.let {
            if (AppsUtils.isAboveOS13()) {
                it.queryIntentActivities(
                    i,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                it.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)
            }
        }
    return queryIntentActivities.isNotEmpty()
}

/**
 * Accepts raw base64 or a data URL, since only the text after the last comma is decoded, with
 * newlines removed. Returns a quality-100 JPEG in a uniquely named cache temp file, or null when
 * decoding fails, the bytes are not an image, or writing fails.
 */
fun String.convertToImageFile(): File? {
    this.split(",").lastOrNull()?.replace("\n", "")?.let { base64Str ->
        try {
            val decodedBytes = Base64.decode(base64Str.toByteArray(), Base64.DEFAULT)
            val image = BitmapFactory.decodeStream(ByteArrayInputStream(decodedBytes)) ?: return null
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            return File.createTempFile(
                "REVIEW_$timestamp",
                ".jpg",
                AppsUtils.getCtx().cacheDir
            ).apply {
                File(this.absolutePath).createNewFile()
                FileOutputStream(this).use { out -> image.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            }
        } catch (e: IOException) {
            nonFatalExc(e)
        } catch (e: IllegalArgumentException) {
            nonFatalExc(e)
        }
    }
    return null
}

/**
 * Yields dataType and the base64 text joined by a comma, or only the base64 text when dataType is
 * null. Only the bytes returned by a single read are encoded.
 */
fun File.convertToBase64(dataType: String? = null): String? {
    return try {
        listOf(
            dataType,
            ByteArray(this.length().toInt() + 100).let {
                Base64.encodeToString(it, 0, FileInputStream(this).use { input -> input.read(it) }, 0)
            }
        ).filterNotNull().joinToString(",")
    } catch (e: IOException) {
        nonFatalExc(e)
        null
    }
}

/**
 * Loads through Coil with URL-keyed memory and disk caches. Hardware bitmaps are disabled so the
 * returned Bitmap can be read and drawn in software. A failed request or a non-bitmap drawable
 * fails its cast, is reported, and gives null.
 */
suspend fun Context.getBitmap(url: String): Bitmap? {
    return try {
        ImageLoader(this).execute(
            ImageRequest.Builder(this)
                .data(url)
                .memoryCacheKey(url)
                .diskCacheKey(url)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
        )
    } catch (e: Exception) {
        nonFatalExc(e)
        null
    }?.let {
        try {
            (it as SuccessResult).drawable.let { drawable -> (drawable as BitmapDrawable).bitmap }
        } catch (e: Exception) {
            nonFatalExc(e)
            null
        }
    }
}

/**
 * The callback runs only after the clip is set and gets this view. A null context or a missing
 * clipboard service skips both.
 */
fun View.copyToClipboard(
    context: Context?,
    text: String,
    label: String? = null,
    callback: ((View) -> Unit)? = null
) {
    (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.run {
        this.setPrimaryClip(ClipData.newPlainText(label, text))
        callback?.let { it(this@copyToClipboard) }
    }
}

fun View.copyToClipboard(activity: Activity?, label: String, text: String) {
    copyToClipboard(activity, text, label) {
        effectSoundClick()
        // Android 13 以降ではスナックバーを表示しない
        if (AppsUtils.isAboveOS13()) return@copyToClipboard
        // The label doubles as a switch: exactly "coupon" selects the coupon message, anything
        // else the generic one.
        if (label == "coupon") {
            showSnackbar(activity, R.string.finish_copy_coupon_code)
        } else {
            showSnackbar(activity, R.string.finish_copy)
        }
    }
}

/**
 * Same as the Activity variant, but the context comes from view and the snackbar anchors on it; a
 * null view copies nothing.
 */
fun View.copyToClipboard(view: View?, label: String, text: String) {
    copyToClipboard(view?.context, text, label) {
        effectSoundClick()
        // Android 13 以降ではスナックバーを表示しない
        if (AppsUtils.isAboveOS13()) return@copyToClipboard
        if (label == "coupon") {
            showSnackbar(view, R.string.finish_copy_coupon_code)
        } else {
            showSnackbar(view, R.string.finish_copy)
        }
    }
}

// ---------------------------------------------------------
// Context ごとに管理するプログレスダイアログ
// ----------------------------------------------------------
private val progressDialogMap = WeakHashMap<Context, ProgressDialog>()

// 指定画面にプログレスを表示する
@Suppress("DEPRECATION")
fun showProgressDialog(context: Context?) {
    context?.let {
        // A dialog already shown for this context is dismissed first, so the map holds at most one
        // per context.
        progressDialogMap[it]?.let { p -> p.safeDismissProgressDialog() }
        progressDialogMap[it] = it.showProgressBarOnlyDialog()
    }
}

// プログレスを解除する
fun dismissProgressDialog(context: Context? = null) {
    // With a context, only that screen's dialog is removed and dismissed; with null, every tracked
    // dialog is dismissed and the map is emptied.
    if (context != null) {
        progressDialogMap.remove(context)?.safeDismissProgressDialog()
    } else {
        progressDialogMap.values.forEach { it.safeDismissProgressDialog() }
        progressDialogMap.clear()
    }
}

@Suppress("DEPRECATION")
fun Context.showProgressBarOnlyDialog(): ProgressDialog {
    // setContentView is called after show(), so it replaces the layout the dialog installs when
    // first shown; the transparent window background leaves only the text-free progress layout
    // visible.
    val p = ProgressDialog(this, R.style.almevan_dialog)
    p.show()
    p.setContentView(R.layout.progress_dialog_without_text)
    p.window?.setBackgroundDrawableResource(R.color.transparent)
    return p
}

@Suppress("DEPRECATION")
fun ProgressDialog?.safeDismissProgressDialog(): ProgressDialog? {
    // Skips dismissing when the owning Activity is finishing or destroyed, because dismissing a
    // window that is already gone can throw. Dialogs on non-Activity contexts are dismissed
    // directly. Always returns null, so callers can clear their reference with the result.
    this?.apply {
        if (this.isShowing) {
            val baseContext =
                (
                    this.context as ContextWrapper
                    ).baseContext
            if (baseContext is Activity) {
                if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                    this.dismiss()
                }
            } else {
                this.dismiss()
            }
        }
    }
    return null
}

// Tabのアニメーションを無効化する
fun TabLayout.noAnimationScroll(positionInTabBar: Int) {
    // Reflectively calls TabLayout's non-public calculateScrollXForTab with offset 0 to get the
    // target X, then jumps there from 0 instead of scrolling smoothly. getDeclaredMethod looks
    // only at the runtime class, so on a TabLayout subclass it throws NoSuchMethodException.
    val method = this.javaClass
        .getDeclaredMethod(
            "calculateScrollXForTab",
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType
        )
    this.scrollTo(0, 0)
    method.isAccessible = true
    val calculateResult = method.invoke(this, positionInTabBar, 0.0f) as Int
    this.scrollBy(calculateResult, 0)
}

/**
 * Returns the cookies the shared OkHttp client's cookie jar would send to this URL. getCookie
 * returns the value of the first exact name match, or null.
 */
fun HttpUrl.getCookies(): List<Cookie> = HttpRequest.okHttpClient.cookieJar.loadForRequest(this)
fun HttpUrl.getCookie(key: String): String? = this.getCookies().firstOrNull { it.name == key }?.value

/**
 * The lenient adapter accepts non-strict JSON. Malformed or mismatched input is reported and gives
 * null instead of throwing.
 */
fun <T> parseJson(response: String, type: Class<T>): T? {
    try {
        return AppsUtils.getMoshi().adapter(type).lenient().fromJson(response)
    } catch (e: IOException) {
        nonFatalExc(e)
    } catch (e: JsonDataException) {
        nonFatalExc(e)
    }
    return null
}
/**
 * T is reified at the call site, so the adapter is for the static type T, not the runtime class of
 * value.
 */
inline fun <reified T : Any> makeJson(value: T): String {
    val moshi = AppsUtils.getMoshi()
    val jsonAdapter = moshi.adapter(T::class.java)
    return jsonAdapter.toJson(value)
}

/**
 * Unwraps the data or returns null. Each case is logged under the OkHttp tag when wantLog is set,
 * which by default is every build type except release. Logged payloads are cut to 1000 characters.
 */
@Suppress("NAME_SHADOWING")
inline fun <reified T : Any> ApiResult<T>.getDataOrNull(wantLog: Boolean = !AppsUtils.isBuildType("release")): T? =
    when (this) {
        is ApiSuccess -> {
            if (wantLog) log(
                "OkHttp",
                "\uD83C\uDD97 ApiSuccess on [${T::class.java.simpleName}]\n \u21AA\uFE0E ${data.toString().take(1000)} [...]"
            )
            data
        }
        is ApiError -> {
            if (wantLog) log(
                "OkHttp",
                "\u2757\uFE0F\uFE0F ApiError on [${T::class.java.simpleName}]\n \u21AA\uFE0E ($code) $message"
            )
            null
        }
        is ApiException -> {
            if (wantLog) log(
                "OkHttp",
                "\u2753 ApiException on [${T::class.java.simpleName}]\n \u21AA\uFE0E ${e.message}"
            )
            null
        }
        is ApiErrorBody -> {
            if (wantLog) log(
                "OkHttp",
                "\u2757\uFE0F\uFE0F ApiErrorBody on [${T::class.java.simpleName}]\n \u21AA\uFE0E ${errorBody.toString().take(1000)} [...]"
            )
            null
        }
    }

/**
 * Like getDataOrNull, but for ApiErrorBody the error body is parsed as E and returned as the
 * second value. ApiError and ApiException give two nulls without logging.
 */
@Suppress("NAME_SHADOWING")
inline fun <reified T : Any, E : Any> ApiResult<T>.getDataOrErrorBody(
    type: Class<E>,
    wantLog: Boolean = !AppsUtils.isBuildType("release")
): Pair<T?, E?> =
    when (this) {
        is ApiSuccess -> {
            if (wantLog) log(
                "OkHttp",
                "\uD83C\uDD97 ApiSuccess on [${T::class.java.simpleName}]\n \u21AA\uFE0E ${data.toString().take(1000)} [...]"
            )
            data to null
        }
        is ApiError -> Pair(null, null)
        is ApiException -> Pair(null, null)
        is ApiErrorBody -> {
            val error = if (errorBody != null) {
                parseJson(errorBody.string(), type)
            } else {
                null
            }

            if (wantLog) log(
                "OkHttp",
                "\u2757ApiErrorBody on [${type.simpleName}]\n \u21AA\uFE0E ${error.toString().take(1000)} [...]"
            )

            Pair(null, error)
        }
    }

// Webviewのセッションを更新する
fun updateCookie(
    context: Context,
    url: String = CartFragment.cartUrl,
    callback: (() -> Unit)? = null
) {
    // The WebView is attached to no layout and exists only to load url. callback fires from
    // onPageFinished, which can run more than once for one load, e.g. across redirects.
    WebView(context).also {
        it.webViewClient = object : BmBaseWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                callback?.invoke()
            }
        }
    }.loadUrl(url)
}

/**
 * Clears cached categories, refreshes the web session, then runs the post-login steps in order in
 * lifecycleScope: webview cleanup, user status refresh, a 1 second pause, analytics dimensions,
 * the login event, the identifier update, and finally postCallback. The coroutine is cancelled if
 * the activity is destroyed first.
 */
fun MainActivity.onPostLogin(postCallback: suspend () -> Unit) {
    CategoriesRepo.clear()
    updateCookie(this@onPostLogin, callback = {
        lifecycleScope.launch {
            doOnPostWebviewLogined()
            refreshUserStatus()
            delay(1_000L)
            updateFirebaseCustomDimensions()
            sendLoginEventToAP()
            IdentityRepo.updateIdentifier()
            postCallback()
        }
    })
}

/**
 * If the top visible fragment is a web view and no continuation is expected, its history is
 * cleared and it is popped. Unless the flow came from a modal, the app then returns to the root of
 * the bottom_navi_item5 tab and waits 500 ms.
 */
suspend fun MainActivity.doOnPostWebviewLogined(
    hasContinuation: Boolean = false,
    fromModal: Boolean = false
) {
    supportFragmentManager.getTopVisibleFragment(false)?.also { fragment ->
        if (!hasContinuation && fragment is BmWebViewFragment) {
            fragment.webview?.clearHistory()
            onBackPressedDispatcher.onBackPressed()
            if (!fromModal) backToRootFragment(R.id.bottom_navi_item5)
            delay(500)
        }
    }

    val userStatus =
        IdentityRepo.getInstance().getUserStatus().value
    // User status is fetched only when no member id is cached.
    if (userStatus?.kaiin_id == null) {
        updateUserStatus()
    }

    dismissProgressDialog(this)
    // The success snackbar appears after 333 ms, and only if the cookies show a logged-in session.
    delay(333)
    if (CookieUtils.isLogined()) {
        showSnackbar(this, R.string.finished_logon_on_logon_dialog)
    }
}

fun getSkuColorOvalDrawable(colorId: Int?): Drawable? = getItemColorDrawable(colorId)?.clipOval()

/**
 * A null Int becomes the string "null", which falls to the else branch and gives the none
 * drawable.
 */
fun getItemColorDrawable(colorId: Int?, isOutline: Boolean? = false): Drawable? =
    getItemColorDrawable(colorId.toString(), isOutline)

/**
 * Most ids map to a plain ColorDrawable, while 13, 14, 15 and 99 use drawable resources, and
 * unknown ids or null give the none drawable. Only id 1 has an outlined variant when isOutline is
 * true.
 */
fun getItemColorDrawable(colorId: String?, isOutline: Boolean? = false): Drawable? {
    return when (colorId) {
        "1" -> {
            if (isOutline == true) {
                ResourcesCompat.getDrawable(
                    AppsUtils.getRes(),
                    R.drawable.item_detail_color_white,
                    null
                )
            } else {
                ColorDrawable(
                    ContextCompat.getColor(AppsUtils.getCtx(), R.color.white)
                )
            }
        }
        "2" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.black)
        )
        "3" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_gray)
        )
        "4" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_brown)
        )
        "5" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_beige)
        )
        "6" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_green)
        )
        "7" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_blue)
        )
        "8" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_purple)
        )
        "9" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_yellow)
        )
        "10" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_pink)
        )
        "11" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_red)
        )
        "12" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_orange)
        )
        "13" -> ResourcesCompat.getDrawable(AppsUtils.getRes(), R.drawable.item_silver, null)
        "14" -> ResourcesCompat.getDrawable(AppsUtils.getRes(), R.drawable.item_gold, null)
        "15" -> ResourcesCompat.getDrawable(AppsUtils.getRes(), R.drawable.item_clear, null)
        "16" -> ColorDrawable(
            ContextCompat.getColor(AppsUtils.getCtx(), R.color.item_navy)
        )
        "99" -> ResourcesCompat.getDrawable(AppsUtils.getRes(), R.drawable.item_multi, null)
        else -> ResourcesCompat.getDrawable(AppsUtils.getRes(), R.drawable.item_detail_color_none, null)
    }
}

/**
 * Uses the default locale, unlike the currency helpers below, which fix Locale.JAPAN.
 */
fun Int.format(format: String) = String.format(format, this)

/**
 * Returns the receiver when predicate holds for it, else falseValue; e.g. 5.check(0) { this > 3 }
 * is 5, and 2.check(0) { this > 3 } is 0.
 */
fun Int.check(falseValue: Int, predicate: Int.() -> Boolean) = if (predicate()) this else falseValue

/**
 * Groups thousands with commas, e.g. 1234567 gives 1,234,567; null gives an empty string.
 */
fun Int?.formatCurrency(): String {
    return this?.let {
        String.format(Locale.JAPAN, "%,d", it)
    } ?: ""
}

/**
 * Same with a leading yen sign, e.g. 12000 gives ¥12,000.
 */
fun Int?.formatCurrencyYen(): String {
    return this?.let {
        String.format(Locale.JAPAN, "\u00A5%,d", it)
    } ?: ""
}

/**
 * Stages 1, 2 and 3 are premium. The name, badge and color mappings below use the same numbering
 * and return null or transparent for any other value.
 */
fun Int?.isPremiumMembers(): Boolean = this?.let { setOf(1, 2, 3).contains(it) } ?: false

fun Int.getPremiumMembersStageName(): String? =
    when (this) {
        1 -> "PLATINUM"
        2 -> "GOLD"
        3 -> "BRONZE"
        else -> null
    }

fun Int.getPremiumMembersStageNameJP(): String? =
    when (this) {
        1 -> "プラチナ"
        2 -> "ゴールド"
        3 -> "ブロンズ"
        else -> null
    }

fun Int.getPremiumMembersStageBadge(): Drawable? =
    when (this) {
        1 -> AppsUtils.getExDrawable(R.drawable.badge_platinum)
        2 -> AppsUtils.getExDrawable(R.drawable.badge_gold)
        3 -> AppsUtils.getExDrawable(R.drawable.badge_bronze)
        else -> null
    }

fun Int.getPremiumMembersStageColor(): Int =
    when (this) {
        1 -> AppsUtils.getExColor(R.color.stage_platinum)
        2 -> AppsUtils.getExColor(R.color.stage_gold)
        3 -> AppsUtils.getExColor(R.color.stage_bronze)
        else -> Color.TRANSPARENT
    }

/**
 * Styles the title of the custom tab view. A selected tab turns black and uses selectedSize; an
 * unselected one uses the label color and unselectedSize. A size is applied only when both it and
 * sizeUnit are non-null, and both states stay bold. Only selection sends a select_tab event, with
 * the referrer id and tab title, and only when the title view exists.
 */
fun getTabSelectedListener(
    referrer: Referrer,
    selectedSize: Float? = 14f,
    unselectedSize: Float? = 13f,
    sizeUnit: Int? = TypedValue.COMPLEX_UNIT_SP
) = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.apply {
            this.findViewById<TextView>(R.id.tv_title_custom_tab)?.also {
                it.setTextColor(AppsUtils.getExColor(R.color.black))
                it.typeface = Typeface.DEFAULT_BOLD
                if (selectedSize != null && sizeUnit != null) it.setTextSize(sizeUnit, selectedSize)
                sendGA4Event("select_tab") {
                    setParam("from", referrer.id)
                    setParam("position", it.text.toString())
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.apply {
            this.findViewById<TextView>(R.id.tv_title_custom_tab)?.also {
                it.setTextColor(
                    AppsUtils.getExColor(R.color.label_color)
                )
                it.typeface = Typeface.DEFAULT_BOLD
                if (unselectedSize != null && sizeUnit != null) it.setTextSize(sizeUnit, unselectedSize)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/**
 * Lists of different sizes are never equal. Otherwise the first compareSize items are compared by
 * syo_id, or all items when compareSize is 0 or larger than the size; e.g. two lists of 10 with
 * compareSize 3 compare items 0 to 2. Null on either side gives false, even when both are null.
 */
fun List<Recommends.NormalRecommend.RecommendItem>?.isEqual(
    other: List<Recommends.NormalRecommend.RecommendItem>?,
    compareSize: Int = 0
) = if (this != null && other != null) {
    if (this.size != other.size) {
        false
    } else {
        val checkCount = if (compareSize == 0 || this.size < compareSize) this.size else compareSize
        this.take(checkCount).zip(other.take(checkCount)).none { (a, b) ->
            a.syo_id != b.syo_id
        }
    }
} else false

/**
 * Joins the first two category names with / and appends the third only when it is non-null.
 */
fun Item.getCategoryString(): String = StringBuilder().apply {
    append("${this@getCategoryString.cate_name1}/${this@getCategoryString.cate_name2}")
    this@getCategoryString.cate_name3?.let { append("/$it") }
}.toString()

fun Item?.getColorSize(colorId: Int?, sizeId: Int?): Colorsizes.ColorSizesItem? {
    return this?.colorsizes
        ?.colorsizes?.values?.flatMap { it.values.toList() }
        ?.toList().getColorSize(colorId, sizeId)
}

// 商品IDと指定パラメータの値を取り出す
fun String.getProductId(param: String? = null): Pair<Int?, String?> {
    // A numeric string gives (id, null). When the string contains param, the result is the part
    // before ?param= and the text after it, e.g. 123?color=5 with param color gives (123, "5").
    // Otherwise the part before the first ? is parsed. A non-numeric string without ? and without
    // param gives (null, null).
    if (isNumeric()) return this.toInt() to null
    if (param != null) {
        if (this.contains(param)) {
            val list = this.split("?$param=")
            return list.firstOrNull()?.toInt() to list.lastOrNull()
        }
        return this.split("?").firstOrNull()?.toInt() to null
    }
    if (this.contains("?")) {
        return this.split("?").firstOrNull()?.toInt() to null
    }
    return null to null
}

/**
 * Ids are compared with ==, so a null argument matches only an entry whose id is also null.
 */
fun List<Colorsizes.ColorSizesItem>?.getColorSize(colorId: Int?, sizeId: Int?): Colorsizes.ColorSizesItem? {
    return this?.find {
        it.spec_color_id == colorId && it.spec_size_id == sizeId
    }
}

/**
 * "2" shows the PREMIUM type label. "3" shows SHOP and hides psLabel while keeping its space. Any
 * other value removes the type label and shows psLabel in dark gray.
 */
fun String.setPsTypeLabel(psType: TextView?, psLabel: TextView?) {
    when {
        (this == "2") -> {
            psType?.text = "PREMIUM"
            psType?.setTextColor(AppsUtils.getExColor(R.color.premium_shopper))
            psType?.visible()
            psLabel?.setTextColor(AppsUtils.getExColor(R.color.premium_shopper))
            psLabel?.visible()
        }
        (this == "3") -> {
            psType?.text = "SHOP"
            psType?.setTextColor(AppsUtils.getExColor(R.color.ps_shop))
            psType?.visible()
            psLabel?.invisible()
        }
        else -> {
            psType?.gone()
            psLabel?.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
            psLabel?.visible()
        }
    }
}

fun String?.isShop() = this == "3"

/**
 * Picks the schedule for colorSizeId, where null matches an entry whose color_size_id is null.
 * With a yyyy-MM-dd buying_date, the note shows that date with slashes; without one, it shows the
 * days-from-today count. A null list or no match gives null.
 */
fun List<BuyingSchedule>?.getBuyingScheduleString(colorSizeId: Int? = null): String? {
    this ?: return null
    val schedule = this.firstOrNull { it.color_size_id == colorSizeId ?: null }
    return schedule?.let { data ->
        val days = data.days_from_today_to_buying
        data.buying_date?.let {
            val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
            val logArrivalDate = dateFormat.print(dateFormat.parseDateTime(it))
            "${logArrivalDate.replace("-", "/")}頃に発送予定"
        } ?: "注文完了後、${days}日以内に発送予定"
    }
}

/**
 * Sets condition conditionChar to conditionValue in a search path. The first conditionChar
 * followed by digits is replaced; if the result still lacks the pair, -conditionChar+value is
 * inserted after the first /r/. E.g. with c and 5, /r/-c1-p2/ gives /r/-c5-p2/, and /r/-p2/ gives
 * /r/-c5/-p2/. Input starting with %2Fr%2F is decoded first and encoded again at the end.
 */
fun String.replaceWebLinkSearchCondition(conditionChar: String, conditionValue: Int) =
    this
        .let {
            // ★Webのリンクに含まれる%2Fr%2Fでエンコードされるのに対応
            if (it.startsWith("%2Fr%2F")) URLDecoder.decode(it, "UTF-8") else it
        }
        .let {
            "$conditionChar\\d+".toRegex().replaceFirst(
                it,
                "$conditionChar$conditionValue"
            )
        }
        .let {
            if (!it.contains("$conditionChar$conditionValue")) {
                // 検索条件に変更する項目の追加
                it.replaceFirst("/r/", "/r/-$conditionChar$conditionValue/")
            } else {
                it
            }
        }
        .let {
            if (this.startsWith("%2Fr%2F")) {
                // URLEncoder turns spaces into +, so those are swapped for %20 to keep
                // percent-encoding.
                URLEncoder.encode(it, "UTF-8").replace("+", "%20")
            } else {
                it
            }
        }

/**
 * Needs a positive withShipping, with null counting as 0, and isOnSchedule to accept both dates in
 * the offset-bearing pattern; the dates are not checked when withShipping is not positive.
 */
fun isOnTimeSale(
    startDate: String?,
    endDate: String?,
    withShipping: Int?
): Boolean = (withShipping ?: 0) > 0 && isOnSchedule(startDate, endDate, "yyyy-MM-dd'T'HH:mm:ssZZ")

/**
 * A null receiver gives an empty string; otherwise the result is labelToday when isToday holds for
 * the date under pattern, else labelTimeSale.
 */
fun String?.getTimeSaleLabel(
    pattern: String,
    labelToday: String = "本日まで",
    labelTimeSale: String = "タイムセール"
): String =
    this?.let { if (it.isToday(pattern)) labelToday else labelTimeSale } ?: ""

fun GridItem.TimeSaleInfo?.isOnTimeSale(): Boolean = this?.let {
    isOnTimeSale(it.timesaleStartDate, it.timesaleEndDate, it.timesaleWithShipping)
} ?: false

/**
 * An empty list returns default. For a logged-in user, 5 always matches. Next, 3 matches when the
 * stored analytics property has one of the stage names used by getPremiumMembersStageNameJP. Then
 * a woman matches 1, a man matches 2, and unknown gender matches nothing further. Logged out, only
 * 4 matches. E.g. [1, 3] for a logged-in woman with no stage is true through 1.
 */
fun List<Int>.hasUserType(default: Boolean = false) =
    if (this.isEmpty()) {
        default
    } else {
        if (CookieUtils.isLogined()) {
            when {
                this.contains(5) -> true
                // GA4に記録されているプレミアムメンバーステージによる出し分け
                (
                    PrefsUtils.ga4UserProperty
                        ?.let {
                            parseJson(it, GA4UserProperty::class.java)?.premiumMemberStage
                        }
                        ?.let {
                            setOf("プラチナ", "ゴールド", "ブロンズ").any { s -> it == s }
                        } == true && this.contains(3)
                    ) -> true
                // Login user
                PrefsUtils.isUserWomen() -> this.contains(1)
                PrefsUtils.isUserMen() -> this.contains(2)
                // 性別不明
                else -> false
            }
        } else {
            this.contains(4)
        }
    }

/**
 * Keeps, in order, each code the current user matches, testing each alone with hasUserType. For a
 * logged-out user the default list gives [4]. Null or empty input gives an empty list.
 */
fun getUserTypes(
    types: List<Int>? = listOf(1, 2, 3, 4, 5)
): List<Int> =
    mutableListOf<Int>().also { mutableList ->
        if (!types.isNullOrEmpty()) {
            types.forEach { listOf(it).hasUserType().apply { if (this) mutableList.add(it) } }
        }
    }

/**
 * Copies ids and names from the selection and looks up the color-size entry id for the chosen
 * color and size; any missing part becomes null.
 */
fun SkuSelectionItem.toSkuCartData(details: ItemDetails?) =
    SkuCartData(
        details?.item?.syo_id,
        this.header?.colorId,
        this.header?.colorName,
        this.sizeItem?.size_id,
        this.sizeItem?.size_name,
        details?.item.getColorSize(this.header?.colorId, this.sizeItem?.size_id)?.id,
        this.sizeItem?.buyable
    )

/**
 * Returns null without a syo_id. Otherwise it snapshots the details: the first image's resize_m,
 * cate_id3 falling back to cate_id2, entries with a color_id sorted by color_master_id, and the
 * flattened color-size list. Both the update time and the insert timestamp are taken now.
 */
fun ItemDetails?.toCompareItem(): CompareItem? {
    this?.item?.syo_id?.let {
        return CompareItem(
            syoId = it,
            imgUrl = this.item_images?.values?.firstOrNull()?.resize_m,
            name = this.item?.item_name,
            brandId = this.item?.brand_id,
            brand = this.item?.brand_name_eigo,
            price = this.item?.tanka,
            thmId = this.item?.thm_id,
            tags = this.item?.tag_ids,
            categoryId = this.item?.cate_id3 ?: this.item?.cate_id2,
            category = this.item?.getCategoryString(),
            isWithoutDuty = this.without_duty,
            validCount = this.item?.yukosu,
            validDate = this.item?.yukodate,
            exhibitFlag = this.item?.syupinflg,
            graceDate = this.item?.yuyodate,
            isDomestic = IdentityRepo.getInstance().getUserStatus().value?.let {
                it.is_domestic
            },
            canApplyItemReturn = this.can_apply_item_return,
            stockList = this.item?.colorsizes?.colors_with_sizes?.filter { it.color_id != null }?.sortedWith(
                compareBy {
                    it.color_master_id
                }
            ),
            colorSizeItemList = this.item?.colorsizes?.colorsizes?.values?.map {
                it.values.toList()
            }?.flatten(),
            shippingAreaInfo = this.item?.hasso_area_info,
            shippingMethods = this.item?.shipping_methods,
            accessibleRequest = this.item?.accessible_request,
            accessibleInquiry = this.item?.accessible_inquiry,
            buyerId = this.item?.buyer_id,
            buyerApp = this.item?.buyer_app,
            buyerKbn = this.item?.buyer_kbn,
            shopper = this.buyer_info,
            reviewAverageRating = this.item_review_summary?.average_rating,
            reviewList = this.item_review_info?.item_reviews,
            lastUpdateDate = printCurrentDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
        ).apply {
            insertTimeStamp = System.currentTimeMillis()
        }
    }
    return null
}

/**
 * Opens url in a Custom Tab pinned to the Chrome package. If that package is not installed, or no
 * activity handles the intent, the matching warning is shown unless its message id is null.
 */
fun MainActivity.invokeSecureWebview(
    url: String,
    @StringRes invalidChromeMsgResId: Int? = R.string.invalid_chrome,
    @StringRes notFoundChromeMsgResId: Int? = R.string.not_found_chrome
) {
    if (AppsUtils.appInstalled("com.android.chrome")) {
        @Suppress("MoveVariableDeclarationIntoWhen")
        try {
            CustomTabsIntent
                .Builder()
                .build()
                .also {
                    it.intent.setPackage("com.android.chrome")
                }
                .launchUrl(this, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            invalidChromeMsgResId?.run {
                showChromeWarning(this)
            }
        }
    } else {
        notFoundChromeMsgResId?.run {
            showChromeWarning(this)
        }
    }
}

fun Activity.showChromeWarning(@StringRes msgResId: Int) =
    showWarningSnackbarWithAction(
        this,
        msgResId,
        actionMsgResId = R.string.google_store_for_chrome
    ) {
        Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")
            it.setPackage("com.android.vending")
            startActivity(it)
        }
    }

/**
 * The database lookup runs on the IO dispatcher; a null id, or a RuntimeException from the lookup,
 * gives false.
 */
suspend fun isWished(id: String?): Boolean =
    withContext(Dispatchers.IO) {
        id?.let {
            try {
                getAlmevanRoomDatabase(AppsUtils.getCtx()).wishedItemsDao().getItem(id) != null
            } catch (e: RuntimeException) {
                nonFatalExc(e)
                false
            }
        } ?: false
    }

/**
 * The JvmName avoids a JVM signature clash, since this String? extension and isWished(String?)
 * would otherwise compile to the same static method.
 */
@JvmName("isWishedId")
suspend fun String?.isWished(): Boolean = isWished(this)

/** Gives a new LiveData its first value. */
fun <T> MutableLiveData<T>.default(initialValue: T) = apply { value = initialValue }
