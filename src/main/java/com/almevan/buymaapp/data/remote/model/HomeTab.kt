/*
 * Models one home-screen category tab as decoded data: a category id and name plus a list of
 * topics. Each TabTopic carries a type string that decides which of its nullable fields must be
 * present. The topic's accessors turn it into a typed model such as HomeTabBanner or
 * HomeTabCategoryTrends, and toString uses the same dispatch. TrendItem_2 adapts raw product
 * fields to the GridItem interface so trend products can be shown in a grid.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.ui.base.component.GridItem

data class HomeTab(
    val cate_id: Int,
    val category_name: String,
    val topics: List<TabTopic>,
) {
    companion object {
        /**
         * Returns three identical placeholder banners, each built by getHomeTabBannerDummy.
         */
        fun getHomeTabBannerDummies(): List<HomeTabBanner> {
            return listOf(
                getHomeTabBannerDummy(),
                getHomeTabBannerDummy(),
                getHomeTabBannerDummy(),
            )
        }

        /**
         * Fills all ten string arguments with empty strings and passes a null coupon.
         */
        private fun getHomeTabBannerDummy(): HomeTabBanner {
            return HomeTabBanner(
                "", "", "", "", "", "", "", "", "", "",null
            )
        }
    }

    /**
     * Shared banner fields, all nullable, so a topic of any type can carry them whether or not its
     * type uses them.
     */
    open class TabBanner(
        open val start: String?,
        open val end: String?,
        open val title: String?,
        open val url: String?,
        open val cp: String?,
        open val action: String?,
        open val image_url: String?,
        open val top_image_url: String?,
        open val home_image_url: String?,
        open val coupon: TabTopic.CouponItem?
    ) {
        /**
         * Leaves url, action, the three image URLs and coupon null.
         */
        constructor(start: String, end: String, title: String, cp: String) : this(
            start, end, title, null, cp, null,
            null, null, null, null
        )
        /**
         * Like the four-argument constructor, but start and end are also null.
         */
        constructor(title: String, cp: String) : this(null, null, title, null, cp, null,
            null, null, null, null)
    }

    /**
     * One topic of a tab; type selects which fields are required, and the getters below assert
     * non-null on exactly those fields.
     */
    data class TabTopic(
        override val type: String, // banner, group_banner, category_trends, banner_trends
        override val start: String?,
        override val end: String?,
        override val title: String?,
        override val url: String?,
        override val cp: String?,
        override val action: String?,
        override val image_url: String?,
        override val top_image_url: String?,
        override val home_image_url: String?,
        override val coupon: CouponItem?,
        val banners: List<TabBanner>?,
        val trends: List<TrendItem>?,
    ): TabBanner(start, end, title, url, cp, action, image_url, top_image_url, home_image_url, coupon), HomeTabTopic {

        data class CouponItem(
            val title: String,
            val sub_title: String?,
            val price: Int,
            val start: String?,
            val end: String?,
            val end_text: String?,
            val color: String?,
            val text_color: String?,
        )

        data class TrendItem(
            val title: String? = null,
            val url: String? = null,
            val items: List<TrendItem_2>? = null
        ) {
            /**
             * The constructor fields are copied into the GridItem properties once, at
             * construction; the extra vars id, cate_id, trend_idx, trend_title and trend_url start
             * empty or null and are not used by these copies afterwards.
             */
            data class TrendItem_2(
                val syo_id: Int,
                val image_url: String,
                val brand_name: String?, // ブランド名
                val tanka: Int, // 商品価格
                val discount_percentage: Int?, // セール時の割引率
                val timesale_start_date_utc: String?, // セール開始時のUTC
                val timesale_end_date_utc: String?, // セール終了時のUTC
            ): GridItem {
                var id: String = ""
                var cate_id: String? = null
                var trend_idx: String? = null
                var trend_title: String? = null
                var trend_url: String? = null

                /**
                 * Initialized while trend_title is still null, so assigning trend_title later does
                 * not change title.
                 */
                override var title: String? = trend_title
                override var item_id: String? = syo_id.toString()
                override var img_url: String? = image_url
                override var brandName: String? = brand_name
                override var price: Int? = tanka
                /**
                 * For example, a discount_percentage of 30 becomes "30", and null stays null.
                 */
                override var priceOff: String? = discount_percentage?.toString()
                override var priceKbn: String? = null
                override var referencePrice: String? = null
                /**
                 * Always creates a TimeSaleInfo, even when both sale dates are null.
                 */
                override var timeSaleInfo: GridItem.TimeSaleInfo? =
                    GridItem.TimeSaleInfo(timesale_start_date_utc, timesale_end_date_utc)
                override var category: String? = null
                override var favChecked: Boolean = false
            }
        }

        /**
         * Banner
         */
        fun isHomeTabBanner() = type == "banner"
        /**
         * Throws NullPointerException if any asserted field is null; only coupon may be missing.
         */
        fun getHomeTabBanner(): HomeTabBanner {
            return HomeTabBanner(
                type, start!!, end!!, title!!, url!!, cp!!, action!!, image_url!!,
                top_image_url!!, home_image_url!!, coupon
            )
        }

        /**
         * Home Category Trends
         */
        fun isHomeCategoryTrends() = type == "category_trends"
        /**
         * Requires title, cp and trends to be non-null, or it throws.
         */
        fun getHomeCategoryTrends(): HomeTabCategoryTrends {
            return HomeTabCategoryTrends(type, title!!, cp!!, trends!!)
        }

        /**
         * Requires banners to be non-null.
         */
        private fun getTypeGroupBanner(): HomeTabGroupBanner {
            return HomeTabGroupBanner(type, banners!!)
        }

        /**
         * Requires start, end, title, cp and trends to be non-null.
         */
        private fun getTypeBannerTrends(): HomeTabBannerTrends {
            return HomeTabBannerTrends(type, start!!, end!!, title!!, cp!!, trends!!)
        }

        /**
         * Dispatches on type to the matching converter, so printing a topic whose required fields
         * are null throws; an unknown type prints an empty string.
         */
        override fun toString(): String {
            return when (type) {
                "banner" -> getHomeTabBanner().toString()
                "category_trends" -> getHomeCategoryTrends().toString()
                "group_banner" -> getTypeGroupBanner().toString()
                "banner_trends" -> getTypeBannerTrends().toString()
                else -> ""
            }
        }
    }
}
