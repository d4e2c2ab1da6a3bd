/*
 * Records a recommendation impression: the item ids shown at one position, plus the common fields.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackRecommendsImpressionLog(
    private val item_id: List<String?>,
    private val position: String,
    private val source_item_id: String?,
    private val type: String?
) : TrackCommon()
