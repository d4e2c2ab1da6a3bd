/*
 * Holds paging constants and the types for the trend article tab. The plain classes mark rows such
 * as the gender switch, the section titles, the more button and maintenance info. The two
 * container classes hold shopper articles and StyleHaus articles, and both article kinds implement
 * Article. Every field is a mutable var with a default, so an instance can start empty and be
 * filled one field at a time.
 */
package com.almevan.buymaapp.ui.home.article

import com.almevan.buymaapp.data.remote.model.Maintenance

class TrendArticleTab {
    companion object {
        const val SHOPPER_NUM_PER_PAGE = 8
        const val SHOPPER_NUM_PER_API = 8
        const val PAGE_NUM_MAX = 5
        /**
         * This is derived as 8 × 5 = 40, so changing either factor changes the total.
         */
        const val ALL_SHOPPER_NUM = SHOPPER_NUM_PER_API * PAGE_NUM_MAX
        const val ALL_STYLEHAUS_NUM = 50
        /**
         * With 50 entries at 10 per page, there are 5 pages.
         */
        const val STYLEHAUS_NUM_PER_PAGE = 10
    }

    class SwitchGender

    class MaintenanceInfo(val info: Maintenance)

    class ShopperTitle

    class StyleHausTitle

    class MoreButton(val isStyleHaus: Boolean, val isVisible: Boolean = true)

    /**
     * Lets code handle both article kinds through url and maintenanceInfo alone.
     */
    interface Article {
        var url: String?
        var maintenanceInfo: Maintenance?
    }

    class ShopperArticles {
        var items: List<ShopperArticle>? = null
        class ShopperArticle : Article {
            var title: String? = null
            var image_url: String? = null
            var buyer_image_url: String? = null
            var buyer_nickname: String? = null
            override var url: String? = null

            @Transient
            override var maintenanceInfo: Maintenance? = null

            override fun toString(): String {
                return "ShopperArticle(title=$title, image_url=$image_url, buyer_image_url=$buyer_image_url, buyer_nickname=$buyer_nickname, url=$url, maintenanceInfo=$maintenanceInfo)"
            }
        }

        override fun toString(): String {
            return "ShopperArticles(items=$items)"
        }
    }

    class StyleHausArticles {
        /**
         * Both paging counters start at 1 until values are assigned.
         */
        var current_page: Int = 1
        var total_page: Int = 1
        var new_entries: List<StyleHausArticle>? = null
        class StyleHausArticle : Article {
            var title: String? = null
            var date: String? = null
            var image: String? = null
            var categories: String? = null
            override var url: String? = null

            @Transient
            override var maintenanceInfo: Maintenance? = null

            override fun toString(): String {
                return "StyleHausArticle(title=$title, date=$date, image=$image, categories=$categories, url=$url, maintenanceInfo=$maintenanceInfo)"
            }
        }

        override fun toString(): String {
            return "StyleHausArticles(current_page=$current_page, total_page=$total_page, new_entries=$new_entries)"
        }
    }
}
