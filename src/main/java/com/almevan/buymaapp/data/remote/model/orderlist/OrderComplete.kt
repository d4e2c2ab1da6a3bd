/*
 * Carries a tori_id plus four optional integer ratings, a comment, upddate and onetimeticket;
 * @Parcelize generates the Parcelable code so instances can travel in Bundles and Intents.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderComplete(
    val tori_id: String?,
    var otai_rating: Int? = null,
    var henshin_rating: Int? = null,
    var konpo_rating: Int? = null,
    var sogo_rating: Int? = null,
    var comment: String? = null,
    var upddate: String? = null,
    var onetimeticket: String? = null
) : Parcelable
