/*
 * Binds MyPagePresenter as the IMyPageContract presenter, with one instance per fragment scope.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.mypage.IMyPageContract
import com.almevan.buymaapp.ui.mypage.MyPagePresenter

import dagger.Binds
import dagger.Module

@Module
abstract class MyPagePresenterModule {

    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: MyPagePresenter): IMyPageContract.IPresenter
}
