/*
 * Stores and reads CompareItem records in the compare_items SQLite table through Room. Writes go
 * through two adapters built once in init: one for insert-or-replace and one for update keyed by
 * syo_id. Each adapter binds the same 53 values in the order of its column list. Both flatten the
 * nested return-flags, shipping-area and shopper objects into consecutive columns, and turn list
 * fields into text through the converter fields. getAllLiveData reads every row newest timestamp
 * first, finds columns by name, and rebuilds a nested object only when at least one of its columns
 * is non-NULL. Every write runs blocking inside a transaction.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.almevan.buymaapp.data.local.model.ColorSizeItemsConverter
import com.almevan.buymaapp.data.local.model.ColorSizesStocksConverter
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.local.model.ReviewsConverter
import com.almevan.buymaapp.data.local.model.ShippingMethodsConverter
import com.almevan.buymaapp.data.local.model.TagIdsConverter
import com.almevan.buymaapp.data.remote.model.itemdetail.BuyerInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.CanApplyItemReturn
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.HassoAreaInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.ShippingMethods

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ItemCompareDao_Impl(
  __db: RoomDatabase,
) : ItemCompareDao {
  /**
   * Shared by every write, which runs on a connection taken from it, and by getAllLiveData, which
   * registers with its invalidation tracker.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE text and the binding of all 53 columns; insert passes each item to
   * it on the blocking connection.
   */
  private val __insertAdapterOfCompareItem: EntityInsertAdapter<CompareItem>

  /**
   * Holds the UPDATE text and a binding of 54 values: the 53 columns, then syo_id again for the
   * WHERE clause. update passes each item to it.
   */
  private val __updateAdapterOfCompareItem: EntityDeleteOrUpdateAdapter<CompareItem>

  /**
   * Turns the tags list into the text of the tag_ids column with toJson and back with toList. The
   * same instance serves both writes and reads, so the two directions must agree on the stored
   * format.
   */
  private val __tagIdsConverter: TagIdsConverter = TagIdsConverter()

  /**
   * Converts stockList to and from the stock_list column text; used by both adapters and by the
   * read loop.
   */
  private val __colorSizesStocksConverter: ColorSizesStocksConverter = ColorSizesStocksConverter()

  /**
   * Converts colorSizeItemList to and from the color_size_item_list column text, in both write
   * paths and in getAllLiveData.
   */
  private val __colorSizeItemsConverter: ColorSizeItemsConverter = ColorSizeItemsConverter()

  /**
   * Converts shippingMethods to and from the shipping_methods column text, on writes and on reads.
   */
  private val __shippingMethodsConverter: ShippingMethodsConverter = ShippingMethodsConverter()

  /**
   * Converts reviewList to and from the review_list column text. As with the other converters,
   * whatever toJson returns is written, and a null result becomes SQL NULL.
   */
  private val __reviewsConverter: ReviewsConverter = ReviewsConverter()
  /**
   * Stores the database first, then builds both adapters. The adapters only hold SQL text and bind
   * logic, so nothing here touches the database yet.
   */
  init {
    this.__db = __db
    // Insert adapter. Each value below must sit at the placeholder index of its column in
    // createQuery, because the statement matches values by position, not by name; index 1 is
    // syo_id and index 53 is trustdock_verified.
    this.__insertAdapterOfCompareItem = object : EntityInsertAdapter<CompareItem>() {
      // If the new row breaks a uniqueness or primary-key constraint, SQLite deletes the clashing
      // row and inserts this one instead of failing. This lets insert also overwrite an item
      // already stored.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `compare_items` (`syo_id`,`img_url`,`name`,`brand_id`,`brand`,`price`,`thm_id`,`tag_ids`,`category_id`,`category`,`is_without_duty`,`valid_count`,`valid_date`,`exhibit_flag`,`grace_date`,`is_domestic`,`stock_list`,`color_size_item_list`,`shipping_methods`,`accessible_request`,`accessible_inquiry`,`buyer_id`,`buyer_app`,`buyer_kbn`,`review_average_rating`,`review_list`,`last_update_date`,`insert_time_stamp`,`can_apply_item_return_to_premium_member`,`can_apply_item_return_to_normal_member`,`shipping_area_cd`,`shipping_area_type`,`shipping_area_name`,`shipping_city_cd`,`shipping_city_name`,`shipping_flag_url`,`kaiin_id`,`nickname`,`buyer_area_cd`,`special_info`,`notes`,`buyer_rating_good`,`buyer_rating_bad`,`buyer_rating_even`,`buyer_evaluation_value`,`buyer_otai_rate`,`buyer_henshin_rate`,`buyer_konpo_rate`,`buyer_hasso_average`,`buyer_kaitsuke_seiko_average`,`area_cd`,`internal_buyer`,`trustdock_verified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the 53 placeholders from the entity. Plain fields go straight in and list fields are
      // converted to text. Three nested objects are spread over consecutive columns: the return
      // flags over 29-30, the shipping area over 31-36 and the shopper over 37-53.
      protected override fun bind(statement: SQLiteStatement, entity: CompareItem) {
        // syoId is non-nullable, so it is bound without a null check; it is also the value that
        // update and delete match rows on.
        statement.bindText(1, entity.syoId)
        // Every nullable scalar follows this pattern: a Kotlin null is written as SQL NULL, which
        // is what lets the read loop restore null rather than a default value.
        val _tmpImgUrl: String? = entity.imgUrl
        if (_tmpImgUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImgUrl)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpBrandId: String? = entity.brandId
        if (_tmpBrandId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBrandId)
        }
        val _tmpBrand: String? = entity.brand
        if (_tmpBrand == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpBrand)
        }
        // Int is widened to Long for bindLong; the read side narrows it back with toInt, so a
        // value written here comes back exactly.
        val _tmpPrice: Int? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPrice.toLong())
        }
        val _tmpThmId: String? = entity.thmId
        if (_tmpThmId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpThmId)
        }
        // tag_ids holds the converter's text form of the list; if toJson yields null, the column
        // is NULL.
        val _tmpTags: List<Int>? = entity.tags
        val _tmp: String? = __tagIdsConverter.toJson(_tmpTags)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategoryId)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCategory)
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL,
        // which gives three distinct stored states.
        val _tmpIsWithoutDuty: Boolean? = entity.isWithoutDuty
        val _tmp_1: Int?
        _tmp_1 = if (_tmpIsWithoutDuty == null) {
          null
        } else {
          if (_tmpIsWithoutDuty) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_1.toLong())
        }
        // validCount is widened to Long, the same way as price.
        val _tmpValidCount: Int? = entity.validCount
        if (_tmpValidCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpValidCount.toLong())
        }
        val _tmpValidDate: String? = entity.validDate
        if (_tmpValidDate == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpValidDate)
        }
        // exhibitFlag is stored as the integer it holds; no meaning is attached to its values in
        // this class.
        val _tmpExhibitFlag: Int? = entity.exhibitFlag
        if (_tmpExhibitFlag == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpExhibitFlag.toLong())
        }
        val _tmpGraceDate: String? = entity.graceDate
        if (_tmpGraceDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpGraceDate)
        }
        // isDomestic uses the same 1/0/NULL encoding as isWithoutDuty.
        val _tmpIsDomestic: Boolean? = entity.isDomestic
        val _tmp_2: Int?
        _tmp_2 = if (_tmpIsDomestic == null) {
          null
        } else {
          if (_tmpIsDomestic) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        // stock_list stores the converter's text for the stock list; a null result from toJson is
        // written as NULL.
        val _tmpStockList: List<Colorsizes.StockByColor>? = entity.stockList
        val _tmp_3: String? = __colorSizesStocksConverter.toJson(_tmpStockList)
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_3)
        }
        // color_size_item_list is converted the same way, with its own converter.
        val _tmpColorSizeItemList: List<Colorsizes.ColorSizesItem>? = entity.colorSizeItemList
        val _tmp_4: String? = __colorSizeItemsConverter.toJson(_tmpColorSizeItemList)
        if (_tmp_4 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_4)
        }
        // shipping_methods likewise goes through its converter before binding.
        val _tmpShippingMethods: List<ShippingMethods>? = entity.shippingMethods
        val _tmp_5: String? = __shippingMethodsConverter.toJson(_tmpShippingMethods)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_5)
        }
        val _tmpAccessibleRequest: String? = entity.accessibleRequest
        if (_tmpAccessibleRequest == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpAccessibleRequest)
        }
        val _tmpAccessibleInquiry: String? = entity.accessibleInquiry
        if (_tmpAccessibleInquiry == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAccessibleInquiry)
        }
        val _tmpBuyerId: String? = entity.buyerId
        if (_tmpBuyerId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBuyerId)
        }
        val _tmpBuyerApp: String? = entity.buyerApp
        if (_tmpBuyerApp == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpBuyerApp)
        }
        val _tmpBuyerKbn: String? = entity.buyerKbn
        if (_tmpBuyerKbn == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBuyerKbn)
        }
        // The Float is widened to Double, which keeps the float's exact binary value. For example,
        // a rating of 4.1f is stored as about 4.0999999; toFloat on read restores 4.1f exactly.
        val _tmpReviewAverageRating: Float? = entity.reviewAverageRating
        if (_tmpReviewAverageRating == null) {
          statement.bindNull(25)
        } else {
          statement.bindDouble(25, _tmpReviewAverageRating.toDouble())
        }
        // review_list holds the converter's text of the review list, or NULL when toJson returns
        // null.
        val _tmpReviewList: List<ItemReviews>? = entity.reviewList
        val _tmp_6: String? = __reviewsConverter.toJson(_tmpReviewList)
        if (_tmp_6 == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmp_6)
        }
        val _tmpLastUpdateDate: String? = entity.lastUpdateDate
        if (_tmpLastUpdateDate == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLastUpdateDate)
        }
        // insertTimeStamp is already a Long and is bound unchanged; getAllLiveData orders rows by
        // this column.
        val _tmpInsertTimeStamp: Long? = entity.insertTimeStamp
        if (_tmpInsertTimeStamp == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpInsertTimeStamp)
        }
        // The return-eligibility object occupies columns 29 and 30. Its two fields are non-null
        // booleans, written as 1 or 0. Only a missing object writes NULL to both, which lets the
        // reader tell it apart from an object with both flags false.
        val _tmpCanApplyItemReturn: CanApplyItemReturn? = entity.canApplyItemReturn
        if (_tmpCanApplyItemReturn != null) {
          statement.bindLong(29, if (_tmpCanApplyItemReturn.can_apply_item_return_to_premium_member)
              1L else 0L)
          statement.bindLong(30, if (_tmpCanApplyItemReturn.can_apply_item_return_to_normal_member)
              1L else 0L)
        } else {
          statement.bindNull(29)
          statement.bindNull(30)
        }
        // The shipping-area object fills columns 31 to 36, stored under shipping_-prefixed names.
        // An object with all six fields null writes the same six NULLs as a missing one, so it
        // reads back as null.
        val _tmpShippingAreaInfo: HassoAreaInfo? = entity.shippingAreaInfo
        if (_tmpShippingAreaInfo != null) {
          val _tmpArea_cd: String? = _tmpShippingAreaInfo.area_cd
          if (_tmpArea_cd == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpArea_cd)
          }
          val _tmpArea_type: String? = _tmpShippingAreaInfo.area_type
          if (_tmpArea_type == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpArea_type)
          }
          val _tmpArea_name: String? = _tmpShippingAreaInfo.area_name
          if (_tmpArea_name == null) {
            statement.bindNull(33)
          } else {
            statement.bindText(33, _tmpArea_name)
          }
          val _tmpCity_cd: String? = _tmpShippingAreaInfo.city_cd
          if (_tmpCity_cd == null) {
            statement.bindNull(34)
          } else {
            statement.bindText(34, _tmpCity_cd)
          }
          val _tmpCity_name: String? = _tmpShippingAreaInfo.city_name
          if (_tmpCity_name == null) {
            statement.bindNull(35)
          } else {
            statement.bindText(35, _tmpCity_name)
          }
          val _tmpFlag_url: String? = _tmpShippingAreaInfo.flag_url
          if (_tmpFlag_url == null) {
            statement.bindNull(36)
          } else {
            statement.bindText(36, _tmpFlag_url)
          }
        } else {
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
        }
        // The shopper object fills columns 37 to 53, seventeen in all. As with the shipping area,
        // a shopper whose fields are all null is stored exactly like a missing shopper and reads
        // back as null.
        val _tmpShopper: BuyerInfo? = entity.shopper
        if (_tmpShopper != null) {
          val _tmpKaiin_id: String? = _tmpShopper.kaiin_id
          if (_tmpKaiin_id == null) {
            statement.bindNull(37)
          } else {
            statement.bindText(37, _tmpKaiin_id)
          }
          val _tmpNickname: String? = _tmpShopper.nickname
          if (_tmpNickname == null) {
            statement.bindNull(38)
          } else {
            statement.bindText(38, _tmpNickname)
          }
          val _tmpBuyer_area_cd: String? = _tmpShopper.buyer_area_cd
          if (_tmpBuyer_area_cd == null) {
            statement.bindNull(39)
          } else {
            statement.bindText(39, _tmpBuyer_area_cd)
          }
          val _tmpSpecial_info: String? = _tmpShopper.special_info
          if (_tmpSpecial_info == null) {
            statement.bindNull(40)
          } else {
            statement.bindText(40, _tmpSpecial_info)
          }
          val _tmpNotes: String? = _tmpShopper.notes
          if (_tmpNotes == null) {
            statement.bindNull(41)
          } else {
            statement.bindText(41, _tmpNotes)
          }
          // The three rating counts are Int values widened to Long; the other shopper figures are
          // bound as text.
          val _tmpBuyer_rating_good: Int? = _tmpShopper.buyer_rating_good
          if (_tmpBuyer_rating_good == null) {
            statement.bindNull(42)
          } else {
            statement.bindLong(42, _tmpBuyer_rating_good.toLong())
          }
          val _tmpBuyer_rating_bad: Int? = _tmpShopper.buyer_rating_bad
          if (_tmpBuyer_rating_bad == null) {
            statement.bindNull(43)
          } else {
            statement.bindLong(43, _tmpBuyer_rating_bad.toLong())
          }
          val _tmpBuyer_rating_even: Int? = _tmpShopper.buyer_rating_even
          if (_tmpBuyer_rating_even == null) {
            statement.bindNull(44)
          } else {
            statement.bindLong(44, _tmpBuyer_rating_even.toLong())
          }
          val _tmpBuyer_evaluation_value: String? = _tmpShopper.buyer_evaluation_value
          if (_tmpBuyer_evaluation_value == null) {
            statement.bindNull(45)
          } else {
            statement.bindText(45, _tmpBuyer_evaluation_value)
          }
          val _tmpBuyer_otai_rate: String? = _tmpShopper.buyer_otai_rate
          if (_tmpBuyer_otai_rate == null) {
            statement.bindNull(46)
          } else {
            statement.bindText(46, _tmpBuyer_otai_rate)
          }
          val _tmpBuyer_henshin_rate: String? = _tmpShopper.buyer_henshin_rate
          if (_tmpBuyer_henshin_rate == null) {
            statement.bindNull(47)
          } else {
            statement.bindText(47, _tmpBuyer_henshin_rate)
          }
          val _tmpBuyer_konpo_rate: String? = _tmpShopper.buyer_konpo_rate
          if (_tmpBuyer_konpo_rate == null) {
            statement.bindNull(48)
          } else {
            statement.bindText(48, _tmpBuyer_konpo_rate)
          }
          val _tmpBuyer_hasso_average: String? = _tmpShopper.buyer_hasso_average
          if (_tmpBuyer_hasso_average == null) {
            statement.bindNull(49)
          } else {
            statement.bindText(49, _tmpBuyer_hasso_average)
          }
          val _tmpBuyer_kaitsuke_seiko_average: String? = _tmpShopper.buyer_kaitsuke_seiko_average
          if (_tmpBuyer_kaitsuke_seiko_average == null) {
            statement.bindNull(50)
          } else {
            statement.bindText(50, _tmpBuyer_kaitsuke_seiko_average)
          }
          // The shopper's area_cd goes to the unprefixed area_cd column at 51, separate from
          // shipping_area_cd at 31, which the shipping-area object uses.
          val _tmpArea_cd_1: String? = _tmpShopper.area_cd
          if (_tmpArea_cd_1 == null) {
            statement.bindNull(51)
          } else {
            statement.bindText(51, _tmpArea_cd_1)
          }
          // internal_buyer uses the 1/0/NULL Boolean encoding.
          val _tmpInternal_buyer: Boolean? = _tmpShopper.internal_buyer
          val _tmp_7: Int?
          _tmp_7 = if (_tmpInternal_buyer == null) {
            null
          } else {
            if (_tmpInternal_buyer) 1 else 0
          }
          if (_tmp_7 == null) {
            statement.bindNull(52)
          } else {
            statement.bindLong(52, _tmp_7.toLong())
          }
          // trustdock_verified, the last column at 53, uses the same encoding.
          val _tmpTrustdock_verified: Boolean? = _tmpShopper.trustdock_verified
          val _tmp_8: Int?
          _tmp_8 = if (_tmpTrustdock_verified == null) {
            null
          } else {
            if (_tmpTrustdock_verified) 1 else 0
          }
          if (_tmp_8 == null) {
            statement.bindNull(53)
          } else {
            statement.bindLong(53, _tmp_8.toLong())
          }
        } else {
          // No shopper: all seventeen of its columns, 37 through 53, are set to NULL.
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
          statement.bindNull(49)
          statement.bindNull(50)
          statement.bindNull(51)
          statement.bindNull(52)
          statement.bindNull(53)
        }
      }
    }
    // Update adapter. The SET list repeats the insert's 53 columns in the same order and adds a
    // 54th placeholder for the WHERE key. OR ABORT makes a constraint violation undo this
    // statement's changes and raise an error. An item whose syo_id matches no row changes nothing
    // and raises nothing.
    this.__updateAdapterOfCompareItem = object : EntityDeleteOrUpdateAdapter<CompareItem>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `compare_items` SET `syo_id` = ?,`img_url` = ?,`name` = ?,`brand_id` = ?,`brand` = ?,`price` = ?,`thm_id` = ?,`tag_ids` = ?,`category_id` = ?,`category` = ?,`is_without_duty` = ?,`valid_count` = ?,`valid_date` = ?,`exhibit_flag` = ?,`grace_date` = ?,`is_domestic` = ?,`stock_list` = ?,`color_size_item_list` = ?,`shipping_methods` = ?,`accessible_request` = ?,`accessible_inquiry` = ?,`buyer_id` = ?,`buyer_app` = ?,`buyer_kbn` = ?,`review_average_rating` = ?,`review_list` = ?,`last_update_date` = ?,`insert_time_stamp` = ?,`can_apply_item_return_to_premium_member` = ?,`can_apply_item_return_to_normal_member` = ?,`shipping_area_cd` = ?,`shipping_area_type` = ?,`shipping_area_name` = ?,`shipping_city_cd` = ?,`shipping_city_name` = ?,`shipping_flag_url` = ?,`kaiin_id` = ?,`nickname` = ?,`buyer_area_cd` = ?,`special_info` = ?,`notes` = ?,`buyer_rating_good` = ?,`buyer_rating_bad` = ?,`buyer_rating_even` = ?,`buyer_evaluation_value` = ?,`buyer_otai_rate` = ?,`buyer_henshin_rate` = ?,`buyer_konpo_rate` = ?,`buyer_hasso_average` = ?,`buyer_kaitsuke_seiko_average` = ?,`area_cd` = ?,`internal_buyer` = ?,`trustdock_verified` = ? WHERE `syo_id` = ?"

      // Binds 1 to 53 exactly as the insert adapter does. A column that is added or moved must be
      // changed in both bindings and both SQL strings, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CompareItem) {
        // syo_id is also rewritten in the SET clause; the same value is bound again at 54, so the
        // key of the matched row stays as it was.
        statement.bindText(1, entity.syoId)
        val _tmpImgUrl: String? = entity.imgUrl
        if (_tmpImgUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpImgUrl)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpBrandId: String? = entity.brandId
        if (_tmpBrandId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBrandId)
        }
        val _tmpBrand: String? = entity.brand
        if (_tmpBrand == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpBrand)
        }
        val _tmpPrice: Int? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPrice.toLong())
        }
        val _tmpThmId: String? = entity.thmId
        if (_tmpThmId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpThmId)
        }
        // List fields are converted exactly as on the insert side, so the stored text is the same
        // whichever statement wrote it.
        val _tmpTags: List<Int>? = entity.tags
        val _tmp: String? = __tagIdsConverter.toJson(_tmpTags)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategoryId)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCategory)
        }
        // Same 1/0/NULL Boolean encoding as on insert.
        val _tmpIsWithoutDuty: Boolean? = entity.isWithoutDuty
        val _tmp_1: Int?
        _tmp_1 = if (_tmpIsWithoutDuty == null) {
          null
        } else {
          if (_tmpIsWithoutDuty) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_1.toLong())
        }
        val _tmpValidCount: Int? = entity.validCount
        if (_tmpValidCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpValidCount.toLong())
        }
        val _tmpValidDate: String? = entity.validDate
        if (_tmpValidDate == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpValidDate)
        }
        val _tmpExhibitFlag: Int? = entity.exhibitFlag
        if (_tmpExhibitFlag == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpExhibitFlag.toLong())
        }
        val _tmpGraceDate: String? = entity.graceDate
        if (_tmpGraceDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpGraceDate)
        }
        val _tmpIsDomestic: Boolean? = entity.isDomestic
        val _tmp_2: Int?
        _tmp_2 = if (_tmpIsDomestic == null) {
          null
        } else {
          if (_tmpIsDomestic) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        val _tmpStockList: List<Colorsizes.StockByColor>? = entity.stockList
        val _tmp_3: String? = __colorSizesStocksConverter.toJson(_tmpStockList)
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_3)
        }
        val _tmpColorSizeItemList: List<Colorsizes.ColorSizesItem>? = entity.colorSizeItemList
        val _tmp_4: String? = __colorSizeItemsConverter.toJson(_tmpColorSizeItemList)
        if (_tmp_4 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_4)
        }
        val _tmpShippingMethods: List<ShippingMethods>? = entity.shippingMethods
        val _tmp_5: String? = __shippingMethodsConverter.toJson(_tmpShippingMethods)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_5)
        }
        val _tmpAccessibleRequest: String? = entity.accessibleRequest
        if (_tmpAccessibleRequest == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpAccessibleRequest)
        }
        val _tmpAccessibleInquiry: String? = entity.accessibleInquiry
        if (_tmpAccessibleInquiry == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAccessibleInquiry)
        }
        val _tmpBuyerId: String? = entity.buyerId
        if (_tmpBuyerId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBuyerId)
        }
        val _tmpBuyerApp: String? = entity.buyerApp
        if (_tmpBuyerApp == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpBuyerApp)
        }
        val _tmpBuyerKbn: String? = entity.buyerKbn
        if (_tmpBuyerKbn == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBuyerKbn)
        }
        // Same Float-to-Double widening as on insert.
        val _tmpReviewAverageRating: Float? = entity.reviewAverageRating
        if (_tmpReviewAverageRating == null) {
          statement.bindNull(25)
        } else {
          statement.bindDouble(25, _tmpReviewAverageRating.toDouble())
        }
        val _tmpReviewList: List<ItemReviews>? = entity.reviewList
        val _tmp_6: String? = __reviewsConverter.toJson(_tmpReviewList)
        if (_tmp_6 == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmp_6)
        }
        val _tmpLastUpdateDate: String? = entity.lastUpdateDate
        if (_tmpLastUpdateDate == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLastUpdateDate)
        }
        val _tmpInsertTimeStamp: Long? = entity.insertTimeStamp
        if (_tmpInsertTimeStamp == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpInsertTimeStamp)
        }
        // Return flags: the same two-column encoding as on insert, 1/0 or NULL in both.
        val _tmpCanApplyItemReturn: CanApplyItemReturn? = entity.canApplyItemReturn
        if (_tmpCanApplyItemReturn != null) {
          statement.bindLong(29, if (_tmpCanApplyItemReturn.can_apply_item_return_to_premium_member)
              1L else 0L)
          statement.bindLong(30, if (_tmpCanApplyItemReturn.can_apply_item_return_to_normal_member)
              1L else 0L)
        } else {
          statement.bindNull(29)
          statement.bindNull(30)
        }
        // Shipping area: six columns, all NULL when the object is absent.
        val _tmpShippingAreaInfo: HassoAreaInfo? = entity.shippingAreaInfo
        if (_tmpShippingAreaInfo != null) {
          val _tmpArea_cd: String? = _tmpShippingAreaInfo.area_cd
          if (_tmpArea_cd == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpArea_cd)
          }
          val _tmpArea_type: String? = _tmpShippingAreaInfo.area_type
          if (_tmpArea_type == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpArea_type)
          }
          val _tmpArea_name: String? = _tmpShippingAreaInfo.area_name
          if (_tmpArea_name == null) {
            statement.bindNull(33)
          } else {
            statement.bindText(33, _tmpArea_name)
          }
          val _tmpCity_cd: String? = _tmpShippingAreaInfo.city_cd
          if (_tmpCity_cd == null) {
            statement.bindNull(34)
          } else {
            statement.bindText(34, _tmpCity_cd)
          }
          val _tmpCity_name: String? = _tmpShippingAreaInfo.city_name
          if (_tmpCity_name == null) {
            statement.bindNull(35)
          } else {
            statement.bindText(35, _tmpCity_name)
          }
          val _tmpFlag_url: String? = _tmpShippingAreaInfo.flag_url
          if (_tmpFlag_url == null) {
            statement.bindNull(36)
          } else {
            statement.bindText(36, _tmpFlag_url)
          }
        } else {
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
        }
        // Shopper: seventeen columns, all NULL when the object is absent.
        val _tmpShopper: BuyerInfo? = entity.shopper
        if (_tmpShopper != null) {
          val _tmpKaiin_id: String? = _tmpShopper.kaiin_id
          if (_tmpKaiin_id == null) {
            statement.bindNull(37)
          } else {
            statement.bindText(37, _tmpKaiin_id)
          }
          val _tmpNickname: String? = _tmpShopper.nickname
          if (_tmpNickname == null) {
            statement.bindNull(38)
          } else {
            statement.bindText(38, _tmpNickname)
          }
          val _tmpBuyer_area_cd: String? = _tmpShopper.buyer_area_cd
          if (_tmpBuyer_area_cd == null) {
            statement.bindNull(39)
          } else {
            statement.bindText(39, _tmpBuyer_area_cd)
          }
          val _tmpSpecial_info: String? = _tmpShopper.special_info
          if (_tmpSpecial_info == null) {
            statement.bindNull(40)
          } else {
            statement.bindText(40, _tmpSpecial_info)
          }
          val _tmpNotes: String? = _tmpShopper.notes
          if (_tmpNotes == null) {
            statement.bindNull(41)
          } else {
            statement.bindText(41, _tmpNotes)
          }
          val _tmpBuyer_rating_good: Int? = _tmpShopper.buyer_rating_good
          if (_tmpBuyer_rating_good == null) {
            statement.bindNull(42)
          } else {
            statement.bindLong(42, _tmpBuyer_rating_good.toLong())
          }
          val _tmpBuyer_rating_bad: Int? = _tmpShopper.buyer_rating_bad
          if (_tmpBuyer_rating_bad == null) {
            statement.bindNull(43)
          } else {
            statement.bindLong(43, _tmpBuyer_rating_bad.toLong())
          }
          val _tmpBuyer_rating_even: Int? = _tmpShopper.buyer_rating_even
          if (_tmpBuyer_rating_even == null) {
            statement.bindNull(44)
          } else {
            statement.bindLong(44, _tmpBuyer_rating_even.toLong())
          }
          val _tmpBuyer_evaluation_value: String? = _tmpShopper.buyer_evaluation_value
          if (_tmpBuyer_evaluation_value == null) {
            statement.bindNull(45)
          } else {
            statement.bindText(45, _tmpBuyer_evaluation_value)
          }
          val _tmpBuyer_otai_rate: String? = _tmpShopper.buyer_otai_rate
          if (_tmpBuyer_otai_rate == null) {
            statement.bindNull(46)
          } else {
            statement.bindText(46, _tmpBuyer_otai_rate)
          }
          val _tmpBuyer_henshin_rate: String? = _tmpShopper.buyer_henshin_rate
          if (_tmpBuyer_henshin_rate == null) {
            statement.bindNull(47)
          } else {
            statement.bindText(47, _tmpBuyer_henshin_rate)
          }
          val _tmpBuyer_konpo_rate: String? = _tmpShopper.buyer_konpo_rate
          if (_tmpBuyer_konpo_rate == null) {
            statement.bindNull(48)
          } else {
            statement.bindText(48, _tmpBuyer_konpo_rate)
          }
          val _tmpBuyer_hasso_average: String? = _tmpShopper.buyer_hasso_average
          if (_tmpBuyer_hasso_average == null) {
            statement.bindNull(49)
          } else {
            statement.bindText(49, _tmpBuyer_hasso_average)
          }
          val _tmpBuyer_kaitsuke_seiko_average: String? = _tmpShopper.buyer_kaitsuke_seiko_average
          if (_tmpBuyer_kaitsuke_seiko_average == null) {
            statement.bindNull(50)
          } else {
            statement.bindText(50, _tmpBuyer_kaitsuke_seiko_average)
          }
          val _tmpArea_cd_1: String? = _tmpShopper.area_cd
          if (_tmpArea_cd_1 == null) {
            statement.bindNull(51)
          } else {
            statement.bindText(51, _tmpArea_cd_1)
          }
          val _tmpInternal_buyer: Boolean? = _tmpShopper.internal_buyer
          val _tmp_7: Int?
          _tmp_7 = if (_tmpInternal_buyer == null) {
            null
          } else {
            if (_tmpInternal_buyer) 1 else 0
          }
          if (_tmp_7 == null) {
            statement.bindNull(52)
          } else {
            statement.bindLong(52, _tmp_7.toLong())
          }
          val _tmpTrustdock_verified: Boolean? = _tmpShopper.trustdock_verified
          val _tmp_8: Int?
          _tmp_8 = if (_tmpTrustdock_verified == null) {
            null
          } else {
            if (_tmpTrustdock_verified) 1 else 0
          }
          if (_tmp_8 == null) {
            statement.bindNull(53)
          } else {
            statement.bindLong(53, _tmp_8.toLong())
          }
        } else {
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
          statement.bindNull(49)
          statement.bindNull(50)
          statement.bindNull(51)
          statement.bindNull(52)
          statement.bindNull(53)
        }
        // key for the WHERE clause
        statement.bindText(54, entity.syoId)
      }
    }
  }

  /**
   * performBlocking is called with read-only false and in-transaction true. The insert therefore
   * runs on a writable connection inside a transaction and blocks the caller until it completes;
   * the write to compare_items is what makes getAllLiveData re-query.
   */
  public override fun insert(item: CompareItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfCompareItem.insert(_connection, item)
  }

  /**
   * The adapter's handle works out how many rows changed, but the count is dropped here. A caller
   * therefore cannot tell whether an item with that syo_id existed.
   */
  public override fun update(item: CompareItem): Unit = performBlocking(__db, false, true)
      { _connection ->
    __updateAdapterOfCompareItem.handle(_connection, item)
  }

  /**
   * Returns a LiveData registered with the invalidation tracker for compare_items. While it is
   * observed, it runs the block below, re-runs it after writes to that table, and emits the whole
   * list each time.
   */
  public override fun getAllLiveData(): LiveData<List<CompareItem>> {
    // Rows come newest insert_time_stamp first. SQLite sorts NULL below every number, so rows with
    // no timestamp come last in this descending order.
    val _sql: String = "SELECT * FROM compare_items ORDER BY insert_time_stamp DESC"
    // false is the in-transaction flag, so the read does not open a transaction of its own.
    return __db.invalidationTracker.createLiveData(arrayOf("compare_items"), false,
        {_connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even if a column lookup or a converter throws while
      // mapping.
      try {
        // Column positions are looked up by name once per run, before the row loop. With SELECT *
        // they depend on the table's layout, and a missing column throws instead of reading the
        // wrong one.
        val _columnIndexOfSyoId: Int = getColumnIndexOrThrow(_stmt, "syo_id")
        val _columnIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "img_url")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfThmId: Int = getColumnIndexOrThrow(_stmt, "thm_id")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tag_ids")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfIsWithoutDuty: Int = getColumnIndexOrThrow(_stmt, "is_without_duty")
        val _columnIndexOfValidCount: Int = getColumnIndexOrThrow(_stmt, "valid_count")
        val _columnIndexOfValidDate: Int = getColumnIndexOrThrow(_stmt, "valid_date")
        val _columnIndexOfExhibitFlag: Int = getColumnIndexOrThrow(_stmt, "exhibit_flag")
        val _columnIndexOfGraceDate: Int = getColumnIndexOrThrow(_stmt, "grace_date")
        val _columnIndexOfIsDomestic: Int = getColumnIndexOrThrow(_stmt, "is_domestic")
        val _columnIndexOfStockList: Int = getColumnIndexOrThrow(_stmt, "stock_list")
        val _columnIndexOfColorSizeItemList: Int = getColumnIndexOrThrow(_stmt, "color_size_item_list")
        val _columnIndexOfShippingMethods: Int = getColumnIndexOrThrow(_stmt, "shipping_methods")
        val _columnIndexOfAccessibleRequest: Int = getColumnIndexOrThrow(_stmt, "accessible_request")
        val _columnIndexOfAccessibleInquiry: Int = getColumnIndexOrThrow(_stmt, "accessible_inquiry")
        val _columnIndexOfBuyerId: Int = getColumnIndexOrThrow(_stmt, "buyer_id")
        val _columnIndexOfBuyerApp: Int = getColumnIndexOrThrow(_stmt, "buyer_app")
        val _columnIndexOfBuyerKbn: Int = getColumnIndexOrThrow(_stmt, "buyer_kbn")
        val _columnIndexOfReviewAverageRating: Int = getColumnIndexOrThrow(_stmt, "review_average_rating")
        val _columnIndexOfReviewList: Int = getColumnIndexOrThrow(_stmt, "review_list")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "last_update_date")
        val _columnIndexOfInsertTimeStamp: Int = getColumnIndexOrThrow(_stmt, "insert_time_stamp")
        val _columnIndexOfCanApplyItemReturnToPremiumMember: Int = getColumnIndexOrThrow(_stmt, "can_apply_item_return_to_premium_member")
        val _columnIndexOfCanApplyItemReturnToNormalMember: Int = getColumnIndexOrThrow(_stmt, "can_apply_item_return_to_normal_member")
        val _columnIndexOfShippingAreaCd: Int = getColumnIndexOrThrow(_stmt, "shipping_area_cd")
        val _columnIndexOfShippingAreaType: Int = getColumnIndexOrThrow(_stmt, "shipping_area_type")
        val _columnIndexOfShippingAreaName: Int = getColumnIndexOrThrow(_stmt, "shipping_area_name")
        val _columnIndexOfShippingCityCd: Int = getColumnIndexOrThrow(_stmt, "shipping_city_cd")
        val _columnIndexOfShippingCityName: Int = getColumnIndexOrThrow(_stmt, "shipping_city_name")
        val _columnIndexOfShippingFlagUrl: Int = getColumnIndexOrThrow(_stmt, "shipping_flag_url")
        val _columnIndexOfKaiinId: Int = getColumnIndexOrThrow(_stmt, "kaiin_id")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfBuyerAreaCd: Int = getColumnIndexOrThrow(_stmt, "buyer_area_cd")
        val _columnIndexOfSpecialInfo: Int = getColumnIndexOrThrow(_stmt, "special_info")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfBuyerRatingGood: Int = getColumnIndexOrThrow(_stmt, "buyer_rating_good")
        val _columnIndexOfBuyerRatingBad: Int = getColumnIndexOrThrow(_stmt, "buyer_rating_bad")
        val _columnIndexOfBuyerRatingEven: Int = getColumnIndexOrThrow(_stmt, "buyer_rating_even")
        val _columnIndexOfBuyerEvaluationValue: Int = getColumnIndexOrThrow(_stmt, "buyer_evaluation_value")
        val _columnIndexOfBuyerOtaiRate: Int = getColumnIndexOrThrow(_stmt, "buyer_otai_rate")
        val _columnIndexOfBuyerHenshinRate: Int = getColumnIndexOrThrow(_stmt, "buyer_henshin_rate")
        val _columnIndexOfBuyerKonpoRate: Int = getColumnIndexOrThrow(_stmt, "buyer_konpo_rate")
        val _columnIndexOfBuyerHassoAverage: Int = getColumnIndexOrThrow(_stmt, "buyer_hasso_average")
        val _columnIndexOfBuyerKaitsukeSeikoAverage: Int = getColumnIndexOrThrow(_stmt, "buyer_kaitsuke_seiko_average")
        val _columnIndexOfAreaCd: Int = getColumnIndexOrThrow(_stmt, "area_cd")
        val _columnIndexOfInternalBuyer: Int = getColumnIndexOrThrow(_stmt, "internal_buyer")
        val _columnIndexOfTrustdockVerified: Int = getColumnIndexOrThrow(_stmt, "trustdock_verified")
        // An empty table yields an empty list, never null.
        val _result: MutableList<CompareItem> = mutableListOf()
        // Each step advances to the next row and returns false after the last one.
        while (_stmt.step()) {
          val _item: CompareItem
          val _tmpSyoId: String
          // syo_id is read with no null check, since the entity field is non-nullable.
          _tmpSyoId = _stmt.getText(_columnIndexOfSyoId)
          // Nullable columns are checked with isNull first, so SQL NULL maps to Kotlin null.
          val _tmpImgUrl: String?
          if (_stmt.isNull(_columnIndexOfImgUrl)) {
            _tmpImgUrl = null
          } else {
            _tmpImgUrl = _stmt.getText(_columnIndexOfImgUrl)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpBrandId: String?
          if (_stmt.isNull(_columnIndexOfBrandId)) {
            _tmpBrandId = null
          } else {
            _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
          }
          val _tmpBrand: String?
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null
          } else {
            _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          }
          val _tmpPrice: Int?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            // The stored Long is narrowed with toInt. Values written by this class came from an
            // Int, so they come back unchanged.
            _tmpPrice = _stmt.getLong(_columnIndexOfPrice).toInt()
          }
          val _tmpThmId: String?
          if (_stmt.isNull(_columnIndexOfThmId)) {
            _tmpThmId = null
          } else {
            _tmpThmId = _stmt.getText(_columnIndexOfThmId)
          }
          val _tmpTags: List<Int>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTags)
          }
          // toList is called even when the column is NULL, and is then passed null; what it
          // returns for null decides the tags value.
          _tmpTags = __tagIdsConverter.toList(_tmp)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpIsWithoutDuty: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsWithoutDuty)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsWithoutDuty).toInt()
          }
          // Any non-zero integer reads as true, so 1 and, say, 2 both become true; 0 is false and
          // NULL stays null.
          _tmpIsWithoutDuty = _tmp_1?.let { it != 0 }
          val _tmpValidCount: Int?
          if (_stmt.isNull(_columnIndexOfValidCount)) {
            _tmpValidCount = null
          } else {
            _tmpValidCount = _stmt.getLong(_columnIndexOfValidCount).toInt()
          }
          val _tmpValidDate: String?
          if (_stmt.isNull(_columnIndexOfValidDate)) {
            _tmpValidDate = null
          } else {
            _tmpValidDate = _stmt.getText(_columnIndexOfValidDate)
          }
          val _tmpExhibitFlag: Int?
          if (_stmt.isNull(_columnIndexOfExhibitFlag)) {
            _tmpExhibitFlag = null
          } else {
            _tmpExhibitFlag = _stmt.getLong(_columnIndexOfExhibitFlag).toInt()
          }
          val _tmpGraceDate: String?
          if (_stmt.isNull(_columnIndexOfGraceDate)) {
            _tmpGraceDate = null
          } else {
            _tmpGraceDate = _stmt.getText(_columnIndexOfGraceDate)
          }
          val _tmpIsDomestic: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfIsDomestic)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfIsDomestic).toInt()
          }
          // isDomestic is decoded by the same non-zero rule.
          _tmpIsDomestic = _tmp_2?.let { it != 0 }
          val _tmpStockList: List<Colorsizes.StockByColor>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStockList)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStockList)
          }
          // The stock list is rebuilt by its converter, which receives null for a NULL column.
          _tmpStockList = __colorSizesStocksConverter.toList(_tmp_3)
          val _tmpColorSizeItemList: List<Colorsizes.ColorSizesItem>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfColorSizeItemList)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfColorSizeItemList)
          }
          // The color-size list is rebuilt the same way by its own converter.
          _tmpColorSizeItemList = __colorSizeItemsConverter.toList(_tmp_4)
          val _tmpShippingMethods: List<ShippingMethods>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfShippingMethods)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfShippingMethods)
          }
          // Shipping methods are rebuilt by their converter, which is handed null when the column
          // is NULL.
          _tmpShippingMethods = __shippingMethodsConverter.toList(_tmp_5)
          val _tmpAccessibleRequest: String?
          if (_stmt.isNull(_columnIndexOfAccessibleRequest)) {
            _tmpAccessibleRequest = null
          } else {
            _tmpAccessibleRequest = _stmt.getText(_columnIndexOfAccessibleRequest)
          }
          val _tmpAccessibleInquiry: String?
          if (_stmt.isNull(_columnIndexOfAccessibleInquiry)) {
            _tmpAccessibleInquiry = null
          } else {
            _tmpAccessibleInquiry = _stmt.getText(_columnIndexOfAccessibleInquiry)
          }
          val _tmpBuyerId: String?
          if (_stmt.isNull(_columnIndexOfBuyerId)) {
            _tmpBuyerId = null
          } else {
            _tmpBuyerId = _stmt.getText(_columnIndexOfBuyerId)
          }
          val _tmpBuyerApp: String?
          if (_stmt.isNull(_columnIndexOfBuyerApp)) {
            _tmpBuyerApp = null
          } else {
            _tmpBuyerApp = _stmt.getText(_columnIndexOfBuyerApp)
          }
          val _tmpBuyerKbn: String?
          if (_stmt.isNull(_columnIndexOfBuyerKbn)) {
            _tmpBuyerKbn = null
          } else {
            _tmpBuyerKbn = _stmt.getText(_columnIndexOfBuyerKbn)
          }
          val _tmpReviewAverageRating: Float?
          if (_stmt.isNull(_columnIndexOfReviewAverageRating)) {
            _tmpReviewAverageRating = null
          } else {
            // The Double is narrowed to Float, undoing the widening done when binding.
            _tmpReviewAverageRating = _stmt.getDouble(_columnIndexOfReviewAverageRating).toFloat()
          }
          val _tmpReviewList: List<ItemReviews>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfReviewList)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfReviewList)
          }
          // The review list is rebuilt by the reviews converter, with null passed for a NULL
          // column.
          _tmpReviewList = __reviewsConverter.toList(_tmp_6)
          val _tmpLastUpdateDate: String?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmpLastUpdateDate = null
          } else {
            _tmpLastUpdateDate = _stmt.getText(_columnIndexOfLastUpdateDate)
          }
          // The return-flags object is null only when both of its columns are NULL.
          val _tmpCanApplyItemReturn: CanApplyItemReturn?
          if (_stmt.isNull(_columnIndexOfCanApplyItemReturnToPremiumMember) && _stmt.isNull(_columnIndexOfCanApplyItemReturnToNormalMember)) {
            _tmpCanApplyItemReturn = null
          } else {
            // If just one column is NULL, getLong yields 0 for it in SQLite, so that flag reads as
            // false. For example, premium 1 and normal NULL give an object with premium true and
            // normal false.
            _tmpCanApplyItemReturn = CanApplyItemReturn()
            _tmpCanApplyItemReturn.can_apply_item_return_to_premium_member = _stmt.getLong(_columnIndexOfCanApplyItemReturnToPremiumMember).toInt() != 0
            _tmpCanApplyItemReturn.can_apply_item_return_to_normal_member = _stmt.getLong(_columnIndexOfCanApplyItemReturnToNormalMember).toInt() != 0
          }
          // The shipping-area object is built only if at least one of its six columns holds a
          // value; otherwise it stays null.
          val _tmpShippingAreaInfo: HassoAreaInfo?
          if (_stmt.isNull(_columnIndexOfShippingAreaCd) && _stmt.isNull(_columnIndexOfShippingAreaType) && _stmt.isNull(_columnIndexOfShippingAreaName) && _stmt.isNull(_columnIndexOfShippingCityCd) && _stmt.isNull(_columnIndexOfShippingCityName) && _stmt.isNull(_columnIndexOfShippingFlagUrl)) {
            _tmpShippingAreaInfo = null
          } else {
            // Created empty, then each field is filled from its shipping_-prefixed column, with
            // NULL columns giving null fields.
            _tmpShippingAreaInfo = HassoAreaInfo()
            if (_stmt.isNull(_columnIndexOfShippingAreaCd)) {
              _tmpShippingAreaInfo.area_cd = null
            } else {
              _tmpShippingAreaInfo.area_cd = _stmt.getText(_columnIndexOfShippingAreaCd)
            }
            if (_stmt.isNull(_columnIndexOfShippingAreaType)) {
              _tmpShippingAreaInfo.area_type = null
            } else {
              _tmpShippingAreaInfo.area_type = _stmt.getText(_columnIndexOfShippingAreaType)
            }
            if (_stmt.isNull(_columnIndexOfShippingAreaName)) {
              _tmpShippingAreaInfo.area_name = null
            } else {
              _tmpShippingAreaInfo.area_name = _stmt.getText(_columnIndexOfShippingAreaName)
            }
            if (_stmt.isNull(_columnIndexOfShippingCityCd)) {
              _tmpShippingAreaInfo.city_cd = null
            } else {
              _tmpShippingAreaInfo.city_cd = _stmt.getText(_columnIndexOfShippingCityCd)
            }
            if (_stmt.isNull(_columnIndexOfShippingCityName)) {
              _tmpShippingAreaInfo.city_name = null
            } else {
              _tmpShippingAreaInfo.city_name = _stmt.getText(_columnIndexOfShippingCityName)
            }
            if (_stmt.isNull(_columnIndexOfShippingFlagUrl)) {
              _tmpShippingAreaInfo.flag_url = null
            } else {
              _tmpShippingAreaInfo.flag_url = _stmt.getText(_columnIndexOfShippingFlagUrl)
            }
          }
          // The shopper is rebuilt only when at least one of its seventeen columns is non-NULL.
          val _tmpShopper: BuyerInfo?
          if (_stmt.isNull(_columnIndexOfKaiinId) && _stmt.isNull(_columnIndexOfNickname) && _stmt.isNull(_columnIndexOfBuyerAreaCd) && _stmt.isNull(_columnIndexOfSpecialInfo) && _stmt.isNull(_columnIndexOfNotes) && _stmt.isNull(_columnIndexOfBuyerRatingGood) && _stmt.isNull(_columnIndexOfBuyerRatingBad) && _stmt.isNull(_columnIndexOfBuyerRatingEven) && _stmt.isNull(_columnIndexOfBuyerEvaluationValue) && _stmt.isNull(_columnIndexOfBuyerOtaiRate) && _stmt.isNull(_columnIndexOfBuyerHenshinRate) && _stmt.isNull(_columnIndexOfBuyerKonpoRate) && _stmt.isNull(_columnIndexOfBuyerHassoAverage) && _stmt.isNull(_columnIndexOfBuyerKaitsukeSeikoAverage) && _stmt.isNull(_columnIndexOfAreaCd) && _stmt.isNull(_columnIndexOfInternalBuyer) && _stmt.isNull(_columnIndexOfTrustdockVerified)) {
            _tmpShopper = null
          } else {
            // Filled field by field, with NULL columns giving null fields.
            _tmpShopper = BuyerInfo()
            if (_stmt.isNull(_columnIndexOfKaiinId)) {
              _tmpShopper.kaiin_id = null
            } else {
              _tmpShopper.kaiin_id = _stmt.getText(_columnIndexOfKaiinId)
            }
            if (_stmt.isNull(_columnIndexOfNickname)) {
              _tmpShopper.nickname = null
            } else {
              _tmpShopper.nickname = _stmt.getText(_columnIndexOfNickname)
            }
            if (_stmt.isNull(_columnIndexOfBuyerAreaCd)) {
              _tmpShopper.buyer_area_cd = null
            } else {
              _tmpShopper.buyer_area_cd = _stmt.getText(_columnIndexOfBuyerAreaCd)
            }
            if (_stmt.isNull(_columnIndexOfSpecialInfo)) {
              _tmpShopper.special_info = null
            } else {
              _tmpShopper.special_info = _stmt.getText(_columnIndexOfSpecialInfo)
            }
            if (_stmt.isNull(_columnIndexOfNotes)) {
              _tmpShopper.notes = null
            } else {
              _tmpShopper.notes = _stmt.getText(_columnIndexOfNotes)
            }
            // Rating counts are narrowed back to Int, matching the widening on write.
            if (_stmt.isNull(_columnIndexOfBuyerRatingGood)) {
              _tmpShopper.buyer_rating_good = null
            } else {
              _tmpShopper.buyer_rating_good = _stmt.getLong(_columnIndexOfBuyerRatingGood).toInt()
            }
            if (_stmt.isNull(_columnIndexOfBuyerRatingBad)) {
              _tmpShopper.buyer_rating_bad = null
            } else {
              _tmpShopper.buyer_rating_bad = _stmt.getLong(_columnIndexOfBuyerRatingBad).toInt()
            }
            if (_stmt.isNull(_columnIndexOfBuyerRatingEven)) {
              _tmpShopper.buyer_rating_even = null
            } else {
              _tmpShopper.buyer_rating_even = _stmt.getLong(_columnIndexOfBuyerRatingEven).toInt()
            }
            // The remaining buyer figures are text columns read as stored, without parsing.
            if (_stmt.isNull(_columnIndexOfBuyerEvaluationValue)) {
              _tmpShopper.buyer_evaluation_value = null
            } else {
              _tmpShopper.buyer_evaluation_value = _stmt.getText(_columnIndexOfBuyerEvaluationValue)
            }
            if (_stmt.isNull(_columnIndexOfBuyerOtaiRate)) {
              _tmpShopper.buyer_otai_rate = null
            } else {
              _tmpShopper.buyer_otai_rate = _stmt.getText(_columnIndexOfBuyerOtaiRate)
            }
            if (_stmt.isNull(_columnIndexOfBuyerHenshinRate)) {
              _tmpShopper.buyer_henshin_rate = null
            } else {
              _tmpShopper.buyer_henshin_rate = _stmt.getText(_columnIndexOfBuyerHenshinRate)
            }
            if (_stmt.isNull(_columnIndexOfBuyerKonpoRate)) {
              _tmpShopper.buyer_konpo_rate = null
            } else {
              _tmpShopper.buyer_konpo_rate = _stmt.getText(_columnIndexOfBuyerKonpoRate)
            }
            if (_stmt.isNull(_columnIndexOfBuyerHassoAverage)) {
              _tmpShopper.buyer_hasso_average = null
            } else {
              _tmpShopper.buyer_hasso_average = _stmt.getText(_columnIndexOfBuyerHassoAverage)
            }
            if (_stmt.isNull(_columnIndexOfBuyerKaitsukeSeikoAverage)) {
              _tmpShopper.buyer_kaitsuke_seiko_average = null
            } else {
              _tmpShopper.buyer_kaitsuke_seiko_average = _stmt.getText(_columnIndexOfBuyerKaitsukeSeikoAverage)
            }
            // The shopper's own area_cd comes from the unprefixed column, not from
            // shipping_area_cd.
            if (_stmt.isNull(_columnIndexOfAreaCd)) {
              _tmpShopper.area_cd = null
            } else {
              _tmpShopper.area_cd = _stmt.getText(_columnIndexOfAreaCd)
            }
            val _tmpInternal_buyer: Boolean?
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfInternalBuyer)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfInternalBuyer).toInt()
            }
            // internal_buyer: non-zero is true, zero is false, NULL is null.
            _tmpInternal_buyer = _tmp_7?.let { it != 0 }
            _tmpShopper.internal_buyer = _tmpInternal_buyer
            val _tmpTrustdock_verified: Boolean?
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfTrustdockVerified)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfTrustdockVerified).toInt()
            }
            // trustdock_verified follows the same three-way decoding.
            _tmpTrustdock_verified = _tmp_8?.let { it != 0 }
            _tmpShopper.trustdock_verified = _tmpTrustdock_verified
          }
          // Constructor arguments follow the entity's parameter order, not the column order. The
          // return flags come right after isDomestic, the shipping area sits between the
          // color-size list and the shipping methods, and the shopper follows buyerKbn.
          // insertTimeStamp is not a constructor argument.
          _item = CompareItem(_tmpSyoId,_tmpImgUrl,_tmpName,_tmpBrandId,_tmpBrand,_tmpPrice,_tmpThmId,_tmpTags,_tmpCategoryId,_tmpCategory,_tmpIsWithoutDuty,_tmpValidCount,_tmpValidDate,_tmpExhibitFlag,_tmpGraceDate,_tmpIsDomestic,_tmpCanApplyItemReturn,_tmpStockList,_tmpColorSizeItemList,_tmpShippingAreaInfo,_tmpShippingMethods,_tmpAccessibleRequest,_tmpAccessibleInquiry,_tmpBuyerId,_tmpBuyerApp,_tmpBuyerKbn,_tmpShopper,_tmpReviewAverageRating,_tmpReviewList,_tmpLastUpdateDate)
          // insertTimeStamp is set on the built item afterwards, as a mutable property.
          if (_stmt.isNull(_columnIndexOfInsertTimeStamp)) {
            _item.insertTimeStamp = null
          } else {
            _item.insertTimeStamp = _stmt.getLong(_columnIndexOfInsertTimeStamp)
          }
          _result.add(_item)
        }
        // The finished list is the value the LiveData emits.
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Deletes the row whose syo_id equals id, in a blocking write transaction. An id with no
   * matching row deletes nothing and raises no error.
   */
  public override fun delete(id: String): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM compare_items WHERE syo_id = ?")
    try {
      // Placeholder indices start at 1, so the single id goes to index 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // One step runs the DELETE; there are no rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row of compare_items, in a blocking write transaction; active getAllLiveData
   * observers then receive an empty list.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM compare_items")
    try {
      // step executes the statement once; the finally releases it even if the delete throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports the type converters that must be supplied to the database for this class. The list is
   * empty; the five converters used here are created directly as fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
