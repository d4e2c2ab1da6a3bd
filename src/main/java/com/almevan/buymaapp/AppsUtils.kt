/*
 * Gathers app-wide helpers in one place: lazily created singletons (application context,
 * resources, a Dagger component, a main-thread handler, coroutine scopes, a cookie manager, Moshi,
 * Firestore) and small functions for package info, connectivity, network-error routing, soft
 * keyboard, printing, a progress overlay, OS-level checks, notifications and settings screens.
 * Most singletons chain off `ctx`, so the first read of any of them resolves
 * `AlmevanApplication.instance`, which must already be readable by then. Each `by lazy` value is
 * fixed at its first read for the life of the process. The `AppsUtils` object only forwards to
 * these top-level members.
 */
package com.almevan.buymaapp

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.base.resettableLazy
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.di.component.DaggerMainComponent
import com.almevan.buymaapp.di.component.MainComponent
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.showWarningSnackbarWithAction
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.util.ActionModeController
import com.almevan.buymaapp.ui.base.util.NetworkErrorHandler
import com.almevan.buymaapp.ui.mypage.test.SVR
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.PersistentCacheSettings
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.firestoreSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

/*
 * AppsUtils.kt:
 * Common, useful, [utility] stuff of the apps project.
 */

val ctx: Context by lazy { AlmevanApplication.instance.applicationContext }

/**
 * Reading `res` first forces `ctx`, so it inherits the same requirement that the application
 * instance already exists.
 */
val res: Resources by lazy { ctx.resources }

/**
 * Built once on first access from the Dagger factory with no arguments; every caller shares this
 * one component.
 */
val mainComponent: MainComponent by lazy { DaggerMainComponent.factory().create() }

/**
 * Runnables posted here run on the UI thread, whatever thread posts them.
 */
val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * The branch is chosen once, at first access. If `ctx` unwraps to a `MainActivity`, its coroutine
 * context is reused. Otherwise a standalone context is built where the `SupervisorJob` stops one
 * failed child from cancelling its siblings, and `ceh` reports the failure.
 */
val mainScope: CoroutineScope by lazy {
    val coroutineContext = ctx.main()?.coroutineContext ?: (Dispatchers.Main.immediate + SupervisorJob() + ceh)
    CoroutineScope(coroutineContext)
}

/**
 * If a `MainActivity` job is found, it becomes the parent, so cancelling it cancels work here.
 * Otherwise `SupervisorJob(null)` makes a root job that nothing outside cancels.
 */
val ioScope: CoroutineScope by lazy {
    val j = ctx.main()?.coroutineContext?.get(Job)
    CoroutineScope(Dispatchers.IO + SupervisorJob(j) + ceh)
}

/**
 * Reports every uncaught coroutine exception as a non-fatal one.
 */
val ceh: CoroutineExceptionHandler by lazy { CoroutineExceptionHandler { _, exc -> nonFatalExc(exc) } }

/**
 * Any exception from creating or configuring the cookie manager is reported and turned into a null
 * value; `checkSystemWebView` treats that null as an unusable system WebView.
 */
private val _cm = resettableLazy {
    try {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }
    } catch (e: Exception) {
        nonFatalExc(e)
        null
    }
}

/**
 * Null whenever the lazy initializer above failed.
 */
val cm: CookieManager? get() = _cm.value

fun resetCookieManager() = _cm.reset()

/**
 * `addLast` puts the reflective Kotlin adapter after any adapters registered before it, so those
 * are tried first.
 */
val moshi: Moshi by lazy { Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build() }

/**
 * Walks the `ContextWrapper.baseContext` chain until a `MainActivity` is found. It returns null
 * for a null receiver or for a context that is neither. For example, a `ContextThemeWrapper`
 * around `MainActivity` resolves after one step. Being `tailrec`, it compiles to a loop.
 */
tailrec fun Context?.main(): MainActivity? = this as? MainActivity ?: (this as? ContextWrapper)?.baseContext?.main()

