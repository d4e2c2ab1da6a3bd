package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Presenter of the search filter top screen. It covers editing the selected
// conditions (sizes, themes, non-brand), opening and running searches, reset and
// back-to-top actions, the pending event list, and building the tag lists.
// It also holds the view model factory.
// Members used here but declared elsewhere in the class:
//   private fun getCompositeDisposable(): CompositeDisposable
class SearchFilterTopPresenter constructor(
    private val filterTopView: ISearchFilterTopContract.IView,
    private val searchRepo: ISearchRepo,
    private val categoryRepo: ICategoriesRepo
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    companion object {
        private val TAG = SearchFilterTopPresenter::class.java.simpleName
    }

    class SearchFilterPresenterFactory(
        private val view: ISearchFilterTopContract.IView,
        private val searchRepo: ISearchRepo,
        private val categoryRepo: ICategoriesRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The cast is unchecked, so a presenter is returned for whatever class is requested.
            return SearchFilterTopPresenter(view, searchRepo, categoryRepo) as? T
                ?: super.create(modelClass)
        }
    }

    private val currentItems: MutableLiveData<Items> = MutableLiveData()
    private var shouldSearch: Boolean = false
    private val eventsList: MutableList<(() -> Unit)> = mutableListOf()

    override fun removeSize(sizeId: String) {
        // Does nothing until items have been loaded.
        val items = currentItems.value?.copy() ?: return
        // Clears the size both from the facet selection and from the condition's all_sizes.
        items.facets?.facet_sizes?.find { size -> size.itemId == sizeId }?.itemSelected =
            false

        val currentCondition = items.condition
        val currentSize = currentCondition?.all_sizes?.toMutableList() ?: mutableListOf()
        currentCondition?.all_sizes = currentSize.bmRemoveIf { it.prop?.size_query == sizeId }
            .toTypedArray()

        setCurrentItems(items)
    }

    override fun addTheme(theme: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return

        items.condition?.let { condition ->
            val currentTheme = condition.themes?.toMutableList() ?: mutableListOf()

            // A theme already in the condition is not added twice.
            if (currentTheme.none { theme.itemId == it.prop?.theme_id }) {
                val newEntry = theme.createConditionItem()
                newEntry.itemSelected = true

                currentTheme.add(newEntry)
            }

            condition.themes = currentTheme.toTypedArray()
        }

        setCurrentItems(items)
    }

    override fun removeTheme(themeId: String) {
        val items = currentItems.value?.copy() ?: return

        items.condition?.let { condition ->
            val currentTheme = condition.themes?.toMutableList() ?: mutableListOf()

            condition.themes =
                currentTheme.bmRemoveIf { it.prop?.theme_id == themeId }
                    .toTypedArray()
        }

        setCurrentItems(items)
    }

    override fun setNonBrand(enable: Boolean) {
        val items = currentItems.value?.copy() ?: return

        items.condition?.let { condition ->
            condition.exclude_nonbrand = if (enable) {
                ConditionItem()
            } else {
                null
            }
        }

        setCurrentItems(items)
    }

    /**
     * Every edit marks the search as stale, so backToTop runs it again.
     */
    private fun setCurrentItems(items: Items?) {
        currentItems.value = items
        shouldSearch = true
    }

    override fun openScreen(items: Items?) {
        if (items != null) {
            currentItems.value = items
            items.pages?.items_found?.let { filterTopView.setSearchResultCount(it) }

            // Given items without facets are searched again to fetch them.
            if (currentItems.value?.facets == null) {
                filterTopView.showProgressBar()
                searchByCondition(
                    items.condition,
                    onSuccess = { searchItems ->
                        filterTopView.hideProgressBar()
                        currentItems.postValue(searchItems)
                    },
                    onError = { },
                )
            }
        } else {
            // Drops pending requests before falling back to the initialized items.
            getCompositeDisposable().clear()

            val mainItems = searchRepo.getInitializedItems()

            if (mainItems == null) {
                filterTopView.showProgressBar()

                // Retry until the initial items are ready
                AppsUtils.getMainHandler().postDelayed({ openScreen() }, 1000)
            } else {
                filterTopView.hideProgressBar()
                currentItems.value = mainItems
                mainItems.pages?.items_found?.let { filterTopView.setSearchResultCount(it) }
            }
        }
    }


    override fun unsubscribe() {
        //リクエストがあった場合にのみフラグを立てておく
        if (getCompositeDisposable().size() > 0) {
            // A request cut off here has to run again on the next backToTop.
            shouldSearch = true
        }
        eventsList.clear()
        getCompositeDisposable().clear()
    }

    private fun search(condition: Condition?) {
        filterTopView.isUpdating(true)
        getCompositeDisposable().clear()

        // shouldSearch is cleared only on success, so a failed search is retried by the next
        // backToTop. A failure shows a null count.
        searchByCondition(
            condition,
            onSuccess = { items ->
                filterTopView.isUpdating(false)
                currentItems.postValue(items)
                items.pages?.let { filterTopView.setSearchResultCount(it.items_found) }

                shouldSearch = false
            },
            onError = { filterTopView.setSearchResultCount(null) },
        )
    }

    override fun onSearchResultClicked() {
        log(TAG, "currentItems  ${currentItems.value}")
        val items = currentItems.value?.copy()
        items?.let {
            filterTopView.openSearchItemListFragment(it)
        }
    }

    override fun onResetClicked() {
        // Reset restores the initialized items and clears any updating state.
        getCompositeDisposable().clear()

        filterTopView.isUpdating(false)
        val items = searchRepo.getInitializedItems()
        currentItems.postValue(items)
        items?.pages?.let { filterTopView.setSearchResultCount(it.items_found) }

        sendGA4Event("reset_search_condition") {
            setParam("from", Referrer.SEARCH_FILTER.id)
        }
    }

    override fun backToTop() {
        if (shouldSearch) {
            search(currentItems.value?.condition)
        }
    }

    /**
     * At most one event is kept. Re-attaching the same lambda keeps it, and a different one
     * replaces it.
     */
    override fun attachEvent(event: () -> Unit) {
        if (!eventsList.contains(event)) {
            eventsList.clear()
            eventsList.add(event)
        }
    }

    override fun fireEvent() {
        // Each event runs once, then the list is emptied.
        eventsList.onEach { event -> event() }
        eventsList.clear()
    }

    private fun searchByCondition(
        condition: Condition?,
        onSuccess: (Items) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Runs on the IO scope and delivers callbacks on the main thread. A null result calls
        // neither callback. An exception reaches onError before being reported as non-fatal.
        AppsUtils.getIoScope().launch {
            try {
                searchRepo.searchByCondition(condition)?.let { items ->
                    withContext(Dispatchers.Main.immediate) {
                        onSuccess(items)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main.immediate){
                    onError(e)
                }
                nonFatalExc(e)
            }
        }
    }

    private fun getSelectedTagList(): List<ConditionItem>? =
        currentItems.value?.condition?.tags?.map {
            // Sets the type on the stored tag itself, not on a copy made here.
            it.type = SearchFilterListItem.FilterType.TAG
            it
        }?.toList()?.let { selectedList ->
            val selectableList = getSelectableTagGroupList()
            // Each tag's subTitle is the title of the first group holding its itemId, or null if
            // none does. Every selectable entry must be a TagGroup, or the cast throws.
            selectedList.forEach { selected ->
                selected.subTitle =
                    selectableList?.firstOrNull {
                        (it as Facets.SearchTagInfo.TagGroup).tags?.any { tag -> tag.itemId == selected.itemId } == true
                    }?.title
            }
            selectedList
        }

    private fun getSelectableTagGroupList(): List<SearchFilterListItem>? =
        currentItems.value?.facets?.facet_tags?.let { tags ->
            mutableListOf<SearchFilterListItem>().apply {
                // Groups are listed in the order all, and, or.
                tags.all?.let { addAll(it) }
                tags.and?.let { addAll(it) }
                tags.or?.let { addAll(it) }
            }.toMutableList()
        }

    private fun addFacetDataToCondition(
        selectedList: List<ConditionItem>?,
        selectableList: MutableList<SearchFilterListItem>
    ) {
        if (selectableList.isNotEmpty()) {
            // Selected items absent from the facet list go to its front. Iterating in reverse
            // keeps their order: missing [A, B] gives [A, B, ...].
            selectedList?.reversed()?.forEach { item ->
                // Facetリストに選択済みのアイテムを追加
                val isFacet = selectableList.none { it.itemId == item.itemId }
                if (isFacet) {
                    selectableList.add(0, item)
                }
            }
        } else {
            // With no facets, every selected item is appended without a duplicate check.
            selectedList?.forEach { item -> selectableList.add(item) }
        }
    }
}
