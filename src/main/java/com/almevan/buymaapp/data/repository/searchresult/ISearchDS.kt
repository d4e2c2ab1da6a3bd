package com.almevan.buymaapp.data.repository.searchresult

import com.almevan.buymaapp.data.remote.model.search.Items

import io.reactivex.Single

interface ISearchDS {
    /**
     * search by query strng with facets combined if specified
     */
    fun searchByQueryString(params: String, withFacetsAndCondition: Boolean): Single<Items>

    /**
     * Returns facets, brands and condition wrapped in Items, without running the product search.
     */
    fun getFacetsAndCondition(params: String): Single<Items>

    /**
     * search by query map with facets combined if specified
     */
    suspend fun searchByQueryMap(map: Map<String, List<String>>, withFacetsAndCondition: Boolean): Items?
}
