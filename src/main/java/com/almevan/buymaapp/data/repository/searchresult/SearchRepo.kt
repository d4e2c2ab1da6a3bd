/*
 * Serves search results as one shared instance over a single data source, and sets layoutType from
 * preferences on the Items that both search methods return. Creating the instance starts a
 * background load of buyable items sorted by popularity, which fills the cache that
 * getInitializedItems reads. That cache stays null until the load succeeds. destroyInstance clears
 * the load's subscription and drops the instance, so the next getInstance builds a new one and
 * loads again.
 */
package com.almevan.buymaapp.data.repository.searchresult

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.base.querycondition.AuxCondition
import com.almevan.buymaapp.ui.base.querycondition.SpecialCondition
import com.almevan.buymaapp.ui.searchfilter.sort.Sort
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch

class SearchRepo private constructor(
        private val dataSource: ISearchDS
) : ISearchRepo {

	private var initializedItems: Items? = null

	private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

	init {
		AppsUtils.getIoScope().launch { initCurrentItems() }
	}

	private fun initCurrentItems() {
		// Skips the load if the cache is already set; errors are only reported, which leaves the
		// cache null.
		if (initializedItems == null)
			searchByQueryString(SpecialCondition.BUYABLE.getParam(true) +
					"&${AuxCondition.SORT_TYPE.getParam(Sort.Type.POPULAR.id)}",
					true)
					.subscribeBy(onError = { it.nonFatalExc() },
								 onSuccess = { initializedItems = it.apply { layoutType = PrefsUtils.getLayoutType() } })
					.addTo(compositeDisposable)
	}

	companion object {
		private var INSTANCE: SearchRepo? = null

		/**
		 * The searchDS argument only counts on the first call; later calls return the stored
		 * instance.
		 */
		fun getInstance(searchDS: ISearchDS = RemoteSearchDS()): ISearchRepo =
				INSTANCE ?: SearchRepo(searchDS).also { INSTANCE = it }

		fun destroyInstance() {
			INSTANCE?.compositeDisposable?.clear()
			INSTANCE = null
		}
	}

	override fun searchByQueryString(params: String, withFacetsAndCondition: Boolean): Single<Items> =
			dataSource.searchByQueryString(params, withFacetsAndCondition)
					.map { it.apply { layoutType = PrefsUtils.getLayoutType() } }

	override fun getFacetsAndCondition(params: String): Single<Items> =
			dataSource.getFacetsAndCondition(params)

	override fun getInitializedItems(): Items? = initializedItems?.copy()

	/**
	 * Yields null when condition is null, when it gives no query map, or when the data source
	 * returns null; page 1 or below is passed as true.
	 */
	override suspend fun searchByCondition(
			condition: Condition?, page: Int, isCategoryTab: Boolean
	): Items? =
			condition
					?.getQueryMap(page, isCategoryTab)
					?.let { queryMap ->
						dataSource.searchByQueryMap(queryMap, page <= 1)
								?.let { items ->
									items.layoutType = PrefsUtils.getLayoutType()
									items
								}
					}

}
