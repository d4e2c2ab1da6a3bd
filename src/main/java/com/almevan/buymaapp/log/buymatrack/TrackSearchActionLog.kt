/*
 * Holds one search-result action with its search log id, page, item and rank.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackSearchActionLog(
    private val search_log_id: String,
    private val action: String,
    private val page: Int,
    private val item_id: String?,
    private val rank: Int?
) : TrackCommon()
