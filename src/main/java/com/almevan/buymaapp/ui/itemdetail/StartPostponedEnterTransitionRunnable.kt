/*
 * Runnable that calls startPostponedEnterTransition on the given item detail fragment.
 */
package com.almevan.buymaapp.ui.itemdetail

internal class StartPostponedEnterTransitionRunnable(private val fragment: ItemDetailFragment): Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
