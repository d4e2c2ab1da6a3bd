/*
 * Pairs a recommendation impression payload with its target dataset and table.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackRecommendsImpressionLogInfo(
    private val dataset: String,
    private val table: String,
    private val payload: TrackRecommendsImpressionLog
)
