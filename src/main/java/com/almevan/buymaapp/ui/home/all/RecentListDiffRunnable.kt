/*
 * When run, pushes a new GridItem list into the RecyclerView's adapter and then requests a layout.
 */
package com.almevan.buymaapp.ui.home.all

import androidx.recyclerview.widget.RecyclerView

import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.ItemDiffCallback

internal class RecentListDiffRunnable(
    private val recyclerView: RecyclerView,
    private val itemList: List<GridItem>
) : Runnable {
    override fun run() {
        // The update is skipped while RecyclerView computes layout, and the list is dropped, not
        // retried.
        if (!recyclerView.isComputingLayout) {
            (recyclerView.adapter as? ItemDiffCallback)?.setItemsDiff(itemList)
            recyclerView.requestLayout()
        }
    }
}
