/*
 * Fills the homeTabViewModel and newArrivalsViewModel fields of a BmBaseFragment from two Dagger
 * providers. injectMembers asks each provider for a value at call time, home tab first, and hands
 * it to the matching static setter, which assigns the field directly. Either static setter can
 * also be called alone to set one field. Because the fields are written from this package, they
 * must stay visible to it.
 */
package com.almevan.buymaapp.ui.base;

import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BmBaseFragment_MembersInjector implements MembersInjector<BmBaseFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private BmBaseFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
  }

  public static MembersInjector<BmBaseFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider) {
    return new BmBaseFragment_MembersInjector(homeTabViewModelProvider, newArrivalsViewModelProvider);
  }

  @Override
  public void injectMembers(BmBaseFragment instance) {
    // Each call pulls from the provider again, so whether the fragment gets a shared or a new view
    // model depends on the binding's scope.
    injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
    injectNewArrivalsViewModel(instance, newArrivalsViewModelProvider.get());
  }

  public static void injectHomeTabViewModel(
      BmBaseFragment instance, HomeTabViewModel homeTabViewModel) {
    instance.homeTabViewModel = homeTabViewModel;
  }

  public static void injectNewArrivalsViewModel(
      BmBaseFragment instance, NewArrivalsViewModel newArrivalsViewModel) {
    instance.newArrivalsViewModel = newArrivalsViewModel;
  }
}
