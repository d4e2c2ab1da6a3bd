/*
 * Supplies the fields every tracking log shares plus the JSON builders subclasses use: each
 * subclass's toJson starts with getCommonJson and appends its own members through the protected
 * toJson extensions. The output is a comma-joined member list with no outer braces, ready to sit
 * inside a payload object.
 */
package com.almevan.buymaapp.log.buymatrack

open class TrackCommon {
   var tracking_id: String = ""
   var device_id: String? = null
   var kaiin_id: String? = null
   var stage_id: Int? = null
   var ps: Boolean = false
   var gender: String? = null
   var age: Int? = null
   var device: String = ""
   var ab_test: String? = null
   var recommend_ab_test: String? = null
   var client_ab_test: String? = null

   /**
    * 共通フィールド用のJSONを作成
    */
   protected fun getCommonJson(): String {
      var json: String = ""
      json += "\"tracking_id\":" + tracking_id.toJson()
      json += ",\"device_id\":" + device_id.toJson()
      json += ",\"kaiin_id\":" + kaiin_id.toJson()
      // Nullable numbers are concatenated raw, so null prints as the JSON literal null.
      json += ",\"stage_id\":" + stage_id
      json += ",\"ps\":" + ps
      json += ",\"gender\":" + gender.toJson()
      json += ",\"age\":" + age
      json += ",\"device\":" + device.toJson()
      json += ",\"ab_test\":" + ab_test.toJson()
      json += ",\"recommend_ab_test\":" + recommend_ab_test.toJson()
      json += ",\"client_ab_test\":" + client_ab_test.toJson()
      return json
   }

   /**
    * Each entry gets a leading comma so it can follow earlier members; a nested map is called with
    * false, which strips the first comma to fit inside its braces. Doubles are cut by toInt, so
    * 3.9 becomes 3.
    */
   protected fun Map<String, Any?>.toJson(isAppendMode: Boolean? = true): String {
      val sb = StringBuilder()
      this.forEach { (n, v) ->
         when (v) {
            is String -> sb.append(",\"$n\":\"${escape(v)}\"")
            is Double -> sb.append(",\"$n\":${v.toInt()}")
            is List<*> -> sb.append(",\"$n\":${v.toJson()}")
            is Map<*, *> -> sb.append(",\"$n\":{${(v as Map<String, Any?>).toJson(false)}}")
            else -> sb.append(",\"$n\":$v")
         }
      }
      return if (isAppendMode == true) {
         sb.toString()
      } else {
         sb.toString().replaceFirst(",", "")
      }
   }

   protected fun List<Any?>.toJson(): String {
      val json = StringBuilder("[")
      this.forEachIndexed {i, item ->
         if (i > 0) json.append(",")
         when (item) {
            is String -> json.append("\"${escape(item)}\"")
            is Double -> json.append("${item.toInt()}")
            else -> json.append("$item")
         }
      }
      json.append("]")
      return "$json"
   }

   protected fun String?.toJson(): String {
      val json = StringBuilder()
      if (this != null) {
         json.append("\"${escape(this)}\"")
      } else {
         json.append("$this")
      }
      return "$json"
   }

   // JSONに使用できない系の文字を排除
   private fun escape(raw: String): String {
      var encoded = raw
      encoded = encoded.replace("\b", "")
      encoded = encoded.replace("\r", "")
      encoded = encoded.replace("\\", "")
      encoded = encoded.replace("\"", "\\\"")
      encoded = encoded.replace("\u000C", " ")
      encoded = encoded.replace("\n", " ")
      encoded = encoded.replace("\t", " ")
      encoded = encoded.trim()
      return encoded
   }
}
