/*
 * ConditionItem holds one search condition from remote facet data and presents it as a
 * SearchFilterListItem. Its itemId, title and subTitle are worked out on each read from type,
 * which picks a field of prop or word. So type and prop should be set before those are read.
 * Setting title writes back through the same type rule. The no-argument copy() gives the new item
 * the result of prop's copy() instead of the same prop reference.
 */
package com.almevan.buymaapp.data.remote.model.search.conditionfacet

import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import java.io.Serializable

data class ConditionItem(
    var label: String? = null,
    var word: String? = null,
    val search_url: String? = null,
    var prop: ConditionProp? = null,
    override var type: SearchFilterListItem.FilterType? = null,
    var _subTitle: String? = null,
) : Serializable, SearchFilterListItem {

    /**
     * The getter never reads the stored field, so whatever is assigned here is not returned. For
     * example, type BRAND with prop.brand_id "123" reads as "123".
     */
    override var itemId: String? = null
        get() {
            return when (type) {
                SearchFilterListItem.FilterType.BRAND, SearchFilterListItem.FilterType.EXCLUDE_BRAND ->
                    prop?.brand_id
                SearchFilterListItem.FilterType.BRAND_AREA, SearchFilterListItem.FilterType.PURCHASE_AREA ->
                    prop?.area_cd
                SearchFilterListItem.FilterType.BUYER_TYPE ->
                    prop?.type
                SearchFilterListItem.FilterType.EXCLUDE_TAG ->
                    prop?.exclude_tag_id
                SearchFilterListItem.FilterType.CATEGORY ->
                    prop?.category_id
                SearchFilterListItem.FilterType.TAG ->
                    prop?.tag_id
                SearchFilterListItem.FilterType.COLOR ->
                    prop?.color_id
                SearchFilterListItem.FilterType.SEASON ->
                    prop?.season_id
                SearchFilterListItem.FilterType.BUYER ->
                    prop?.buyer_id
                SearchFilterListItem.FilterType.MODEL ->
                    prop?.model_id
                SearchFilterListItem.FilterType.SALES_PERIOD ->
                    prop?.kokaidate_from
                SearchFilterListItem.FilterType.SIZE ->
                    prop?.size_query
                SearchFilterListItem.FilterType.THEME ->
                    prop?.theme_id
                SearchFilterListItem.FilterType.LABEL -> {
                    // ラベルはitemIdを持たないため、例外を記録する
                    nonFatalExc(Exception("Label don't have a itemId."))
                    null
                }
                else -> {
                    // A null type and an unmatched type are reported with different non-fatal
                    // messages, and both return null.
                    if (type == null) {
                        nonFatalExc(Exception("This Condition Item not be set SearchFilterType."))
                    } else {
                        nonFatalExc(Exception("type(${type}) is not set."))
                    }
                    null
                }
            }
        }

    /**
     * This always reads as null, whatever is assigned.
     */
    override var sortOrder: String? = null
        get() {
            return null
        }

    /**
     * Brand types read and write prop.name_eigo, and all other types use word. When prop is null,
     * a brand title set here is dropped.
     */
    override var title: String?
        get() {
            return when (type) {
                SearchFilterListItem.FilterType.BRAND,
                SearchFilterListItem.FilterType.EXCLUDE_BRAND ->
                    prop?.name_eigo
                else ->
                    word
            }
        }
        set(value) {
            when (type) {
                SearchFilterListItem.FilterType.BRAND,
                SearchFilterListItem.FilterType.EXCLUDE_BRAND ->
                    prop?.name_eigo = value
                else ->
                    word = value
            }
        }

    /**
     * Brand types fall back from _subTitle to prop.name_kana. CATEGORY and TAG fall back to the
     * stored field. Every other type reads null.
     */
    override var subTitle: String? = null
        get() {
            return when (type) {
                SearchFilterListItem.FilterType.BRAND,
                SearchFilterListItem.FilterType.EXCLUDE_BRAND ->
                    _subTitle ?: prop?.name_kana
                SearchFilterListItem.FilterType.CATEGORY,
                SearchFilterListItem.FilterType.TAG ->
                    _subTitle ?: field
                else -> null
            }
        }
        set(value) {
            // Both are written, so a value set here wins over a _subTitle given to the
            // constructor.
            _subTitle = value
            field = value
        }

    /**
     * This defaults to true, and a copy resets it to true because it is not a constructor
     * parameter.
     */
    override var isItemSelected: Boolean? = true

    /**
     * This delegates to the interface's default implementation.
     */
    override fun createConditionItem(): ConditionItem {
        return super.createConditionItem()
    }

    /**
     * The values set through subTitle and isItemSelected are body properties, so they are not
     * carried into the new item. A subTitle set through the setter still survives, because it is
     * also written to the _subTitle constructor field.
     */
    fun copy(): ConditionItem {
        return copy(prop = prop?.copy())
    }
}
