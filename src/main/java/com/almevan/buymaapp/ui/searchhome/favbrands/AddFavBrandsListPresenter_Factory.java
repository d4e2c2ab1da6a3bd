/*
 * Supplies AddFavBrandsListPresenter objects to Dagger from three providers: the list view, the
 * search repository and the favourite-brand-list repository. The factory stores the providers and
 * reads them only when a presenter is requested.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands;

import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo;
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddFavBrandsListPresenter_Factory implements Factory<AddFavBrandsListPresenter> {
  private final Provider<IAddFavBrandsListContract.IView> viewProvider;

  private final Provider<ISearchRepo> searchRepoProvider;

  private final Provider<IFavBrandListRepo> favBrandListRepoProvider;

  private AddFavBrandsListPresenter_Factory(
      Provider<IAddFavBrandsListContract.IView> viewProvider,
      Provider<ISearchRepo> searchRepoProvider,
      Provider<IFavBrandListRepo> favBrandListRepoProvider) {
    this.viewProvider = viewProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.favBrandListRepoProvider = favBrandListRepoProvider;
  }

  /**
   * Each call reads all three providers and constructs a new presenter, so this method never hands
   * out the same presenter twice.
   */
  @Override
  public AddFavBrandsListPresenter get() {
    return new AddFavBrandsListPresenter(
        viewProvider.get(), searchRepoProvider.get(), favBrandListRepoProvider.get());
  }

  public static AddFavBrandsListPresenter_Factory create(
      Provider<IAddFavBrandsListContract.IView> viewProvider,
      Provider<ISearchRepo> searchRepoProvider,
      Provider<IFavBrandListRepo> favBrandListRepoProvider) {
    return new AddFavBrandsListPresenter_Factory(
        viewProvider, searchRepoProvider, favBrandListRepoProvider);
  }

  /**
   * Direct route to the same constructor for callers that hold concrete values; no provider is
   * consulted.
   */
  public static AddFavBrandsListPresenter newInstance(
      IAddFavBrandsListContract.IView view,
      ISearchRepo searchRepo,
      IFavBrandListRepo favBrandListRepo) {
    return new AddFavBrandsListPresenter(view, searchRepo, favBrandListRepo);
  }
}
