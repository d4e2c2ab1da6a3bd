/*
 * Dagger subcomponent that injects a SearchItemListFragment, whose factory takes the fragment as a
 * bound instance so SearchItemListModule can offer it as the grid view.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SearchItemListModule::class])
interface SearchItemListComponent {

    fun inject(view: SearchItemListFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: SearchItemListFragment): SearchItemListComponent
    }
}
