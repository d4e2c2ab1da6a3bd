/*
 * Wraps one sort option as a filter list item whose id and title come from its Type entry; for
 * example Sort(Type.LOWER, true) gives itemId "3", title "価格が安い順" and isItemSelected true.
 */
package com.almevan.buymaapp.ui.searchfilter.sort

import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem

/**
 * 並び替えを表すクラスです。
 *
 * @property sortType 並び替えの種類
 */
class Sort(val sortType: Type, isSelected: Boolean) : SearchFilterListItem {
    enum class Type(val id: String, val desc: String) {
        POPULAR("1", "人気順"),
        NEWER("2", "最新順"),
        LOWER("3", "価格が安い順"),
        HIGHER("4", "価格が高い順"),
        NEAR_LIMIT("5", "購入期限が近い順")
    }

    override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.SORT
    override val itemId: String = sortType.id
    override val title: String = sortType.desc
    /**
     * A sort option starts with no subtitle and no sort order.
     */
    override val subTitle: String? = null
    override var isItemSelected: Boolean? = isSelected
    override var sortOrder: String? = null
}
