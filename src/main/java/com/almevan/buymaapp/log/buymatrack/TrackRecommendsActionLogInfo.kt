/*
 * Pairs a recommendation action payload with its target dataset and table.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackRecommendsActionLogInfo(
    private val dataset: String,
    private val table: String,
    private val payload: TrackRecommendsActionLog
)
