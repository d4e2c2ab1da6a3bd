/*
 * Binds the notification-settings contract, with NotificationSettingPresenter as IPresenter and
 * the fragment bound by the component factory as IView.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.notification.INotificationSettingsContract
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment
import com.almevan.buymaapp.ui.notification.NotificationSettingPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class NotificationModule {

    /**
     * Dagger must construct NotificationSettingPresenter itself; the scope keeps one per
     * NotificationComponent.
     */
    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: NotificationSettingPresenter): INotificationSettingsContract.IPresenter


    @FragmentScope
    @Binds
    abstract fun provideView(view: NotificationSettingFragment): INotificationSettingsContract.IView

}
