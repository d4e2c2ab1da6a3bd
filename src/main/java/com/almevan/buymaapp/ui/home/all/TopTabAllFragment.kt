/*
 * Builds the home "all" tab from several sources, each feeding one display method: top contents
 * for the ranking and discount items, remote config for sub categories, the identity gender, the
 * recent list, the personalised ranking and the recommendations. The gender observer drives
 * loadContents, which asks again for everything that depends on gender: top contents, banners
 * through a coroutine job, sub categories, new arrivals and favourite brands. Results can arrive
 * after onDestroyView, so the display methods read _binding and return when it is null; most also
 * hide their section when the data is empty. Rx work is gathered in compositeDisposable, and the
 * banner job is cancelled with the view. The AI search button is driven by isFabStarted, which
 * only startFab sets, so showFab calls made before it do nothing.
 */
package com.almevan.buymaapp.ui.home.all

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.ApiSuccess
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.data.remote.model.NewArrivalItem
import com.almevan.buymaapp.data.remote.model.RankItem
import com.almevan.buymaapp.data.remote.model.remoteconfig.HomeSubCate
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.recommend.RecommendRepo
import com.almevan.buymaapp.data.repository.searchresult.SearchRepo
import com.almevan.buymaapp.databinding.TopTabAllFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.hideFab
import com.almevan.buymaapp.extension.isMen
import com.almevan.buymaapp.extension.toGenderString
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.refreshBanner
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showFab
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.util.GridItemSpacingDecoration
import com.almevan.buymaapp.ui.home.TopTabFragment
import com.almevan.buymaapp.ui.home.all.banner.HomeTabBannersAdapter
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsCarouselScreen
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsFragment
import com.almevan.buymaapp.ui.home.all.subcate.SubCateCarouselAdapter
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * ホーム「すべて」タブ
 * Banners, sub categories, the user's personalised ranking, the popular-item ranking, high-discount
 * items, new arrivals, new items of favourite brands, recommendations and recently checked items,
 * plus the AI search button. Item taps open the detail from the home pager (the parent), as the
 * other home tabs do.
 */
class TopTabAllFragment : TopTabFragment() {

    companion object {
        /**
         * The class's simple name, also sent as the screen name with the screen view in onResume.
         */
        val TAG: String = TopTabAllFragment::class.java.simpleName

        /** Set by RecommendRepo when new recommendations arrive; cleared once their impression is sent. */
        var isRecommendsFetched = false
    }

    /**
     * Non-null only between onCreateView and onDestroyView; asynchronous callbacks read this field
     * rather than binding.
     */
    private var _binding: TopTabAllFragmentBinding? = null
    /**
     * Throws when the view is gone, so it is only used in code that runs synchronously while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created on first use. clear() in onDestroyView disposes the current subscriptions but keeps
     * the container usable, so a recreated view can add to it again.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * The coroutine collecting banners for the current gender; loadContents replaces it on each
     * gender change.
     */
    private var bannersJob: Job? = null
    /**
     * The latest favourite-brand item search. It is kept apart so that the next chip choice can
     * drop it from the composite before starting its own.
     */
    private var favBrandItemsDisposable: Disposable? = null
    /**
     * Only startFab sets this, and the shown code never resets it; until then, scrolling and
     * showFab leave the button alone.
     */
    private var isFabStarted = false
    /** The user's gender as the identity repository gives it ("men", "women"). */
    private var gender: String = ""
    /**
     * One instance is kept so removeCallbacks can cancel a pending show; a new lambda each time
     * would not match the posted one.
     */
    private val showFabRunnable = Runnable { if (isFabStarted) showFab() }

    /**
     * The generic type is erased at runtime, so this cast is not checked; it holds as long as the
     * pager only gets HomeTabBanner pages, as the adapter set in onCreateView gives.
     */
    @Suppress("UNCHECKED_CAST")
    private val banners get() = binding.homeTabBanners as BannerViewPager<HomeTabBanner>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TopTabAllFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            // The button starts off screen and comes in with startFab.
            layoutLayerFab.gone()
            // The listener runs once, just before the button's first draw, when its size is known,
            // and then removes itself.
            OneShotPreDrawListener.add(fabSearchAi, HideFabPreDrawRunnable(root, fabSearchAi))
            fabSearchAi.setOnCleanClickListener { openAiSearch() }

