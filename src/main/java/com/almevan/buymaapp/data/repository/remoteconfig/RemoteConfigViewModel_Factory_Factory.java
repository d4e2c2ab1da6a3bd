/*
 * Dagger factory for the nested RemoteConfigViewModel.Factory type rather than for the view model
 * itself. create keeps a FirebaseRemoteConfig provider, and get draws a config from it and hands
 * it to newInstance, which constructs the nested Factory.
 */
package com.almevan.buymaapp.data.repository.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigViewModel_Factory_Factory implements Factory<RemoteConfigViewModel.Factory> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private RemoteConfigViewModel_Factory_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigViewModel.Factory get() {
    // A new nested Factory is made on every call, and the config is taken from the provider at
    // this moment, not when create ran.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigViewModel_Factory_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigViewModel_Factory_Factory(remoteConfigProvider);
  }

  public static RemoteConfigViewModel.Factory newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigViewModel.Factory(remoteConfig);
  }
}
