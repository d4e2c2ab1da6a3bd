/*
 * Carries one product interaction as a Serializable value (page, product id and list index) and
 * names the action strings sent for search and detail events.
 */
package com.almevan.buymaapp.log.buymatrack

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import java.io.Serializable

class AlmevanAnalyticsActionEvent: Serializable {
    var page: Int? = null
    var productId: String? = null
    var productIndex: Int? = null

    // Page number of the product, derived from its index and the current layout's display count
    fun calculatePage(): Int {
        val rows = PrefsUtils.getLayoutType().displayCount()
        // productIndex must be set or the !! throws; integer division gives a 1-based page, e.g.
        // index 25 with displayCount 10 is 25/10+1 = 3.
        return productIndex!! / rows + 1
    }

    companion object {
        const val ACTION_SEARCH_VIEW_ITEM = "view_item"
        const val ACTION_SEARCH_ADD_WISH = "add_fav"
        const val ACTION_SEARCH_ADD_CART = "add_cart"
        const val ACTION_SEARCH_TURN_PAGE = "turn_page"

        const val ACTION_DETAIL_VIEW_DETAIL = "view_detail"
        const val ACTION_DETAIL_ADD_WISH = "add_fav"
        const val ACTION_DETAIL_ADD_CART = "add_cart"
        const val ACTION_DETAIL_PURCHASE = "purchase"
        const val ACTION_DETAIL_INQUIRY = "inquiry"

    }
}
