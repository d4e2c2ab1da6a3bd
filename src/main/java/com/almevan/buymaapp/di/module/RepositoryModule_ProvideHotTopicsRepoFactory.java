/*
 * Provides a FirestoreRepository through the module method named provideHotTopicsRepo; get and the
 * static helper both delegate to it on every call.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideHotTopicsRepoFactory implements Factory<FirestoreRepository> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideHotTopicsRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirestoreRepository get() {
    return provideHotTopicsRepo(module);
  }

  public static RepositoryModule_ProvideHotTopicsRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideHotTopicsRepoFactory(module);
  }

  public static FirestoreRepository provideHotTopicsRepo(RepositoryModule instance) {
    // Fails fast with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHotTopicsRepo());
  }
}
