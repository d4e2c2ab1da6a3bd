package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.ui.searchfilter.price.PriceType

// Presenter that applies search filter changes (tags, models, prices, discounts, time sale dates,
// seasons, shipment, sizes) to the current items.
class SearchFilterTopPresenter :
    ViewModel(),
    ISearchFilterTopContract.IPresenter {
    // 表示している検索アイテムたち
    private val currentItems = MutableLiveData<Items>()

    override fun addTag(tag: SearchFilterListItem) {
        // Every method starts like this: with no items shown yet, the change is dropped and
        // nothing is republished.
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.tags?.toMutableList() ?: mutableListOf()
        // A tag that is already chosen is ignored, so the subtitle is not looked up again and
        // nothing is republished.
        if (tags.any { it.prop?.tag_id == tag.itemId }) return
        val conditionItem = tag.createConditionItem()
        // The title of the group holding this tag becomes the subtitle; when no group holds it,
        // the subtitle stays null.
        val tagGroupName = getSelectableTagGroupList()
            ?.firstOrNull { (it as Facets.SearchTagInfo.TagGroup).tags?.any { it.itemId == tag.itemId } == true }
            ?.title
        conditionItem.subTitle = tagGroupName
        tags.add(conditionItem)
        // If condition is null, these assignments are skipped, but the items are still
        // republished.
        items.condition?.tags = tags.toTypedArray()
        setCurrentItems(items)
    }

    override fun removeTag(tagId: String) {
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.tags?.toMutableList() ?: mutableListOf()
        // Removing the last tag leaves tags null, not an empty array.
        items.condition?.tags = bmRemoveIf(tags) { it.prop?.tag_id == tagId }.toTypedArray().ifEmpty { null }
        setCurrentItems(items)
    }

    override fun addModel(model: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // モデル変更を選択状態にする
        items.facets?.facet_models?.firstOrNull { it.itemId == model.itemId }?.itemSelected = true
        val models = items.condition?.models?.toMutableList() ?: mutableListOf()
        if (models.none { it.prop?.model_id == model.itemId }) {
            val conditionItem = model.createConditionItem().also { it.type = SearchFilterListItem.FilterType.MODEL }
            models.add(conditionItem)
        }
        items.condition?.models = models.toTypedArray()
        setCurrentItems(items)
    }

    override fun removeModel(modelId: String) {
        val items = currentItems.value?.copy() ?: return
        // モデル変更を非選択状態にする
        items.facets?.facet_models?.firstOrNull { it.itemId == modelId }?.itemSelected = false
        val models = items.condition?.models?.toMutableList() ?: mutableListOf()
        items.condition?.models = bmRemoveIf(models) { it.itemId == modelId }.toTypedArray()
        setCurrentItems(items)
    }

    override fun getSelectedPrice(): Pair<Int?, Int?> {
        val selectedMinimumPrice = currentItems.value?.condition?.price?.prop?.from?.toInt()
        val selectedMaximumPrice = currentItems.value?.condition?.price?.prop?.to?.toInt()
        return Pair(selectedMinimumPrice, selectedMaximumPrice)
    }

    override fun getSelectedPriceType(): PriceType {
        return when {
            // Sale takes precedence if both are set; setPriceType keeps only one of them non-null.
            currentItems.value?.condition?.sale != null -> PriceType.SALE
            currentItems.value?.condition?.timesale != null -> PriceType.TIME_SALE
            else -> PriceType.ALL
        }
    }

    override fun addDiscount(discountPrice: ConditionItem) {
        val items = currentItems.value?.copy() ?: return
        // Only an existing discount is overwritten; with no discount object, the call changes
        // nothing but still republishes.
        items.condition?.discount?.prop?.from = discountPrice.prop?.from
        items.condition?.discount?.prop?.to = discountPrice.prop?.to
        setCurrentItems(items)
    }

    override fun addTimeSaleDayLater(day: String) {
        val items = currentItems.value?.copy() ?: return
        // This replaces the whole end-date item, so an earlier fixed day is dropped;
        // addTimeSaleExpireDay drops "to" the same way.
        items.condition?.timesale_end_date =
            ConditionItem(prop = ConditionProp(to = day))
        setCurrentItems(items)
    }

    override fun addTimeSaleExpireDay(day: String) {
        val items = currentItems.value?.copy() ?: return
        items.condition?.timesale_end_date =
            ConditionItem(
                prop = ConditionProp(
                    fixed = day
                )
            )

        setCurrentItems(items)
    }

    override fun removeDiscount() {
        val items = currentItems.value?.copy() ?: return
        items.condition?.discount = null
        setCurrentItems(items)
    }

    override fun removeTimeSaleDayLater() {
        val items = currentItems.value?.copy() ?: return
        // Clears only "to" and keeps the end-date item, so a fixed day set on it survives.
        items.condition?.timesale_end_date?.prop?.to = null
        setCurrentItems(items)
    }

    override fun removeTimeSaleExpireDay() {
        val items = currentItems.value?.copy() ?: return
        items.condition?.timesale_end_date?.prop?.fixed = null
        setCurrentItems(items)
    }

    override fun setPriceType(type: PriceType) {
        val items = currentItems.value?.copy() ?: return
        when (type) {
            PriceType.ALL -> {
                items.condition?.sale = null
                items.condition?.timesale = null
            }
            PriceType.SALE -> {
                // An existing sale item is kept so its contents survive choosing SALE again.
                if (items.condition?.sale == null) {
                    items.condition?.sale = ConditionItem()
                }
                items.condition?.timesale = null
            }
            PriceType.TIME_SALE -> {
                if (items.condition?.timesale == null) {
                    items.condition?.timesale = ConditionItem()
                }
                items.condition?.sale = null
            }
        }
        setCurrentItems(items)
    }


    override fun setMinimumPrice(price: Int?) {
        val items = currentItems.value?.copy() ?: return
        // The other bound is carried into a fresh item, e.g. to="5000" then setMinimumPrice(1000)
        // gives from="1000", to="5000"; null clears only "from".
        val to = items.condition?.price?.prop?.to
        val prop = if (price == null) ConditionProp(to = to) else ConditionProp(
            from = price.toString(),
            to = to
        )
        items.condition?.price = ConditionItem(prop = prop)
        setCurrentItems(items)
    }

    override fun setMaximumPrice(price: Int?) {
        val items = currentItems.value?.copy() ?: return
        // Mirrors setMinimumPrice: "from" is kept, and null clears only "to".
        val from = items.condition?.price?.prop?.from
        val prop = if (price == null) ConditionProp(from = from) else ConditionProp(
            from = from,
            to = price.toString()
        )
        items.condition?.price = ConditionItem(prop = prop)
        setCurrentItems(items)
    }

    override fun addSeason(season: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        val seasonList = items.condition?.seasons?.toMutableList() ?: mutableListOf()
        val existing = seasonList.any { it.prop?.season_id == season.itemId }
        if (!existing) {
            // Unlike tags and models, new seasons are stored already marked as selected.
            val conditionItem = season.createConditionItem().also { it.itemSelected = true }
            seasonList.add(conditionItem)
        }
        items.condition?.seasons = seasonList.toTypedArray()
        setCurrentItems(items)
    }

    override fun removeSeason(seasonId: String) {
        val items = currentItems.value?.copy() ?: return
        val seasonList = items.condition?.seasons?.toMutableList() ?: mutableListOf()
        items.condition?.seasons =
            bmRemoveIf(seasonList) { it.prop?.season_id == seasonId }.toTypedArray()
        setCurrentItems(items)
    }

    override fun addShip(ship: String?) {
        val items = currentItems.value?.copy() ?: return

        // A null ship clears the shipment filter instead of storing an empty method.
        if (ship == null) {
            items.condition?.shipment_method = null
        } else {
            val shipItem = ConditionItem(
                prop = ConditionProp(
                    ship_method = ship
                )
            )

            items.condition?.shipment_method = shipItem
        }
        setCurrentItems(items)
    }

    override fun addSize(size: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // サイズ変更を選択状態にする
        items.facets?.facet_sizes?.firstOrNull { it.itemId == size.itemId }?.itemSelected = true
        val sizes = items.condition?.all_sizes?.toMutableList() ?: mutableListOf()
        if (sizes.none { it.prop?.size_query == size.itemId }) {
            val conditionItem = size.createConditionItem().also { it.type = SearchFilterListItem.FilterType.SIZE }
            sizes.add(conditionItem)
        }
        items.condition?.all_sizes = sizes.toTypedArray()
        setCurrentItems(items)
    }

}
