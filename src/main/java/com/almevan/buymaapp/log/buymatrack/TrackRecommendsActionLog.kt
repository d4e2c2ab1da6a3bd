/*
 * Holds one recommendation action (item, rank, position, source item and type) alongside the
 * shared TrackCommon fields.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackRecommendsActionLog(
    private val action: String,
    private val item_id: String,
    private val rank: Int,
    private val position: String,
    private val source_item_id: String?,
    private val type: String?
) : TrackCommon()
