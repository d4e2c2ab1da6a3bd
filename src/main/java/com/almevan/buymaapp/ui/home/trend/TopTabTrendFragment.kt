/*
 * Shows trend items for the home screen, grouped by category, with a scrollable bar of category
 * tabs above a RecyclerView. When the view is created it observes the user's gender. Each emission
 * restarts collection of homeTabViewModel.getHomeTabTrends(), which regroups the flat item list
 * into a map of cate_id to trend headers. Each collected map rebuilds the tab bar first and then
 * installs a new TrendListAdapter. Tab clicks push the chosen category's group into the adapter
 * and save its id through PrefsUtils, and the adapter callbacks navigate and send GA4 events.
 */
package com.almevan.buymaapp.ui.home.trend

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.TopTabTrendFragmentBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.swap
import com.almevan.buymaapp.extension.toTopCategoryName
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.home.TopTabFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TopTabTrendFragment : TopTabFragment(), ScrollControllable {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: TopTabTrendFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * The running trends collector, kept so the next gender emission can cancel it before
     * launching a replacement.
     */
    private var trendJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = TopTabTrendFragmentBinding.inflate(inflater, container, false)

        binding.rvTrendItems.layoutManager =
            LinearLayoutManager(binding.rvTrendItems.context).apply {
                initialPrefetchItemCount = 5
            }
        // Tells the RecyclerView that adapter changes never resize the RecyclerView itself, so it
        // can skip re-measuring on data changes.
        binding.rvTrendItems.setHasFixedSize(true)
        binding.rvTrendItems.isFocusable = true

        // Each userGender emission replaces the collector in the view's lifecycleScope, which
        // ends with the view.
        IdentityRepo.getInstance().userGender.observe(viewLifecycleOwner) {
            trendJob?.cancel()
            trendJob = viewLifecycleOwner.lifecycleScope.launch {
                // With CREATED, the block keeps running for as long as the view lifecycle is at
                // least CREATED, which in practice is until the view is destroyed.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    homeTabViewModel.getHomeTabTrends().collect {
                        // Example: items in category "A" with trend_idx 1, 1 and 2 become "A" to
                        // [header for idx 1 holding 2 items, header for idx 2 holding 1 item]. The
                        // filter drops null cate_id first, so every key that reaches mapNotNull is
                        // non-null.
                        val res: Map<String, List<HomeTab.TabTopic.TrendItem>> = it
                            .filter { i -> i.cate_id != null }
                            .groupBy { i -> i.cate_id }
                            .mapNotNull { cateGroup ->
                                if (cateGroup.key == null) return@mapNotNull null
                                val trendList = cateGroup.value
                                    .groupBy { i -> i.trend_idx }
                                    .map { i ->
                                        val first = i.value.first()
                                        HomeTab.TabTopic.TrendItem(
                                            first.trend_title,
                                            first.trend_url,
                                            i.value
                                        )
                                    }
                                // groupBy and toMap keep encounter order, so map keys follow the
                                // order in which categories first appear in the list.
                                cateGroup.key!! to trendList
                            }
                            .toMap()

                        // Header click handlers capture this map, so tab switching always reads
                        // the groups from the latest emission.
                        displayTrendHeader(res)
                        displayTrendList(res)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // isVisible excludes a fragment that is added but hidden, so a screen view is sent only
        // when the tab is actually shown.
        if (isVisible) {
            sendScreenView(Referrer.HOME_TREND.id, this::class.java.simpleName)
        }
    }

    override fun onDestroyView() {
        // After this, only the _binding safe calls in refreshGridView and the posted scroll
        // runnable tolerate a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Returns silently when there is no view or the adapter is not a TrendListAdapter; otherwise,
     * after 100 ms, it asks every holder in listGVHolder to refresh.
     */
    fun refreshGridView() {
        val listAdapter: TrendListAdapter =
            _binding?.rvTrendItems?.adapter?.let { it as? TrendListAdapter } ?: return
        // The !! cannot fail here, because the line above already returned on a null binding.
        _binding!!.rvTrendItems.postDelayed({
            for (holder in listAdapter.listGVHolder) {
                holder.refreshGridView()
            }
        }, 100)
    }

    override fun stopScroll() {
        // Uses binding, so it may only be called while the view exists.
        binding.rvTrendItems.stopScroll()
    }

    companion object {
        val TAG: String = TopTabTrendFragment::class.java.simpleName
    }

    private fun displayTrendHeader(
        trendItemGroup: Map<String/*cate_id*/, List<HomeTab.TabTopic.TrendItem>>
    ) {
        // Skips rebuilding when the fragment is no longer attached to an activity.
        if (!isAdded || isDetached || activity == null) return

        val trendItemsCategoryList: MutableList<Pair<String, String>> = mutableListOf(
            "1001" to "\u30ec\u30c7\u30a3\u30fc\u30b9",
            "1002" to "\u30e1\u30f3\u30ba",
            "1005" to "\u30d9\u30d3\u30fc\u30fb\u30ad\u30c3\u30ba",
            "1004" to "\u30e9\u30a4\u30d5\u30b9\u30bf\u30a4\u30eb",
            "1003" to "\u30d3\u30e5\u30fc\u30c6\u30a3\u30fc",
        )
        // When isUserMen() is true, swap(0, 1) is applied to the first two pairs, so the tab
        // order, and the index each click handler captures, depend on gender.
        if (PrefsUtils.isUserMen()) {
            trendItemsCategoryList.swap(0, 1)
        }

        // Only a tab whose key equals this saved id starts selected; if none matches, no tab is
        // highlighted.
        val lastSelectedCateId = PrefsUtils.getTrendItemsCategory()

        // Cleared because the bar is rebuilt on every trends emission.
        binding.layoutTrendItemsSwitchCate.removeAllViews()
        trendItemsCategoryList.forEachIndexed { index, it ->
            it.named { key, name ->
                binding.layoutTrendItemsSwitchCate.addView(
                    layoutInflater.inflate(R.layout.item_trend_category_tab, null).apply {
                        (this as? TextView)?.let {
                            it.text = name
                            it.tag = key
                            it.isSelected = (lastSelectedCateId == key)
                            it.setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)

                            it.setOnCleanClickListener {
                                // A click on the already-selected tab does nothing.
                                if (this.isSelected) return@setOnCleanClickListener

                                with(binding.layoutTrendItemsSwitchCate) {
                                    for (i in 0 until childCount) {
                                        val item = getChildAt(i)
                                        // this@apply is the clicked tab, so every other child is
                                        // deselected and drawn with a normal typeface.
                                        item.isSelected = (item == this@apply)
                                        (item as? TextView)?.let {
                                            it.setTypeface(
                                                null,
                                                if (it.isSelected) Typeface.BOLD else Typeface.NORMAL
                                            )
                                        }
                                    }
                                }
                                (binding.rvTrendItems.adapter as? TrendListAdapter)
                                    ?.selectedData = trendItemGroup[key]
                                // Launched on the fragment's lifecycleScope, which runs on the
                                // main dispatcher.
                                lifecycleScope.launch {
                                    binding.rvTrendItems.adapter?.notifyDataSetChanged()
                                }
                                // keep the tabs near either end of the bar fully visible
                                this@apply.post {
                                    // With 5 tabs, indices 0 and 1 scroll fully left, 3 and 4
                                    // fully right, and index 2 leaves the scroll position
                                    // unchanged.
                                    when (index) {
                                        0, 1 -> binding.svTrendItemsSwitchCate.fullScroll(View.FOCUS_LEFT)
                                        trendItemsCategoryList.size - 1, trendItemsCategoryList.size - 2 -> binding.svTrendItemsSwitchCate.fullScroll(
                                            View.FOCUS_RIGHT
                                        )
                                    }
                                }
                                // The saved key decides the initial selection on the next rebuild,
                                // and it is read back as the "status" parameter in later events.
                                PrefsUtils.saveTrendItemsCategory(key)
                                sendGA4Event("select_tab") {
                                    setParam("from", Referrer.HOME_TREND.id)
                                    setParam("position", key.toTopCategoryName())
                                }
                            }
                        }
                    }
                )
            }
        }

        // scroll the category bar toward the selected tab
        binding.layoutTrendItemsSwitchCate.apply {
            // Posted so the scroll runs after layout. Example: a selected tab at index 4 scrolls
            // fully right, and one at index 1 scrolls fully left.
            for (i in 0 until childCount) {
                val item = getChildAt(i)
                if (item.isSelected) {
                    item.post {
                        _binding?.svTrendItemsSwitchCate?.fullScroll(
                            if (i < 3) View.FOCUS_LEFT else View.FOCUS_RIGHT
                        )
                    }
                }
            }
        }
    }

    private fun displayTrendList(
        trendItemGroup: Map<String/*cate_id*/, List<HomeTab.TabTopic.TrendItem>>
    ) {
        if (!isAdded || isDetached || activity == null) return

        // A new adapter is created for each emission, with four callbacks: header "more", item
        // click, last card, and wishlist toggle.
        binding.rvTrendItems.adapter =
            TrendListAdapter(trendItemGroup, { trendItemHeader: HomeTab.TabTopic.TrendItem? ->
                // top more
                if (trendItemHeader == null) return@TrendListAdapter

                // A null url does nothing and sends no event.
                trendItemHeader.url?.let { url ->
                    if (url.startsWith("/r/")) {
                        activity?.addFragment(
                            SearchItemListFragment.createInstance(
                                url,
                                "Trends",
                                title = trendItemHeader.title
                            ),
                            SearchItemListFragment.TAG
                        )
                    } else {
                        activity?.openWebLinker(url)
                    }

                    sendGA4Event("view_more") {
                        setParam("from", Referrer.HOME_TREND.id)
                        setParam("parts", "\u30bf\u30a4\u30c8\u30eb\u6a2a")
                        setParam("status", PrefsUtils.getTrendItemsCategory().toTopCategoryName())
                        trendItemHeader.title?.let { setParam("series", it) }
                    }
                }
            }, { view, title, destinationItem ->
                // item click
                createItemDetailFragmentWithAnimation(
                    requireParentFragment(),
                    view,
                    destinationItem
                )
                sendGA4Event(
                    EcEventType.SelectItem,
                    destinationItem.buildEcEventBlock(
                        EcEventType.findById(
                            EcEventType.SelectItem.id,
                            Referrer.HOME_TREND.id
                        )
                    ) {
                        // The category is read from PrefsUtils at click time, so it reflects the
                        // most recently clicked tab.
                        setParam("status", PrefsUtils.getTrendItemsCategory().toTopCategoryName())
                        title?.let { setParam("series", it) }
                    }
                )
            }, { url, title ->
                // card last
                if (url.startsWith("/r/")) {
                    // Same routing as the header link, but with "WebLink" and no title.
                    activity?.addFragment(
                        SearchItemListFragment.createInstance(url, "WebLink"),
                        SearchItemListFragment.TAG
                    )
                } else {
                    activity?.openWebLinker(url)
                }

                sendGA4Event("view_more") {
                    setParam("from", Referrer.HOME_TREND.id)
                    setParam("parts", "\u30ab\u30eb\u30fc\u30bb\u30eb\u672b")
                    setParam("status", PrefsUtils.getTrendItemsCategory().toTopCategoryName())
                    title?.let { setParam("series", it) }
                }
            }, { item, title, isAddToWishList ->
                // like click
                val category = PrefsUtils.getTrendItemsCategory().toTopCategoryName()
                // True sends the add-to-wishlist e-commerce event; false sends
                // remove_from_wishlist with only the item_id.
                if (isAddToWishList) {
                    sendGA4Event(
                        EcEventType.AddToWishList,
                        item.buildEcEventBlock(
                            EcEventType.findById(
                                EcEventType.AddToWishList.id,
                                Referrer.HOME_TREND.id
                            )
                        ) {
                            setParam("status", category)
                            title?.let { setParam("series", it) }
                        }
                    )
                } else {
                    sendGA4Event("remove_from_wishlist") {
                        setParam("from", Referrer.HOME_TREND.id)
                        setParam("status", category)
                        setParam("item_id", item.item_id)
                    }
                }
            })
    }
}