            // The second callback opens a tapped banner; the first is given no action.
            banners.adapter = HomeTabBannersAdapter({}, { openBanner(it) })
            banners.setIndicatorView(homeTabBannersIndicator)
            // The pager is created with no pages so it is ready before data arrives;
            // displayHomeTabBanner fills it and makes it visible later.
            banners.create(emptyList())
            homeTabBanners.gone()

            // These five lists are horizontal carousels.
            listOf(rvTimesaleItems, rvFavBrandItems, rvFavBrandsList, rvPersonalizedRanking, rvHomeSubcategory).forEach {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            }
            listOf(rvRank, rvRecommendList, rvRecentlyList).forEach {
                // The span count comes from resources, so it can differ by configuration; the same
                // value goes to the spacing decoration so gaps match the columns.
                val span = it.resources.getInteger(R.integer.grid_list_span_count)
                it.layoutManager = GridLayoutManager(it.context, span)
                it.addItemDecoration(GridItemSpacingDecoration(span))
                // The grids sit inside the page's NestedScrollView, so they hand scrolling to it
                // and the page moves as a whole.
                it.isNestedScrollingEnabled = false
            }
            // Sections with nothing behind them in this app stay hidden.
            listOf(layoutHomeCampaign, layoutHomeUserSegmentItems, layoutWishList, layoutNewItemsRecentlySearch,
                rankMoreButton.root, personalizedRankingMoreButton.root).forEach { it.gone() }

