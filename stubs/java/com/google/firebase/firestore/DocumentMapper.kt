// Part of the Cloud Firestore stand-in (see FirebaseFirestore.kt): turns the server's JSON into
// document data, and document data into model objects by reflection. Epoch-millisecond numbers
// become Date or Timestamp where the field asks for one.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object DocumentMapper {

    fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { fromJson(json.get(it)) }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }

    fun <T> toObject(data: Map<String, Any?>, clazz: Class<T>): T {
        val obj = clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val fields = generateSequence<Class<*>>(clazz) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        for (field in fields) {
            if (!data.containsKey(field.name)) continue
            val value = convert(data[field.name], field.genericType) ?: if (field.type.isPrimitive) continue else null
            field.isAccessible = true
            field.set(obj, value)
        }
        return obj
    }

    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is WildcardType) return convert(value, type.upperBounds.first())
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return value
        return when {
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType -> value as Boolean
            raw == String::class.java -> value as String
            raw == Date::class.java -> Date((value as Number).toLong())
            raw == Timestamp::class.java -> Timestamp(Date((value as Number).toLong()))
            List::class.java.isAssignableFrom(raw) -> {
                val element = (type as? ParameterizedType)?.actualTypeArguments?.first() ?: Any::class.java
                (value as List<*>).map { convert(it, element) }
            }
            Map::class.java.isAssignableFrom(raw) || raw == Any::class.java -> value
            value is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                toObject(value as Map<String, Any?>, raw)
            }
            else -> value
        }
    }
}
