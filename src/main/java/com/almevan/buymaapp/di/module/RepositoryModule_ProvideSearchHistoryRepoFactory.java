/*
 * Gives Dagger an ISearchHistoryRepo by forwarding each get to provideSearchHistoryRepo on the
 * stored RepositoryModule; the factory caches nothing.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSearchHistoryRepoFactory implements Factory<ISearchHistoryRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideSearchHistoryRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ISearchHistoryRepo get() {
    return provideSearchHistoryRepo(module);
  }

  public static RepositoryModule_ProvideSearchHistoryRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideSearchHistoryRepoFactory(module);
  }

  public static ISearchHistoryRepo provideSearchHistoryRepo(RepositoryModule instance) {
    // Guards against a null from the module by throwing at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistoryRepo());
  }
}
