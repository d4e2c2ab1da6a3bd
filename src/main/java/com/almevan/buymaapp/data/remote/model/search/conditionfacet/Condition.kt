/*
 * Holds one set of search filters as nullable fields, where null means the filter is unset, and
 * turns it into display labels and a query map for a search request. getMainConditionLabel covers
 * brands, categories and keywords, getSubConditionLabel covers the other filters, and
 * getConditionWords joins the two. getQueryMap maps each set field to a query key, then adds
 * display_count from stored preferences and the page number. copy, equals and hashCode treat the
 * array fields by content, so two conditions holding equal items compare and hash alike even when
 * their arrays are different objects.
 */
package com.almevan.buymaapp.data.remote.model.search.conditionfacet

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.extension.copy
import com.almevan.buymaapp.extension.deepCopy
import com.almevan.buymaapp.extension.getTopCategory
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.ui.base.querycondition.SpecialCondition
import com.almevan.buymaapp.ui.base.querycondition.StocksCondition

import java.io.Serializable

/**
 * The generated equals and hashCode of a data class would compare array fields by reference, which
 * is why both are overridden at the end of the class; every field is a mutable var, so a Condition
 * can be changed after it is built or copied.
 */
data class Condition(
        /** 絞り込むカテゴリ */
        var categories: Array<ConditionItem>? = null,

        /** 絞り込むブランド */
        var brands: Array<ConditionItem>? = null,

        /** 絞り込むカラー */
        var colors: Array<ConditionItem>? = null,

        /** 絞り込むサイズ */
        var all_sizes: Array<ConditionItem>? = null,

        /** 絞り込むタグ */
        var tags: Array<ConditionItem>? = null,

        /** キーワードの検索 OR */
        var keyword_partial_match: Boolean? = null,

        /** 絞り込むキーワード */
        var keywords: Array<ConditionItem>? = null,

        /** 絞り込む型番 */
        var models: Array<ConditionItem>? = null,

        /** 絞り込む価格 */
        var price: ConditionItem? = null,

        /** セール品から検索 */
        var sale: ConditionItem? = null,

        /** タイムセール品から検索 */
        var timesale: ConditionItem? = null,

        /** タイムセール終了日 */
        var timesale_end_date: ConditionItem? = null,

        /** 絞り込むシーズン */
        var seasons: Array<ConditionItem>? = null,

        /** 絞り込むテーマ */
        var themes: Array<ConditionItem>? = null,

        /** 除くブランド */
        var exclude_brands: Array<ConditionItem>? = null,

        /** 除くタグ */
        var exclude_tags: Array<ConditionItem>? = null,

        /** ブランドのエリアを限定 */
        var brand_areas: Array<ConditionItem>? = null,

        /** 商品の仕入れ可能エリアを限定 */
        var purchased_areas: Array<ConditionItem>? = null,

        /** 商品の發送方法 */
        var shipment_method: ConditionItem? = null,

        /** 公開日から検索の有効期限の表記 */
        var kokaidate_from: ConditionItem? = null,

        /** 商品割引率の指定 */
        var discount: ConditionItem? = null,

        /** バイヤーから検索 */
        var buyers: Array<ConditionItem>? = null,

        /** バイヤールートから検索 */
        var buyer_types: Array<ConditionItem>? = null,

        /** 在庫状況から検索 */
        var stocks: Array<String>? = null,

        /** 仕入れ可能を限定 */
        var buyable: ConditionItem? = null,

        /** 関税込のみ */
        var without_duty: ConditionItem? = null,

        /** ブランドのみ */
        var exclude_nonbrand: ConditionItem? = null,

        /** 並び順 */
        var sort_type: ConditionItem? = null
) : Serializable {
    /**
     * Separator placed between items in both label builders; a label receives it only once it
     * already has text, so no label starts with it. It is a body property, not a constructor
     * parameter, so data-class copy ignores it, yet equals and hashCode include it.
     */
    private val SPLITTER = " / "

    companion object {
        /**
         * Log tag used by getQueryMap.
         */
        private const val TAG = "Condition"
    }

    /**
     * 各項目を複製したコピーを返却（keyword_partial_match はそのまま引き継ぐ）
     */
    fun copy(): Condition {
        // Passes the result of deepCopy for each array field and copy for each single item; the ?.
        // calls leave null fields null. keyword_partial_match is not passed, so the generated copy
        // takes the current value.
        return copy(
                /** 絞り込むカテゴリ */
                categories = categories?.deepCopy(),
                /** 絞り込むブランド */
                brands = brands?.deepCopy(),
                /** 絞り込むカラー */
                colors = colors?.deepCopy(),
                /** 絞り込むサイズ */
                all_sizes = all_sizes?.deepCopy(),
                /** 絞り込むタグ */
                tags = tags?.deepCopy(),
                /** 絞り込むキーワード */
                keywords = keywords?.deepCopy(),
                /** 絞り込む型番 */
                models = models?.deepCopy(),
                /** 絞り込む価格 */
                price = price?.copy(),
                /** セール品から検索 */
                sale = sale?.copy(),
                /** タイムセール品から検索 */
                timesale = timesale?.copy(),
                /** タイムセール品の終了日 */
                timesale_end_date = timesale_end_date?.copy(),
                /** 絞り込むシーズン */
                seasons = seasons?.deepCopy(),
                /** 絞り込むテーマ */
                themes = themes?.deepCopy(),
                /** 除くブランド */
                exclude_brands = exclude_brands?.deepCopy(),
                /** 除くタグ */
                exclude_tags = exclude_tags?.deepCopy(),
                /** ブランドのエリアを限定 */
                brand_areas = brand_areas?.deepCopy(),
                /** 商品の仕入れ可能エリアを限定 */
                purchased_areas = purchased_areas?.deepCopy(),
                /** 商品の發送方法 */
                shipment_method = shipment_method?.copy(),
                /** 公開日から検索の有効期限の表記 */
                kokaidate_from = kokaidate_from?.copy(),
                /** 商品割引率の指定 */
                discount = discount?.copy(),
                /** バイヤーから検索 */
                buyers = buyers?.deepCopy(),
                /** バイヤールートから検索 */
                buyer_types = buyer_types?.deepCopy(),
                /** 在庫状況から検索 */
                stocks = stocks?.copy(),
                /** 仕入れ可能を限定 */
                buyable = buyable?.copy(),
                /** 関税込のみ */
                without_duty = without_duty?.copy(),
                /** ブランドのみ */
                exclude_nonbrand = exclude_nonbrand?.copy(),
                /** 並び順 */
                sort_type = sort_type?.copy()
        )
    }

    /**
     * Builds the summary text: the main label with top-category ids, then the sub label without
     * sort order, joined by a bare "/" rather than SPLITTER. The main part is never empty because
     * of its fallback text, so with no sub filters the result is just that part; for example, only
     * the keyword "bag" gives "bag".
     */
    fun getConditionWords(): String {
        val sub = getSubConditionLabel(false)
        return if (sub.isNotEmpty()) {
            getMainConditionLabel(true) + "/" + sub
        } else {
            getMainConditionLabel(true)
        }
    }

    /**
     * Appends brands, then categories, then keywords, each group separated by SPLITTER.
     * includeTopCateString adds each category's top-category id in full-width parentheses.
     */
    fun getMainConditionLabel(includeTopCateString: Boolean): String {
        val label = StringBuilder()
        brands?.run {
            // Sorts the brands array of this Condition in place, so calling this method reorders
            // the stored brands; a null name_eigo sorts before any name. A single brand skips the
            // sort.
            if (size > 1) {
                sortBy { it.prop?.name_eigo }
            }
            forEach {
                if (label.isNotEmpty()) {
                    label.append(SPLITTER)
                }
                // Falls back to word, then to an empty string, when the brand has no English name.
                label.append(it.prop?.name_eigo ?: it.word ?: "")
            }
        }

        // Category texts are built into a separate array and sorted as strings, so the categories
        // field itself keeps its order.
        categories?.run {
            //カテゴリの表示文字列の順にソートする
            val strArray = Array(size, { "" })
            (0 until size).forEach { idx ->
                StringBuilder().apply {
                    append(this@run[idx].word)
                    if (includeTopCateString) {
                        // This runs only when includeTopCateString is true, and the !! on prop and
                        // category_id throw if either is null. When getTopCategory finds nothing,
                        // the text is just the word; for example, word "Bags" whose top category
                        // has id 1 gives "Bags（1）".
                        getTopCategory(this@run[idx].prop!!.category_id!!)?.category_id?.let {
                            append("（$it）")
                        }
                    }
                }.run {
                    strArray.set(idx, this.toString())
                }
            }
            // Sorting covers the whole built string, so the appended id only affects the order
            // when two words are otherwise the same.
            strArray.sort()
            (0 until size).forEach { idx ->
                val word = strArray.get(idx)
                if (label.isNotEmpty()) {
                    label.append(SPLITTER)
                }
                label.append(word)
            }
        }
        keywords?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
            // Keywords keep their stored order; an excluded keyword gets the "does not contain"
            // suffix, matching the "!" prefix that getQueryMap sends for it.
            if (it.prop?.exclude == true) {
                label.append("を含まない")
            }
        }

        return label.run {
            // An empty label becomes the no brand/category text, so callers always receive
            // non-empty text.
            if (toString().isEmpty()) {
                "ブランド・カテゴリ指定なし"
            } else {
                toString()
            }
        }
    }

    /**
     * Builds text for the filters left out of the main label, in a fixed order: sort, models,
     * colors, sizes, price, tags, the sale, time-sale and brand-only flags, seasons, themes,
     * excluded brands and tags, areas, shipment, publish date, discount, time-sale end date,
     * buyers, buyer types and stocks. Returns an empty string when none of these add text.
     */
    fun getSubConditionLabel(includeSortString: Boolean): String {
        val label = StringBuilder()

        sort_type?.let {
            // sort_type is skipped unless includeSortString is true, which is how
            // getConditionWords leaves the sort order out.
            if (includeSortString) {
                if (label.isNotEmpty()) {
                    label.append(SPLITTER)
                }
                label.append(sort_type!!.word)
            }
        }
        models?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            // Models show the English name when prop has one, else the word.
            label.append(it.prop?.name_eigo ?: it.word)
        }
        colors?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        all_sizes?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        price?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(price!!.word)
        }
        tags?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        sale?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            // For sale, timesale and exclude_nonbrand only the presence of the item matters: the
            // text comes from the name of the SpecialCondition entry, not from the item's word.
            label.append(SpecialCondition.SALE.name)
        }
        timesale?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(SpecialCondition.TIMESALE.name)
        }
        exclude_nonbrand?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(SpecialCondition.ONLY_BRAND.name)
        }
        seasons?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        themes?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        exclude_brands?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            // An excluded brand shows its English name, else its word, else nothing, always
            // followed by the "を除く" suffix.
            label.append(it.prop?.name_eigo ?: it.word ?: "")
            label.append("を除く")
        }
        exclude_tags?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            // Exclude tag id "2299" is shown as the fixed text "新品" with no suffix; any other
            // excluded tag shows its word plus "を除く".
            when (it.prop?.exclude_tag_id) {
                "2299" -> label.append("新品")
                else -> {
                    label.append(it.word)
                    label.append("を除く")
                }
            }
        }
        brand_areas?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        purchased_areas?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        shipment_method?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(shipment_method!!.word)
            // The shipment word is followed by the 発送 suffix.
            label.append("発送")
        }
        kokaidate_from?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(kokaidate_from!!.word)
        }
        discount?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(discount!!.word)
        }
        timesale_end_date?.let {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(timesale_end_date!!.word)
        }
        buyers?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }
        buyer_types?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            label.append(it.word)
        }

        stocks?.forEach {
            if (label.isNotEmpty()) {
                label.append(SPLITTER)
            }
            // Stock entries are raw strings, so their display text is looked up through
            // StocksCondition.get.
            label.append(StocksCondition.get(it)?._name)
        }
        return label.toString()
    }

    /**
     * クエリストリングを返却
     *
     * @exclude
     */
    fun getQueryMap(page: Int, isCategoryTab: Boolean): Map<String, List<String>> {
        // LinkedHashMap keeps insertion order, so parameters appear in the order of the blocks
        // below, ending with display_count and page.
        val queryMap = LinkedHashMap<String, List<String>>()

        keywords?.run {
            // Excluded keywords get a "!" prefix; for example, [bag (excluded), red] becomes
            // keywords[] = ["!bag", "red"]. In every array block, items whose mapped value is null
            // are dropped, and a non-null array still puts its key even if the list ends up empty.
            queryMap["keywords[]"] = map {
                if (it.prop?.exclude == true) {
                    "!" + it.word
                } else {
                    it.word
                }
            }.filterNotNull()
        }
        brands?.run {
            queryMap["brand_ids[]"] = map { it.prop?.brand_id }.filterNotNull()
        }
        keyword_partial_match?.run {
            // Sends the OR flag as "true" or "false"; the key is absent when the field is null.
            queryMap["keyword_chain_or"] = listOf(keyword_partial_match.toString())
        }
        exclude_brands?.run {
            queryMap["exclude_brand_ids[]"] = map {
                it.prop?.brand_id
            }.filterNotNull()
        }
        all_sizes?.run {
            queryMap["size_ids[]"] = map {
                it.prop?.size_query
            }.filterNotNull()
        }
        categories?.run {
            queryMap["cate_ids[]"] =
                    map {
                        it.prop?.category_id
                    }.filterNotNull()
        }
        sort_type?.let {
            // sort_type is sent only when its prop carries a sort_type value.
            sort_type?.prop?.sort_type?.let {
                queryMap.put("sort_type", listOf(it))
            }
        }
        models?.run {
            queryMap["model_ids[]"] = map { it.prop?.model_id }.filterNotNull()
        }
        colors?.run {
            queryMap["color_ids[]"] = map { it.prop?.color_id }.filterNotNull()
        }
        price?.prop?.let {
            // price_to is put before price_from, and each is sent only if present, so a one-sided
            // range sends a single key; discount follows the same pattern in from-then-to order.
            it.to?.let {
                queryMap["price_to"] = listOf(it)
            }
        }
        price?.prop?.let {
            it.from?.let {
                queryMap["price_from"] = listOf(it)
            }
        }
        discount?.prop?.let {
            it.from?.let {
                queryMap["discount_from"] = listOf(it)
            }
        }
        discount?.prop?.let {
            it.to?.let {
                queryMap["discount_to"] = listOf(it)
            }
        }
        tags?.run {
            queryMap["tag_ids[]"] = map { it.prop?.tag_id }.filterNotNull()
        }
        exclude_tags?.run {
            queryMap["exclude_tag_ids[]"] = map { it.prop?.exclude_tag_id }.filterNotNull()
        }
        // These four flags are sent with fixed values whenever the item is non-null, whatever the
        // item holds.
        without_duty?.let {
            queryMap["without_duty"] = listOf("1")
        }
        exclude_nonbrand?.let {
            queryMap["exclude_nonbrand"] = listOf("true")
        }
        sale?.let {
            queryMap["sale"] = listOf("true")
        }
        timesale?.let {
            queryMap["timesale"] = listOf("true")
        }
        buyers?.run {
            queryMap["buyer_ids[]"] = map { it.prop?.buyer_id }.filterNotNull()
        }
        buyer_types?.run {
            queryMap["buyer_types[]"] =
                    map {
                        it.prop?.type
                    }.filterNotNull()
        }
        stocks?.run {
            // Stocks are already query strings and are sent as they are.
            queryMap["stocks[]"] = this.toList()
        }
        // shipment_method is sent only when its prop carries a shipmentMethod value;
        // kokaidate_from below follows the same rule.
        shipment_method?.let { shipment_method!!.prop?.shipmentMethod }?.let {
            queryMap.put("shipment_method", listOf(it))
        }
        // timesale_end_date may send an upper bound, a fixed value or both, under the keys
        // timesale_end_date_to and timesale_end_date.
        timesale_end_date?.prop?.let {
            it.to?.let {
                queryMap["timesale_end_date_to"] = listOf(it)
            }
        }
        timesale_end_date?.prop?.let {
            it.fixed?.let {
                queryMap["timesale_end_date"] = listOf(it)
            }
        }
        kokaidate_from?.let { kokaidate_from!!.prop?.kokaidate_from }?.let {
            queryMap.put("kokaidate_from", listOf(it))
        }
        brand_areas?.run {
            queryMap["brand_area_ids[]"] =
                    map { it.prop?.area_cd }.filterNotNull()
        }
        purchased_areas?.run {
            queryMap["purchased_area_ids[]"] =
                    map { it.prop?.area_cd }.filterNotNull()
        }
        themes?.run {
            queryMap["thm_ids[]"] =
                    map { it.prop?.theme_id }.filterNotNull()
        }
        seasons?.run {
            queryMap["season_ids[]"] =
                    map { it.prop?.season_id }.filterNotNull()
        }
        // display_count comes from the stored layout type and depends on isCategoryTab. This key
        // and page are always present; for example, page 2 gives page = ["2"].
        queryMap["display_count"] = listOf(PrefsUtils.getLayoutType().displayCount(isCategoryTab).toString())
        queryMap["page"] = listOf(page.toString())
        // Logs the whole map, including every key above.
        log(TAG, "queryMap : ${queryMap}")

        return queryMap
    }

    /**
     * Compares arrays with contentEquals, which treats two null arrays as equal and a null array
     * versus a non-null one as different; single items use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Condition

        if (keyword_partial_match != other.keyword_partial_match) return false
        if (!categories.contentEquals(other.categories)) return false
        if (!brands.contentEquals(other.brands)) return false
        if (!colors.contentEquals(other.colors)) return false
        if (!all_sizes.contentEquals(other.all_sizes)) return false
        if (!tags.contentEquals(other.tags)) return false
        if (!keywords.contentEquals(other.keywords)) return false
        if (!models.contentEquals(other.models)) return false
        if (price != other.price) return false
        if (sale != other.sale) return false
        if (timesale != other.timesale) return false
        if (timesale_end_date != other.timesale_end_date) return false
        if (!seasons.contentEquals(other.seasons)) return false
        if (!themes.contentEquals(other.themes)) return false
        if (!exclude_brands.contentEquals(other.exclude_brands)) return false
        if (!exclude_tags.contentEquals(other.exclude_tags)) return false
        if (!brand_areas.contentEquals(other.brand_areas)) return false
        if (!purchased_areas.contentEquals(other.purchased_areas)) return false
        if (shipment_method != other.shipment_method) return false
        if (kokaidate_from != other.kokaidate_from) return false
        if (discount != other.discount) return false
        if (!buyers.contentEquals(other.buyers)) return false
        if (!buyer_types.contentEquals(other.buyer_types)) return false
        if (!stocks.contentEquals(other.stocks)) return false
        if (buyable != other.buyable) return false
        if (without_duty != other.without_duty) return false
        if (exclude_nonbrand != other.exclude_nonbrand) return false
        if (sort_type != other.sort_type) return false
        // SPLITTER is the same constant in every instance, so this check never fails.
        if (SPLITTER != other.SPLITTER) return false

        return true
    }

    /**
     * Combines the same fields as equals, using contentHashCode for arrays, so equal conditions
     * hash alike. Null fields add 0, and multiplying by 31 wraps on overflow as Int arithmetic
     * does.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (keyword_partial_match?.hashCode() ?: 0)
        result = 31 * result + (categories?.contentHashCode() ?: 0)
        result = 31 * result + (brands?.contentHashCode() ?: 0)
        result = 31 * result + (colors?.contentHashCode() ?: 0)
        result = 31 * result + (all_sizes?.contentHashCode() ?: 0)
        result = 31 * result + (tags?.contentHashCode() ?: 0)
        result = 31 * result + (keywords?.contentHashCode() ?: 0)
        result = 31 * result + (models?.contentHashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (sale?.hashCode() ?: 0)
        result = 31 * result + (timesale?.hashCode() ?: 0)
        result = 31 * result + (timesale_end_date?.hashCode() ?: 0)
        result = 31 * result + (seasons?.contentHashCode() ?: 0)
        result = 31 * result + (themes?.contentHashCode() ?: 0)
        result = 31 * result + (exclude_brands?.contentHashCode() ?: 0)
        result = 31 * result + (exclude_tags?.contentHashCode() ?: 0)
        result = 31 * result + (brand_areas?.contentHashCode() ?: 0)
        result = 31 * result + (purchased_areas?.contentHashCode() ?: 0)
        result = 31 * result + (shipment_method?.hashCode() ?: 0)
        result = 31 * result + (kokaidate_from?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (buyers?.contentHashCode() ?: 0)
        result = 31 * result + (buyer_types?.contentHashCode() ?: 0)
        result = 31 * result + (stocks?.contentHashCode() ?: 0)
        result = 31 * result + (buyable?.hashCode() ?: 0)
        result = 31 * result + (without_duty?.hashCode() ?: 0)
        result = 31 * result + (exclude_nonbrand?.hashCode() ?: 0)
        result = 31 * result + (sort_type?.hashCode() ?: 0)
        result = 31 * result + SPLITTER.hashCode()
        return result
    }
}
