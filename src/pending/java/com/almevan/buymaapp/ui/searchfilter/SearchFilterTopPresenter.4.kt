package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.ui.base.querycondition.StocksCondition

class SearchFilterTopPresenter : ViewModel(), ISearchFilterTopContract.IPresenter {

    private val currentItems = MutableLiveData<Items?>()

    override fun getSelectableColorsList(): List<SearchFilterListItem>? {
        val items = currentItems.value?.copy()
        val facetsList = items?.facets?.facet_colors?.toMutableList()
        val conditionCopy = items?.condition?.colors?.map {
            // apply returns the same element, so these flags are set on the objects already held
            // in the condition colors, not on new ones.
            it.apply {
                itemSelected = true
                type = SearchFilterListItem.FilterType.COLOR
            }
        }?.sortedBy { it.itemId }?.toTypedArray()
        // The list returned is the same mutable list passed here, so whatever
        // addFacetDataToCondition does to it appears in the result; with no items it gets a fresh
        // empty list and null is returned.
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        return facetsList
    }

    override fun getSelectableSizeListLD(): LiveData<List<SearchFilterListItem>> {
        // Recomputed on every change to currentItems; the lambda reads currentItems.value rather
        // than the mapped argument.
        return Transformations.map(currentItems) {
            return@map getSelectableSizeList()
        }
    }

    override fun getSelectableSizeList(): List<SearchFilterListItem>? {
        val items = currentItems.value?.copy()
        // Unlike colors, size facets are sorted by itemId before the selected sizes are merged in.
        val facetsList = items?.facets?.facet_sizes?.sortedBy { it.itemId }?.toMutableList()
        val conditionCopy = items?.condition?.all_sizes?.map {
            it.apply {
                type = SearchFilterListItem.FilterType.SIZE
            }
        }?.sortedBy { it.itemId }?.toTypedArray()
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        return facetsList
    }

    override fun getSelectableModelsListLD(): LiveData<List<SearchFilterListItem>> {
        return Transformations.map(currentItems) { inputItems ->
            return@map getSelectableModelsList()
        }
    }

    override fun getSelectableModelsList(): List<SearchFilterListItem>? {
        // Models are ordered by productNumber, highest first; the selected models keep their
        // original order.
        val facetsList = currentItems.value?.copy()?.facets?.facet_models?.toList()?.sortedByDescending { it.productNumber }?.toMutableList()
        val conditionCopy = currentItems.value?.copy()?.condition?.models?.map {
            it.apply {
                type = SearchFilterListItem.FilterType.MODEL
            }
        }?.toTypedArray()
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        return facetsList
    }

    override fun getSelectableGiftListLD(): LiveData<List<SearchFilterListItem>> {
        return Transformations.map(currentItems) {
            return@map getSelectableGiftList()
        }
    }

    override fun getSelectableGiftList(): List<SearchFilterListItem>? {
        // Null when no tag group has itemId "49" or when the match is not a TagGroup.
        return getSelectableTagGroupList()?.find { tagGroup -> tagGroup.itemId == "49" }?.let { (it as? Facets.SearchTagInfo.TagGroup)?.tags?.toList() }
    }

    override fun getSelectableBrandAreaList(): List<SearchFilterListItem> {
        val selectableList: List<SearchFilterListItem>? = currentItems.value?.facets?.facet_brand_area_cds?.toList()
        // With no brand area facets, the selected brand areas are shown instead, so a selection
        // never disappears from the list.
        return if (selectableList.isNullOrEmpty()) {
            currentItems.value?.condition?.brand_areas?.toList() ?: emptyList()
        } else selectableList
    }

    override fun haveSelectableBrandAreaListLD(): LiveData<Boolean> {
        return Transformations.map(currentItems) { items ->
            val selectableList = items?.facets?.facet_brand_area_cds?.toList() ?: emptyList()
            val selectedList = items?.condition?.brand_areas?.toList() ?: emptyList()
            // True when there is anything to show, whether selectable or already selected.
            return@map selectableList.isNotEmpty() || selectedList.isNotEmpty()
        }
    }

