package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.extension.bmRemoveIf

class SearchFilterTopPresenter constructor(
    private val categoryRepo: ICategoriesRepo,
    private val currentItems: MutableLiveData<Items>
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    /**
     * Does nothing, and skips the search, when tag "418" is already in the requested state.
     */
    override fun setShipImmediatelySelected(enable: Boolean) {
        var tags = currentItems.value?.condition?.tags?.toMutableList() ?: mutableListOf()
        val shopsScheduleTag = tags.find { it.prop?.tag_id == "418" }
        if (!enable && shopsScheduleTag != null) {
            tags.bmRemoveIf {
                it.prop?.tag_id == "418"
            }
        } else if (enable && shopsScheduleTag == null) {
            tags.add(ConditionItem(prop = ConditionProp(tag_id = "418")))
        } else {
            return
        }
        // Writes into the current value in place; with a null condition nothing is stored, but
        // search still runs with null.
        currentItems.value?.condition?.tags = tags.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun addKeyword(
        keywords: String
    ) {
        val items = currentItems.value
        val condition = items?.condition
        // Clears all non-excluded keywords first, so the input replaces them while excluded
        // keywords survive.
        val newKeywords = condition?.keywords?.toMutableList()?.bmRemoveIf {
            it.prop?.exclude == false
        } ?: mutableListOf()

        if (keywords.isEmpty()) {
            newKeywords.bmRemoveIf {
                it.prop?.exclude == false
            }

        } else {
            val splitKeywords = keywords.split(Regex("[ 　]"))
            splitKeywords.forEach { keyword ->
                newKeywords.add(ConditionItem(word = keyword, prop = ConditionProp(false)))
            }
        }

        condition?.keywords = newKeywords.toTypedArray()

        search(condition)
    }

    override fun removeKeyword(
        keywords: String
    ) {
        val items = currentItems.value
        val condition = items?.condition
        val newKeywords = condition?.keywords?.toMutableList()
        newKeywords?.bmRemoveIf {
            // Only excluded keywords with this exact word are removed; included ones stay.
            it.word == keywords && it.prop?.exclude == true
        }
        condition?.keywords = newKeywords?.toTypedArray()
        search(condition)
    }

    override fun addOrKeyword() {
        val items = currentItems.value
        val condition = items?.condition
        condition?.keyword_partial_match = true
        search(condition)
    }

    override fun removeOrKeyword() {
        val items = currentItems.value
        val condition = items?.condition
        condition?.keyword_partial_match = false
        search(condition)
    }

    /**
     * Removes every ancestor of the newly added category, so a category and one of its ancestors
     * never stay selected together.
     */
    private fun SearchFilterTopPresenter.addCategory_DeleteParentCategory(
        tags: MutableList<ConditionItem>,
        cate: SearchFilterListItem
    ) {
        val parentCates =
            cate.itemId?.let {
                categoryRepo.getParentCategoryItems(
                    it
                )?.mapNotNull { it.category_id }?.toSet()
            }

        // 親
        parentCates?.let {
            tags.bmRemoveIf {
                it.itemId in parentCates
            }
        }
    }

    /**
     * Removes every descendant of the newly added category, the counterpart of the ancestor pass.
     */
    private fun SearchFilterTopPresenter.addCategory_DeleteChildCategory(tags: MutableList<ConditionItem>, cate: SearchFilterListItem) {
        val childCates = cate.itemId?.let { categoryRepo.getChildIdsSet(it) }
        // 子
        childCates?.let {
            tags.bmRemoveIf {
                it.itemId in childCates
            }
        }
    }

    /**
     * Drops tag "413" from both tags and exclude_tags when it is checked and no selected category
     * is "1005" or one of its descendants. If getChildIdsSet returns null, the check yields false
     * and the tag is kept; if the condition has no categories, the tag is removed.
     */
    private fun SearchFilterTopPresenter.addCategory_DeleteAdultOkTag(condition: Condition?) {
        val filter = {
            it: ConditionItem -> it.itemId == "413"
        }
        // タグ情報 チェックするものに限る
        val selectedTagList =
            getSelectedTagList()?.filter { filter(it) }
        // 除外タグ情報 チェックするものに限る
        val selectedExcludeTagsList =
            getSelectedExcludeTagsList()?.filter { filter(it) }
        // カテゴリ情報 フラット化する 基本カテゴリ(1005)はセットする
        val selectedCategoryIdList = categoryRepo.getChildIdsSet(
            "1005"
        )?.toMutableSet()

        val currentCateIds = condition?.categories?.map { it.itemId }
        selectedCategoryIdList?.add("1005")

        // 除外タグか指定タグにチェックしていて、選択中のカテゴリが基本カテゴリ(1005)以下に無い場合
        if (
            (selectedExcludeTagsList?.isNotEmpty() == true || selectedTagList?.isNotEmpty() == true)
            && selectedCategoryIdList?.any {
                currentCateIds?.contains(it) == true
            } == false
        ) {
            condition?.tags = condition?.tags
                ?.toMutableList()
                ?.bmRemoveIf(filter)
                ?.toTypedArray()
            condition?.exclude_tags = condition?.exclude_tags
                ?.toMutableList()
                ?.bmRemoveIf(filter)
                ?.toTypedArray()
        }
    }

    override fun addCategory(cate: SearchFilterListItem) {
        val items = currentItems.value
        val tags = items?.condition?.categories?.toMutableList() ?: mutableListOf()
        // Tagsに無い場合だけ追加
        if (tags.none { it.prop?.category_id == cate.itemId }) {
            val conditionItem = cate.createConditionItem()
            conditionItem.type = SearchFilterListItem.FilterType.CATEGORY
            tags.add(conditionItem)
        }
        // Runs after the add so the duplicate check sees the list before parents and children are
        // pruned.
        addCategory_DeleteParentCategory(tags, cate)
        addCategory_DeleteChildCategory(tags, cate)

        items?.condition?.categories = tags.toTypedArray()
        // Runs after categories are written back, because the check reads condition.categories.
        addCategory_DeleteAdultOkTag(items?.condition)

        items?.apply {
            setCurrentItems(this as Items)
        }
    }

    /**
     * Same "413" rule as on add, applied after the category is removed.
     */
    private fun SearchFilterTopPresenter.removeCategory_DeleteAdultOkTag(condition: Condition?) {
        val filter = {
            it: ConditionItem -> it.itemId == "413"
        }
        val selectedTagList = getSelectedTagList()?.filter { filter(it) }
        val selectedExcludeTagsList = getSelectedExcludeTagsList()?.filter { filter(it) }
        val selectedCategoryIdList = categoryRepo.getChildIdsSet(
            "1005"
        )?.toMutableSet()

        val currentCateIds = condition?.categories?.map { it.itemId }
        selectedCategoryIdList?.add("1005")

        if (
            (selectedExcludeTagsList?.isNotEmpty() == true || selectedTagList?.isNotEmpty() == true)
            && selectedCategoryIdList?.any {
                currentCateIds?.contains(it) == true
            } == false
        ) {
            condition?.tags = condition?.tags
                ?.toMutableList()?.bmRemoveIf(filter)?.toTypedArray()
            condition?.exclude_tags = condition?.exclude_tags
                ?.toMutableList()?.bmRemoveIf(filter)?.toTypedArray()
        }
    }

    override fun removeCategory(cateId: String) {
        // Works on copy(); when there is no current value, nothing is changed.
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.categories?.toMutableList() ?: mutableListOf()
        items.condition?.categories = tags.bmRemoveIf {
            it.prop?.category_id == cateId
        }?.toTypedArray()

        removeCategory_DeleteAdultOkTag(items.condition)

        setCurrentItems(items)
    }

    override fun addBrand(brand: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // The selectable list entry is marked even when the brand is already in the condition.
        getSelectableBrandList()?.find {
            it.itemId == brand.itemId
        }?.apply {
            this.itemSelected = true
        }
        val brands = items.condition?.brands?.toMutableList() ?: mutableListOf()
        // The condition and checkModelCondition change only for a new brand id, but
        // setCurrentItems always runs.
        if (!brands.any { it.prop?.brand_id == brand.itemId }) {
            brands.add(brand.createConditionItem())
            items.condition?.let {
                it.brands = brands.toTypedArray()
                checkModelCondition(it)
            }
        }
        setCurrentItems(items)
    }

    override fun removeBrand(brandId: String) {
        val items = currentItems.value?.copy() ?: return
        getSelectableBrandList()?.find {
            it.itemId == brandId
        }?.apply {
            this.itemSelected = false
        }
        items.condition?.let { condition ->
            condition.brands = condition.brands?.toMutableList()?.bmRemoveIf {
                it.prop?.brand_id == brandId
            }?.toTypedArray()
            checkModelCondition(condition)
        }
        setCurrentItems(items)
    }

}
