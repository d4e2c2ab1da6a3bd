/*
 * Runs the HomeTabBannersDao queries against a RoomDatabase, mapping each HomeTabBanner to one row
 * of home_tab_banners and back again. The writes, insertAll and deleteAll, go through
 * performBlocking inside a write transaction. getAll runs read-only outside any transaction.
 * getAllFlow wraps its query in createFlow, which reruns it whenever home_tab_banners is
 * invalidated. The optional coupon is flattened into eight coupon_-prefixed columns on write and
 * rebuilt on read, where all eight being NULL stands for no coupon. id and cate_id are set on each
 * entity after its constructor runs, because they are not constructor arguments.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.CouponItem
import com.almevan.buymaapp.data.remote.model.HomeTabBanner

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Takes the database as its only constructor argument and keeps it in __db. Every query borrows a
 * connection from it through performBlocking or createFlow.
 */
@Suppress("SuspiciousCollectionReassignment", "UNCHECKED_CAST", "LocalVariableName")
public class HomeTabBannersDao_Impl(
  __db: RoomDatabase,
) : HomeTabBannersDao {
  /**
   * Set once in init and used by every method to obtain a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each insertAll call, so the INSERT text and the binding order
   * live in one place.
   */
  private val __insertAdapterOfHomeTabBanner: EntityInsertAdapter<HomeTabBanner>
  init {
    this.__db = __db
    // The adapter pairs the SQL below with bind(). The order of the column list fixes which
    // placeholder index each field goes to, so the two must change together.
    this.__insertAdapterOfHomeTabBanner = object : EntityInsertAdapter<HomeTabBanner>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `home_tab_banners` (`type`,`start`,`end`,`title`,`url`,`cp`,`action`,`image_url`,`top_image_url`,`home_image_url`,`id`,`cate_id`,`coupon_title`,`coupon_sub_title`,`coupon_price`,`coupon_start`,`coupon_end`,`coupon_end_text`,`coupon_color`,`coupon_text_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity to the prepared INSERT. Indices are 1-based and follow the column list:
      // 1–11 are the plain fields ending with id, 12 is cate_id, and 13–20 are the coupon.
      protected override fun bind(statement: SQLiteStatement, entity: HomeTabBanner) {
        // Fields 1–11 go through bindText with no null check, so they must be non-null Strings on
        // the entity.
        statement.bindText(1, entity.type)
        statement.bindText(2, entity.start)
        statement.bindText(3, entity.end)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.url)
        statement.bindText(6, entity.cp)
        statement.bindText(7, entity.action)
        statement.bindText(8, entity.image_url)
        statement.bindText(9, entity.top_image_url)
        statement.bindText(10, entity.home_image_url)
        statement.bindText(11, entity.id)
        // cate_id may be null. Binding NULL leaves the column NULL rather than empty text, and
        // such rows never pass the getAllFlow filter.
        val _tmpCate_id: String? = entity.cate_id
        if (_tmpCate_id == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCate_id)
        }
        // The embedded coupon spans columns 13–20. When a coupon exists, its title and price are
        // always bound, while each of the rest may be NULL on its own.
        val _tmpCoupon: HomeTab.TabTopic.CouponItem? = entity.coupon
        if (_tmpCoupon != null) {
          statement.bindText(13, _tmpCoupon.title)
          val _tmpSub_title: String? = _tmpCoupon.sub_title
          if (_tmpSub_title == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpSub_title)
          }
          // The Int price is widened to Long for the integer binding and is read back with
          // getLong().toInt().
          statement.bindLong(15, _tmpCoupon.price.toLong())
          val _tmpStart: String? = _tmpCoupon.start
          if (_tmpStart == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpStart)
          }
          val _tmpEnd: String? = _tmpCoupon.end
          if (_tmpEnd == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpEnd)
          }
          val _tmpEnd_text: String? = _tmpCoupon.end_text
          if (_tmpEnd_text == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpEnd_text)
          }
          val _tmpColor: String? = _tmpCoupon.color
          if (_tmpColor == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpColor)
          }
          val _tmpText_color: String? = _tmpCoupon.text_color
          if (_tmpText_color == null) {
            statement.bindNull(20)
          } else {
            statement.bindText(20, _tmpText_color)
          }
        } else {
          // With no coupon, all eight coupon columns are NULL, which is exactly the case the
          // readers turn back into a null coupon.
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
        }
      }
    }
  }

  /**
   * Inserts the whole list through the shared adapter. With INSERT OR REPLACE, an existing row
   * that conflicts with an incoming one is replaced by it. An empty list writes nothing.
   */
  public override fun insertAll(items: List<HomeTabBanner>): Unit {
    // isReadOnly = false and inTransaction = true, so the batch runs in one write transaction and
    // an exception partway through rolls back the rows this call already inserted.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfHomeTabBanner.insert(_connection, items)
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again each time home_tab_banners
   * changes, emitting a fresh list each time. filterCateId is captured from the call and bound on
   * every run.
   */
  public override fun getAllFlow(filterCateId: String?): Flow<List<HomeTabBanner>> {
    // The WHERE clause keeps rows whose cate_id differs from the argument. Under SQL NULL rules, a
    // NULL on either side makes the test unknown, so NULL cate_id rows are dropped and a null
    // filterCateId yields an empty list.
    val _sql: String = "SELECT * FROM home_tab_banners WHERE cate_id != ? ORDER BY id ASC"
    // inTransaction = false, and the array names the table whose invalidation triggers a rerun.
    return createFlow(__db, false, arrayOf("home_tab_banners")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // There is only one placeholder, so the index stays 1.
        var _argIndex: Int = 1
        if (filterCateId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterCateId)
        }
        // Column positions are looked up by name once per run, before stepping, and the lookup
        // throws if a column is missing from the result.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfCp: Int = getColumnIndexOrThrow(_stmt, "cp")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfTopImageUrl: Int = getColumnIndexOrThrow(_stmt, "top_image_url")
        val _columnIndexOfHomeImageUrl: Int = getColumnIndexOrThrow(_stmt, "home_image_url")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCateId: Int = getColumnIndexOrThrow(_stmt, "cate_id")
        val _columnIndexOfCouponTitle: Int = getColumnIndexOrThrow(_stmt, "coupon_title")
        val _columnIndexOfCouponSubTitle: Int = getColumnIndexOrThrow(_stmt, "coupon_sub_title")
        val _columnIndexOfCouponPrice: Int = getColumnIndexOrThrow(_stmt, "coupon_price")
        val _columnIndexOfCouponStart: Int = getColumnIndexOrThrow(_stmt, "coupon_start")
        val _columnIndexOfCouponEnd: Int = getColumnIndexOrThrow(_stmt, "coupon_end")
        val _columnIndexOfCouponEndText: Int = getColumnIndexOrThrow(_stmt, "coupon_end_text")
        val _columnIndexOfCouponColor: Int = getColumnIndexOrThrow(_stmt, "coupon_color")
        val _columnIndexOfCouponTextColor: Int = getColumnIndexOrThrow(_stmt,
            "coupon_text_color")
        // Rows are appended in cursor order, so the list keeps the id ASC order from the SQL. A
        // run with no rows gives an empty list.
        val _result: MutableList<HomeTabBanner> = mutableListOf()
        while (_stmt.step()) {
          val _item: HomeTabBanner
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStart: String
          _tmpStart = _stmt.getText(_columnIndexOfStart)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpCp: String
          _tmpCp = _stmt.getText(_columnIndexOfCp)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpImage_url: String
          _tmpImage_url = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpTop_image_url: String
          _tmpTop_image_url = _stmt.getText(_columnIndexOfTopImageUrl)
          val _tmpHome_image_url: String
          _tmpHome_image_url = _stmt.getText(_columnIndexOfHomeImageUrl)
          // The coupon is null only when all eight coupon columns are NULL. If any one of them
          // holds a value, a CouponItem is built and each of the others is read on its own.
          val _tmpCoupon: CouponItem?
          if (_stmt.isNull(_columnIndexOfCouponTitle) && _stmt.isNull(_columnIndexOfCouponSubTitle) &&
              _stmt.isNull(_columnIndexOfCouponPrice) && _stmt.isNull(_columnIndexOfCouponStart) &&
              _stmt.isNull(_columnIndexOfCouponEnd) && _stmt.isNull(_columnIndexOfCouponEndText) &&
              _stmt.isNull(_columnIndexOfCouponColor) &&
              _stmt.isNull(_columnIndexOfCouponTextColor)) {
            _tmpCoupon = null
          } else {
            val _tmpTitle_1: String
            // The title is read with getText as non-null, which matches the insert side, where it
            // is always bound when a coupon exists.
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCouponTitle)
            val _tmpSub_title: String?
            if (_stmt.isNull(_columnIndexOfCouponSubTitle)) {
              _tmpSub_title = null
            } else {
              _tmpSub_title = _stmt.getText(_columnIndexOfCouponSubTitle)
            }
            val _tmpPrice: Int
            // Narrowing with toInt keeps only the low 32 bits, so a stored 4294967297 reads back
            // as 1. Values written by insertAll came from an Int, so they round-trip unchanged.
            _tmpPrice = _stmt.getLong(_columnIndexOfCouponPrice).toInt()
            val _tmpStart_1: String?
            if (_stmt.isNull(_columnIndexOfCouponStart)) {
              _tmpStart_1 = null
            } else {
              _tmpStart_1 = _stmt.getText(_columnIndexOfCouponStart)
            }
            val _tmpEnd_1: String?
            if (_stmt.isNull(_columnIndexOfCouponEnd)) {
              _tmpEnd_1 = null
            } else {
              _tmpEnd_1 = _stmt.getText(_columnIndexOfCouponEnd)
            }
            val _tmpEnd_text: String?
            if (_stmt.isNull(_columnIndexOfCouponEndText)) {
              _tmpEnd_text = null
            } else {
              _tmpEnd_text = _stmt.getText(_columnIndexOfCouponEndText)
            }
            val _tmpColor: String?
            if (_stmt.isNull(_columnIndexOfCouponColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfCouponColor)
            }
            val _tmpText_color: String?
            if (_stmt.isNull(_columnIndexOfCouponTextColor)) {
              _tmpText_color = null
            } else {
              _tmpText_color = _stmt.getText(_columnIndexOfCouponTextColor)
            }
            _tmpCoupon = CouponItem(_tmpTitle_1,_tmpSub_title,_tmpPrice,_tmpStart_1,_tmpEnd_1,_tmpEnd_text,_tmpColor,_tmpText_color)
          }
          // Only the eleven values above are constructor arguments. id and cate_id are assigned on
          // the new object below, so they must be mutable on the entity.
          _item = HomeTabBanner(_tmpType,_tmpStart,_tmpEnd,_tmpTitle,_tmpUrl,_tmpCp,_tmpAction,_tmpImage_url,_tmpTop_image_url,_tmpHome_image_url,_tmpCoupon)
          // id is read as non-null text, while cate_id below keeps its NULL.
          _item.id = _stmt.getText(_columnIndexOfId)
          val _tmpCate_id: String?
          if (_stmt.isNull(_columnIndexOfCateId)) {
            _tmpCate_id = null
          } else {
            _tmpCate_id = _stmt.getText(_columnIndexOfCateId)
          }
          _item.cate_id = _tmpCate_id
          _result.add(_item)
        }
        // The lambda's last expression is the list that the Flow emits.
        _result
      } finally {
        // Closing in finally releases the statement even when a missing column or a bad value
        // throws midway through mapping.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getAllFlow but with no filter, so rows with a NULL cate_id are
   * included. It blocks the calling thread until the list is built.
   */
  public override fun getAll(): List<HomeTabBanner> {
    val _sql: String = "SELECT * FROM home_tab_banners ORDER BY id ASC"
    // isReadOnly = true and inTransaction = false, so this is a single read outside any
    // transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfCp: Int = getColumnIndexOrThrow(_stmt, "cp")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfTopImageUrl: Int = getColumnIndexOrThrow(_stmt, "top_image_url")
        val _columnIndexOfHomeImageUrl: Int = getColumnIndexOrThrow(_stmt, "home_image_url")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCateId: Int = getColumnIndexOrThrow(_stmt, "cate_id")
        val _columnIndexOfCouponTitle: Int = getColumnIndexOrThrow(_stmt, "coupon_title")
        val _columnIndexOfCouponSubTitle: Int = getColumnIndexOrThrow(_stmt, "coupon_sub_title")
        val _columnIndexOfCouponPrice: Int = getColumnIndexOrThrow(_stmt, "coupon_price")
        val _columnIndexOfCouponStart: Int = getColumnIndexOrThrow(_stmt, "coupon_start")
        val _columnIndexOfCouponEnd: Int = getColumnIndexOrThrow(_stmt, "coupon_end")
        val _columnIndexOfCouponEndText: Int = getColumnIndexOrThrow(_stmt, "coupon_end_text")
        val _columnIndexOfCouponColor: Int = getColumnIndexOrThrow(_stmt, "coupon_color")
        val _columnIndexOfCouponTextColor: Int = getColumnIndexOrThrow(_stmt,
            "coupon_text_color")
        val _result: MutableList<HomeTabBanner> = mutableListOf()
        while (_stmt.step()) {
          val _item: HomeTabBanner
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStart: String
          _tmpStart = _stmt.getText(_columnIndexOfStart)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpCp: String
          _tmpCp = _stmt.getText(_columnIndexOfCp)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpImage_url: String
          _tmpImage_url = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpTop_image_url: String
          _tmpTop_image_url = _stmt.getText(_columnIndexOfTopImageUrl)
          val _tmpHome_image_url: String
          _tmpHome_image_url = _stmt.getText(_columnIndexOfHomeImageUrl)
          // The same all-NULL rule as in getAllFlow applies: any non-NULL coupon column yields a
          // CouponItem.
          val _tmpCoupon: CouponItem?
          if (_stmt.isNull(_columnIndexOfCouponTitle) && _stmt.isNull(_columnIndexOfCouponSubTitle) &&
              _stmt.isNull(_columnIndexOfCouponPrice) && _stmt.isNull(_columnIndexOfCouponStart) &&
              _stmt.isNull(_columnIndexOfCouponEnd) && _stmt.isNull(_columnIndexOfCouponEndText) &&
              _stmt.isNull(_columnIndexOfCouponColor) &&
              _stmt.isNull(_columnIndexOfCouponTextColor)) {
            _tmpCoupon = null
          } else {
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt.getText(_columnIndexOfCouponTitle)
            val _tmpSub_title: String?
            if (_stmt.isNull(_columnIndexOfCouponSubTitle)) {
              _tmpSub_title = null
            } else {
              _tmpSub_title = _stmt.getText(_columnIndexOfCouponSubTitle)
            }
            val _tmpPrice: Int
            // The same toInt narrowing as in getAllFlow applies here.
            _tmpPrice = _stmt.getLong(_columnIndexOfCouponPrice).toInt()
            val _tmpStart_1: String?
            if (_stmt.isNull(_columnIndexOfCouponStart)) {
              _tmpStart_1 = null
            } else {
              _tmpStart_1 = _stmt.getText(_columnIndexOfCouponStart)
            }
            val _tmpEnd_1: String?
            if (_stmt.isNull(_columnIndexOfCouponEnd)) {
              _tmpEnd_1 = null
            } else {
              _tmpEnd_1 = _stmt.getText(_columnIndexOfCouponEnd)
            }
            val _tmpEnd_text: String?
            if (_stmt.isNull(_columnIndexOfCouponEndText)) {
              _tmpEnd_text = null
            } else {
              _tmpEnd_text = _stmt.getText(_columnIndexOfCouponEndText)
            }
            val _tmpColor: String?
            if (_stmt.isNull(_columnIndexOfCouponColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfCouponColor)
            }
            val _tmpText_color: String?
            if (_stmt.isNull(_columnIndexOfCouponTextColor)) {
              _tmpText_color = null
            } else {
              _tmpText_color = _stmt.getText(_columnIndexOfCouponTextColor)
            }
            _tmpCoupon = CouponItem(_tmpTitle_1,_tmpSub_title,_tmpPrice,_tmpStart_1,_tmpEnd_1,_tmpEnd_text,_tmpColor,_tmpText_color)
          }
          _item = HomeTabBanner(_tmpType,_tmpStart,_tmpEnd,_tmpTitle,_tmpUrl,_tmpCp,_tmpAction,_tmpImage_url,_tmpTop_image_url,_tmpHome_image_url,_tmpCoupon)
          _item.id = _stmt.getText(_columnIndexOfId)
          val _tmpCate_id: String?
          if (_stmt.isNull(_columnIndexOfCateId)) {
            _tmpCate_id = null
          } else {
            _tmpCate_id = _stmt.getText(_columnIndexOfCateId)
          }
          _item.cate_id = _tmpCate_id
          _result.add(_item)
        }
        // This list is returned through performBlocking to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row inside one write transaction. Open getAllFlow collectors are rerun on the
   * invalidated table and receive an empty list.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_tab_banners")
      try {
        // DELETE produces no result rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        // The statement is released even if the step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this DAO needs, which is none, since every column maps directly to
   * text or an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