/**
 * Runs `block` after the delay in the view tree's lifecycle scope, so it is dropped if that
 * lifecycle is destroyed first. It returns null and schedules nothing when the view has no
 * lifecycle owner, for example when it is not yet attached.
 */
inline fun View.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    crossinline  block: () -> Unit,
): Job? = findViewTreeLifecycleOwner()?.let { owner ->
    owner.lifecycle.coroutineScope.launch(dispatcher) {
        delay(durationInMillis)
        block()
    }
}

/**
 * Resolves against the application context's theme, not an activity's, so theme attributes follow
 * the app theme.
 */
fun getExColor(resColor: Int): Int = res.getColor(resColor, ctx.theme)

fun getExDrawable(resDrawable: Int): Drawable = res.getDrawable(resDrawable, ctx.theme)

/**
 * Reads an integer resource and widens it to `Long`.
 */
fun getLong(resId: Int): Long = res.getInteger(resId).toLong()

/**
 * @return true if [type] is the project's current [BuildConfig.BUILD_TYPE]
 */
fun isBuildType(type: String) = type == BuildConfig.BUILD_TYPE

/**
 * @return true if any of [types] is the project's current [BuildConfig.BUILD_TYPE]
 */
fun isBuildTypes(vararg types: String) = BuildConfig.BUILD_TYPE in types

/**
 * @return true if [flavor] is the project's current [BuildConfig.FLAVOR]
 */
fun isFlavor(flavor: String) = flavor == BuildConfig.FLAVOR

/**
 * Constant true.
 */
val isSendEvent: Boolean by lazy { true }

// UserAgent...
val userAgent get() = "Almevan-AndroidApp-Webview v${BuildConfig.VERSION_NAME}"

/**
 * The returned user agent ends with the app suffix exactly once, however many times it is
 * composed.
 */
fun composeUserAgent(userAgentString: String?): String =
    userAgent.let {
        // Idempotent: a string already ending with the app suffix is returned unchanged. Otherwise
        // "Mozilla/5.0" becomes "Mozilla/5.0 Almevan-AndroidApp-Webview v<VERSION_NAME>".
        if (userAgentString?.endsWith(it) == true) return userAgentString
        return "$userAgentString $it"
    }

/**
 * API 33+ needs the `PackageInfoFlags` overload and older levels the `Int` one. A missing package
 * or any runtime failure is reported and yields null. The package defaults to this app's own.
 */
