/*
 * Dagger factory for IdentityRemoteDS: create stores a provider of IBaseScheduler, and get asks
 * that provider for a scheduler and hands it to newInstance, which calls the constructor directly.
 */
package com.almevan.buymaapp.data.repository.identity;

import com.almevan.buymaapp.base.IBaseScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IdentityRemoteDS_Factory implements Factory<IdentityRemoteDS> {
  private final Provider<IBaseScheduler> schedulerProvider;

  private IdentityRemoteDS_Factory(Provider<IBaseScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IdentityRemoteDS get() {
    // Each call builds a fresh IdentityRemoteDS, because newInstance always invokes the
    // constructor and this class keeps no instance.
    return newInstance(schedulerProvider.get());
  }

  public static IdentityRemoteDS_Factory create(Provider<IBaseScheduler> schedulerProvider) {
    return new IdentityRemoteDS_Factory(schedulerProvider);
  }

  public static IdentityRemoteDS newInstance(IBaseScheduler scheduler) {
    return new IdentityRemoteDS(scheduler);
  }
}
