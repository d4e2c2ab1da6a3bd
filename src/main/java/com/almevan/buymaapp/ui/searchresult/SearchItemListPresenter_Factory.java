/*
 * Creates SearchItemListPresenter objects for Dagger from four providers: the grid view, the
 * search repository, the search-condition repository and the search-history repository. The other
 * three are requested as interfaces, but the condition repository is requested as the concrete
 * SearchConditionRepo class, so the dependency graph must be able to supply that class. The
 * providers are held unread until get is called.
 */
package com.almevan.buymaapp.ui.searchresult;

import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo;
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo;
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchItemListPresenter_Factory implements Factory<SearchItemListPresenter> {
  private final Provider<IItemGridListContract.IView> viewProvider;

  private final Provider<ISearchRepo> searchRepoProvider;

  private final Provider<SearchConditionRepo> conditionRepoProvider;

  private final Provider<ISearchHistoryRepo> searchHistoryRepoProvider;

  private SearchItemListPresenter_Factory(
      Provider<IItemGridListContract.IView> viewProvider,
      Provider<ISearchRepo> searchRepoProvider,
      Provider<SearchConditionRepo> conditionRepoProvider,
      Provider<ISearchHistoryRepo> searchHistoryRepoProvider) {
    this.viewProvider = viewProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.conditionRepoProvider = conditionRepoProvider;
    this.searchHistoryRepoProvider = searchHistoryRepoProvider;
  }

  /**
   * Reads every provider on each call and passes the results by position, so a new presenter comes
   * back each time.
   */
  @Override
  public SearchItemListPresenter get() {
    return new SearchItemListPresenter(
        viewProvider.get(),
        searchRepoProvider.get(),
        conditionRepoProvider.get(),
        searchHistoryRepoProvider.get());
  }

  public static SearchItemListPresenter_Factory create(
      Provider<IItemGridListContract.IView> viewProvider,
      Provider<ISearchRepo> searchRepoProvider,
      Provider<SearchConditionRepo> conditionRepoProvider,
      Provider<ISearchHistoryRepo> searchHistoryRepoProvider) {
    return new SearchItemListPresenter_Factory(
        viewProvider, searchRepoProvider, conditionRepoProvider, searchHistoryRepoProvider);
  }

  /**
   * Builds the same presenter from values already in hand, without going through any provider.
   */
  public static SearchItemListPresenter newInstance(
      IItemGridListContract.IView view,
      ISearchRepo searchRepo,
      SearchConditionRepo conditionRepo,
      ISearchHistoryRepo searchHistoryRepo) {
    return new SearchItemListPresenter(view, searchRepo, conditionRepo, searchHistoryRepo);
  }
}
