/*
 * Stores and reads wish-list item ids in SQLite through Room's blocking connection helpers. Two
 * adapters built once in init prepare the insert and delete statements, and each method runs its
 * SQL through performBlocking on the database passed in. Writes take a writable connection inside
 * a transaction, and reads take a read-only one without a transaction. Each hand-written query
 * prepares its statement and closes it in finally, so the statement is released even when binding
 * or stepping throws.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.almevan.buymaapp.data.local.model.WishedItem

import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
)
/**
 * Room implementation of WishedDao over the table wished_items, whose only column item_id is the
 * key. A null item or list writes nothing.
 */
public class WishedDao_Impl(
    __db: RoomDatabase,
) : WishedDao {
    /**
     * Kept for the life of the DAO; every method passes it to performBlocking, which takes a
     * connection from it.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfWishedItem: EntityInsertAdapter<WishedItem>

    private val __deleteAdapterOfWishedItem: EntityDeleteOrUpdateAdapter<WishedItem>
    init {
        this.__db = __db
        // Both adapters are reused by every call, and each binds the entity's item_id as its only
        // parameter.
        this.__insertAdapterOfWishedItem = object : EntityInsertAdapter<WishedItem>() {
            // OR REPLACE: wishing an item twice keeps one row.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `wished_items` (`item_id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: WishedItem) {
                statement.bindText(1, entity.item_id)
            }
        }
        // Deletes by key, so any WishedItem with the same item_id removes the row; the count that
        // handle returns is dropped.
        this.__deleteAdapterOfWishedItem = object : EntityDeleteOrUpdateAdapter<WishedItem>() {
            protected override fun createQuery(): String = "DELETE FROM `wished_items` WHERE `item_id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: WishedItem) {
                statement.bindText(1, entity.item_id)
            }
        }
    }

    /**
     * false, true asks for a writable connection inside a transaction.
     */
    public override fun insert(item: WishedItem?): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfWishedItem.insert(_connection, item)
    }

    /**
     * Inside the one transaction, a row that fails rolls back the whole list.
     */
    public override fun insertAll(itemList: List<WishedItem?>?): Unit = performBlocking(__db, false,
        true) { _connection ->
        __insertAdapterOfWishedItem.insert(_connection, itemList)
    }

    public override fun delete(item: WishedItem?): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfWishedItem.handle(_connection, item)
    }

    public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM wished_items")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override fun getItem(itemId: String?): WishedItem? {
        val _sql: String = "SELECT * FROM wished_items WHERE item_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // A null id binds SQL NULL, and item_id = NULL is never true, so getItem(null)
                // returns null.
                if (itemId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, itemId)
                }
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
                // item_id is the key, so one step reads the only match, and no row gives null.
                if (_stmt.step()) WishedItem(_stmt.getText(_columnIndexOfItemId)) else null
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM wished_items"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // COUNT(*) always yields one row; its Long is cut to Int.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The single column is a plain String, so no type converters are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
