/*
 * Immutable list of new-arrival entries plus the last_page_flg paging flag.
 */
package com.almevan.buymaapp.data.remote.model

data class NewArrivals(val contents: List<NewArrivalItem>, val last_page_flg: Boolean)
