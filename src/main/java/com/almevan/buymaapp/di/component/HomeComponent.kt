/*
 * Subcomponent with no modules or bound instances, built by a no-argument factory.
 */
package com.almevan.buymaapp.di.component

import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.di.FragmentScope
import com.almevan.buymaapp.ui.base.BmBaseFragment

import dagger.Subcomponent

@FragmentScope
@Subcomponent()
interface HomeComponent {

    fun inject(activity: MainActivity)
    /**
     * Injecting through the base type fills only members declared on BmBaseFragment and its
     * supertypes, not those added by subclasses.
     */
    fun inject(fragment: BmBaseFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): HomeComponent
    }
}
