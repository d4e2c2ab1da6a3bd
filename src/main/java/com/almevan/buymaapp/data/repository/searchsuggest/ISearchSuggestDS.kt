/*
 * Defines the source that fetches search suggestions for a typed query.
 */
package com.almevan.buymaapp.data.repository.searchsuggest

import com.almevan.buymaapp.data.remote.model.SearchSuggest
import io.reactivex.Single

interface ISearchSuggestDS {
	fun getSearchSuggest(query: String): Single<List<SearchSuggest>>
}
