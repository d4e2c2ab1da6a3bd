/*
 * Shows the category step of the search filter as a child screen whose selection state lives in
 * the SearchFilterTopPresenter shared through the parent fragment's ViewModelProvider. An instance
 * built with category id 0 is the top level: when it becomes visible it lists the selected
 * categories and asks the presenter for brand-based suggestions, while any other id is a
 * drill-down that only shows selectable categories. onViewCreated hands the presenter this
 * fragment and the id, and displaySelectableList and displaySuggestCategoryList are the view
 * callbacks that fill the lists. Every list adapter reports checks to addCategory and
 * removeCategory, and each list observes the presenter's selected-id LiveData to redraw its
 * checkboxes.
 */
package com.almevan.buymaapp.ui.searchfilter.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.databinding.SearchFilterChildFragmentWithSelectedListBinding
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getCategoryOriginsName
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterChildContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterCategoryFragment: SearchFilterChildBaseFragment(), ISearchFilterChildContract.ICategoryView {
    private lateinit var binding: SearchFilterChildFragmentWithSelectedListBinding

    // 子インスタンスの場合、フォーカスされたCategoryIdが存在する
    private var subjectCategoryId: Int? = null

    companion object {
        private const val BUNDLE_CATEGORY_ID: String = "category_id"

        /**
         * 0 marks the top-level instance; onBecomeVisible shows the selected and suggested lists
         * only for this value.
         */
        private const val CATEGORY_ID_NOT_SPECIFIED: Int = 0

        /**
         * The id is kept in the arguments Bundle so it survives fragment recreation; newInstance()
         * gives 0, a top-level screen, while newInstance(12) gives a drill-down for category 12.
         */
        fun newInstance(categoryId: Int = CATEGORY_ID_NOT_SPECIFIED): SearchFilterCategoryFragment {
            return SearchFilterCategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ISearchFilterTopContract.IPresenter


    // ----------------------------------------------------------------------------------------------------------
    // ライフサイクル、各種イベントリスナを定義
    // ----------------------------------------------------------------------------------------------------------

    /**
     * ライフサイクルイベント：生成時
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the parent fragment, so children of the same parent get the same presenter and
        // its selection state; requireParentFragment throws if this fragment has no parent.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    /**
     * 画面生成時のイベントハンドラ
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFilterChildFragmentWithSelectedListBinding.inflate(inflater, container, false)

        // The spacer views are looked up with null-safe calls, so a layout without them just skips
        // the edge-to-edge padding.
        val root = binding.root

        // Edge to Edgeの設定
        root.findViewById<View>(R.id.edge_spacer_top)?.let { view ->
            view.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
        }
        root.findViewById<View>(R.id.edge_spacer_bottom)?.let { view ->
            view.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        }

        return root
    }

    /**
     * 画面描画時のイベントハンドラ
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, so this is null only when arguments is
        // null; an instance made by newInstance always has the key.
        subjectCategoryId = arguments?.getInt(BUNDLE_CATEGORY_ID)

        subjectCategoryId?.let {
            // Hands this fragment to the presenter as the view together with the focused id.
            presenter.getSelectableCategoryByCateId(this, it)
        }

        binding.selectedListLabel.text = "選択中の条件"   // 選択中リスト
        binding.selectableListLabel.text = "一覧からさがす"  // 選択可能リスト

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onBecomeVisible() {
        super.onBecomeVisible()
        val subject = subjectCategoryId
        // Example: id 0 falls through to show the selected and suggested lists, while id 12 or a
        // null id hides the selectable label and stops here.
        if ((subject == null) || (subject != CATEGORY_ID_NOT_SPECIFIED)) {
            // 単独カテゴリ指定の場合は、選択中リスト、おすすめリストの表示制御を行わない（子画面でなければ表示される）
            binding.selectableListLabel.visibility = View.GONE
            return
        }

        // 選択中リストを表示
        displaySelectedList()

        // おすすめリストを表示
        presenter.setSuggestCategoryListByBrand(this)
    }

    /**
     * 選択中カテゴリごとにGA4イベントを送信する処理を返す
     */
    override fun getEvent(): () -> Unit {
        // The lambda reads the selected list when it runs, not when getEvent is called, so it
        // reports the selection at send time; it sends one select_search_category event per item
        // flagged isItemSelected with a non-null category_id and skips the rest.
        return {
            presenter.getSelectedCategoryList()?.forEach { selectedItem ->
                if (selectedItem.isItemSelected == true) {
                    selectedItem.prop?.let {
                        it.category_id?.let { category_id ->
                            sendGA4Event("select_search_category") {
                                setParam("from", Referrer.SEARCH_FILTER.id)
                                // item_category carries the name from getCategoryOriginsName, not
                                // the raw id.
                                setParam("item_category", getCategoryOriginsName(category_id))
                            }
                        }
                    }
                }
            }
        } as () -> Unit
    }


    // ----------------------------------------------------------------------------------------------------------
    // 各種リスト表示制御のプライベートメソッドを定義
    // ----------------------------------------------------------------------------------------------------------

    /**
     * 選択中リストの表示制御
     */
    private fun displaySelectedList() {
        // A null list leaves the selected group and the selectable label untouched; an empty list
        // hides both and sets no adapter.
        val adapterList = presenter.getSelectedCategoryList()

        if (adapterList != null) {
            // 選択中リスト表示ロジック
            if (adapterList.isNotEmpty()) {
                // 表示設定
                val recyclerView = binding.selectedList
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    isNestedScrollingEnabled = false
                    isFocusable = false
                    // In this list only unchecking calls attachGA4Event; checking just adds the
                    // category.
                    adapter = SearchFilterCommonAdapter(
                        itemList = adapterList,
                        itemCheckedListener = { item ->
                            presenter.addCategory(item)
                        },
                        itemUncheckedListener = { key ->
                            presenter.removeCategory(key)
                            attachGA4Event(presenter)
                        }
                    )
                }
            }

            // 選択中リストの表示/非表示設定
            binding.selectedGroup.visibility = if(adapterList.isNotEmpty()) View.VISIBLE else View.GONE

            // 選択可能リストラベル表示/非表示
            binding.selectableListLabel.visibility = if(adapterList.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Adapterの再描画監視処理を追加
        presenter.getSelectedCategoryIdSetLD().observe(viewLifecycleOwner) { idSet ->
            idSet?.also { it ->
                val adapter = binding.selectedList.adapter as? SearchFilterCommonAdapter
                // Does nothing while the list has no SearchFilterCommonAdapter, for example when
                // the selected list was empty; the observer is bound to viewLifecycleOwner, so it
                // stops when the view is destroyed.
                adapter?.onDataChanged(it)
            }
        }
    }

    /**
     * 選択可能リストの表示制御
     */
    override fun displaySelectableList(selectableList: List<TopCategoryItems>) {
        // 選択可能リストの表示ロジック
        val recyclerView = binding.selectableList

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            isFocusable = false
            // Unlike the selected list, both check and uncheck call attachGA4Event here, and
            // tapping a label opens a drill-down instance for that category id, whose
            // onBecomeVisible skips the selected and suggested lists.
            adapter = SearchFilterCommonAdapter(
                itemList = selectableList,
                itemCheckedListener = { item ->
                    presenter.addCategory(item)
                    attachGA4Event(presenter)
                },
                itemUncheckedListener = { key ->
                    presenter.removeCategory(key)
                    attachGA4Event(presenter)
                },
                labelClickedListener = { categoryId ->
                    addChildFragment(newInstance(categoryId))
                }
            )
        }

        // Adapterの再描画監視処理を追加
        presenter.getSelectedCategoryIdSetLD().observe(viewLifecycleOwner) { idSet ->
            idSet?.also { it ->
                val adapter = binding.selectableList.adapter as? SearchFilterCommonAdapter
                // Keeps this list's checkboxes in step with selections changed elsewhere, such as
                // in the selected or suggested list.
                adapter?.onDataChanged(it)
            }
        }
    }

    /**
     * おすすめリストの表示制御
     */
    override fun displaySuggestCategoryList(suggestList: List<ConditionItem>) {
        // Without a single-brand condition the method returns before touching visibility or adding
        // an observer, so the suggestion group keeps whatever visibility it already had.
        val word = presenter.getSingleBrandCondition()?.word ?: return
        val visibility = if(suggestList.isNotEmpty()) View.VISIBLE else View.GONE

        // おすすめリストの表示制御
        if(visibility == View.VISIBLE) {
            // For brand word X the label reads "Xで人気のカテゴリ"; with an empty list the label and
            // adapter are left unchanged and only the group is hidden.
            binding.suggestListLabel.text = "${word}で人気のカテゴリ"

            val recyclerView = binding.suggestList
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                isFocusable = false

                adapter = SearchFilterCommonAdapter(
                    itemList = suggestList,
                    itemCheckedListener = { item ->
                        presenter.addCategory(item)
                        (item as? ConditionItem)?.prop?.let {
                            // If the cast fails or prop or category_id is null, the category is
                            // still added but no event is sent.
                            it.category_id?.let { category_id ->
                                sendGA4Event("select_search_category_recommend") {
                                    setParam("from", Referrer.SEARCH_FILTER.id)
                                    setParam("item_category", getCategoryOriginsName(category_id))
                                    // item_brand is the same brand word shown in the label,
                                    // captured when this adapter was built.
                                    setParam("item_brand", word)
                                }
                            }
                        }
                    },
                    itemUncheckedListener = { key ->
                        presenter.removeCategory(key)}
                )
            }
        }

        // おすすめリストの表示/非表示設定
        binding.suggestGroup.visibility = visibility

        // Adapterの再描画監視処理を追加
        presenter.getSelectedCategoryIdSetLD().observe(viewLifecycleOwner) { idSet ->
            idSet?.also { it ->
                val adapter = binding.suggestList.adapter as? SearchFilterCommonAdapter
                // Refreshes the suggestion checkboxes from the shared id set; with no suggestion
                // adapter set yet this does nothing.
                adapter?.onDataChanged(it)
            }
        }
    }

    /**
     * Sets this child screen's header title; binding must already be inflated in onCreateView, or
     * the lateinit access throws.
     */
    override fun setHeaderText(title: String) {
        binding.header.text = title
    }
}
