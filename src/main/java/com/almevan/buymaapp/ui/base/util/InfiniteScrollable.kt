/*
 * Paging state and scroll listener shared by a list that loads further pages.
 */
package com.almevan.buymaapp.ui.base.util

interface InfiniteScrollable {
    var scrollListener: RecyclerInfiniteScrollListener
    var isLoading: Boolean
    var currentPage: Int
    var totalPage: Int
}
