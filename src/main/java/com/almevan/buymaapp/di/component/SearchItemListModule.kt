/*
 * Binds the item-grid contract for search results, with the SearchItemListFragment bound by the
 * factory as IView and SearchItemListPresenter as IPresenter.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchresult.IItemGridListContract
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class SearchItemListModule {
    @FragmentScope
    @Binds
    abstract fun provideView(view: SearchItemListFragment): IItemGridListContract.IView

    /**
     * Dagger must construct SearchItemListPresenter itself; each SearchItemListComponent caches
     * one instance.
     */
    @FragmentScope
    @Binds
    abstract fun providePresenter(presenter: SearchItemListPresenter): IItemGridListContract.IPresenter
}
