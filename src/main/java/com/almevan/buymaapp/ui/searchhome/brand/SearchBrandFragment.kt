/*
 * Shows a brand list with an alphabet fast-scroll index and a search box, and opens an item search
 * screen when a brand is tapped. onCreate builds the presenter, onCreateView wires the list and
 * search view and then asks the presenter for brands, and the presenter hands results back through
 * setBrandList. Each text change is forwarded to the presenter for suggestions, while focus
 * changes switch the list between its index layout and its search layout. searchView and
 * selectableBrandList are cleared in onDestroyView, so every use reaches them through safe calls.
 */
package com.almevan.buymaapp.ui.searchhome.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.data.repository.searchresult.RemoteSearchDS
import com.almevan.buymaapp.data.repository.searchresult.SearchRepo
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.google.android.material.divider.MaterialDividerItemDecoration
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

class SearchBrandFragment : SearchBaseFragment(), IBrandListContract.IBrandListView {
    val TAG: String = SearchBrandFragment::class.java.simpleName

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView calls
     * fetchBrandList on it.
     */
    override lateinit var presenter: IBrandListContract.IBrandListPresenter

    private var searchView: SearchView? = null

    var selectableBrandList: IndexFastScrollRecyclerView? = null

    companion object {
        val TAG: String = SearchBrandFragment::class.java.simpleName
        /**
         * The arguments bundle carries a DisplayData holding only the screen title, stored through
         * putDisplayData.
         */
        fun getInstance(): Fragment {
            return SearchBrandFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(
                        this,
                        DisplayData(
                            title = "さがす",
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SearchBrandListPresenter(
            this,
            SearchRepo.getInstance(RemoteSearchDS())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The list and search view are set up before the fetch so that setBrandList, whenever it
        // is called, finds both references in place.
        val view = inflater.inflate(R.layout.search_brands_fragment, container, false)
        initBrandList(view)
        initSearchView(view)
        presenter.fetchBrandList()
        return view
    }

    override fun onDestroyView() {
        // The view references are dropped because the fragment can outlive its view, and later
        // callbacks then see null and do nothing.
        presenter.unsubscribe()
        searchView = null
        selectableBrandList = null
        super.onDestroyView()
    }

    private fun initBrandList(v: View) {
        selectableBrandList =
            v.findViewById<IndexFastScrollRecyclerView>(R.id.selectable_brand_list)?.also {
                val manager = LinearLayoutManager(v.context)
                it.layoutManager = manager

                // IndexBarの設定
                it.setIndexTextSize(12)  // サイドバーの文字サイズ
                it.setIndexBarColor(R.color.gray_bg)  // サイドバーの背景色
                it.setIndexBarTextColor(R.color.key_color_green) // サイドバーの文字色
                it.setIndexBarStrokeVisibility(false) // サイドバーの枠を表示させない
                it.setPreviewTextSize(35)  // サイドバークリック時の文字サイズ
                it.setPreviewColor(R.color.almevan_green_300) // サイドバークリック時の背景色
                it.setPreviewTransparentValue(0.65f) // サイドバークリック時の背景色の透明度
                // This divider is the list's first decoration, and the focus listener reaches it
                // with getItemDecorationAt(0), so it must stay at index 0. The 36dp end inset
                // leaves room for the index bar, and it shrinks to 16dp while the bar is hidden.
                it.addItemDecoration(
                    MaterialDividerItemDecoration(v.context, manager.orientation).apply {
                        dividerColor = AppsUtils.getExColor(R.color.gray_bg)
                        dividerThickness = 1f.getDp2PxInt()
                        dividerInsetStart = 16f.getDp2PxInt()
                        dividerInsetEnd = 36f.getDp2PxInt()
                        isLastItemDecorated = false
                    }
                )
                // The callback clears searchView focus, which runs the unfocused branch of the
                // focus listener below.
                AppsUtils.setKeyboardHider(it, activity) {
                    searchView?.clearFocus()
                }
            }
    }

    private fun initSearchView(v: View) {
        searchView = v.findViewById<SearchView>(R.id.search_view)?.apply {
            setIconifiedByDefault(false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Focus is cleared first, and the event is sent only for a non-blank query. Its
                // count is the current adapter's item count, or 0 before any adapter is set.
                // Returning false leaves the default SearchView handling in place.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    clearFocus()
                    if (!query.isNullOrBlank()) {
                        sendGA4Event("search_input") {
                            setParam("from", Referrer.SEARCH.id)
                            setParam("search_type", "ブランドからさがす")
                            setParam("search_term", query)
                            setParam(
                                "count",
                                (selectableBrandList?.adapter as? BrandListAdapter)?.itemCount ?: 0
                            )
                        }
                    }
                    return false
                }

                override fun onQueryTextChange(q: String?): Boolean {
                    // Every non-null change, including an empty string after clearing, goes to the
                    // presenter.
                    if (q != null) {
                        presenter.suggestBrands(q)
                    }
                    return false
                }
            })

            // On focus, the navigation bar and index bar are hidden, the inset narrows to 16dp and
            // the scroll bar appears. On blur, navigation always returns, but the list layout is
            // restored only when the query is empty, so filtered results keep the search layout.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectableBrandList?.let {
                        NaviView.hide()
                        it.setIndexBarVisibility(false) // サイドバーを非表示
                        (it.getItemDecorationAt(0) as? MaterialDividerItemDecoration)?.dividerInsetEnd =
                            16f.getDp2PxInt()
                        it.isVerticalScrollBarEnabled = true
                    }
                } else {
                    NaviView.show()
                    if (this@apply.query.isEmpty()) {
                        selectableBrandList?.let {
                            it.setIndexBarVisibility(true) // サイドバーを表示
                            (it.getItemDecorationAt(0) as? MaterialDividerItemDecoration)?.dividerInsetEnd =
                                36f.getDp2PxInt()
                            it.isVerticalScrollBarEnabled = false
                        }
                    }
                }
            }

            // テキストクリアボタン
            findViewById<View>(R.id.search_close_btn)?.setOnCleanClickListener {
                // The query is emptied without submitting, and focus is requested again so the
                // list stays in search mode.
                this.setQuery("", false)
                this.requestFocus()
            }
        }
    }

    /**
     * Each call builds a new lambda. On a click it records the source, hides the keyboard, opens
     * the result screen for the brand, sends the events and finally clears the query. The events
     * read the query before setQuery("") at the end, so moving that reset earlier would drop
     * search_term.
     */
    private fun brandItemClickListener(): (InitialBrands.Brand) -> Unit = { brand ->
        SearchBaseFragment.updateSearchSource("Brand")

        view?.run {
            AppsUtils.hideKeyboard(this, activity)
        }

        SearchItemListFragment.createInstance(
            NestedCondition.BRAND.getParam(brand.brand_id),
            "Brand"
        ).also {
            // When mainActivity() returns null, no screen is opened, but the events below are
            // still sent.
            mainActivity()?.let { activity: MainActivity ->
                activity.addFragment(
                    it,
                    tag = SearchItemListFragment.TAG
                )
            }
        }
        searchView?.let { view ->
            val query = view.query
            // This runs only if the user typed a term and the field still has focus, which means
            // the tap happened without a prior submit.
            if (!query.isNullOrBlank() && view.hasFocus()) {
                sendGA4Event("search_input") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("search_type", "ブランドからさがす")
                    setParam("search_term", query)
                    setParam(
                        "count",
                        (selectableBrandList?.adapter as? BrandListAdapter)?.itemCount ?: 0
                    )
                }
            }
        }
        sendGA4Event("search") {
            setParam("from", Referrer.SEARCH.id)
            setParam("search_type", "ブランドからさがす")
            // search_term is added only for a non-empty query, while item_brand is always sent.
            searchView?.query?.let { query ->
                if (query.isNotEmpty()) {
                    setParam("search_term", query)
                }
            }
            setParam("item_brand", brand.brand_name)
        }
        searchView?.let { view ->
            view.clearFocus()
            view.setQuery("", false)
        }
    }

    /**
     * Both progress methods pass the fragment's view, which is null once the view is destroyed.
     */
    override fun showProgressBar() {
        AppsUtils.showProgressBar(view)
    }

    override fun hideProgressBar() {
        AppsUtils.hideProgressBar(view)
    }

    override fun onBackPressed(): Boolean {
        // Until the presenter reports a finished fetch, this returns true without delegating to
        // the base class.
        return if (presenter.isNotYetFetched()) {
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun setBrandList(brandList: List<InitialBrands.Brand>) {
        selectableBrandList?.let { list ->
            list.setIndexBarVisibility(searchView?.hasFocus() == false)
            // Each result replaces the adapter and binds it to a fresh click listener.
            list.adapter = BrandListAdapter(
                brandList,
                brandItemClickListener()
            )
            list.visible()
        }
    }
}
