/*
 * Wraps a search payload fragment with dataset and table names into one complete JSON object.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackSearchLogInfo(private val dataset: String, private val table: String, private val payload: String) {
    /**
     * API利用時のログJSON形式を取得します。
     */
    fun toJson(): String {
        return "{\"dataset\":\"$dataset\",\"table\":\"$table\",\"payload\":{$payload}}"
    }
}
