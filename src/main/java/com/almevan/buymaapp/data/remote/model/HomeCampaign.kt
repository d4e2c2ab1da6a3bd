/*
 * Describes a home campaign read from Firestore; every parameter has a default, so Kotlin also
 * generates the no-argument constructor Firestore's object mapper needs.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.extension.isOnSchedule
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class HomeCampaign(
    val label: String = "",
    val url: String = "",
    @ServerTimestamp val start: Date = Date(),
    @ServerTimestamp val end: Date? = null,
    val image: String? = null,
    val event_id: Int? = null,
    val user_types: List<Int>? = null,
) {
    /**
     * Passes start and a possibly null end to isOnSchedule.
     */
    fun isOnAir(): Boolean = isOnSchedule(start, end)
}
