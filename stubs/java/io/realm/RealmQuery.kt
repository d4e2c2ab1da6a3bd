// Stand-in for Realm Java's io.realm.RealmQuery: conditions on fields by name, then sort, run over
// the objects the stand-in Realm stores (see Realm.kt).
package io.realm

import java.util.Date
import kotlin.concurrent.withLock

class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<(E) -> Boolean>()
    private val sorts = mutableListOf<Comparator<E>>()

    fun equalTo(fieldName: String, value: Any?) = where(fieldName) { same(it, value) }

    fun lessThan(fieldName: String, value: Any) = where(fieldName) { it != null && compare(it, value) < 0 }

    fun greaterThanOrEqualTo(fieldName: String, value: Any) = where(fieldName) { it != null && compare(it, value) >= 0 }

    /** A later sort orders only what the earlier ones leave equal. Nulls come first in ascending order. */
    fun sort(fieldName: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<E> {
        val field = RealmStore.field(clazz, fieldName)
        val ascending = Comparator<E> { a, b ->
            val x = field.get(a)
            val y = field.get(b)
            when {
                x == null -> if (y == null) 0 else -1
                y == null -> 1
                else -> compare(x, y)
            }
        }
        sorts.add(if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed())
        return this
    }

    fun findAll(): RealmResults<E> = realm.store.lock.withLock {
        @Suppress("UNCHECKED_CAST")
        val rows = (realm.store.table(clazz) as List<E>).filter { row -> conditions.all { it(row) } }
        // Rows are filtered and sorted once into a fixed list of the stored objects themselves.
        // Realm's results update live after later writes, and its objects refuse changes outside a
        // transaction. Neither of these holds here.
        RealmResults(realm, sorts.reduceOrNull { a, b -> a.then(b) }?.let { rows.sortedWith(it) } ?: rows)
    }

    fun findFirst(): E? = findAll().firstOrNull()

    fun count(): Long = findAll().size.toLong()

    private fun where(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> {
        val field = RealmStore.field(clazz, fieldName)
        conditions.add { test(field.get(it)) }
        return this
    }

    private fun same(a: Any?, b: Any?) = if (a is Number && b is Number || a is Date && b is Date) compare(a, b) == 0 else a == b

    @Suppress("UNCHECKED_CAST")
    private fun compare(a: Any, b: Any): Int = when {
        a is Date && b is Date -> a.compareTo(b)
        a is Number && b is Number ->
            if (a is Double || a is Float || b is Double || b is Float) a.toDouble().compareTo(b.toDouble())
            else a.toLong().compareTo(b.toLong())
        else -> (a as Comparable<Any>).compareTo(b)
    }
}