fun getPackageInfo(packageName: String = ctx.packageName, flags: Int): PackageInfo? =
    try {
        ctx.packageManager.run {
            when {
                isAboveOS13 -> getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                else -> getPackageInfo(packageName, flags)
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        nonFatalExc(e)
        null
    } catch (e: RuntimeException) {
        nonFatalExc(e)
        null
    }

/**
 * Recomputed on each read.
 */
val versionName: String
    get() = when {
        // For staging/server builds the text before the first "-" is kept and the current `SVR`
        // suffix is appended. For example, "1.2.3-rc" gives "1.2.3" plus the suffix, or just
        // "1.2.3" when no `SVR` is current. Other builds read the installed versionName, or "" if
        // the lookup fails.
        isBuildTypes("staging", "server") ->
            "${BuildConfig.VERSION_NAME.split("-")[0]}${SVR.current()?.verSuffix ?: ""}"
        else -> getPackageInfo(flags = 0)?.versionName ?: ""
    }

/**
 * True exactly when the package lookup succeeds, which is subject to the platform's
 * package-visibility rules for other apps.
 */
fun appInstalled(pkg: String): Boolean = getPackageInfo(pkg, PackageManager.GET_ACTIVITIES) != null

/**
 * Points the app-details settings screen at this context's own package.
 */
inline fun Context.getAppDetailsSettingsIntent() = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
    data = Uri.fromParts("package", packageName, null)
}

/**
 * 0 when the package lookup fails.
 */
val lastUpdateTime: Long get() = getPackageInfo(flags = 0)?.lastUpdateTime ?: 0L

val connectivityManager: ConnectivityManager
    /**
     * Looked up from the system on every access; nothing is cached.
     */
    inline get() = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/**
 * Both INTERNET and VALIDATED are required, so a connected network that failed validation counts
 * as offline. A missing active network or missing capabilities also gives false.
 */
fun ConnectivityManager.isNetworkAvailable(): Boolean {
    val network = activeNetwork ?: return false
    val capabilities = getNetworkCapabilities(network) ?: return false
    return (capabilities.hasCapability(NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NET_CAPABILITY_VALIDATED))
}

/**
 * Evaluated fresh on every read.
 */
val isOnline inline get() = connectivityManager.isNetworkAvailable()

/**
 * Returns a callback that routes a throwable to one handler method. With a null handler the
 * callback does nothing. A response whose code equals `SERVICE_UNAVAILABLE` goes to
 * `onMaintenance` with its error body text. Reading `string()` consumes that body, so it cannot be
 * read again. Timeouts go to `onTimeout`, missing connectivity to `onNoConnection`, and everything
 * else to `onUnknownError`.
 */
inline fun NetworkErrorHandler?.onError(
    isAtLaunch: Boolean? = false,
): (Throwable) -> Unit = { t: Throwable ->
    when (t) {
        is NoConnectivityException ->
            this?.onNoConnection(t.localizedMessage, isAtLaunch = isAtLaunch)

        is HttpException -> when {
            // MAINTENANCE code...
            t.code() == Const.API.RESPONSE.SERVICE_UNAVAILABLE -> when (val err = t.response()?.errorBody()?.string()) {
                // A maintenance-code response without an error body is treated as an unknown
                // error.
                null -> this?.onUnknownError(t)
                else -> this?.onMaintenance(err)
            }

            else -> this?.onUnknownError(t)
        }

        is SocketTimeoutException ->
            this?.onTimeout(t)

        else -> this?.onUnknownError(t)
    }
}

/**
 * Returns true only for `NoConnectivityException`, after running `handler` if one is given; the
 * `?: true` makes the result true even with no handler. Any other throwable is reported as
 * non-fatal and gives false.
 */
inline fun Throwable.ifNoConnectivityException(noinline handler: (() -> Unit)? = null): Boolean =
    when (this) {
        is NoConnectivityException -> handler?.invoke()?.let { true } ?: true
        is SocketTimeoutException -> nonFatalExc(this).let { false }
        else -> nonFatalExc(this).let { false }
    }

/**
 * Reading `cm` may trigger the cookie manager's first creation. A null result shows a warning
 * snackbar and returns false; otherwise it returns true with no UI.
 */
fun Activity.checkSystemWebView(duration: Int? = Snackbar.LENGTH_LONG): Boolean =
    if (cm == null) {
        // A null `duration` falls back to `LENGTH_LONG`.
        showWarningSnackbarWithAction(
            this,
            R.string.err_disable_android_system_webview,
            duration = duration ?: Snackbar.LENGTH_LONG,
            actionMsgResId = R.string.go_details_settings,
        ) {
            // The action opens the settings page of the system WebView package, resets the cookie
            // manager and finishes this activity.
            openApplicationDetailsSettings(pkgName = "com.google.android.webview")
            resetCookieManager()
            finishAfterTransition()
        }

        false
    } else {
        true
    }

/**
 * With an activity, the insets controller for its window and this view is used. With null, it
 * falls back to the view-only variant below.
 */
fun View.showKeyboard(activity: Activity?) {
    activity?.apply {
        WindowCompat.getInsetsController(window, this@showKeyboard).show(WindowInsetsCompat.Type.ime())
    } ?: showKeyboard()
}

fun View.showKeyboard() {
    when {
        // On API 30+, the view's `windowInsetsController` is null while the view is detached, and
        // then nothing is shown.
        isAboveOS11 -> windowInsetsController?.show(WindowInsetsCompat.Type.ime())

        else -> {
            // Focus is requested first so the input method has a focused target for
            // `showSoftInput`.
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, SHOW_IMPLICIT)
        }
    }
}

