/*
 * Pairs a search Condition with its Facets in one Serializable object.
 */
package com.almevan.buymaapp.data.remote.model.search.conditionfacet

import java.io.Serializable

class FacetsConditions(
    val condition: Condition,
    val facets: Facets
) : Serializable
