/*
 * Carries a user's notification preferences as nullable on/off flags, one per category, nested
 * under a single settings object; a null flag means the value was absent.
 */
package com.almevan.buymaapp.data.remote.model

data class NotificationSettings(var settings: Settings? = null) {
    /**
     * The hottopics flag is marked transient, so its backing field is skipped by serializers that
     * honor the JVM transient modifier.
     */
    data class Settings(
        @Transient var hottopics: Boolean? = null,
        var almevan_information: Boolean? = null,
        var favorite_item: Boolean? = null,
        var price_reduction: Boolean? = null,
        var shipping_advice: Boolean? = null,
        var message_arrived_request: Boolean? = null,
        var message_arrived_others: Boolean? = null,
        var point_expiration: Boolean? = null,
        var response_sell: Boolean? = null
    )
}
