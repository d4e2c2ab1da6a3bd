/*
 * Builds SearchHomePresenter objects for Dagger from providers for the view, scheduler,
 * search-history repository and search-suggest repository, passing one value from each to the
 * presenter's constructor. Nothing is read when the factory is made; the providers are read only
 * when get runs, so each get builds its presenter from whatever the providers return at that
 * moment.
 */
package com.almevan.buymaapp.ui.searchhome;

import com.almevan.buymaapp.base.IBaseScheduler;
import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo;
import com.almevan.buymaapp.data.repository.searchsuggest.ISearchSuggestRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHomePresenter_Factory implements Factory<SearchHomePresenter> {
  private final Provider<ISearchHomeContract.IView> viewProvider;

  private final Provider<IBaseScheduler> schedulerProvider;

  private final Provider<ISearchHistoryRepo> searchHistoryRepoProvider;

  private final Provider<ISearchSuggestRepo> searchSuggestRepoProvider;

  private SearchHomePresenter_Factory(
      Provider<ISearchHomeContract.IView> viewProvider,
      Provider<IBaseScheduler> schedulerProvider,
      Provider<ISearchHistoryRepo> searchHistoryRepoProvider,
      Provider<ISearchSuggestRepo> searchSuggestRepoProvider) {
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.searchHistoryRepoProvider = searchHistoryRepoProvider;
    this.searchSuggestRepoProvider = searchSuggestRepoProvider;
  }

  /**
   * Uses new on every call, so two calls never return the same presenter. The order of the
   * provider values here must match the constructor's parameter order.
   */
  @Override
  public SearchHomePresenter get() {
    return new SearchHomePresenter(
        viewProvider.get(),
        schedulerProvider.get(),
        searchHistoryRepoProvider.get(),
        searchSuggestRepoProvider.get());
  }

  public static SearchHomePresenter_Factory create(
      Provider<ISearchHomeContract.IView> viewProvider,
      Provider<IBaseScheduler> schedulerProvider,
      Provider<ISearchHistoryRepo> searchHistoryRepoProvider,
      Provider<ISearchSuggestRepo> searchSuggestRepoProvider) {
    return new SearchHomePresenter_Factory(
        viewProvider, schedulerProvider, searchHistoryRepoProvider, searchSuggestRepoProvider);
  }

  /**
   * Skips the providers and builds a presenter from values the caller already holds, through the
   * same constructor.
   */
  public static SearchHomePresenter newInstance(
      ISearchHomeContract.IView view,
      IBaseScheduler scheduler,
      ISearchHistoryRepo searchHistoryRepo,
      ISearchSuggestRepo searchSuggestRepo) {
    return new SearchHomePresenter(view, scheduler, searchHistoryRepo, searchSuggestRepo);
  }
}
