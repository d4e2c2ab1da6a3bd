/*
 * Builds FavBrandListPresenter objects for Dagger: get draws a view, a brand list repository and a
 * search repository from the stored providers and hands them to newInstance, which passes them to
 * the constructor in that order. create is the only way to obtain the factory, because its
 * constructor is private.
 */
package com.almevan.buymaapp.ui.wish.brandlist;

import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo;
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavBrandListPresenter_Factory implements Factory<FavBrandListPresenter> {
    private final Provider<IFavBrandListRepo> brandListRepoProvider;

    private final Provider<IFavBrandListContract.IView> viewProvider;

    private final Provider<ISearchRepo> searchRepoProvider;

    /**
     * Parameters run view, brand list repo, search repo, not in field order, so callers of create
     * must pass providers in this order.
     */
    private FavBrandListPresenter_Factory(Provider<IFavBrandListContract.IView> viewProvider, Provider<IFavBrandListRepo> brandListRepoProvider, Provider<ISearchRepo> searchRepoProvider) {
        this.viewProvider = viewProvider;
        this.brandListRepoProvider = brandListRepoProvider;
        this.searchRepoProvider = searchRepoProvider;
    }

    @Override
    public FavBrandListPresenter get() {
        return newInstance(viewProvider.get(), brandListRepoProvider.get(), searchRepoProvider.get());
    }

    public static FavBrandListPresenter_Factory create(Provider<IFavBrandListContract.IView> viewProvider, Provider<IFavBrandListRepo> brandListRepoProvider, Provider<ISearchRepo> searchRepoProvider) {
        return new FavBrandListPresenter_Factory(viewProvider, brandListRepoProvider, searchRepoProvider);
    }

    public static FavBrandListPresenter newInstance(IFavBrandListContract.IView view, IFavBrandListRepo brandListRepo, ISearchRepo searchRepo) {
        return new FavBrandListPresenter(view, brandListRepo, searchRepo);
    }
}
