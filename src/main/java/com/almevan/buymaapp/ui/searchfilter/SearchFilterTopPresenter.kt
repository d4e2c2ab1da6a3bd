/*
 * Keeps the search-filter screen's whole search state in one MutableLiveData of Items. It turns
 * that state into the labels, flags and lists the filter view shows, and its add, remove and set
 * methods edit the Condition held inside it. Each getter ending in LD maps currentItems into a
 * derived LiveData, while the plain getters read currentItems.value at the moment they are called.
 * Some setters change the condition in place and call search at once; the others go through
 * setCurrentItems, which only raises shouldSearch so that backToTop runs the search later.
 * Searches run in a coroutine through searchRepo and post the returned Items back into
 * currentItems, while the brand category suggestion is an RxJava request held in
 * compositeDisposable.
 */
package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.contain
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.querycondition.StocksCondition
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem.FilterType
import com.almevan.buymaapp.ui.searchfilter.adultok.AdultOK
import com.almevan.buymaapp.ui.searchfilter.price.PriceType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts both as an AndroidX ViewModel and as the filter-top presenter, so the state in currentItems
 * lives as long as the ViewModel does. It takes constructor arguments, so it is built through
 * SearchFilterPresenterFactory rather than the default no-argument factory.
 */
class SearchFilterTopPresenter(
    private val filterTopView: ISearchFilterTopContract.IView,
    private val searchRepo: ISearchRepo,
    private val categoryRepo: ICategoriesRepo
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    companion object {
        /**
         * Used as the log tag in onSearchResultClicked.
         */
        private const val TAG = "SearchFilterTopPresenter"
        /**
         * Label shown by getSelectedBuyerStringLD when individual buyers are chosen but no buyer
         * type is.
         */
        private const val SOMETHING_SELECTED = "指定あり"
    }

    /**
     * True while currentItems holds edits that no search has run for yet. setCurrentItems and
     * unsubscribe set it, a successful search clears it, and backToTop reads it to decide whether
     * to search again.
     */
    private var shouldSearch = false

    /**
     * Created on first use. It holds the brand category suggestion request, so search, openScreen
     * with null, onResetClicked and unsubscribe can all dispose it through clear().
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The single source of truth for the condition, the facets and the page counts. Setting value
     * directly, as setCurrentItems and openScreen do, must happen on the main thread; search
     * results come in through postValue instead.
     */
    private val currentItems = MutableLiveData<Items>()

    /**
     * Holds at most one callback, because attachEvent clears the list before adding.
     */
    private val eventsList = mutableListOf<() -> Unit>()

    /**
     * Kept as one Runnable instance so that onCleared can remove exactly the callback that
     * openScreen posted.
     */
    private val openScreenRetry = Runnable { openScreen() }

    /**
     * The most recent search coroutine. search cancels it before starting a new one, so a slower,
     * older response cannot overwrite a newer state.
     */
    private var searchJob: Job? = null

    /**
     * 出品日
     */
    override fun getSelectedExhibitTermLD(): LiveData<ConditionItem?> {
        // Emits the kokaidate_from item, or null when there is no state or condition. The lambda
        // ignores its argument and reads currentItems.value again; at dispatch time that is the
        // same object.
        return currentItems.map {
            currentItems.value?.condition?.let {
                it.kokaidate_from
            }
        }
    }

    /**
     * 買付地
     */
    override fun getSelectedPurchaseAreaLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            // A list snapshot of purchased_areas, or null when none are set; setPurchaseArea
            // writes this array.
            currentItems.value?.condition?.purchased_areas?.toList()
        }
    }

    /**
     * ブランドの発祥国
     */
    override fun getSelectedBrandBornCountryLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            // A list snapshot of brand_areas, which addBrandBornArea and removeBrandBornArea edit.
            currentItems.value?.condition?.brand_areas?.toList()
        }
    }

    /**
     * 商品の状態
     */
    override fun getSelectedConditionOfGoodsLD(): LiveData<String?> {
        return currentItems.map {
            // As a side effect, tags each shared exclude-tag object with the EXCLUDE_TAG type
            // before copying the array to a list.
            val excludeTagList = it?.condition?.exclude_tags?.let { excludeTags ->
                excludeTags.forEach { tag -> tag.type = SearchFilterListItem.FilterType.EXCLUDE_TAG }
                excludeTags.toList()
            }
            val selectedTagList = getSelectedTagList()
            // The exclude tag is checked first, so it wins when both are present. For example,
            // exclude_tags containing 2299 gives "新品" even if tags also holds 2299; tags alone
            // holding 2299 gives "中古"; neither gives "". setConditionOfGoods keeps the two cases
            // from existing together.
            var stateOfGoods =
                excludeTagList?.find { it.prop?.exclude_tag_id == "2299" }?.let { "新品" }
            if (stateOfGoods == null) {
                stateOfGoods =
                    selectedTagList?.find { it.prop?.tag_id == "2299" }?.let { "中古" }
            }
            if (stateOfGoods == null) {
                stateOfGoods = ""
            }
            stateOfGoods
        }
    }

    /**
     * 関税なし
     */
    override fun isNoTariffSelectedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // Any without_duty item counts as selected, including the empty ConditionItem that
            // setNoTariffSelected stores.
            it?.condition?.without_duty != null
        }
    }

    /**
     * 在庫
     */
    override fun isStockSelectedLD(typeValue: String): LiveData<Boolean?> {
        return currentItems.map {
            // True only when stocks contains typeValue exactly. A missing state, condition or
            // stocks array gives false, so this LiveData never emits null despite its nullable
            // type.
            it?.condition?.stocks?.find { it1 ->
                it1 == typeValue
            }?.let {
                true
            } ?: false
        }
    }

    /**
     * クイック発送
     */
    override fun isSpeedShippingSelectedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // Quick shipping is the 1055 tag in condition.tags, the same tag that
            // setSpeedShippingSelected adds and removes.
            it?.condition?.tags?.find { it.prop?.tag_id == "1055" }?.let {
                true
            } ?: false
        }
    }

    /**
     * ノンブランド除外
     */
    override fun isExcludeNoBrandSelected(): Boolean {
        // A presence check only: setNonBrand stores an empty ConditionItem to enable this filter
        // and null to disable it.
        return currentItems.value?.run { this.condition?.exclude_nonbrand } != null
    }

    /**
     * 選択済みのブランド
     * 先頭が英字かどうかでまとめ、まとまりごとに並べ替える
     */
    override fun getSelectedBrandList(): List<ConditionItem>? {
        // Marks each brand as BRAND, then groups the brands by whether the first character of the
        // title is a Latin letter and sorts each group by title. Example: zara, ACNE, ユニクロ, Bape
        // gives the Latin group first (it appears first) as ACNE, Bape, zara, because String
        // ordering puts upper case before lower case, followed by ユニクロ.
        return currentItems.value?.condition?.brands?.map {
            it.type = SearchFilterListItem.FilterType.BRAND
            it
        }?.groupBy {
            // The key is true or false for a present first character and null for a missing or
            // empty title. groupBy keeps the groups in the order their keys first appear, so group
            // order follows the input.
            it.title?.firstOrNull()?.contain('a'..'z', 'A'..'Z')
        }?.flatMap { entry ->
            entry.value.sortedBy { it.title }
        }
    }

    /**
     * キーワード
     */
    override fun getSelectedKeywordLD(): LiveData<String?> {
        return currentItems.map {
            // Joins the titles of keywords whose prop.exclude is exactly false with single spaces.
            // Entries with a null prop fail that check, and the result is "" when there are no
            // keywords.
            it?.condition?.keywords
                ?.filter { keyword -> keyword.prop?.exclude == false }
                ?.mapNotNull { keyword -> keyword.title }
                ?.joinToString(" ") ?: ""
        }
    }

    /**
     * 即日発送
     */
    override fun isShipImmediatelySelectedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // Recomputed on each state change; the mapped value is ignored because
            // isShipImmediatelySelected reads currentItems itself.
            isShipImmediatelySelected()
        }
    }

    /**
     * 即日発送が選択されているかチェック
     * @return true 選択あり、false なし
     */
    override fun isShipImmediatelySelected(): Boolean {
        // No selected tags, or no state at all, means false.
        val selectedTagList = getSelectedTagList() ?: return false
        return selectedTagList.any {
            // Tag 418 is the same id that setShipImmediatelySelected adds and removes.
            it.prop?.tag_id == "418"
        }
    }

    /**
     * キーワード
     */
    override fun isKeywordOrSelected(): Boolean? {
        return currentItems.value?.run {
            // Returns the keyword_partial_match flag set by addOrKeyword and removeOrKeyword, or
            // null when there is no state or condition.
            this.copy().condition?.let { it.keyword_partial_match }
        }
    }


    /**
     * ブランド
     * @return true 表示、false なし
     */
    override fun shouldBrandItemDisplayedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // With no state yet the row is hidden (false) rather than emitting null.
            if (it == null) return@map false
            val selectedBrandList = getSelectedBrandList()
            if (!selectedBrandList.isNullOrEmpty()) {
                return@map true
            }
            // getSelectableBrandList falls back to the selected brands when there are no brand
            // facets, so this is true whenever either list has entries.
            val selectableBrandList = getSelectableBrandList()
            return@map !selectableBrandList.isNullOrEmpty()
        }
    }

    /**
     * こだわり
     */
    override fun getSelectedKodawariLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            // Recomputed per emission through getSelectedKodawari, which also refreshes each tag's
            // subTitle.
            getSelectedKodawari()
        }
    }

    /**
     * @return　こだわり　の選択済みなもの
     */
    override fun getSelectedKodawari(): List<ConditionItem>? = getSelectedTagList()?.filter {
        val tagId = it.prop?.tag_id
        tagId != null
                && !Const.SEARCH.TAG.GIFT_RAPPING_IDS.contains(tagId)
                && tagId != "413"
                && tagId != "418"
                && tagId != "1055"
                && tagId != "2299"
    }

    /**
     * Reruns getSelectableKodawari on each emission, which also trims groups 37 and 95 in the
     * facet data again.
     */
    override fun getSelectableKodawariLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map {
            getSelectableKodawari()
        }
    }

    /**
     * 大人も着られるサイズ
     */
    override fun getSelectedAdultOkStringLD(): LiveData<String?> {
        return currentItems.map {
            val selectedTagList = getSelectedTagList()
            // Tags each shared exclude-tag object as EXCLUDE_TAG before copying, as
            // getSelectedConditionOfGoodsLD does.
            val excludeTagList = it?.condition?.exclude_tags?.let { excludeTags ->
                excludeTags.forEach { tag -> tag.type = SearchFilterListItem.FilterType.EXCLUDE_TAG }
                excludeTags.toList()
            }
            // The include tag 413 is checked first, so it wins if both lists somehow hold 413.
            // Otherwise the exclude tag gives the second label, and neither gives "".
            var adultString = selectedTagList?.find {
                it.prop?.tag_id == "413"
            }?.let {
                "大人も着られるサイズのみ"
            }
            if (adultString == null) {
                adultString = excludeTagList?.find { it.prop?.exclude_tag_id == "413" }?.let {
                    "大人も着られるサイズを除く"
                }
            }
            if (adultString == null) {
                adultString = ""
            }
            adultString
        }
    }

    /**
     * バイヤー情報データ
     */
    override fun getSelectedBuyerStringLD(): LiveData<String?> {
        return currentItems.map {
            // Marks each buyer type as BUYER_TYPE on the shared objects before copying the array.
            val buyerTypeList = it?.condition?.buyer_types?.let { buyerTypes ->
                buyerTypes.forEach { buyerType -> buyerType.type = SearchFilterListItem.FilterType.BUYER_TYPE }
                buyerTypes.toList()
            }
            val selectedBuyerList = getSelectedBuyerList()
            var buyerString: String? =
                if (!buyerTypeList.isNullOrEmpty()) {
                    // Buyer type titles win and are joined with joinToString's default ", "
                    // separator; null titles are skipped.
                    buyerTypeList.mapNotNull { it.title }.joinToString()
                } else {
                    null
                }
            if (buyerString == null) {
                // Only when no buyer type is set does a non-empty buyer list produce
                // SOMETHING_SELECTED; with neither, the label is "".
                buyerString = if (selectedBuyerList?.isNotEmpty() == true) {
                    SOMETHING_SELECTED
                } else {
                    null
                }
            }
            if (buyerString == null) {
                buyerString = ""
            }
            buyerString
        }
    }

    /**
     * Marks each buyer as BUYER on the shared objects and returns a list snapshot, or null when
     * the state, condition or buyers array is missing.
     */
    override fun getSelectedBuyerList(): List<ConditionItem>? {
        return currentItems.value?.let {
            it.condition?.run {
                this.buyers?.forEach { it.type = SearchFilterListItem.FilterType.BUYER }
                this.buyers?.toList()
            }
        }
    }

    /**
     * ベビー用品の選択
     */
    override fun isBabyCateSelectedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // Marks the selected categories as CATEGORY on the shared objects while copying them.
            val categories = it?.condition?.categories?.let { categoryItems ->
                categoryItems.forEach { category ->
                    category.type = SearchFilterListItem.FilterType.CATEGORY
                }
                categoryItems.toList()
            }
            // Gathers category 1005 and its children down to two levels below it, read from the
            // category repository's tree.
            val babyCategoryIds = mutableSetOf<String?>()
            categoryRepo.getCategories().find {
                it.category_id == "1005"
            }?.let { baby1 ->
                babyCategoryIds.add(baby1.category_id)
                baby1.children?.forEach { baby2 ->
                    babyCategoryIds.add(baby2.category_id)
                    baby2.children?.forEach { baby3 ->
                        babyCategoryIds.add(baby3.category_id)
                    }
                }
            }
            // all() over an empty list is true, so an empty categories array counts as selected
            // while a missing one gives false. A single category outside the gathered set makes
            // the result false.
            categories?.all { babyCategoryIds.filterNotNull().contains(it.itemId) } ?: false
        }
    }

    override fun getSelectableKodawari(): List<SearchFilterListItem>? {
        // Drops groups 49 and 24 from the combined all/and/or tag groups; group 49 is served
        // separately by getSelectableGiftList.
        val allList = getSelectableTagGroupList()?.filterNot { setOf("49", "24").contains(it.itemId) }
        // Removes tags 418 and 1055 from group 37 and writes the trimmed array back into that same
        // group object. The change therefore stays in currentItems' facets, and later calls find
        // nothing left to remove. If the group is absent, the final assignment does nothing.
        allList?.find { it.itemId == "37" }
            ?.let { it as? Facets.SearchTagInfo.TagGroup }
            ?.tags
            ?.toMutableList()
            ?.bmRemoveIf { setOf("418", "1055").contains(it.id.toString()) }
            ?.toTypedArray()
            .let { (allList?.find { it.itemId == "37" } as? Facets.SearchTagInfo.TagGroup)?.tags = it }

        // Does the same for group 95, taking out tag 2299, which the goods-condition row handles.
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
        // Combines the selected and selectable kodawari sources. Each callback recomputes the
        // other side straight from currentItems, so either emission alone yields the full answer.
        // postValue means the value lands on the main thread later, not inside the callback.
        return MediatorLiveData<Boolean>().apply {
            addSource(getSelectedKodawariLD()) {
                postValue((!getSelectableKodawari().isNullOrEmpty()) || (!it.isNullOrEmpty()))
            }
            addSource(getSelectableKodawariLD()) {
                postValue((!it.isNullOrEmpty()) || (!getSelectedKodawari().isNullOrEmpty()))
            }
        }
    }

    override fun getSelectedCategoriesStringLD(): LiveData<String> {
        return currentItems.map {
            // Marks the categories as CATEGORY and sorts them by their position in the
            // repository's category list. indexOfFirst returns -1 for unknown ids, so those sort
            // first. Example: repository order A, B, C with C, X, A selected gives X, A, C, joined
            // by ", ".
            it?.condition?.categories?.asSequence()?.map {
                it.type = FilterType.CATEGORY
                it
            }?.toList()?.sortedBy {
                val index = categoryRepo.getCategories().indexOfFirst { cat -> it.itemId == cat.itemId }
                index
            }?.onEach {
                // Strips the "ALL" marker from the item's title permanently, since the item object
                // itself is changed, not a copy.
                it.title = it.title?.replace("ALL", "")
            }?.mapNotNull {
                it.title
            }?.joinToString() ?: ""
        }
    }

    override fun getExcludeBrandsList(): List<ConditionItem>? {
        // Marks each excluded brand as EXCLUDE_BRAND on the shared objects; null when none are
        // set.
        return currentItems.value?.condition?.exclude_brands?.map {
            it.type = FilterType.EXCLUDE_BRAND
            it
        }
    }

    override fun getSelectedBrandsStringLD(): LiveData<String> {
        return currentItems.map {
            // Builds the brand row text in three parts: selected brand titles, then the no-brand
            // note when no brand is named, then the excluded brands.
            val brandsString = StringBuilder()
            getSelectedBrandList()?.mapNotNull { it.title }?.joinToString()?.let { brandsString.append(it) }
            // The "ノーブランドを除く " text is shown only when there are no brand names before it.
            if (isExcludeNoBrandSelected() && brandsString.isEmpty()) {
                brandsString.append("ノーブランドを除く ")
            }
            // Each excluded brand becomes "-Title", joined by ", " and appended right after the
            // previous text. Example: brand Acne with excluded Zara and Gap gives "Acne-Zara,
            // -Gap".
            getExcludeBrandsList()?.joinToString { "-${it.title}" }
                ?.let { brandsString.append(it) }
            brandsString.toString()
        }
    }

    override fun getSelectedExcludeKeywordLD(): LiveData<List<String>?> {
        return currentItems.map {
            // Lists the word, not the title, of keywords with prop.exclude true; removeKeyword
            // removes exactly these by word.
            it?.condition?.keywords?.asSequence()?.filter { it -> it.prop?.exclude == true }
                ?.mapNotNull { it.word }?.toList()
        }
    }

    // Suppression of All
    private fun deleteAllSuffix(item: SearchFilterListItem) {
        // Only TopCategoryItems and ConditionItem titles are changed, and every "ALL" occurrence
        // is removed, e.g. "バッグALL" becomes "バッグ". Other item types pass through untouched.
        when (item) {
            is TopCategoryItems -> item.apply { this.title = this.title?.replace("ALL".toRegex(), "") }
            is ConditionItem -> item.apply { this.title = this.title?.replace("ALL".toRegex(), "") }
        }
        return
    }

    override fun getSelectedCategoryList(): List<ConditionItem>? {
        // Marks each category as CATEGORY, strips "ALL", sets subTitle and sorts by repository
        // order; unknown ids (index -1) come first.
        return currentItems.value?.condition?.categories?.map {
            it.type = FilterType.CATEGORY
            it
        }?.map {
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
        // Suggestions are loaded only when exactly one brand is selected; getSingleBrandCondition
        // returns null otherwise.
        val singleBrand = getSingleBrandCondition()
        if (singleBrand == null || singleBrand.itemId == null) {
            return
        }

        // The request runs on an RxJava io thread and delivers its result on the Android main
        // thread. It uses the suggest_domain string resource and the saved gender preference.
        val observable = AlmevanApi.client.getSuggestCategoryListByBrand(AppsUtils.getRes().getString(R.string.suggest_domain),
                singleBrand.itemId!!, PrefsUtils.getGender()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribe({
            // Turns each suggestion into a CATEGORY ConditionItem built from its first category.
            // The !! requires every entry to carry at least one category; if one does not, RxJava
            // 2 sends the exception from this consumer to the error consumer below.
            val suggestList = it.map { data ->
                val category = data.categories?.firstOrNull()!!
                val title = category.name
                val type = FilterType.CATEGORY
                val prop = ConditionProp(category_id = category.id?.toString())
                ConditionItem(label = "CATEGORY", word = title, type = type, prop = prop).apply {
                    // 選択済みのカテゴリと同じ場合にはチェックする
                    this.subTitle = category.top_name
                    // True or false depending on whether this category_id is among the selected
                    // categories; null when there is no state or categories array.
                    this.isItemSelected =
                            currentItems.value?.condition?.categories?.asSequence()?.map { it.prop?.category_id }?.toList()
                                    ?.contains(this.prop?.category_id)
                }
            }
            view.displaySuggestCategoryList(suggestList)
        }, {
            // Failures are only reported as non-fatal, and the view's suggestion list is left
            // unchanged.
            nonFatalExc(it)
        })
        // Registered so that a later search, reset, openScreen with null or unsubscribe disposes
        // the request before it delivers.
        compositeDisposable.add(disposable)
    }

    override fun getSingleBrandCondition(): ConditionItem? {
        // Returns the brand only when the brands array has exactly one entry; zero, two or more
        // brands, or a missing array, give null.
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
        return currentItems.map {
            // The set of item ids for the selected categories, using getSelectedCategoryList,
            // which also updates titles and subtitles as it runs.
            getSelectedCategoryList()?.asSequence()?.mapNotNull { item -> item.itemId }?.toSet()
        }
    }

    override fun getSelectedModelStringLD(): LiveData<String> {
        return currentItems.map {
            // Marks the models as MODEL and joins their non-null titles with ", "; the second map
            // turns a missing list into "".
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
            // Sorts first by itemId and then, stably, by prop.category_id, so sizes are grouped by
            // category and ordered by itemId within each group. Example: (cat 2, id b), (cat 1, id
            // c), (cat 1, id a) gives a, c, b.
            it?.condition?.all_sizes?.map { item ->
                item.type = SearchFilterListItem.FilterType.SIZE
                item
            }?.sortedBy { item -> item.itemId }?.toList()
                ?.asSequence()
                ?.sortedBy { item -> item.prop?.category_id }
                ?.mapNotNull {
                    // Uses the size's word rather than its title for the label.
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
        // Marks each color as selected and COLOR, then sorts by itemId as text, so "10" comes
        // before "2".
        return currentItems.value?.condition?.colors?.map {
            it.isItemSelected = true
            it.type = SearchFilterListItem.FilterType.COLOR
            return@map it
        }?.sortedBy { it.itemId }?.toList()
    }

    override fun getSelectedPriceStringLD(): LiveData<String> {
        return currentItems.map {
            // The bounds are stored as text and read back with toInt, which requires numeric text;
            // a missing bound stays null.
            val price = (it?.condition?.price?.prop?.from?.toInt() to it?.condition?.price?.prop?.to?.toInt())
            val discount = it?.condition?.discount
            // sale is checked before timesale, matching getSelectedPriceType.
            val saleType = if (it?.condition?.sale != null) PriceType.SALE
            else if (it?.condition?.timesale != null) PriceType.TIME_SALE
            else PriceType.ALL

            // Only whether this is null matters below; the value one less than "to" is never
            // shown.
            val timeSaleExpireCond = it?.condition?.timesale_end_date?.prop?.to?.toInt()?.let { it - 1 }?.toString()
            val timeSaleFixedCond = it?.condition?.timesale_end_date?.prop?.fixed

            val words = StringBuilder()

            // Example: from 1000 with no upper bound, discount title "D" and sale set gives the
            // formatted 1000, " 〜 ", an empty right side, then ", D" and ", " plus the SALE title.
            val priceString = if (price.first != null
                || price.second != null
            ) "${price.first?.formatCurrencyYen().orEmpty()} 〜 ${price.second?.formatCurrencyYen().orEmpty()}" else ""
            val discountTitle = discount?.title.orEmpty()
            val saleTypeTitle = if (saleType != PriceType.ALL) saleType.title else ""

            if (priceString != "") {
                words.append(priceString)
            }
            if (discountTitle != "") {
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

            // "指定あり" is shown only when no price, discount or sale text was built and a time-sale
            // end day (relative or fixed) is set.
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
            // Gift tags are the selected tags whose tag_id is in GIFT_RAPPING_IDS, which
            // getSelectedKodawari leaves out.
            getSelectedTagList()?.filter {
                Const.SEARCH.TAG.GIFT_RAPPING_IDS.contains(it.prop?.tag_id)
            }
        }
    }

    override fun getSelectedBuyerTypeSet(): List<ConditionItem>? {
        // Marks each buyer type as BUYER_TYPE and returns a list; null when none are set.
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
        // The shipment method text stored by addShip, or null when none is set.
        return currentItems.value?.copy()?.condition?.shipment_method?.prop?.shipmentMethod
    }

    override fun getSelectedDiscount(): ConditionItem? {
        return currentItems.value?.copy()?.condition?.discount
    }

    override fun getSelectedTimesaleDayLater(): Int? {
        // The relative day count stored by addTimeSaleDayLater, parsed with toInt.
        return currentItems.value?.copy()?.condition?.timesale_end_date?.prop?.to?.toInt()
    }

    override fun getSelectedTimesaleExpireDayString(): String? {
        // The fixed day stored by addTimeSaleExpireDay.
        return currentItems.value?.copy()?.condition?.timesale_end_date?.prop?.fixed
    }

    override fun getSelectedSeasonListLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedSeasonList()
        }
    }

    override fun getSelectedSeasonList(): List<ConditionItem>? {
        // Marks each season as SEASON; null when there is no state or seasons array.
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
        // Marks each theme as THEME; null when there is no state or themes array.
        return currentItems.value?.copy()?.condition?.themes?.map {
            it.type = SearchFilterListItem.FilterType.THEME
            return@map it
        }?.toList()
    }

    private fun getSelectedExcludeTagsList(): List<ConditionItem>? {
        // Unlike the other exclude-tag readers, this one leaves the items' type untouched.
        return currentItems.value?.condition?.exclude_tags?.toList()
    }

    override fun getSelectableCategoryByCateId(view: ISearchFilterChildContract.ICategoryView, cateId: Int) {
        // Shows the child categories for cateId. If the repository returns null, neither the list
        // nor the header is updated.
        categoryRepo.getCategoriesListByCateId(cateId)?.let { list ->

            // 選択済みを適用する
            val selectedCategories = currentItems.value?.condition?.categories?.map {
                it.prop?.category_id
            }?.toSet()


            // With nothing selected, every flag is reset, so marks left from an earlier call do
            // not carry over.
            if (selectedCategories != null && selectedCategories.isNotEmpty()) {
                list.forEach {
                    it.isItemSelected = selectedCategories.contains(it.category_id)
                }
            } else {
                list.forEach {
                    it.isItemSelected = false
                }
            }


            // categoryIdが0の場合、上位カテゴリは「カテゴリ」で表示する
            view.displaySelectableList(list)
            // cateId 0 is the top level, whose header is the fixed "カテゴリ" text.
            if (cateId == 0) {
                view.setHeaderText("カテゴリ")
            } else {
                // For other levels the first entry's title becomes the header, so the list must
                // not be empty here.
                list[0].title?.let {
                    view.setHeaderText(it)
                }
                // "ALL" is appended after the header is read, so the header lacks it.
                // deleteAllSuffix and getSelectedCategoriesStringLD strip this marker from titles
                // that carry it.
                list[0].title += "ALL"
            }
        }
    }

    /**
     * ブランド一覧の取得
     * 頭文字が英字かどうかでグループ化し、グループごとに並べ替えて返す
     */
    override fun getSelectableBrandList(): List<SearchFilterListItem>? {
        // Groups brand facets by whether brand_name starts with a Latin letter and sorts each
        // group by name, as getSelectedBrandList does. Groups appear in first-seen key order.
        return currentItems.value?.facets?.facet_brands?.toList()?.groupBy {
            val firstFrom = it.brand_name?.firstOrNull()
            if (it.brand_name != null && firstFrom != null) firstFrom.contain('a'..'z', 'A'..'Z') else null
        }?.values?.flatMap {
            // With no state or no facet_brands, the selected brands are returned instead.
            it.sortedBy { brand -> brand.brand_name }
        } ?: getSelectedBrandList()
    }

    override fun getSelectableColorsListLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map {
            getSelectableColorsList()
        }
    }

    override fun getSelectableColorsList(): List<SearchFilterListItem>? {
        val items = currentItems.value?.copy()
        // A mutable list of the color facets, so selected colors can be merged into it.
        val facetsList: MutableList<SearchFilterListItem>? = items?.facets?.facet_colors?.toMutableList()
        // Marks the selected colors as selected and COLOR, sorted by itemId as text.
        val conditionCopy = items?.condition?.colors?.map {
            it.apply {
                isItemSelected = true
                type = SearchFilterListItem.FilterType.COLOR
            }
        }?.sortedBy { it.itemId }?.toTypedArray()
        // Selected colors missing from the facets are put at the front in their selected order.
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        // Null when facet_colors is missing, even if colors are selected, because the list they
        // were merged into is discarded.
        return facetsList
    }

    override fun getSelectableSizeListLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map {
            return@map getSelectableSizeList()
        }
    }

    override fun getSelectableSizeList(): List<SearchFilterListItem>? {
        val items = currentItems.value?.copy()
        // Size facets are sorted by itemId before the selected sizes missing from them are put in
        // front.
        val facetsList: MutableList<SearchFilterListItem>? = items?.facets?.facet_sizes?.sortedBy { it.itemId }?.toMutableList()
        val conditionCopy = items?.condition?.all_sizes?.map {
            it.apply {
                type = SearchFilterListItem.FilterType.SIZE
            }
        }?.sortedBy { it.itemId }?.toTypedArray()
        // Like the color list, this returns null when facet_sizes is missing.
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        return facetsList
    }

    override fun getSelectableModelsListLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map { inputItems ->
            return@map getSelectableModelsList()
        }
    }

    override fun getSelectableModelsList(): List<SearchFilterListItem>? {
        // Models are ordered by product count (cnt), highest first; the selected models keep their
        // original order.
        val facetsList: MutableList<SearchFilterListItem>? = currentItems.value?.copy()?.facets?.facet_models?.toList()?.sortedByDescending { it.cnt }?.toMutableList()
        // The selected models keep their stored order and are marked MODEL.
        val conditionCopy = currentItems.value?.copy()?.condition?.models?.map {
            it.apply {
                type = SearchFilterListItem.FilterType.MODEL
            }
        }?.toTypedArray()
        addFacetDataToCondition(conditionCopy?.toList(), facetsList ?: mutableListOf())
        return facetsList
    }

    override fun getSelectableGiftListLD(): LiveData<List<SearchFilterListItem>?> {
        return currentItems.map {
            return@map getSelectableGiftList()
        }
    }

    override fun getSelectableGiftList(): List<SearchFilterListItem>? {
        // The tags of tag group 49, or null when that group is missing or is not a TagGroup.
        return getSelectableTagGroupList()?.find { tagGroup -> tagGroup.itemId == "49" }?.let { (it as? Facets.SearchTagInfo.TagGroup)?.tags?.toList() }
    }

    override fun getSelectableBrandAreaList(): List<SearchFilterListItem> {
        // Falls back to the selected brand areas when there are no area facets, and never returns
        // null.
        val selectableList: List<SearchFilterListItem>? = currentItems.value?.facets?.facet_brand_area_cds?.toList()
        return if (selectableList.isNullOrEmpty()) {
            currentItems.value?.condition?.brand_areas?.toList() ?: emptyList()
        } else selectableList
    }

    override fun haveSelectableBrandAreaListLD(): LiveData<Boolean> {
        return currentItems.map { items ->
            val selectableList = items?.facets?.facet_brand_area_cds?.toList() ?: emptyList()
            val selectedList = items?.condition?.brand_areas?.toList() ?: emptyList()
            return@map selectableList.isNotEmpty() || selectedList.isNotEmpty()
        }
    }

    override fun setStocksSelected(type: StocksCondition, enable: Boolean) {
        // Edits a copy of the stocks list, which is written back below.
        val conditionCopyStocksList = currentItems.value?.condition?.stocks?.toMutableList() ?: mutableListOf()
        // The stored value is the type's _paramKey, the same text that isStockSelectedLD compares
        // against.
        val key = type._paramKey
        if (enable) {
            // Adds the key only once, so enabling the same type twice leaves a single entry.
            if (!conditionCopyStocksList.contains(key)) {
                conditionCopyStocksList.add(key)
            }
        } else {
            conditionCopyStocksList.bmRemoveIf { it == key }
        }
        // Written straight into the current condition, so no LiveData emission happens until
        // search posts its result.
        currentItems.value?.condition?.stocks = conditionCopyStocksList.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setSpeedShippingSelected(enable: Boolean) {
        val conditionCopyTagsList = currentItems.value?.condition?.tags?.toMutableList() ?: mutableListOf()
        if (enable) {
            // Returns early when nothing would change, so no extra search is started.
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
        // Stored in place on the current condition, then searched at once.
        currentItems.value?.condition?.tags = conditionCopyTagsList.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setNoTariffSelected(enable: Boolean) {
        val currentConditionWithoutDuty = currentItems.value?.condition?.without_duty
        if (enable) {
            // Enabling stores an empty ConditionItem as a marker; a no-op change returns early
            // without searching.
            if (currentConditionWithoutDuty != null) return
            currentItems.value?.condition?.without_duty = ConditionItem()
        } else {
            if (currentConditionWithoutDuty == null) return
            currentItems.value?.condition?.without_duty = null
        }
        search(currentItems.value?.condition)
    }

    override fun setPurchaseArea(list: List<ConditionItem>?) {
        // Replaces the whole array; null clears the purchase-area filter.
        currentItems.value?.condition?.purchased_areas = list?.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun setExhibitTerm(list: ConditionItem?) {
        // Replaces or, with null, clears the exhibit-term item, then searches.
        currentItems.value?.condition?.kokaidate_from = list
        search(currentItems.value?.condition)
    }

    override fun addBrandBornArea(brandArea: SearchFilterListItem) {
        // An area without an itemId is ignored.
        brandArea.itemId ?: return
        val newItems = currentItems.value?.copy() ?: return
        val brandAreaList = newItems.condition?.brand_areas?.toMutableList() ?: mutableListOf()
        brandAreaList.add(
            ConditionItem(
                prop = ConditionProp(
                    area_cd = brandArea.itemId
                )
            )
        )
        // Works on a copy of Items, then publishes it through setCurrentItems, so the search is
        // only flagged for later.
        newItems.condition?.brand_areas = brandAreaList.toTypedArray()
        setCurrentItems(newItems)
    }

    override fun removeBrandBornArea(brandArea: String) {
        val newItems = currentItems.value?.copy() ?: return
        val brandAreaList = newItems.condition?.brand_areas?.toMutableList() ?: mutableListOf()
        // Removes every entry whose area_cd matches the given code.
        brandAreaList.bmRemoveIf { it.prop?.area_cd == brandArea }
        newItems.condition?.brand_areas = brandAreaList.toTypedArray()
        setCurrentItems(newItems)
    }

    override fun setConditionOfGoods(condition: String?) {
        val newItems = currentItems.value?.copy() ?: return
        val tagsList = newItems.condition?.tags?.toMutableList() ?: mutableListOf()
        val excludeTagsList = newItems.condition?.exclude_tags?.toMutableList() ?: mutableListOf()
        // "新品" keeps only the exclude tag 2299, "中古" keeps only the tag 2299, and any other value,
        // including null, clears both. Example: after "中古", calling with "新品" moves 2299 from tags
        // to exclude_tags.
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
        newItems.condition?.exclude_tags = excludeTagsList.toTypedArray()
        newItems.condition?.tags = tagsList.toTypedArray()
        setCurrentItems(newItems)
    }

    override fun setShipImmediatelySelected(enable: Boolean) {
        // Tag 418 is added or removed in place on the current condition.
        var tags = currentItems.value?.condition?.tags?.toMutableList() ?: mutableListOf()
        val shopsScheduleTag = tags.find { it.prop?.tag_id == "418" }
        if (!enable && shopsScheduleTag != null) {
            tags.bmRemoveIf {
                it.prop?.tag_id == "418"
            }
        } else if (enable && shopsScheduleTag == null) {
            tags.add(ConditionItem(prop = ConditionProp(tag_id = "418")))
        } else {
            // When the tag is already in the requested state, nothing changes and no search runs.
            return
        }
        currentItems.value?.condition?.tags = tags.toTypedArray()
        search(currentItems.value?.condition)
    }

    override fun addKeyword(
        keywords: String
    ) {
        val items = currentItems.value
        val condition = items?.condition
        // Existing keywords whose exclude is false are replaced; excluded keywords are kept.
        val newKeywords = condition?.keywords?.toMutableList()?.bmRemoveIf {
            it.prop?.exclude == false
        } ?: mutableListOf()

        if (keywords.isEmpty()) {
            newKeywords.bmRemoveIf {
                it.prop?.exclude == false
            }

        } else {
            val splitKeywords = keywords.split(Regex("[ 　]")).filter { it.isNotEmpty() }
            splitKeywords.forEach { keyword ->
                newKeywords.add(ConditionItem(word = keyword, prop = ConditionProp(false)))
            }
        }

        // Written in place on the current condition and searched at once; with no state, a null
        // condition is searched.
        condition?.keywords = newKeywords.toTypedArray()

        search(condition)
    }

    override fun removeKeyword(
        keywords: String
    ) {
        val items = currentItems.value
        val condition = items?.condition
        val newKeywords = condition?.keywords?.toMutableList()
        // Removes only excluded keywords whose word matches exactly; ordinary keywords are left to
        // addKeyword.
        newKeywords?.bmRemoveIf {
            it.word == keywords && it.prop?.exclude == true
        }
        // A missing keywords array stays null.
        condition?.keywords = newKeywords?.toTypedArray()
        search(condition)
    }

    override fun addOrKeyword() {
        val items = currentItems.value
        val condition = items?.condition
        // Turns on partial matching in place and searches; removeOrKeyword turns it off the same
        // way.
        condition?.keyword_partial_match = true
        search(condition)
    }

    override fun removeOrKeyword() {
        val items = currentItems.value
        val condition = items?.condition
        condition?.keyword_partial_match = false
        search(condition)
    }

    private fun SearchFilterTopPresenter.addCategory_DeleteParentCategory(
        tags: MutableList<ConditionItem>,
        cate: SearchFilterListItem
    ) {
        // The ids of all ancestor categories of the new category, according to the repository.
        val parentCates =
            cate.itemId?.let {
                categoryRepo.getParentCategoryItems(
                    it
                )?.mapNotNull { it.category_id }?.toSet()
            }

        // 親
        parentCates?.let {
            // Removes the ancestors so a category and its parent are never both chosen. Example:
            // with parent P selected, adding its child C leaves only C.
            tags.bmRemoveIf {
                it.itemId in parentCates
            }
        }
    }

    private fun SearchFilterTopPresenter.addCategory_DeleteChildCategory(tags: MutableList<ConditionItem>, cate: SearchFilterListItem) {
        // Removing descendants means that choosing a parent replaces any of its already chosen
        // children.
        val childCates = cate.itemId?.let { categoryRepo.getChildIdsSet(it) }
        // 子
        childCates?.let {
            tags.bmRemoveIf {
                it.itemId in childCates
            }
        }
    }

    private fun SearchFilterTopPresenter.addCategory_DeleteAdultOkTag(condition: Condition?) {
        // Matches items whose itemId is 413, the adult-size tag.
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

        // The ids of the categories currently in the condition.
        val currentCateIds = condition?.categories?.map { it.itemId }
        // Adds 1005 itself to the set of its descendants, so the check below covers the whole
        // subtree.
        selectedCategoryIdList?.add("1005")

        // 除外タグか指定タグにチェックしていて、選択中のカテゴリが基本カテゴリ(1005)以下に無い場合
        if (
            (selectedExcludeTagsList?.isNotEmpty() == true || selectedTagList?.isNotEmpty() == true)
            && selectedCategoryIdList?.any {
                currentCateIds?.contains(it) == true
            } == false
        ) {
            // This runs when a 413 tag or exclude tag is chosen and no current category lies under
            // 1005. It then drops the 413 entries from both tags and exclude_tags. If the
            // repository returns null for the subtree, any() is not evaluated and the tags are
            // kept.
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
        // Works on the current Items object itself, not a copy.
        val tags = items?.condition?.categories?.toMutableList() ?: mutableListOf()
        // Tagsに無い場合だけ追加
        if (tags.none { it.prop?.category_id == cate.itemId }) {
            // A category is added only if its id is not already present; the related-category
            // cleanup still runs either way.
            val conditionItem = cate.createConditionItem()
            conditionItem.type = SearchFilterListItem.FilterType.CATEGORY
            tags.add(conditionItem)
        }
        // Adding first and then pruning ancestors and descendants makes the new category replace
        // any related one already chosen.
        addCategory_DeleteParentCategory(tags, cate)
        addCategory_DeleteChildCategory(tags, cate)

        // The categories are written in place before the adult-tag check, because that check reads
        // condition.categories.
        items?.condition?.categories = tags.toTypedArray()
        addCategory_DeleteAdultOkTag(items?.condition)

        items?.apply {
            // Assigning the same object again still notifies observers and flags the pending
            // search.
            setCurrentItems(this)
        }
    }

    private fun SearchFilterTopPresenter.removeCategory_DeleteAdultOkTag(condition: Condition?) {
        val filter = {
            it: ConditionItem -> it.itemId == "413"
        }
        // Same rule as addCategory_DeleteAdultOkTag, applied after a category is removed.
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
            // Example: removing the last category leaves no id under 1005, so a chosen 413 tag or
            // exclude tag is dropped.
            condition?.tags = condition?.tags
                ?.toMutableList()?.bmRemoveIf(filter)?.toTypedArray()
            condition?.exclude_tags = condition?.exclude_tags
                ?.toMutableList()?.bmRemoveIf(filter)?.toTypedArray()
        }
    }

    override fun removeCategory(cateId: String) {
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.categories?.toMutableList() ?: mutableListOf()
        // Removes every category with this category_id from the copied state.
        items.condition?.categories = tags.bmRemoveIf {
            it.prop?.category_id == cateId
        }?.toTypedArray()

        // Checked after the removal, so the remaining categories decide whether the adult tag
        // stays.
        removeCategory_DeleteAdultOkTag(items.condition)

        setCurrentItems(items)
    }

    override fun addBrand(brand: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // Marks the matching entry in the selectable list, which is read from currentItems rather
        // than from the copy.
        getSelectableBrandList()?.find {
            it.itemId == brand.itemId
        }?.apply {
            this.isItemSelected = true
        }
        val brands = items.condition?.brands?.toMutableList() ?: mutableListOf()
        // Duplicate brand ids are skipped, and the model check runs only when a brand is really
        // added.
        if (!brands.any { it.prop?.brand_id == brand.itemId }) {
            brands.add(brand.createConditionItem())
            items.condition?.let {
                it.brands = brands.toTypedArray()
                // Example: adding a second brand to one selected brand clears the models, since
                // models apply only with a single brand.
                it.checkModelCondition()
            }
        }
        setCurrentItems(items)
    }

    override fun removeBrand(brandId: String) {
        val items = currentItems.value?.copy() ?: return
        getSelectableBrandList()?.find {
            it.itemId == brandId
        }?.apply {
            this.isItemSelected = false
        }
        items.condition?.let { condition ->
            condition.brands = condition.brands?.toMutableList()?.bmRemoveIf {
                it.prop?.brand_id == brandId
            }?.toTypedArray()
            // Removing down to exactly one brand keeps the models; removing to zero or leaving two
            // or more clears them.
            condition.checkModelCondition()
        }
        setCurrentItems(items)
    }

    // Clears the model condition unless exactly one brand is selected
    private fun Condition.checkModelCondition() {
        // Models stay only when exactly one brand is set; a null brands array also clears them.
        if (brands?.size == 1) {
            return
        }
        models = null
    }

    override fun addExcludeBrand(brand: SearchFilterListItem) {
        currentItems.value?.copy()?.let {
            // Only ConditionItem instances are added; other item types change nothing but still
            // flag a pending search.
            if (brand is ConditionItem) {
                val excludeBrandList = it.condition?.exclude_brands?.toMutableList() ?: mutableListOf()
                // Skips a brand whose itemId is already excluded.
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
            // Removes every excluded brand with this itemId; a missing array becomes an empty one.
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
        currentItems.value?.copy()?.let {
            val currentFilterList = it.condition?.tags?.toMutableList() ?: mutableListOf()
            val excludeTagsList = it.condition?.exclude_tags?.toMutableList() ?: mutableListOf()
            // The include and exclude choices are exclusive: each adds its own 413 entry and
            // removes the other one.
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
                    // A null item or any other type clears both 413 entries.
                    currentFilterList.bmRemoveIf { fi -> fi.prop?.tag_id == "413" }
                    excludeTagsList.bmRemoveIf { ti -> ti.prop?.exclude_tag_id == "413" }
                }
            }
            it.condition?.exclude_tags = excludeTagsList.toTypedArray()
            it.condition?.tags = currentFilterList.toTypedArray()
            setCurrentItems(it)
        }
    }

    override fun getSelectableAdultOkList(): List<SearchFilterListItem> {
        // Builds the three adult-size options fresh on each call, so selection flags never leak
        // between calls.
        val noSelection = AdultOK(
            type = SearchFilterListItem.FilterType.NOT_SELECTED_ALSO_SUITABLE_FOR_ADULT,
            title = AppsUtils.getRes().getString(R.string.no_name)
        )

        val includeAdultList = AdultOK(
            type = SearchFilterListItem.FilterType.INCLUDE_ALSO_SUITABLE_FOR_ADULT,
            title = "大人も着られるサイズのみ"
        )

        val excludeAdultList = AdultOK(
            type = SearchFilterListItem.FilterType.EXCLUDE_ALSO_SUITABLE_FOR_ADULT,
            title = "大人も着られるサイズを除く",
        )

        val isIncludeChecked = getSelectedTagList()?.any {
            it.prop?.tag_id == "413"
        }

        val isExcludeChecked = getSelectedExcludeTagsList()?.any {
            it.prop?.exclude_tag_id == "413"
        }

        when {
            // If both 413 entries were present, the include option is the one marked selected.
            isIncludeChecked == true -> {
                includeAdultList.isItemSelected = true
            }
            isExcludeChecked == true -> {
                excludeAdultList.isItemSelected = true
            }
            else -> {
                noSelection.isItemSelected = true
            }
        }
        // Always returns the options in the order none, include, exclude.
        return listOf(noSelection, includeAdultList, excludeAdultList)
    }

    /**
     * BUYER
     */

    override fun addBuyer(buyer: SearchFilterListItem) {
        currentItems.value?.copy()?.let {
            val buyers = it.condition?.buyers?.toMutableList() ?: mutableListOf()
            // A buyer is added only if no entry has the same buyer_id.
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
            // Removes every buyer with this buyer_id from the copied state.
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
        currentItems.value?.copy()?.let {
            val buyerTypes = it.condition?.buyer_types?.toMutableList() ?: mutableListOf()
            // A buyer type is stored as a ConditionItem holding only prop.type, and is skipped if
            // already present.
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
            // Removes every buyer type whose prop.type matches.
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
        currentItems.value?.copy()?.let {
            // Marks the matching color facet as selected in the copy's facets.
            it.facets?.facet_colors?.firstOrNull {
                fi -> fi.itemId == color.itemId
            }?.let { fi -> fi.isItemSelected = true }

            val colors = it.condition?.colors?.toMutableList() ?: mutableListOf()
            // Skips a color whose color_id is already chosen; a new one is stored as selected and
            // COLOR.
            if (colors.none { ci -> ci.prop?.color_id == color.itemId}) {
                val conditionItem = color.createConditionItem().also { ci ->
                    ci.type = SearchFilterListItem.FilterType.COLOR
                    ci.isItemSelected = true
                }
                colors.add(conditionItem)
            }
            it.condition?.colors = colors.toTypedArray()
            setCurrentItems(it)
        }
    }

    override fun removeColor(colorId: String) {
        currentItems.value?.copy()?.let {
            // Clears the facet mark before removing the color from the condition.
            it.facets?.facet_colors?.firstOrNull {
                fi -> fi.itemId == colorId
            }?.let { fi -> fi.isItemSelected = false }

            val colors = it.condition?.colors?.toMutableList() ?: mutableListOf()
            it.condition?.colors = colors.bmRemoveIf {
                ci -> ci.prop?.color_id == colorId
            }.toTypedArray()
            setCurrentItems(it)
        }
    }

    override fun addTag(tag: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.tags?.toMutableList() ?: mutableListOf()
        // A tag already present returns at once, without calling setCurrentItems or flagging a
        // search.
        if (tags.any { it.prop?.tag_id == tag.itemId }) return
        val conditionItem = tag.createConditionItem()
        // The tag's group title becomes its subTitle. Every tag group must be a TagGroup here,
        // because of the hard cast.
        val tagGroupName = getSelectableTagGroupList()
            ?.firstOrNull { (it as Facets.SearchTagInfo.TagGroup).tags?.any { it.itemId == tag.itemId } == true }
            ?.title
        conditionItem.subTitle = tagGroupName
        tags.add(conditionItem)
        items.condition?.tags = tags.toTypedArray()
        setCurrentItems(items)
    }

    override fun removeTag(tagId: String) {
        val items = currentItems.value?.copy() ?: return
        val tags = items.condition?.tags?.toMutableList() ?: mutableListOf()
        // An empty result is stored as null rather than as an empty array.
        items.condition?.tags = tags.bmRemoveIf { it.prop?.tag_id == tagId }.toTypedArray().ifEmpty { null }
        setCurrentItems(items)
    }

    override fun addModel(model: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // モデル変更を選択状態にする
        items.facets?.facet_models?.firstOrNull { it.itemId == model.itemId }?.isItemSelected = true
        val models = items.condition?.models?.toMutableList() ?: mutableListOf()
        // Skips a model whose model_id is already chosen; a new one is marked MODEL.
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
        items.facets?.facet_models?.firstOrNull { it.itemId == modelId }?.isItemSelected = false
        val models = items.condition?.models?.toMutableList() ?: mutableListOf()
        // Removes models by itemId and clears the facet mark above.
        items.condition?.models = models.bmRemoveIf { it.itemId == modelId }.toTypedArray()
        setCurrentItems(items)
    }

    override fun getSelectedPrice(): Pair<Int?, Int?> {
        // The bounds are parsed with toInt, so stored prices must be numeric text; a missing bound
        // is null.
        val selectedMinimumPrice = currentItems.value?.condition?.price?.prop?.from?.toInt()
        val selectedMaximumPrice = currentItems.value?.condition?.price?.prop?.to?.toInt()
        return Pair(selectedMinimumPrice, selectedMaximumPrice)
    }

    override fun getSelectedPriceType(): PriceType {
        // sale wins over timesale, and neither set means PriceType.ALL.
        return when {
            currentItems.value?.condition?.sale != null -> PriceType.SALE
            currentItems.value?.condition?.timesale != null -> PriceType.TIME_SALE
            else -> PriceType.ALL
        }
    }

    override fun addDiscount(discountPrice: ConditionItem) {
        val items = currentItems.value?.copy() ?: return
        // A removed discount is put back; an existing one takes the new range.
        items.condition?.run { if (discount?.prop == null) discount = discountPrice }
        // When the discount was just replaced, these lines copy the item's own range onto itself.
        items.condition?.discount?.prop?.from = discountPrice.prop?.from
        items.condition?.discount?.prop?.to = discountPrice.prop?.to
        setCurrentItems(items)
    }

    override fun addTimeSaleDayLater(day: String) {
        val items = currentItems.value?.copy() ?: return
        // Replaces the whole item, so any fixed day from addTimeSaleExpireDay is dropped; the two
        // settings are exclusive.
        items.condition?.timesale_end_date =
            ConditionItem(prop = ConditionProp(to = day))
        setCurrentItems(items)
    }

    override fun addTimeSaleExpireDay(day: String) {
        val items = currentItems.value?.copy() ?: return
        // Likewise drops any relative day count by storing a new item that holds only the fixed
        // day.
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
        // Clears the whole discount item.
        items.condition?.discount = null
        setCurrentItems(items)
    }

    override fun removeTimeSaleDayLater() {
        val items = currentItems.value?.copy() ?: return
        // Clears only the relative day and keeps the item, along with any fixed day it holds.
        items.condition?.timesale_end_date?.prop?.to = null
        setCurrentItems(items)
    }

    override fun removeTimeSaleExpireDay() {
        val items = currentItems.value?.copy() ?: return
        // Clears only the fixed day and keeps the item.
        items.condition?.timesale_end_date?.prop?.fixed = null
        setCurrentItems(items)
    }

    override fun setPriceType(type: PriceType) {
        val items = currentItems.value?.copy() ?: return
        // sale and timesale are exclusive. An existing item is kept when its type is chosen again;
        // ALL clears both.
        when (type) {
            PriceType.ALL -> {
                items.condition?.sale = null
                items.condition?.timesale = null
            }
            PriceType.SALE -> {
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
        // The current upper bound is kept. Example: with to "10000", setMinimumPrice(3000) stores
        // from "3000" and to "10000", and null stores to only.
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
        // The lower bound is kept; null drops the upper bound. With both bounds gone, price is an
        // item with an empty prop.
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
        // Seasons are matched by season_id; a new one is stored as selected.
        val existing = seasonList.any { it.prop?.season_id == season.itemId }
        if (!existing) {
            val conditionItem = season.createConditionItem().also { it.isItemSelected = true }
            seasonList.add(conditionItem)
        }
        items.condition?.seasons = seasonList.toTypedArray()
        setCurrentItems(items)
    }

    override fun removeSeason(seasonId: String) {
        val items = currentItems.value?.copy() ?: return
        val seasonList = items.condition?.seasons?.toMutableList() ?: mutableListOf()
        // Removes every season with this season_id.
        items.condition?.seasons =
            seasonList.bmRemoveIf { it.prop?.season_id == seasonId }.toTypedArray()
        setCurrentItems(items)
    }

    override fun addShip(ship: String?) {
        val items = currentItems.value?.copy() ?: return

        // null clears the shipment method; any other text replaces it.
        if (ship == null) {
            items.condition?.shipment_method = null
        } else {
            val shipItem = ConditionItem(
                prop = ConditionProp(
                    shipmentMethod = ship
                )
            )

            items.condition?.shipment_method = shipItem
        }
        setCurrentItems(items)
    }

    override fun addSize(size: SearchFilterListItem) {
        val items = currentItems.value?.copy() ?: return
        // サイズ変更を選択状態にする
        items.facets?.facet_sizes?.firstOrNull { it.itemId == size.itemId }?.isItemSelected = true
        val sizes = items.condition?.all_sizes?.toMutableList() ?: mutableListOf()
        // Sizes are matched by prop.size_query; a new one is marked SIZE.
        if (sizes.none { it.prop?.size_query == size.itemId }) {
            val conditionItem = size.createConditionItem().also { it.type = SearchFilterListItem.FilterType.SIZE }
            sizes.add(conditionItem)
        }
        items.condition?.all_sizes = sizes.toTypedArray()
        setCurrentItems(items)
    }

    /**
     * Passes the view and both repositories to the presenter, which has no no-argument
     * constructor.
     */
    class SearchFilterPresenterFactory(
        private val view: ISearchFilterTopContract.IView,
        private val searchRepo: ISearchRepo,
        private val categoryRepo: ICategoriesRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast to the erased type T is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchFilterTopPresenter(view, searchRepo, categoryRepo) as? T
                ?: super.create(modelClass)
        }
    }


    override fun removeSize(sizeId: String) {
        val items = currentItems.value?.copy() ?: return
        // Clears the facet mark, then removes sizes whose size_query matches.
        items.facets?.facet_sizes?.find { size -> size.itemId == sizeId }?.isItemSelected =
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

            // Themes are matched by theme_id; a new one is stored as selected.
            if (currentTheme.none { theme.itemId == it.prop?.theme_id }) {
                val newEntry = theme.createConditionItem()
                newEntry.isItemSelected = true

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

            // Removes every theme with this theme_id.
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

    private fun setCurrentItems(items: Items?) {
        // Uses setValue, so it must be called on the main thread. It does not search; it only
        // flags the pending search for backToTop.
        currentItems.value = items
        shouldSearch = true
    }

    override fun openScreen(items: Items?) {
        // Given Items are shown at once, with their result count when pages are present.
        if (items != null) {
            currentItems.value = items
            items.pages?.items_found?.let { filterTopView.setSearchResultCount(it) }

            // Without facets the selectable lists would be empty, so the same condition is
            // searched again and the result replaces the state.
            if (currentItems.value?.facets == null) {
                filterTopView.showProgressBar()
                searchByCondition(
                    items.condition,
                    onSuccess = { searchItems ->
                        filterTopView.hideProgressBar()
                        currentItems.postValue(searchItems)
                    },
                    onError = { filterTopView.hideProgressBar() },
                )
            }
        } else {
            // Disposes any suggestion request before the state is reloaded.
            compositeDisposable.clear()

            val mainItems = searchRepo.getInitializedItems()

            // While the repository has no initialized items, the progress bar stays shown and
            // openScreen runs again through openScreenRetry one second later, repeating until
            // items exist.
            if (mainItems == null) {
                filterTopView.showProgressBar()

                // Retry until the initial items are ready
                AppsUtils.getMainHandler().postDelayed(openScreenRetry, 1000)
            } else {
                filterTopView.hideProgressBar()
                // Loaded items replace the state without a search and without flagging
                // shouldSearch.
                currentItems.value = mainItems
                mainItems.pages?.items_found?.let { filterTopView.setSearchResultCount(it) }
            }
        }
    }


    override fun unsubscribe() {
        //リクエストがあった場合にのみフラグを立てておく
        if (compositeDisposable.size() > 0) {
            // If a suggestion request was still registered when the screen left, a search is
            // flagged for backToTop.
            shouldSearch = true
        }
        // Pending events are dropped along with any Rx request.
        eventsList.clear()
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Stops the openScreen retry loop, so a cleared ViewModel is not reloaded.
        AppsUtils.getMainHandler().removeCallbacks(openScreenRetry)
        super.onCleared()
    }

    private fun search(condition: Condition?) {
        // The view shows its updating state until one of the callbacks below clears it.
        filterTopView.isUpdating(true)
        // Both the Rx suggestion request and the previous search coroutine are cancelled, so only
        // this search can update the state.
        compositeDisposable.clear()
        searchJob?.cancel()

        // On success the result is posted, the count is updated and shouldSearch is cleared. On
        // error the count is set to null and the state is kept.
        searchByCondition(
            condition,
            onSuccess = { items ->
                filterTopView.isUpdating(false)
                currentItems.postValue(items)
                items.pages?.let { filterTopView.setSearchResultCount(it.items_found) }

                shouldSearch = false
            },
            onError = {
                filterTopView.isUpdating(false)
                filterTopView.setSearchResultCount(null)
            },
        )
    }

    override fun onSearchResultClicked() {
        log(TAG, "currentItems  ${currentItems.value}")
        // The view receives a copy of Items rather than the object held in currentItems.
        val items = currentItems.value?.copy()
        items?.let {
            filterTopView.openSearchItemListFragment(it)
        }
    }

    override fun onResetClicked() {
        // Disposes any suggestion request before the state is replaced.
        compositeDisposable.clear()

        filterTopView.isUpdating(false)
        val items = searchRepo.getInitializedItems()
        // Replaces the state with the repository's initialized items through postValue, so
        // observers see the reset after this call returns.
        currentItems.postValue(items)
        items?.pages?.let { filterTopView.setSearchResultCount(it.items_found) }

        // Sends the reset_search_condition analytics event with SEARCH_FILTER as its source.
        sendGA4Event("reset_search_condition") {
            setParam("from", Referrer.SEARCH_FILTER.id)
        }
    }

    override fun backToTop() {
        // A search runs only when edits or an interrupted request left shouldSearch set.
        if (shouldSearch) {
            search(currentItems.value?.condition)
        }
    }

    override fun attachEvent(event: () -> Unit) {
        // Only one event is kept. Attaching an equal lambda again keeps it, while a different one
        // replaces the stored one.
        if (!eventsList.contains(event)) {
            eventsList.clear()
            eventsList.add(event)
        }
    }

    override fun fireEvent() {
        // Runs the stored event and clears the list, so each attached event fires at most once.
        eventsList.onEach { event -> event() }
        eventsList.clear()
    }

    /**
     * Stores the job in searchJob, so the next search cancels this one too, including searches
     * started by openScreen.
     */
    private fun searchByCondition(
        condition: Condition?,
        onSuccess: (Items) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Runs on the IO scope and delivers callbacks on the main thread. A null result calls
        // neither callback. An exception other than cancellation reaches onError before being
        // reported as non-fatal.
        searchJob = AppsUtils.getIoScope().launch {
            try {
                searchRepo.searchByCondition(condition)?.let { items ->
                    withContext(Dispatchers.Main.immediate) {
                        onSuccess(items)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a superseded search stops quietly instead of
                // reaching onError.
                throw e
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
            it.type = SearchFilterListItem.FilterType.TAG
            it
        }?.toList()?.let { selectedList ->
            val selectableList = getSelectableTagGroupList()
            // Each tag's subTitle becomes the title of the first tag group containing it, or null
            // if none does. Every group must be a TagGroup because of the hard cast.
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
                tags.all?.let { addAll(it) }
                tags.and?.let { addAll(it) }
                tags.or?.let { addAll(it) }
            }.toMutableList()
        }

    private fun addFacetDataToCondition(
        selectedList: List<ConditionItem>?,
        selectableList: MutableList<SearchFilterListItem>
    ) {
        // Selected items missing from a non-empty facet list are put at its front in their
        // original order. Example: selected A, B, C and facets B, D give A, C, B, D. With no
        // facets at all, every selected item is appended in order.
        if (selectableList.isNotEmpty()) {
            selectedList?.reversed()?.forEach { item ->
                // Facetリストに選択済みのアイテムを追加
                val isFacet = selectableList.none { it.itemId == item.itemId }
                if (isFacet) {
                    selectableList.add(0, item)
                }
            }
        } else {
            selectedList?.forEach { item -> selectableList.add(item) }
        }
    }
}
