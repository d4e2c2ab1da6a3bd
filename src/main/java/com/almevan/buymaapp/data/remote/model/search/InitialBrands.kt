/*
 * Holds a serializable list of brands and adapts each brand to the search filter list interface.
 * The filter item's id, title and subtitle always read the brand's own fields, and writes to them
 * have no effect. Selection reads and writes pass through to the brand's selected field.
 */
package com.almevan.buymaapp.data.remote.model.search

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import java.io.Serializable
import java.util.Locale

class InitialBrands(
    val all: Array<Brand>? = null
) : Serializable {
    data class Brand(
        var brand_name: String? = null,
        var brand_name_english: String? = null,
        var brand_name_japanese: String? = null,
        var brand_id: String? = null,
        var cnt: Int = 0,
        var selected: Boolean = false,
        var initial_index: String? = null,
        @Transient
        var isFavRegistered: Boolean = false
    ) : Serializable, SearchFilterListItem {
        /**
         * Only a one-character initial_index is used, uppercased with the root locale, so "a"
         * gives "A". A null, empty or longer value gives "#".
         */
        val indexChar: String
            get() = if (initial_index?.length == 1) {
                initial_index!!.uppercase(Locale.ROOT)
            } else {
                "#"
            }

        override var sortOrder: String? = null

        // The stored value is ignored; the Japanese brand name is always shown.
        override var subTitle: String? = null
            get() = brand_name_japanese

        override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.BRAND

        override fun createConditionItem(): ConditionItem {
            return super.createConditionItem()
        }

        override var isItemSelected: Boolean?
            get() = selected
            set(value) {
                // A null or false value both store false, so only true marks the brand selected.
                this.selected = value == true
            }

        // Derived from the brand fields; assignments are ignored.
        override var itemId: String?
            get() = brand_id
            set(value) {}

        /**
         * The title is the English brand name, and writes are dropped.
         */
        override var title: String?
            get() = brand_name_english
            set(value) {}
    }
}
