/*
 * Declares the search operations a repository offers: search by query string or by a Condition
 * (page and category-tab have defaults), a facets-and-condition lookup, and access to an initial
 * Items result.
 */
package com.almevan.buymaapp.data.repository.searchresult

import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition

import io.reactivex.Single

interface ISearchRepo {
    /*
     * search by query string
     */
    fun searchByQueryString(params: String, withFacetsAndCondition: Boolean): Single<Items>

    fun getFacetsAndCondition(params: String): Single<Items>

    /*
     * search with specified search condition
     */
    suspend fun searchByCondition(condition: Condition?, page: Int = 1, isCategoryTab: Boolean = false): Items?
    fun getInitializedItems(): Items?
}
