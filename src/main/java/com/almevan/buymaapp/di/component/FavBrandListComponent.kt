/*
 * Dagger subcomponent that injects a FavBrandListFragment, whose factory takes the fragment as a
 * bound instance so FavBrandListModule can offer it as the contract view.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [FavBrandListModule::class])
interface FavBrandListComponent {


    fun inject(view: FavBrandListFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: FavBrandListFragment): FavBrandListComponent
    }
}
