/*
 * Defines the repository contract returning search suggestions for a query string.
 */
package com.almevan.buymaapp.data.repository.searchsuggest

import com.almevan.buymaapp.data.remote.model.SearchSuggest
import io.reactivex.Single

interface ISearchSuggestRepo {
	fun getSuggestList(query: String): Single<List<SearchSuggest>>
}
