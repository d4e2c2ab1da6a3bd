/*
 * Binds MyPagePresenter as the IMyPageContract presenter, one per MyPageComponent; no view binding
 * is declared here.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.mypage.IMyPageContract
import com.almevan.buymaapp.ui.mypage.MyPagePresenter

import dagger.Binds
import dagger.Module

@Module
abstract class MyPageModule {

    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: MyPagePresenter): IMyPageContract.IPresenter
}