    override fun setStocksSelected(type: StocksCondition, enable: Boolean) {
        val conditionCopyStocksList = currentItems.value?.condition?.stocks?.toMutableList() ?: mutableListOf()
        val key = type._paramKey
        if (enable) {
            // Keeps each stock key at most once.
            if (!conditionCopyStocksList.contains(key)) {
                conditionCopyStocksList.add(key)
            }
        } else {
            conditionCopyStocksList.bmRemoveIf { it == key }
        }
        // This writes into the current condition without setting the LiveData value, so observers
        // of currentItems are not notified here; the search below uses the updated condition.
        currentItems.value?.condition?.stocks = conditionCopyStocksList.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setSpeedShippingSelected(enable: Boolean) {
        val conditionCopyTagsList = currentItems.value?.condition?.tags?.toMutableList() ?: mutableListOf()
        if (enable) {
            // Returns early, without searching, when the tag is already in the requested state.
            if (conditionCopyTagsList.firstOrNull { it.prop?.tag_id == "1055" } != null) return
            conditionCopyTagsList.add(
                ConditionItem(
                    prop = ConditionProp(tag_id = "1055")
                )
            )
        } else {
            if (conditionCopyTagsList.firstOrNull { it.prop?.tag_id == "1055" } == null) return
            conditionCopyTagsList.bmRemoveIf { it.prop?.tag_id == "1055" }
        }
        currentItems.value?.condition?.tags = conditionCopyTagsList.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setNoTariffSelected(enable: Boolean) {
        val currentConditionWithoutDuty = currentItems.value?.condition?.without_duty
        if (enable) {
            // A present without_duty item, even an empty one, is what marks the filter as on.
            if (currentConditionWithoutDuty != null) return
            currentItems.value?.condition?.without_duty = ConditionItem()
        } else {
            if (currentConditionWithoutDuty == null) return
            currentItems.value?.condition?.without_duty = null
        }
        search(currentItems.value?.condition)
    }

    override fun setPurchaseArea(list: List<ConditionItem>?) {
        // Null clears the purchase areas.
        currentItems.value?.condition?.purchased_areas = list?.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setExhibitTerm(list: ConditionItem?) {
        currentItems.value?.condition?.kokaidate_from = list
        search(currentItems.value?.condition)
    }

    override fun addBrandBornArea(brandArea: SearchFilterListItem) {
        // An area without an itemId is ignored.
        brandArea.itemId ?: return
        val newItems = currentItems.value?.copy() ?: return
        val brandAreaList = newItems.condition?.brand_areas?.toMutableList() ?: mutableListOf()
        // No duplicate check, so adding the same area twice yields two entries.
        brandAreaList.add(
            ConditionItem(
                prop = ConditionProp(
                    area_cd = brandArea.itemId
                )
            )
        )
        newItems.condition?.brand_areas = brandAreaList.toTypedArray()
        setCurrentItems(newItems)
    }

    override fun removeBrandBornArea(brandArea: String) {
        val newItems = currentItems.value?.copy() ?: return
        val brandAreaList = newItems.condition?.brand_areas?.toMutableList() ?: mutableListOf()
        // Removes every entry with this area_cd.
        brandAreaList.bmRemoveIf { it.prop?.area_cd == brandArea }
        newItems.condition?.brand_areas = brandAreaList.toTypedArray()
        setCurrentItems(newItems)
    }

    override fun setConditionOfGoods(condition: String?) {
        val newItems = currentItems.value?.copy() ?: return
        val tagsList = newItems.condition?.tags?.toMutableList() ?: mutableListOf()
        val excludeTagsList = newItems.condition?.exclude_tags?.toMutableList() ?: mutableListOf()
        // "新品" and "中古" are mutually exclusive: tag 2299 sits in exclude_tags for one and in tags
        // for the other, never both.
        when (condition) {
            "新品" -> {
                if (excludeTagsList.none { it.prop?.exclude_tag_id == "2299" }) excludeTagsList.add(
                    ConditionItem(prop = ConditionProp(exclude_tag_id = "2299"))
                )
                tagsList.bmRemoveIf { it.prop?.tag_id == "2299" }
            }
            "中古" -> {
                if (tagsList.none { it.prop?.tag_id == "2299" }) tagsList.add(
                    ConditionItem(prop = ConditionProp(tag_id = "2299"))
                )
                excludeTagsList.bmRemoveIf { it.prop?.exclude_tag_id == "2299" }
            }
            // nullや条件外の場合
            else -> {
                tagsList.bmRemoveIf { it.prop?.tag_id == "2299" }
                excludeTagsList.bmRemoveIf { it.prop?.exclude_tag_id == "2299" }
            }
        }
        // Both arrays are written back even when only one changed.
        newItems.condition?.exclude_tags = excludeTagsList.toTypedArray()
        newItems.condition?.tags = tagsList.toTypedArray()
        setCurrentItems(newItems)
    }

}
