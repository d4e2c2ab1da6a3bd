/*
 * Keeps a capped list of recently viewed grid items in the "Recently" shared preferences, stored
 * as a JSON array with one string per item. saveList reverses and trims the caller's list, writes
 * it and posts it to recentList. loadList parses the stored strings back into GridItem objects and
 * reverses them again, so the two calls undo each other's ordering. getAiSearchItems builds on
 * loadList, and clearList deletes the stored key and posts null.
 */
package com.almevan.buymaapp.data.repository.recentitem

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.RecentItemsForAiSearch
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.ui.base.component.GridItem
import org.json.JSONArray

class RecentItemsViewModel : ViewModel() {

    companion object {
        val TAG = RecentItemsViewModel::class.java.simpleName
        private const val KEY = "item_list"
        /**
         * Read once, when the companion object is initialised, so the app resources must be
         * reachable by then.
         */
        private val LIMIT_SAVE_NUM = AppsUtils.getRes().getInteger(R.integer.recent_save_count_max)
    }

    val recentList = MutableLiveData<List<GridItem>>()

    private val prefs: SharedPreferences by lazy {
        PrefsUtils.getSharedPreferences("Recently")
    }

    fun saveList(list: MutableList<GridItem>) {
        // Reverses the caller's list in place, then drops index 0 when the size exceeds
        // LIMIT_SAVE_NUM; with a limit of 2, [A, B, C] becomes [C, B, A] and then [B, A].
        list.reverse()
        if (list.size > LIMIT_SAVE_NUM) {
            list.removeAt(0)
        }
        val jsonArray = JSONArray()
        list.forEach {
            jsonArray.put(it.convertString())
        }
        with(prefs.edit()) {
            putString(KEY, jsonArray.toString())
            apply()
        }
        // Posts the stored, reversed order, while loadList returns that order flipped back.
        recentList.postValue(list)
    }

    fun loadList(): List<GridItem> {
        val data = prefs.getString(KEY, "") ?: ""
        if (data.isNotEmpty()) {
            return try {
                val readList = mutableListOf<GridItem>()
                val readJsonArray = JSONArray(data)
                val n = readJsonArray.length()
                for (i in 0 until n) {
                    val str = readJsonArray.getString(i)
                    // Each entry holds up to 13 comma-separated fields
                    val itemArray = str.split(",".toRegex(), 13).toTypedArray()
                    val item = GridItem.createGridItemFromRecentString(itemArray)
                    if (item != null) readList.add(item)
                }
                // Undoes the reversal done in saveList, so a stored [B, A] is returned as [A, B].
                readList.reverse()
                readList
            } catch (e: Exception) {
                log(TAG, e.toString())
                // A parse failure in any entry discards the whole stored list, not just the bad
                // entry.
                mutableListOf()
            }
        } else {
            return mutableListOf()
        }
    }

    fun getAiSearchItems(): RecentItemsForAiSearch {
        return RecentItemsForAiSearch(
            loadList()
                .take(AppsUtils.getRes().getInteger(R.integer.limit_recent_items_for_ai_search))
                .map { it.toRecentItemsForAiSearch() }
        )
    }

    fun GridItem.toRecentItemsForAiSearch() = RecentItemsForAiSearch.RecentItem(
        brandName,
        category
    )

    fun clearList() {
        with(prefs.edit()) {
            remove(KEY)
            apply()
        }
        recentList.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        recentList.value = null
    }

}
