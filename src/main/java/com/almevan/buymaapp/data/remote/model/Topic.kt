/*
 * Holds a topic entry for Firestore: title, link, image, open, close and coupon-end times, and
 * allowed user types. openTS and closeTS carry @ServerTimestamp, so Firestore fills them with
 * server time when written as null.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.extension.isOnSchedule
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

open class Topic {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var image: String? = null
    @ServerTimestamp
    var openTS: Date? = null
    @ServerTimestamp
    var closeTS: Date? = null
    var couponEndTS: Date? = null
    var user_types: List<Int>? = null

    override fun toString(): String {
        return "Topic[$title] {" +
                ", id='" + id + '\''.toString() +
                ", url='" + url + '\''.toString() +
                ", image='" + image + '\''.toString() +
                ", openTS='" + openTS + '\''.toString() +
                ", closeTS='" + closeTS + '\''.toString() +
                ", couponEndTS='" + couponEndTS + '\''.toString() +
                ", user_types='" + user_types + '\''.toString() +
                '}'.toString()
    }

    /**
     * Calls isOnSchedule on openTS, which may be null, and passes closeTS to it.
     */
    fun isOnAir() = openTS.isOnSchedule(closeTS)
}
