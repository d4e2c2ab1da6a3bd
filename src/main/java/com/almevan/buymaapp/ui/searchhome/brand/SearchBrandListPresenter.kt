/*
 * Presenter for a brand list screen that loads brand facets from the search repository into a
 * local cache, polling until they are available, and pushes lists to the view. Typed queries are
 * either matched against the cache or sent to the suggestion API, whose results replace the list
 * shown. fetchBrandList must fill the cache before local filtering returns anything, and
 * unsubscribe stops both pending polls and network calls.
 */
package com.almevan.buymaapp.ui.searchhome.brand

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.SuggestBrand
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.contain
import com.almevan.buymaapp.extension.convertToKana
import com.almevan.buymaapp.extension.nonFatalExc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SearchBrandListPresenter(
    private val view: IBrandListContract.IBrandListView,
    private val searchRepo: ISearchRepo
) : IBrandListContract.IBrandListPresenter {

    /**
     * Holds the full sorted list; it is refilled in place, so the view may receive this same
     * instance.
     */
    private val cachedBrandList = ArrayList<InitialBrands.Brand>()
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * A single Runnable instance is kept so removeCallbacks in unsubscribe can match the posted
     * callback.
     */
    private val pollRunnable = Runnable { fetchBrandList() }

    override fun fetchBrandList() {
        // Group by whether the brand name starts with a Latin letter, then sort each group by name
        val fetchedBrandList = searchRepo.getInitializedItems()?.facets?.facet_brands
            ?.toMutableList()
            ?.groupBy { it.brand_name?.firstOrNull()?.contain('a'..'z', 'A'..'Z') }
            ?.flatMap { (_, values) ->
                values.sortedBy { it.brand_name?.lowercase() }
            }
        if (fetchedBrandList != null) {
            cachedBrandList.apply {
                clear()
                addAll(fetchedBrandList)
            }
            view.setBrandList(cachedBrandList)
            view.hideProgressBar()
        } else {
            view.showProgressBar()
            // Polls every 500 ms until the repository returns facet brands, showing the spinner
            // meanwhile. There is no retry limit; unsubscribe() removes the pending callback.
            AppsUtils.mainHandler.postDelayed(pollRunnable, 500L)
        }
    }

    /**
     * Also true when the repository returned an empty brand list.
     */
    override fun isNotYetFetched() = cachedBrandList.isEmpty()

    override fun filterBrandList(query: String) {
        val filteredBrandList = if (query.isEmpty()) cachedBrandList
        else {
            // The query is compiled as a regex, so '.' matches any character. An invalid pattern is matched literally.
            val queryLowercaseKatakana =
                query.lowercase().convertToKana().let { q -> runCatching { q.toRegex() }.getOrElse { Regex.fromLiteral(q) } }
            // The first character picks the field: Latin letters, space and ASCII characters up to
            // '9' (such as digits) search the English name, anything else the Japanese name.
            if (query[0].contain('A'..'Z', 'a'..'z', ' '..'9'))
                cachedBrandList.filter {
                    (it.brand_name?.lowercase()
                        ?.contains(queryLowercaseKatakana)) ?: false
                }
            else cachedBrandList.filter {
                (it.brand_name_japanese?.lowercase()
                    ?.contains(queryLowercaseKatakana)) ?: false
            }
        }
        view.setBrandList(filteredBrandList)
    }

    private var suggestDisposable: Disposable? = null

    override fun suggestBrands(query: String) {
        // A newer query drops the answer to the previous one.
        suggestDisposable?.let { compositeDisposable.remove(it) }
        if (query.isEmpty()) {
            // An empty query restores the full cached list instead of calling the API.
            filterBrandList(query)
            return
        }
        suggestDisposable = AlmevanApi.client.getSearchBrandList(
            AppsUtils.res.getString(R.string.suggest_domain),
            query,
            AppsUtils.res.getInteger(R.integer.count_search_brand_suggest)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.nonFatalExc() },
                onSuccess = { view.setBrandList(it.map { suggestBrand -> suggestBrand.toInitialBrand() }) })
            .addTo(compositeDisposable)
    }

    /**
     * Maps a suggestion to the cached brand type so both feed the same view method; name_en fills
     * the first two arguments.
     */
    private fun SuggestBrand.toInitialBrand() =
        InitialBrands.Brand(name_en, name_en, name_ja, brand_id.toString())

    override fun unsubscribe() {
        // clear disposes all requests but leaves the composite usable for later suggestions.
        compositeDisposable.clear()
        AppsUtils.mainHandler.removeCallbacks(pollRunnable)
    }
}
