/*
 * Pairs a search action payload with its target dataset and table.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackSearchActionLogInfo(
    private val dataset: String,
    private val table: String,
    private val payload: TrackSearchActionLog
)
