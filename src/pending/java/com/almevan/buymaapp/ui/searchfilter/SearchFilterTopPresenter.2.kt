package com.almevan.buymaapp.ui.searchfilter

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem.FilterType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// This file shows the second part of the presenter class. It covers the selectable
// kodawari list, the excluded brands, the brand and category strings, and the
// suggested-category lookup by brand. Members declared in other parts that this part uses:
//   private fun getCompositeDisposable(): CompositeDisposable
//   fun isExcludeNoBrandSelected(): Boolean
//   fun getSelectedBrandList(): List<ConditionItem>?
//   fun getSelectedKodawariLD(): LiveData<List<ConditionItem>>
//   fun getSelectedKodawari(): List<ConditionItem>?
//   fun getSelectableKodawariLD(): LiveData<List<SearchFilterListItem>>
//   fun getSingleBrandCondition(): ConditionItem?
//   private fun getSelectableTagGroupList(): List<SearchFilterListItem>?
class SearchFilterTopPresenter(
    args: Bundle?,
    private val categoryRepo: ICategoriesRepo
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    private val itemState = args?.getSerializable(SearchFilterFragment.ARG_ITEMS)
    private val itemList: Items? = itemState as? Items

    /**
     * Starts from the Items passed in the arguments; the value is null when the argument is
     * missing or is not an Items.
     */
    private val currentItems = MutableLiveData<Items>().apply { value = itemList }

    override fun getSelectableKodawari(): List<SearchFilterListItem>? {
        val allList = getSelectableTagGroupList()?.filterNot { setOf("49", "24").contains(it.itemId) }
        // Replaces the tags of group "37" with a copy lacking tags 418 and 1055. The group object
        // itself is changed, so every holder of it sees the shorter list. If the group is absent,
        // nothing is assigned.
        allList?.find { it.itemId == "37" }
            ?.let { it as? Facets.SearchTagInfo.TagGroup }
            ?.tags
            ?.toMutableList()
            ?.bmRemoveIf { setOf("418", "1055").contains(it.id.toString()) }
            ?.toTypedArray()
            .let { (allList?.find { it.itemId == "37" } as? Facets.SearchTagInfo.TagGroup)?.tags = it }

        // Same in-place removal for group "95", dropping tag 2299.
        allList?.find { it.itemId == "95" }
            ?.let { it as? Facets.SearchTagInfo.TagGroup }
            ?.tags
            ?.toMutableList()
            ?.bmRemoveIf { setOf("2299").contains(it.id.toString()) }
            ?.toTypedArray()
            .let { (allList?.find { it.itemId == "95" } as? Facets.SearchTagInfo.TagGroup)?.tags = it }

        return allList
    }

    override fun shouldKodawariItemDisplayedLD(): LiveData<Boolean> {
        return MediatorLiveData<Boolean>().apply {
            addSource(getSelectedKodawariLD()) {
                // Each source reads the other list's current value, so the flag is true when
                // either the selectable or the selected list is non-empty.
                postValue((!getSelectableKodawari().isNullOrEmpty()) || (!it.isNullOrEmpty()))
            }
            addSource(getSelectableKodawariLD()) {
                postValue((!it.isNullOrEmpty()) || (!getSelectedKodawari().isNullOrEmpty()))
            }
        }
    }

    override fun getSelectedCategoriesStringLD(): LiveData<String> {
        return currentItems.map {
            it?.condition?.categories?.asSequence()?.map {
                it.type = FilterType.CATEGORY
                it
            }?.toList()?.sortedBy {
                // Sorts by position in the repository's category order; ids not found there get -1
                // and sort first.
                val index = categoryRepo.getCategories().indexOfFirst { cat -> it.itemId == cat.itemId }
                index
            }?.onEach {
                // This changes the titles of the items held in currentItems, not of copies.
                it.title = it.title?.replace("ALL", "")
            }?.mapNotNull {
                it.title
            }?.joinToString() ?: ""
        }
    }

    override fun getExcludeBrandsList(): List<ConditionItem>? {
        return currentItems.value?.condition?.exclude_brands?.map {
            it.type = FilterType.EXCLUDE_BRAND
            it
        }
    }

    override fun getSelectedBrandsStringLD(): LiveData<String> {
        return currentItems.map {
            val brandsString = StringBuilder()
            getSelectedBrandList()?.mapNotNull { it.title }?.joinToString()?.let { brandsString.append(it) }
            // The no-brand label is added only when no selected brand title was appended.
            if (isExcludeNoBrandSelected() && brandsString.isEmpty()) {
                brandsString.append("ノーブランドを除く ")
            }
            // Excluded brands are appended straight after the selected ones, e.g. selected A, B
            // and excluded C, D give "A, B-C, -D".
            getExcludeBrandsList()?.joinToString { "-${it.title}" }
                ?.let { brandsString.append(it) }
            brandsString.toString()
        }
    }

    override fun getSelectedExcludeKeywordLD(): LiveData<List<String>> {
        return currentItems.map {
            // Only keywords marked as excluded are kept; the result is null when there are no
            // items, condition or keywords.
            it?.condition?.keywords?.asSequence()?.filter { it -> it.prop?.exclude == true }
                ?.mapNotNull { it.word }?.toList()
        }
    }

    // Suppression of All
    private fun deleteAllSuffix(item: SearchFilterListItem) {
        // Removes every "ALL" in the title; other item types are left unchanged.
        when (item) {
            is TopCategoryItems -> item.apply { this.title = this.title?.replace("ALL".toRegex(), "") }
            is ConditionItem -> item.apply { this.title = this.title?.replace("ALL".toRegex(), "") }
        }
        return
    }

    override fun getSelectedCategoryList(): List<ConditionItem>? {
        return currentItems.value?.condition?.categories?.map {
            it.type = FilterType.CATEGORY
            it
        }?.map {
            // Titles and subtitles are written onto the stored condition items.
            deleteAllSuffix(it)
            // All removal, category hierarchy addition
            it.subTitle = it.itemId?.let { id -> categoryRepo.getParentCategoryItems(id) }
                ?.joinToString(separator = " ＞ ") { it.category_name.toString() }
            it
        }?.sortedBy {
            categoryRepo.getCategories().indexOfFirst { cat -> it.itemId == cat.itemId }
        }
    }

    // Loads the categories suggested for the single selected brand and shows them in the view
    override fun setSuggestCategoryListByBrand(view: ISearchFilterChildContract.ICategoryView) {
        val singleBrand = getSingleBrandCondition()
        // No request is made unless exactly one brand with an id is selected.
        if (singleBrand == null || singleBrand.itemId == null) {
            return
        }

        // The request runs on the io scheduler and results arrive on the main thread, so the view
        // is updated there.
        val observable = AlmevanApi.getClient().getSuggestCategoryListByBrand(AppsUtils.getRes().getString(R.string.suggest_domain),
                singleBrand.itemId!!, PrefsUtils.getGender()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribe({
            val suggestList = it.map { data ->
                val category = data.categories?.firstOrNull()!!
                val title = category.name
                val type = FilterType.CATEGORY
                val prop = ConditionProp(category_id = category.id?.toString())
                ConditionItem(value = "CATEGORY", title = title, type = type, prop = prop).apply {
                    // 選択済みのカテゴリと同じ場合にはチェックする
                    this.subTitle = category.top_name
                    // True when a selected category has the same category_id, and null when there
                    // are no selected categories.
                    this.itemSelected =
                            currentItems.value?.condition?.categories?.asSequence()?.map { it.prop?.category_id }?.toList()
                                    ?.contains(this.prop?.category_id)
                }
            }
            view.displaySuggestCategoryList(suggestList)
        }, {
            // Errors are reported as non-fatal and the view is left unchanged.
            nonFatalExc(it)
        })
        // Disposed together with the presenter's other subscriptions.
        getCompositeDisposable().add(disposable)
    }
}
