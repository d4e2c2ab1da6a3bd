/*
 * Builds the brand step of the search filter as one fast-scroll list: an "exclude no-brand" toggle
 * row, then labelled sections for selected, excluded and selectable brands, with a search box that
 * narrows the selectable section. All data comes from a presenter shared with the parent fragment.
 * The selected and excluded lists are read once in onCreate, and onViewCreated wires the search
 * box before the first displayBrandList call. Each later displayBrandList call rebuilds the whole
 * row list and sets a new adapter. getEvent hands out a lambda that reports the chosen brands as
 * GA4 events, and onDestroyView unsubscribes and drops the view references.
 */
package com.almevan.buymaapp.ui.searchfilter.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.contain
import com.almevan.buymaapp.extension.convertToKana
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

class SearchFilterBrandFragment :
    SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    private var searchView: SearchView? = null
    private var selectableBrandList: IndexFastScrollRecyclerView? = null

    private var selectedBrands: List<SearchFilterListItem>? = null
    private var excludeBrands: List<SearchFilterListItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the parent fragment, so this fragment gets the same presenter
        // instance as the parent; it must be assigned before the two reads below.
        presenter = ViewModelProvider(requireParentFragment())[SearchFilterTopPresenter::class.java]

        // These snapshots are kept for the whole fragment and used again whenever the search query
        // is cleared, while the selectable list is re-read from the presenter on every rebuild.
        selectedBrands = presenter.getSelectedBrandList()
        excludeBrands = presenter.getExcludeBrandsList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_filter_brand_child_fragment, container, false)
            ?.apply {
                // Each of these three views gets its own requestEdgeToEdge adjustment: a top
                // spacer height, a bottom margin on the list, and a bottom spacer height.
                findViewById<View>(R.id.edge_spacer_top)
                    ?.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
                findViewById<View>(R.id.brand_list)
                    ?.requestEdgeToEdge(OnMarginBottom(R.dimen.search_filter_button_height))
                findViewById<View>(R.id.edge_spacer_bottom)
                    ?.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchView = view.findViewById(R.id.search_view)
        selectableBrandList = view.findViewById(R.id.brand_list)

        initSearchView()
        // The first build shows all three sections; selectableBrandList must already be bound, or
        // the adapter is never set.
        displayBrandList(selectedBrands, excludeBrands, presenter.getSelectableBrandList())

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The returned lambda sends one event per item whose isItemSelected is true; items with no
     * prop or name_eigo are skipped.
     */
    override fun getEvent(): () -> Unit = {
        // 選択したブランドを「選択済みブランド」と「除外ブランド」で分けて、それぞれGA4を送信する
        presenter.getSelectedBrandList()
            ?.filter { it.isItemSelected == true }
            ?.forEach {
                it.prop?.name_eigo?.let { name_eigo ->
                    sendGA4Event("select_search_brand") {
                        setParam("from", Referrer.SEARCH_FILTER.id)
                        setParam("item_brand", name_eigo)
                    }
                }
            }

        presenter.getExcludeBrandsList()
            ?.filter { it.isItemSelected == true }
            ?.forEach {
                it.prop?.name_eigo?.let { name_eigo ->
                    sendGA4Event("select_search_excluded_brand") {
                        setParam("from", Referrer.SEARCH_FILTER.id)
                        setParam("item_brand", name_eigo)
                        // This reads the presenter's current no-brand flag, so every
                        // excluded-brand event carries the type parameter whenever that flag is
                        // on.
                        if (presenter.isExcludeNoBrandSelected()) {
                            setParam("type", "ノーブランドを除く")
                        }
                    }
                }
            } ?: run {
            // The elvis branch runs only when getExcludeBrandsList() returns null; an empty list,
            // or one with nothing selected, yields Unit and skips it.
            if (presenter.isExcludeNoBrandSelected()) {
                // 除外ブランドのリストがない場合でも、ノーブランド除外が選択されていればGA4を送信する
                sendGA4Event("select_search_excluded_brand") {
                    setParam("from", Referrer.SEARCH_FILTER.id)
                    setParam("type", "ノーブランドを除く")
                }
            }
        }
    }

    override fun onDestroyView() {
        // The view fields are cleared so the fragment keeps no references to views that are being
        // destroyed.
        presenter.unsubscribe()
        searchView = null
        selectableBrandList = null
        super.onDestroyView()
    }

    private fun displayBrandList(
        selectedBrands: List<SearchFilterListItem>?,
        excludeBrands: List<SearchFilterListItem>?,
        selectableBrands: List<SearchFilterListItem>?
    ) {
        val brands = mutableListOf<SearchFilterListItem>()
        // This is a local copy so the toggle row below starts from the corrected value, not the
        // stale presenter value.
        var excludeNonBrand = presenter.isExcludeNoBrandSelected()
        // Example: if the flag is on and two brands are selected, the presenter gets false and the
        // toggle row shows unselected. Filtered rebuilds pass null for selectedBrands, so they
        // never hit this reset.
        if (excludeNonBrand && !selectedBrands.isNullOrEmpty()) {
            // 選択済みのブランドが存在する際は「ノーブランドを除く」をOffにしておく
            presenter.setNonBrand(false)
            excludeNonBrand = false
        }
        // The toggle row is always the first row, even when every list is empty or null.
        val excludeNonBrandItem = object : SearchFilterListItem {
            override val itemId: String? = null
            override var sortOrder: String? = null
            override var type = SearchFilterListItem.FilterType.EXCLUDE_NON_BRAND
            override val title = "ノーブランドを除く"
            override val subTitle = "ブランドが設定されていない商品を除外"
            override var isItemSelected: Boolean? = excludeNonBrand
        }
        brands.add(excludeNonBrandItem)
        // A section header is added only when its list has items, so an empty or null list leaves
        // no orphan label.
        if (!selectedBrands.isNullOrEmpty()) {
            val selectedBrandItem = object : Header() {
                override val title = "選択中のブランド"
            }
            brands.add(selectedBrandItem)
            brands.addAll(selectedBrands)
        }
        if (!excludeBrands.isNullOrEmpty()) {
            val excludeBrandItem = object : Header() {
                override val title = "除外中のブランド"
            }
            brands.add(excludeBrandItem)
            brands.addAll(excludeBrands)
        }
        if (!selectableBrands.isNullOrEmpty()) {
            val selectableBrandItem = object : Header() {
                override val title = "一覧からさがす"
            }
            brands.add(selectableBrandItem)
            brands.addAll(selectableBrands)
        }
        selectableBrandList?.run {
            // The layout manager and index-bar styling are set again on every rebuild, together
            // with a fresh adapter built over the new rows.
            layoutManager = LinearLayoutManager(context)
            setIndexTextSize(12)
            setIndexBarColor(R.color.gray_bg)
            setIndexBarTextColor(R.color.key_color_green)
            setIndexBarStrokeVisibility(false)
            setPreviewTextSize(35)
            setPreviewColor(R.color.almevan_green_300)
            setPreviewTransparentValue(0.65f)
            setAdapter(
                SearchFilterBrandListAdapter(brands, presenter) { filterType ->
                    searchView?.clearFocus() // 検索欄のフォーカスを解除しておく
                    // Only BRAND, EXCLUDE_BRAND and EXCLUDE_NON_BRAND reach attachGA4Event; a null
                    // type or any other type only clears the search focus.
                    filterType?.takeIf {
                        // ブランド、除外ブランド、ノーブランド除外が選択されたときだけGA4イベントを出力する
                        it == SearchFilterListItem.FilterType.BRAND ||
                            it == SearchFilterListItem.FilterType.EXCLUDE_BRAND ||
                            it == SearchFilterListItem.FilterType.EXCLUDE_NON_BRAND
                    }?.run {
                        attachGA4Event(presenter)
                    }
                }
            )
        }
    }

    private fun initSearchView() {
        searchView?.run {
            // The callback given to AppsUtils.setKeyboardHider clears the search view's focus, and
            // this is skipped if the list view is not bound.
            selectableBrandList?.let { list ->
                AppsUtils.setKeyboardHider(list, activity) {
                    clearFocus()
                }
            }

            // The search field stays expanded instead of collapsing to an icon.
            setIconifiedByDefault(false)

            /**
             * 検索欄にフォーカスが当たったときは右サイドのインデックスバーをOFFにする
             */
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectableBrandList?.run {
                        setIndexBarVisibility(false)
                        // 表示を反映させるために少しスクロールする
                        val scrollY = scrollY
                        // Example: with scrollY 0 this scrolls by 1 and then by -1, a net change
                        // of zero that makes the list redraw.
                        smoothScrollBy(0, scrollY + 1)
                        smoothScrollBy(0, scrollY - 1)
                    }
                    // This runs outside the inner run, so it sets the SearchView's own scrollbar
                    // flag, not the list's.
                    isVerticalScrollBarEnabled = true
                } else {
                    // query is the SearchView's text, so the index bar comes back only when focus
                    // leaves an empty search box.
                    if (query.isEmpty()) {
                        selectableBrandList?.run {
                            setIndexBarVisibility(true)
                            // 表示を反映させるために少しスクロールする
                            val scrollY = scrollY
                            smoothScrollBy(0, scrollY + 1)
                            smoothScrollBy(0, scrollY - 1)
                        }
                        isVerticalScrollBarEnabled = false
                    }
                }
            }

            /**
             * 検索文字列の変更時にブランドリストを絞り込む
             */
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false lets the SearchView handle submission itself; filtering happens
                // only in onQueryTextChange.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // This local shadows the view field and holds the presenter's data list.
                    val selectableBrandList = presenter.getSelectableBrandList()

                    if (newText?.isEmpty() == true) {
                        // ブランドリストを戻す
                        displayBrandList(selectedBrands, excludeBrands, selectableBrandList)
                    } else if (newText != null) {
                        // escapedPattern: 正規表現で利用される特殊文字をエスケープ(先頭に\を付加し、通常文字として照合する)
                        val escapedPattern = newText.map { c ->
                            if (c in "\\?+()[]{}*.|^\$\\") "\\$c" else c
                        }.joinToString("")

                        // 検索語句からかなの正規表現を作成
                        val pattern = escapedPattern.lowercase().convertToKana().toRegex()
                        val brands = when {
                            // The first character is tested against A–Z, a–z and the range space
                            // through '9', which takes in digits and ASCII punctuation.
                            newText[0].contain('A'..'Z', 'a'..'z', ' '..'9') -> {
                                // 英数字で始まる場合、titleで検索
                                selectableBrandList?.filter {
                                    val title = it.title!!.lowercase()
                                    // Regex "in" matches anywhere in the string, not only as a
                                    // prefix. The title must not be null here, or "!!" throws.
                                    pattern in title
                                }
                            }

                            else -> {
                                // それ以外の場合、subTitleで検索
                                selectableBrandList?.filter {
                                    // Same rule as the title branch: subTitle must not be null
                                    // here, or the filter throws.
                                    val subTitle = it.subTitle!!.lowercase()
                                    pattern in subTitle
                                }
                            }
                        }
                        // While a query is active, only the toggle row and the matches are shown;
                        // if nothing matches, even the list header is left out.
                        displayBrandList(null, null, brands)
                    }
                    // Returning false lets the SearchView run its default handling after the list
                    // is filtered.
                    return false
                }
            })

            // 検索ボックスの右端にある×ボタンタップ時
            findViewById<View>(R.id.search_close_btn)?.setOnCleanClickListener {
                // Setting an empty query without submitting goes through onQueryTextChange, which
                // restores the full list.
                setQuery("", false)
                requestFocus() // 検索文字列をクリアした後は検索欄にフォーカスを戻す
            }
        }
    }

    /**
     * Header gives a LABEL row with no id, selection state, sort order or subtitle; each subclass
     * supplies only the title.
     */
    abstract class Header : SearchFilterListItem {
        override val itemId: String? = null
        override var type = SearchFilterListItem.FilterType.LABEL
        override var isItemSelected: Boolean? = null
        override var sortOrder: String? = null
        override val subTitle: String? = null
    }

    companion object {
        fun newInstance(): SearchFilterBrandFragment =
            SearchFilterBrandFragment()
    }
}
