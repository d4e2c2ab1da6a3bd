/*
 * Orders models by cnt, from highest to lowest.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets

class SelectableModelCountDescComparator : Comparator<Facets.Model> {

    override fun compare(
        p0: Facets.Model,
        p1: Facets.Model
    ): Int {
        // Swapping the arguments reverses compareValues, so a cnt of 5 sorts before a cnt of 2.
        return compareValues(p1.cnt, p0.cnt)
    }
}
