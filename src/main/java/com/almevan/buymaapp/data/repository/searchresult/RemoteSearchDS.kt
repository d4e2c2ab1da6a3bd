/*
 * Runs product searches against remote endpoints in two forms: RxJava Singles built from a query
 * string, and suspend calls built from a query map. When facets and condition are requested, the
 * products, initial-brands and facets requests run in parallel, and their results are merged into
 * the products Items. The merged Items takes its facets from the facets response (an empty Facets
 * if absent), gets its brand list from the brands response and copies the condition. Rx paths
 * subscribe on the IO scheduler and deliver on the Android main thread.
 */
package com.almevan.buymaapp.data.repository.searchresult

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class RemoteSearchDS : ISearchDS {

    /**
     * sub-request & combine (zip) params
     */
    override fun searchByQueryString(params: String, withFacetsAndCondition: Boolean): Single<Items> =
            if (withFacetsAndCondition) {
                // params is appended after "device=android&", so it must be a query fragment with
                // no leading '?'; for example "keyword=bag" gives
                // products.json?device=android&keyword=bag.
                val itemsApi = AlmevanApi.client.searchProductsByQueryString("/rorapi/v5/app/products.json?device=android&$params")
                        .subscribeOn(Schedulers.io())
                val brandsApi = AlmevanApi.client.getInitialBrandsByQueryString("/rorapi/v5/products/brands/initial.json?device=android&$params")
                        .subscribeOn(Schedulers.io())
                val facetsAndConditionApi = AlmevanApi.client.getFacetsConditionByQueryString("/rorapi/v5/products/facets.json?device=android&$params")
                        .subscribeOn(Schedulers.io())

                // zip subscribes to all three at once because each has its own IO subscribeOn,
                // emits only after every one succeeds, and fails the whole Single if any one
                // errors.
                Single.zip(
                        itemsApi,
                        brandsApi,
                        facetsAndConditionApi
                ) { itemsResponse, brandsResponse, facetsConditionResponse ->
                    val facets = facetsConditionResponse?.facets ?: Facets()
                    itemsResponse.facets = facets
                    // This overwrites any brand list from the facets response; a null brands
                    // response leaves facet_brands null.
                    itemsResponse.facets?.apply {
                        this.facet_brands = brandsResponse?.all
                    }

                    itemsResponse.condition = facetsConditionResponse?.condition
                    return@zip itemsResponse
                }.observeOn(AndroidSchedulers.mainThread())
            } else {
                // Only the products request runs here, so facets and condition are whatever that
                // response itself carries.
                AlmevanApi.client.searchProductsByQueryString("/rorapi/v5/app/products.json?device=android&$params")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            } as Single<Items>

    override fun getFacetsAndCondition(params: String): Single<Items> {
        val brandsApi = AlmevanApi.client.getInitialBrandsByQueryString("/rorapi/v5/products/brands/initial.json?device=android&$params")
                .subscribeOn(Schedulers.io())
        val facetsAndConditionApi = AlmevanApi.client.getFacetsConditionByQueryString("/rorapi/v5/products/facets.json?device=android&$params")
                .subscribeOn(Schedulers.io())

        // The result is a new Items with only facets and condition filled, with no product data.
        return Single.zip(brandsApi, facetsAndConditionApi) { brandsResponse, facetsConditionResponse ->
            Items().apply {
                val facets = facetsConditionResponse?.facets ?: Facets()
                this.facets = facets
                this.facets?.facet_brands = brandsResponse?.all

                this.condition = facetsConditionResponse?.condition
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * sub-request & combine (zip) request body
     */
    override suspend fun searchByQueryMap(map: Map<String, List<String>>, withFacetsAndCondition: Boolean): Items? {
        // All three calls below share this one client obtained for the map.
        val service = AlmevanApi.getMultiQueryClient(map)
        return if (withFacetsAndCondition) {
            // coroutineScope returns only after every child finishes; if one async throws, the
            // others are cancelled and the exception propagates to the caller.
            coroutineScope {
                val itemsApi = async(Dispatchers.IO) {
                    service.searchByQueryMap()
                }
                val brandsApi = async(Dispatchers.IO) {
                    service.getInitialBrands()
                }
                val facetsAndConditionApi = async(Dispatchers.IO) {
                    service.getFacetsCondition()
                }

                //wait for the result of all request
                val itemsResponse = itemsApi.await()
                // The three requests are already running, so awaiting them in sequence adds no
                // delay beyond the slowest.
                val brandsResponse = brandsApi.await()
                val facetsConditionResponse = facetsAndConditionApi.await()

                // A null products response gives null even when the brands and facets requests
                // succeeded.
                if (itemsResponse != null) {
                    val facets = facetsConditionResponse?.facets ?: Facets()
                    itemsResponse.facets = facets
                    itemsResponse.facets?.apply {
                        facet_brands = brandsResponse?.all
                    }

                    itemsResponse.condition = facetsConditionResponse?.condition

                    itemsResponse
                } else {
                    null
                }
            }
        } else {
            // Without facets, a single request runs on the IO dispatcher and its result is
            // returned as is.
            withContext(Dispatchers.IO) {
                service.searchByQueryMap()
            }
        }
    }
}
