/*
 * Orders selected condition items alphabetically by title, ignoring case.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

class SelectedBrandTitleComparator : Comparator<ConditionItem> {

    override fun compare(
        p0: ConditionItem,
        p1: ConditionItem
    ): Int {
        // Both titles must be non-null, or the !! throws NullPointerException.
        val lhs = p0.title!!.lowercase()
        val rhs = p1.title!!.lowercase()
        return compareValues(lhs, rhs)
    }
}
