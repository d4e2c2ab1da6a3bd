/*
 * Forwards both reads to the data source it was built with and keeps one shared instance.
 */
package com.almevan.buymaapp.data.repository.searchhistory

import com.almevan.buymaapp.data.local.model.SearchHistory

class SearchHistoryRepo(private val dataSource: ISearchHistoryDS) : ISearchHistoryRepo {
    override fun getSavedSearchCondition(): List<SearchHistory> {
        return dataSource.getSavedSearchCondition()
    }

    override fun getSearchHistory(): List<SearchHistory> {
        return dataSource.getSearchHistory()
    }

    companion object {
        private var instance: ISearchHistoryRepo? = null
        /**
         * Only the first call's dataSource is used; later arguments are ignored.
         */
        fun getInstance(dataSource: ISearchHistoryDS) = instance ?: SearchHistoryRepo(dataSource)
                .also { instance = it }
    }
}
