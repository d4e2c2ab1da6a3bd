/*
 * Read-only rating average and review count, both null when absent.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

class ItemReviewSummary(
    val average_rating: Float? = null,
    val current_syo_review_count: Int? = null
) : java.io.Serializable
