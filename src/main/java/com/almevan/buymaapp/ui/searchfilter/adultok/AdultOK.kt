/*
 * Holds a type and title as a search-filter list entry; id and subtitle stay null, sort order
 * starts null, selection false.
 */
package com.almevan.buymaapp.ui.searchfilter.adultok

import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem

class AdultOK(
    override var type: SearchFilterListItem.FilterType,
    override val title: String
) : SearchFilterListItem {
    override val subTitle: String? = null
    override val itemId: String? = null
    override var isItemSelected: Boolean? = false
    override var sortOrder: String? = null
}
