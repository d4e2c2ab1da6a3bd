/*
 * Opens a search item list for the given link as a new fragment on the item detail fragment's
 * activity, and does nothing once that fragment has no activity.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

class SkuStockLinkRunnable(private val fragment: ItemDetailFragment, private val url: String): Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val fragment = SearchItemListFragment.createInstance(
            "${url}&cp=28",
            "WebLink",
        )
        activity.addFragment(
            fragment,
            SearchItemListFragment.TAG
        )
    }
}
