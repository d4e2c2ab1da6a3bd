/*
 * Holds one item's details, built from the remote item-detail models, as a single comparable
 * value; only syoId is required and every other constructor field is nullable.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.data.remote.model.itemdetail.BuyerInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.CanApplyItemReturn
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.HassoAreaInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.ShippingMethods

/**
 * Equality, hashCode and copy use only constructor fields; shippingAreaInfo is a var so it can be
 * replaced after construction.
 */
data class CompareItem(
    val syoId: String,
    val imgUrl: String?,
    val name: String?,
    val brandId: String?,
    val brand: String?,
    val price: Int?,
    val thmId: String?,
    val tags: List<Int>?,
    val categoryId: String?,
    val category: String?,
    val isWithoutDuty: Boolean?,
    val validCount: Int?,
    val validDate: String?,
    val exhibitFlag: Int?,
    val graceDate: String?,
    val isDomestic: Boolean?,
    val canApplyItemReturn: CanApplyItemReturn?,
    val stockList: List<Colorsizes.StockByColor>?,
    val colorSizeItemList: List<Colorsizes.ColorSizesItem>?,
    var shippingAreaInfo: HassoAreaInfo?,
    val shippingMethods: List<ShippingMethods>?,
    val accessibleRequest: String?,
    val accessibleInquiry: String?,
    val buyerId: String?,
    val buyerApp: String?,
    val buyerKbn: String?,
    val shopper: BuyerInfo?,
    val reviewAverageRating: Float?,
    val reviewList: List<ItemReviews>?,
    val lastUpdateDate: String? = null
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it: a copy starts with
     * null here.
     */
    var insertTimeStamp: Long? = null
}
