/*
 * Models a recommendation response: an optional normal section carries a title, a cref and a list
 * of items. Each item maps its raw snake_case fields onto the GridItem interface through
 * overridden getters, so grid code can read any item the same way.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.ui.base.component.GridItem

class Recommends(
    val normal: NormalRecommend? = null
) {

    class NormalRecommend(
        val items: List<RecommendItem>? = null,
        val title: String? = null,
        val cref: String? = null
    ) {

        /**
         * As a data class, equals, hashCode and copy use only the constructor fields, so cref, id,
         * category and favChecked are ignored when two items are compared.
         */
        data class RecommendItem(
            var syo_id: String? = null,
            var syo_name: String? = null,
            var tanka: Int? = null,
            var brand_id: String? = null,
            var brand_name_eigo: String? = null,
            var reference_price: String? = null,
            var reference_price_kbn: String? = null,
            var discount_percentage: String? = null,
            var item_image_url: String? = null,
            var item_image_url_428: String? = null,
            var timesale_start_date: String? = null,
            var timesale_end_date: String? = null,
            var timesale_with_shipping: Int? = null,
            var original_price: Int = 0
        ) : GridItem {
            /**
             * Each of these getters ignores its backing field and returns the mapped raw field, so
             * a value set through the interface is never read back.
             */
            override var item_id: String? = null
                get() = syo_id
            override var img_url: String? = null
                get() = item_image_url_428
            override var price: Int? = null
                get() = tanka
            override var priceOff: String? = null
                get() = discount_percentage
            override var priceKbn: String? = null
                get() = reference_price_kbn
            override var title: String? = null
                get() = syo_name
            override var brandName: String? = null
                get() = brand_name_eigo
            override var referencePrice: String? = null
                get() = reference_price
            /**
             * A new TimeSaleInfo is built on each read, so it is never null even when all four
             * timesale fields are unset; original_price then passes 0.
             */
            override var timeSaleInfo: GridItem.TimeSaleInfo? = null
                get() = GridItem.TimeSaleInfo(
                    timesale_start_date
                    , timesale_end_date
                    , timesale_with_shipping
                    , original_price)
            /**
             * These two have no mapped raw field, so they keep whatever value is assigned to them.
             */
            override var category: String? = null
            override var favChecked: Boolean = false
            var cref: String? = null
            var id: Int? = null
            override fun convertString() = super.convertString()
        }
    }


}
