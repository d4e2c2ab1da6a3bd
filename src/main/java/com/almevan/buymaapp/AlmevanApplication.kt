/*
 * Sets up process-wide services once, when the app process starts. It stores the Application in a
 * static field, builds the default Firebase app from string resources, then initializes analytics,
 * Realm and AppsFlyer in that order, registers the notification channels and attaches the
 * per-activity window callbacks. WorkManager is not started here; it reads
 * workManagerConfiguration the first time it is used.
 */
package com.almevan.buymaapp

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.work.Configuration
import com.almevan.buymaapp.extension.initAppsFlyer
import com.almevan.buymaapp.extension.initFirebaseAnalytics
import com.almevan.buymaapp.ui.base.EdgeToEdgeOptOutCallbacks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.realm.Realm

/**
 * Starts what library manifests would otherwise start: Firebase, WorkManager (on demand), Realm,
 * AppsFlyer, the notification channels and the edge-to-edge window setup of every activity.
 */
class AlmevanApplication : Application(), Configuration.Provider {

    companion object {
        /**
         * Set at the start of onCreate; reading it before Application.onCreate has run throws
         * UninitializedPropertyAccessException, as with any lateinit.
         */
        lateinit var instance: AlmevanApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so anything called from the lines below can already read instance.
        instance = this
        // The default app is made once per process
        if (FirebaseApp.getApps(this).isEmpty()) {
            // The options are built from string resources, so those four ids and the key must be
            // defined there. A second initializeApp for the default app would throw, which the
            // getApps check prevents.
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .setProjectId(getString(R.string.project_id))
                    .build()
            )
        }
        // Analytics and the other Firebase users start only after the default FirebaseApp exists
        // above.
        initFirebaseAnalytics(this)
        Realm.init(this)
        initAppsFlyer(this)
        createNotificationChannels()
        // Every activity created after this point gets these callbacks, including MainActivity,
        // whose insets field they fill.
        registerActivityLifecycleCallbacks(EdgeToEdgeOptOutCallbacks())
    }

    /**
     * WorkManager starts on first use with this configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * The channels notifications are posted to and the notification settings screen checks.
     */
    private fun createNotificationChannels() {
        // Channels exist only from API 26; below that, notifications need none, so nothing is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Each pair is an id string resource and a name string resource. Creating a channel whose
        // id already exists keeps the user's settings for it, so this runs again on every launch
        // without resetting them.
        listOf(
            R.string.almevan_information_channel_id to R.string.almevan_information_channel_name,
            R.string.message_arrived_notification_channel_id to R.string.message_arrived_notification_channel_name,
            R.string.product_expire_notification_channel_id to R.string.product_expire_notification_channel_name,
            R.string.price_down_notification_channel_id to R.string.price_down_notification_channel_name,
            R.string.shipping_advice_notification_channel_id to R.string.shipping_advice_notification_channel_name,
            R.string.point_expiration_notification_channel_id to R.string.point_expiration_notification_channel_name,
            R.string.response_sell_notification_channel_id to R.string.response_sell_notification_channel_name,
        ).forEach { (id, name) ->
            manager.createNotificationChannel(
                NotificationChannel(getString(id), getString(name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
