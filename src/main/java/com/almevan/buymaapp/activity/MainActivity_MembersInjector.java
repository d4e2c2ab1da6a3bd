/*
 * Dagger member injector for MainActivity. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes homeTabViewModel first, then
 * remoteConfigViewModel. MainActivity reaches it through the home component's inject call before
 * super.onCreate.
 */
package com.almevan.buymaapp.activity;

import com.almevan.buymaapp.data.repository.remoteconfig.RemoteConfigViewModel;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<RemoteConfigViewModel> remoteConfigViewModelProvider;

  private MainActivity_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<RemoteConfigViewModel> remoteConfigViewModelProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.remoteConfigViewModelProvider = remoteConfigViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<RemoteConfigViewModel> remoteConfigViewModelProvider) {
    return new MainActivity_MembersInjector(homeTabViewModelProvider, remoteConfigViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() may return a new or a shared instance, depending on how the binding is scoped in
    // the component.
    injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
    injectRemoteConfigViewModel(instance, remoteConfigViewModelProvider.get());
  }

  /**
   * Static, so a component can set one field on its own; it only assigns the field, which must be
   * accessible from this package.
   */
  public static void injectHomeTabViewModel(MainActivity instance,
      HomeTabViewModel homeTabViewModel) {
    instance.homeTabViewModel = homeTabViewModel;
  }

  public static void injectRemoteConfigViewModel(MainActivity instance,
      RemoteConfigViewModel remoteConfigViewModel) {
    instance.remoteConfigViewModel = remoteConfigViewModel;
  }
}
