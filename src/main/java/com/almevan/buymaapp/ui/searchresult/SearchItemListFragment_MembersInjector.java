/*
 * Injects a SearchItemListFragment with the two base-fragment view models and its item grid list
 * presenter, each drawn from a Dagger provider. The base-class fields are set through the static
 * helpers of BmBaseFragment_MembersInjector. The presenter field, which is declared on this
 * fragment, is assigned directly.
 */
package com.almevan.buymaapp.ui.searchresult;

import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchItemListFragment_MembersInjector implements MembersInjector<SearchItemListFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private final Provider<IItemGridListContract.IPresenter> presenterProvider;

  /**
   * Private, so create is the only entry point; the providers stay unread until injectMembers
   * runs.
   */
  private SearchItemListFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IItemGridListContract.IPresenter> presenterProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchItemListFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IItemGridListContract.IPresenter> presenterProvider) {
    return new SearchItemListFragment_MembersInjector(
        homeTabViewModelProvider, newArrivalsViewModelProvider, presenterProvider);
  }

  /**
   * Calls get once per provider on each call. Both base view models are set before the presenter,
   * so the inherited members are already filled in when the presenter is assigned.
   */
  @Override
  public void injectMembers(SearchItemListFragment instance) {
    BmBaseFragment_MembersInjector.injectHomeTabViewModel(
        instance, homeTabViewModelProvider.get());
    BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(
        instance, newArrivalsViewModelProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns only the presenter, for callers that supply it themselves.
   */
  public static void injectPresenter(
      SearchItemListFragment instance, IItemGridListContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
