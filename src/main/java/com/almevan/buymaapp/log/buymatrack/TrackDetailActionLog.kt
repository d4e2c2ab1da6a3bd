/*
 * Builds a product-detail event fragment: common fields, the action, every trackInfo entry as its
 * own member, then the optional list value.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackDetailActionLog(private val action: String, private val trackInfo: Map<String, Any>) : TrackCommon() {
    var list: String? = null

    fun toJson(): String {
        var json = ""
        json += getCommonJson()
        json += ",\"action\":" + action.toJson()
        json += trackInfo.toJson()
        json += ",\"list\":" + list.toJson()
        return json
    }
}
