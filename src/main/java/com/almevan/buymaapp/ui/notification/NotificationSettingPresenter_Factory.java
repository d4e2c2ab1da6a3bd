/*
 * Builds NotificationSettingPresenter objects from four providers: a notification-settings repo,
 * an identity repo, the settings view and a scheduler. create stores the providers once. Each
 * get() then pulls one value from every provider and passes them to newInstance, which calls the
 * presenter constructor. newInstance can also be called on its own with values that are already
 * built, without any providers.
 */
package com.almevan.buymaapp.ui.notification;

import com.almevan.buymaapp.base.IBaseScheduler;
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo;
import com.almevan.buymaapp.data.repository.notification.INotificationSettingsRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingPresenter_Factory implements Factory<NotificationSettingPresenter> {
  /**
   * Only the providers are stored, and each get() asks them again. Whether two presenters share a
   * repo therefore depends on how each provider is bound.
   */
  private final Provider<INotificationSettingsRepo> notificationRepoProvider;

  private final Provider<IIdentityRepo> identityRepoProvider;

  private final Provider<INotificationSettingsContract.IView> viewProvider;

  private final Provider<IBaseScheduler> schedulerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NotificationSettingPresenter_Factory(
      Provider<INotificationSettingsRepo> notificationRepoProvider,
      Provider<IIdentityRepo> identityRepoProvider,
      Provider<INotificationSettingsContract.IView> viewProvider,
      Provider<IBaseScheduler> schedulerProvider) {
    this.notificationRepoProvider = notificationRepoProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NotificationSettingPresenter get() {
    // The four values must be passed in the presenter constructor's order: notification repo,
    // identity repo, view, scheduler. A different order would not compile only where the types
    // differ.
    return newInstance(
        notificationRepoProvider.get(),
        identityRepoProvider.get(),
        viewProvider.get(),
        schedulerProvider.get());
  }

  public static NotificationSettingPresenter_Factory create(
      Provider<INotificationSettingsRepo> notificationRepoProvider,
      Provider<IIdentityRepo> identityRepoProvider,
      Provider<INotificationSettingsContract.IView> viewProvider,
      Provider<IBaseScheduler> schedulerProvider) {
    return new NotificationSettingPresenter_Factory(
        notificationRepoProvider, identityRepoProvider, viewProvider, schedulerProvider);
  }

  public static NotificationSettingPresenter newInstance(
      INotificationSettingsRepo notificationRepo,
      IIdentityRepo identityRepo,
      INotificationSettingsContract.IView view,
      IBaseScheduler scheduler) {
    return new NotificationSettingPresenter(notificationRepo, identityRepo, view, scheduler);
  }
}
