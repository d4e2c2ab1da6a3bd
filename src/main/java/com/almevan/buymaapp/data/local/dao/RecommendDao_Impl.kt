/*
 * Stores and reads recommendation items in the recommend_items table of a Room database,
 * converting each row's sixteen columns to and from RecommendItem objects. All writes go through
 * one insert adapter built in init. That adapter binds each field to a numbered placeholder and
 * overwrites any row whose key already exists. Reads come in two forms: getAllLD wraps the query
 * in LiveData that runs again whenever recommend_items is invalidated, and getAll runs it once on
 * the calling thread. deleteAll empties the table, so a caller can clear it and then refill it
 * with insertAll.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.almevan.buymaapp.data.remote.model.Recommends
import kotlin.reflect.KClass

/**
 * Implements RecommendDao on top of the given RoomDatabase. Its only state is the database and the
 * insert adapter, and both are set once in init.
 */
public class RecommendDao_Impl(
  db: RoomDatabase,
) : RecommendDao {
  /**
   * Every read and write in this class goes through this database, either with performBlocking or
   * with its invalidation tracker.
   */
  private val db: RoomDatabase

  /**
   * insertAll reuses this adapter for every batch. Its SQL column order and its bind order must
   * stay in step, so that each value lands in the column listed at the same position.
   */
  private val insertAdapterOfRecommendItem: EntityInsertAdapter<Recommends.NormalRecommend.RecommendItem>
  /**
   * Both fields are assigned here, before any method can run, so no call ever sees an unset
   * adapter.
   */
  init {
    this.db = db
    this.insertAdapterOfRecommendItem = object : EntityInsertAdapter<Recommends.NormalRecommend.RecommendItem>() {
      // INSERT OR REPLACE overwrites a row that clashes on a key instead of failing the whole
      // batch. The sixteen placeholders match the column list one to one, so adding a column means
      // adding a placeholder and a bind step in the same position.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recommend_items` (`syo_id`,`syo_name`,`tanka`,`brand_id`,`brand_name_eigo`,`reference_price`,`reference_price_kbn`,`discount_percentage`,`item_image_url`,`item_image_url_428`,`timesale_start_date`,`timesale_end_date`,`timesale_with_shipping`,`original_price`,`id`,`cref`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds placeholders 1 to 16 in column order. Each nullable field binds SQL NULL when it is
      // absent, and Int fields are widened with toLong because the statement only takes 64-bit
      // integers.
      protected override fun bind(statement: SQLiteStatement, entity: Recommends.NormalRecommend.RecommendItem) {
        val _tmpSyo_id: String? = entity.syo_id
        if (_tmpSyo_id == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpSyo_id)
        }
        val _tmpSyo_name: String? = entity.syo_name
        if (_tmpSyo_name == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSyo_name)
        }
        val _tmpTanka: Int? = entity.tanka
        if (_tmpTanka == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpTanka.toLong())
        }
        val _tmpBrand_id: String? = entity.brand_id
        if (_tmpBrand_id == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBrand_id)
        }
        val _tmpBrand_name_eigo: String? = entity.brand_name_eigo
        if (_tmpBrand_name_eigo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpBrand_name_eigo)
        }
        val _tmpReference_price: String? = entity.reference_price
        if (_tmpReference_price == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReference_price)
        }
        val _tmpReference_price_kbn: String? = entity.reference_price_kbn
        if (_tmpReference_price_kbn == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpReference_price_kbn)
        }
        val _tmpDiscount_percentage: String? = entity.discount_percentage
        if (_tmpDiscount_percentage == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDiscount_percentage)
        }
        val _tmpItem_image_url: String? = entity.item_image_url
        if (_tmpItem_image_url == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpItem_image_url)
        }
        val _tmpItem_image_url_428: String? = entity.item_image_url_428
        if (_tmpItem_image_url_428 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpItem_image_url_428)
        }
        val _tmpTimesale_start_date: String? = entity.timesale_start_date
        if (_tmpTimesale_start_date == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTimesale_start_date)
        }
        val _tmpTimesale_end_date: String? = entity.timesale_end_date
        if (_tmpTimesale_end_date == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTimesale_end_date)
        }
        val _tmpTimesale_with_shipping: Int? = entity.timesale_with_shipping
        if (_tmpTimesale_with_shipping == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpTimesale_with_shipping.toLong())
        }
        // original_price is a non-null Int on the entity, so it is bound directly with no null
        // branch, unlike every other field.
        statement.bindLong(14, entity.original_price.toLong())
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpId.toLong())
        }
        val _tmpCref: String? = entity.cref
        if (_tmpCref == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpCref)
        }
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction, because performBlocking is called with
   * read-only false and in-transaction true. The calling thread waits until the batch is done. An
   * empty list writes no rows. The parameter name has no effect on what is stored.
   */
  public override fun insertAll(banner: List<Recommends.NormalRecommend.RecommendItem>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfRecommendItem.insert(_connection, banner)
    }
  }

  /**
   * Returns LiveData whose computeFunction runs the query once it is observed and again each time
   * the invalidation tracker reports a change to recommend_items, for example after insertAll or
   * deleteAll. The tableNames array must list every table the query reads, or changes to that
   * table will not refresh observers.
   */
  public override fun getAllLD(): LiveData<List<Recommends.NormalRecommend.RecommendItem>> {
    val _sql: String = "SELECT * FROM recommend_items"
    return db.invalidationTracker.createLiveData(
      tableNames = arrayOf("recommend_items"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column positions are looked up by name once per query rather than assumed from the
          // order of SELECT *. A column that is missing makes the lookup throw instead of reading
          // the wrong field.
          val _columnIndexOfSyoId: Int = getColumnIndexOrThrow(_stmt, "syo_id")
          val _columnIndexOfSyoName: Int = getColumnIndexOrThrow(_stmt, "syo_name")
          val _columnIndexOfTanka: Int = getColumnIndexOrThrow(_stmt, "tanka")
          val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
          val _columnIndexOfBrandNameEigo: Int = getColumnIndexOrThrow(_stmt, "brand_name_eigo")
          val _columnIndexOfReferencePrice: Int = getColumnIndexOrThrow(_stmt, "reference_price")
          val _columnIndexOfReferencePriceKbn: Int = getColumnIndexOrThrow(_stmt, "reference_price_kbn")
          val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discount_percentage")
          val _columnIndexOfItemImageUrl: Int = getColumnIndexOrThrow(_stmt, "item_image_url")
          val _columnIndexOfItemImageUrl428: Int = getColumnIndexOrThrow(_stmt, "item_image_url_428")
          val _columnIndexOfTimesaleStartDate: Int = getColumnIndexOrThrow(_stmt, "timesale_start_date")
          val _columnIndexOfTimesaleEndDate: Int = getColumnIndexOrThrow(_stmt, "timesale_end_date")
          val _columnIndexOfTimesaleWithShipping: Int = getColumnIndexOrThrow(_stmt, "timesale_with_shipping")
          val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "original_price")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfCref: Int = getColumnIndexOrThrow(_stmt, "cref")
          // A fresh list is built on each run, so every emission is a separate list. An empty
          // table gives an empty list, never null.
          val _result: MutableList<Recommends.NormalRecommend.RecommendItem> = mutableListOf<Recommends.NormalRecommend.RecommendItem>()
          // Each step moves to the next row and returns false after the last one, which ends the
          // loop.
          while (_stmt.step()) {
            val _item: Recommends.NormalRecommend.RecommendItem
            val _tmpSyo_id: String?
            if (_stmt.isNull(_columnIndexOfSyoId)) {
              _tmpSyo_id = null
            } else {
              _tmpSyo_id = _stmt.getText(_columnIndexOfSyoId)
            }
            val _tmpSyo_name: String?
            if (_stmt.isNull(_columnIndexOfSyoName)) {
              _tmpSyo_name = null
            } else {
              _tmpSyo_name = _stmt.getText(_columnIndexOfSyoName)
            }
            val _tmpTanka: Int?
            if (_stmt.isNull(_columnIndexOfTanka)) {
              _tmpTanka = null
            } else {
              // Integer columns are read as Long and narrowed with toInt. A stored value outside
              // the Int range wraps instead of failing: 2147483648 becomes -2147483648.
              _tmpTanka = _stmt.getLong(_columnIndexOfTanka).toInt()
            }
            val _tmpBrand_id: String?
            if (_stmt.isNull(_columnIndexOfBrandId)) {
              _tmpBrand_id = null
            } else {
              _tmpBrand_id = _stmt.getText(_columnIndexOfBrandId)
            }
            val _tmpBrand_name_eigo: String?
            if (_stmt.isNull(_columnIndexOfBrandNameEigo)) {
              _tmpBrand_name_eigo = null
            } else {
              _tmpBrand_name_eigo = _stmt.getText(_columnIndexOfBrandNameEigo)
            }
            val _tmpReference_price: String?
            if (_stmt.isNull(_columnIndexOfReferencePrice)) {
              _tmpReference_price = null
            } else {
              _tmpReference_price = _stmt.getText(_columnIndexOfReferencePrice)
            }
            val _tmpReference_price_kbn: String?
            if (_stmt.isNull(_columnIndexOfReferencePriceKbn)) {
              _tmpReference_price_kbn = null
            } else {
              _tmpReference_price_kbn = _stmt.getText(_columnIndexOfReferencePriceKbn)
            }
            val _tmpDiscount_percentage: String?
            if (_stmt.isNull(_columnIndexOfDiscountPercentage)) {
              _tmpDiscount_percentage = null
            } else {
              _tmpDiscount_percentage = _stmt.getText(_columnIndexOfDiscountPercentage)
            }
            val _tmpItem_image_url: String?
            if (_stmt.isNull(_columnIndexOfItemImageUrl)) {
              _tmpItem_image_url = null
            } else {
              _tmpItem_image_url = _stmt.getText(_columnIndexOfItemImageUrl)
            }
            val _tmpItem_image_url_428: String?
            if (_stmt.isNull(_columnIndexOfItemImageUrl428)) {
              _tmpItem_image_url_428 = null
            } else {
              _tmpItem_image_url_428 = _stmt.getText(_columnIndexOfItemImageUrl428)
            }
            val _tmpTimesale_start_date: String?
            if (_stmt.isNull(_columnIndexOfTimesaleStartDate)) {
              _tmpTimesale_start_date = null
            } else {
              _tmpTimesale_start_date = _stmt.getText(_columnIndexOfTimesaleStartDate)
            }
            val _tmpTimesale_end_date: String?
            if (_stmt.isNull(_columnIndexOfTimesaleEndDate)) {
              _tmpTimesale_end_date = null
            } else {
              _tmpTimesale_end_date = _stmt.getText(_columnIndexOfTimesaleEndDate)
            }
            val _tmpTimesale_with_shipping: Int?
            if (_stmt.isNull(_columnIndexOfTimesaleWithShipping)) {
              _tmpTimesale_with_shipping = null
            } else {
              _tmpTimesale_with_shipping = _stmt.getLong(_columnIndexOfTimesaleWithShipping).toInt()
            }
            val _tmpOriginal_price: Int
            // original_price is read with no isNull check, matching the non-null field that bind
            // writes.
            _tmpOriginal_price = _stmt.getLong(_columnIndexOfOriginalPrice).toInt()
            // The constructor takes only the first fourteen values in this exact order. id and
            // cref are assigned as properties after construction, so those two must stay settable
            // on RecommendItem.
            _item = Recommends.NormalRecommend.RecommendItem(_tmpSyo_id,_tmpSyo_name,_tmpTanka,_tmpBrand_id,_tmpBrand_name_eigo,_tmpReference_price,_tmpReference_price_kbn,_tmpDiscount_percentage,_tmpItem_image_url,_tmpItem_image_url_428,_tmpTimesale_start_date,_tmpTimesale_end_date,_tmpTimesale_with_shipping,_tmpOriginal_price)
            val _tmpId: Int?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            }
            _item.id = _tmpId
            val _tmpCref: String?
            if (_stmt.isNull(_columnIndexOfCref)) {
              _tmpCref = null
            } else {
              _tmpCref = _stmt.getText(_columnIndexOfCref)
            }
            _item.cref = _tmpCref
            _result.add(_item)
          }
          // The finished list is the value of the block and becomes the new value of the LiveData.
          _result
        } finally {
          // Closing in finally releases the prepared statement even when a column lookup or a read
          // throws.
          _stmt.close()
        }
      }
    )
  }

  /**
   * Runs the same query and row mapping as getAllLD, but only once and synchronously, as a
   * read-only call outside a transaction. It returns a snapshot that later writes do not change.
   * Any change to the column mapping must be made in both methods.
   */
  public override fun getAll(): List<Recommends.NormalRecommend.RecommendItem> {
    val _sql: String = "SELECT * FROM recommend_items"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSyoId: Int = getColumnIndexOrThrow(_stmt, "syo_id")
        val _columnIndexOfSyoName: Int = getColumnIndexOrThrow(_stmt, "syo_name")
        val _columnIndexOfTanka: Int = getColumnIndexOrThrow(_stmt, "tanka")
        val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
        val _columnIndexOfBrandNameEigo: Int = getColumnIndexOrThrow(_stmt, "brand_name_eigo")
        val _columnIndexOfReferencePrice: Int = getColumnIndexOrThrow(_stmt, "reference_price")
        val _columnIndexOfReferencePriceKbn: Int = getColumnIndexOrThrow(_stmt, "reference_price_kbn")
        val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discount_percentage")
        val _columnIndexOfItemImageUrl: Int = getColumnIndexOrThrow(_stmt, "item_image_url")
        val _columnIndexOfItemImageUrl428: Int = getColumnIndexOrThrow(_stmt, "item_image_url_428")
        val _columnIndexOfTimesaleStartDate: Int = getColumnIndexOrThrow(_stmt, "timesale_start_date")
        val _columnIndexOfTimesaleEndDate: Int = getColumnIndexOrThrow(_stmt, "timesale_end_date")
        val _columnIndexOfTimesaleWithShipping: Int = getColumnIndexOrThrow(_stmt, "timesale_with_shipping")
        val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "original_price")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCref: Int = getColumnIndexOrThrow(_stmt, "cref")
        // Empty until the loop adds rows, so an empty table returns an empty list.
        val _result: MutableList<Recommends.NormalRecommend.RecommendItem> = mutableListOf<Recommends.NormalRecommend.RecommendItem>()
        while (_stmt.step()) {
          val _item: Recommends.NormalRecommend.RecommendItem
          val _tmpSyo_id: String?
          if (_stmt.isNull(_columnIndexOfSyoId)) {
            _tmpSyo_id = null
          } else {
            _tmpSyo_id = _stmt.getText(_columnIndexOfSyoId)
          }
          val _tmpSyo_name: String?
          if (_stmt.isNull(_columnIndexOfSyoName)) {
            _tmpSyo_name = null
          } else {
            _tmpSyo_name = _stmt.getText(_columnIndexOfSyoName)
          }
          val _tmpTanka: Int?
          if (_stmt.isNull(_columnIndexOfTanka)) {
            _tmpTanka = null
          } else {
            _tmpTanka = _stmt.getLong(_columnIndexOfTanka).toInt()
          }
          val _tmpBrand_id: String?
          if (_stmt.isNull(_columnIndexOfBrandId)) {
            _tmpBrand_id = null
          } else {
            _tmpBrand_id = _stmt.getText(_columnIndexOfBrandId)
          }
          val _tmpBrand_name_eigo: String?
          if (_stmt.isNull(_columnIndexOfBrandNameEigo)) {
            _tmpBrand_name_eigo = null
          } else {
            _tmpBrand_name_eigo = _stmt.getText(_columnIndexOfBrandNameEigo)
          }
          val _tmpReference_price: String?
          if (_stmt.isNull(_columnIndexOfReferencePrice)) {
            _tmpReference_price = null
          } else {
            _tmpReference_price = _stmt.getText(_columnIndexOfReferencePrice)
          }
          val _tmpReference_price_kbn: String?
          if (_stmt.isNull(_columnIndexOfReferencePriceKbn)) {
            _tmpReference_price_kbn = null
          } else {
            _tmpReference_price_kbn = _stmt.getText(_columnIndexOfReferencePriceKbn)
          }
          val _tmpDiscount_percentage: String?
          if (_stmt.isNull(_columnIndexOfDiscountPercentage)) {
            _tmpDiscount_percentage = null
          } else {
            _tmpDiscount_percentage = _stmt.getText(_columnIndexOfDiscountPercentage)
          }
          val _tmpItem_image_url: String?
          if (_stmt.isNull(_columnIndexOfItemImageUrl)) {
            _tmpItem_image_url = null
          } else {
            _tmpItem_image_url = _stmt.getText(_columnIndexOfItemImageUrl)
          }
          val _tmpItem_image_url_428: String?
          if (_stmt.isNull(_columnIndexOfItemImageUrl428)) {
            _tmpItem_image_url_428 = null
          } else {
            _tmpItem_image_url_428 = _stmt.getText(_columnIndexOfItemImageUrl428)
          }
          val _tmpTimesale_start_date: String?
          if (_stmt.isNull(_columnIndexOfTimesaleStartDate)) {
            _tmpTimesale_start_date = null
          } else {
            _tmpTimesale_start_date = _stmt.getText(_columnIndexOfTimesaleStartDate)
          }
          val _tmpTimesale_end_date: String?
          if (_stmt.isNull(_columnIndexOfTimesaleEndDate)) {
            _tmpTimesale_end_date = null
          } else {
            _tmpTimesale_end_date = _stmt.getText(_columnIndexOfTimesaleEndDate)
          }
          val _tmpTimesale_with_shipping: Int?
          if (_stmt.isNull(_columnIndexOfTimesaleWithShipping)) {
            _tmpTimesale_with_shipping = null
          } else {
            _tmpTimesale_with_shipping = _stmt.getLong(_columnIndexOfTimesaleWithShipping).toInt()
          }
          val _tmpOriginal_price: Int
          _tmpOriginal_price = _stmt.getLong(_columnIndexOfOriginalPrice).toInt()
          _item = Recommends.NormalRecommend.RecommendItem(_tmpSyo_id,_tmpSyo_name,_tmpTanka,_tmpBrand_id,_tmpBrand_name_eigo,_tmpReference_price,_tmpReference_price_kbn,_tmpDiscount_percentage,_tmpItem_image_url,_tmpItem_image_url_428,_tmpTimesale_start_date,_tmpTimesale_end_date,_tmpTimesale_with_shipping,_tmpOriginal_price)
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          _item.id = _tmpId
          val _tmpCref: String?
          if (_stmt.isNull(_columnIndexOfCref)) {
            _tmpCref = null
          } else {
            _tmpCref = _stmt.getText(_columnIndexOfCref)
          }
          _item.cref = _tmpCref
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally here too, whether or not the mapping succeeds.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction. Because recommend_items is invalidated, any
   * observed getAllLD then emits an empty list.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM recommend_items"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE. It produces no rows, so its result is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column here maps directly to a String or an Int, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
