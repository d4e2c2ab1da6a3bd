// Stand-in for Realm Java's io.realm.Realm: keeps RealmObjects in memory per configuration, runs
// queries over them and writes every committed transaction to a JSON file in the app's files dir,
// so the objects outlive an app restart. Objects returned by queries are the stored ones;
// copyFromRealm gives detached copies, and writes take copies of what they are given. A closed
// instance refuses further queries and transactions; the stored objects stay with the store.
package io.realm

import android.content.Context
import java.io.File
import kotlin.concurrent.withLock

class Realm private constructor(internal val store: RealmStore) : java.io.Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    private var inTransaction = false
    private var snapshot: Map<String, List<RealmModel>>? = null
    private var closed = false

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    fun beginTransaction() {
        checkOpen()
        store.lock.lock()
        snapshot = store.snapshot()
        inTransaction = true
    }

    fun commitTransaction() {
        checkInTransaction()
        try {
            store.save()
        } finally {
            endTransaction()
        }
    }

    fun cancelTransaction() {
        checkInTransaction()
        snapshot?.let { store.restore(it) }
        endTransaction()
    }

    /** Commits when [transaction] returns, unless it cancelled; cancels when it throws. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (inTransaction) cancelTransaction()
            throw e
        }
        if (inTransaction) commitTransaction()
    }

    fun insert(obj: RealmModel) {
        checkInTransaction()
        store.put(obj, replace = false)
    }

    fun insertOrUpdate(obj: RealmModel) {
        checkInTransaction()
        store.put(obj, replace = true)
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) = objects.forEach { insertOrUpdate(it) }

    fun <E : RealmModel> copyFromRealm(realmObject: E): E = store.lock.withLock { store.copy(realmObject) }

    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): List<E> =
        store.lock.withLock { realmObjects.map { store.copy(it) } }

    override fun close() {
        if (inTransaction) cancelTransaction()
        closed = true
    }

    private fun checkOpen() = check(!closed) { "This Realm instance has already been closed." }

    internal fun checkInTransaction() {
        check(inTransaction) { "Changing Realm data can only be done from inside a transaction." }
    }

    private fun endTransaction() {
        inTransaction = false
        snapshot = null
        store.lock.unlock()
    }

    companion object {
        internal var filesDir: File? = null
        private val stores = HashMap<String, RealmStore>()

        @JvmStatic
        fun init(context: Context) {
            filesDir = context.applicationContext?.filesDir ?: context.filesDir
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = synchronized(stores) {
            Realm(stores.getOrPut(configuration.path) { RealmStore(File(configuration.path)) })
        }
    }
}
