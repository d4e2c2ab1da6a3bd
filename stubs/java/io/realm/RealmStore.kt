// Part of the Realm stand-in (see Realm.kt): the objects of one configuration, by class, read from
// and written to its JSON file. Each object is stored as its fields (up to RealmObject) by name.
package io.realm

import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore(private val file: File) {
    val lock = ReentrantLock()

    /** Tables read from the file whose class has not been asked for yet. */
    private val unread = HashMap<String, JSONArray>()
    private val tables = LinkedHashMap<String, MutableList<RealmModel>>()

    init {
        if (file.exists()) {
            try {
                val json = JSONObject(file.readText())
                json.keys().forEach { unread[it] = json.getJSONArray(it) }
            } catch (e: Exception) {
                // An unreadable file gives an empty store, and the next save overwrites it. Realm
                // would throw on opening a corrupt file.
                unread.clear()
            }
        }
    }

    fun table(clazz: Class<*>): MutableList<RealmModel> = tables.getOrPut(clazz.name) {
        val rows = mutableListOf<RealmModel>()
        unread.remove(clazz.name)?.let { array ->
            for (i in 0 until array.length()) rows.add(fromJson(clazz, array.getJSONObject(i)))
        }
        rows
    }

    /** Stores a copy of [obj]; with [replace], in place of the object with the same primary key. */
    fun put(obj: RealmModel, replace: Boolean): RealmModel {
        val copy = copy(obj)
        val rows = table(obj.javaClass)
        val key = primaryKey(obj.javaClass)
        val index = if (key == null) -1 else rows.indexOfFirst { key.get(it) == key.get(copy) }
        when {
            index < 0 -> rows.add(copy)
            replace -> rows[index] = copy
            else -> throw IllegalArgumentException("Primary key value already exists: ${key!!.get(copy)}")
        }
        return copy
    }

    fun remove(objects: Collection<RealmModel>) {
        objects.forEach { obj -> tables[obj.javaClass.name]?.removeAll { it === obj } }
    }

    fun snapshot(): Map<String, List<RealmModel>> = tables.mapValues { (_, rows) -> rows.map { copy(it) } }

    fun restore(snapshot: Map<String, List<RealmModel>>) {
        tables.clear()
        snapshot.forEach { (name, rows) -> tables[name] = rows.toMutableList() }
    }

    fun save() {
        val json = JSONObject()
        unread.forEach { (name, rows) -> json.put(name, rows) }
        tables.forEach { (name, rows) -> json.put(name, JSONArray(rows.map { toJson(it) })) }
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(json.toString())
        if (!tmp.renameTo(file)) {
            file.writeText(json.toString())
            tmp.delete()
        }
    }

    /**
     * The copy is shallow: fields holding other objects or lists are shared with the original.
     * Realm's copyFromRealm also copies linked objects, to any depth by default.
     */
    fun <E : RealmModel> copy(obj: E): E {
        val copy = newInstance(obj.javaClass)
        fields(obj.javaClass).forEach { it.set(copy, it.get(obj)) }
        return copy
    }

    private fun toJson(obj: RealmModel) = JSONObject().apply {
        fields(obj.javaClass).forEach { field ->
            val value = field.get(obj)
            put(field.name, if (value is Date) value.time else value ?: JSONObject.NULL)
        }
    }

    private fun fromJson(clazz: Class<*>, json: JSONObject): RealmModel {
        val obj = newInstance(clazz) as RealmModel
        fields(clazz).forEach { field ->
            if (!json.has(field.name)) return@forEach
            val value = json.get(field.name)
            if (value == JSONObject.NULL) {
                if (!field.type.isPrimitive) field.set(obj, null)
                return@forEach
            }
            field.set(obj, when (field.type) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> (value as Number).toInt()
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> (value as Number).toLong()
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> (value as Number).toDouble()
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> (value as Number).toFloat()
                Short::class.javaPrimitiveType, Short::class.javaObjectType -> (value as Number).toShort()
                Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> (value as Number).toByte()
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> value as Boolean
                String::class.java -> value.toString()
                Date::class.java -> Date((value as Number).toLong())
                else -> value
            })
        }
        return obj
    }

    companion object {
        private val fieldCache = HashMap<Class<*>, List<Field>>()

        /** The stored fields of [clazz]: its own and its superclasses' up to RealmObject. */
        fun fields(clazz: Class<*>): List<Field> = synchronized(fieldCache) {
            fieldCache.getOrPut(clazz) {
                // Fields annotated with Realm's @Ignore are stored here as well. Realm skips them,
                // as it skips static and transient fields.
                generateSequence(clazz) { it.superclass }
                    .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
                    .onEach { it.isAccessible = true }
                    .toList()
            }
        }

        fun field(clazz: Class<*>, name: String): Field = fields(clazz).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("Field '$name' does not exist on ${clazz.simpleName}")

        fun primaryKey(clazz: Class<*>): Field? = fields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun <E> newInstance(clazz: Class<E>): E =
            clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }
}
