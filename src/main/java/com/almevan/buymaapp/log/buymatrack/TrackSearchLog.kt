/*
 * Builds a search event fragment: common fields, the search id, source and keyword fields, then
 * each trackInfo entry appended as a top-level member.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackSearchLog(private val id: String?, private val trackInfo: Map<String, Any>) : TrackCommon() {
    var source: String? = null
    var original_keywords_raw: String? = null
    /**
     * Starts empty, so an unset keyword list serializes as [] rather than null.
     */
    var original_keywords: List<String> = ArrayList<String>()

    fun toJson(): String {
        var json = ""
        json += getCommonJson()
        json += ",\"id\":" + id.toJson()
        json += ",\"source\":" + source.toJson()
        json += ",\"original_keywords_raw\":" + original_keywords_raw.toJson()
        json += ",\"original_keywords\":" + original_keywords.toJson()
        json += trackInfo.toJson()
        return json
    }
}
