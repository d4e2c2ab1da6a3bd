/*
 * Runs the work queued by AlmevanMessagingService and posts a system notification built from its
 * input Data. startWork picks a branch by the request's tag, builds a notification only when
 * CookieUtils reports a login, and reports success either way; an unknown tag reports failure.
 * Each builder makes an Intent to MainActivity carrying the type and URL extras, wraps it in a
 * PendingIntent keyed by an id from PrefsUtils, chooses a channel and calls createNotification.
 * The price-down path loads a bitmap with Glide on an RxJava io thread and posts later, after the
 * future has already been completed.
 */
package com.almevan.buymaapp.service

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendEventOfFA
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    override fun startWork(): ListenableFuture<Result> {
        // Every branch sets the completer before returning, so WorkManager sees the work as
        // finished at once, even while the price-down Rx chain is still loading its image.
        return CallbackToFutureAdapter.getFuture { completer ->
            when {
                // tags holds the tag added by scheduleWork; branch order matters only if a request
                // carried more than one of these tags.
                tags.contains(AppsUtils.getRes().getString(R.string.almevan_information_job_tag)) -> {
                    // When the user is not logged in, nothing is shown but the work still
                    // succeeds, so the push is consumed and not retried.
                    if (CookieUtils.isLogined()) {
                        inputData.createWebLPNotification()
                    }
                    completer.set(Result.success())

                    // This analytics event is sent whether or not a notification was posted; the
                    // product-expire and price-down events are sent inside their builders, so only
                    // when logged in.
                    sendEventOfFA("push_receive_almevan_information")
                }
                tags.contains(AppsUtils.getRes().getString(R.string.message_arrived_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createWebLPNotification()
                    }
                    completer.set(Result.success())

                    sendEventOfFA("push_receive_message_arrived")
                }
                tags.contains(AppsUtils.getRes().getString(R.string.product_expire_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createProductExpireNotification()
                    }
                    completer.set(Result.success())
                }
                tags.contains(AppsUtils.getRes().getString(R.string.price_down_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createPriceDownNotification()
                    }
                    completer.set(Result.success())
                }
                tags.contains(AppsUtils.getRes().getString(R.string.shipping_advice_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createWebLPNotification()
                    }
                    completer.set(Result.success())

                    sendEventOfFA("push_receive_shipping_advice")
                }
                tags.contains(AppsUtils.getRes().getString(R.string.point_expiration_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createWebLPNotification()
                    }
                    completer.set(Result.success())

                    sendEventOfFA("push_receive_point_expiration")
                }
                tags.contains(AppsUtils.getRes().getString(R.string.response_sell_notification_job_tag)) -> {
                    if (CookieUtils.isLogined()) {
                        inputData.createWebLPNotification()
                    }
                    completer.set(Result.success())

                    sendEventOfFA("push_receive_response_sell")
                }
                else -> {
                    // Reached only for a tag outside the seven that AlmevanMessagingService
                    // assigns.
                    completer.set(Result.failure())
                }
            }
        }
    }

    /**
     * On Android 12 and above, PendingIntents must declare mutability, so FLAG_IMMUTABLE is added
     * there; FLAG_ONE_SHOT lets each intent fire only once.
     */
    private val flags = if (AppsUtils.isAboveOS12()) {
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    }
    else {
        PendingIntent.FLAG_ONE_SHOT
    }


    /**
     * Serves the information, message, shipping, point and response-sell pushes, passing the type
     * and page URL to MainActivity.
     */
    private fun Data.createWebLPNotification() {
        val notificationTypeKey = AppsUtils.getRes().getString(R.string.notification_type)
        val notificationTypeValue = this.getString(notificationTypeKey)
        val urlKey = AppsUtils.getRes().getString(R.string.notification_url)

        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(notificationTypeKey, notificationTypeValue)
            putExtra(urlKey, this@createWebLPNotification.getString(urlKey))
        }

        // The same value serves as the notification id and the PendingIntent request code; if
        // PrefsUtils returned a repeated value, the new notification would replace the earlier one
        // with that id.
        val notificationId = PrefsUtils.getNotificationId()

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notificationId,
            intent,
            flags
        )

        // Any type value not listed here, including a missing one, yields null, and nothing is
        // posted.
        val channelId = when(notificationTypeValue) {
            AppsUtils.getRes().getString(R.string.almevan_information_type) -> {
                AppsUtils.getRes().getString(R.string.almevan_information_channel_id)
            }
            AppsUtils.getRes().getString(R.string.message_arrived_type) -> {
                AppsUtils.getRes().getString(R.string.message_arrived_notification_channel_id)
            }
            AppsUtils.getRes().getString(R.string.shipping_advice_type) -> {
                AppsUtils.getRes().getString(R.string.shipping_advice_notification_channel_id)
            }
            AppsUtils.getRes().getString(R.string.point_expiration_type) -> {
                AppsUtils.getRes().getString(R.string.point_expiration_notification_channel_id)
            }
            AppsUtils.getRes().getString(R.string.response_sell_type) -> {
                AppsUtils.getRes().getString(R.string.response_sell_notification_channel_id)
            }
            else -> null
        }

        if (channelId != null) {
            createNotification(notificationId, channelId, this, pendingIntent)
        }
    }

    /**
     * Unlike the web-page builder, this one reads its URL from the coupon URL key and always uses
     * the product-expire channel.
     */
    private fun Data.createProductExpireNotification() {
        val notificationTypeKey = AppsUtils.getRes().getString(R.string.notification_type)
        val urlKey = AppsUtils.getRes().getString(R.string.notification_coupon_af_url)

        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(notificationTypeKey, this@createProductExpireNotification.getString(notificationTypeKey))
            putExtra(urlKey, this@createProductExpireNotification.getString(urlKey))
        }

        val notificationId = PrefsUtils.getNotificationId()

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notificationId,
            intent,
            flags
        )

        val channelId = AppsUtils.getRes().getString(R.string.product_expire_notification_channel_id)

        createNotification(notificationId, channelId, this, pendingIntent)

        // Sent only after the notification call, and only when logged in, since startWork calls
        // this builder only then.
        sendEventOfFA("push_receive_expire")
    }

    /**
     * Glide's submit().get() blocks, so the load runs on the io thread set by subscribeOn; a
     * failed or missing image URL falls through to onErrorResumeNext.
     */
    private fun Data.createPriceDownNotification() {
        Single.fromCallable {
            Glide.with(applicationContext).asBitmap()
                .load(this.getString(AppsUtils.getRes().getString(R.string.notification_image_url)))
                .circleCrop()
                .submit()
                .get()
        }
            .onErrorResumeNext {
                // Runs only after the first load errors; if this fallback also throws, the error
                // goes to the subscribe error handler and nothing is posted.
                Single.just(
                    Glide.with(applicationContext).asBitmap()
                        .load(R.drawable.almevan_icon)
                        .circleCrop()
                        .submit()
                        .get()
                )
            }
            .zipWith(Single.just(this)) { bitmap, data ->
                val notificationTypeKey = AppsUtils.getRes().getString(R.string.notification_type)
                val urlKey = AppsUtils.getRes().getString(R.string.notification_coupon_af_url)
                // zipWith pairs the loaded bitmap with this Data, so the extras come from the
                // payload; only price-down notifications carry the item id.
                val itemIdKey = AppsUtils.getRes().getString(R.string.price_down_notification_item_id)

                val intent = Intent(applicationContext, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra(notificationTypeKey, data.getString(notificationTypeKey))
                    putExtra(urlKey, data.getString(urlKey))
                    putExtra(itemIdKey, data.getString(itemIdKey))
                }

                val notificationId = PrefsUtils.getNotificationId()

                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    notificationId,
                    intent,
                    flags
                )

                val channelId = AppsUtils.getRes().getString(R.string.price_down_notification_channel_id)

                // This zipper runs before observeOn, so the notification is built and posted on
                // the io thread; only the subscribe callbacks move to the main thread.
                createNotification(notificationId, channelId, data, pendingIntent, bitmap)
            }
            .doOnSuccess {
                sendEventOfFA("push_receive_price_down")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // nop
            }, {
                // Failures of the fallback load or of the notification step are reported as
                // non-fatal; the work result is already success and does not change.
                it.nonFatalExc()
            })
    }

    /**
     * Title and body are optional; a missing or empty string leaves that field unset, and
     * BigTextStyle lets a long body expand.
     */
    private fun createNotification(notifyId: Int, channelId: String, data: Data, pendingIntent: PendingIntent, image: Bitmap? = null) {
        val builder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setSmallIcon(R.drawable.push_logo)
            color = ContextCompat.getColor(applicationContext, R.color.black_text)
            setContentIntent(pendingIntent)
            // Priority affects only devices below Android 8; from Android 8 on, the channel's
            // importance applies instead.
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
        }

        data.getString(AppsUtils.getRes().getString(R.string.notification_title))?.let {
            if (it.isNotEmpty()) {
                builder.setContentTitle(it)
            }
        }

        data.getString(AppsUtils.getRes().getString(R.string.notification_body))?.let {
            if (it.isNotEmpty()) {
                builder.setContentText(it)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
            }
        }

        image?.let {
            builder.setLargeIcon(it)
        }

        // On Android 13 and above, the runtime POST_NOTIFICATIONS permission decides; below that,
        // whether the user has turned off notifications for the app.
        val isGranted = when {
            AppsUtils.isAboveOS13() -> {
                ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            }
        }

        when {
            // Without permission, the notification is dropped and nothing records it or retries.
            isGranted -> {
                NotificationManagerCompat.from(applicationContext).notify(notifyId, builder.build())
            }
            else -> {
            }
        }
    }
}