fun View.hideKeyboard(activity: Activity?) {
    activity?.apply {
        WindowCompat.getInsetsController(window, this@hideKeyboard).hide(WindowInsetsCompat.Type.ime())
    } ?: hideKeyboard()
}

fun View.hideKeyboard() {
    when {
        isAboveOS11 -> windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
        else -> {
            // Clears focus, then hides via this view's window token with no flags.
            clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}

/**
 * Null insets count as closed through the `== true` comparison. A `NullPointerException` while
 * reading insets is reported and also gives false.
 */
inline val View.isOpenKeyboard: Boolean get() = try {
    when {
        isAboveOS11 ->
        rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime())

        else -> {
            val rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(this)
            rootWindowInsetsCompat?.isVisible(WindowInsetsCompat.Type.ime())
        }
    } == true
} catch (npe: NullPointerException) {
    nonFatalExc(npe)
    false
}

/**
 * Replaces any existing touch listener on this view. On a move gesture while the keyboard is open,
 * it hides the keyboard and runs `onPostAction`. It always returns false, so the touch is not
 * consumed and the view still handles it.
 */
inline fun View.setKeyboardHider(activity: Activity?, noinline onPostAction: (() -> Unit)? = null) =
    setOnTouchListener { v, event ->
        if (v.isOpenKeyboard && event.action == MotionEvent.ACTION_MOVE) {
            v.hideKeyboard(activity)
            onPostAction?.invoke()
        }

        return@setOnTouchListener false
    }

/**
 * Returns false and does nothing if no keyboard is open. Otherwise it clears focus, hides the
 * keyboard, shows `NaviView` unless `isShowNaviView` is false or null, and returns true.
 */
fun View.keyboardCloser(activity: Activity?, isShowNaviView: Boolean? = true): Boolean =
    when {
        !isOpenKeyboard -> false

        else -> {
            clearFocus()
            hideKeyboard(activity)
            if (isShowNaviView == true) NaviView.show()
            true
        }
    }

/**
 * Printing is launched on the main scope, since it has to run on the UI thread.
 */
inline fun Activity.printWebPage(view: WebView) {
    // Uses the shared `mainScope` rather than this activity's own lifecycle scope.
    mainScope.launch {
        val printMgr = getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Get a print adapter instance
        val pageTitle = view.title ?: ""
        // The page title, or "" if none, names both the adapter and the print job.
        val adapter = view.createPrintDocumentAdapter(pageTitle)
        val printJob = printMgr.print("$pageTitle - Print", adapter, PrintAttributes.Builder().build())
        printMgr.printJobs.add(printJob)
        // Navigate the page back shortly after the print job is started
        view.postDelayed({ view.goBack() }, 250L)
    }
}

/**
 * The global progress layout is added at most once per `ViewGroup`. The id check works only while
 * the inflated layout carries `global_progress_bar`. Anything that is not a `ViewGroup`, including
 * null, is ignored.
 */
fun showProgressBar(view: View?) {
    (view as? ViewGroup)?.run {
        if (findViewById<View>(R.id.global_progress_bar) == null) addView(inflate(R.layout.global_progress_bar))
    }
}

/**
 * Removal is posted to the view's message queue, so it happens on a later UI loop pass rather than
 * inside the caller's current one.
 */
fun hideProgressBar(view: View?) {
    (view as? ViewGroup)?.run {
        findViewById<View>(R.id.global_progress_bar)?.let {
            it.post { removeView(it) }
        }
    }
}

/**
 * Compares against the running device's API level.
 */
fun isAtLeastOSVersion(versionCode: Int) = Build.VERSION.SDK_INT >= versionCode

/**
 * "Above" here means "at least": a device on SDK 35 gets true. The numbers map Android 15→35,
 * 14→34, 13→33, 12→31, 11→30 and 10→29.
 */
inline val isAboveOS15 get() = isAtLeastOSVersion(35)

inline val isBelowOS15 get() = !isAtLeastOSVersion(35)

inline val isAboveOS14 get() = isAtLeastOSVersion(34)

inline val isAboveOS13 get() = isAtLeastOSVersion(33)

inline val isAboveOS12 get() = isAtLeastOSVersion(31)

inline val isAboveOS11 get() = isAtLeastOSVersion(30)

inline val isAboveOS10 get() = isAtLeastOSVersion(29)

/**
 * True when the device runs exactly the app's minimum supported SDK version.
 */
inline val isMinOS get() = Build.VERSION.SDK_INT == ctx.applicationInfo.minSdkVersion

/**
 * True only when the permission is currently granted to this app.
 */
fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED

/**
 * On API 33+ the runtime POST_NOTIFICATIONS grant is checked; below that, whether notifications
 * are enabled for the app.
 */
inline fun Context.hasNotificationPermission(): Boolean {
    return if (isAboveOS13) hasPermission(Manifest.permission.POST_NOTIFICATIONS)
    else NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * False for a null or empty id, for an unknown channel, or for a channel whose importance is NONE,
 * meaning it is blocked.
 */
fun isNotificationChannelEnabled(channelId: String?): Boolean {
    if (channelId.isNullOrEmpty()) {
        return false
    }

    val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channel = notificationManager.getNotificationChannel(channelId) ?: return false
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}

/**
 * The action and extra strings are the values of `Settings.ACTION_APP_NOTIFICATION_SETTINGS` and
 * `Settings.EXTRA_APP_PACKAGE`. `startActivity` throws if no activity handles the intent.
 */
fun Context.openNotificationSettings() {
    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    startActivity(intent)
}

/**
 * Opens the app-details page for any package name, with `CLEAR_TOP` added.
 */
fun Context.openApplicationDetailsSettings(pkgName: String) =
    startActivity(
        with(Intent(ACTION_APPLICATION_DETAILS_SETTINGS)) {
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            data = Uri.parse("package:$pkgName");
            this
        }
    )

/**
 * [FireStore] The database for Almevan App!
 */
val fsDB: FirebaseFirestore by lazy {
    // Firestore settings must be applied before any other use of the instance. Going through
    // `fsDB` ensures that persistent local caching is set at first access.
    Firebase.firestore.apply {
        firestoreSettings = firestoreSettings {
            localCacheSettings = PersistentCacheSettings.newBuilder().build()
        }
    }
}

/**
 * A reusable action mode controller offering a copy-to-clipboard action for text views.
 */
val copyActionModeController by lazy {
    // Only the copy item is handled; other item ids do nothing.
    ActionModeController(R.menu.action_mode_copy, 1) { menuItem, textView ->
        when (menuItem.itemId) {
            R.id.copy_to_clipboard -> textView.copyToClipboard(textView.context, textView.text.toString())
        }
    }
}

/** Java-style getters of [ctx], [res] and [copyActionModeController], as some files import them. */
@JvmName("ctx") fun getCtx() = ctx

@JvmName("res") fun getRes() = res

@JvmName("copyActionModeController") fun getCopyActionModeController() = copyActionModeController

/**
 * The members of this file as most callers name them: `AppsUtils.getRes()`, `AppsUtils.main(context)`,
 * with an extension's receiver passed as the first argument.
 */
object AppsUtils {
    val ctx get() = com.almevan.buymaapp.ctx
    @JvmName("ctx") fun getCtx() = ctx
    val res get() = com.almevan.buymaapp.res
    @JvmName("res") fun getRes() = res
    val mainComponent get() = com.almevan.buymaapp.mainComponent
    @JvmName("mainComponent") fun getMainComponent() = mainComponent
    val mainHandler get() = com.almevan.buymaapp.mainHandler
    @JvmName("mainHandler") fun getMainHandler() = mainHandler
    val mainScope get() = com.almevan.buymaapp.mainScope
    @JvmName("mainScope") fun getMainScope() = mainScope
    val ioScope get() = com.almevan.buymaapp.ioScope
    @JvmName("ioScope") fun getIoScope() = ioScope
    val cm get() = com.almevan.buymaapp.cm
    @JvmName("cm") fun getCm() = cm
    val moshi get() = com.almevan.buymaapp.moshi
    @JvmName("moshi") fun getMoshi() = moshi
    val copyActionModeController get() = com.almevan.buymaapp.copyActionModeController
    @JvmName("copyActionModeController") fun getCopyActionModeController() = copyActionModeController
    val fsDB get() = com.almevan.buymaapp.fsDB
    /**
     * Exposed as a function rather than a property.
     */
    fun isSendEvent() = com.almevan.buymaapp.isSendEvent
    fun getUserAgent() = userAgent
    fun getVersionName() = versionName
    val connectivityManager get() = com.almevan.buymaapp.connectivityManager
    fun isOnline() = com.almevan.buymaapp.isOnline
    fun isAboveOS12() = com.almevan.buymaapp.isAboveOS12
    fun isAboveOS13() = com.almevan.buymaapp.isAboveOS13
    fun isAboveOS15() = com.almevan.buymaapp.isAboveOS15
    fun isBelowOS15() = com.almevan.buymaapp.isBelowOS15
    fun isAtLeastOSVersion(versionCode: Int) = com.almevan.buymaapp.isAtLeastOSVersion(versionCode)
    fun getExColor(resColor: Int) = com.almevan.buymaapp.getExColor(resColor)
    fun getExDrawable(resDrawable: Int) = com.almevan.buymaapp.getExDrawable(resDrawable)
    fun getLong(resId: Int) = com.almevan.buymaapp.getLong(resId)
    fun isBuildType(type: String) = com.almevan.buymaapp.isBuildType(type)
    fun isBuildTypes(vararg types: String) = com.almevan.buymaapp.isBuildTypes(*types)
    fun composeUserAgent(userAgentString: String?) = com.almevan.buymaapp.composeUserAgent(userAgentString)
    fun appInstalled(pkg: String) = com.almevan.buymaapp.appInstalled(pkg)
    fun isNotificationChannelEnabled(channelId: String?) = com.almevan.buymaapp.isNotificationChannelEnabled(channelId)
    fun showProgressBar(view: View?) = com.almevan.buymaapp.showProgressBar(view)
    fun hideProgressBar(view: View?) = com.almevan.buymaapp.hideProgressBar(view)
    /**
     * `main` and `getMain` are the same lookup under two names.
     */
    fun main(context: Context?) = context.main()
    fun getMain(context: Context?) = context.main()
    fun hasPermission(context: Context, permission: String) = context.hasPermission(permission)
    fun hasNotificationPermission(context: Context) = context.hasNotificationPermission()
    fun openNotificationSettings(context: Context) = context.openNotificationSettings()
    fun getAppDetailsSettingsIntent(context: Context) = context.getAppDetailsSettingsIntent()
    fun checkSystemWebView(activity: Activity, duration: Int? = Snackbar.LENGTH_LONG) = activity.checkSystemWebView(duration)
    fun printWebPage(activity: Activity, view: WebView) = activity.printWebPage(view)
    /**
     * Returns the routing callback itself, not the result of handling an error.
     */
    fun onError(handler: NetworkErrorHandler?, isAtLaunch: Boolean? = false) = handler.onError(isAtLaunch)
    fun ifNoConnectivityException(t: Throwable, handler: (() -> Unit)? = null) = t.ifNoConnectivityException(handler)
    fun showKeyboard(view: View) = view.showKeyboard()
    fun showKeyboard(view: View, activity: Activity?) = view.showKeyboard(activity)
    fun hideKeyboard(view: View) = view.hideKeyboard()
    fun hideKeyboard(view: View, activity: Activity?) = view.hideKeyboard(activity)
    fun isOpenKeyboard(view: View) = view.isOpenKeyboard
    fun setKeyboardHider(view: View, activity: Activity?, onPostAction: (() -> Unit)? = null) = view.setKeyboardHider(activity, onPostAction)
    fun keyboardCloser(view: View, activity: Activity?, isShowNaviView: Boolean? = true) = view.keyboardCloser(activity, isShowNaviView)
}
