/*
 * Fetches search suggestions from the remote API client, passing it the suggest domain read from
 * string resources along with the query.
 */
package com.almevan.buymaapp.data.repository.searchsuggest

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.SearchSuggest
import io.reactivex.Single

class RemoteSearchSuggestDS : ISearchSuggestDS {

	override fun getSearchSuggest(query: String): Single<List<SearchSuggest>> =
			AlmevanApi.client
					.getSearchKeywordList(AppsUtils.getRes().getString(R.string.suggest_domain), query)

}
