/*
 * Implements the app's Room database: it creates, drops, validates and clears five tables and
 * hands out one lazily built DAO per table. When Room opens the file it calls createOpenDelegate,
 * whose delegate builds every table on a fresh file and then checks each live table against the
 * expected column layout. The table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, and all five lists must stay in
 * step. The DAOs receive this database instance and share its connection and invalidation tracker.
 */
package com.almevan.buymaapp.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.almevan.buymaapp.data.local.dao.HomeTabBannersDao
import com.almevan.buymaapp.data.local.dao.HomeTabBannersDao_Impl
import com.almevan.buymaapp.data.local.dao.HomeTabTrendsDao
import com.almevan.buymaapp.data.local.dao.HomeTabTrendsDao_Impl
import com.almevan.buymaapp.data.local.dao.ItemCompareDao
import com.almevan.buymaapp.data.local.dao.ItemCompareDao_Impl
import com.almevan.buymaapp.data.local.dao.RecommendDao
import com.almevan.buymaapp.data.local.dao.RecommendDao_Impl
import com.almevan.buymaapp.data.local.dao.WishedDao
import com.almevan.buymaapp.data.local.dao.WishedDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete subclass of AlmevanRoomDatabase. Each DAO accessor reads a Lazy field, so a DAO is
 * built only when first asked for. The schema callbacks and the table lists below must describe
 * the same tables as the entity classes named in the validation messages.
 */
