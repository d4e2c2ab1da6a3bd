/*
 * Root Dagger component, built by its Factory with no arguments. It holds the activity-scoped
 * repositories, data sources and scheduler from RepositoryModule. It hands out one factory per
 * screen subcomponent. A subcomponent created from it can use those activity-scoped bindings while
 * caching its own fragment-scoped ones.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.di.ActivityScope
import com.almevan.buymaapp.di.module.RepositoryModule
import com.almevan.buymaapp.di.module.SubComponentsModule

import dagger.Component

/**
 * Main Component
 */
@ActivityScope
@Component(modules = [RepositoryModule::class, SubComponentsModule::class])
interface MainComponent {
    /*
   各SubComponentsによってfragmentごとに作られるComponentのFactory (これをFragmentで呼ぶ->子のComponentが作られる)
    */
    fun homeComponent(): HomeComponent.Factory
    fun searchComponent(): SearchComponent.Factory
    fun searchItemListComponent(): SearchItemListComponent.Factory
    fun myPageComponent(): MyPageComponent.Factory
    fun addFavBrandsComponent(): AddFavBrandsComponent.Factory
    fun favBrandListComponent():FavBrandListComponent.Factory
    fun notificationComponent():NotificationComponent.Factory

    /*
    親Componentの実体
    */
    @Component.Factory
    interface Factory {
        /**
         * No arguments are needed because RepositoryModule and its included modules have
         * no-argument constructors, and SubComponentsModule is an interface.
         */
        fun create(): MainComponent
    }
}
