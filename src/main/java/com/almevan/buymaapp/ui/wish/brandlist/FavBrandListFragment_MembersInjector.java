/*
 * Fills the dependency fields of a FavBrandListFragment from three Dagger providers held since
 * construction. injectMembers first hands the two view models to the base fragment's injector
 * helpers, then sets the fragment's own presenter through injectPresenter. Instances come only
 * from create, since the constructor is private.
 */
package com.almevan.buymaapp.ui.wish.brandlist;

import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FavBrandListFragment_MembersInjector implements MembersInjector<FavBrandListFragment> {
    private final Provider<HomeTabViewModel> homeTabViewModelProvider;
    private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;
    private final Provider<IFavBrandListContract.IPresenter> presenterProvider;

    private FavBrandListFragment_MembersInjector(Provider<HomeTabViewModel> homeTabViewModelProvider, Provider<NewArrivalsViewModel> newArrivalsViewModelProvider, Provider<IFavBrandListContract.IPresenter> presenterProvider) {
        this.homeTabViewModelProvider = homeTabViewModelProvider;
        this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FavBrandListFragment instance) {
        BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
        BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModelProvider.get());
        // Each provider is asked again on every injectMembers call, so whether fragments share one
        // presenter depends on how the provider was bound.
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<FavBrandListFragment> create(Provider<HomeTabViewModel> homeTabViewModelProvider, Provider<NewArrivalsViewModel> newArrivalsViewModelProvider, Provider<IFavBrandListContract.IPresenter> presenterProvider) {
        return new FavBrandListFragment_MembersInjector(homeTabViewModelProvider, newArrivalsViewModelProvider, presenterProvider);
    }

    /**
     * Writes the field directly, so presenter must be reachable from this package; no null check
     * is done, so a null presenter is stored as given.
     */
    public static void injectPresenter(FavBrandListFragment instance, IFavBrandListContract.IPresenter presenter) {
        instance.presenter = presenter;
    }

}
