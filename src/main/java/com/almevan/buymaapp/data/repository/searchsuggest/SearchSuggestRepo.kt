/*
 * Hands suggestion requests straight to its data source and is kept as one shared instance.
 */
package com.almevan.buymaapp.data.repository.searchsuggest

import com.almevan.buymaapp.data.remote.model.SearchSuggest
import io.reactivex.Single

class SearchSuggestRepo(private val dataSource: ISearchSuggestDS) : ISearchSuggestRepo {

	companion object {
		private var INSTANCE: ISearchSuggestRepo? = null

		/**
		 * Only the first call's dataSource is used; later calls return that stored instance.
		 */
		fun getInstance(dataSource: ISearchSuggestDS): ISearchSuggestRepo =
				(INSTANCE ?: SearchSuggestRepo(dataSource)).also { if (INSTANCE == null) INSTANCE = it }
	}

	override fun getSuggestList(query: String): Single<List<SearchSuggest>> =
			dataSource.getSearchSuggest(query)

}
