/*
 * Lets Dagger obtain an AlmevanApi from the DataSourceModule given to create. get passes that
 * module to the static provideAlmevanApi, which other code can also call directly without a
 * factory.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.remote.AlmevanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AlmevanApi. Each get() calls the module method again; this class keeps no
 * instance of its own.
 */
public final class RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory implements Factory<AlmevanApi> {
  private final RepositoryModule.DataSourceModule module;

  private RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory(
      RepositoryModule.DataSourceModule module) {
    this.module = module;
  }

  @Override
  public AlmevanApi get() {
    return provideAlmevanApi(module);
  }

  public static RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory create(
      RepositoryModule.DataSourceModule module) {
    return new RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory(module);
  }

  public static AlmevanApi provideAlmevanApi(RepositoryModule.DataSourceModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // injection site receives a null AlmevanApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAlmevanApi());
  }
}
