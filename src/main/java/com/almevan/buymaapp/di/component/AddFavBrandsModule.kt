/*
 * Maps the add-favourite-brands contract to concrete types, with the fragment bound by the
 * component factory serving as IView and AddFavBrandsListPresenter as IPresenter.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsListPresenter
import com.almevan.buymaapp.ui.searchhome.favbrands.IAddFavBrandsListContract

import dagger.Binds
import dagger.Module

@Module
abstract class AddFavBrandsModule {
    @FragmentScope
    @Binds
    abstract fun provideView(view: AddFavBrandsFragment): IAddFavBrandsListContract.IView

    /**
     * No provider here builds AddFavBrandsListPresenter, so Dagger must be able to construct it
     * itself; the scope keeps one per subcomponent.
     */
    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: AddFavBrandsListPresenter): IAddFavBrandsListContract.IPresenter
}
