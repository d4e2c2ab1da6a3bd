/*
 * Lets Dagger obtain FirebaseRemoteConfig from a DataSourceModule: create fixes the module, and
 * get forwards to the static provideRemoteConfig, which asks the module again on every call.
 */
package com.almevan.buymaapp.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final RepositoryModule.DataSourceModule module;

  private RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory(
      RepositoryModule.DataSourceModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory create(
      RepositoryModule.DataSourceModule module) {
    return new RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provideRemoteConfig(RepositoryModule.DataSourceModule instance) {
    // Rejects a null config with a NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
  }
}
