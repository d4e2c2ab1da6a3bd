// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), an ad-attribution service with no
// attribution server here (its served build also loads code at run time that this host cannot
// run). Events are logged, not sent. A deep link is read from the OneLink URL an activity was
// opened with (its deep_link_value); without install attribution there is no deferred link.
package com.appsflyer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import java.util.Collections
import java.util.WeakHashMap

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: Map<String, Any>)
    fun onConversionDataFail(errorMessage: String)
    fun onAppOpenAttribution(attributionData: Map<String, String>)
    fun onAttributionFailure(errorMessage: String)
}

object AFInAppEventType {
    const val ADD_TO_CART = "af_add_to_cart"
    const val COMPLETE_REGISTRATION = "af_complete_registration"
    const val CONTENT_VIEW = "af_content_view"
    const val LOGIN = "af_login"
    const val PURCHASE = "af_purchase"
}

object AFInAppEventParameterName {
    const val CONTENT_ID = "af_content_id"
    const val CONTENT_TYPE = "af_content_type"
    const val CURRENCY = "af_currency"
    const val ORDER_ID = "af_order_id"
    const val QUANTITY = "af_quantity"
    const val REVENUE = "af_revenue"
}

class AppsFlyerLib private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Stored but never called in this stub, whereas the AppsFlyer SDK hands conversion data to
     * this listener after start.
     */
    private var conversionListener: AppsFlyerConversionListener? = null
    private var deepLinkListener: DeepLinkListener? = null
    private var started = false
    private var watching = false
    /** The opening intents already read, so each deep link is reported once. */
    private val readIntents = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = apply {
        conversionListener = listener
    }

    /**
     * Ignored in this stub, unlike the AppsFlyer SDK, where it turns on the SDK's debug logging.
     */
    fun setDebugLog(enabled: Boolean) = Unit

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    fun start(context: Context, devKey: String, listener: AppsFlyerRequestListener? = null) {
        started = true
        if (!watching) {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
            watching = true
        }
        // Always reports failure with code 0 right inside start, whereas the AppsFlyer SDK calls
        // onSuccess or onError with the outcome of its launch request to its servers.
        listener?.onError(0, "no attribution server")
    }

    fun stop(isStopped: Boolean, context: Context) {
        started = !isStopped
    }

    fun registerConversionListener(context: Context, listener: AppsFlyerConversionListener) {
        conversionListener = listener
    }

    fun unregisterConversionListener() {
        conversionListener = null
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        if (started) Log.d(TAG, "event $eventName $eventValues")
    }

    fun updateServerUninstallToken(context: Context, token: String) = Unit

    override fun onActivityResumed(activity: Activity) {
        val intent = activity.intent ?: return
        val uri = intent.data ?: return
        if (!started || uri.host?.endsWith(ONELINK_HOST) != true || !readIntents.add(intent)) return
        val value = uri.getQueryParameter("deep_link_value")
        deepLinkListener?.onDeepLinking(DeepLinkResult(value?.let { DeepLink(it, false) }, null))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        private const val TAG = "AppsFlyer"
        private const val ONELINK_HOST = "onelink.me"
        private val shared by lazy { AppsFlyerLib() }

        @JvmStatic
        fun getInstance(): AppsFlyerLib = shared
    }
}
