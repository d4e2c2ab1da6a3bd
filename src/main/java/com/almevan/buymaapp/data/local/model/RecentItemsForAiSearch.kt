/*
 * Holds recent items as brand and category pairs, and the list and every field may be null.
 */
package com.almevan.buymaapp.data.local.model

data class RecentItemsForAiSearch(
    val items: List<RecentItem>?
) {
    data class RecentItem(
        val brand_name_eigo: String?,
        val category: String?
    )
}
