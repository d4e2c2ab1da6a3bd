/*
 * Delivers a SearchConditionRepo, a concrete class rather than an interface, by calling the
 * RepositoryModule passed to create; get and the static provider do the same work.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSearchConditionRepoFactory implements Factory<SearchConditionRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideSearchConditionRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SearchConditionRepo get() {
    return provideSearchConditionRepo(module);
  }

  public static RepositoryModule_ProvideSearchConditionRepoFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideSearchConditionRepoFactory(module);
  }

  public static SearchConditionRepo provideSearchConditionRepo(RepositoryModule instance) {
    // Throws a NullPointerException instead of returning a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchConditionRepo());
  }
}
