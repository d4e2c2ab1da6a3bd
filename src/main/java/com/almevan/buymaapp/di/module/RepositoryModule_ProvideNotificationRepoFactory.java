/*
 * Dagger factory for INotificationSettingsRepo. The module method it calls is
 * provideNotificationRepo, and every get runs that method again, since nothing is cached here.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.data.repository.notification.INotificationSettingsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideNotificationRepoFactory implements Factory<INotificationSettingsRepo> {
  private final RepositoryModule module;

  private RepositoryModule_ProvideNotificationRepoFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public INotificationSettingsRepo get() {
    return provideNotificationRepo(module);
  }

  public static RepositoryModule_ProvideNotificationRepoFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideNotificationRepoFactory(module);
  }

  public static INotificationSettingsRepo provideNotificationRepo(RepositoryModule instance) {
    // A null from the module becomes a NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepo());
  }
}
