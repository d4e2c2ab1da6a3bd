/*
 * Read-only queries over a category tree: a flattened listing, per-category lists, tab pairs, a
 * label string, ancestors and descendant ids. The label delimiter defaults to ":".
 */
package com.almevan.buymaapp.data.repository.category

import com.almevan.buymaapp.data.remote.model.TopCategoryItems

interface ICategoriesRepo {
    fun getCategories(): List<TopCategoryItems>
    fun getCategoriesListByCateId(cateId: Int): List<TopCategoryItems>?
    fun getCategoryTabList(topCateId: String): List<Pair<String, String>>
    fun getCategoryClassInfo(delimiter: String = ":", cateId: String): String?
    fun getParentCategoryItems(cateId: String): List<TopCategoryItems>?
    fun getChildIdsSet(cateId: String): Set<String>?
}
