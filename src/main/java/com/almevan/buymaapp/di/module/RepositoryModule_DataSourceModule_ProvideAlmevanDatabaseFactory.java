/*
 * Links a DataSourceModule to Dagger for AlmevanRoomDatabase. The module is fixed at create time,
 * and both get and the static provideAlmevanDatabase end in the module's own
 * provideAlmevanDatabase. Whether repeated calls share one database depends on that module method
 * and on any scoping around this factory.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.local.AlmevanRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AlmevanRoomDatabase. Nothing is cached here, so each get() asks the module for
 * a database again.
 */
public final class RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory implements Factory<AlmevanRoomDatabase> {
  private final RepositoryModule.DataSourceModule module;

  private RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory(
      RepositoryModule.DataSourceModule module) {
    this.module = module;
  }

  @Override
  public AlmevanRoomDatabase get() {
    return provideAlmevanDatabase(module);
  }

  public static RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory create(
      RepositoryModule.DataSourceModule module) {
    return new RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory(module);
  }

  public static AlmevanRoomDatabase provideAlmevanDatabase(RepositoryModule.DataSourceModule instance) {
    // A null from the module becomes an immediate NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAlmevanDatabase());
  }
}
