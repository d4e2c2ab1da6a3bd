/*
 * Wires the app's objects together through a root graph and a set of per-screen graphs. The root
 * graph owns one lazily created, cached instance each of the API client, Room database, remote
 * config, scheduler and repositories. Callers get the root from factory() or create() and then ask
 * it for a per-screen factory; each factory keeps a reference to the root and, for most screens,
 * takes the fragment that the presenter will talk to. Each screen graph builds its presenter from
 * that fragment plus providers from the root, and caches the presenter. Its inject method then
 * writes the base-fragment view models and the screen's own fields into the fragment. View models
 * and their repositories are built fresh on every injection, while anything taken from the root
 * stays the same object for that root's lifetime.
 */
package com.almevan.buymaapp.di.component;

import com.almevan.buymaapp.activity.MainActivity;
import com.almevan.buymaapp.activity.MainActivity_MembersInjector;
import com.almevan.buymaapp.base.IBaseScheduler;
import com.almevan.buymaapp.data.local.AlmevanRoomDatabase;
import com.almevan.buymaapp.data.remote.AlmevanApi;
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo;
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository;
import com.almevan.buymaapp.data.repository.home.HomeTabRepository;
import com.almevan.buymaapp.data.repository.home.NewArrivalsRepository;
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo;
import com.almevan.buymaapp.data.repository.notification.INotificationSettingsRepo;
import com.almevan.buymaapp.data.repository.remoteconfig.RemoteConfigViewModel;
import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo;
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo;
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo;
import com.almevan.buymaapp.data.repository.searchsuggest.ISearchSuggestRepo;
import com.almevan.buymaapp.di.module.RepositoryModule;
import com.almevan.buymaapp.di.module.RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideFavBrandListRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideHotTopicsRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideIdentityRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideNotificationRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideSearchConditionRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideSearchHistoryRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideSearchRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_ProvideSearchSuggestRepoFactory;
import com.almevan.buymaapp.di.module.RepositoryModule_SystemModule_ProvideRxSchedulerFactory;
import com.almevan.buymaapp.ui.base.BmBaseFragment;
import com.almevan.buymaapp.ui.base.BmBaseFragment_MembersInjector;
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel;
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel;
import com.almevan.buymaapp.ui.mypage.IMyPageContract;
import com.almevan.buymaapp.ui.mypage.MyPageFragment;
import com.almevan.buymaapp.ui.mypage.MyPageFragment_MembersInjector;
import com.almevan.buymaapp.ui.mypage.MyPagePresenter;
import com.almevan.buymaapp.ui.mypage.MyPagePresenter_Factory;
import com.almevan.buymaapp.ui.notification.INotificationSettingsContract;
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment;
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment_MembersInjector;
import com.almevan.buymaapp.ui.notification.NotificationSettingPresenter;
import com.almevan.buymaapp.ui.notification.NotificationSettingPresenter_Factory;
import com.almevan.buymaapp.ui.searchhome.ISearchHomeContract;
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment;
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment_MembersInjector;
import com.almevan.buymaapp.ui.searchhome.SearchHomePresenter;
import com.almevan.buymaapp.ui.searchhome.SearchHomePresenter_Factory;
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment;
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment_MembersInjector;
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsListPresenter;
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsListPresenter_Factory;
import com.almevan.buymaapp.ui.searchhome.favbrands.IAddFavBrandsListContract;
import com.almevan.buymaapp.ui.searchresult.IItemGridListContract;
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment;
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment_MembersInjector;
import com.almevan.buymaapp.ui.searchresult.SearchItemListPresenter;
import com.almevan.buymaapp.ui.searchresult.SearchItemListPresenter_Factory;
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment;
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment_MembersInjector;
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListPresenter;
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListPresenter_Factory;
import com.almevan.buymaapp.ui.wish.brandlist.IFavBrandListContract;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * These suppressions cover the raw Provider casts in the screen graphs, which store a concrete
 * fragment or presenter provider under its contract type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainComponent {
  // Cannot be instantiated; the static methods below are the only entry points.
  private DaggerMainComponent() {
  }

  // Returns a new factory on each call. The factory keeps no state, so every create() on it builds
  // an independent root graph.
  public static MainComponent.Factory factory() {
    return new Factory();
  }

  // Shorthand for new Factory().create(). Each call yields a separate root with its own provider
  // caches, so two calls give two caches of the API client, database and repositories, each filled
  // independently from the module methods. Code that needs shared instances must create this once
  // and keep it.
  public static MainComponent create() {
    return new Factory().create();
  }

  private static final class Factory implements MainComponent.Factory {
    @Override
    public MainComponent create() {
      // Each module is built with its no-argument constructor, so no outside configuration reaches
      // the graph here. The three modules are handed to the root only to seed its provider
      // factories.
      return new MainComponentImpl(new RepositoryModule(),new RepositoryModule.DataSourceModule(),new RepositoryModule.SystemModule());
    }
  }

  // Root graph: holds the twelve app-wide providers and hands out the screen-graph factories. Each
  // factory receives this instance, so child graphs read the same cached objects.
  private static final class MainComponentImpl implements MainComponent {
    /**
     * Self-reference passed to every child factory below.
     */
    private final MainComponentImpl mainComponentImpl = this;

    /**
     * Each provider field is assigned once in initialize() and afterwards read directly by the
     * child graphs. Because each one is wrapped in DoubleCheck, the first get() runs the module
     * method and every later get() returns that same object.
     */
    Provider<AlmevanApi> provideAlmevanApiProvider;

    Provider<AlmevanRoomDatabase> provideAlmevanDatabaseProvider;

    Provider<FirebaseRemoteConfig> provideRemoteConfigProvider;

    /**
     * The search-home and notification-settings presenters share this scheduler.
     */
    Provider<IBaseScheduler> provideRxSchedulerProvider;

    /**
     * Both the search-home and search-result presenters take this provider, so they see one
     * history repository.
     */
    Provider<ISearchHistoryRepo> provideSearchHistoryRepoProvider;

    Provider<ISearchSuggestRepo> provideSearchSuggestRepoProvider;

    /**
     * The search repository reaches four consumers: the search-home fragment directly, plus the
     * search-result, favourite-brand list and add-favourite-brands presenters.
     */
    Provider<ISearchRepo> provideSearchRepoProvider;

    Provider<SearchConditionRepo> provideSearchConditionRepoProvider;

    /**
     * Both the favourite-brand list and add-favourite-brands presenters take this provider, so the
     * two screens work against one repository object.
     */
    Provider<IFavBrandListRepo> provideFavBrandListRepoProvider;

    /**
     * The identity repository feeds both the my-page and notification-settings presenters.
     */
    Provider<IIdentityRepo> provideIdentityRepoProvider;

    /**
     * Filled from the module's hot-topics factory and consumed only by the my-page presenter.
     */
    Provider<FirestoreRepository> provideHotTopicsRepoProvider;

    Provider<INotificationSettingsRepo> provideNotificationRepoProvider;

    /**
     * The constructor does nothing but run initialize(), so every provider is set before this
     * object is passed to any child factory.
     */
    MainComponentImpl(RepositoryModule repositoryModuleParam,
        RepositoryModule.DataSourceModule dataSourceModuleParam,
        RepositoryModule.SystemModule systemModuleParam) {
      initialize(repositoryModuleParam, dataSourceModuleParam, systemModuleParam);
    }

    /**
     * Each assignment only builds and wraps a factory; no module method runs here. As a result,
     * the network client, database and repositories are created lazily on first use, in whatever
     * order consumers ask. The assignments can be reordered among themselves, because none of them
     * reads another field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryModule repositoryModuleParam,
        final RepositoryModule.DataSourceModule dataSourceModuleParam,
        final RepositoryModule.SystemModule systemModuleParam) {
      // For example, the first provideAlmevanApiProvider.get() from any screen graph calls the
      // module method once; every later get(), from the same or another screen graph, returns that
      // stored client.
      this.provideAlmevanApiProvider = DoubleCheck.provider(RepositoryModule_DataSourceModule_ProvideAlmevanApiFactory.create(dataSourceModuleParam));
      this.provideAlmevanDatabaseProvider = DoubleCheck.provider(RepositoryModule_DataSourceModule_ProvideAlmevanDatabaseFactory.create(dataSourceModuleParam));
      this.provideRemoteConfigProvider = DoubleCheck.provider(RepositoryModule_DataSourceModule_ProvideRemoteConfigFactory.create(dataSourceModuleParam));
      this.provideRxSchedulerProvider = DoubleCheck.provider(RepositoryModule_SystemModule_ProvideRxSchedulerFactory.create(systemModuleParam));
      this.provideSearchHistoryRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideSearchHistoryRepoFactory.create(repositoryModuleParam));
      this.provideSearchSuggestRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideSearchSuggestRepoFactory.create(repositoryModuleParam));
      this.provideSearchRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideSearchRepoFactory.create(repositoryModuleParam));
      this.provideSearchConditionRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideSearchConditionRepoFactory.create(repositoryModuleParam));
      this.provideFavBrandListRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideFavBrandListRepoFactory.create(repositoryModuleParam));
      this.provideIdentityRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideIdentityRepoFactory.create(repositoryModuleParam));
      this.provideHotTopicsRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideHotTopicsRepoFactory.create(repositoryModuleParam));
      this.provideNotificationRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationRepoFactory.create(repositoryModuleParam));
    }

    /**
     * Returns a new factory on each call. These factories only hold the root reference and create
     * no shared state of their own.
     */
    @Override
    public HomeComponent.Factory homeComponent() {
      return new HomeComponentFactory(mainComponentImpl);
    }

    @Override
    public SearchComponent.Factory searchComponent() {
      return new SearchComponentFactory(mainComponentImpl);
    }

    @Override
    public SearchItemListComponent.Factory searchItemListComponent() {
      return new SearchItemListComponentFactory(mainComponentImpl);
    }

    @Override
    public FavBrandListComponent.Factory favBrandListComponent() {
      return new FavBrandListComponentFactory(mainComponentImpl);
    }

    @Override
    public AddFavBrandsComponent.Factory addFavBrandsComponent() {
      return new AddFavBrandsComponentFactory(mainComponentImpl);
    }

    @Override
    public MyPageComponent.Factory myPageComponent() {
      return new MyPageComponentFactory(mainComponentImpl);
    }

    @Override
    public NotificationComponent.Factory notificationComponent() {
      return new NotificationComponentFactory(mainComponentImpl);
    }
  }

  // Takes no view, because neither the activity nor the base fragment injected by this graph needs
  // a presenter.
  private static final class HomeComponentFactory implements HomeComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private HomeComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public HomeComponent create() {
      return new HomeComponentImpl(mainComponentImpl);
    }
  }

  private static final class SearchComponentFactory implements SearchComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SearchComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public SearchComponent create(SearchHomeFragment view) {
      // A null fragment is rejected with a NullPointerException before any graph is built. The
      // fragment accepted here becomes the view the presenter is constructed with.
      Preconditions.checkNotNull(view);
      return new SearchComponentImpl(mainComponentImpl, view);
    }
  }

  private static final class SearchItemListComponentFactory implements SearchItemListComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private SearchItemListComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public SearchItemListComponent create(SearchItemListFragment view) {
      // Same null check as the search-home factory; this fragment is bound as the search-result
      // presenter's view.
      Preconditions.checkNotNull(view);
      return new SearchItemListComponentImpl(mainComponentImpl, view);
    }
  }

  private static final class FavBrandListComponentFactory implements FavBrandListComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private FavBrandListComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public FavBrandListComponent create(FavBrandListFragment view) {
      // Rejects a null fragment before building the favourite-brand list graph.
      Preconditions.checkNotNull(view);
      return new FavBrandListComponentImpl(mainComponentImpl, view);
    }
  }

  private static final class AddFavBrandsComponentFactory implements AddFavBrandsComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private AddFavBrandsComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public AddFavBrandsComponent create(AddFavBrandsFragment view) {
      // Rejects a null fragment before building the add-favourite-brands graph.
      Preconditions.checkNotNull(view);
      return new AddFavBrandsComponentImpl(mainComponentImpl, view);
    }
  }

  // Takes no fragment, because the my-page presenter is built from repositories alone.
  private static final class MyPageComponentFactory implements MyPageComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private MyPageComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public MyPageComponent create() {
      return new MyPageComponentImpl(mainComponentImpl);
    }
  }

  private static final class NotificationComponentFactory implements NotificationComponent.Factory {
    private final MainComponentImpl mainComponentImpl;

    private NotificationComponentFactory(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public NotificationComponent create(NotificationSettingFragment view) {
      // Rejects a null fragment; it becomes the notification-settings presenter's view.
      Preconditions.checkNotNull(view);
      return new NotificationComponentImpl(mainComponentImpl, view);
    }
  }

  // Screen-less graph for the main activity and for plain base fragments. It holds no providers of
  // its own and builds every object on demand.
  private static final class HomeComponentImpl implements HomeComponent {
    private final MainComponentImpl mainComponentImpl;

    private final HomeComponentImpl homeComponentImpl = this;

    HomeComponentImpl(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(BmBaseFragment fragment) {
      injectBmBaseFragment(fragment);
    }

    /**
     * Unscoped: each call builds a new repository. The API client and database passed in, however,
     * are the root's cached instances.
     */
    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    /**
     * Returns a fresh view model on each call. Injecting the activity and then a fragment
     * therefore gives each its own view model and repository.
     */
    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    /**
     * Wraps the root's single remote-config instance in a new view model each time.
     */
    RemoteConfigViewModel remoteConfigViewModel() {
      return new RemoteConfigViewModel(mainComponentImpl.provideRemoteConfigProvider.get());
    }

    /**
     * Needs only the API client, not the database.
     */
    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * Sets the activity's two fields and returns the activity; inject ignores the returned value.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      MainActivity_MembersInjector.injectRemoteConfigViewModel(instance, remoteConfigViewModel());
      return instance;
    }

    /**
     * Sets only the two fields declared on the base fragment. A subclass's own fields are set only
     * when it is injected through its matching screen graph.
     */
    private BmBaseFragment injectBmBaseFragment(BmBaseFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      return instance;
    }
  }

  // Search-home graph: binds one fragment and caches one presenter for the life of this graph
  // object.
  private static final class SearchComponentImpl implements SearchComponent {
    private final MainComponentImpl mainComponentImpl;

    private final SearchComponentImpl searchComponentImpl = this;

    /**
     * Typed as the contract's view interface; it returns the fragment given to the factory.
     */
    Provider<ISearchHomeContract.IView> provideViewProvider;

    Provider<SearchHomePresenter> searchHomePresenterProvider;

    Provider<ISearchHomeContract.IPresenter> providePresenterProvider;

    /**
     * Holds the fragment passed at creation; it is never re-bound.
     */
    Provider<SearchHomeFragment> viewProvider;

    SearchComponentImpl(MainComponentImpl mainComponentImpl, SearchHomeFragment viewParam) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchHomeFragment viewParam) {
      // Order matters here. The fragment must be wrapped before the view provider is built, and
      // the view provider must exist before the presenter factory takes it. Moving a line up would
      // hand a still-null field to the next step.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.provideViewProvider = DoubleCheck.provider((Provider) viewProvider);
      // Passes providers, not values. The presenter, and any scheduler or repository the root has
      // not yet made, are created only when providePresenterProvider.get() first runs during
      // injection.
      this.searchHomePresenterProvider = SearchHomePresenter_Factory.create(provideViewProvider, mainComponentImpl.provideRxSchedulerProvider, mainComponentImpl.provideSearchHistoryRepoProvider, mainComponentImpl.provideSearchSuggestRepoProvider);
      // Cached, so injecting twice through this graph reuses one presenter, while a new graph from
      // the factory builds a new one.
      this.providePresenterProvider = DoubleCheck.provider((Provider) searchHomePresenterProvider);
    }

    @Override
    public void inject(SearchHomeFragment view) {
      injectSearchHomeFragment(view);
    }

    /**
     * Same per-call construction as in the home graph. It is repeated in every screen graph so
     * each graph can fill the base-fragment fields itself.
     */
    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * Sets the base-class fields first, then the screen's presenter and the root's shared search
     * repository. If this is the first injection through this graph, the presenter is created at
     * this point.
     */
    private SearchHomeFragment injectSearchHomeFragment(SearchHomeFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      SearchHomeFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      SearchHomeFragment_MembersInjector.injectSearchRepo(instance, mainComponentImpl.provideSearchRepoProvider.get());
      return instance;
    }
  }

  // Search-result graph: same shape as search-home, but its presenter takes the search,
  // search-condition and search-history repositories and no scheduler.
  private static final class SearchItemListComponentImpl implements SearchItemListComponent {
    private final MainComponentImpl mainComponentImpl;

    private final SearchItemListComponentImpl searchItemListComponentImpl = this;

    Provider<IItemGridListContract.IView> provideViewProvider;

    Provider<SearchItemListPresenter> searchItemListPresenterProvider;

    Provider<IItemGridListContract.IPresenter> providePresenterProvider;

    Provider<SearchItemListFragment> viewProvider;

    SearchItemListComponentImpl(MainComponentImpl mainComponentImpl,
        SearchItemListFragment viewParam) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchItemListFragment viewParam) {
      // As in search-home, the fragment is wrapped first because the next two steps depend on the
      // provider it produces.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.provideViewProvider = DoubleCheck.provider((Provider) viewProvider);
      // The argument order must follow this presenter factory's create signature: view first, then
      // the three root repositories.
      this.searchItemListPresenterProvider = SearchItemListPresenter_Factory.create(provideViewProvider, mainComponentImpl.provideSearchRepoProvider, mainComponentImpl.provideSearchConditionRepoProvider, mainComponentImpl.provideSearchHistoryRepoProvider);
      // One presenter per graph; later injections through the same graph get the cached one.
      this.providePresenterProvider = DoubleCheck.provider((Provider) searchItemListPresenterProvider);
    }

    @Override
    public void inject(SearchItemListFragment view) {
      injectSearchItemListFragment(view);
    }

    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * This graph writes no repository into the fragment itself; only the base view models and the
     * presenter are set.
     */
    private SearchItemListFragment injectSearchItemListFragment(SearchItemListFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      SearchItemListFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Favourite-brand list graph: its presenter is built from the fragment, the favourite-brand
  // repository and the search repository.
  private static final class FavBrandListComponentImpl implements FavBrandListComponent {
    private final MainComponentImpl mainComponentImpl;

    private final FavBrandListComponentImpl favBrandListComponentImpl = this;

    Provider<IFavBrandListContract.IView> provideViewProvider;

    Provider<FavBrandListPresenter> favBrandListPresenterProvider;

    Provider<IFavBrandListContract.IPresenter> providePresenterProvider;

    Provider<FavBrandListFragment> viewProvider;

    FavBrandListComponentImpl(MainComponentImpl mainComponentImpl,
        FavBrandListFragment viewParam) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavBrandListFragment viewParam) {
      // The wrapped fragment feeds the view provider, which in turn feeds the presenter factory on
      // the following lines.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.provideViewProvider = DoubleCheck.provider((Provider) viewProvider);
      this.favBrandListPresenterProvider = FavBrandListPresenter_Factory.create(provideViewProvider, mainComponentImpl.provideFavBrandListRepoProvider, mainComponentImpl.provideSearchRepoProvider);
      // Cached per graph, so repeated injections share one presenter.
      this.providePresenterProvider = DoubleCheck.provider((Provider) favBrandListPresenterProvider);
    }

    @Override
    public void inject(FavBrandListFragment view) {
      injectFavBrandListFragment(view);
    }

    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * Base fields first, then the presenter, which is resolved from the cache or created on first
     * use.
     */
    private FavBrandListFragment injectFavBrandListFragment(FavBrandListFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      FavBrandListFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Add-favourite-brands graph: takes the same two repositories as the list graph but in the
  // opposite order, with search first.
  private static final class AddFavBrandsComponentImpl implements AddFavBrandsComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AddFavBrandsComponentImpl addFavBrandsComponentImpl = this;

    Provider<IAddFavBrandsListContract.IView> provideViewProvider;

    Provider<AddFavBrandsListPresenter> addFavBrandsListPresenterProvider;

    Provider<IAddFavBrandsListContract.IPresenter> providePresenterProvider;

    Provider<AddFavBrandsFragment> viewProvider;

    AddFavBrandsComponentImpl(MainComponentImpl mainComponentImpl,
        AddFavBrandsFragment viewParam) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddFavBrandsFragment viewParam) {
      this.viewProvider = InstanceFactory.create(viewParam);
      this.provideViewProvider = DoubleCheck.provider((Provider) viewProvider);
      // Search provider before favourite-brand provider, matching this factory's signature rather
      // than the list graph's.
      this.addFavBrandsListPresenterProvider = AddFavBrandsListPresenter_Factory.create(provideViewProvider, mainComponentImpl.provideSearchRepoProvider, mainComponentImpl.provideFavBrandListRepoProvider);
      // Same caching rule: one presenter for each graph object.
      this.providePresenterProvider = DoubleCheck.provider((Provider) addFavBrandsListPresenterProvider);
    }

    @Override
    public void inject(AddFavBrandsFragment view) {
      injectAddFavBrandsFragment(view);
    }

    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * Injection order matches the other screens: base view models, then the cached presenter.
     */
    private AddFavBrandsFragment injectAddFavBrandsFragment(AddFavBrandsFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      AddFavBrandsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // My-page graph has no view binding, so nothing here depends on the fragment until inject runs.
  private static final class MyPageComponentImpl implements MyPageComponent {
    private final MainComponentImpl mainComponentImpl;

    private final MyPageComponentImpl myPageComponentImpl = this;

    Provider<MyPagePresenter> myPagePresenterProvider;

    Provider<IMyPageContract.IPresenter> providePresenterProvider;

    MyPageComponentImpl(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Only the identity and hot-topics providers feed this presenter; it receives no view and no
      // scheduler.
      this.myPagePresenterProvider = MyPagePresenter_Factory.create(mainComponentImpl.provideIdentityRepoProvider, mainComponentImpl.provideHotTopicsRepoProvider);
      // Cached, so the presenter outlives individual injections for as long as this graph object
      // is kept.
      this.providePresenterProvider = DoubleCheck.provider((Provider) myPagePresenterProvider);
    }

    @Override
    public void inject(MyPageFragment view) {
      injectMyPageFragment(view);
    }

    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * The presenter is created on the first injection and reused for later ones through this
     * graph.
     */
    private MyPageFragment injectMyPageFragment(MyPageFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      MyPageFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Notification-settings graph: its presenter takes the view third, after the notification and
  // identity repositories and before the scheduler.
  private static final class NotificationComponentImpl implements NotificationComponent {
    private final MainComponentImpl mainComponentImpl;

    private final NotificationComponentImpl notificationComponentImpl = this;

    Provider<INotificationSettingsContract.IView> provideViewProvider;

    Provider<NotificationSettingPresenter> notificationSettingPresenterProvider;

    Provider<INotificationSettingsContract.IPresenter> providePresenterProvider;

    Provider<NotificationSettingFragment> viewProvider;

    NotificationComponentImpl(MainComponentImpl mainComponentImpl,
        NotificationSettingFragment viewParam) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationSettingFragment viewParam) {
      // As elsewhere, the fragment wrapper must exist before the view provider and presenter
      // factory that build on it.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.provideViewProvider = DoubleCheck.provider((Provider) viewProvider);
      // Root providers are resolved lazily, so the notification repository is created no later
      // than this presenter's first get().
      this.notificationSettingPresenterProvider = NotificationSettingPresenter_Factory.create(mainComponentImpl.provideNotificationRepoProvider, mainComponentImpl.provideIdentityRepoProvider, provideViewProvider, mainComponentImpl.provideRxSchedulerProvider);
      // One presenter per graph; a new graph from the factory yields a new presenter bound to its
      // own fragment.
      this.providePresenterProvider = DoubleCheck.provider((Provider) notificationSettingPresenterProvider);
    }

    @Override
    public void inject(NotificationSettingFragment view) {
      injectNotificationSettingFragment(view);
    }

    HomeTabRepository homeTabRepository() {
      return new HomeTabRepository(mainComponentImpl.provideAlmevanApiProvider.get(), mainComponentImpl.provideAlmevanDatabaseProvider.get());
    }

    HomeTabViewModel homeTabViewModel() {
      return new HomeTabViewModel(homeTabRepository());
    }

    NewArrivalsRepository newArrivalsRepository() {
      return new NewArrivalsRepository(mainComponentImpl.provideAlmevanApiProvider.get());
    }

    NewArrivalsViewModel newArrivalsViewModel() {
      return new NewArrivalsViewModel(newArrivalsRepository());
    }

    /**
     * Fills the base view models and then the presenter. The presenter was built around the
     * fragment given to the factory, not necessarily this instance.
     */
    private NotificationSettingFragment injectNotificationSettingFragment(
        NotificationSettingFragment instance) {
      BmBaseFragment_MembersInjector.injectHomeTabViewModel(instance, homeTabViewModel());
      BmBaseFragment_MembersInjector.injectNewArrivalsViewModel(instance, newArrivalsViewModel());
      NotificationSettingFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
