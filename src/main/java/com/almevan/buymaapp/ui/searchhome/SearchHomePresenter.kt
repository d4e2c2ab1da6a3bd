/*
 * Turns a search query into the list shown under the search box. An empty query gives the locally
 * stored search history. Any other query gives remote suggestions, fetched on the io scheduler and
 * delivered on the ui scheduler. The two createSuggestItem overloads adapt both sources into
 * SuggestListAdapter.ISuggestItem before the view sees them. The only state is the subscription
 * composite plus a handle to the latest suggestion request, and unsubscribe clears the composite.
 */
package com.almevan.buymaapp.ui.searchhome

import com.almevan.buymaapp.base.IBaseScheduler
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.model.SearchSuggest
import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo
import com.almevan.buymaapp.data.repository.searchsuggest.ISearchSuggestRepo
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchhome.keyword.SuggestListAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SearchHomePresenter @Inject constructor(
    private val view: ISearchHomeContract.IView,
    private val scheduler: IBaseScheduler,
    private val searchHistoryRepo: ISearchHistoryRepo,
    private val searchSuggestRepo: ISearchSuggestRepo
) :ISearchHomeContract.IPresenter {

    /**
     * Created on first access; it holds the suggestion subscriptions so unsubscribe can dispose
     * them together.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Latest suggestion request, kept so the next call can remove it from the composite, which
     * also disposes it.
     */
    private var suggestDisposable: Disposable? = null

    override fun fetchSuggestList(query: String) {
        // An empty query shows the local search history instead of remote suggestions
        if(query.isEmpty()) {
            // Cancelling a pending remote request here keeps late suggestions from replacing the
            // history list.
            suggestDisposable?.let { compositeDisposable.remove(it) }
            val suggestList = arrayListOf<SuggestListAdapter.ISuggestItem>()
            searchHistoryRepo.getSearchHistory().forEach {
                suggestList.add(createSuggestItem(it))
            }
            view.setSuggestList(suggestList)
            return
        }

        // Each call replaces the previous suggestion subscription, so older requests are dropped. On
        // error, nonFatalExc handles the exception and the view keeps its current list.
        suggestDisposable?.let { compositeDisposable.remove(it) }
        val disposable =searchSuggestRepo.getSuggestList(query)
            .map { suggestList -> suggestList.map { searchSuggest -> createSuggestItem(searchSuggest) } }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe({ view.setSuggestList(it) }, { it.nonFatalExc() })
        suggestDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * History entries always become HISTORY items with a null category id; the title is the stored
     * main conditions without the top category.
     */
    private fun createSuggestItem(searchHistory: SearchHistory): SuggestListAdapter.ISuggestItem {
        return object :SuggestListAdapter.ISuggestItem{
            override val suggestType: SuggestListAdapter.ISuggestItem.TYPE = SuggestListAdapter.ISuggestItem.TYPE.HISTORY
            override val title: String? = searchHistory.getMainConditionsWithoutTopCate()
            override val subtitle: String? = searchHistory.subConditions
            override val categoryId: String? = null
            override val searchParam: String? = searchHistory.searchParam
        }
    }

    /**
     * suggestType and searchParam are getters, recomputed from searchSuggest on each read, while
     * title, subtitle and categoryId are fixed at creation.
     */
    private fun createSuggestItem(searchSuggest: SearchSuggest): SuggestListAdapter.ISuggestItem {
        return object :SuggestListAdapter.ISuggestItem{
            override val suggestType: SuggestListAdapter.ISuggestItem.TYPE
                get() {
                    // Related variants fold into KEYWORD and CATEGORY; any other or null type
                    // gives UNKNOWN.
                    return when(searchSuggest.type) {
                        "brand" -> SuggestListAdapter.ISuggestItem.TYPE.BRAND
                        "category", "related_category" -> SuggestListAdapter.ISuggestItem.TYPE.CATEGORY
                        "keyword", "related_keyword"-> SuggestListAdapter.ISuggestItem.TYPE.KEYWORD
                        else -> SuggestListAdapter.ISuggestItem.TYPE.UNKNOWN
                    }
                }
            override val title: String? = searchSuggest.text
            override val subtitle: String? = searchSuggest.category
            override val searchParam: String?
                get() {
                    // A brand or category suggestion without its id yields null, while an
                    // unrecognised type yields an empty string.
                    return when(searchSuggest.type) {
                        "brand" -> searchSuggest.brand_id?.let { NestedCondition.BRAND.getParam(it) }
                        "category" ->  searchSuggest.category_id?.let { NestedCondition.CATEGORY.getParam(it) }
                        "keyword", "related_keyword"-> searchSuggest.text?.let { NestedCondition.KEYWORD.getParam(it) }
                        "related_category" ->  StringBuilder().apply {
                            searchSuggest.category_id?.let {
                                append(NestedCondition.CATEGORY.getParam(it))
                            }
                            // The separator is written only after a category part, so text alone
                            // gives just the keyword parameter; with both, the result is the
                            // category parameter, "&", then the keyword parameter.
                            if(isNotEmpty()) append("&")
                            searchSuggest.text?.let {
                                append(NestedCondition.KEYWORD.getParam(it))
                            }
                        }.toString()
                        else -> ""
                    }
                }
            override val categoryId: String? = searchSuggest.category_id
        }
    }

    /**
     * Disposes every tracked subscription but leaves the composite usable for later fetches.
     */
    override fun unsubscribe() {
        compositeDisposable.clear()
    }
}
