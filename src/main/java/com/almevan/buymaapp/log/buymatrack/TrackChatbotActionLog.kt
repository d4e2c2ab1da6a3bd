/*
 * Builds the body of a chatbot event as a bare JSON fragment with no outer braces: the shared
 * TrackCommon fields, then category, name and the params map written as an array of name/value
 * objects.
 */
package com.almevan.buymaapp.log.buymatrack

class TrackChatbotActionLog(
    private val category: String,
    private val name: String,
    private val params: Map<String, Any>
) : TrackCommon() {
    fun toJson(): String {
        var json = ""
        json += getCommonJson()
        json += ",\"category\":" + category.toJson()
        json += ",\"name\":" + name.toJson()
        json += ",\"params\":" + params.toList().toJsonPairs()
        return json
    }

    private fun List<Pair<String, Any?>>.toJsonPairs(): String {
        val json = StringBuilder("[")
        this.indices.forEach { i ->
            val item = this[i]
            val name = item.first
            val value = item.second
            if (i > 0) json.append(",")
            json.append("{\"name\":" + name.toJson() + ",")
            json.append("\"value\":" + value.toJsonValue() + "}")
        }
        json.append("]")
        return "$json"
    }

    /**
     * An Int becomes {"int_value":n} and a Boolean {"boolean_value":b}; any other value, String
     * and null included, yields an empty {}.
     */
    private fun Any?.toJsonValue(): String {
        val json = StringBuilder("{")
        when (this) {
            is Int -> json.append("\"int_value\":${this.toInt()}")
            is Boolean -> json.append("\"boolean_value\":$this")
        }
        json.append("}")
        return "$json"
    }
}
