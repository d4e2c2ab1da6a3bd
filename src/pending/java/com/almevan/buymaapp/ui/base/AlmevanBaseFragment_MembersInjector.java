/*
 * Sets two view-model fields on an AlmevanBaseFragment from providers. The injector is built with
 * both providers, through create or the constructor, and each injectMembers call asks each
 * provider for a value and writes it into the fragment, the home tab model first and the
 * new-arrivals model second. The static inject methods each set one field and can also be called
 * on their own with a ready-made value.
 */
package com.almevan.buymaapp.ui.base;

import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlmevanBaseFragment_MembersInjector implements MembersInjector<AlmevanBaseFragment> {
  // Providers are held rather than instances, so each injectMembers call gets whatever its
  // provider returns at that moment; whether that is a fresh or shared view model depends on the
  // provider.
  private final Provider<HomeTabViewModel> homeTabViewModelProvider;

  private final Provider<NewArrivalsViewModel> newArrivalsViewModelProvider;

  public AlmevanBaseFragment_MembersInjector(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider) {
    this.homeTabViewModelProvider = homeTabViewModelProvider;
    this.newArrivalsViewModelProvider = newArrivalsViewModelProvider;
  }

  public static MembersInjector<AlmevanBaseFragment> create(
      Provider<HomeTabViewModel> homeTabViewModelProvider,
      Provider<NewArrivalsViewModel> newArrivalsViewModelProvider) {
    return new AlmevanBaseFragment_MembersInjector(homeTabViewModelProvider, newArrivalsViewModelProvider);
  }

  @Override
  public void injectMembers(AlmevanBaseFragment instance) {
    injectHomeTabViewModel(instance, homeTabViewModelProvider.get());
    injectNewArrivalsViewModel(instance, newArrivalsViewModelProvider.get());
  }

  // The string names the field written below. Renaming that field in AlmevanBaseFragment means
  // changing this string and the assignment together. The field must not be private, since it is
  // assigned from this class.
  @InjectedFieldSignature("com.almevan.buymaapp.ui.base.AlmevanBaseFragment.homeTabViewModel")
  public static void injectHomeTabViewModel(AlmevanBaseFragment instance,
      HomeTabViewModel homeTabViewModel) {
    instance.homeTabViewModel = homeTabViewModel;
  }

  @InjectedFieldSignature("com.almevan.buymaapp.ui.base.AlmevanBaseFragment.newArrivalsViewModel")
  public static void injectNewArrivalsViewModel(AlmevanBaseFragment instance,
      NewArrivalsViewModel newArrivalsViewModel) {
    // There is no null check, so a null from the provider or caller is written into the field as
    // is.
    instance.newArrivalsViewModel = newArrivalsViewModel;
  }
}
