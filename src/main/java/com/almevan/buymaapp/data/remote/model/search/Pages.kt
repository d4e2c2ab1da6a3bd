/*
 * Paging counters and the link to the next page of a search result.
 */
package com.almevan.buymaapp.data.remote.model.search

import java.io.Serializable

data class Pages(
    val total_pages: Int = 0,
    val current_page: Int = 0,
    val items_found: Int = 0,
    var next_page_url: String? = null
) : Serializable
