/*
 * Dagger factory that builds a RemoteConfigViewModel around a FirebaseRemoteConfig. create wraps
 * the provider, get fetches the config from it on every call, and newInstance passes that config
 * to the constructor, so newInstance can also build one without any provider.
 */
package com.almevan.buymaapp.data.repository.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigViewModel_Factory implements Factory<RemoteConfigViewModel> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private RemoteConfigViewModel_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigViewModel get() {
    // The provider is queried on each get, so two calls yield two separate view models; whether
    // they share one FirebaseRemoteConfig depends on what that provider returns.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigViewModel_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigViewModel_Factory(remoteConfigProvider);
  }

  public static RemoteConfigViewModel newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigViewModel(remoteConfig);
  }
}
