/*
 * Supplies ISearchSuggestRepo: create stores the RepositoryModule, and every get goes through the
 * static provideSearchSuggestRepo to the module and returns that call's result.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.searchsuggest.ISearchSuggestRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSearchSuggestRepoFactory implements Factory<ISearchSuggestRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideSearchSuggestRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ISearchSuggestRepo get() {
    return provideSearchSuggestRepo(module);
  }

  public static RepositoryModule_ProvideSearchSuggestRepoFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideSearchSuggestRepoFactory(module);
  }

  public static ISearchSuggestRepo provideSearchSuggestRepo(RepositoryModule instance) {
    // Ensures a non-null repository, otherwise throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchSuggestRepo());
  }
}
