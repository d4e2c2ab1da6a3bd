/*
 * Runnable that can show a snackbar using the exist_compare_item message, with a go_compare_item
 * action that calls the supplied listener. It does so only when the top overlay is gone, the panel
 * layout is hidden and the top visible fragment shows the same syo_id as details.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.widget.FrameLayout
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.extension.showSnackbarWithAction
import com.almevan.buymaapp.extension.topVisibleFragment

internal class ExistingCompareItemCheckRunnable(
    private val fragment: ItemDetailFragment,
    private val details: ItemDetails?,
    private val onClickListener: () -> Unit
) : Runnable {
    override fun run() {
        fragment.mainActivity()?.let {
            val topVisibleFragment = it.topVisibleFragment()
            val topOverlay = it.findViewById<FrameLayout>(R.id.overlay_top)
            // If the overlay view is not found, this compares null with GONE, so nothing is shown.
            if (topOverlay?.visibility == View.GONE) {
                if (it.panelLayout.visibility == View.VISIBLE) {
                    return
                }

                // If details and the cached item both lack a syo_id, null equals null and the
                // snackbar still shows.
                if (topVisibleFragment is ItemDetailFragment && topVisibleFragment.cachedItemDetail?.item?.syo_id == details?.item?.syo_id) {
                    showSnackbarWithAction(
                        it,
                        mainMsgResId = R.string.exist_compare_item,
                        duration = 0,
                        actionMsgResId = R.string.go_compare_item,
                        action = onClickListener
                    )
                }
            }
        }
    }
}
