/*
 * Orders selected condition items by prop.size_id in its natural order.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

class SelectedSizePropIdComparator : Comparator<ConditionItem> {

    override fun compare(
        p0: ConditionItem,
        p1: ConditionItem
    ): Int {
        // An item without a prop or without a size_id compares as null and sorts ahead of the
        // others.
        val lhs = p0.prop?.size_id
        val rhs = p1.prop?.size_id
        return compareValues(lhs, rhs)
    }
}
