/*
 * Shows the search results as a grid and acts as the view half of a presenter contract: the
 * injected presenter runs searches and paging and calls back into displayItems, addItems, the
 * indicators and the banners. onViewCreated either shows the items the presenter already holds or
 * starts the presenter from the arguments written by createInstance. The sort spinner, the price
 * slider and the item menu turn user choices into presenter calls. The grid ends in a footer whose
 * progress bar marks next-page loading. The view bindings exist only between onCreateView and
 * onDestroyView, so each callback checks them first. The top-level helpers fill the price labels
 * and gate the one-time tutorial.
 */
package com.almevan.buymaapp.ui.searchresult

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.edit
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo
import com.almevan.buymaapp.databinding.GridFooterBinding
import com.almevan.buymaapp.databinding.GridHeaderBinding
import com.almevan.buymaapp.databinding.LayoutPanelItemMenuBinding
import com.almevan.buymaapp.databinding.LayoutSearchItemMenuTutorialBinding
import com.almevan.buymaapp.databinding.SearchListFragmentBinding
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.locationOnScreen
import com.almevan.buymaapp.extension.priceSeekBarValue
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbar as showWarningSnackbarOn
import com.almevan.buymaapp.extension.toCompareItem
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopFragment
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import java.lang.ref.WeakReference
import java.net.URLEncoder
import javax.inject.Inject

/**
 * 検索結果一覧
 * Shows the items found for a query or a condition, with the result bar (count, price range, sort,
 * layout), the campaign banner, the favourite-brand banner, paging, and the item menu. The pages
 * of the category tab are instances of this screen too.
 */
class SearchItemListFragment : BmBaseFragment(), IItemGridListContract.IView, AnimationSourceFragment {

    companion object {
        val TAG: String = SearchItemListFragment::class.java.simpleName

        /**
         * Keys of the arguments bundle, written by createInstance and read in onViewCreated and
         * isCategoryTab.
         */
        private const val BUNDLE_PARAMS = "params"
        private const val BUNDLE_TYPE = "type"
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_ITEMS = "items"
        /**
         * When the type argument equals this value, the screen skips the toolbar refresh, the
         * title update in displayItems and the search-history write.
         */
        private const val TYPE_CATEGORY_TAB = "CategoryTab"
        /**
         * Boolean in the "Notification" preferences, set when the spotlight starts, so the
         * tutorial is not shown again after it has once started.
         */
        private const val PREF_TUTORIAL = "show_user_tutorial_search_item_menu"

        /** Rows left below the visible ones when the next page is requested. */
        private const val LOAD_MORE_THRESHOLD = 6

        /**
         * @param params 検索パラメータ（クエリ文字列、"/r/" から始まるパス）
         * @param type 検索の起点（"Keyword", "Brand", "CategoryTab" など）
         * @param menuId 選択中にするボトムナビ（-1 で選択なし）
         * @param title 画面タイトル（null なら検索条件から作る）
         * @param items 検索済みの結果（絞り込み画面から）
         */
        fun createInstance(
            params: String? = null,
            type: String? = null,
            menuId: Int = NaviView.selectedMenuId,
            title: String? = null,
            items: Items? = null
        ): SearchItemListFragment = SearchItemListFragment().apply {
            // Null strings are stored as null. The items are put only when non-null, so reading
            // them back in onViewCreated gives null for an ordinary search.
            arguments = Bundle().also {
                it.putDisplayData(DisplayData(menuId = menuId))
                it.putString(BUNDLE_PARAMS, params)
                it.putString(BUNDLE_TYPE, type)
                it.putString(BUNDLE_TITLE, title)
                items?.let { found -> it.putParcelable(BUNDLE_ITEMS, found) }
            }
        }
    }

    /**
     * Injected in onAttach, before any view callback uses it.
     */
    @Inject
    override lateinit var presenter: IItemGridListContract.IPresenter

    override var sourceTransitionName: String? = null

