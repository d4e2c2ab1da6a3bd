/*
 * Orders sizes by their id parsed as an integer rather than compared as text.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets

class SelectableSizeIdComparator : Comparator<Facets.Size> {

    override fun compare(
        p0: Facets.Size,
        p1: Facets.Size
    ): Int {
        // A null id sorts first; an id that is not a number throws NumberFormatException.
        val lhs = p0.id?.toInt()
        val rhs = p1.id?.toInt()
        return compareValues(lhs, rhs)
    }
}
