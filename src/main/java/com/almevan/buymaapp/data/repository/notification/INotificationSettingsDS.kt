/*
 * Declares the settings data source, which keeps hot topics separate from the other notification
 * settings; saving hot topics returns nothing instead of a Completable.
 */
package com.almevan.buymaapp.data.repository.notification

import com.almevan.buymaapp.data.remote.model.NotificationSettings
import io.reactivex.Completable
import io.reactivex.Single

interface INotificationSettingsDS {

    fun getSettingsExceptHotTopics(): Single<NotificationSettings>

    fun getHotTopicsSettings(): Single<Boolean>

    fun saveSettingsExceptHotTopics(settings: NotificationSettings): Completable

    fun saveHotTopicsSettings(isChecked: Boolean)
}
