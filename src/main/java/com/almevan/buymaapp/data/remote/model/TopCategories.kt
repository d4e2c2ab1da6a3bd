/*
 * Wraps the list of top-level categories, which may be null.
 */
package com.almevan.buymaapp.data.remote.model

data class TopCategories(
        var top_categories: List<TopCategoryItems>? = null
)
