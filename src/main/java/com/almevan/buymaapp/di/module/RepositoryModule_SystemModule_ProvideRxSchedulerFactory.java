/*
 * Supplies the IBaseScheduler bound in RepositoryModule.SystemModule to Dagger. get delegates to
 * the static provideRxScheduler, which calls the module's own provideRxScheduler and passes the
 * result through checkNotNullFromProvides, so a null from the module fails there and never reaches
 * the consumer.
 */
package com.almevan.buymaapp.di.module;

import com.almevan.buymaapp.base.IBaseScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_SystemModule_ProvideRxSchedulerFactory
    implements Factory<IBaseScheduler> {
  private final RepositoryModule.SystemModule module;

  private RepositoryModule_SystemModule_ProvideRxSchedulerFactory(
      RepositoryModule.SystemModule module) {
    this.module = module;
  }

  @Override
  public IBaseScheduler get() {
    return provideRxScheduler(module);
  }

  public static RepositoryModule_SystemModule_ProvideRxSchedulerFactory create(
      RepositoryModule.SystemModule module) {
    return new RepositoryModule_SystemModule_ProvideRxSchedulerFactory(module);
  }

  public static IBaseScheduler provideRxScheduler(
      RepositoryModule.SystemModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxScheduler());
  }
}
