/*
 * Provides IFavBrandListRepo from a RepositoryModule. get forwards to the static
 * provideFavBrandListRepo, which calls the module each time and keeps nothing, so whether callers
 * share one repository is decided outside this class.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideFavBrandListRepoFactory implements Factory<IFavBrandListRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideFavBrandListRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IFavBrandListRepo get() {
    return provideFavBrandListRepo(module);
  }

  /**
   * The only way to build an instance, since the constructor is private.
   */
  public static RepositoryModule_ProvideFavBrandListRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFavBrandListRepoFactory(module);
  }

  public static IFavBrandListRepo provideFavBrandListRepo(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavBrandListRepo());
  }
}
