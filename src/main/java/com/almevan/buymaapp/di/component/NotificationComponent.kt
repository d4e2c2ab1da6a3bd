/*
 * Dagger subcomponent that injects a NotificationSettingFragment, whose factory takes the fragment
 * as a bound instance so NotificationModule can offer it as the contract view.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [NotificationModule::class])
interface NotificationComponent {

    fun inject(view: NotificationSettingFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: NotificationSettingFragment): NotificationComponent
    }
}
