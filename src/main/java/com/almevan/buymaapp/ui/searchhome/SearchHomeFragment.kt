/*
 * Runs the search tab: a keyword SearchView with presenter-fed suggestions, a voice search button,
 * and a list built from Realm search records with search-method entry rows above them. A submitted
 * keyword is first sent to the product API for page 1, and the result list opens only when
 * items_found is above zero; otherwise a warning snackbar appears. displaySearchConditionList
 * rebuilds the list when the view is created, on each user status change and on refreshDisplay. It
 * wires the adapter to listeners from getSearchMethodListener, getSearchListListener and two
 * edit-mode toggles, which rebind rows through updateSavedEventListener and
 * updateHistoryEventListener. The shared COUNT_SEARCH_METHOD sets both how many method rows come
 * first and the index where trend words go. Launch arguments pick keyboard or voice mode, which
 * opens the keyboard or the voice panel after a short delay.
 */
package com.almevan.buymaapp.ui.searchhome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.RealmUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopFragment
import com.almevan.buymaapp.ui.searchhome.brand.SearchBrandFragment
import com.almevan.buymaapp.ui.searchhome.category.TopCateListFragment
import com.almevan.buymaapp.ui.searchhome.favbrands.FavBrandsFragment
import com.almevan.buymaapp.ui.searchhome.keyword.SuggestListAdapter
import com.almevan.buymaapp.ui.searchhome.voice.VoiceSearcher
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import java.lang.ref.WeakReference
import java.net.URLEncoder
import javax.inject.Inject

