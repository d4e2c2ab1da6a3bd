/*
 * Stores one search in Realm as a history entry, and decides which row id it takes when it is
 * built. getSearchHistoryId matches entries by their joined main and sub condition text, then
 * reuses a matching id, recycles an old id when the list is full, or takes the next id. Saving a
 * search puts it at orderNum 0, and adjustOrderNum pushes the other saved entries down. The given
 * Realm must be in a write transaction.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.Items
import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import io.realm.kotlin.where
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

open class SearchHistory() : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var imageUrl: String? = null

    @Required
    var searchParam: String? = null

    @Required
    var mainConditions: String? = null
    var subConditions: String? = null
    var updateTimemillis: Long = 0
    var isSavedSearchCondition: Boolean? = null
    var isDeletedHistory: Boolean = false
    var orderNum: Int = 0

    constructor(
        items: Items?,
        savedCondition: Boolean,
        transaction: Realm
    ) : this() {
        imageUrl = items?.items?.firstOrNull()?.item_resize_image_url
        searchParam = items?.url
        mainConditions = items?.condition?.getMainConditionLabel(true)
        subConditions = items?.condition?.getSubConditionLabel(true)
        updateTimemillis = System.currentTimeMillis()
        isSavedSearchCondition = savedCondition
        isDeletedHistory = false

        // Must run after isSavedSearchCondition is set, because getSearchHistoryId may overwrite
        // it and orderNum when it finds a match.
        val searchCondition = mainConditions + subConditions
        id = getSearchHistoryId(searchCondition, savedCondition, transaction)
    }

    /**
     * Empty when no time has been stored (0 or less). Otherwise the time is formatted as
     * yyyy/MM/dd HH:mm in the default time zone.
     */
    val updateDate: String
        get() {
            var dateTime = ""
            if (updateTimemillis > 0) {
                dateTime = DateTime(updateTimemillis)
                    .toString(DateTimeFormat.forPattern("yyyy/MM/dd HH:mm"))
            }
            return dateTime
        }

    private fun getSearchHistoryId(searchCondition: String?, savedCondition: Boolean, transaction: Realm): Int {
        // Entries are copied out newest first, so the last element is the oldest.
        val searchHistoryList = transaction.copyFromRealm(
            transaction.where<SearchHistory>()
                .sort("updateTimemillis", Sort.DESCENDING).findAll()
        )

        if (searchHistoryList.isEmpty()) {
            return 1
        }

        // A match means this search already exists, so it keeps that id. Saving forces the entry
        // to saved at orderNum 0, while an unsaved repeat keeps the old flag and position.
        val existedSh = searchHistoryList.find {
            (it.mainConditions + it.subConditions) == searchCondition
        }
        if (existedSh != null) {
            isSavedSearchCondition =
                if (savedCondition) true else existedSh.isSavedSearchCondition
            orderNum = if (savedCondition) 0 else existedSh.orderNum
            if (savedCondition) {
                adjustOrderNum(existedSh, transaction)
            }
            return existedSh.id
        } else {
            // A new entry has no earlier order, so every saved entry shifts down.
            if (savedCondition) {
                adjustOrderNum(SearchHistory(), transaction)
            }
            // The capacity is the sum of two resource integers. At or above it, a new search takes
            // over an existing id instead of adding one.
            val limit =
                AppsUtils.res.getInteger(R.integer.limit_search_history_list) +
                    AppsUtils.res.getInteger(R.integer.limit_saved_search_list)

            if (searchHistoryList.size >= limit) {
                // Prefers the oldest unsaved entry; the oldest saved one gives up its id only when
                // every entry is saved.
                return (searchHistoryList.lastOrNull {
                    it.isSavedSearchCondition == null || it.isSavedSearchCondition == false
                } ?: searchHistoryList.last()).id
            } else {
                val maxId = searchHistoryList.maxOfOrNull { it.id }
                // The next id is one above the largest, so ids 3, 7 and 5 give 8. A largest id of
                // Int.MAX_VALUE goes back to 1.
                return if (maxId != null && maxId < Int.MAX_VALUE) {
                    maxId + 1
                } else {
                    1
                }
            }
        }
    }

    /**
     * Removes full-width parenthesised digit groups, so "Bags（12）" becomes "Bags".
     */
    fun getMainConditionsWithoutTopCate() =
        mainConditions?.replace("（\\d+）".toRegex(), "")

    /**
     * The copies are detached, so the shifted orders are written back with insertOrUpdate.
     */
    private fun adjustOrderNum(existedSh: SearchHistory, transaction: Realm) {
        val lstSearchHistoryToAdjust = when {
            // For an entry already saved at position n, only saved entries above it move. For
            // example, orders 0, 1 and 2 with the entry at 2 become 1 and 2, and the entry takes
            // 0.
            existedSh.isSavedSearchCondition == true && existedSh.orderNum > 0 -> {
                transaction.copyFromRealm(
                    transaction.where<SearchHistory>()
                        .lessThan("orderNum", existedSh.orderNum)
                        .equalTo("isSavedSearchCondition", true)
                        .findAll()
                )
            }
            // An unsaved or new entry joins at the top, so every saved entry moves down.
            setOf(null, false).contains(existedSh.isSavedSearchCondition) -> {
                transaction.copyFromRealm(
                    transaction.where<SearchHistory>()
                        .equalTo("isSavedSearchCondition", true)
                        .findAll()
                )
            }
            else -> {
                // A saved entry already at 0 needs no shift.
                listOf()
            }
        }

        if (lstSearchHistoryToAdjust.isNotEmpty()) {
            lstSearchHistoryToAdjust.map {
                (it.orderNum)
                    .also { _ ->
                        it.orderNum += 1
                    }
            }
            transaction.insertOrUpdate(lstSearchHistoryToAdjust)
        }
    }

    override fun toString(): String {
        return ("id = " + id
            + ", mainConditions = " + mainConditions
            + ", subConditions = " + subConditions
            + ", isSavedSearchCondition = " + isSavedSearchCondition
            + ", isDeletedHistory = " + isDeletedHistory
            + ", orderNum = " + orderNum
            + ", updateTimemillis = " + updateTimemillis)
    }
}
