/*
 * Reads SearchHistory rows from the default Realm. Each query opens its own Realm, copies the
 * results, and closes the Realm through use, so the returned lists stay valid afterwards.
 */
package com.almevan.buymaapp.data.repository.searchhistory

import com.almevan.buymaapp.data.local.RealmUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import io.realm.Realm
import io.realm.Sort

class LocalSearchHistoryDS : ISearchHistoryDS {
    /**
     * Only saved conditions, ascending by orderNum, which matches the list order used by
     * swapSavedSearch.
     */
    override fun getSavedSearchCondition(): List<SearchHistory> {
        val realm: Realm = Realm.getInstance(RealmUtils.defaultConf)

        return realm.use { realm.copyFromRealm(realm.where(SearchHistory::class.java)
                .equalTo(SearchHistory::isSavedSearchCondition.name, true)
                .sort(SearchHistory::orderNum.name, Sort.ASCENDING).findAll()) ?: listOf() }
    }

    /**
     * Excludes soft-deleted rows; the newest updateTimemillis comes first.
     */
    override fun getSearchHistory(): List<SearchHistory> {
        val realm: Realm = Realm.getInstance(RealmUtils.defaultConf)

        return realm.use { realm.copyFromRealm(realm.where(SearchHistory::class.java)
                .equalTo(SearchHistory::isDeletedHistory.name, false)
                .sort(SearchHistory::updateTimemillis.name, Sort.DESCENDING)
                .findAll()) ?: listOf() }
    }
}
