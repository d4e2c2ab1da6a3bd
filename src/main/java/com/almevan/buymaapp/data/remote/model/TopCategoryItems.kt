/*
 * Models a category tree node used as a search filter item, with itemId and title mapped onto
 * category_id and category_name. The copy overload rebuilds a node with recursively copied
 * children, and toCategoryInfoPair returns a name and id pair only when both exist.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem

data class TopCategoryItems(
        var category_id: String? = null,
        var category_name: String? = null,
        val sort_order: String? = null,
        val children: List<TopCategoryItems>? = null
) : SearchFilterListItem {
    // The stored value is kept, but the category id is always reported
    override var itemId: String? = null
        get() = category_id
    override var sortOrder: String? = null
    override var subTitle: String? = null
    /**
     * Declared in the body rather than the constructor, so every copy starts again at false.
     */
    override var isItemSelected: Boolean? = false
    override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.CATEGORY

    override var title: String?
        get() = category_name
        set(value) {
            category_name = value
        }

    /**
     * Each element's no-argument copy recurses into its own children, so the whole subtree is
     * duplicated.
     */
    private fun deepCopy(source: List<TopCategoryItems>): List<TopCategoryItems> {
        return source.map { items ->
            items.copy()
        }
    }

    // Copies this item together with copies of all its children
    fun copy(): TopCategoryItems = copy(
            children = children?.let { deepCopy(it) }
    )

    fun toCategoryInfoPair(): Pair<String, String>? {
        val name = category_name
        // Read into locals so the null checks smart-cast these mutable properties.
        val id = category_id

        if (name != null && id != null) {
            return Pair(name, id)
        }
        return null
    }
}
