/*
 * Loads notification settings by merging the remote settings with the separately stored hot-topics
 * flag, and keeps the result as an in-memory cache. Every Completable save works from that cache,
 * so getNotificationSettings must have been subscribed and have succeeded first; otherwise the
 * save fails at once. A save edits a copy, sends the whole settings object, and replaces the cache
 * only on success. getInstance shares one repository, and so one cache, across callers.
 */
package com.almevan.buymaapp.data.repository.notification

import com.almevan.buymaapp.data.remote.model.NotificationSettings
import io.reactivex.Completable
import io.reactivex.Single

class NotificationSettingsRepo(private val dataSource: INotificationSettingsDS) :
    INotificationSettingsRepo {

    /**
     * Null until a load succeeds; the save methods read only this.
     */
    private var mSettings: NotificationSettings? = null

    override fun getNotificationSettings(): Single<NotificationSettings> {
        return Single.zip(
            dataSource.getSettingsExceptHotTopics(),
            dataSource.getHotTopicsSettings()
        ) { t1: NotificationSettings, hottopics: Boolean ->
            t1.settings?.hottopics = hottopics
            // copy() is shallow: the cache and the returned t1 share one inner Settings object, so
            // a change to either one's flags shows in the other.
            mSettings = t1.copy()
            return@zip t1
        }
    }

    override fun saveHotTopicsSettings(isChecked: Boolean) {
        dataSource.saveHotTopicsSettings(isChecked)
        // Unlike the other saves, this edits the cached Settings in place, right after the data
        // source call, with no wait for success.
        mSettings?.settings?.hottopics = isChecked
    }

    override fun saveAlmevanInformationSettings(isChecked: Boolean): Completable {
        // The return inside let leaves the whole method, so the elvis error is reached only when
        // no settings have been loaded.
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.almevan_information = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                // Runs only on completion, so a failed save leaves the cache at its old value.
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun saveMessageArrivedSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.message_arrived_others = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun saveProductExpireSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            // Sets favorite_item; the other saves follow the same steps for their own field.
            newSettings.settings?.favorite_item = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun savePriceDownSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.price_reduction = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun saveShippingAdviceSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.shipping_advice = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun savePointExpirationSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.point_expiration = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    override fun saveResponseSellSettings(isChecked: Boolean): Completable {
        return mSettings?.let { settings ->
            val newSettings = settings.copy(settings = settings.settings?.copy())
            newSettings.settings?.response_sell = isChecked
            return dataSource.saveSettingsExceptHotTopics(newSettings).doOnComplete {
                mSettings = newSettings.copy()
            }
        } ?: Completable.error(Exception())
    }

    companion object {

        private val TAG = "NotificationSettingsRepo"

        private var INSTANCE: NotificationSettingsRepo? = null

        fun getInstance(): INotificationSettingsRepo {
            // The first call builds the repository with RemoteNotificationSettingsDS; later calls
            // return that same instance.
            return INSTANCE ?: NotificationSettingsRepo(RemoteNotificationSettingsDS()).also {
                INSTANCE = it
            }
        }
    }
}
