/*
 * Wires a SearchHomeFragment's dependencies by pulling one value from each of four Dagger
 * providers and writing it into the fragment. The two view-model values go through the static
 * helpers of BmBaseFragment_MembersInjector, because those fields belong to the base fragment. The
 * presenter and search repository are assigned straight to the fragment's own fields. Instances
 * come only from create, and one injector can run injectMembers on any number of fragments with
 * the same providers.
 */
package com.almevan.buymaapp.ui.searchhome;

import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;
import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchHomeFragment_MembersInjector implements MembersInjector<SearchHomeFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private final Provider<ISearchHomeContract.IPresenter> presenterProvider;

  private final Provider<ISearchRepo> searchRepoProvider;

  /**
   * Private so that create is the only way to build one; the providers are stored here and not
   * read until injectMembers runs.
   */
  private SearchHomeFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<ISearchHomeContract.IPresenter> presenterProvider,
      Provider<ISearchRepo> searchRepoProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
    this.presenterProvider = presenterProvider;
    this.searchRepoProvider = searchRepoProvider;
  }

  public static MembersInjector<SearchHomeFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<ISearchHomeContract.IPresenter> presenterProvider,
      Provider<ISearchRepo> searchRepoProvider) {
    return new SearchHomeFragment_MembersInjector(
        homeTabViewModelProvider,
        newArrivalsViewModelProvider,
        presenterProvider,
        searchRepoProvider);
  }

  /**
   * Calls get on each provider once per call, base-class members first and then this fragment's
   * two fields. Those fields must be visible to this package for the direct assignment to compile.
   */
  @Override
  public void injectMembers(SearchHomeFragment instance) {
    BmBaseFragment_MembersInjector.injectHomeTabViewModel(
        instance, homeTabViewModelProvider.get());
    BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(
        instance, newArrivalsViewModelProvider.get());
    instance.presenter = presenterProvider.get();
    instance.searchRepo = searchRepoProvider.get();
  }

  public static void injectPresenter(
      SearchHomeFragment instance, ISearchHomeContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSearchRepo(SearchHomeFragment instance, ISearchRepo searchRepo) {
    instance.searchRepo = searchRepo;
  }
}