    /**
     * Non-null only while the view exists. Presenter callbacks that arrive later hit the ?. or
     * early return and do nothing.
     */
    private var _binding: SearchListFragmentBinding? = null
    private var headerBinding: GridHeaderBinding? = null
    /**
     * The footer's progress bar marks next-page loading and starts hidden.
     */
    private var footerBinding: GridFooterBinding? = null
    /**
     * Rebuilt on every displayItems call; the old one is released first.
     */
    private var itemListAdapter: SearchItemListAdapter? = null
    private var tutorialSpotlight: Spotlight? = null
    /**
     * True only between the spotlight's onStarted and onEnded, so finishTutorialSpotlight calls
     * finish only on a running spotlight.
     */
    private var isTutorialStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppsUtils.getMainComponent().searchItemListComponent().create(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchListFragmentBinding.inflate(inflater, container, false)
        _binding = binding

        // Inflated against the grid for its layout params but not attached, then added as the
        // header that holds both banners.
        headerBinding = GridHeaderBinding.inflate(inflater, binding.gridView, false).also {
            binding.gridView.addHeaderView(it.root)
        }
        footerBinding = GridFooterBinding.inflate(inflater, binding.gridView, false).also {
            it.progressBar.gone()
            binding.gridView.addFooterView(it.root)
        }
        binding.gridView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            // Paging trigger. totalItemCount includes the header and footer, so with 40 rows in
            // total and 10 visible from row 24, 34 >= 40 - 6 calls loadMore. The call repeats on
            // every scroll callback inside the threshold, and never while the adapter is missing
            // or empty.
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val count = itemListAdapter?.count ?: 0
                if (count > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - LOAD_MORE_THRESHOLD) {
                    presenter.loadMore()
                }
            }
        })

        binding.toggleFilter.setOnCleanClickListener { presenter.filterButtonClicked() }
        binding.saveSearchConditionButton.setOnCleanClickListener { presenter.saveConditionClicked() }
        binding.layoutResultBar.searchResultLayoutMode.setOnCleanClickListener { presenter.nextLayoutType() }
        initSortSpinner(inflater, binding)
        initPriceRange(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the save button selected while the presenter reports the current condition as
        // saved. Values that are not SearchHistory are ignored.
        presenter.getSearchCondition().observe(viewLifecycleOwner, SearchItemListFragmentObserver { history ->
            (history as? SearchHistory)?.let {
                _binding?.saveSearchConditionButton?.isSelected = presenter.isSavedCondition(it)
            }
        })

        // A restored screen shows the items it already holds.
        presenter.getCachedItems()?.takeIf { it.items != null }?.let {
            // The copy is shown with isSaveHistory false, so no history is written, and the early
            // return skips presenter.init, so no new search starts.
            displayItems(it.copy(), false)
            return
        }
        arguments?.getString(BUNDLE_TITLE)?.let { presenter.setTitle(it) }
        // On API 33 and later the typed getParcelable is used; older versions use the deprecated
        // untyped one.
        val items = if (AppsUtils.isAboveOS13()) {
            arguments?.getParcelable(BUNDLE_ITEMS, Items::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(BUNDLE_ITEMS)
        }
        // A "/r/" path is searched as the web link it is.
        val params = arguments?.getString(BUNDLE_PARAMS)?.let {
            // The whole path is URL-encoded as UTF-8 before it becomes the web-link parameter, so
            // "/r/x/" is sent as "%2Fr%2Fx%2F".
            if (it.startsWith("/r/")) AuxCondition.WEB_LINK.getParam(URLEncoder.encode(it, "UTF-8")) else it
        }
        // A missing type is passed as an empty string.
        presenter.init(arguments?.getString(BUNDLE_TYPE).orEmpty(), params, items)
    }

    override fun refreshDisplay() {
        // A category tab page leaves the toolbar (and its spinner) to the tab container.
        if (isCategoryTab()) return
        super.refreshDisplay()
        // A null title is shown as an empty one.
        mainActivity()?.setActionBarTitleText(presenter.getTitle().orEmpty())
    }

    /**
     * The spotlight is finished and the adapter released while the views still exist. The bindings
     * are then cleared so later presenter callbacks become no-ops.
     */
    override fun onDestroyView() {
        finishTutorialSpotlight()
        itemListAdapter?.release()
        itemListAdapter = null
        headerBinding = null
        footerBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is released only when the fragment itself is destroyed, so its cached
        // items outlive a view that is recreated, for example from the back stack, and
        // onViewCreated can show them again.
        presenter.unsubscribe()
        super.onDestroy()
    }

    fun isCategoryTab(): Boolean = arguments?.getString(BUNDLE_TYPE) == TYPE_CATEGORY_TAB

    /**
     * Back to the top of the list; a page reached from far away jumps there without scrolling.
     */
    fun initPosition(diff: Boolean) {
        val grid = _binding?.gridView ?: return
        // setSelection jumps at once; smoothScrollToPosition animates through every row in
        // between.
        if (diff) grid.setSelection(0) else grid.smoothScrollToPosition(0)
    }

    /**
     * Replaces the whole list rather than appending. The layout comes from the items or else from
     * the stored preference. TABLE uses one column; the other types use sizeId columns.
     */
    override fun displayItems(items: Items, isSaveHistory: Boolean) {
        val binding = _binding ?: return
        val layoutType = items.layoutType ?: PrefsUtils.getLayoutType()
        val list = items.items.orEmpty()

        itemListAdapter?.release()
        itemListAdapter = SearchItemListAdapter(WeakReference(this), layoutType, list.toMutableList())
        binding.gridView.numColumns = if (layoutType == LayoutType.TABLE) 1 else layoutType.sizeId
        binding.gridView.adapter = itemListAdapter

        binding.notFound.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.layoutResultBar.apply {
            // The count gets thousands separators and a "件" suffix, so 12345 shows as "12,345件".
            // Missing pages show "0件".
            searchResultCount.text = "${String.format("%,d", items.pages?.items_found ?: 0)}件"
            // The button shows the icon of the layout it switches to. When next() is null the icon
            // stays as it was.
            layoutType.next()?.let { searchResultLayoutMode.setImageResource(it.nextIconResId) }
        }
        selectSort(items)
        setPriceRange()
        showResultBar()
        displayBanner(items)
        displayFavBrandBanner(items)

        // History is written only when the caller asks for it and the screen is not a category tab
        // page.
        if (isSaveHistory && !isCategoryTab()) {
            SearchConditionRepo.getInstance().writeSearchConditionToDB(items, false)
        }
        // The title changes only while the fragment is visible.
        if (isVisible && !isCategoryTab()) {
            mainActivity()?.setActionBarTitleText(presenter.getTitle().orEmpty())
        }
    }

    override fun addItems(items: List<ItemDetail>) {
        itemListAdapter?.apply {
            // Adds every item first and notifies once. Nothing happens while no adapter exists.
            items.forEach { add(it) }
            notifyDataSetChanged()
        }
    }

    override fun clearItems() {
        itemListAdapter?.clear()
    }

    override fun showIndicator() {
        _binding?.layoutProgressBar?.visible()
    }

    override fun hideIndicator() {
        _binding?.layoutProgressBar?.gone()
    }

    override fun onStopLoading() {
        // Ends both kinds of loading: the full-screen indicator and the footer's next-page bar.
        hideIndicator()
        setNextPageLoadingVisibility(false)
    }

    override fun setNextPageLoadingVisibility(visible: Boolean) {
        footerBinding?.progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showResultBar() {
        _binding?.apply {
            layoutResultBar.root.visible()
            placeholderResultBar.root.gone()
        }
    }

    /**
     * Called off the main thread by the presenter once the item detail has arrived.
     */
    override fun compareItem(item: ItemDetails) {
        val view = view ?: return
        // Work moves to the main thread through the view's queue. It is dropped when the view is
        // already gone.
        view.post {
            val compareItem = item.toCompareItem() ?: return@post
            if (!compareViewModel.has(compareItem.syoId)) {
                // With 10 items already held, a new item shows the warning and stops. An item that
                // is already held skips the limit and goes straight to the runnable.
                if (compareViewModel.size() >= 10) {
                    showWarningSnackbarOn(
                        activity,
                        String.format(getString(R.string.warning_max_size_compare_item), "10")
                    )
                    return@post
                }
                compareViewModel.add(compareItem)
            }
            // Posted again, so it runs after the current post has finished.
            view.post(SearchItemListFragmentCompareRunnable(this))
        }
    }

    override fun setFavBrandBanner(brandId: Int, isRegistered: Boolean) {
        val header = headerBinding ?: return
        header.bannerRegisterFavBrand.visible()
        // Reads the name that displayFavBrandBanner wrote before the async check, so both click
        // handlers pass the shown name.
        val brandName = header.favBrandBannerName.text.toString()
        if (isRegistered) {
            header.tvRegisterFavBrand.text = getString(R.string.registered_fav_brands)
            header.icFavBrand.setImageResource(R.drawable.icon_fav_brand_registered)
            header.bannerRegisterFavBrand.setOnCleanClickListener { presenter.unregisterFavBrand(brandId, brandName) }
        } else {
            header.tvRegisterFavBrand.text = getString(R.string.register_fav_brands)
            header.icFavBrand.setImageResource(R.drawable.icon_fav_brand)
            header.bannerRegisterFavBrand.setOnCleanClickListener { presenter.registerFavBrand(brandId, brandName) }
        }
    }

    override fun showSaveConditionResult(result: Boolean) {
        if (result) {
            _binding?.saveSearchConditionButton?.isSelected = true
            showSnackbar(activity, "検索条件を保存しました")
        } else {
            // The limit in the warning comes from an integer resource.
            val max = AppsUtils.getRes().getInteger(R.integer.limit_saved_search_list)
            showWarningSnackbarOn(activity, "保存できる検索条件は${max}件までです")
        }
    }

    override fun toggleButtonFrame(isHide: Boolean) {
        val frame = _binding?.bottomBtnFrame ?: return
        // Hiding fades from 1 to 0 and showing from 0 to 1, each over 155 ms. The listener sets
        // the final GONE or VISIBLE.
        val (from, to) = if (isHide) 1f to 0f else 0f to 1f
        frame.startAnimation(AlphaAnimation(from, to).apply {
            duration = 155L
            setAnimationListener(
                SearchItemListFragmentAnimationListener(if (isHide) View.GONE else View.VISIBLE, frame)
            )
        })
    }

    override fun showItemMenu(item: ItemDetail) {
        val activity = mainActivity() ?: return
        val menu = LayoutPanelItemMenuBinding.inflate(activity.layoutInflater, activity.panelLayout, false)
        val brandId = item.brand?.brand_id
        // The item counts as filtered when its brand_id is among the brands of the current
        // conditions. The same button then removes that brand instead of adding it.
        val selectedBrands = presenter.getConditions()?.brands?.mapNotNull { it.prop?.brand_id }.orEmpty()
        val isFiltered = brandId != null && selectedBrands.contains(brandId)
        // Falls back from brand_name_eigo to brand_name_kana to an empty name.
        val brandName = item.brand_name_eigo ?: item.brand_name_kana ?: ""
        menu.filterBrand.text = if (isFiltered) "「$brandName」の絞り込みを解除" else "「$brandName」で絞り込む"
        menu.filterExcludeBrand.text = "「$brandName」を除外する"
        // Without a brand id both brand actions are hidden; their listeners also check the id.
        if (brandId == null) {
            menu.filterBrand.gone()
            menu.filterExcludeBrand.gone()
        }
        menu.filterBrand.setOnCleanClickListener {
            // Each action runs in the hidePanelView callback.
            activity.hidePanelView { brandId?.let { presenter.filterBrand(it, isFiltered) } }
        }
        menu.filterExcludeBrand.setOnCleanClickListener {
            activity.hidePanelView { brandId?.let { presenter.filterExcludeBrand(it) } }
        }
        menu.itemCompare.setOnCleanClickListener {
            activity.hidePanelView { presenter.compareItem(item.syo_id) }
        }
        activity.showPanelView(menu.root) { activity.hidePanelView() }
    }

    override fun openSearchFilter(items: Items) {
        activity?.addFragment(
            SearchFilterTopFragment.newInstance(items),
            SearchFilterTopFragment.TAG,
            tranAnim = TransitionAnim.FROM_BOTTOM
        )
    }

    override fun showWarningSnackbar(msg: String, iconRes: Int) {
        // Posted so the presenter can call it off the main thread. It is dropped when the view is
        // gone.
        view?.post { showWarningSnackbarOn(activity, msg, iconRes) }
    }

    /**
     * Points at the menu button of the first row, once.
     */
    override fun showUserTutorial() {
        // A spotlight is built at most once per fragment instance, because tutorialSpotlight is
        // never cleared.
        if (tutorialSpotlight != null || !isAdded) return
        val preference = PrefsUtils.getSharedPreferences("Notification")
        if (preference?.getBoolean(PREF_TUTORIAL, false) == true) return
        // No bound first row yet means no target. The method returns and can be called again
        // later.
        val menuButton = itemListAdapter?.tutorialTargetHolder?.menu ?: return
        // Anchors at the button's centre on screen: a 48x48 button at (300, 800) gives (324, 824).
        val (x, y) = menuButton.locationOnScreen().let {
            it.first + menuButton.width / 2f to it.second + menuButton.height / 2f
        }
        // The throwaway FrameLayout only supplies layout params; the overlay is not attached to
        // it.
        val overlay = LayoutSearchItemMenuTutorialBinding.inflate(layoutInflater, FrameLayout(requireContext()), false)
        val target = Target.Builder()
            .setAnchor(x, y)
            .setShape(Circle(80f))
            .setOverlay(overlay.root)
            .setOnTargetListener(TutorialTargetListener(overlay.root, y, this))
            .build()
        overlay.layoutLayer.setOnCleanClickListener { finishTutorialSpotlight() }
        // The spotlight is built and started only if the result list is still the top screen.
        // Otherwise the helper ends the tutorial.
        showUserTutorialCheckAndGo(this) {
            tutorialSpotlight = Spotlight.Builder(requireActivity())
                .setTargets(target)
                .setBackgroundColor(AppsUtils.getExColor(R.color.overlay_background_dark))
                .setDuration(250L)
                .setAnimation(DecelerateInterpolator(2f))
                .setOnSpotlightListener(object : OnSpotlightListener {
                    override fun onStarted() {
                        isTutorialStarted = true
                        // The flag is set on start, so a tutorial that never started is tried
                        // again on a later call.
                        preference?.edit { putBoolean(PREF_TUTORIAL, true) }
                    }

                    override fun onEnded() {
                        isTutorialStarted = false
                    }
                })
                .build()
                .apply { start() }
        }
    }

    internal fun finishTutorialSpotlight() {
        if (isTutorialStarted) tutorialSpotlight?.finish()
        // Reset even when nothing was running, so a stale flag cannot survive.
        isTutorialStarted = false
    }

    private fun initSortSpinner(inflater: LayoutInflater, binding: SearchListFragmentBinding) {
        val spinner = binding.layoutResultBar.sortSpinner
        // The rows follow the enum order, so a spinner position is also an index into
        // Sort.Type.values().
        spinner.adapter = SortSpinnerAdapter(Sort.Type.values().map { it.desc }, inflater, binding.content, spinner.context)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports the sort already searched (on its first layout, or when
                // selectSort shows the results' sort): only another sort is searched.
                val sortType = Sort.Type.values()[position]
                if (sortType.id == (presenter.getConditions()?.sort_type?.prop?.sort_type ?: Sort.Type.POPULAR.id)) return
                presenter.sortSearch(sortType)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun selectSort(items: Items) {
        val spinner = _binding?.layoutResultBar?.sortSpinner ?: return
        val sortId = items.condition?.sort_type?.prop?.sort_type ?: Sort.Type.POPULAR.id
        // An unknown sort id gives -1 from indexOfFirst, which becomes position 0. setSelection
        // without animation still reports the selection to the listener.
        val position = Sort.Type.values().indexOfFirst { it.id == sortId }.coerceAtLeast(0)
        if (spinner.selectedItemPosition != position) spinner.setSelection(position, false)
    }

    /**
     * The price slider moves over the indexes of priceSeekBarValue; the index past its end means
     * no upper limit.
     */
    private fun initPriceRange(binding: SearchListFragmentBinding) {
        binding.layoutResultBar.apply {
            // SearchPriceRangeListener updates the labels while a thumb moves. The final-value
            // listener below runs the new search.
            rangeSeekBar.setOnCustomRangeSeekbarChangeListener(SearchPriceRangeListener(labelMin, labelMax, this@SearchItemListFragment))
            rangeSeekBar.setOnRangeSeekbarFinalValueListener(object : OnRangeSeekbarFinalValueListener {
                override fun finalValue(minValue: Number, maxValue: Number) {
                    // Thumb positions are indexes, not prices. With a list of [0, 1000, 2000],
                    // thumbs at 1 and 3 give from "1000" and to null: a zero price means no lower
                    // bound, and index 3, past the end, means no upper bound.
                    val from = priceSeekBarValue.getOrNull(minValue.toInt())?.takeIf { it > 0 }?.toString()
                    val to = priceSeekBarValue.getOrNull(maxValue.toInt())?.toString()
                    presenter.adjustPriceCondition(from, to, layoutSearchResultsHeader)
                }
            })
        }
    }

    private fun setPriceRange() {
        val bar = _binding?.layoutResultBar ?: return
        val (from, to) = presenter.getPriceCondition()
        // Maps prices back to indexes. With [0, 1000, 2000], from "1500" picks 1, the last price
        // not above it. A price below every entry gives -1, which becomes 0; a missing or
        // non-numeric one also gives 0.
        val minIndex = from?.toIntOrNull()?.let { price -> priceSeekBarValue.indexOfLast { it <= price } }?.coerceAtLeast(0) ?: 0
        // to "1500" picks 2, the first price not below it. A missing price, or one above every
        // entry, becomes size (3), the unlimited position.
        val maxIndex = to?.toIntOrNull()?.let { price -> priceSeekBarValue.indexOfFirst { it >= price } }
            ?.takeIf { it >= 0 } ?: priceSeekBarValue.size
        bar.rangeSeekBar.apply {
            setMinValue(0f)
            setMaxValue(priceSeekBarValue.size.toFloat())
            setMinStartValue(minIndex.toFloat())
            setMaxStartValue(maxIndex.toFloat())
            // Commits the new range and start values to the bar.
            apply()
        }
        displayItemsSetMinLabel(bar.labelMin, minIndex)
        displayItemsSetMaxLabel(bar.labelMax, this, maxIndex)
    }

    private fun displayBanner(items: Items) {
        val header = headerBinding ?: return
        val banner = items.banner
        // The banner is hidden when it is missing, marked invisible, has no image, or falls
        // outside its start and end dates parsed with this pattern.
        if (banner == null || !banner.visible || banner.image_url == null ||
            !isOnSchedule(banner.start_date, banner.end_date, "yyyy-MM-dd'T'HH:mm:ssZZ")
        ) {
            header.bannerTop.gone()
            return
        }
        Glide.with(this)
            .load(banner.image_url)
            .listener(SearchItemListFragmentRequestListener(header.bannerTop, itemListAdapter, banner, this))
            .into(header.bannerTop)
    }

    /**
     * The favourite-brand banner shows only while exactly one brand is searched.
     */
    private fun displayFavBrandBanner(items: Items) {
        val header = headerBinding ?: return
        // singleOrNull gives null for zero brands and also for two or more, so the banner shows
        // only for exactly one.
        val brand = items.condition?.brands?.singleOrNull()
        // A brand id that is not numeric also hides the banner.
        val brandId = brand?.prop?.brand_id?.toIntOrNull()
        if (brandId == null) {
            header.bannerRegisterFavBrand.gone()
            return
        }
        header.favBrandBannerName.text = brand.title.orEmpty()
        presenter.isRegisteredFavBrand(brandId) { id, isRegistered ->
            view?.post { setFavBrandBanner(id, isRegistered) }
        }
    }
}

/**
 * Shows the price of the lower thumb; the label is bold while the thumb is moved.
 */
internal fun displayItemsSetMinLabel(label: TextView, index: Int? = null, isMoving: Boolean = false) {
    // An index past the list shows the price 0. A null index leaves the text and changes only the
    // weight.
    index?.let { label.text = (priceSeekBarValue.getOrNull(it) ?: 0).formatCurrencyYen() }
    label.setTypeface(null, if (isMoving) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Shows the price of the upper thumb; past the last price it reads as unlimited.
 */
internal fun displayItemsSetMaxLabel(
    label: TextView,
    fragment: SearchItemListFragment,
    index: Int? = null,
    isMoving: Boolean = false
) {
    index?.let {
        // An index past the last price, which is what setPriceRange uses for no upper limit, shows
        // the unlimited text.
        label.text = priceSeekBarValue.getOrNull(it)?.formatCurrencyYen() ?: fragment.getString(R.string.unlimited_price)
    }
    label.setTypeface(null, if (isMoving) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Runs the tutorial step only while the result list is the screen on top; otherwise the tutorial
 * ends.
 */
internal fun showUserTutorialCheckAndGo(fragment: SearchItemListFragment, function: (() -> Unit)?) {
    // isVisibleTop is evaluated in the fragment's scope.
    val isTop = with(fragment) { fragment.isVisibleTop() }
    if (fragment.isAdded && isTop) {
        function?.invoke()
    } else {
        // Ends a running spotlight and resets the started flag instead of running the step.
        fragment.finishTutorialSpotlight()
    }
}
