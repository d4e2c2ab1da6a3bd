/*
 * Wraps the AppsFlyer SDK: initAppsFlyer registers the dev key with a conversion listener,
 * startAppsFlyer subscribes for deep links and starts tracking, and stopAppsFlyer unregisters the
 * listener and calls stop. A found deep link is either opened at once through the weakly held
 * MainActivity or saved to PrefsUtils.deferredDeeplink. The send functions build parameter maps
 * from the user status kaiin_id, the UUID from IdentityRepo and string resources. All of them pass
 * through sendEventToAP, which logs the event to AppsFlyer and then writes a labelled local log
 * line. Both init and start read the same dev key resource, and init is meant to run first.
 */
package com.almevan.buymaapp.extension

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "AppsFlyer"

/**
 * Any exception from init is reported through nonFatalExc and logged rather than propagated, so a
 * failing init does not reach the caller.
 */
fun initAppsFlyer(ctx: Context) {
    try {
        AppsFlyerLib.getInstance().init(
            AppsUtils.res.getString(R.string.appsflyer_dev_key),
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    log(TAG, "onConversionDataSuccess($conversionData)")
                }

                // The failure and app-open attribution callbacks are empty, so only successful
                // conversion data is logged.
                override fun onConversionDataFail(errorMessage: String) {
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                }

                override fun onAttributionFailure(errorMessage: String) {
                }
            }, ctx
        )
        log(TAG, "AppsFlyer init succeeded")
    } catch (e: Exception) {
        nonFatalExc(e)
        log(TAG, "AppsFlyer init failed: ${e.message}")
    }
}

fun startAppsFlyer(main: WeakReference<MainActivity>) {
    AppsFlyerLib.getInstance().apply {
        // Debug logging is on exactly when AppsUtils.isSendEvent() returns false.
        setDebugLog(!AppsUtils.isSendEvent())

        // Subscribed before start() is called below, so the listener is registered when the launch
        // resolves a link.
        subscribeForDeepLink(object : DeepLinkListener {
            override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                val deepLinkStatus = deepLinkResult.status
                // Any status other than FOUND or NOT_FOUND is treated as an error:
                // deepLinkResult.error is logged and nothing else happens.
                if (deepLinkStatus != DeepLinkResult.Status.FOUND) {
                    if (deepLinkStatus == DeepLinkResult.Status.NOT_FOUND) {
                        log(TAG, "Deep link not found")
                    } else {
                        val deepLinkError = deepLinkResult.error
                        log(TAG, "There was an error getting Deep Link data: $deepLinkError")
                    }
                } else {
                    log(TAG, "Deep link found")
                    val deepLinkObj = deepLinkResult.deepLink
                    try {
                        log(TAG, "The DeepLink data is: $deepLinkObj")
                        // A found link with a null deepLinkValue is logged but neither stored nor
                        // opened.
                        deepLinkObj.deepLinkValue?.let { deepLinkStr ->
                            // Only an explicit non-deferred link is opened right away; anything else is stored for later
                            if (deepLinkObj.isDeferred != false) {
                                log(TAG, "The Deferred DeepLink will route to: $deepLinkStr")
                                // Reached when isDeferred is true or null; the new value replaces
                                // any deferred link stored earlier.
                                PrefsUtils.deferredDeeplink = deepLinkStr
                            } else {
                                log(
                                    TAG,
                                    "The Direct DeepLink will route to: ${deepLinkObj.deepLinkValue}"
                                )
                                // Clears any deferred link stored by an earlier callback before
                                // routing this direct one.
                                PrefsUtils.deferredDeeplink = null
                                main.get().openWebLinker(deepLinkStr)
                                // Releases the activity reference once the direct link has been
                                // handed to it.
                                main.clear()
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions raised while reading or routing the link are reported as
                        // non-fatal and logged instead of escaping the listener.
                        nonFatalExc(e)
                        log(TAG, "DeepLink data came back null: ${e.message}")
                    }
                }
            }
        })

        // Starts with AppsUtils.ctx rather than an activity; the listener only logs whether the
        // launch request was sent.
        AppsFlyerLib.getInstance().start(
            AppsUtils.ctx,
            AppsUtils.res.getString(R.string.appsflyer_dev_key),
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    log(TAG, "AppsFlyer successfully launched")
                }

                override fun onError(errorCode: Int, errorDesc: String) {
                    log(
                        TAG, "AppsFlyer launch failed to be sent:\n" +
                                "Error code: $errorCode\n" + "Error description: $errorDesc"
                    )
                }
            }
        )
    }
}

fun stopAppsFlyer() {
    AppsFlyerLib.getInstance().apply {
        unregisterConversionListener()
        stop(false, AppsUtils.ctx)
    }
}

