// Stand-in for Realm Java's io.realm.RealmResults: the objects a RealmQuery found, in its order.
package io.realm

import kotlin.concurrent.withLock

class RealmResults<E : RealmModel> internal constructor(
    private val realm: Realm,
    private val rows: List<E>,
) : AbstractList<E>() {
    override val size get() = rows.size

    override fun get(index: Int) = rows[index]

    /** Removes these objects from the Realm; needs a transaction. */
    fun deleteAllFromRealm(): Boolean {
        realm.checkInTransaction()
        realm.store.lock.withLock { realm.store.remove(rows) }
        return rows.isNotEmpty()
    }
}
