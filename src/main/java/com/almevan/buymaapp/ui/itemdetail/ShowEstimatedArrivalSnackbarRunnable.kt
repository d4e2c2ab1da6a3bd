/*
 * Runnable that shows the changed_estimated_arrival string as a snackbar on the fragment's current
 * activity.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.showSnackbar

class ShowEstimatedArrivalSnackbarRunnable(private val fragment: ItemDetailFragment) :
    Runnable {

    override fun run() {
        showSnackbar(fragment.activity, R.string.changed_estimated_arrival)
    }
}
