/*
 * Forwards each request for ISearchRepo to the RepositoryModule captured by create, with no
 * caching in between.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSearchRepoFactory implements Factory<ISearchRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideSearchRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ISearchRepo get() {
    return provideSearchRepo(module);
  }

  public static RepositoryModule_ProvideSearchRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideSearchRepoFactory(module);
  }

  public static ISearchRepo provideSearchRepo(RepositoryModule instance) {
    // A null result stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepo());
  }
}
