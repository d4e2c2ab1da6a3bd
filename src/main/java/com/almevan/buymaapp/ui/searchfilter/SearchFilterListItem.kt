/*
 * Defines the common shape of entries in the search filter lists and converts any such entry into
 * a ConditionItem search condition. Brands, colors, models, sort options, tags, categories and
 * sizes each get one FilterType and fill only the ConditionProp fields their filter needs. An
 * entry that is already a ConditionItem is copied rather than rebuilt. Any other implementer
 * yields a ConditionItem left at its defaults and reports a non-fatal exception.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.searchfilter.sort.Sort

interface SearchFilterListItem {

    /**
     * The conversion below assigns only BRAND, COLOR, MODEL, SORT, TAG, CATEGORY and SIZE; a
     * copied ConditionItem keeps whatever type it already had.
     */
    enum class FilterType {
        BRAND,
        EXCLUDE_BRAND,
        NOT_SELECTED_ALSO_SUITABLE_FOR_ADULT,
        INCLUDE_ALSO_SUITABLE_FOR_ADULT,
        EXCLUDE_ALSO_SUITABLE_FOR_ADULT,
        BRAND_AREA,
        SALES_PERIOD,
        PURCHASE_AREA,
        BUYER,
        BUYER_TYPE,
        SIZE,
        CATEGORY,
        MODEL,
        COLOR,
        TAG,
        EXCLUDE_TAG,
        LABEL,
        SORT,
        IMMEDIATELY_SHIPPING,
        WITHOUT_DUTY,
        EXCLUDE_NON_BRAND,
        BUYABLE,
        THEME,
        SEASON
    }

    /**
     * Every property here is nullable, and only isItemSelected and sortOrder can be changed on an
     * item.
     */
    val type: FilterType?

    var isItemSelected: Boolean?

    val itemId: String?

    val title: String?

    val subTitle: String?

    var sortOrder: String?

    fun createConditionItem(): ConditionItem = when (this) {
        is ConditionItem -> {
            // The entry is already a condition, so it is duplicated with copy() instead of being
            // built from its fields.
            this.copy()
        }
        else -> {
            // Start from a default ConditionItem, then fill in type, prop and, for most kinds,
            // word.
            val item = ConditionItem()
            when (this) {
                is InitialBrands.Brand -> {
                    // Brands store their id and both the English and Japanese names, but they set
                    // no word.
                    item.type = FilterType.BRAND
                    item.prop = ConditionProp(
                        brand_id = brand_id,
                        name_eigo = brand_name_english,
                        name_kana = brand_name_japanese
                    )
                }
                is Facets.Color -> {
                    item.type = FilterType.COLOR
                    item.prop = ConditionProp(
                        color_id = id
                    )
                    item.word = label
                }
                is Facets.Model -> {
                    // Model ids are stored as text, and the labels go into the name fields instead
                    // of word.
                    item.type = FilterType.MODEL
                    item.prop = ConditionProp(
                        model_id = id.toString(),
                        name_eigo = label_english,
                        name_kana = label_japanese
                    )
                }
                is Sort -> {
                    // A sort keeps only its sort type id, and the option's title becomes the word.
                    item.type = FilterType.SORT
                    item.prop = ConditionProp(
                        sort_type = sortType.id
                    )
                    item.word = title
                }
                is Facets.SearchTagInfo.TagGroup.Tag -> {
                    // Tag ids are converted to text for the prop, and the tag title becomes the
                    // word.
                    item.type = FilterType.TAG
                    item.prop = ConditionProp(
                        tag_id = id.toString()
                    )
                    item.word = title
                }
                is TopCategoryItems -> {
                    // A category keeps its id, and its display name goes into word.
                    item.type = FilterType.CATEGORY
                    item.prop = ConditionProp(
                        category_id = category_id
                    )
                    item.word = category_name
                }
                is Facets.Size -> {
                    // A size keeps both its id and its query string.
                    item.type = FilterType.SIZE
                    item.prop = ConditionProp(
                        size_id = id,
                        size_query = size_query
                    )
                    item.word = label
                }
                else -> {
                    // An unhandled kind is reported rather than thrown, so the item is still
                    // returned with its default values.
                    nonFatalExc(
                        Exception("you should implement conditionitem converter")
                    )
                }
            }
            item
        }
    }
}
