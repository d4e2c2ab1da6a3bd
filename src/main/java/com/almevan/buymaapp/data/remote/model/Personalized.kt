/*
 * Models a personalized feed: a banner, the user, ranked brand groups of products and a floating
 * banner. Each brand group turns its products into grid items by stamping the group's brand name
 * onto them, so a product's brand name is set only after it has passed through takeGridItems.
 * Product implements GridItem directly, filling the grid fields from its constructor values.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.base.component.GridItem
import java.io.Serializable

class Personalized(
    var banner: Personalized.PBanner? = null,
    var user: Personalized.PUser? = null,
    var items: List<Personalized.PItem>? = null,
    var floating_banner: Personalized.FloatingBanner? = null
) : Serializable {
    class PBanner(
        var title: String? = null,
        var category_name: String? = null,
        var start_time: String? = null,
        var end_time: String? = null,
        var link: String? = null
    ) : Serializable

    class PUser(
        var id: Int? = null,
        var nickname: String? = null
    ) : Serializable

    class PItem(
        var rank: Int? = null,
        var category_name: String? = null,
        var brand_id: String? = null,
        var english_brand_name: String? = null,
        var japanese_brand_name: String? = null,
        var link: String? = null,
        var products: List<Personalized.Product>? = null
    ) : Serializable {

        /**
         * Mutates the given product in place and returns that same instance, so the product list
         * ends up holding the brand name too.
         */
        private fun toGridItem(product: Product): GridItem {
            product.brandName = getBrandName()
            return product
        }

        /**
         * A brand_id of "0" means no brand and yields the localized placeholder. Any other value,
         * null included, returns the English name, falling back to the Japanese name, and can be
         * null if both are missing.
         */
        fun getBrandName(): String? {
            if (brand_id != "0") {
                return english_brand_name ?: japanese_brand_name
            }
            return AppsUtils.getRes().getString(R.string.no_brand_name)
        }

        /**
         * Takes at most the first n products, default 4: with 6 products and n = 4, four items
         * come back; with 2, both. A null product list gives an empty list.
         */
        fun takeGridItems(n: Int = 4): MutableList<GridItem> {
            val result = ArrayList<GridItem>()
            products?.take(n)?.forEach {
                result.add(toGridItem(it))
            }
            return result
        }
    }

    class Product(
        id: Int? = null,
        name: String? = null,
        price: Int? = null,
        reference_price: Int? = null,
        discount_percentage: Int? = null,
        image: String? = null,
        link: String? = null
    ) : GridItem {

        /**
         * The grid fields below are computed once from the constructor parameters, so later
         * changes to these properties do not update them.
         */
        var id: Int? = id
        var name: String? = name
        override var price: Int? = price
        var reference_price: Int? = reference_price
        var discount_percentage: Int? = discount_percentage
        var image: String? = image
        var link: String? = link

        /**
         * Converts the numeric id to text: id 123 gives item_id "123"; a null id stays null.
         */
        override var item_id: String? = id?.toString()

        override var img_url: String? = image

        /**
         * The discount number becomes text without a percent sign: 30 gives "30".
         */
        override var priceOff: String? = discount_percentage?.toString()

        override var priceKbn: String? = null

        override var title: String? = name

        /**
         * Stays null until the owning PItem's takeGridItems writes the group's brand name here.
         */
        override var brandName: String? = null

        override var referencePrice: String? = reference_price?.toString()

        override var timeSaleInfo: GridItem.TimeSaleInfo? = null

        override var category: String? = null

        override var favChecked: Boolean = false
    }

    class FloatingBanner(
        var title: String? = null,
        var background_color: String? = null,
        var text_color: String? = null,
        var link: String? = null,
        var start_time: String? = null,
        var end_time: String? = null
    ) : Serializable
}
