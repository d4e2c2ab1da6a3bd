/*
 * Subcomponent for MyPageFragment; its factory binds no fragment instance, so MyPageModule
 * supplies only a presenter.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.mypage.MyPageFragment

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [MyPageModule::class])
interface MyPageComponent {

    fun inject(view: MyPageFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): MyPageComponent
    }
}