/**
 * Asks the server for the user status asynchronously. The event is sent only when the response is
 * successful and has both a body and a kaiin_id. Otherwise nothing is sent, and only transport
 * failures are reported.
 */
fun sendCompleteRegistrationEventToAP() {
    AlmevanApi.client.getUserStatus().enqueue(object : Callback<UserStatus> {
        override fun onResponse(call: Call<UserStatus>, response: Response<UserStatus>) {
            if (response.isSuccessful) {
                response.body()?.let { bodyStatus ->
                    bodyStatus.kaiin_id?.let { kaiinId ->
                        val eventValue = hashMapOf<String, Any>(
                            "af_customer_user_id" to kaiinId,
                            "af_param_1" to IdentityRepo.getUUID()
                        )
                        sendEventToAP(AFInAppEventType.COMPLETE_REGISTRATION, eventValue)
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserStatus>, t: Throwable) {
            nonFatalExc(t)
        }
    })
}

/**
 * Unlike the registration event, this reads the current value of IdentityRepo's user status on the
 * IO scope instead of calling the API. A null value or a missing kaiin_id sends nothing.
 */
fun sendLoginEventToAP() {
    AppsUtils.ioScope.launch {
        try {
            IdentityRepo.getInstance().getUserStatus().value?.let { bodyStatus ->
                bodyStatus.kaiin_id?.let { kaiinId ->
                    val eventValue = hashMapOf<String, Any>(
                        "af_customer_user_id" to kaiinId,
                        "af_param_1" to IdentityRepo.getUUID()
                    )
                    sendEventToAP(AFInAppEventType.LOGIN, eventValue)
                }
            }
        } catch (e: Exception) {
            nonFatalExc(e)
        }
    }
}

/**
 * A null productId sends nothing; the content type comes from the content_type string resource.
 */
fun sendAddToCartEventToAp(productId: String?) {
    productId?.let {
        val eventValue = hashMapOf<String, Any>(
            "af_content_id" to productId,
            "af_content_type" to AppsUtils.res.getString(R.string.content_type)
        )
        sendEventToAP(AFInAppEventType.ADD_TO_CART, eventValue)
    }
}

/**
 * The three lists go into the map unchanged, so AppsFlyer receives list-valued content id,
 * quantity and order id parameters in one event rather than one event per item.
 */
fun sendCompletePurchaseEventToAp(
    revenue: Int,
    productId: List<Int>,
    quantity: List<Int>,
    toriId: List<Int>
) {
    AppsUtils.ioScope.launch {
        try {
            // If the user status or kaiin_id is null, nothing is sent; exceptions are reported as
            // non-fatal.
            IdentityRepo.getInstance().getUserStatus().value?.let { bodyStatus ->
                bodyStatus.kaiin_id?.let { kaiinId ->
                    sendEventToAP(
                        AFInAppEventType.PURCHASE,
                        mapOf(
                            "af_customer_user_id" to kaiinId,
                            AFInAppEventParameterName.REVENUE to revenue,
                            AFInAppEventParameterName.CONTENT_ID to productId,
                            AFInAppEventParameterName.CONTENT_TYPE to AppsUtils.res.getString(
                                R.string.content_type
                            ),
                            AFInAppEventParameterName.CURRENCY to AppsUtils.res.getString(R.string.currency),
                            AFInAppEventParameterName.QUANTITY to quantity,
                            AFInAppEventParameterName.ORDER_ID to toriId,
                            "af_param_1" to IdentityRepo.getUUID()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            nonFatalExc(e)
        }
    }
}

/**
 * Uses the same map shape as the add-to-cart event but is logged as CONTENT_VIEW.
 */
fun sendItemViewEventToAP(productId: String?) {
    productId?.let {
        val eventValue = hashMapOf<String, Any>(
            "af_content_id" to productId,
            "af_content_type" to AppsUtils.res.getString(R.string.content_type)
        )
        sendEventToAP(AFInAppEventType.CONTENT_VIEW, eventValue)
    }
}

/**
 * The event is sent first, and its type is then mapped to a label for the local log; any type
 * outside the five listed logs as "unknown".
 */
private fun sendEventToAP(eventType: String, eventValue: Map<String, Any>) {
    AppsFlyerLib.getInstance().logEvent(AppsUtils.ctx, eventType, eventValue)

    val eventLabel = when (eventType) {
        AFInAppEventType.ADD_TO_CART -> "カート追加"
        AFInAppEventType.CONTENT_VIEW -> "商品詳細"
        AFInAppEventType.COMPLETE_REGISTRATION -> "会員登録"
        AFInAppEventType.LOGIN -> "ログイン"
        AFInAppEventType.PURCHASE -> "購入"
        else -> "unknown"
    }

    log("AppsFlyerEvent", " \nType -> $eventLabel\nValue -> $eventValue")
}