            // This runs on every scroll step, not once per gesture.
            scrollview.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                // The button steps aside while the page scrolls and comes back once it rests.
                if (isFabStarted) {
                    // Each step hides the button and pushes the pending show back by 500 ms, so it
                    // returns only once scrolling has rested. Example: steps at 0, 100 and 300 ms
                    // give one show at 800 ms.
                    fabSearchAi.post(HideFabRunnable { hideFab() })
                    fabSearchAi.removeCallbacks(showFabRunnable)
                    fabSearchAi.postDelayed(showFabRunnable, 500)
                }
                // Checked on every step so the recommendation impression goes out as soon as the
                // user scrolls that list into view.
                calculateItemVisible(rvRecommendList)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeTabViewModel.initHomeTabInfos()
        // When mainActivity() gives null, the ranking and discount sections get no data.
        mainActivity()?.let { main ->
            TopContentsRepo.getInstance(main).apply {
                rankList.observe(viewLifecycleOwner) { displayRanking(it.orEmpty()) }
                timesaleItems.observe(viewLifecycleOwner) { displayTimesale(it) }
            }
        }
        // This uses the gender known at that moment; loadContents draws again from the latest
        // config value, so the right gender shows whichever arrives first.
        remoteConfigViewModel.subCate.observe(viewLifecycleOwner) { subCate ->
            val genderKey = if (gender.isMen()) "men" else "women"
            displaySubCategories(subCate?.subcategory?.firstOrNull { it.gender == genderKey })
        }
        // Each gender value, the first included, reloads every section that depends on gender.
        IdentityRepo.getInstance().userGender.observe(viewLifecycleOwner) {
            gender = it.orEmpty()
            // gender must be stored first, as loadContents and the sub category lookup read it.
            loadContents()
        }
        // An item detail saves what it shows; the list follows when the home is shown again.
        recentViewModel.recentList.observe(viewLifecycleOwner) { displayRecentlyList() }
        // The value is cast to Personalized; anything else becomes null, and
        // displayPersonalizedRanking then hides the section.
        mainActivity()?.homeViewModel?.personalized()?.observe(viewLifecycleOwner, ObserverSamWrapper {
            displayPersonalizedRanking(it as? Personalized)
        })
        // Without an activity the recommendations are neither observed nor fetched.
        activity?.let { act ->
            RecommendRepo.getInstance(act.getAlmevanRoomDatabase()).apply {
                getRecommendLD().observe(viewLifecycleOwner) { displayRecommends(it.orEmpty()) }
                // A fetch is started each time the view is created; the observer above shows its
                // result.
                fetchRecommendsTop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on every resume, so items seen in a detail opened from here show on returning.
        displayRecentlyList()
        // isVisible is false while the fragment is hidden, so a hidden tab sends no screen view.
        if (isVisible) sendScreenView(Referrer.HOME_ALL.id, TAG)
    }

    override fun onDestroyView() {
        // Work tied to the old view is stopped before the binding is dropped.
        bannersJob?.cancel()
        compositeDisposable.clear()
        // The delayed show belongs to the old button, so it is cancelled here.
        _binding?.fabSearchAi?.removeCallbacks(showFabRunnable)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Everything that depends on the user's gender is loaded again when it changes.
     */
    private fun loadContents() {
        // The same request also brings the trend words shown on the search home.
        mainActivity()?.let { TopContentsRepo.getInstance(it).fetchTopContentsBasedOnGender() }
        // The previous collection is cancelled so results for an earlier gender cannot replace the
        // current banners.
        bannersJob?.cancel()
        // Launched in the view's lifecycle scope, so it also ends with the view.
        bannersJob = viewLifecycleOwner.lifecycleScope.launch { observeHomeTabBanners(gender) }
        // Covers the case where the config arrived before the gender: the sub categories are
        // redrawn for the new gender.
        remoteConfigViewModel.subCate.value?.let { subCate ->
            val genderKey = if (gender.isMen()) "men" else "women"
            displaySubCategories(subCate.subcategory?.firstOrNull { it.gender == genderKey })
        }
        val type = gender.toGenderString()
        // A result that is not ApiSuccess is shown as an empty list, which hides the section.
        newArrivalsViewModel.getFirstPage(type).observe(viewLifecycleOwner) { result ->
            displayNewArrivals(type, if (result is ApiSuccess) result.data.contents else emptyList())
        }
        displayFavBrands()
    }

    internal fun displayHomeTabBanner(list: List<HomeTabBanner>) {
        // Returns when the view is gone, because banners arrive from a coroutine.
        val view = _binding?.homeTabBanners ?: return
        if (list.isEmpty()) {
            view.gone()
            return
        }
        view.visible()
        banners.refreshBanner(list)
    }

    private fun openBanner(banner: HomeTabBanner) {
        // openLink decides between the search result and the web view; the event below is sent
        // even when the URL is null.
        openLink(banner.url, banner.title, "WebLink")
        sendGA4Event("select_banner") {
            setParam("from", Referrer.HOME_ALL.id)
            setParam("position", "ホーム_バナー")
            setParam("series", banner.title)
        }
    }

    /**
     * A search path opens the search result; any other link opens in the web view.
     */
    private fun openLink(url: String?, title: String?, type: String) {
        url ?: return
        // Example: the favourite-brand more button's "/r/?br=..." path opens the search list here,
        // and any other URL goes to the web linker.
        if (url.startsWith("/r/")) {
            activity?.addFragment(SearchItemListFragment.createInstance(url, type, title = title), SearchItemListFragment.TAG)
        } else {
            activity?.openWebLinker(url, title)
        }
    }

    private fun displaySubCategories(subCate: HomeSubCate.SubCate?) {
        val rv = _binding?.rvHomeSubcategory ?: return
        // Hidden when config has no entry for the gender or that entry's upper list is empty.
        if (subCate == null || subCate.upper.isEmpty()) {
            rv.gone()
            return
        }
        rv.visible()
        // A new adapter is built on every call, so it follows the latest config and gender.
        rv.adapter = SubCateCarouselAdapter(subCate) { item ->
            openLink(item.url, item.title, "Category")
            sendGA4Event("select_menu") {
                setParam("from", Referrer.HOME_ALL.id)
                setParam("position", item.title)
            }
        }
    }

    private fun displayPersonalizedRanking(personalized: Personalized?) {
        // A local that shadows the property, read from _binding so a late result after the view is
        // gone does nothing.
        val binding = _binding ?: return
        val items = personalized?.items.orEmpty()
        binding.layoutPersonalizedRanking.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        if (items.isEmpty()) return
        // Callbacks: an item tap opens the detail from the parent fragment, a link goes through
        // openLink, and a wish toggle sends add_to_wishlist when isWished is true and
        // remove_from_wishlist when it is false.
        binding.rvPersonalizedRanking.adapter = PersonalizedRankingCarouselAdapter(
            items.toMutableList(),
            { view, item, _ -> createItemDetailFragmentWithAnimation(requireParentFragment(), view, item) },
            { link, _ -> openLink(link, null, "PersonalizedRanking") },
            { item, isWished, rank ->
                sendGA4Event(if (isWished) "add_to_wishlist" else "remove_from_wishlist") {
                    setParam("from", Referrer.HOME_ALL.id)
                    setParam("position", "パーソナライズランキング")
                    setParam("item_id", item.item_id)
                    setParam("index", rank)
                }
            }
        )
    }

    private fun displayRanking(list: List<RankItem>) {
        val binding = _binding ?: return
        // Unlike the personalised ranking, the adapter is set here even when the list is empty.
        binding.layoutRanking.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // A tap passes its search parameter straight to the search result list.
        binding.rvRank.adapter = RankItemListAdapter(list) { searchParam ->
            activity?.addFragment(SearchItemListFragment.createInstance(searchParam, "Ranking"), SearchItemListFragment.TAG)
        }
    }

    private fun displayTimesale(items: Items?) {
        val binding = _binding ?: return
        // A null Items or null list counts as empty and hides the section.
        val list = items?.items.orEmpty()
        binding.layoutTimesaleItems.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.rvTimesaleItems.adapter =
            GridListAdapter(GridListAdapter.TYPE.TIMESALE_ITEMS_TOP, list.toMutableList<GridItem>(), null, WeakReference(requireParentFragment()))
        binding.timesaleItemsMoreButton.root.setOnCleanClickListener {
            // The URL is read from items at click time; when it is null nothing opens, but the
            // view_more event is still sent.
            openLink(items?.url, binding.titleTimesaleItems.text.toString(), "TimeSale")
            sendViewMore("割引率が高いアイテム")
        }
    }

    private fun displayNewArrivals(type: String, list: List<NewArrivalItem>) {
        val binding = _binding ?: return
        binding.layoutNewArrivalsList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // Each call replaces the composed content with the new list.
        binding.layoutNewArrivalsListComposeView.setContent {
            NewArrivalsCarouselScreen(list) { mainActivity()?.openNewArrivalDetail(it) }
        }
        binding.newArrivalsListMoreButton.root.setOnCleanClickListener {
            // type is captured on each call, so the button opens the new arrivals for the gender
            // it was drawn with.
            activity?.addFragment(NewArrivalsFragment.createInstance(type), NewArrivalsFragment.TAG)
            sendViewMore("新着情報")
        }
    }

    /**
     * お気に入りブランドの新着: one chip per favourite brand after "すべて"; the chosen chip's newest
     * items are shown.
     */
    private fun displayFavBrands() {
        val binding = _binding ?: return
        // Logged-out users see no section and no request is made.
        if (!CookieUtils.isLogined()) {
            binding.layoutFavBrandItems.gone()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the chips and the adapter from scratch.
            flow<ApiResult<FavBrandList>> { emitLatestFavBrands() }.collect { result ->
                val brands = if (result is ApiSuccess) result.data.favbrands else emptyList()
                val view = _binding ?: return@collect
                view.layoutFavBrandItems.visibility = if (brands.isEmpty()) View.GONE else View.VISIBLE
                if (brands.isEmpty()) return@collect
                // The "すべて" chip (id 0) comes first and selected, then every brand unselected.
                // Example: two favourite brands give three chips with "すべて" chosen.
                val chips = mutableListOf(FavBrandItem(0, "すべて", isSelected = true)) + brands.map { it.copy(isSelected = false) }
                // lateinit lets the click lambda refer to the adapter being constructed.
                lateinit var adapter: FavBrandCarouselAdapter
                adapter = FavBrandCarouselAdapter(chips.toMutableList()) { brand ->
                    adapter.selected(brand.brand_id)
                    // The query params of the new selection drive the item list below.
                    displayFavBrandItems(adapter.getQueryParams().orEmpty())
                }
                view.rvFavBrandsList.adapter = adapter
                view.favBrandItemsMoreButton.root.setOnCleanClickListener {
                    // The "/r/" prefix makes openLink open the search list for the selected
                    // brands.
                    openLink("/r/?br=" + adapter.getQueryParams().orEmpty(), adapter.getSelectedBrandName(), "FavBrands")
                    sendViewMore("お気に入りブランドの新着")
                }
                // The first load is for the initial "すべて" selection.
                displayFavBrandItems(adapter.getQueryParams().orEmpty())
            }
        }
    }

    private fun displayFavBrandItems(brandIds: String) {
        // Brand ids are split on "-", empties dropped, and each becomes a brand condition joined
        // with "&"; a display count and newest-first sort follow. Example: "12-34" gives two brand
        // conditions, then the count, then the sort.
        val query = brandIds.split("-").filter { it.isNotEmpty() }.joinToString("&") { NestedCondition.BRAND.getParam(it) } +
            "&" + AuxCondition.DISPLAY_COUNT.getParam(AppsUtils.getRes().getInteger(R.integer.carousel_items_default_display_size)) +
            "&" + AuxCondition.SORT_TYPE.getParam(Sort.Type.NEWER.id)
        // remove() disposes the previous search, so a slower earlier reply cannot replace the
        // newly chosen chip's items.
        favBrandItemsDisposable?.let { compositeDisposable.remove(it) }
        favBrandItemsDisposable = SearchRepo.getInstance().searchByQueryString(query, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { nonFatalExc(it) }) { items ->
                val binding = _binding ?: return@subscribeBy
                // A null list counts as empty: the "no new items" text shows and the grid gets an
                // empty adapter.
                val list = items.items.orEmpty()
                binding.noFavBrandNewItems.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                binding.rvFavBrandItems.adapter =
                    GridListAdapter(GridListAdapter.TYPE.FAV_BRANDS_TOP, list.toMutableList<GridItem>(), null, WeakReference(requireParentFragment()))
            }
            .addTo(compositeDisposable)
    }

    private fun displayRecommends(list: List<Recommends.NormalRecommend.RecommendItem>) {
        val binding = _binding ?: return
        binding.layoutRecommends.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isEmpty()) return
        // Only the first max items are shown here; the more button passes the full list.
        val max = AppsUtils.getRes().getInteger(R.integer.recommends_display_count_max)
        // The cref of the first item is used for the whole list.
        val cref = list.first().cref
        binding.rvRecommendList.adapter =
            GridListAdapter(GridListAdapter.TYPE.RECOMMEND_TOP, list.take(max).toMutableList<GridItem>(), cref, WeakReference(requireParentFragment()))
        binding.recommendMoreButton.setOnCleanClickListener {
            activity?.addFragment(
                GridItemListFragment.createInstance(list, getString(R.string.title_recommend), GridListAdapter.TYPE.RECOMMEND_LIST, cref),
                GridItemListFragment.TAG
            )
            sendViewMore("あなたにおすすめのアイテム")
        }
        // Runs once just before the list's next draw, then removes itself.
        OneShotPreDrawListener.add(binding.rvRecommendList, RecommendListPreDrawRunnable(binding.rvRecommendList, this, binding.rvRecommendList))
    }

    /**
     * Sends the impression of the recommendations once per fetch, as soon as their list is on
     * screen.
     */
    fun calculateItemVisible(recyclerView: RecyclerView) {
        // Needs a pending fetch and the list itself being shown, with every ancestor visible.
        if (!isRecommendsFetched || !recyclerView.isShown) return
        // getGlobalVisibleRect returns false when no part of the list is on screen.
        if (!recyclerView.getGlobalVisibleRect(Rect())) return
        // Without a GridListAdapter this returns with the flag still set, so a later scroll tries
        // again.
        val ids = (recyclerView.adapter as? GridListAdapter)?.getItemList()?.mapNotNull { it.item_id } ?: return
        if (ids.isEmpty()) return
        // The flag is cleared before tracking, so each fetch sends one impression; it lives in the
        // companion, so every instance shares it.
        isRecommendsFetched = false
        AlmevanAnalyticsTracking.createInstance().trackRecommendsImpressionEvent(ids, "top", null)
    }

    private fun displayRecentlyList() {
        val binding = _binding ?: return
        // Read afresh on each call, so it reflects the latest saved items.
        val list = recentViewModel.loadList()
        binding.layoutRecentlyList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // Example: with first at 6 and 10 saved items, 6 show and the more button is visible.
        val first = AppsUtils.getRes().getInteger(R.integer.recent_display_count_first)
        val rv = binding.rvRecentlyList
        // The first call builds the adapter; later calls post the new head of the list to the
        // existing list rather than replacing its adapter.
        if (rv.adapter == null) {
            rv.adapter = GridListAdapter(GridListAdapter.TYPE.RECENT_TOP, list.take(first).toMutableList(), null, WeakReference(requireParentFragment()))
        } else {
            rv.post(RecentListDiffRunnable(rv, list.take(first)))
        }
        binding.recentlyListMoreButton.root.visibility = if (list.size > first) View.VISIBLE else View.GONE
        // The full list is read again at click time, not the cut one shown.
        binding.recentlyListMoreButton.root.setOnCleanClickListener {
            activity?.addFragment(
                GridItemListFragment.createInstance(recentViewModel.loadList(), getString(R.string.recent_items), GridListAdapter.TYPE.RECENT_LIST),
                GridItemListFragment.TAG
            )
            sendViewMore("最近チェックしたアイテム")
        }
    }

    /**
     * Redraws the item grids, so wish marks changed elsewhere show here too.
     */
    fun refreshGridView() {
        val binding = _binding ?: return
        // Only these four grids are redrawn; the ranking and personalised carousels are not.
        listOf(binding.rvRecommendList, binding.rvRecentlyList, binding.rvTimesaleItems, binding.rvFavBrandItems).forEach {
            it.adapter?.notifyDataSetChanged()
        }
        // The recent list is also reloaded, as its contents may have changed too.
        displayRecentlyList()
    }

    private fun sendViewMore(position: String) {
        // Every "more" button sends this event with the same from and parts, differing only by
        // position.
        sendGA4Event("view_more") {
            setParam("from", Referrer.HOME_ALL.id)
            setParam("position", position)
            setParam("parts", "リスト下")
        }
    }

    private fun openAiSearch() {
        // Logged-in users open the AI search page; others get the login guide.
        if (CookieUtils.isLogined()) {
            activity?.openWebLinker(Const.URL.AI_SEARCH)
            sendGA4Event("search_start") {
                setParam("from", Referrer.HOME_ALL.id)
                setParam("search_type", AppsUtils.getRes().getString(R.string.search_ai))
            }
        } else {
            // The guide's callback supplies the event name that is sent.
            showLoginGuideModal("AIでさがす") {
                sendGA4Event(it) {
                    setParam("from", Referrer.HOME_ALL.id)
                    setParam("parts", "AIでさがす")
                }
            }
        }
    }

    /**
     * AIでさがす button: shown the first time the tab is displayed and kept until hidden.
     */
    fun startFab() {
        val binding = _binding ?: return
        // Set before showing, so that from now on the scroll listener and showFab act on the
        // button.
        isFabStarted = true
        binding.layoutLayerFab.visible()
        binding.fabSearchAi.showFab()
    }

    fun showFab() {
        // Calls made before startFab are ignored.
        if (!isFabStarted) return
        _binding?.fabSearchAi?.showFab()
    }

    fun hideFab() {
        _binding?.fabSearchAi?.hideFab()
    }

    /**
     * Lifts the button by y pixels, for example above a reception banner; 0 puts it back.
     */
    fun adjustPositionFab(y: Int) {
        // A negative translation moves it up. Example: y = 120 gives translationY -120, and 0
        // gives 0.
        _binding?.layoutLayerFab?.translationY = -y.toFloat()
    }
}
