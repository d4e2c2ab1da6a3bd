package com.almevan.buymaapp.ui.base.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore with the next page number once the list is scrolled to within
 * visibleThreshold items of its end, then waits until the list has grown before asking again.
 */
abstract class RecyclerInfiniteScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = linearLayoutManager.itemCount
        // A shorter list has been replaced, so paging starts again.
        if (totalItemCount < previousTotalItemCount) {
            resetState()
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && linearLayoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            loading = true
            onLoadMore(++currentPage, totalItemCount, recyclerView)
        }
    }

    /** Starts paging over, e.g. after the list has been reloaded. */
    fun resetState() {
        currentPage = 0
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