@Suppress("ktlint", "removal")
public class AlmevanRoomDatabase_Impl : AlmevanRoomDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialisation, so concurrent first calls still build
   * only one HomeTabBannersDao_Impl per database. Each DAO gets this database, which gives it
   * access to connections and the invalidation tracker.
   */
  private val _homeTabBannersDao: Lazy<HomeTabBannersDao> = lazy {
    HomeTabBannersDao_Impl(this)
  }

  /**
   * Built once on the first homeTabTrendItemDao call, then cached for the lifetime of this
   * database object.
   */
  private val _homeTabTrendsDao: Lazy<HomeTabTrendsDao> = lazy {
    HomeTabTrendsDao_Impl(this)
  }

  /**
   * Built once on the first recommendItemsDao call; later calls return the same instance.
   */
  private val _recommendDao: Lazy<RecommendDao> = lazy {
    RecommendDao_Impl(this)
  }

  /**
   * Built once on the first wishedItemsDao call; later calls return the same instance.
   */
  private val _wishedDao: Lazy<WishedDao> = lazy {
    WishedDao_Impl(this)
  }

  /**
   * Built once on the first compareItemsDao call; later calls return the same instance.
   */
  private val _itemCompareDao: Lazy<ItemCompareDao> = lazy {
    ItemCompareDao_Impl(this)
  }

  /**
   * Room calls this while opening the database. The first argument is the schema version. The
   * identity hash is compared with the one stored in room_master_table to decide whether the file
   * matches this schema. Any column change needs a new version and hash, or validation will fail
   * on files that already exist.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16, "4f107c61df188784850d5618bfb0981f", "3cabab2d51d30e1c56b7d24d8294d1f9") {
      // Runs only when the database file is new. Every statement uses IF NOT EXISTS, so an
      // existing table is left untouched and is not altered to match.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Banners are keyed by a TEXT id. Only the columns from cate_id onward, the coupon fields
        // among them, may hold NULL. coupon_price is the only INTEGER column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_tab_banners` (`type` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `cp` TEXT NOT NULL, `action` TEXT NOT NULL, `image_url` TEXT NOT NULL, `top_image_url` TEXT NOT NULL, `home_image_url` TEXT NOT NULL, `id` TEXT NOT NULL, `cate_id` TEXT, `coupon_title` TEXT, `coupon_sub_title` TEXT, `coupon_price` INTEGER, `coupon_start` TEXT, `coupon_end` TEXT, `coupon_end_text` TEXT, `coupon_color` TEXT, `coupon_text_color` TEXT, PRIMARY KEY(`id`))")
        // Trend rows are keyed by a TEXT id. trend_item_syo_id, trend_item_image_url and
        // trend_item_price must be present in every row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_tab_trends` (`trend_item_syo_id` INTEGER NOT NULL, `trend_item_image_url` TEXT NOT NULL, `trend_item_brand_name` TEXT, `trend_item_price` INTEGER NOT NULL, `trend_item_discount_percentage` INTEGER, `trend_item_timesale_start_date_utc` TEXT, `trend_item_timesale_end_date_utc` TEXT, `id` TEXT NOT NULL, `cate_id` TEXT, `trend_idx` TEXT, `trend_title` TEXT, `trend_url` TEXT, PRIMARY KEY(`id`))")
        // The id column is a nullable INTEGER primary key, which SQLite treats as an alias for
        // rowid. Inserting a row with id NULL therefore makes SQLite assign the next rowid; for
        // example, if the largest id is 7, the new row gets 8. original_price is the only NOT NULL
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recommend_items` (`syo_id` TEXT, `syo_name` TEXT, `tanka` INTEGER, `brand_id` TEXT, `brand_name_eigo` TEXT, `reference_price` TEXT, `reference_price_kbn` TEXT, `discount_percentage` TEXT, `item_image_url` TEXT, `item_image_url_428` TEXT, `timesale_start_date` TEXT, `timesale_end_date` TEXT, `timesale_with_shipping` INTEGER, `original_price` INTEGER NOT NULL, `id` INTEGER, `cref` TEXT, PRIMARY KEY(`id`))")
        // A single-column table. The primary key means the same item_id can be stored only once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wished_items` (`item_id` TEXT NOT NULL, PRIMARY KEY(`item_id`))")
        // Keyed by syo_id. Every other column is nullable. review_average_rating is the only REAL
        // column, and several flag and count fields are stored as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `compare_items` (`syo_id` TEXT NOT NULL, `img_url` TEXT, `name` TEXT, `brand_id` TEXT, `brand` TEXT, `price` INTEGER, `thm_id` TEXT, `tag_ids` TEXT, `category_id` TEXT, `category` TEXT, `is_without_duty` INTEGER, `valid_count` INTEGER, `valid_date` TEXT, `exhibit_flag` INTEGER, `grace_date` TEXT, `is_domestic` INTEGER, `stock_list` TEXT, `color_size_item_list` TEXT, `shipping_methods` TEXT, `accessible_request` TEXT, `accessible_inquiry` TEXT, `buyer_id` TEXT, `buyer_app` TEXT, `buyer_kbn` TEXT, `review_average_rating` REAL, `review_list` TEXT, `last_update_date` TEXT, `insert_time_stamp` INTEGER, `can_apply_item_return_to_premium_member` INTEGER, `can_apply_item_return_to_normal_member` INTEGER, `shipping_area_cd` TEXT, `shipping_area_type` TEXT, `shipping_area_name` TEXT, `shipping_city_cd` TEXT, `shipping_city_name` TEXT, `shipping_flag_url` TEXT, `kaiin_id` TEXT, `nickname` TEXT, `buyer_area_cd` TEXT, `special_info` TEXT, `notes` TEXT, `buyer_rating_good` INTEGER, `buyer_rating_bad` INTEGER, `buyer_rating_even` INTEGER, `buyer_evaluation_value` TEXT, `buyer_otai_rate` TEXT, `buyer_henshin_rate` TEXT, `buyer_konpo_rate` TEXT, `buyer_hasso_average` TEXT, `buyer_kaitsuke_seiko_average` TEXT, `area_cd` TEXT, `internal_buyer` INTEGER, `trustdock_verified` INTEGER, PRIMARY KEY(`syo_id`))")
        // Room's bookkeeping table, which holds the identity hash that later opens compare
        // against.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row. The hash written here must
        // equal the one passed to the delegate above, or the next open sees a mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f107c61df188784850d5618bfb0981f')")
      }

      // Drops the five app tables but leaves room_master_table in place. A table added to
      // createAllTables must also be added here, or a destructive reset would leave its old copy
      // behind.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `home_tab_banners`")
        connection.execSQL("DROP TABLE IF EXISTS `home_tab_trends`")
        connection.execSQL("DROP TABLE IF EXISTS `recommend_items`")
        connection.execSQL("DROP TABLE IF EXISTS `wished_items`")
        connection.execSQL("DROP TABLE IF EXISTS `compare_items`")
      }

      // Nothing is seeded after the tables are created, so a new database starts with all five
      // tables empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking on this connection so the invalidation tracker can report writes
      // to the tables it watches. It relies on the table list given in createInvalidationTracker.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before migrations run. None of the five tables is an FTS table,
      // so this step has no tables of that kind to act on here.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is done after migrations; validation alone decides whether the migrated schema is
      // accepted.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected TableInfo, reads the live one from the
      // connection and compares the two. The first mismatch returns a failed result, and the
      // remaining tables are not checked. Each expected column map must match the matching CREATE
      // statement in createAllTables exactly.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHomeTabBanners: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, notNull, primary-key position and default
        // value. For example, type is TEXT, must be non-null, has key position 0 (not part of the
        // key) and has no default.
        _columnsHomeTabBanners.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("start", TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("end", TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("cp", TableInfo.Column("cp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("top_image_url", TableInfo.Column("top_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("home_image_url", TableInfo.Column("home_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A key position of 1 marks id as the first and only primary-key column of this table.
        _columnsHomeTabBanners.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("cate_id", TableInfo.Column("cate_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_title", TableInfo.Column("coupon_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_sub_title", TableInfo.Column("coupon_sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_price", TableInfo.Column("coupon_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_start", TableInfo.Column("coupon_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_end", TableInfo.Column("coupon_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_end_text", TableInfo.Column("coupon_end_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_color", TableInfo.Column("coupon_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabBanners.put("coupon_text_color", TableInfo.Column("coupon_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the table is expected to have no foreign keys and no indices. Adding
        // either to the real table without adding it here makes the comparison fail.
        val _foreignKeysHomeTabBanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHomeTabBanners: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHomeTabBanners: TableInfo = TableInfo("home_tab_banners", _columnsHomeTabBanners, _foreignKeysHomeTabBanners, _indicesHomeTabBanners)
        // Reads the actual columns, foreign keys and indices of home_tab_banners from the open
        // connection.
        val _existingHomeTabBanners: TableInfo = read(connection, "home_tab_banners")
        // Equality covers the table name, the columns with their types, nullability and key
        // positions, and the foreign keys. One extra, missing or retyped column is enough to fail.
        if (!_infoHomeTabBanners.equals(_existingHomeTabBanners)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. trimMargin strips the leading pipe margins from the literal pieces.
          return RoomOpenDelegate.ValidationResult(false, """
              |home_tab_banners(com.almevan.buymaapp.data.remote.model.HomeTabBanner).
              | Expected:
              |""".trimMargin() + _infoHomeTabBanners + """
              |
              | Found:
              |""".trimMargin() + _existingHomeTabBanners)
        }
        // Expected layout of home_tab_trends. Exactly three columns are non-null, matching the NOT
        // NULL columns in its CREATE statement.
        val _columnsHomeTabTrends: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeTabTrends.put("trend_item_syo_id", TableInfo.Column("trend_item_syo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_image_url", TableInfo.Column("trend_item_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_brand_name", TableInfo.Column("trend_item_brand_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_price", TableInfo.Column("trend_item_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_discount_percentage", TableInfo.Column("trend_item_discount_percentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_timesale_start_date_utc", TableInfo.Column("trend_item_timesale_start_date_utc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_item_timesale_end_date_utc", TableInfo.Column("trend_item_timesale_end_date_utc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("cate_id", TableInfo.Column("cate_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_idx", TableInfo.Column("trend_idx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_title", TableInfo.Column("trend_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTabTrends.put("trend_url", TableInfo.Column("trend_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeTabTrends: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHomeTabTrends: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHomeTabTrends: TableInfo = TableInfo("home_tab_trends", _columnsHomeTabTrends, _foreignKeysHomeTabTrends, _indicesHomeTabTrends)
        // Live layout of home_tab_trends, compared below with the expected one.
        val _existingHomeTabTrends: TableInfo = read(connection, "home_tab_trends")
        if (!_infoHomeTabTrends.equals(_existingHomeTabTrends)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |home_tab_trends(com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.TrendItem.TrendItem).
              | Expected:
              |""".trimMargin() + _infoHomeTabTrends + """
              |
              | Found:
              |""".trimMargin() + _existingHomeTabTrends)
        }
        // Expected layout of recommend_items. The nullable INTEGER id with key position 1 has to
        // stay in step with the rowid-alias definition in createAllTables.
        val _columnsRecommendItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecommendItems.put("syo_id", TableInfo.Column("syo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("syo_name", TableInfo.Column("syo_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("tanka", TableInfo.Column("tanka", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("brand_id", TableInfo.Column("brand_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("brand_name_eigo", TableInfo.Column("brand_name_eigo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("reference_price", TableInfo.Column("reference_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("reference_price_kbn", TableInfo.Column("reference_price_kbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("discount_percentage", TableInfo.Column("discount_percentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("item_image_url", TableInfo.Column("item_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("item_image_url_428", TableInfo.Column("item_image_url_428", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("timesale_start_date", TableInfo.Column("timesale_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("timesale_end_date", TableInfo.Column("timesale_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("timesale_with_shipping", TableInfo.Column("timesale_with_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // original_price is the only column here marked notNull, as in the CREATE statement.
        _columnsRecommendItems.put("original_price", TableInfo.Column("original_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false even though id is the primary key, matching the nullable id column of
        // the table.
        _columnsRecommendItems.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendItems.put("cref", TableInfo.Column("cref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecommendItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecommendItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecommendItems: TableInfo = TableInfo("recommend_items", _columnsRecommendItems, _foreignKeysRecommendItems, _indicesRecommendItems)
        // Live layout of recommend_items, compared below with the expected one.
        val _existingRecommendItems: TableInfo = read(connection, "recommend_items")
        if (!_infoRecommendItems.equals(_existingRecommendItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |recommend_items(com.almevan.buymaapp.data.remote.model.Recommends.NormalRecommend.RecommendItem).
              | Expected:
              |""".trimMargin() + _infoRecommendItems + """
              |
              | Found:
              |""".trimMargin() + _existingRecommendItems)
        }
        // wished_items is expected to have exactly one column, item_id, which is both non-null and
        // the primary key.
        val _columnsWishedItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWishedItems.put("item_id", TableInfo.Column("item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWishedItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWishedItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWishedItems: TableInfo = TableInfo("wished_items", _columnsWishedItems, _foreignKeysWishedItems, _indicesWishedItems)
        // Live layout of wished_items; any added column would make it differ from the one-column
        // map.
        val _existingWishedItems: TableInfo = read(connection, "wished_items")
        if (!_infoWishedItems.equals(_existingWishedItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |wished_items(com.almevan.buymaapp.data.local.model.WishedItem).
              | Expected:
              |""".trimMargin() + _infoWishedItems + """
              |
              | Found:
              |""".trimMargin() + _existingWishedItems)
        }
        // Expected layout of compare_items: 53 columns, with syo_id as the only non-null and
        // primary-key column. Every column added to its CREATE statement needs a matching entry
        // here.
        val _columnsCompareItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // syo_id is required and holds key position 1; every entry after it has notNull false and
        // key position 0.
        _columnsCompareItems.put("syo_id", TableInfo.Column("syo_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("img_url", TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("brand_id", TableInfo.Column("brand_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("price", TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("thm_id", TableInfo.Column("thm_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("tag_ids", TableInfo.Column("tag_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("category_id", TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("is_without_duty", TableInfo.Column("is_without_duty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("valid_count", TableInfo.Column("valid_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("valid_date", TableInfo.Column("valid_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("exhibit_flag", TableInfo.Column("exhibit_flag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("grace_date", TableInfo.Column("grace_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("is_domestic", TableInfo.Column("is_domestic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("stock_list", TableInfo.Column("stock_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("color_size_item_list", TableInfo.Column("color_size_item_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_methods", TableInfo.Column("shipping_methods", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("accessible_request", TableInfo.Column("accessible_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("accessible_inquiry", TableInfo.Column("accessible_inquiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_id", TableInfo.Column("buyer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_app", TableInfo.Column("buyer_app", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_kbn", TableInfo.Column("buyer_kbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Declared REAL, so it must also read back as REAL from the live table.
        _columnsCompareItems.put("review_average_rating", TableInfo.Column("review_average_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("review_list", TableInfo.Column("review_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("last_update_date", TableInfo.Column("last_update_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("insert_time_stamp", TableInfo.Column("insert_time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("can_apply_item_return_to_premium_member", TableInfo.Column("can_apply_item_return_to_premium_member", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("can_apply_item_return_to_normal_member", TableInfo.Column("can_apply_item_return_to_normal_member", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_area_cd", TableInfo.Column("shipping_area_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_area_type", TableInfo.Column("shipping_area_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_area_name", TableInfo.Column("shipping_area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_city_cd", TableInfo.Column("shipping_city_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_city_name", TableInfo.Column("shipping_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("shipping_flag_url", TableInfo.Column("shipping_flag_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("kaiin_id", TableInfo.Column("kaiin_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_area_cd", TableInfo.Column("buyer_area_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("special_info", TableInfo.Column("special_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_rating_good", TableInfo.Column("buyer_rating_good", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_rating_bad", TableInfo.Column("buyer_rating_bad", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_rating_even", TableInfo.Column("buyer_rating_even", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_evaluation_value", TableInfo.Column("buyer_evaluation_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_otai_rate", TableInfo.Column("buyer_otai_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_henshin_rate", TableInfo.Column("buyer_henshin_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_konpo_rate", TableInfo.Column("buyer_konpo_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_hasso_average", TableInfo.Column("buyer_hasso_average", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("buyer_kaitsuke_seiko_average", TableInfo.Column("buyer_kaitsuke_seiko_average", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("area_cd", TableInfo.Column("area_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("internal_buyer", TableInfo.Column("internal_buyer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompareItems.put("trustdock_verified", TableInfo.Column("trustdock_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCompareItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCompareItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCompareItems: TableInfo = TableInfo("compare_items", _columnsCompareItems, _foreignKeysCompareItems, _indicesCompareItems)
        // Live layout of compare_items, which is the last table checked.
        val _existingCompareItems: TableInfo = read(connection, "compare_items")
        if (!_infoCompareItems.equals(_existingCompareItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |compare_items(com.almevan.buymaapp.data.local.model.CompareItem).
              | Expected:
              |""".trimMargin() + _infoCompareItems + """
              |
              | Found:
              |""".trimMargin() + _existingCompareItems)
        }
        // Reached only when all five tables matched, so the open goes ahead with no error message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables and no views are registered, because the schema defines neither FTS tables
   * nor views. The tracker watches exactly the five app tables, so a table missing from this list
   * would never notify observers of its changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_tab_banners", "home_tab_trends", "recommend_items", "wished_items", "compare_items")
  }

  /**
   * Deletes the rows of the five tables but keeps the tables and room_master_table. The false
   * argument says the schema has no foreign keys, which matches the empty foreign-key sets in
   * onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "home_tab_banners", "home_tab_trends", "recommend_items", "wished_items", "compare_items")
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation reports. There is one
   * put per DAO, so a new DAO needs its own entry here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HomeTabBannersDao::class, HomeTabBannersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HomeTabTrendsDao::class, HomeTabTrendsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecommendDao::class, RecommendDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WishedDao::class, WishedDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ItemCompareDao::class, ItemCompareDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this database supplies no automatic migrations between schema
   * versions.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the cached instance from the Lazy field; the first call builds it, and later calls
   * return the same object.
   */
  public override fun homeTabBannersItemDao(): HomeTabBannersDao = _homeTabBannersDao.value

  /**
   * Same lazy, single-instance behaviour for the trends DAO.
   */
  public override fun homeTabTrendItemDao(): HomeTabTrendsDao = _homeTabTrendsDao.value

  /**
   * Same lazy, single-instance behaviour for the recommend DAO.
   */
  public override fun recommendItemsDao(): RecommendDao = _recommendDao.value

  /**
   * Same lazy, single-instance behaviour for the wished-items DAO.
   */
  public override fun wishedItemsDao(): WishedDao = _wishedDao.value

  /**
   * Same lazy, single-instance behaviour for the compare DAO.
   */
  public override fun compareItemsDao(): ItemCompareDao = _itemCompareDao.value
}
