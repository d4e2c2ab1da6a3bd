package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.extension.contain
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.ui.searchfilter.price.PriceType

class SearchFilterTopPresenter(
    private val categoryRepo: ICategoriesRepo,
    private val currentItems: MutableLiveData<Items>
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    /**
     * A brand is returned only when exactly one is selected. Zero, several, or no brand list all
     * give null.
     */
    override fun getSingleBrandCondition(): ConditionItem? {
        return currentItems.value?.condition?.brands?.let {
            if (it.size == 1) {
                it.first()
            } else {
                null
            }
        }
    }

    /**
     * 選択カテゴリのItemIdを返す
     */
    override fun getSelectedCategoryIdSetLD(): LiveData<Set<String>?> {
        // The emitted value is ignored. Each emission reads currentItems again through
        // getSelectedCategoryList.
        return currentItems.map {
            getSelectedCategoryList()?.asSequence()?.mapNotNull { item -> item.itemId }?.toSet()
        }
    }

    override fun getSelectedModelStringLD(): LiveData<String> {
        return currentItems.map {
            // This sets type on the stored items themselves, not on copies.
            it?.condition?.models?.map { item ->
                item.type = SearchFilterListItem.FilterType.MODEL
                item
            }?.toList()?.mapNotNull { item -> item.title }.let { list ->
                list?.joinToString()
            }
        }.map {
            it.orEmpty()
        }
    }

    override fun getSelectedSizeStringLD(): LiveData<String> {
        return currentItems.map {
            // The list is sorted by itemId first, and then by category_id. sortedBy is stable, so
            // words are grouped by category, and within a category they stay in itemId order. For
            // example, (cat 2, id 1), (cat 1, id 3), (cat 1, id 2) becomes id 2, id 3, id 1.
            it?.condition?.all_sizes?.map { item ->
                item.type = SearchFilterListItem.FilterType.SIZE
                item
            }?.sortedBy { item -> item.itemId }?.toList()
                ?.asSequence()
                ?.sortedBy { item -> item.prop?.category_id }
                ?.mapNotNull {
                    it.word
                }?.joinToString()
        }.map {
            it.orEmpty()
        }
    }

    override fun getSelectedColorsLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedColors()
        }
    }

    override fun getSelectedColors(): List<ConditionItem>? {
        return currentItems.value?.condition?.colors?.map {
            // Every returned color is marked selected, and the items held in currentItems are
            // changed too.
            it.itemSelected = true
            it.type = SearchFilterListItem.FilterType.COLOR
            return@map it
        }?.sortedBy { it.itemId }?.toList()
    }

    override fun getSelectedPriceStringLD(): LiveData<String> {
        return currentItems.map {
            val price = (it?.condition?.price?.prop?.from?.toInt() to it?.condition?.price?.prop?.to?.toInt())
            val discount = it?.condition?.discount
            // When both sale and timesale are set, SALE wins.
            val saleType = if (it?.condition?.sale != null) PriceType.SALE
            else if (it?.condition?.timesale != null) PriceType.TIME_SALE
            else PriceType.ALL

            val timeSaleExpireCond = it?.condition?.timesale_end_date?.prop?.to?.toInt()?.let { it - 1 }?.toString()
            val timeSaleFixedCond = it?.condition?.timesale_end_date?.prop?.fixed

            val words = StringBuilder()

            // A range is shown if either bound exists. A missing bound leaves its side blank, so a
            // lower bound alone gives "<from> 〜 ".
            val priceString = if (price.first != null
                || price.second != null
            ) "${price.first?.formatCurrencyYen().orEmpty()} 〜 ${price.second?.formatCurrencyYen().orEmpty()}" else ""
            val discountTitle = discount?.title.orEmpty()
            val saleTypeTitle = if (saleType != PriceType.ALL) saleType.title else ""

            if (priceString != "") {
                words.append(priceString)
            }
            if (discountTitle != "") {
                // ", " only goes between non-empty parts, so the text never starts with a
                // separator.
                if (words.isNotEmpty()) {
                    words.append(", ")
                }
                words.append(discountTitle)
            }
            if (saleTypeTitle != "") {
                if (words.isNotEmpty()) {
                    words.append(", ")
                }
                words.append(saleTypeTitle)
            }

            // The time-sale end-date conditions only show up when nothing else produced text. They
            // show "指定あり" instead of a value, and the second check adds nothing once the first has
            // appended.
            if (words.isEmpty() && timeSaleExpireCond != null) {
                words.append("指定あり")
            }
            if (words.isEmpty() && timeSaleFixedCond != null) {
                words.append("指定あり")
            }

            words.toString()
        }
    }

    override fun getSelectedGiftLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedTagList()?.filter {
                // Only tags whose tag_id is in GIFT_RAPPING_IDS are kept.
                Const.SEARCH.TAG.GIFT_RAPPING_IDS.contains(it.prop?.tag_id)
            }
        }
    }

    override fun getSelectedBuyerTypeSet(): List<ConditionItem>? {
        return currentItems.value?.condition?.buyer_types?.map {
            it.type = SearchFilterListItem.FilterType.BUYER_TYPE
            return@map it
        }?.toList()
    }

    override fun getSelectedShipLD(): LiveData<String?> {
        return currentItems.map {
            getSelectedShip()
        }
    }

    override fun getSelectedShip(): String? {
        return currentItems.value?.copy()?.condition?.shipment_method?.prop?.shipmentMethod
    }

    override fun getSelectedDiscount(): ConditionItem? {
        return currentItems.value?.copy()?.condition?.discount
    }

    override fun getSelectedTimesaleDayLater(): Int? {
        return currentItems.value?.copy()?.condition?.timesale_end_date?.prop?.to?.toInt()
    }

    override fun getSelectedTimesaleExpireDayString(): String? {
        return currentItems.value?.copy()?.condition?.timesale_end_date?.prop?.fixed
    }

    override fun getSelectedSeasonListLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedSeasonList()
        }
    }

    override fun getSelectedSeasonList(): List<ConditionItem>? {
        return currentItems.value?.copy()?.condition?.seasons?.map {
            it.type = SearchFilterListItem.FilterType.SEASON
            return@map it
        }?.toList()
    }


    override fun getSelectedThemeListLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedThemeList()
        }
    }

    override fun getSelectedThemeList(): List<ConditionItem>? {
        return currentItems.value?.copy()?.condition?.themes?.map {
            it.type = SearchFilterListItem.FilterType.THEME
            return@map it
        }?.toList()
    }

    private fun getSelectedExcludeTagsList(): List<ConditionItem>? {
        return currentItems.value?.condition?.exclude_tags?.toList()
    }

    override fun getSelectableCategoryByCateId(view: ISearchFilterChildContract.ICategoryView, cateId: Int) {
        categoryRepo.getCategoriesListByCateId(cateId)?.let { list ->

            // 選択済みを適用する
            val selectedCategories = currentItems.value?.condition?.categories?.map {
                it.prop?.category_id
            }?.toSet()


            // When nothing is selected, every flag is cleared, so no selection state carries over
            // from an earlier call on the same items.
            if (selectedCategories != null && selectedCategories.isNotEmpty()) {
                list.forEach {
                    it.itemSelected = selectedCategories.contains(it.category_id)
                }
            } else {
                list.forEach {
                    it.itemSelected = false
                }
            }


            // categoryIdが0の場合、上位カテゴリは「カテゴリ」で表示する
            view.displaySelectableList(list)
            if (cateId == 0) {
                view.setHeaderText("カテゴリ")
            } else {
                list[0].title?.let {
                    view.setHeaderText(it)
                }
                // The header is set from list[0].title before "ALL" is appended, so the header
                // shows the plain title. The same list object was already passed to
                // displaySelectableList.
                list[0].title += "ALL"
            }
        }
    }

    /**
     * ブランド一覧の取得
     * 頭文字が英字かどうかでグループ化し、グループごとに並べ替えて返す
     */
    override fun getSelectableBrandList(): List<SearchFilterListItem>? {
        // The grouping key is the `contain` result for the first character, or null when there is
        // no name. groupBy keeps groups in the order their first member appears in the facets, and
        // only sorts within each group. Without facets, the selected brands are returned instead.
        return currentItems.value?.facets?.facet_brands?.toList()?.groupBy {
            val firstFrom = it.brand_name?.firstOrNull()
            if (it.brand_name != null && firstFrom != null) firstFrom.contain('a'..'z', 'A'..'Z') else null
        }?.values?.flatMap {
            it.sortedBy { brand -> brand.brand_name }
        } ?: getSelectedBrandList()
    }

    override fun getSelectableColorsListLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map {
            getSelectableColorsList()
        }
    }
}
