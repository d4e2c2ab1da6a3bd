/*
 * Reports analytics events to AppsFlyer and mirrors each one to the local log. initAppsFlyer must
 * run first because it stores the context that initAppsFlyerFunc needs to start the SDK and
 * register the conversion listener. The registration, login and purchase senders first look up the
 * member's kaiin_id, from the API or from IdentityRepo, and skip the event when it is missing. The
 * cart and item-view senders skip the event when the product id is null. Every sender hands off to
 * sendScreenOfAP, which records the event and logs it.
 */
package com.almevan.buymaapp.log

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Set only after init succeeds; it stays null if init threw, and then initAppsFlyerFunc does
 * nothing.
 */
private var appContext: Context? = null

fun initAppsFlyer(ctx: Context) {
    // Any exception while reading the key or initialising is reported as non-fatal instead of
    // reaching the caller.
    try {
        val key = AppsUtils.getRes().getString(R.string.appsflyer_dev_key)
        AppsFlyerLib.getInstance().init(key, null, ctx)
        appContext = ctx
    } catch (e: Exception) {
        e.nonFatalExc()
    }
}

fun initAppsFlyerFunc(listener: AppsFlyerConversionListener) {
    val instance = AppsFlyerLib.getInstance()
    // Without a stored context, neither start nor listener registration happens, and no error is
    // raised.
    appContext?.let {
        instance.start(it, AppsUtils.getRes().getString(R.string.appsflyer_dev_key))
        instance.registerConversionListener(it, listener)
    }
}

fun sendCompleteRegistrationEventToAP() {
    // This is an asynchronous Retrofit call. The event is sent from the callback only when the
    // response is successful, has a body and the body carries a kaiin_id.
    AlmevanApi.client.getUserStatus().enqueue(object : Callback<UserStatus> {

        override fun onFailure(call: Call<UserStatus>, t: Throwable) {
            t.nonFatalExc()
        }

        override fun onResponse(call: Call<UserStatus>, response: Response<UserStatus>) {
            if (response.isSuccessful) {
                response.body()?.apply {
                    kaiin_id?.let {
                        val value = hashMapOf<String, Any>(
                                "af_customer_user_id" to it,
                                "af_param_1" to IdentityRepo.getUUID()
                        )
                        sendScreenOfAP("af_complete_registration", value)
                    }
                }
            }
        }
    })
}

fun sendLoginEventToAP() {
    AppsUtils.getIoScope().launch {
        try {
            // Reads the LiveData's current value once instead of observing it, so a null value or
            // a null kaiin_id sends nothing.
            val liveData = IdentityRepo.getInstance().getUserStatus()
            liveData.value?.kaiin_id?.let {
                val value = hashMapOf<String, Any>(
                        "af_customer_user_id" to it,
                        "af_param_1" to IdentityRepo.getUUID()
                )
                sendScreenOfAP(
                        eventType = "af_login", eventValue = value
                )
            }
        } catch (e: Exception) {
            e.nonFatalExc()
        }
    }
}

fun sendAddToCartEventToAp(productId: String?) {
    // A null product id means no event.
    productId?.let {
        val params = hashMapOf<String, Any>(
                "af_content_id" to it,
                "af_content_type" to AppsUtils.getRes().getString(R.string.content_type)
        )
        sendScreenOfAP("af_add_to_cart", params)
    }
}

fun sendCompletePurchaseEventToAp(revenue: Int, productId: List<Int>, quantity: List<Int>, toriId: List<Int>) {
    AppsUtils.getIoScope().launch {
        try {
            val liveData = IdentityRepo.getInstance().getUserStatus()
            liveData.value?.kaiin_id?.let {
                // mapOf infers Map<String, Any> from the mixed Int, String and List values, and
                // the three lists are passed as given.
                val value = mapOf(
                        "af_customer_user_id" to it,
                        "af_revenue" to revenue,
                        "af_content_id" to productId,
                        "af_content_type" to AppsUtils.getRes().getString(R.string.content_type),
                        "af_currency" to AppsUtils.getRes().getString(R.string.currency),
                        "af_quantity" to quantity,
                        "af_order_id" to toriId,
                        "af_param_1" to IdentityRepo.getUUID()
                )
                sendScreenOfAP(
                        eventType = "af_purchase", eventValue = value
                )
            }
        } catch (e: Exception) {
            e.nonFatalExc()
        }
    }
}

fun sendItemViewEventToAP(productId: String?) {
    productId?.let {
        val params = hashMapOf<String, Any>(
                "af_content_id" to it,
                "af_content_type" to AppsUtils.getRes().getString(R.string.content_type)
        )
        sendScreenOfAP("af_content_view", params)
    }
}

/**
 * Logs the event to AppsFlyer and writes a readable summary to the local log.
 */
private fun sendScreenOfAP(eventType: String, eventValue: Map<String, Any>) {
    AppsFlyerLib.getInstance().logEvent(AppsUtils.getCtx(), eventType, eventValue)
    // Only picks the label for the local log; a type not listed here is still sent to AppsFlyer
    // above and is logged as "unknown".
    val value = when (eventType) {
        "af_complete_registration" -> "会員登録"
        "af_login" -> "ログイン"
        "af_add_to_cart" -> "カート追加"
        "af_purchase" -> "購入"
        "af_content_view" -> "商品詳細"
        else -> "unknown"
    }
    log("AppsFlyerEvent", " \nType -> $value\nValue -> $eventValue")
}

fun clearAppsFlyer() {
    // Only removes the conversion listener; the SDK stays initialised and appContext is kept.
    AppsFlyerLib.getInstance().unregisterConversionListener()
}
