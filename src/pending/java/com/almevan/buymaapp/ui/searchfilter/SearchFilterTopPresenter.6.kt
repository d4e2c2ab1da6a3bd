package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.ui.searchfilter.adultok.AdultOK

class SearchFilterTopPresenter(

) : ViewModel(), ISearchFilterTopContract.IPresenter{

    /**
     * Holds the filter state being edited. Every mutator below works on a copy of its value and
     * does nothing while it has no value.
     */
    private val currentItems: MutableLiveData<Items> = MutableLiveData()

    // Clears the model condition unless exactly one brand is selected
    private fun Condition.checkModelCondition() {
        if (brands?.size == 1) {
            return
        }
        models = null
    }

    override fun addExcludeBrand(brand: SearchFilterListItem) {
        // Only a ConditionItem brand is recorded, matched by itemId so it appears once. Any other
        // item still republishes the copy unchanged.
        currentItems.value?.copy()?.let {
            if (brand is ConditionItem) {
                val excludeBrandList = it.condition?.exclude_brands?.toMutableList() ?: mutableListOf()
                if (excludeBrandList.none { bi -> bi.itemId == brand.itemId }) {
                    excludeBrandList.add(brand.createConditionItem())
                    it.condition?.exclude_brands = excludeBrandList.toTypedArray()
                }
            }
            setCurrentItems(it)
        }
    }

    override fun removeExcludeBrand(brandId: String) {
        currentItems.value?.copy()?.let {
            it.condition?.exclude_brands =
                (it.condition?.exclude_brands?.toMutableList() ?: mutableListOf())
                    .bmRemoveIf { bi -> bi.itemId == brandId }
                    .toTypedArray()
            setCurrentItems(it)
        }
    }

    /**
     * 大人が着られるサイズのチェック
     */

    override fun setAdultOk(item: SearchFilterListItem?) {
        // Tag "413" is kept in at most one of tags and exclude_tags. Choosing include removes it
        // from the exclusions and vice versa, while a null item or any other type removes it from
        // both.
        currentItems.value?.copy()?.let {
            val currentFilterList = it.condition?.tags?.toMutableList() ?: mutableListOf()
            val excludeTagsList = it.condition?.exclude_tags?.toMutableList() ?: mutableListOf()
            when (item?.type) {
                SearchFilterListItem.FilterType.INCLUDE_ALSO_SUITABLE_FOR_ADULT -> {
                    if (currentFilterList.none { fi -> fi.prop?.tag_id == "413" }) {
                        currentFilterList.add(
                            ConditionItem(
                                prop = ConditionProp(tag_id = "413")
                            )
                        )
                    }
                    excludeTagsList.bmRemoveIf { ti -> ti.prop?.exclude_tag_id == "413" }
                }
                SearchFilterListItem.FilterType.EXCLUDE_ALSO_SUITABLE_FOR_ADULT -> {
                    if (excludeTagsList.none { ti -> ti.prop?.exclude_tag_id == "413" }) {
                        excludeTagsList.add(
                            ConditionItem(
                                prop = ConditionProp(exclude_tag_id = "413")
                            )
                        )
                    }
                    currentFilterList.bmRemoveIf { fi -> fi.prop?.tag_id == "413" }
                }
                else -> {
                    currentFilterList.bmRemoveIf { fi -> fi.prop?.tag_id == "413" }
                    excludeTagsList.bmRemoveIf { ti -> ti.prop?.exclude_tag_id == "413" }
                }
            }
            // When condition is null these assignments are skipped, but the copy is still
            // published.
            it.condition?.exclude_tags = excludeTagsList.toTypedArray()
            it.condition?.tags = currentFilterList.toTypedArray()
            setCurrentItems(it)
        }
    }

    /**
     * Returns the three choices in this fixed order with exactly one selected. If the tag sits in
     * both lists, include wins. A null list counts as not checked.
     */
    override fun getSelectableAdultOkList(): List<SearchFilterListItem> {
        val noSelection = AdultOK(
            type = SearchFilterListItem.FilterType.NOT_SELECTED_ALSO_SUITABLE_FOR_ADULT,
            itemName = AppsUtils.getRes().getString(R.string.no_name)
        )

        val includeAdultList = AdultOK(
            type = SearchFilterListItem.FilterType.INCLUDE_ALSO_SUITABLE_FOR_ADULT,
            itemName = "大人も着られるサイズのみ"
        )

        val excludeAdultList = AdultOK(
            type = SearchFilterListItem.FilterType.EXCLUDE_ALSO_SUITABLE_FOR_ADULT,
            itemName = "大人も着られるサイズを除く",
        )

        val isIncludeChecked = getSelectedTagList()?.any {
            it.prop?.tag_id == "413"
        }

        val isExcludeChecked = getSelectedExcludeTagsList()?.any {
            it.prop?.exclude_tag_id == "413"
        }

        when {
            isIncludeChecked == true -> {
                includeAdultList.itemSelected = true
            }
            isExcludeChecked == true -> {
                excludeAdultList.itemSelected = true
            }
            else -> {
                noSelection.itemSelected = true
            }
        }
        return listOf(noSelection, includeAdultList, excludeAdultList)
    }

    /**
     * BUYER
     */

    override fun addBuyer(buyer: SearchFilterListItem) {
        // A buyer is a duplicate when an entry's prop.buyer_id equals its itemId. The array is
        // rewritten even when nothing was added.
        currentItems.value?.copy()?.let {
            val buyers = it.condition?.buyers?.toMutableList() ?: mutableListOf()
            if (buyers.none { bi ->
                    bi.prop?.buyer_id == buyer.itemId
                }) {
                buyers.add(buyer.createConditionItem())
            }
            it.condition?.buyers = buyers.toTypedArray()
            setCurrentItems(it)

        }
    }

    override fun removeBuyer(buyerId: String) {
        currentItems.value?.copy()?.let {
            val buyers = it.condition?.buyers?.toMutableList() ?: mutableListOf()
            it.condition?.buyers = buyers
                .bmRemoveIf { bi ->
                    bi.prop?.buyer_id == buyerId
                }
                .toTypedArray()
            setCurrentItems(it)
        }
    }

    /**
     * BUYER TYPE
     */

    override fun addBuyerType(buyerType: String) {
        // Buyer types are keyed by prop.type, so adding the same type twice keeps a single entry.
        currentItems.value?.copy()?.let {
            val buyerTypes = it.condition?.buyer_types?.toMutableList() ?: mutableListOf()
            if (buyerTypes.none { bi ->
                    bi.prop?.type == buyerType
                }) {
                buyerTypes.add(ConditionItem(
                    prop = ConditionProp(
                        type = buyerType
                    )
                ))
            }
            it.condition?.buyer_types = buyerTypes.toTypedArray()
            setCurrentItems(it)

        }
    }

    override fun removeBuyerType(buyerTypeId: String) {
        currentItems.value?.copy()?.let {
            val buyerTypes = it.condition?.buyer_types?.toMutableList() ?: mutableListOf()
            it.condition?.buyer_types = buyerTypes
                .bmRemoveIf { bi ->
                    bi.prop?.type == buyerTypeId
                }
                .toTypedArray()
            setCurrentItems(it)
        }
    }

    /**
     * COLOR
     */
    override fun addColor(color: SearchFilterListItem) {
        // The matching facet, if any, is flagged as selected too, so the facet list agrees with
        // the condition. removeColor clears that flag again.
        currentItems.value?.copy()?.let {
            it.facets?.facet_colors?.firstOrNull {
                fi -> fi.itemId == color.itemId
            }?.let { fi -> fi.itemSelected = true }

            val colors = it.condition?.colors?.toMutableList() ?: mutableListOf()
            if (colors.none { ci -> ci.prop?.color_id == color.itemId}) {
                // New entries get the COLOR type and a selected flag; an existing entry with the
                // same color_id is left as it is.
                val conditionItem = color.createConditionItem().also { ci ->
                    ci.type = SearchFilterListItem.FilterType.COLOR
                    ci.itemSelected = true
                }
                colors.add(conditionItem)
            }
            it.condition?.colors = colors.toTypedArray()
            setCurrentItems(it)
        }
    }

    override fun removeColor(colorId: String) {
        currentItems.value?.copy()?.let {
            it.facets?.facet_colors?.firstOrNull {
                fi -> fi.itemId == colorId
            }?.let { fi -> fi.itemSelected = false }

            val colors = it.condition?.colors?.toMutableList() ?: mutableListOf()
            // Removes every entry with this color_id, and removing an absent color still
            // republishes the copy.
            it.condition?.colors = colors.bmRemoveIf {
                ci -> ci.prop?.color_id == colorId
            }.toTypedArray()
            setCurrentItems(it)
        }
    }
}
