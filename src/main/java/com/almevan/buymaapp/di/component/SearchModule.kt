/*
 * Binds the search-home contract, with the SearchHomeFragment bound by the factory as IView and
 * SearchHomePresenter as IPresenter.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchhome.ISearchHomeContract
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.searchhome.SearchHomePresenter

import dagger.Binds
import dagger.Module

@Module
abstract class SearchModule {

    @FragmentScope
    @Binds
    abstract fun provideView(view: SearchHomeFragment): ISearchHomeContract.IView

    /**
     * Dagger must construct SearchHomePresenter itself; the scope keeps one per SearchComponent.
     */
    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: SearchHomePresenter): ISearchHomeContract.IPresenter
}
