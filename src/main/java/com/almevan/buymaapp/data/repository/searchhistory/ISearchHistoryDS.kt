/*
 * Contract for reading saved search conditions and search history.
 */
package com.almevan.buymaapp.data.repository.searchhistory

import com.almevan.buymaapp.data.local.model.SearchHistory

interface ISearchHistoryDS {
    fun getSavedSearchCondition(): List<SearchHistory>
    fun getSearchHistory(): List<SearchHistory>
}
