/*
 * Orders condition items by itemId read as an integer, so "10" sorts after "9".
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

class SelectableColorIdComparator : Comparator<ConditionItem> {

    override fun compare(
        p0: ConditionItem,
        p1: ConditionItem
    ): Int {
        // A null itemId sorts first; a value that is not a number throws NumberFormatException.
        val lhs = p0.itemId?.toInt()
        val rhs = p1.itemId?.toInt()
        return compareValues(lhs, rhs)
    }
}
