/*
 * Dagger subcomponent that injects a SearchHomeFragment, binding the fragment instance passed to
 * its factory for SearchModule to use.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {


    fun inject(view: SearchHomeFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: SearchHomeFragment): SearchComponent
    }
}
