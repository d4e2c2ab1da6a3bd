/*
 * Dagger subcomponent that injects an AddFavBrandsFragment, whose factory takes the fragment as a
 * bound instance so AddFavBrandsModule can offer it as the contract view.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [AddFavBrandsModule::class])
interface AddFavBrandsComponent {

    fun inject(view: AddFavBrandsFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: AddFavBrandsFragment): AddFavBrandsComponent
    }
}