class SearchHomeFragment : BmBaseFragment(), RootTabbable,
    ISearchHomeContract.IView {

    /**
     * Argument keys are private here and read back only in setSuggestList and initSearchView.
     */
    companion object {
        const val TAG = "SearchHomeFragment"
        private const val BUNDLE_KEYBOARD_MODE = "keyboard_mode"
        private const val BUNDLE_VOICE_MODE = "voice_mode"
        /**
         * Set from login state when the companion loads and set again in the user status observer
         * in onViewCreated. The values 5 and 4 match the size of getSearchMethodListener's list,
         * which gains its favourite-brands entry only when logged in. Keep both in step when
         * changing the method rows.
         */
        var COUNT_SEARCH_METHOD = if (CookieUtils.isLogined()) 5 else 4
        /**
         * If both flags are true, initSearchView checks keyboard mode first, so voice mode is
         * ignored.
         */
        fun createInstance(
            isKeyword: Boolean = false,
            isVoice: Boolean = false
        ): SearchHomeFragment {
            val fragment = SearchHomeFragment()
            val args = Bundle()
            // Title and bottom navigation item for this tab are stored in the arguments through
            // the base class, alongside the two mode flags.
            fragment.putDisplayData(args, DisplayData("さがす", R.id.bottom_navi_item3, false, false, false))
            args.putBoolean(BUNDLE_KEYBOARD_MODE, isKeyword)
            args.putBoolean(BUNDLE_VOICE_MODE, isVoice)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Both injected fields are filled in onAttach through the search component, before any view
     * callback uses them.
     */
    @Inject
    override lateinit var presenter: ISearchHomeContract.IPresenter

    @Inject
    lateinit var searchRepo: ISearchRepo

    /**
     * Assigned in initScrollView and read by onInit and refreshDisplay, so those need the view to
     * exist first.
     */
    private lateinit var scrollView: NestedScrollView

    /**
     * Assigned in onViewCreated before the user status observer is registered, so the first list
     * build can already pass it to the adapter.
     */
    private lateinit var searchConditionRepo: SearchConditionRepo
    lateinit var searchView: SearchView
    private lateinit var suggestListView: RecyclerView
    private lateinit var voiceSearcher: VoiceSearcher
    /**
     * Holds the product-count requests from showSearchFragment. It is cleared in onDestroy, not
     * onDestroyView, so a request can still finish after the view is gone.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun onInit() {
        // Scrolls the tab back to the top. scrollView is lateinit, so this must not run before
        // onViewCreated.
        scrollView.scrollTo(0, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so presenter and searchRepo are ready before onCreateView and
        // onViewCreated use them.
        AppsUtils.mainComponent.searchComponent().create(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NaviView.show()
        // Created before super.onCreate and added as a lifecycle observer so it gets lifecycle
        // events. It holds the fragment only through a WeakReference.
        voiceSearcher = VoiceSearcher(WeakReference(this))
        lifecycle.addObserver(voiceSearcher)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.search_fragment, container, false)

        searchView = view.findViewById(R.id.keyword_search_box)
        suggestListView = view.findViewById(R.id.suggest_list)
        // Runs in onCreateView, before initSearchView sets up the SearchView listeners in
        // onViewCreated.
        voiceSearcher.init(searchView)
        view.findViewById<View>(R.id.btn_voice_search).setOnCleanClickListener {
            // The keyboard is hidden before the voice panel opens so the two do not overlap. A
            // search_start event records the voice type.
            AppsUtils.hideKeyboard(searchView, activity)
            voiceSearcher.openPanel(searchView)
            sendGA4Event("search_start") {
                setParam("from", Referrer.SEARCH.id)
                setParam("search_type", "音声")
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScrollView(view)
        initSearchView(view)
        searchConditionRepo = SearchConditionRepo.getInstance()
        // LiveData sends the current value when the observer becomes active, so this also performs
        // the first list build. The count is set again before rebuilding so the method rows match
        // the new login state.
        IdentityRepo.getInstance().getUserStatus().observe(viewLifecycleOwner) {
            COUNT_SEARCH_METHOD = if (CookieUtils.isLogined()) 5 else 4
            displaySearchConditionList(it)
        }

        // Guards against the lateinit field being read if injection did not set it.
        if (this::searchRepo.isInitialized) {
            searchRepo.getInitializedItems()
        }
    }

    override fun onDestroyView() {
        // Only the presenter is unsubscribed here; the API disposables live until onDestroy.
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        mainActivity()?.run {
            setActionBarTitleText("さがす")
            // The toolbar border shows only when the scroll view is not at the top.
            setVisibleToolbarBorder(scrollView.scrollY != 0)
        }
        // No argument is passed, so the list is rebuilt with the user status currently cached in
        // the LiveData.
        displaySearchConditionList()
    }

    override fun setSuggestList(list: List<SuggestListAdapter.ISuggestItem>) {
        // Suggestions are shown only while the search box still has focus, so a late result after
        // focus is lost hides the list instead. An empty list also hides it.
        if (list.isNotEmpty() && searchView.hasFocus()) {
            // In keyboard mode the focus listener applies the bottom padding, so it is applied
            // here only outside that mode. It is also skipped when arguments are null.
            if (arguments != null && arguments?.getBoolean(BUNDLE_KEYBOARD_MODE) != true) {
                suggestListView.requestEdgeToEdge(OnPaddingBottom(R.dimen.search_suggest_padding_bottom))
            }
            // A new adapter is built for each suggestion result rather than updating the old one.
            suggestListView.adapter = SuggestListAdapter(list, this)
            suggestListView.visible()
        } else suggestListView.gone()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed in order: an open voice panel first, then a visible suggestion list.
        // Only when neither applies does the base class handle it.
        return when {
            voiceSearcher.onBackPressed() -> {
                NaviView.show()
                true
            }
            suggestListView.visibility == View.VISIBLE -> {
                searchView.clearFocus()
                suggestListView.gone()
                NaviView.show()
                true
            }
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending API requests are dropped before the voice searcher is destroyed and unregistered
        // from the lifecycle it joined in onCreate.
        compositeDisposable.clear()
        voiceSearcher.destroy()
        lifecycle.removeObserver(voiceSearcher)
    }

    /**
     * NestedScrollView の初期化
     */
    private fun initScrollView(v: View) {
        scrollView = v.findViewById(R.id.scrollview)
        // Any scroll clears search focus. The focus listener then hides the keyboard and
        // suggestions and shows the navigation again.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _, scrollY, _, _ ->
            searchView.clearFocus()
            mainActivity()?.setVisibleToolbarBorder(scrollY != 0)
        }
    }

    /**
     * SearchView の初期化
     */
    private fun initSearchView(v: View) {
        // Suggest list
        val manager = LinearLayoutManager(suggestListView.context)
        suggestListView.layoutManager = manager
        suggestListView.addItemDecoration(
            DividerItemDecoration(
                suggestListView.context,
                manager.orientation
            )
        )
        // Lets the suggestion list hide the keyboard, handled by AppsUtils.
        AppsUtils.setKeyboardHider(suggestListView, activity)

        // Search view
        searchView.setSubmitButtonEnabled(false)
        // The common focus handling in updateOnQueryTextFocusChangeListener runs first, then this
        // extra block. In keyboard mode, gaining focus only applies the bottom padding. In normal
        // mode, gaining focus logs a keyword search_start. In both modes, losing focus hides
        // suggestions.
        searchView.updateOnQueryTextFocusChangeListener { hasFocus ->
            if (arguments?.getBoolean(SearchHomeFragment.BUNDLE_KEYBOARD_MODE) == true) {
                if (hasFocus) {
                    suggestListView.requestEdgeToEdge(OnPaddingBottom(R.dimen.search_suggest_padding_bottom))
                } else suggestListView.gone()
            } else {
                if (hasFocus)
                    sendGA4Event("search_start") {
                        setParam("from", Referrer.SEARCH.id)
                        setParam("search_type", "キーワード")
                    }
                else suggestListView.gone()
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(q: String): Boolean {
                // The voice button shows only while the box is empty. Each text change, including
                // clearing it, asks the presenter for suggestions, which come back through
                // setSuggestList.
                v.findViewById<View>(R.id.btn_voice_search).visibility =
                    if (q.isEmpty()) View.VISIBLE else View.GONE
                presenter.fetchSuggestList(q)
                return false
            }

            // The search type is voice when the voice panel is showing, since voice input is
            // submitted through the same box.
            override fun onQueryTextSubmit(q: String): Boolean {
                sendGA4Event("search") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("position", "キーワード検索")
                    setParam("search_term", q)
                    if (voiceSearcher.isShowing()) {
                        setParam("search_type", "音声")
                    } else {
                        setParam("search_type", "キーワード（直接キーワード検索）")
                    }
                }
                // The box is cleared with submit set to false so no second submit fires. q was
                // already captured and is passed on below.
                searchView.apply {
                    setQueryRefinementEnabled(false)
                    setQuery("", false)
                    clearFocus()
                }
                showSearchFragment(searchView, q)
                return false
            }
        })

        // 下線の削除
        searchView.findViewById<View>(R.id.search_plate)?.apply {
            setBackgroundResource(android.R.color.transparent)
        }

        // Xボタンクリック時キーボード表示
        searchView.findViewById<View>(R.id.search_close_btn)?.setOnCleanClickListener {
            // The query is cleared without submitting. requestFocus then makes the focus listener
            // fetch suggestions for the empty text.
            searchView.setQuery("", false)
            searchView.requestFocus()
        }

        when {
            // After 250 ms the box takes focus and opens the keyboard. After another 250 ms, 500
            // ms in total, the navigation is hidden and the focus listener is replaced with the
            // normal-mode one. From then on, later focus gains log search_start and the
            // keyboard-mode padding branch no longer runs. The first automatic focus logs no
            // search_start.
            arguments?.getBoolean(SearchHomeFragment.BUNDLE_KEYBOARD_MODE) == true -> {
                searchView.postDelayed({
                    searchView.apply {
                        requestFocus()
                        AppsUtils.showKeyboard(this, activity)
                        postDelayed({
                            NaviView.hide()
                            searchView.updateOnQueryTextFocusChangeListener { hasFocus ->
                                if (hasFocus)
                                    sendGA4Event("search_start") {
                                        setParam("from", Referrer.SEARCH.id)
                                        setParam("search_type", "キーワード")
                                    }
                                else suggestListView.gone()
                            }
                        }, 250)
                    }
                }, 250)
            }
            // Voice mode waits 500 ms, hides the keyboard, then opens the voice panel on this
            // SearchView.
            arguments?.getBoolean(SearchHomeFragment.BUNDLE_VOICE_MODE) == true -> {
                searchView.apply {
                    postDelayed({
                        AppsUtils.hideKeyboard(searchView, activity)
                        voiceSearcher.openPanel(this)
                    }, 500)
                }
            }
        }
    }

    /**
     * Each call replaces the SearchView's single focus listener, so the last call wins. Gaining
     * focus hides the navigation and refetches suggestions for any text already in the box. Losing
     * focus shows the navigation and hides the keyboard. The optional extra block always runs
     * last.
     */
    fun SearchView.updateOnQueryTextFocusChangeListener(additionalEvent: ((hasFocus: Boolean) -> Unit)? = null) {
        setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                NaviView.hide(false)
                query?.toString()?.let { presenter.fetchSuggestList(it) }
            } else {
                NaviView.show(AppsUtils.isBelowOS15())
                AppsUtils.hideKeyboard(view, activity)
            }
            additionalEvent?.invoke(hasFocus)
        }
    }

    /**
     * 商品一覧画面に遷移
     * @param v view of SearchBox
     * @param searchWord text entered
     */
    fun showSearchFragment(v: View, searchWord: String) {
        // Does nothing when the fragment is not attached. The progress bar shown next is hidden on
        // both success and error.
        activity ?: return
        AppsUtils.showProgressBar(view)
        // The word is URL-encoded as UTF-8 and joined with the page-1 parameter by '&'. For
        // example, "red bag" becomes "red+bag" inside the keyword parameter. The same query string
        // is later handed to SearchItemListFragment.
        val query =
            NestedCondition.KEYWORD.getParam(URLEncoder.encode(searchWord, "UTF-8")) + '&' + AuxCondition.PAGE.getParam(
                1
            )

        // 検索結果の件数を確認してから遷移する
        compositeDisposable.add(
            AlmevanApi.client.searchProductsByQueryString("/rorapi/v5/app/products.json?device=android&$query")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { AppsUtils.hideProgressBar(view) }
                .doOnError { AppsUtils.hideProgressBar(view) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Results open only when at least one item is found. The box is cleared, and
                    // the search source is recorded as Keyword before the list fragment is added.
                    if (it.pages?.items_found!! > 0) {
                        searchView.setQuery("", false)
                        SearchBaseFragment.updateSearchSource("Keyword")
                        mainActivity()?.addFragment(SearchItemListFragment.createInstance(query, "Keyword"),
                            SearchItemListFragment.TAG)
                    } else {
                        // With zero hits, the snackbar is posted on the search box view and a
                        // search_nohit event records the word.
                        v.post {
                            showWarningSnackbar(activity, R.string.search_not_found, 0)
                        }
                        sendEventOfFA("search_nohit", "search_term", searchWord)
                    }
                }, { e ->
                    AppsUtils.ifNoConnectivityException(e) {
                        AppsUtils.hideProgressBar(view)
                        e.cause?.localizedMessage?.let {
                            showWarningSnackbar(mainActivity(), it, 0)
                        }
                    }
                })
        )
    }

    /**
     * The default argument reads the user status cached in the LiveData at call time. view?.run
     * makes the whole rebuild a no-op when no view exists.
     */
    private fun displaySearchConditionList(user: UserStatus? = IdentityRepo.getInstance().getUserStatus().value) {
        view?.run {
            val realm = Realm.getInstance(RealmUtils.defaultConf)
            // Saved conditions are sorted by orderNum ascending. History entries not marked
            // deleted are sorted newest first by updateTimemillis. copyFromRealm turns each result
            // into plain objects, and each list is cut to a count from integer resources.
            val savedSearchList =
                realm.copyFromRealm(realm.where(SearchHistory::class.java)
                    .equalTo("isSavedSearchCondition", true)
                    .sort("orderNum", Sort.ASCENDING)
                    .findAll())?.take(AppsUtils.res.getInteger(R.integer.limit_saved_search_list))
                    ?.toMutableList() // 保持する件数を制限
            val searchHistoryList =
                realm.copyFromRealm(realm.where(SearchHistory::class.java)
                    .equalTo("isDeletedHistory", false)
                    .sort("updateTimemillis", Sort.DESCENDING)
                    .findAll())?.take(AppsUtils.res.getInteger(R.integer.limit_search_history_list))
                    ?.toMutableList() // 保持する件数を制限
            // Safe to close here only because the lists above are copies and not live Realm
            // results.
            realm.close()

            // Layout: COUNT_SEARCH_METHOD method rows, then the saved header, then saved records
            // or a description placeholder, then the history header and records only when history
            // exists. Example: logged in with 2 saved and no history gives 5 + 1 + 2 = 8 entries,
            // with the saved header at index 5. The header is always added, so the list is never
            // empty.
            val dataList = mutableListOf<Any>().apply {
                for (i in 0 until COUNT_SEARCH_METHOD) {
                    add(SearchListAdapter.SearchMethod())
                }
                add(SearchListAdapter.SavedSearchHeader())
                if (!savedSearchList.isNullOrEmpty())
                    addAll(savedSearchList)
                else add(SearchListAdapter.SavedSearchDescription())
                if (!searchHistoryList.isNullOrEmpty()) {
                    add(SearchListAdapter.SearchHistoryHeader())
                    addAll(searchHistoryList)
                }
            }

            // Display list
            val searchList = view?.findViewById<RecyclerView>(R.id.search_list)

            if (searchList != null && dataList.isNotEmpty()) {
                // Each rebuild creates a new adapter and touch helper. The helper is stored on the
                // adapter so row touch listeners can start drags and swipes.
                val adapter = SearchListAdapter(this@SearchHomeFragment, searchConditionRepo, dataList)
                val callback = SearchListAdapter.ItemTouchHelperCallBack(adapter, searchConditionRepo)
                val touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(searchList)
                adapter.mItemTouchHelper = touchHelper
                // ItemTouchHelper is itself an ItemDecoration, so after the first attach the count
                // is 1 and the margin decoration is added. On later rebuilds the count is already
                // above 1, so the margin is not stacked again.
                if (searchList.itemDecorationCount <= 1) {
                    searchList.addItemDecoration(SearchListAdapter.SetHeaderTopMargin(dp = 5f))
                }
                searchList.adapter = adapter
                searchList.layoutManager = LinearLayoutManager(searchList.context)
                // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView.
                searchList.isNestedScrollingEnabled = false
                searchList.setHasFixedSize(false)

                // トレンドワード表示前処理
                mainActivity()?.let { activity ->
                    TopContentsRepo.getInstance(activity).trendWords.removeObservers(viewLifecycleOwner)
                    // Observers from earlier rebuilds are removed first so only this adapter
                    // receives trend words. The observer skips when the row at index
                    // COUNT_SEARCH_METHOD is already a TrendWordsData or either gender list is
                    // empty. That same index is passed to updateTrendWords.
                    TopContentsRepo.getInstance(activity).trendWords.observe(viewLifecycleOwner) {
                        if (adapter.mDataList[COUNT_SEARCH_METHOD] is SearchListAdapter.TrendWordsData || it.ladies.isEmpty() || it.mens.isEmpty()) return@observe

                        adapter.updateTrendWords(it, COUNT_SEARCH_METHOD) { trendItem, prefixEventLabel ->
                            if (trendItem.path.startsWith("/r/")) {
                                activity.addFragment(
                                    SearchItemListFragment.createInstance(
                                        trendItem.path,
                                        "TrendWord"
                                    ),
                                    SearchItemListFragment.TAG
                                )
                            } else if (trendItem.path.startsWith("http")) {
                                activity.openWebLinker(trendItem.path)
                            } else {
                                activity.openWebLinker(Const.URL.DOMAIN_HTTPS + trendItem.path)
                            }

                            sendGA4Event("search") {
                                setParam("from", Referrer.SEARCH.id)
                                setParam("search_type", "トレンドワード")
                                setParam("search_term", trendItem.name)
                                // The label must contain exactly one "|". For example, "a|b" gives
                                // the single pair (a, b). Any other count of parts makes single()
                                // throw.
                                prefixEventLabel.split("|").zipWithNext().single()
                                    .let { (itemCategory1, status) ->
                                        setParam("item_category1", itemCategory1)
                                        setParam("status", status)
                                    }
                                // user is the status captured when the list was built, not read at
                                // click time.
                                if (CookieUtils.isLogined() && user != null && user.generation_label?.isValid() == true) {
                                    setParam("type", user.generation_label)
                                }
                            }
                        }
                    }
                }
                // The adapter reads these listeners when rows are clicked, so they can be set
                // after the adapter is attached.
                adapter.mSearchMethodListener = getSearchMethodListener()
                adapter.mSearchListClickListener = getSearchListListener()
                adapter.mSavedEditModeButtonListener = getSavedEditButtonListener(adapter, searchList)
                adapter.mHistoryEditModeButtonListener = getHistoryEditButtonListener(adapter, searchList)
            }
        }
    }

    /**
     * Entries follow the row order: category, brand, detailed filter, AI. Each first clears focus
     * and hides the keyboard, then opens its screen and logs search_start. The list size must
     * equal COUNT_SEARCH_METHOD.
     */
    private fun getSearchMethodListener(): List<View.() -> Unit> {
        return mutableListOf<View.() -> Unit>(
            {
                searchView.clearFocus()
                AppsUtils.hideKeyboard(this, activity)
                activity?.addFragment(
                    TopCateListFragment.getInstance(),
                    TopCateListFragment.TAG
                )
                sendGA4Event("search_start") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("search_type", AppsUtils.res.getString(R.string.search_category))
                }
            },
            {
                searchView.clearFocus()
                AppsUtils.hideKeyboard(this, activity)
                activity?.addFragment(SearchBrandFragment.getInstance(), SearchBrandFragment.TAG)
                sendGA4Event("search_start") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("search_type", AppsUtils.res.getString(R.string.search_brand))
                }
            },
            {
                searchView.clearFocus()
                AppsUtils.hideKeyboard(this, activity)
                activity?.addFragment(
                    SearchFilterTopFragment.newInstance(),
                    SearchFilterTopFragment.TAG,
                    tranAnim = TransitionAnim.FROM_BOTTOM
                )
                sendGA4Event("search_start") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("search_type", AppsUtils.res.getString(R.string.search_details))
                }
            },
            {
                searchView.clearFocus()
                AppsUtils.hideKeyboard(this, activity)
                // AI search needs login; otherwise a login guide modal is shown. Its callback
                // sends whatever event name the modal passes back.
                if (CookieUtils.isLogined()) {
                    activity?.openWebLinker(Const.URL.AI_SEARCH)
                    sendGA4Event("search_start") {
                        setParam("from", Referrer.SEARCH.id)
                        setParam("search_type", AppsUtils.res.getString(R.string.search_ai))
                    }
                } else {
                    showLoginGuideModal("AIでさがす") {
                        sendGA4Event(it) {
                            setParam("from", Referrer.SEARCH.id)
                            setParam("parts", "AIでさがす")
                        }
                    }
                }
            }
        ).apply {
            // When logged in, favourite brands is inserted at index 2, giving category, brand,
            // favourite brands, detailed filter, AI.
            if (CookieUtils.isLogined()) add(2, {
                searchView.clearFocus()
                AppsUtils.hideKeyboard(this, activity)
                activity?.addFragment(
                    FavBrandsFragment.createInstance(),
                    FavBrandsFragment.TAG
                )
                sendGA4Event("search_start") {
                    setParam("from", Referrer.SEARCH.id)
                    setParam("search_type", AppsUtils.res.getString(R.string.search_wish_brand))
                }
            })
        }.toList()
    }

    /**
     * 保存した検索条件の編集モードのボタン押下イベント取得
     */
    private fun getSavedEditButtonListener(
        adapter: SearchListAdapter,
        listView: RecyclerView
    ): View.() -> Unit {
        // Flips saved edit mode. If history edit mode is also on, it runs the history toggle to
        // turn that off, so only one mode stays on. Example: history on and saved off; a click
        // sets saved to true, the history toggle sets history to false, and that toggle's own
        // check is then false, so there is no loop.
        return {
            hideSnackbar()
            adapter.mIsSavedEditMode = !adapter.mIsSavedEditMode
            if (adapter.mIsHistoryEditMode && adapter.mIsSavedEditMode) {
                adapter.mHistoryEditModeButtonListener?.let {
                    it.invoke(this)
                }
            }

            // SavedEditModeButton の見た目を更新
            val position = adapter.mDataList.indexOfFirst { it is SearchListAdapter.SavedSearchHeader }
            // findViewHolderForAdapterPosition gives null for a row that is not laid out or for
            // position -1, so the label update is then skipped.
            listView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(
                R.id.edit_mode_button
            )?.apply {
                text = if (adapter.mIsSavedEditMode) "完了" else "編集"
            }


            // SearchListAdapter.SearchHistoryHolder の View を更新
            for (i in (0 until adapter.mDataList.size)) {
                // Selects rows strictly after the saved header. If the history header comes after
                // it, rows before the history header are also required. Example: saved header at
                // 5, rows 6 and 7, history header at 8, so i is 6 or 7.
                if ((adapter.headerPosOfSaved() < i &&
                            ((adapter.headerPosOfHistory() <= adapter.headerPosOfSaved() || i < adapter.headerPosOfHistory()))
                            )
                ) {
                    (listView.findViewHolderForAdapterPosition(i) as SearchListAdapter.SearchHistoryHolder).run {
                        (this.itemView as? ConstraintLayout)?.apply {
                            // Starting the delayed transition before the ConstraintSet is applied
                            // animates the change. The block runs only when the row view is a
                            // ConstraintLayout.
                            TransitionManager.beginDelayedTransition(this)
                        }?.let {

                            //サブカテゴリの表示フラグ退避
                            val subCondition: TextView? =
                                it.findViewById(R.id.tv_search_history_sub_condition)
                            // ConstraintSet.applyTo also applies the visibility stored from the
                            // cloned layout, so the current sub-condition visibility is saved here
                            // and restored after.
                            val subConditionVisibility = subCondition?.visibility

                            // The last saved row is the one right before the history header, and
                            // it uses the last-item layout variants.
                            val isLastItem = i + 1 == adapter.headerPosOfHistory()
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(
                                this@SearchHomeFragment.context, when {
                                    isLastItem && adapter.mIsSavedEditMode -> R.layout.search_list_data_ver_edit_mode_last_item
                                    isLastItem -> R.layout.search_list_data_last_item
                                    adapter.mIsSavedEditMode -> R.layout.search_list_data_ver_edit_mode
                                    else -> R.layout.search_list_data
                                }
                            )
                            constraintSet.applyTo(it)

                            //サブカテゴリの表示フラグを再セット
                            subCondition?.visibility = subConditionVisibility ?: View.GONE

                            // 編集モードに応じて View とのバインドを変える
                            updateSavedEventListener(
                                adapter,
                                it,
                                adapter.mDataList[i] as SearchHistory,
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 検索履歴の編集モードのボタン押下イベント取得
     */
    private fun getHistoryEditButtonListener(
        adapter: SearchListAdapter,
        listView: RecyclerView
    ): View.() -> Unit {
        // Mirror of the saved toggle: flips history edit mode and turns saved edit mode off if
        // both would be on. It updates every row after the history header.
        return {
            hideSnackbar()
            adapter.mIsHistoryEditMode = !adapter.mIsHistoryEditMode
            if (adapter.mIsSavedEditMode && adapter.mIsHistoryEditMode) {
                adapter.mSavedEditModeButtonListener?.let {
                    it.invoke(this)
                }
            }

            // HistoryEditModeButton の見た目を更新
            val position =
                adapter.mDataList.indexOfFirst { it is SearchListAdapter.SearchHistoryHeader }
            listView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(
                R.id.edit_mode_button
            )?.apply {
                text = if (adapter.mIsHistoryEditMode) "完了" else "編集"
            }


            // SearchListAdapter.SearchHistoryHolder の View を更新
            for (i in (0 until adapter.mDataList.size)) {
                if ((adapter.headerPosOfHistory() < i)) {
                    (listView.findViewHolderForAdapterPosition(i) as SearchListAdapter.SearchHistoryHolder).run {
                        (this.itemView as? ConstraintLayout)?.apply {
                            TransitionManager.beginDelayedTransition(this)
                        }?.let {

                            //サブカテゴリの表示フラグ退避
                            val subCondition: TextView? =
                                it.findViewById(R.id.tv_search_history_sub_condition)
                            val subConditionVisibility = subCondition?.visibility

                            // The last history row is the adapter's final item, so it uses the
                            // last-item layout variants.
                            val isLastItem = i + 1 == adapter.itemCount
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(
                                this@SearchHomeFragment.context, when {
                                    isLastItem && adapter.mIsHistoryEditMode -> R.layout.search_list_data_ver_delete_mode_last_item
                                    isLastItem -> R.layout.search_list_data_last_item
                                    adapter.mIsHistoryEditMode -> R.layout.search_list_data_ver_delete_mode
                                    else -> R.layout.search_list_data
                                }
                            )
                            constraintSet.applyTo(it)

                            //サブカテゴリの表示フラグを再セット
                            subCondition?.visibility = subConditionVisibility ?: View.GONE

                            // 編集モードに応じて View とのバインドを変える
                            updateHistoryEventListener(
                                adapter,
                                it,
                                adapter.mDataList[i] as SearchHistory,
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    fun updateSavedEventListener(
        adapter: SearchListAdapter, view: ConstraintLayout?,
        data: SearchHistory, viewHolder: SearchListAdapter.SearchHistoryHolder
    ) {
        when {
            // In edit mode, row clicks are removed so touches can drive swipe and drag.
            adapter.mIsSavedEditMode -> {
                // SetOnItemTouchListener for SearchList
                view?.setOnClickListener(null)
                // Records the down x of a single pointer. A later move more than 30 px away, for
                // example from 100 to 131, starts a swipe. Returning false lets the event carry on
                // to other handlers.
                view?.setOnTouchListener { _, event ->
                    when (event?.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            if (event.pointerCount == 1) {
                                viewHolder.downX = event.getX(event.getPointerId(0))
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (Math.abs(
                                    event.getX(0) - viewHolder.downX
                                ) > 30
                            ) {
                                adapter.mItemTouchHelper?.startSwipe(viewHolder)
                            }
                        }
                    }
                    false
                }
                // Pressing the sort handle starts a drag at once and consumes the down event.
                view?.findViewById<ImageView>(R.id.sort_button)?.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        adapter.mItemTouchHelper?.startDrag(viewHolder)
                        return@setOnTouchListener true
                    }
                    false
                }
                // The trash button hands the row view and record to the adapter for removal.
                view?.findViewById<ImageView>(R.id.trash_button)?.setOnCleanClickListener {
                    adapter.onItemDismiss(view, data)
                }
            }
            else -> {
                // Normal mode drops the edit-mode touch listener. A row above the history header
                // reports SavedSearch; any other row reports SearchHistory.
                view?.setOnTouchListener(null)
                val searchMethod =
                    if (viewHolder.bindingAdapterPosition < adapter.headerPosOfHistory()) "SavedSearch" else "SearchHistory"
                view?.setOnCleanClickListener {
                    adapter.mSearchListClickListener?.invoke(
                        data.id,
                        searchMethod,
                        data.searchParam,
                        data.mainConditions
                    )
                }
            }
        }
    }

    /**
     * Unlike the saved variant, edit mode here binds only the trash button. The row's existing
     * click and touch listeners are left as they were.
     */
    fun updateHistoryEventListener(
        adapter: SearchListAdapter, view: ConstraintLayout?,
        data: SearchHistory, viewHolder: SearchListAdapter.SearchHistoryHolder
    ) {
        when {
            adapter.mIsHistoryEditMode -> {
                view?.findViewById<ImageView>(R.id.trash_button)?.setOnCleanClickListener {
                    adapter.onItemDismiss(view, data)
                }
            }
            else -> {
                view?.setOnTouchListener(null)
                val searchMethod =
                    if (viewHolder.bindingAdapterPosition < adapter.headerPosOfHistory()) "SavedSearch" else "SearchHistory"
                view?.setOnCleanClickListener {
                    adapter.mSearchListClickListener?.invoke(
                        data.id,
                        searchMethod,
                        data.searchParam,
                        data.mainConditions
                    )
                }
            }
        }
    }

    /**
     * Receives the record id, the method label, the stored search parameter and the record's main
     * conditions as the search word.
     */
    private fun getSearchListListener(): (savedSearchId: Int, searchMethod: String, searchParam: String?, searchWord: String?) -> Unit {
        return { savedSearchId: Int, searchMethod: String, searchParam: String?, searchWord: String? ->
            searchView.clearFocus()
            // The repository is asked to update this record's history time by id before the result
            // list opens with the stored parameter.
            searchConditionRepo.updateSearchHistoryTime(savedSearchId)
            mainActivity()?.addFragment(
                SearchItemListFragment.createInstance(searchParam, searchMethod),
                SearchItemListFragment.TAG
            )
            sendGA4Event("search") {
                setParam("from", Referrer.SEARCH.id)
                // search_term is logged only when the record has main conditions.
                setParam("search_type", if (searchMethod == "SavedSearch") "保存した検索条件" else "検索履歴")
                if (searchWord != null) {
                    setParam("search_term", searchWord)
                }
            }
        }
    }


    override fun onReload() {

    }

    /**
     * Callbacks for moving, dismissing and undoing rows. The trash buttons above call
     * adapter.onItemDismiss with this same view and record shape.
     */
    interface ItemTouchHelperCustomCallback {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemDismiss(view: View?, searchHistory: SearchHistory)
        fun onItemUndo(position: Int, searchHistory: SearchHistory)
    }
}
