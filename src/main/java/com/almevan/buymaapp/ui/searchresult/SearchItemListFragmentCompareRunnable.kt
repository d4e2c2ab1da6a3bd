/*
 * When run, adds the item compare screen to the fragment's activity, entering from the bottom; if
 * the fragment has no activity, nothing happens.
 */
package com.almevan.buymaapp.ui.searchresult

import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment

internal class SearchItemListFragmentCompareRunnable(private val fragment: SearchItemListFragment) :
    Runnable {

    override fun run() {
        fragment.activity?.addFragment(
            ItemCompareFragment.createInstance(),
            ItemCompareFragment.TAG,
            tranAnim = TransitionAnim.FROM_BOTTOM
        )
    }
}
