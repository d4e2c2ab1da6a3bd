/*
 * Fills the injected fields of MyPageFragment from three Dagger providers. The two view models are
 * set through BmBaseFragment's injector and the presenter through injectPresenter. Each provider's
 * get() is called once per injectMembers call, so a fresh instance or a shared one depends on how
 * the provider is bound.
 */
package com.almevan.buymaapp.ui.mypage;

import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyPageFragment_MembersInjector implements MembersInjector<MyPageFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private final Provider<IMyPageContract.IPresenter> presenterProvider;

  private MyPageFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IMyPageContract.IPresenter> presenterProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPageFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<IMyPageContract.IPresenter> presenterProvider) {
    return new MyPageFragment_MembersInjector(
        homeTabViewModelProvider, newArrivalsViewModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyPageFragment instance) {
    // The base fragment's view models are injected before the MyPage presenter.
    BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
    BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(
        instance, newArrivalsViewModelProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so MyPageFragment.presenter must be visible from this package and
   * not private.
   */
  public static void injectPresenter(
      MyPageFragment instance, IMyPageContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
