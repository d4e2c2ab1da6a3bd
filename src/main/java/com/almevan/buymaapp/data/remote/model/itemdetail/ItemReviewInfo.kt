/*
 * Groups an item's own reviews with related reviews, each list nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class ItemReviewInfo : Serializable {
    var item_reviews: List<ItemReviews>? = null
    var related_reviews: List<RelatedReviews>? = null
}
