/*
 * Declares the screen subcomponents as children of any component that installs this module, here
 * MainComponent. The interface holds no bindings of its own. Listing a subcomponent here also lets
 * other bindings in MainComponent inject that subcomponent's Factory directly, not only through
 * MainComponent's accessor methods.
 */
package com.almevan.buymaapp.di.module

import com.almevan.buymaapp.di.component.AddFavBrandsComponent
import com.almevan.buymaapp.di.component.FavBrandListComponent
import com.almevan.buymaapp.di.component.HomeComponent
import com.almevan.buymaapp.di.component.MyPageComponent
import com.almevan.buymaapp.di.component.NotificationComponent
import com.almevan.buymaapp.di.component.SearchComponent
import com.almevan.buymaapp.di.component.SearchItemListComponent

import dagger.Module

@Module(subcomponents = [
    HomeComponent::class,
    SearchComponent::class,
    SearchItemListComponent::class,
    FavBrandListComponent::class,
    AddFavBrandsComponent::class,
    MyPageComponent::class,
    NotificationComponent::class
    ])
interface SubComponentsModule
