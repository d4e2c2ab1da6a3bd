/*
 * Drives the search home list: one RecyclerView adapter renders search-method rows, a collapsible
 * trend-word block, a saved-search section and a history section from a single mixed list of
 * marker objects and SearchHistory entries. The saved section is everything before the history
 * header and the history section everything after it, so header positions decide layouts, edit
 * modes, drag limits and click sources. Two LiveData counters hold each section's size; header
 * rows observe them to show or hide their controls, and every insert or removal must keep them in
 * step. The nested ItemTouchHelper callback reorders saved entries and dismisses items through
 * onItemMove, onItemDismiss and onItemUndo, which also call the repository and show an undo
 * snackbar.
 */
package com.almevan.buymaapp.ui.searchhome

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.TrendWords
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getSp2Px
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showSnackbarWithAction
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIf
import com.google.android.flexbox.FlexboxLayout

class SearchListAdapter(
    private val mSearchHomeFragment: SearchHomeFragment,
    private val searchConditionRepo: SearchConditionRepo?,
    dataList: MutableList<Any>
) : RecyclerView.Adapter<SearchListAdapter.SearchHistoryHolder>(),
    SearchHomeFragment.ItemTouchHelperCustomCallback {
    /**
     * View type ids returned by getItemViewType; every class not matched there falls through to
     * SEARCH_DATA.
     */
    companion object {
        val TAG: String = SearchListAdapter::class.java.simpleName

        // header Types
        const val SEARCH_METHOD = 0 // 新検索方法
        const val TREND_WORDS_DATA = 10
        const val SAVED_SEARCH_HEADER = 20 //保存した検索条件
        const val SEARCH_HISTORY_HEADER = 30 //検索履歴

        const val SAVED_SEARCH_DESCRIPTION = 22 // 保存した検索条件がない場合
        // data Types
        const val SEARCH_DATA = 100 // 検索条件
    }

    /**
     * Edit flags are read at bind time to pick the edit or delete layouts and touch handling, and
     * at dismiss time to choose the repository call; changing one needs a rebind to show.
     */
    var mIsSavedEditMode = false
    var mIsHistoryEditMode = false

    var mSavedEditModeButtonListener: ((View) -> Unit)? = null
    var mHistoryEditModeButtonListener: ((View) -> Unit)? = null
    /**
     * Set only on the first updateTrendWords call and read when a trend-word chip is tapped.
     */
    private var mTrendWordClickListener: ((word: TrendWords.Word, trendWordCategory: String) -> Unit)? =
        null
    var mSearchListClickListener: ((id: Int, from: String, searchConditionList: String?, description: String?) -> Unit)? =
        null
    /**
     * Indexed by adapter position in the SearchMethod branch, so entry i belongs to the method row
     * at position i.
     */
    var mSearchMethodListener: List<((View) -> Unit)>? = null
    var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * Number of saved entries; the saved header observes it to toggle its edit button, and
     * onItemDismiss and onItemUndo adjust it by hand.
     */
    private val mSavedObserver = MutableLiveData<Int?>()
    /**
     * Number of history entries; the history header observes it and hides its whole row at zero.
     */
    private val mHistoryObserver = MutableLiveData<Int?>()

    var mDataList: MutableList<Any> = dataList
        get() = field
        set(value) {
            field = value
            // Counts SearchHistory items before the first history header, e.g. [SearchMethod,
            // SavedSearchHeader, A, B, SearchHistoryHeader, C] gives 2. With no history header,
            // this count and the one below both cover the whole list.
            mSavedObserver.value = value.takeWhile { it !is SearchHistoryHeader }
                .filterIsInstance<SearchHistory>().size
            // Counts SearchHistory items after the last history header; for the example above this
            // is 1.
            mHistoryObserver.value =
                value.takeLastWhile { it !is SearchHistoryHeader }
                    .filterIsInstance<SearchHistory>().size
        }

    init {
        // setter を通して件数を初期化
        mDataList = dataList
    }

    /**
     * The first call stores the listener and inserts the trend block at idx; later calls leave the
     * list and listener as they are and only rebind the row at idx, so the block is inserted at
     * most once.
     */
    @Synchronized
    fun updateTrendWords(
        trendWords: TrendWords,
        idx: Int,
        clickListener: (word: TrendWords.Word, trendWordsCategory: String) -> Unit
    ) {
        if (mTrendWordClickListener == null) {
            mTrendWordClickListener = clickListener
            mDataList.add(idx, TrendWordsData(trendWords))
            notifyItemInserted(idx)
        } else {
            notifyItemChanged(idx)
        }
    }


    data class TrendWordsData(
        val trendWords: TrendWords
    )

    class SearchHistoryHeader
    class SavedSearchHeader
    class SearchMethod
    class SavedSearchDescription

    /**
     * One holder type serves every row; the layout differs by view type.
     */
    class SearchHistoryHolder(val v: View) : RecyclerView.ViewHolder(v) {
        var downX = 0f
        /**
         * Kept so a recycled header holder can detach its previous observer before registering a
         * new one.
         */
        var headerObserver: Observer<Int?>? = null
    }

    override fun getItemCount() = mDataList.size

    override fun getItemViewType(position: Int): Int {
        // Matches the exact runtime class, so a SearchHistory entry, like any unlisted type, maps
        // to SEARCH_DATA.
        return when (mDataList[position]::class) {
            SearchMethod::class -> SEARCH_METHOD
            TrendWordsData::class -> TREND_WORDS_DATA
            SavedSearchHeader::class -> SAVED_SEARCH_HEADER
            SearchHistoryHeader::class -> SEARCH_HISTORY_HEADER
            SavedSearchDescription::class -> SAVED_SEARCH_DESCRIPTION
            else -> SEARCH_DATA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryHolder {
        val resource =
            when (viewType) {
                SEARCH_METHOD -> {
                    R.layout.search_method_item
                }
                TREND_WORDS_DATA -> {
                    R.layout.search_list_trend_words
                }
                // Both section headers share one layout; onBindViewHolder sets their title and
                // behaviour.
                SAVED_SEARCH_HEADER, SEARCH_HISTORY_HEADER -> {
                    R.layout.search_list_header
                }
                SAVED_SEARCH_DESCRIPTION -> {
                    R.layout.search_list_description
                }
                SEARCH_DATA -> {
                    R.layout.search_list_data
                }
                else -> {
                    0
                }
            }
        return SearchHistoryHolder(parent.inflate(resource))
    }

    override fun onBindViewHolder(holder: SearchHistoryHolder, position: Int) {
        val cl = holder.itemView as? ConstraintLayout
        val item = mDataList[position]
        // True for the row just above the history header, e.g. the row at 6 when that header sits
        // at 7.
        val isLastOfSaved = position + 1 == headerPosOfHistory()
        // True only for the final row of the whole list, which is the last history entry when
        // history is non-empty.
        val isLastOfHistory = position + 1 == itemCount

        // In either edit mode the fragment installs the touch handling; otherwise any earlier
        // touch listener is removed so a recycled row does not keep edit gestures, and a plain
        // click reports the entry.
        fun setListener() {
            if (mIsSavedEditMode) {
                mSearchHomeFragment.updateSavedEventListener(
                    this,
                    cl,
                    item as SearchHistory,
                    holder
                )
            } else if (mIsHistoryEditMode) {
                mSearchHomeFragment.updateHistoryEventListener(
                    this,
                    cl,
                    item as SearchHistory,
                    holder
                )
            } else {
                cl?.setOnTouchListener(null)
                // Computed once when bound: rows above the history header report as saved
                // searches, all others as history.
                val fromStr =
                    if (holder.bindingAdapterPosition < headerPosOfHistory()) "SavedSearch" else "SearchHistory"
                cl?.setOnCleanClickListener {
                    item as SearchHistory
                    mSearchListClickListener?.invoke(
                        item.id,
                        fromStr,
                        item.searchParam,
                        item.mainConditions
                    )
                }
            }
        }

        when (item) {
            is SearchHistory -> {
                // The constraints of the chosen layout resource are cloned and applied onto the
                // existing row, so the same view switches among normal, edit and last-item
                // variants without being inflated again.
                val lp = ConstraintSet()
                // Saved edit mode affects only rows above the history header and history edit mode
                // only rows below it; everything else gets the normal layout, with the last-item
                // variant for the final row of either section.
                val layoutId =
                    if (mIsSavedEditMode && position < headerPosOfHistory())
                        if (isLastOfSaved) R.layout.search_list_data_ver_edit_mode_last_item
                        else R.layout.search_list_data_ver_edit_mode
                    else if (mIsHistoryEditMode && position > headerPosOfHistory()) {
                        if (isLastOfHistory) R.layout.search_list_data_ver_delete_mode_last_item
                        else R.layout.search_list_data_ver_delete_mode
                    } else {
                        if (isLastOfSaved || isLastOfHistory) R.layout.search_list_data_last_item
                        else R.layout.search_list_data
                    }
                lp.clone(mSearchHomeFragment.context, layoutId)
                lp.applyTo(cl)
                setListener()

                cl?.findViewById<ImageView?>(R.id.iv_search_history_item)?.let {
                    // Without a context (fragment detached) the image is left unloaded and only
                    // its background cleared.
                    if (mSearchHomeFragment.context == null) {
                        it.background = null
                        return@let
                    }
                    if (item.imageUrl != null) {
                        Glide
                            .with(it)
                            .load(item.imageUrl)
                            .placeholder(R.color.white)
                            .error(R.color.gray_bg)
                            .circleCrop()
                            .into(it)
                    } else {
                        // Clearing the pending Glide request stops a recycled row from showing an
                        // image loaded for an earlier entry.
                        Glide.with(it).clear(it)
                        it.setImageDrawable(null)
                        it.background = null
                    }
                }
                cl?.findViewById<TextView?>(R.id.tv_search_history_main_condition)?.let {
                    it.text = item.getMainConditionsWithoutTopCate()
                }
                cl?.findViewById<TextView?>(R.id.tv_search_history_sub_condition)?.let {
                    // Null or empty sub-conditions hide the second line entirely rather than
                    // leaving an empty gap.
                    if (item.subConditions.isNullOrEmpty()) {
                        it.gone()
                    } else {
                        it.visible()
                        it.text = item.subConditions
                    }
                }
            }
            is SavedSearchHeader, is SearchHistoryHeader -> {
                cl?.findViewById<TextView?>(R.id.title)?.let {
                    it.text = if (item is SavedSearchHeader) "保存した検索条件"
                    else "検索履歴"
                }

                val editModeButton = cl?.findViewById<TextView?>(R.id.edit_mode_button)
                val listener = if (item is SavedSearchHeader) {
                    mSavedEditModeButtonListener
                } else {
                    mHistoryEditModeButtonListener
                }

                // A null listener installs nothing, so the button keeps whatever click handler it
                // had before.
                listener?.let {
                    editModeButton?.setOnCleanClickListener { v -> listener.invoke(v) }
                }

                // Sets visibility from the current counts right away, since a LiveData observer
                // added below may not be called until the lifecycle owner is started.
                editModeButton?.visibility = if (item is SavedSearchHeader) {
                    visibleIf(
                        mSavedObserver.value ?: 0 > 0
                    )
                } else visibleIf(
                    mHistoryObserver.value ?: 0 > 0
                )

                // Detaching from both LiveData covers a holder that was last bound to the other
                // header type.
                holder.headerObserver?.let {
                    mSavedObserver.removeObserver(it)
                    mHistoryObserver.removeObserver(it)
                }
                if (item is SavedSearchHeader) {
                    // When saved searches reach zero only the edit button is hidden; the saved
                    // header itself stays.
                    holder.headerObserver = Observer<Int?> {
                        editModeButton?.visibility = visibleIf(it != null && it > 0)
                    }.also { mSavedObserver.observe(mSearchHomeFragment.viewLifecycleOwner, it) }
                } else {
                    // For history the whole header row is hidden once the count drops to zero.
                    holder.headerObserver = Observer<Int?> {
                        cl?.visibility = visibleIf(it != null && it > 0)
                    }.also { mHistoryObserver.observe(mSearchHomeFragment.viewLifecycleOwner, it) }
                }
            }

            is SearchMethod -> {
                // Logged-in users get five method rows including the wish-brand search, others get
                // four; titles, icons and tag flags are looked up by position, so these rows must
                // occupy the first positions of the list.
                val isLogin = CookieUtils.isLogined()
                if (isLogin) {
                    try {
                        // List.get throws for a position past the end; that exception, like an
                        // out-of-range title or icon lookup, is caught below and reported with
                        // nonFatalExc, leaving the rest of the row unbound.
                        mSearchMethodListener?.get(position)?.let {
                            cl?.setOnCleanClickListener { v -> it.invoke(v) }
                        }
                        cl?.findViewById<TextView?>(R.id.title)?.let {
                            val titles = AppsUtils.res.run {
                                listOf(
                                    getString(R.string.search_category),
                                    getString(R.string.search_brand),
                                    getString(R.string.search_wish_brand),
                                    getString(R.string.search_details),
                                    getString(R.string.search_ai)
                                )
                            }
                            it.text = titles[position]
                        }
                        cl?.findViewById<ImageView?>(R.id.icon)?.let {
                            val imageIconList = listOf(
                                R.drawable.search_category_icon,
                                R.drawable.search_brand_icon,
                                R.drawable.search_wish_brand_icon,
                                R.drawable.search_detail_icon,
                                R.drawable.search_ai_icon
                            )
                            it.setImageDrawable(AppsUtils.getExDrawable(imageIconList[position]))
                        }
                        cl?.findViewById<View?>(R.id.search_method_tag)?.let {
                            // Only the last entry, the AI search, shows the new tag.
                            val isNewList = listOf(false, false, false, false, true)
                            val v = isNewList[position]
                            it.visibility = if (v) View.VISIBLE else View.GONE
                        }

                    } catch (e: Exception) {
                        nonFatalExc(e)
                    }
                } else {
                    try {
                        mSearchMethodListener?.get(position)?.let {
                            cl?.setOnCleanClickListener { v -> it.invoke(v) }
                        }
                        cl?.findViewById<TextView?>(R.id.title)?.let {
                            val titles = AppsUtils.res.run {
                                listOf(
                                    getString(R.string.search_category),
                                    getString(R.string.search_brand),
                                    getString(R.string.search_details),
                                    getString(R.string.search_ai)
                                )
                            }
                            it.text = titles[position]
                        }
                        cl?.findViewById<ImageView?>(R.id.icon)?.let {
                            val imageIconList = listOf(
                                R.drawable.search_category_icon,
                                R.drawable.search_brand_icon,
                                R.drawable.search_detail_icon,
                                R.drawable.search_ai_icon
                            )
                            it.setImageDrawable(AppsUtils.getExDrawable(imageIconList[position]))
                        }
                        cl?.findViewById<View?>(R.id.search_method_tag)?.let {
                            // Same tag rule for the shorter logged-out list: only its fourth entry
                            // shows the tag.
                            val isNewList = listOf(false, false, false, true)
                            val v = isNewList[position]
                            it.visibility = if (v) View.VISIBLE else View.GONE
                        }
                    } catch (e: Exception) {
                        nonFatalExc(e)
                    }
                }
                // Every method row except the last gets its bottom divider inset 16dp from the
                // left; with a count of n, positions 0 to n-2 are inset and the last keeps its
                // layout's margins.
                if (position < SearchHomeFragment.COUNT_SEARCH_METHOD - 1) {
                    val divider = cl?.findViewById<View?>(R.id.divider_bottom)
                    if (divider != null) {
                        val params = divider.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(16f.getDp2PxInt(), 0, 0, 0)
                        divider.layoutParams = params
                        divider.requestLayout()
                    }
                }
            }

            is SavedSearchDescription -> {
                // do nothing
            }
            is TrendWordsData -> {
                val isLogin = CookieUtils.isLogined()
                cl?.findViewById<TextView?>(R.id.title)?.let {
                    it.text = "トレンドワード"
                }

                val contentsLayout = cl?.findViewById<View?>(R.id.contents_trend_words)
                val arrowToggle = cl?.findViewById<ImageView?>(R.id.toggle_wrap)

                if (contentsLayout != null && arrowToggle != null) {
                    // The collapsed state is stored as a preference, so the block opens in the
                    // state the user last left it; collapsing is done by forcing height to 0.
                    if (PrefsUtils.hideTrendWords) {
                        contentsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { height = 0 }

                        arrowToggle.setImageResource(R.drawable.arrow_bottom)
                    } else {
                        contentsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }

                        arrowToggle.setImageResource(R.drawable.arrow_top)
                    }

                    cl?.findViewById<ViewGroup?>(R.id.header_trend_words)?.let {
                        it.setOnCleanClickListener {
                            // Begins the delayed transition before the layout params change so the
                            // height change and arrow swap animate over 333ms.
                            TransitionManager.beginDelayedTransition(
                                contentsLayout as ViewGroup,
                                AutoTransition().apply {
                                    interpolator = AccelerateDecelerateInterpolator()
                                    duration = 333L
                                }
                            )
                            // The current measured height decides the direction: 0 means
                            // collapsed, so the tap opens it; the result string goes into the
                            // analytics event.
                            val isOpen = if (contentsLayout.height == 0) {
                                contentsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }

                                arrowToggle.setImageResource(R.drawable.arrow_top)
                                PrefsUtils.hideTrendWords = false
                                "Open"
                            } else {
                                contentsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { height = 0 }

                                arrowToggle.setImageResource(R.drawable.arrow_bottom)
                                PrefsUtils.hideTrendWords = true
                                "Close"
                            }

                            sendGA4Event("search_trendword_toggle") {
                                setParam("from", Referrer.SEARCH.id)
                                setParam("status", isOpen)
                            }
                        }
                    }
                }

                // The section subheaders and the second chip group appear only for logged-out
                // users; logged-in users see one chip list.
                cl?.findViewById<TextView?>(R.id.sub_header_trend_words_women)?.let {
                    it.text = "レディース"
                    it.visibility = if (!isLogin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                cl?.findViewById<FlexboxLayout?>(R.id.layout_trend_words)?.let { layout ->
                    layout.removeAllViews()
                    val trend = item as TrendWordsData
                    trend.trendWords.getTrendWords().forEach { word ->
                        val view = layout.inflate(R.layout.item_trend_word)
                        (view as? TextView?)?.let {
                            it.text = word.name
                            it.setOnCleanClickListener {
                                // The category string reported with a chip combines gender and
                                // login state; logged-in users get it from the stored gender,
                                // logged-out users see the women's list here.
                                val category = if (isLogin) {
                                    if (PrefsUtils.isUserMen()) "メンズ | ログイン" else "レディース | ログイン"
                                } else {
                                    "レディース | 未ログイン"
                                }
                                mTrendWordClickListener?.invoke(word, category)
                            }
                        }
                        layout.addView(view)
                    }
                }

                cl?.findViewById<TextView?>(R.id.sub_header_trend_words_men)?.let {
                    it.text = "メンズ"
                    it.visibility = if (!isLogin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                cl?.findViewById<FlexboxLayout?>(R.id.layout_trend_words_additional)
                    ?.let { layout ->
                        layout.removeAllViews()
                        val trend = item as TrendWordsData
                        trend.trendWords.getTrendWordsAdditional().forEach { word ->
                            val view = layout.inflate(R.layout.item_trend_word)
                            (view as? TextView?)?.let {
                                it.text = word.name
                                it.setOnCleanClickListener {
                                    // Chips in the additional group always report the men's,
                                    // not-logged-in category, since that group is only visible
                                    // when logged out.
                                    mTrendWordClickListener?.invoke(word, "メンズ | 未ログイン")
                                }
                            }
                            layout.addView(view)
                        }
                        layout.visibility = if (isLogin) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
            }
        }
    }

    // Helper
    // 保存した検索条件ヘッダーの位置
    fun headerPosOfSaved() = mDataList.indexOfFirst { it is SavedSearchHeader }

    // 検索履歴ヘッダーの位置
    fun headerPosOfHistory() = mDataList.indexOfFirst { it is SearchHistoryHeader }

    /**
     * Callbackの実装
     */
    class ItemTouchHelperCallBack(
        private val mAdapter: SearchListAdapter,
        private val searchConditionRepo: SearchConditionRepo?
    ) : ItemTouchHelper.Callback() {
        /**
         * Allows drag up or down and swipe toward the start edge.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val swipeFlags = ItemTouchHelper.START
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Reorders the adapter list at once so later drag steps see positions that match the
            // screen.
            val dataFrom = viewHolder.bindingAdapterPosition
            val dataTo = target.bindingAdapterPosition
            mAdapter.onItemMove(dataFrom, dataTo)
            return true
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Drops are allowed only strictly between the two headers, e.g. saved header at 2 and
            // history header at 6 permit targets 3 to 5.
            val start = mAdapter.headerPosOfSaved() + 1
            val end = mAdapter.headerPosOfHistory()
            val current = target.bindingAdapterPosition
            return start <= current && current < end
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val pos = viewHolder.bindingAdapterPosition
            val item = mAdapter.mDataList[pos]
            // Only SearchHistory rows are dismissed; swipes on any other row are ignored here.
            if (item is SearchHistory) {
                val view = viewHolder.itemView
                mAdapter.onItemDismiss(view, item)
            }
        }

        /**
         * Built-in long-press drag and swipe are off, so ItemTouchHelper acts only when a drag or
         * swipe is started explicitly through its startDrag or startSwipe calls.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // Index of the first SearchHistory entry, used to turn adapter positions into
            // saved-list indices; with the first entry at 3, moving 4 to 5 swaps indices 1 and 2
            // in the repository.
            val headerPos = mAdapter.mDataList.indexOfFirst { it is SearchHistory }
            searchConditionRepo?.swapSavedSearch(fromPos - headerPos, toPos - headerPos)
            // Rebinding both rows lets them pick up the right normal or last-item layout at their
            // new positions.
            target.bindingAdapter?.notifyItemChanged(toPos)
            recyclerView.adapter?.notifyItemChanged(fromPos)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // Tints the row only while it is being dragged; clearView restores white.
                viewHolder?.itemView?.setBackgroundColor(AppsUtils.getExColor(R.color.white_transparent))
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            val itemView = viewHolder.itemView
            // Only a leftward swipe paints the gray background and the red delete label behind the
            // row.
            if (dX < 0) {
                val background = ColorDrawable()
                val backgroundColor = AppsUtils.getExColor(R.color.background_gray)
                background.color = backgroundColor
                background.setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                background.draw(c)

                // 文字表示
                val textPaint =
                    TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = AppsUtils.getExColor(R.color.item_red)
                        textSize = 16f.getSp2Px()
                        textAlign = Paint.Align.CENTER
                    }
                val rect = Rect()
                val text = "削除"
                textPaint.getTextBounds(text, 0, text.length, rect)
                // Center-aligned text is placed just inside the right edge, with the baseline 28dp
                // plus the text height below the row top.
                c.drawText(
                    text,
                    itemView.right * 1f - (rect.width() + 5.2f.getDp2PxInt()),
                    itemView.top * 1f + (rect.height() + 28f.getDp2PxInt()),
                    textPaint
                )
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(AppsUtils.getExColor(R.color.white))
        }
    }

    /**
     * Removes and re-inserts the item so the list order matches the drag; the counters are
     * untouched because a move keeps section sizes the same.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        mDataList.removeAt(fromPosition).apply {
            mDataList.add(toPosition, this)
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(view: View?, searchHistory: SearchHistory) {
        // The repository is updated first, before the entry is looked up in the list.
        if (mIsSavedEditMode) {
            searchConditionRepo?.updateSearchCondition(searchHistory, false)
        } else if (mIsHistoryEditMode) {
            searchConditionRepo?.deleteSearchHistory(searchHistory, isDelete = true)
        }

        // Found by equality; an entry no longer in the list leaves the list and the counts
        // unchanged.
        val pos = mDataList.indexOfFirst { it == searchHistory }
        if (pos < 0) {
            return
        }

        hideSnackbar()

        // removeAt bypasses the mDataList setter, so the section counters are adjusted by hand
        // below.
        mDataList.removeAt(pos)
        if (mIsSavedEditMode) {
            mSavedObserver.value = mSavedObserver.value?.minus(1)
            // When the last saved entry is removed, the description row takes its place, so the
            // row is changed in place rather than removed, and saved edit mode ends.
            if (mSavedObserver.value == 0) {
                // 保存した検索条件がないのメッセージを一番上に追加
                mDataList.add(pos, SavedSearchDescription())
                notifyItemChanged(pos)

                mIsSavedEditMode = false
            } else {
                notifyItemRemoved(pos)
                // After removal, the history header moving up to pos means the deleted entry was
                // last in the saved section, so the one above is rebound to get the last-item
                // layout.
                if (pos == headerPosOfHistory()) { // 削除したのは保存した検索条件の一番下だったら、一つ上をupdate
                    notifyItemChanged(pos - 1)
                }
            }

            // Undo passes the original position and entry so onItemUndo can put it back where it
            // was.
            showSnackbarWithAction(mSearchHomeFragment.activity,
                R.string.delete_search_condition,
                actionMsgResId = R.string.undo_search_condition,
                action = {
                    onItemUndo(pos, searchHistory)
                })
            sendGA4Event("remove_from_saved_search_list") {
                setParam("from", Referrer.SEARCH.id)
                setParam("search_term", searchHistory.mainConditions)
                setParam("description", searchHistory.subConditions)
            }
        } else if (mIsHistoryEditMode) {
            mHistoryObserver.value = mHistoryObserver.value?.minus(1)
            notifyItemRemoved(pos)
            // pos equal to the new size means the deleted row was last, so the new last row is
            // rebound for its last-item layout.
            if (pos == itemCount) { // 削除したのは一番下だったら、高さ調節のためにupdate
                notifyItemChanged(pos - 1)
            }
            sendGA4Event("delete_search_history") {
                setParam("from", Referrer.SEARCH.id)
            }
        }
    }

    override fun onItemUndo(position: Int, searchHistory: SearchHistory) {
        // Returns early if the saved section already holds an entry with the same id, so repeated
        // undo taps add it only once.
        if (mDataList.takeWhile { it !is SearchHistoryHeader }
                .firstOrNull { it is SearchHistory && it.id == searchHistory.id } != null) return

        searchConditionRepo?.updateSearchCondition(searchHistory, true)
        // The counter is raised first so the saved header's observer shows the edit button again.
        mSavedObserver.value = mSavedObserver.value?.plus(1)
        val pos = mDataList.indexOfFirst { it is SavedSearchDescription } // 保存した条件がないのメッセージあるとき
        // A description row means the section was emptied; the restored entry replaces it in place
        // and saved edit mode resumes.
        if (pos >= 0) { // 初回保存条件として追加
            mDataList[pos] = searchHistory
            mIsSavedEditMode = true
            notifyItemChanged(pos)
        } else {
            mDataList.add(position, searchHistory)
            notifyItemInserted(position)
            // If the entry went back to the bottom of the saved section, e.g. position 4 with the
            // history header now at 5, the row above is rebound to drop its last-item layout.
            if (position == headerPosOfHistory() - 1) { // 保存した検索条件の一番下に戻したとき、一つ上をupdate
                notifyItemChanged(position - 1)
            }
        }
    }

    /**
     * Adds dp of top spacing, converted to pixels, above both section header rows.
     */
    class SetHeaderTopMargin(private val dp: Float) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The cast assumes this decoration is attached only to a RecyclerView whose adapter is
            // a SearchListAdapter.
            val adapter = parent.adapter as SearchListAdapter
            val pos = parent.getChildAdapterPosition(view)
            // -1 means the view has no adapter position, such as a row being removed, so no offset
            // is applied.
            if (pos == -1) {
                return
            }

            if (adapter.mDataList[pos] is SearchHistoryHeader || adapter.mDataList[pos] is SavedSearchHeader) {
                outRect.top = dp.getDp2PxInt()
            }
        }
    }
}
