/*
 * Builds MyPagePresenter for Dagger from an identity repository and a Firestore repository. get()
 * pulls both from their providers on each call and passes them to newInstance, which holds the
 * only constructor call.
 */
package com.almevan.buymaapp.ui.mypage;

import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository;
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyPagePresenter_Factory implements Factory<MyPagePresenter> {
  private final Provider<IIdentityRepo> identityRepoProvider;

  private final Provider<FirestoreRepository> firestoreRepositoryProvider;

  private MyPagePresenter_Factory(
      Provider<IIdentityRepo> identityRepoProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider) {
    this.identityRepoProvider = identityRepoProvider;
    this.firestoreRepositoryProvider = firestoreRepositoryProvider;
  }

  @Override
  public MyPagePresenter get() {
    // Each get() builds a new presenter; any sharing comes from the scope of the binding.
    return newInstance(identityRepoProvider.get(), firestoreRepositoryProvider.get());
  }

  public static MyPagePresenter_Factory create(
      Provider<IIdentityRepo> identityRepoProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider) {
    return new MyPagePresenter_Factory(identityRepoProvider, firestoreRepositoryProvider);
  }

  public static MyPagePresenter newInstance(
      IIdentityRepo identityRepo, FirestoreRepository firestoreRepository) {
    return new MyPagePresenter(identityRepo, firestoreRepository);
  }
}
