/*
 * Binds a list of search suggestions into rows that show a type icon, a title, an optional
 * subtitle and a type label, and handles a tap on a row. A tap hides the keyboard and clears the
 * search view's focus when the host is SearchHomeFragment. It then records "Keyword" as the search
 * source and pushes a SearchItemListFragment built from the item's searchParam onto the main
 * activity. Last, it sends a GA4 "search" event that describes the chosen suggestion. The adapter
 * only reads the list and host fragment it is given.
 */
package com.almevan.buymaapp.ui.searchhome.keyword

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getCategoryOriginsName
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

/**
 * サジェスト一覧
 */
class SuggestListAdapter(private val mListData: List<ISuggestItem>, private val mFragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Contract for each row: searchParam opens the result screen, title is sent as search_term,
     * and categoryId, when non-null, is sent as item_category.
     */
    interface ISuggestItem {
        enum class TYPE {
            BRAND, CATEGORY, KEYWORD, HISTORY, UNKNOWN
        }

        val suggestType: TYPE
        val title: String?
        val subtitle: String?
        val searchParam: String?
        val categoryId: String?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView = parent.inflate(R.layout.suggest_list_data)
        // The anonymous holder caches no child views, so every bind looks them up again with
        // findViewById.
        return object : RecyclerView.ViewHolder(rowView) {}
    }

    override fun getItemCount() = mListData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewModel = mListData[position]

        holder.itemView.apply {
            // HISTORY and UNKNOWN both get an empty type label, and UNKNOWN falls back to the
            // keyword icon.
            val (typeDrawable, typeName) = when (itemViewModel.suggestType) {
                ISuggestItem.TYPE.BRAND ->
                    AppsUtils.getExDrawable(R.drawable.icon_suggest_brand) to "ブランド"
                ISuggestItem.TYPE.CATEGORY ->
                    AppsUtils.getExDrawable(R.drawable.icon_suggest_cate) to "カテゴリ"
                ISuggestItem.TYPE.KEYWORD ->
                    AppsUtils.getExDrawable(R.drawable.icon_suggest_keyword) to "キーワード"
                ISuggestItem.TYPE.HISTORY ->
                    AppsUtils.getExDrawable(R.drawable.icon_suggest_history) to ""
                else -> {
                    AppsUtils.getExDrawable(R.drawable.icon_suggest_keyword) to ""
                }
            }

            // Each lookup uses a safe call, so a layout without that view just skips the step.
            findViewById<ImageView>(R.id.image)?.let { img ->
                Glide.with(img)
                    .load(typeDrawable)
                    .into(img)
            }

            findViewById<TextView>(R.id.title)?.let {
                it.text = itemViewModel.title
            }

            findViewById<TextView>(R.id.sub_text)?.let {
                // Only null hides the subtitle; an empty string keeps the view visible with blank
                // text.
                if (itemViewModel.subtitle == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = itemViewModel.subtitle
                }
            }

            findViewById<TextView>(R.id.search_type)?.let {
                it.text = typeName
            }

            // The listener captures the item bound at this position, so the tap acts on the data
            // shown in the row.
            setOnCleanClickListener {
                AppsUtils.hideKeyboard(it, mFragment.activity)
                suggestClickListener(itemViewModel)
            }
        }
    }

    private fun suggestClickListener(data: ISuggestItem) {
        (mFragment as? SearchHomeFragment)?.let {
            it.apply {
                searchView?.clearFocus()
            }
        }

        // The source is set before the result fragment is created. Navigation happens only when
        // the host is a SearchHomeFragment with an activity and AppsUtils.main returns non-null,
        // but the analytics event below is sent in every case.
        SearchBaseFragment.updateSearchSource("Keyword")
        (mFragment as? SearchHomeFragment)?.activity?.let { AppsUtils.main(it) }?.let { mainAct ->
            mainAct.addFragment(
                SearchItemListFragment.createInstance(
                    data.searchParam,
                    "Keyword"
                ),
                SearchItemListFragment.TAG
            )
        }

        sendGA4Event("search") {

            // 検索アクション
            // キーワード
            setParam("from", Referrer.SEARCH.id)
            // 2. 階層となるキーワード または プロモーション枠名　[押下された 2 階までの表示文言] キーワード検索
            setParam("position", "キーワード検索")
            // 3. 検索キーワード
            setParam("search_term", data.title)

            // 4. 検索タイプ
            val searchType = when (data.suggestType) {
                ISuggestItem.TYPE.BRAND -> "キーワード（ブランドサジェスト）"
                ISuggestItem.TYPE.CATEGORY -> "キーワード（カテゴリサジェスト）"
                ISuggestItem.TYPE.KEYWORD -> "キーワード（キーワードサジェスト）"
                ISuggestItem.TYPE.HISTORY -> "検索履歴"
                // UNKNOWN maps to null, so the next line leaves search_type out of the event.
                ISuggestItem.TYPE.UNKNOWN -> null
            }
            searchType?.let { setParam("search_type", it) }

            // 5. 検索カテゴリ
            data.categoryId?.let { setParam("item_category", getCategoryOriginsName(it)) }
        }
    }
}
