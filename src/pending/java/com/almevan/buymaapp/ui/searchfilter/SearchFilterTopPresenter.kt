package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.contain
import io.reactivex.disposables.CompositeDisposable

class SearchFilterTopPresenter(
    private val filterTopView: ISearchFilterTopContract.IView,
    private val searchRepo: ISearchRepo,
    private val categoryRepo: ICategoriesRepo
) : ViewModel(), ISearchFilterTopContract.IPresenter {

    companion object {
        private const val TAG = "SearchFilterTopPresenter"
        private const val SOMETHING_SELECTED = "指定あり"
    }

    private var shouldSearch = false

    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private val currentItems = MutableLiveData<Items>()

    private val eventsList = mutableListOf<() -> Unit>()

    /**
     * 出品日
     */
    override fun getSelectedExhibitTermLD(): LiveData<ConditionItem?> {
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
            currentItems.value?.condition?.purchased_areas?.toList()
        }
    }

    /**
     * ブランドの発祥国
     */
    override fun getSelectedBrandBornCountryLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            currentItems.value?.condition?.brand_areas?.toList()
        }
    }

    /**
     * 商品の状態
     */
    override fun getSelectedConditionOfGoodsLD(): LiveData<String?> {
        return currentItems.map {
            val excludeTagList = it?.condition?.exclude_tags?.let { excludeTags ->
                excludeTags.forEach { tag -> tag.type = SearchFilterListItem.FilterType.EXCLUDE_TAG }
                excludeTags.toList()
            }
            val selectedTagList = getSelectedTagList()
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
            // Only whether without_duty is present matters; its value is never read.
            it?.condition?.without_duty != null
        }
    }

    /**
     * 在庫
     */
    override fun isStockSelectedLD(typeValue: String): LiveData<Boolean?> {
        return currentItems.map {
            // Needs an exact string match against typeValue.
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
            it?.condition?.tags?.find { it.prop?.tag_id == "1055" }?.let {
                true
            } ?: false
        }
    }

    /**
     * ノンブランド除外
     */
    override fun isExcludeNoBrandSelected(): Boolean {
        // Only whether exclude_nonbrand is present matters; its value is never read.
        return currentItems.value?.run { this.condition?.exclude_nonbrand } != null
    }

    /**
     * 選択済みのブランド
     * 先頭が英字かどうかでまとめ、まとまりごとに並べ替える
     */
    override fun getSelectedBrandList(): List<ConditionItem>? {
        return currentItems.value?.condition?.brands?.map {
            // Sets type on the shared condition items in place, not on copies.
            it.type = SearchFilterListItem.FilterType.BRAND
            it
        }?.groupBy {
            // groupBy keeps groups in the order their first member appears, so the group order
            // follows the incoming brand order rather than a fixed one. For example, [Zara, アー,
            // Apple] gives [Apple, Zara, アー].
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
            isShipImmediatelySelected()
        }
    }

    /**
     * 即日発送が選択されているかチェック
     * @return true 選択あり、false なし
     */
    override fun isShipImmediatelySelected(): Boolean {
        // No selected tags counts as not selected.
        val selectedTagList = getSelectedTagList() ?: return false
        return selectedTagList.any {
            it.prop?.tag_id == "418"
        }
    }

    /**
     * キーワード
     */
    override fun isKeywordOrSelected(): Boolean? {
        return currentItems.value?.run {
            // Null when no items or condition are loaded, which callers can tell apart from false.
            this.copy().condition?.let { it.keyword_partial_match }
        }
    }


    /**
     * ブランド
     * @return true 表示、false なし
     */
    override fun shouldBrandItemDisplayedLD(): LiveData<Boolean?> {
        return currentItems.map {
            // Returns false before reading either brand list when no items are loaded.
            if (it == null) return@map false
            val selectedBrandList = getSelectedBrandList()
            if (!selectedBrandList.isNullOrEmpty()) {
                return@map true
            }
            val selectableBrandList = getSelectableBrandList()
            return@map !selectableBrandList.isNullOrEmpty()
        }
    }

    /**
     * こだわり
     */
    override fun getSelectedKodawariLD(): LiveData<List<ConditionItem>?> {
        return currentItems.map {
            getSelectedKodawari()
        }
    }

    /**
     * @return　こだわり　の選択済みなもの
     */
    override fun getSelectedKodawari(): List<ConditionItem>? = getSelectedTagList()?.filter {
        val tagId = it.prop?.tag_id
        // Drops the tags that other rows report ("413", "418", "1055", "2299") and the
        // gift-wrapping ids, so they are not listed twice. Tags without an id are dropped too.
        tagId != null
                && !Const.SEARCH.TAG.GIFT_RAPPING_IDS.contains(tagId)
                && tagId != "413"
                && tagId != "418"
                && tagId != "1055"
                && tagId != "2299"
    }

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
            val excludeTagList = it?.condition?.exclude_tags?.let { excludeTags ->
                excludeTags.forEach { tag -> tag.type = SearchFilterListItem.FilterType.EXCLUDE_TAG }
                excludeTags.toList()
            }
            // Unlike the goods-state row, the selected tag is checked first here, so "のみ" wins if
            // "413" appears in both lists.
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
            val buyerTypeList = it?.condition?.buyer_types?.let { buyerTypes ->
                buyerTypes.forEach { buyerType -> buyerType.type = SearchFilterListItem.FilterType.BUYER_TYPE }
                buyerTypes.toList()
            }
            val selectedBuyerList = getSelectedBuyerList()
            var buyerString: String? =
                if (!buyerTypeList.isNullOrEmpty()) {
                    // Buyer types take priority. Their titles are joined with ", ", and any
                    // individual buyers are then ignored.
                    buyerTypeList.mapNotNull { it.title }.joinToString()
                } else {
                    null
                }
            if (buyerString == null) {
                // With no buyer type but at least one buyer, the row shows only that something is
                // selected.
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
            val categories = it?.condition?.categories?.let { categoryItems ->
                categoryItems.forEach { category ->
                    category.type = SearchFilterListItem.FilterType.CATEGORY
                }
                categoryItems.toList()
            }
            val babyCatecotyList = mutableSetOf<String?>()
            // Collects the ids of category "1005" and its descendants, but only down to three
            // levels. Ids nested deeper are not in the set.
            categoryRepo.getCategories().find {
                it.category_id == "1005"
            }?.let { baby1 ->
                babyCatecotyList.add(baby1.category_id)
                baby1.children?.forEach { baby2 ->
                    babyCatecotyList.add(baby2.category_id)
                    baby2.children?.forEach { baby3 ->
                        babyCatecotyList.add(baby3.category_id)
                    }
                }
            }
            // all() on an empty list is true, so an empty category selection reports true, while a
            // null selection reports false.
            categories?.all { babyCatecotyList.filterNotNull().contains(it.itemId) } ?: false
        }
    }
}
