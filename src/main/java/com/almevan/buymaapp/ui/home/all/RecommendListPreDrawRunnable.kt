/*
 * When run, schedules fragment.calculateItemVisible for the recycler view half a second later.
 */
package com.almevan.buymaapp.ui.home.all

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class RecommendListPreDrawRunnable(
    private val view: View,
    private val fragment: TopTabAllFragment,
    private val recyclerView: RecyclerView
) : Runnable {

    override fun run() {
        // Each run() posts a new delayed call, and calls that are already pending aren't
        // cancelled.
        view.postDelayed({
            fragment.calculateItemVisible(recyclerView)
        }, 500)
    }
}
