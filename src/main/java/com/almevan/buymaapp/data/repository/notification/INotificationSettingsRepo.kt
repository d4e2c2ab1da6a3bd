/*
 * Declares the repository for notification settings: one load that returns all settings merged
 * together, plus one save per flag, each taking the new checked state. Every save except hot
 * topics returns a Completable; saving hot topics returns nothing.
 */
package com.almevan.buymaapp.data.repository.notification

import com.almevan.buymaapp.data.remote.model.NotificationSettings
import io.reactivex.Completable
import io.reactivex.Single

interface INotificationSettingsRepo {

    fun getNotificationSettings(): Single<NotificationSettings>

    fun saveHotTopicsSettings(isChecked: Boolean)

    fun saveAlmevanInformationSettings(isChecked: Boolean): Completable

    fun saveMessageArrivedSettings(isChecked: Boolean): Completable

    fun saveProductExpireSettings(isChecked: Boolean): Completable

    fun savePriceDownSettings(isChecked: Boolean): Completable

    fun saveShippingAdviceSettings(isChecked: Boolean): Completable

    fun savePointExpirationSettings(isChecked: Boolean): Completable

    fun saveResponseSellSettings(isChecked: Boolean): Completable
}
