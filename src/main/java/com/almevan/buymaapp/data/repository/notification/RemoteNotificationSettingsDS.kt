/*
 * Backs notification settings with the remote API for most flags and with PrefsUtils for hot
 * topics.
 */
package com.almevan.buymaapp.data.repository.notification

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.NotificationSettings
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import io.reactivex.Completable
import io.reactivex.Single

class RemoteNotificationSettingsDS : INotificationSettingsDS {

    override fun getSettingsExceptHotTopics(): Single<NotificationSettings> {
        // A failed load yields default settings with a default-constructed Settings object instead
        // of an error, so the repository's zip still succeeds and caches those defaults.
        return AlmevanApi.client.getNotificationSettings()
            .onErrorReturnItem(NotificationSettings().apply {
                settings = NotificationSettings.Settings()
            })
    }

    override fun getHotTopicsSettings(): Single<Boolean> {
        // Single.just reads the preference when this method is called, not when the Single is
        // subscribed.
        return Single.just(PrefsUtils.isPushTopics)
    }

    override fun saveSettingsExceptHotTopics(settings: NotificationSettings): Completable {
        return AlmevanApi.client.saveNotificationSettings(settings)
    }

    override fun saveHotTopicsSettings(isChecked: Boolean) {
        PrefsUtils.isPushTopics = isChecked
        FirestoreRepository.updateTopic()
    }
}
