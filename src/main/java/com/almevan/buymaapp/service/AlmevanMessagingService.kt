/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token goes to AppsFlyer, and each data
 * message whose notification-type value maps to a known job tag is copied into WorkManager Data
 * and queued for NotificationWorker. The chosen tag is both the unique work name and the request's
 * tag, and NotificationWorker reads that tag to decide which notification to build. A message is
 * dropped without scheduling anything when it has no data, carries the uninstall-tracking key, or
 * has an unrecognised type.
 */
package com.almevan.buymaapp.service

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.multiprocess.RemoteWorkManager
import com.appsflyer.AppsFlyerLib
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit

class AlmevanMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        val afInstance = AppsFlyerLib.getInstance()
        // Hands the new token to AppsFlyer for uninstall tracking; the pushes it then sends carry
        // the key that onMessageReceived skips.
        afInstance.updateServerUninstallToken(applicationContext, token)

        log(IdentityRepo.TAG, "firebase token refreshed")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // AppsFlyer uninstall-tracking pushes are ignored
        if (!remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // Messages with an empty data map never reach the worker.
            if (remoteMessage.data.isNotEmpty()) {
                // The type value is matched against string resources, and a type with no branch
                // yields null, so nothing is scheduled; each tag string must equal the one
                // NotificationWorker checks in startWork.
                val tag: String? = when(remoteMessage.data[AppsUtils.getRes().getString(R.string.notification_type)]) {
                    getString(R.string.almevan_information_type) -> getString(R.string.almevan_information_job_tag)
                    getString(R.string.message_arrived_type) -> getString(R.string.message_arrived_notification_job_tag)
                    getString(R.string.product_expire_type) -> getString(R.string.product_expire_notification_job_tag)
                    getString(R.string.price_down_type) -> getString(R.string.price_down_notification_job_tag)
                    getString(R.string.shipping_advice_type) -> getString(R.string.shipping_advice_notification_job_tag)
                    getString(R.string.point_expiration_type) -> getString(R.string.point_expiration_notification_job_tag)
                    getString(R.string.response_sell_type) -> getString(R.string.response_sell_notification_job_tag)
                    else -> null
                }

                if (tag != null) {
                    val data = Data.Builder()

                    // Every entry is copied as a string, so the worker gets the whole payload,
                    // including the title, body and URL keys it reads later.
                    remoteMessage.data.entries.forEach {
                        data.putString(it.key, it.value)
                    }

                    scheduleWork(data.build(), tag)
                }
            }
        }
    }


    /**
     * The work runs only on a connected network; with LINEAR backoff, retries wait 10 s, 20 s, 30
     * s and so on.
     */
    private fun scheduleWork(data: Data, tag: String) {
        val networkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInputData(data)
            .setConstraints(networkConstraints)
            .addTag(tag)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .build()

        // APPEND chains the request after any unfinished work with the same name, so two pushes of
        // one type run in order and neither replaces the other.
        RemoteWorkManager.getInstance(AppsUtils.getCtx())
            .enqueueUniqueWork(tag, ExistingWorkPolicy.APPEND, workRequest)
    }
}
