/*
 * Fills the injected fields of NotificationSettingFragment from three Dagger providers. The home
 * tab and new-arrivals view models go through BmBaseFragment's injector, and the notification
 * settings presenter through injectPresenter. create is the only way to build this injector,
 * because its constructor is private. Each injectMembers call reads every provider once, so
 * whether the fragment gets new or shared objects depends on how each provider is bound.
 */
package com.almevan.buymaapp.ui.notification;

import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationSettingFragment_MembersInjector implements MembersInjector<NotificationSettingFragment> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  private final Provider<INotificationSettingsContract.IPresenter> presenterProvider;

  private NotificationSettingFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<INotificationSettingsContract.IPresenter> presenterProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider,
      Provider<INotificationSettingsContract.IPresenter> presenterProvider) {
    return new NotificationSettingFragment_MembersInjector(
        homeTabViewModelProvider, newArrivalsViewModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingFragment instance) {
    // The base fragment's fields are filled before the screen's own presenter.
    BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
    BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(
        instance, newArrivalsViewModelProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the field directly, so NotificationSettingFragment.presenter must be reachable from this
   * package.
   */
  public static void injectPresenter(
      NotificationSettingFragment instance, INotificationSettingsContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
