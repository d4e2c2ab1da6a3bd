/*
 * Supplies IIdentityRepo from the RepositoryModule held since create. Each get calls the module
 * again and returns its result unchanged after checking that it is non-null.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.identity.IIdentityRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideIdentityRepoFactory implements Factory<IIdentityRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideIdentityRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IIdentityRepo get() {
    return provideIdentityRepo(module);
  }

  public static RepositoryModule_ProvideIdentityRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideIdentityRepoFactory(module);
  }

  public static IIdentityRepo provideIdentityRepo(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityRepo());
  }
}
