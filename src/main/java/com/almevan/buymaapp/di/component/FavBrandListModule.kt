/*
 * Binds the favourite-brand-list contract, with the bound FavBrandListFragment as IView and
 * FavBrandListPresenter as IPresenter.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListPresenter
import com.almevan.buymaapp.ui.wish.brandlist.IFavBrandListContract

import dagger.Binds
import dagger.Module

@Module
abstract class FavBrandListModule {

    @FragmentScope
    @Binds
    abstract fun provideView(view: FavBrandListFragment): IFavBrandListContract.IView

    /**
     * Dagger must construct FavBrandListPresenter itself; each FavBrandListComponent caches one
     * instance.
     */
    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: FavBrandListPresenter): IFavBrandListContract.IPresenter
}
