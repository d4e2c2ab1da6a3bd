/*
 * Keeps an in-memory copy of the category tree, loaded once from an ICategoriesDS, and answers
 * lookups against it. getInstance builds the repo and starts fetch. The fetch success callback
 * stores the tree in cachedCategories and a flattened three-level list in cachedCategoryItems.
 * Every query reads only these caches, so until the asynchronous fetch succeeds they return null,
 * an empty list or a list holding only the "ALL" pair. Searches reach at most three levels: top
 * categories, their children and grandchildren; clear drops the singleton, empties both caches and
 * disposes the pending request.
 */
package com.almevan.buymaapp.data.repository.category

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.TopCategories
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CopyOnWriteArrayList

class CategoriesRepo private constructor(
    private val categoriesDS: ICategoriesDS
) : ICategoriesRepo {

    /**
     * Set in the fetch success callback, which can run on the data source's thread, and read by
     * the query methods.
     */
    @Volatile
    private var cachedCategories: TopCategories? = null
    /**
     * Holds the fetch subscription so that clearCache can dispose it.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Flattened tree in fetch order: each top category, then each of its children followed by that
     * child's own children. Copy-on-write lets getCategories hand out this list while fetch
     * appends to it.
     */
    private val cachedCategoryItems: MutableList<TopCategoryItems> = CopyOnWriteArrayList()

    /**
     * cateIdが0の場合はトップカテゴリ一覧を返す。
     * それ以外は該当カテゴリとsort_order順の子カテゴリを返す
     */
    override fun getCategoriesListByCateId(cateId: Int): List<TopCategoryItems>? {
        // For cateId 0, each top category is returned as a copy marked LABEL; the result is null
        // if nothing is cached.
        if (cateId == 0) {
            // 親カテゴリ
            return cachedCategories?.top_categories
                    ?.map {
                        it.copy().apply {
                            type = SearchFilterListItem.FilterType.LABEL
                        }
                    }
        }
        // Top categories are searched first, then the first matching child of any top category;
        // grandchildren are not searched, so their ids give null.
        val cate = cachedCategories?.top_categories
                ?.find { it.category_id == cateId.toString() }
                ?.copy()
                ?: cachedCategories?.top_categories
                        ?.map { cate ->
                            val children = cate.children?.find { it.category_id == cateId.toString() }?.copy()
                            children
                        }
                        ?.firstOrNull { it != null }

        cate?.let {
            it.type = SearchFilterListItem.FilterType.CATEGORY
            // Example: for a node with children A (sort_order 2, no children) and B (sort_order 1,
            // has children), the result is [node as CATEGORY, B as LABEL, A as CATEGORY].
            val children = it.children?.map { children ->
                children.copy().apply {
                    type = if (children.children == null)
                        SearchFilterListItem.FilterType.CATEGORY else SearchFilterListItem.FilterType.LABEL
                }
            }
                    ?.sortedBy { it.sort_order }
            return mutableListOf(it)
                    .apply {
                        if (children != null) addAll(children)
                    }
        }
        return null
    }


    /**
     * Returns the live cached list, which is empty until the first fetch succeeds and is emptied
     * again by clearCache.
     */
    override fun getCategories(): List<TopCategoryItems> = cachedCategoryItems

    /**
     * idリスト
     */
    override fun getCategoryTabList(topCateId: String): List<Pair<String, String>> {
        val cate = cachedCategories?.top_categories
                ?.find { it.category_id == topCateId }
                ?.copy()
        // The list starts with ("ALL", topCateId), followed by the non-null toCategoryInfoPair
        // result of each direct child.
        val list = mutableListOf<Pair<String, String>>()
        list.add("ALL" to topCateId)
        if (cate != null) {
            cate.children?.forEach {
                it.toCategoryInfoPair()?.let { categoryInfo -> list.add(categoryInfo) }
            }
        }
        // ゲストの場合除外対象のカテゴリのみ除外
        if (topCateId == "1001" && !CookieUtils.isLogined()) {
            val excludeItems = AppsUtils.getRes().getStringArray(R.array.exclude_search_subcategory_ids)
            list.retainAll { it.second !in excludeItems.toSet() }
        }
        return list
    }

    /**
     * e.g. "レディース:ワンピース・ドレス"
     */
    override fun getCategoryClassInfo(delimiter: String, cateId: String): String? {
        val cate = cachedCategories?.top_categories
                ?.find { it.category_id == cateId }
                ?.copy()
        // A top-level match gives its name with a fixed suffix removed, then the delimiter, then
        // "ALL".
        if (cate != null) return "${cate.category_name?.removeSuffix("\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3")}${delimiter}ALL"
        // A child match gives the parent's trimmed name, the delimiter and the child's name;
        // grandchildren are not searched, so their ids give null.
        cachedCategories?.top_categories
                ?.forEach {
                    it.children?.forEach { item ->
                        if (item.category_id == cateId) {
                            return "${it.category_name?.removeSuffix("\u30d5\u30a1\u30c3\u30b7\u30e7\u30f3")}${delimiter}${item.category_name}"
                        }
                    }
                }
        return null
    }

    /**
     * 上位カテゴリをトップから順に返す
     */
    override fun getParentCategoryItems(cateId: String): List<TopCategoryItems>? {
        // Example: a grandchild id gives [top, child] and a child id gives [top]; a top-level id,
        // an unknown id or an empty cache gives null.
        cachedCategories?.top_categories
                ?.forEach { level0 ->
                    if (level0.category_id == cateId) return null
                    level0.children?.forEach { level1 ->
                        if (level1.category_id == cateId) return listOf(level0)
                        level1.children?.forEach { level2 ->
                            if (level2.category_id == cateId) return listOf(level0, level1)
                        }
                    }
                }
        return null
    }


    override fun getChildIdsSet(cateId: String): Set<String>? {
        // A top-level id yields the ids of its children and grandchildren, and a child id yields
        // its grandchildren's ids. Null ids are skipped, and any other id gives null.
        cachedCategories?.top_categories
                ?.forEach { cate ->
                    if (cate.category_id == cateId) {
                        val childIds = mutableSetOf<String>()
                                .apply {
                                    cate.children?.forEach { level1 ->
                                        level1.category_id?.let { add(it) }
                                        level1.children?.forEach { level2 ->
                                            level2.category_id?.let { add(it) }
                                        }
                                    }
                                }
                        return childIds
                    }
                    cate.children?.forEach { level1 ->
                        if (level1.category_id == cateId) {
                            val childIds = mutableSetOf<String>().apply {
                                level1.children?.forEach { level2 ->
                                    level2.category_id?.let { add(it) }
                                }
                            }
                            return childIds
                        }
                    }
                }
        return null
    }


    /**
     * On success, replaces cachedCategories and appends the flattened tree to cachedCategoryItems;
     * on error, reports through nonFatalExc and leaves both caches unchanged.
     */
    private fun fetch() {
        categoriesDS
                .getCategories()
                .subscribeBy(
                        onError = { it.nonFatalExc() },
                        onSuccess = {
                            cachedCategories = it
                            val flat = mutableListOf<TopCategoryItems>()
                            it.top_categories?.forEach { items ->
                                flat.add(items)
                                items.children?.forEach { item ->
                                    flat.add(item)
                                    item.children?.forEach { item1 ->
                                        flat.add(item1)
                                    }
                                }
                            }
                            cachedCategoryItems.addAll(flat)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Returns this instance to its unfetched state; nothing here fetches again, so later queries
     * return null or empty results.
     */
    fun clearCache() {
        cachedCategories = null
        cachedCategoryItems.clear()
        compositeDisposable.clear()
    }

    companion object {
        private var instance: ICategoriesRepo? = null
        /**
         * The new repo is kept as the singleton only when AppsUtils.isOnline is true; when
         * offline, each call builds and fetches a fresh repo.
         */
        fun getInstance(categoriesDS: ICategoriesDS): ICategoriesRepo {
            return instance ?: CategoriesRepo(categoriesDS).also { r ->
                if (AppsUtils.isOnline()) {
                    instance = r
                }
                r.fetch()
            }
        }

        /**
         * Clears the stored instance's caches and forgets it, so the next getInstance builds and
         * fetches a new repo.
         */
        fun clear() {
            (instance as? CategoriesRepo)?.clearCache()
            instance = null
        }
    }
}
