/*
 * Fills an AddFavBrandsFragment with its three dependencies, each taken from its own Dagger
 * provider. The home-tab and new-arrivals view models are handed to BmBaseFragment_MembersInjector
 * because they live on the base fragment. The presenter is written straight into the fragment's
 * presenter field.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands;

import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AddFavBrandsFragment_MembersInjector implements MembersInjector<AddFavBrandsFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private final Provider<IAddFavBrandsListContract.IPresenter> presenterProvider;

  /**
   * Only create calls this; it keeps the providers without calling get on them.
   */
  private AddFavBrandsFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IAddFavBrandsListContract.IPresenter> presenterProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFavBrandsFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IAddFavBrandsListContract.IPresenter> presenterProvider) {
    return new AddFavBrandsFragment_MembersInjector(
        homeTabViewModelProvider, newArrivalsViewModelProvider, presenterProvider);
  }

  /**
   * Each provider's get is called once per injected fragment, in the order home tab, new arrivals,
   * presenter.
   */
  @Override
  public void injectMembers(AddFavBrandsFragment instance) {
    BmBaseFragment_MembersInjector.injectHomeTabViewModel(
        instance, homeTabViewModelProvider.get());
    BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(
        instance, newArrivalsViewModelProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets just the presenter and leaves the base-fragment view models as they are.
   */
  public static void injectPresenter(
      AddFavBrandsFragment instance, IAddFavBrandsListContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
