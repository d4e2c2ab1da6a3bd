/*
 * Stores trend items in the home_tab_trends table and reads them back, implementing
 * HomeTabTrendsDao on a RoomDatabase. Writes go either through one shared insert adapter
 * (insertAll) or through a direct DELETE keyed by cate_id, and both run inside a write
 * transaction. Both reads map each row, column by column, back into a TrendItem_2 and sort by id.
 * getAllFlow re-runs its query whenever the table changes, while getByCateId returns a one-time
 * list on the calling thread. The insert SQL, bind and both row mappings all cover the same twelve
 * columns, so adding a field means changing all four together.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.TrendItem.TrendItem_2

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
)
/**
 * Takes the database it works on from the caller; every method gets its connection from that one
 * instance.
 */
public class HomeTabTrendsDao_Impl(
    __db: RoomDatabase,
) : HomeTabTrendsDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll call, so the INSERT text is set up a single
     * time.
     */
    private val __insertAdapterOfTrendItem: EntityInsertAdapter<TrendItem_2>
    init {
        this.__db = __db
        this.__insertAdapterOfTrendItem = object : EntityInsertAdapter<TrendItem_2>() {
            // The column order here fixes the bind indices 1 to 12 used in bind below. INSERT OR
            // REPLACE means a row that clashes with an existing row on a primary or unique key
            // replaces it, so repeated inserts of the same item do not fail.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `home_tab_trends` (`trend_item_syo_id`,`trend_item_image_url`,`trend_item_brand_name`,`trend_item_price`,`trend_item_discount_percentage`,`trend_item_timesale_start_date_utc`,`trend_item_timesale_end_date_utc`,`id`,`cate_id`,`trend_idx`,`trend_title`,`trend_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Copies one entity into the prepared statement. Non-null fields are bound directly,
            // and each nullable field is checked first so that a null becomes SQL NULL.
            protected override fun bind(statement: SQLiteStatement, entity: TrendItem_2) {
                // The Int is widened to Long because SQLite integers are bound as 64-bit values;
                // the read side narrows it back with toInt.
                statement.bindLong(1, entity.syo_id.toLong())
                statement.bindText(2, entity.image_url)
                val _tmpBrand_name: String? = entity.brand_name
                if (_tmpBrand_name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpBrand_name)
                }
                // tanka is written to the trend_item_price column, and the read code takes that
                // column back into the same constructor slot.
                statement.bindLong(4, entity.tanka.toLong())
                val _tmpDiscount_percentage: Int? = entity.discount_percentage
                if (_tmpDiscount_percentage == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpDiscount_percentage.toLong())
                }
                val _tmpTimesale_start_date_utc: String? = entity.timesale_start_date_utc
                if (_tmpTimesale_start_date_utc == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTimesale_start_date_utc)
                }
                val _tmpTimesale_end_date_utc: String? = entity.timesale_end_date_utc
                if (_tmpTimesale_end_date_utc == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpTimesale_end_date_utc)
                }
                // id is bound without a null branch, so every stored row has a text id, which the
                // read code relies on when it calls getText on it without an isNull check.
                statement.bindText(8, entity.id)
                val _tmpCate_id: String? = entity.cate_id
                if (_tmpCate_id == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCate_id)
                }
                val _tmpTrend_idx: String? = entity.trend_idx
                if (_tmpTrend_idx == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTrend_idx)
                }
                val _tmpTrend_title: String? = entity.trend_title
                if (_tmpTrend_title == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpTrend_title)
                }
                val _tmpTrend_url: String? = entity.trend_url
                if (_tmpTrend_url == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpTrend_url)
                }
            }
        }
    }

    /**
     * The third argument runs the whole list in one transaction, so if any row throws, none of the
     * list is kept. An empty list binds nothing and leaves the table as it was.
     */
    public override fun insertAll(items: List<TrendItem_2>): Unit = performBlocking(__db, false,
        true) { _connection ->
        __insertAdapterOfTrendItem.insert(_connection, items)
    }

    /**
     * createFlow watches home_tab_trends and runs the block again after each committed change to
     * that table, sending a fresh list each time. This includes changes made by insertAll and
     * deleteByCateId.
     */
    public override fun getAllFlow(): Flow<List<TrendItem_2>> {
        val _sql: String = "SELECT * FROM home_tab_trends ORDER BY id ASC"
        return createFlow(__db, false, arrayOf("home_tab_trends")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before stepping, so the column
                // order of SELECT * does not matter. A missing column throws here, before any row
                // is read.
                val _columnIndexOfTrendItemSyoId: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_syo_id")
                val _columnIndexOfTrendItemImageUrl: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_image_url")
                val _columnIndexOfTrendItemBrandName: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_brand_name")
                val _columnIndexOfTrendItemPrice: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_price")
                val _columnIndexOfTrendItemDiscountPercentage: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_discount_percentage")
                val _columnIndexOfTrendItemTimesaleStartDateUtc: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_timesale_start_date_utc")
                val _columnIndexOfTrendItemTimesaleEndDateUtc: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_timesale_end_date_utc")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCateId: Int = getColumnIndexOrThrow(_stmt, "cate_id")
                val _columnIndexOfTrendIdx: Int = getColumnIndexOrThrow(_stmt, "trend_idx")
                val _columnIndexOfTrendTitle: Int = getColumnIndexOrThrow(_stmt, "trend_title")
                val _columnIndexOfTrendUrl: Int = getColumnIndexOrThrow(_stmt, "trend_url")
                // If the query matches no rows, the loop never runs and an empty list is sent.
                val _result: MutableList<TrendItem_2> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpSyo_id: Int
                    // Long.toInt keeps only the low 32 bits. A stored 4294967297 would come back
                    // as 1, so values are expected to stay within Int range.
                    _tmpSyo_id = _stmt.getLong(_columnIndexOfTrendItemSyoId).toInt()
                    val _tmpImage_url: String
                    _tmpImage_url = _stmt.getText(_columnIndexOfTrendItemImageUrl)
                    val _tmpBrand_name: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemBrandName)) {
                        _tmpBrand_name = null
                    } else {
                        _tmpBrand_name = _stmt.getText(_columnIndexOfTrendItemBrandName)
                    }
                    val _tmpTanka: Int
                    _tmpTanka = _stmt.getLong(_columnIndexOfTrendItemPrice).toInt()
                    val _tmpDiscount_percentage: Int?
                    if (_stmt.isNull(_columnIndexOfTrendItemDiscountPercentage)) {
                        _tmpDiscount_percentage = null
                    } else {
                        _tmpDiscount_percentage =
                            _stmt.getLong(_columnIndexOfTrendItemDiscountPercentage).toInt()
                    }
                    val _tmpTimesale_start_date_utc: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemTimesaleStartDateUtc)) {
                        _tmpTimesale_start_date_utc = null
                    } else {
                        _tmpTimesale_start_date_utc =
                            _stmt.getText(_columnIndexOfTrendItemTimesaleStartDateUtc)
                    }
                    val _tmpTimesale_end_date_utc: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemTimesaleEndDateUtc)) {
                        _tmpTimesale_end_date_utc = null
                    } else {
                        _tmpTimesale_end_date_utc =
                            _stmt.getText(_columnIndexOfTrendItemTimesaleEndDateUtc)
                    }
                    // The constructor takes only the seven trend_item_ values. id, cate_id,
                    // trend_idx, trend_title and trend_url are set afterwards as mutable
                    // properties.
                    val _item: TrendItem_2 = TrendItem_2(_tmpSyo_id, _tmpImage_url,
                        _tmpBrand_name,
                        _tmpTanka, _tmpDiscount_percentage, _tmpTimesale_start_date_utc,
                        _tmpTimesale_end_date_utc)
                    // There is no null check here because the insert side always binds id as text.
                    _item.id = _stmt.getText(_columnIndexOfId)
                    if (_stmt.isNull(_columnIndexOfCateId)) {
                        _item.cate_id = null
                    } else {
                        _item.cate_id = _stmt.getText(_columnIndexOfCateId)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendIdx)) {
                        _item.trend_idx = null
                    } else {
                        _item.trend_idx = _stmt.getText(_columnIndexOfTrendIdx)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendTitle)) {
                        _item.trend_title = null
                    } else {
                        _item.trend_title = _stmt.getText(_columnIndexOfTrendTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendUrl)) {
                        _item.trend_url = null
                    } else {
                        _item.trend_url = _stmt.getText(_columnIndexOfTrendUrl)
                    }
                    _result.add(_item)
                }
                // The list is the value of the try block, so it is what the flow sends after the
                // statement is closed.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads once, on the caller's thread, with a read-only connection and no transaction. Unlike
     * getAllFlow, later changes to the table are not seen.
     */
    public override fun getByCateId(cateId: String): List<TrendItem_2> {
        val _sql: String = "SELECT * FROM home_tab_trends WHERE cate_id == ? ORDER BY id ASC"
        // Because this call blocks, it should not run on a thread that must stay responsive.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // cateId fills the single placeholder. In SQLite, NULL == anything is not true, so
                // rows whose cate_id is NULL are never returned by this query.
                _stmt.bindText(_argIndex, cateId)
                val _columnIndexOfTrendItemSyoId: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_syo_id")
                val _columnIndexOfTrendItemImageUrl: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_image_url")
                val _columnIndexOfTrendItemBrandName: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_brand_name")
                val _columnIndexOfTrendItemPrice: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_price")
                val _columnIndexOfTrendItemDiscountPercentage: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_discount_percentage")
                val _columnIndexOfTrendItemTimesaleStartDateUtc: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_timesale_start_date_utc")
                val _columnIndexOfTrendItemTimesaleEndDateUtc: Int = getColumnIndexOrThrow(_stmt,
                    "trend_item_timesale_end_date_utc")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCateId: Int = getColumnIndexOrThrow(_stmt, "cate_id")
                val _columnIndexOfTrendIdx: Int = getColumnIndexOrThrow(_stmt, "trend_idx")
                val _columnIndexOfTrendTitle: Int = getColumnIndexOrThrow(_stmt, "trend_title")
                val _columnIndexOfTrendUrl: Int = getColumnIndexOrThrow(_stmt, "trend_url")
                // Each row is mapped exactly as in getAllFlow. A change to the columns must be
                // made in both places.
                val _result: MutableList<TrendItem_2> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpSyo_id: Int
                    _tmpSyo_id = _stmt.getLong(_columnIndexOfTrendItemSyoId).toInt()
                    val _tmpImage_url: String
                    _tmpImage_url = _stmt.getText(_columnIndexOfTrendItemImageUrl)
                    val _tmpBrand_name: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemBrandName)) {
                        _tmpBrand_name = null
                    } else {
                        _tmpBrand_name = _stmt.getText(_columnIndexOfTrendItemBrandName)
                    }
                    val _tmpTanka: Int
                    _tmpTanka = _stmt.getLong(_columnIndexOfTrendItemPrice).toInt()
                    val _tmpDiscount_percentage: Int?
                    if (_stmt.isNull(_columnIndexOfTrendItemDiscountPercentage)) {
                        _tmpDiscount_percentage = null
                    } else {
                        _tmpDiscount_percentage =
                            _stmt.getLong(_columnIndexOfTrendItemDiscountPercentage).toInt()
                    }
                    val _tmpTimesale_start_date_utc: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemTimesaleStartDateUtc)) {
                        _tmpTimesale_start_date_utc = null
                    } else {
                        _tmpTimesale_start_date_utc =
                            _stmt.getText(_columnIndexOfTrendItemTimesaleStartDateUtc)
                    }
                    val _tmpTimesale_end_date_utc: String?
                    if (_stmt.isNull(_columnIndexOfTrendItemTimesaleEndDateUtc)) {
                        _tmpTimesale_end_date_utc = null
                    } else {
                        _tmpTimesale_end_date_utc =
                            _stmt.getText(_columnIndexOfTrendItemTimesaleEndDateUtc)
                    }
                    val _item: TrendItem_2 = TrendItem_2(_tmpSyo_id, _tmpImage_url,
                        _tmpBrand_name,
                        _tmpTanka, _tmpDiscount_percentage, _tmpTimesale_start_date_utc,
                        _tmpTimesale_end_date_utc)
                    _item.id = _stmt.getText(_columnIndexOfId)
                    if (_stmt.isNull(_columnIndexOfCateId)) {
                        _item.cate_id = null
                    } else {
                        _item.cate_id = _stmt.getText(_columnIndexOfCateId)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendIdx)) {
                        _item.trend_idx = null
                    } else {
                        _item.trend_idx = _stmt.getText(_columnIndexOfTrendIdx)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendTitle)) {
                        _item.trend_title = null
                    } else {
                        _item.trend_title = _stmt.getText(_columnIndexOfTrendTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfTrendUrl)) {
                        _item.trend_url = null
                    } else {
                        _item.trend_url = _stmt.getText(_columnIndexOfTrendUrl)
                    }
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs in a write transaction. One step executes the DELETE, and no row count is returned, so
     * the caller cannot tell whether anything matched.
     */
    public override fun deleteByCateId(cateId: String): Unit = performBlocking(__db, false, true) {
        _connection ->
        val _sql: String = "DELETE FROM home_tab_trends WHERE cate_id == ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _argIndex: Int = 1
            // As in getByCateId, rows with a NULL cate_id are never matched and so are never
            // deleted here.
            _stmt.bindText(_argIndex, cateId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * An empty list means no type converters are needed, since every column is bound and read
         * as plain integer or text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
