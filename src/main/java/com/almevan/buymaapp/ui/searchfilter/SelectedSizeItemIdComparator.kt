/*
 * Orders condition items by itemId compared as plain text.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

class SelectedSizeItemIdComparator : Comparator<ConditionItem> {

    override fun compare(
        p0: ConditionItem,
        p1: ConditionItem
    ): Int {
        // No numeric parse is done here, so "10" sorts before "9", and a null itemId comes first.
        val lhs = p0.itemId
        val rhs = p1.itemId
        return compareValues(lhs, rhs)
    }
}
