/*
 * Holds one item's fields and exposes them as a grid item. Each GridItem override is set once from
 * the constructor values when the object is built. Later changes to mutable fields such as checked
 * are therefore not reflected in these overrides. category starts null instead of coming from
 * cate_name_all. The time sale info combines the sale dates, the shipping value and the original
 * price, and isPSTimeOnSale reads its flag.
 */
package com.almevan.buymaapp.data.remote.model.search

import com.almevan.buymaapp.data.remote.model.itemdetail.CanApplyItemReturn
import com.almevan.buymaapp.ui.base.component.GridItem
import java.io.Serializable

class ItemDetail(
    val brand_name_eigo: String? = null,
    val brand_name_kana: String? = null,
    val buyer_kbn: String? = null,
    val buyer_nickname: String? = null,
    var cate_name_all: String? = null,
    val deliveryflg: Int = 0,
    val discount_percentage: String? = null,
    val reference_price: String? = null,
    val reference_price_kbn: Int = 0,
    val review_point_avg: Float? = null,
    val reviews: Int? = null,
    val syo_id: Int = 0,
    val syo_name: String? = null,
    val tag_id: List<Int>? = null,
    val tanka: Int = 0,
    val brand: ItemBrand? = null,
    val timesale_end_date_utc: String? = null,
    val timesale_start_date_utc: String? = null,
    val without_duty: Boolean = false,
    val original_price: Int = 0,
    val item_image_url: String? = null,
    val item_resize_image_url: String? = null,
    val item_resize_image_url_428: String? = null,
    val buyable: Int? = null,
    val return_policy: CanApplyItemReturn? = null,
    val timesale_with_shipping: Int? = null,
    @Transient
    var checked: Boolean = false
) : Serializable, GridItem {
    class ItemBrand : Serializable {
        var brand_id: String? = null
        var name_english: String? = null
        var name_japanese: String? = null
    }

    override var category: String? = null

    /**
     * syo_id is converted with toString, so a default 0 gives "0" and item_id is non-null at
     * construction.
     */
    override var item_id: String? = syo_id.toString()
    override var img_url: String? = item_resize_image_url_428
    override var price: Int? = tanka
    override var priceOff: String? = discount_percentage
    /**
     * The numeric reference_price_kbn is turned into text in the same way, so its default gives
     * "0".
     */
    override var priceKbn: String? = reference_price_kbn.toString()
    override var title: String? = syo_name
    override var brandName: String? = brand_name_eigo
    override var referencePrice: String? = reference_price
    /**
     * Built even when both sale dates are null, so timeSaleInfo is non-null unless it is
     * reassigned later.
     */
    override var timeSaleInfo: GridItem.TimeSaleInfo? =
        GridItem.TimeSaleInfo(
            timesale_start_date_utc,
            timesale_end_date_utc,
            timesale_with_shipping,
            original_price
        )
    /**
     * Copies checked only once, so toggling checked afterwards leaves favChecked unchanged.
     */
    override var favChecked: Boolean = checked

    override fun convertString(): String {
        return super.convertString()
    }

    /**
     * Returns false when timeSaleInfo is null or its flag is not true.
     */
    fun isPSTimeOnSale(): Boolean {
        return timeSaleInfo?.isPSTimeOnSale == true
    }
}
