/*
 * Holds the fields of one e-commerce event keyed by id, and turns them into a Parcelable item.
 * makeEcItems copies selected event fields into an EcItems, and toBundle then writes only its
 * non-null fields into a Bundle.
 */
package com.almevan.buymaapp.data.local.model

import android.os.Bundle
import android.os.Parcelable
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import kotlinx.parcelize.Parcelize

data class EcEventItem(val id: String) {

    var from: String? = null
    var position: String? = null
    var item_id: String? = null
    var item_name: String? = null
    var item_brand_id: String? = null
    var item_brand: String? = null
    var item_category_id: String? = null
    var item_category: String? = null
    var item_category1: String? = null
    var item_category2: String? = null
    var item_category3: String? = null
    var ps_id: String? = null
    var ps_name: String? = null
    var value: Int? = null
    var items: EcItems? = null

    /**
     * Read from the string resource once, when each instance is created, not on each access.
     */
    val currency = AppsUtils.getRes().getString(R.string.currency)

    @Parcelize
    data class EcItems(var item_id: String? = null,
                       var item_name: String? = null,
                       var price: Int? = null,
                       var quantity: Int? = null,
                       var affiliation: String? = null,
                       var item_variant: String? = null,
                       var item_brand: String? = null,
                       var item_category: String? = null,
                       var item_category2: String? = null,
                       var item_category3: String? = null,
                       var index: Int? = null) : Parcelable {

        // A null field is skipped, so its key is absent rather than stored as null; with price
        // null, the Bundle has no "price" key.
        fun toBundle(): Bundle = Bundle().apply {
            item_id?.let { putString("item_id", item_id) }
            item_name?.let { putString("item_name", item_name) }
            price?.let { putInt("price", price!!) }
            quantity?.let { putInt("quantity", quantity!!) }
            affiliation?.let { putString("affiliation", affiliation) }
            item_variant?.let { putString("item_variant", item_variant) }
            item_brand?.let { putString("item_brand", item_brand!!) }
            item_category?.let { putString("item_category", item_category!!) }
            item_category2?.let { putString("item_category2", item_category2!!) }
            item_category3?.let { putString("item_category3", item_category3!!) }
            index?.let { putInt("index", index!!) }
        }
    }

    /**
     * Maps value to price and ps_name to affiliation, and fixes quantity at 1. from, position, the
     * ids, item_category1 and items are not copied.
     */
    fun makeEcItems(itemPosition: Int? = null, itemVariant: String? = null): EcItems =
            EcItems(item_id, item_name, value, 1, ps_name, itemVariant, item_brand, item_category, item_category2, item_category3, itemPosition)
}
