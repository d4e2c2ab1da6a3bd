/*
 * Caches the top recommendations from the remote API in a Room table and exposes them either as a
 * plain list or as LiveData. fetchRecommendsTop runs on the IO scope. On a successful response it
 * copies the normal section's cref onto every item and compares the items with the stored rows to
 * set a fetched flag. Only after that comparison finishes does it replace the table's contents in
 * one transaction.
 */
package com.almevan.buymaapp.data.repository.recommend

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.local.AlmevanRoomDatabase
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.dao.RecommendDao
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.extension.isEqual
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.home.all.TopTabAllFragment
import kotlinx.coroutines.launch

class RecommendRepo(private val db: AlmevanRoomDatabase) {

    private val dao: RecommendDao = db.recommendItemsDao()

    companion object {

        // Returns the first instance created; later calls ignore their db argument.
        fun getInstance(db: AlmevanRoomDatabase): RecommendRepo {
            if (INSTANCE == null) {
                INSTANCE = RecommendRepo(db)
            }
            return INSTANCE ?: throw NullPointerException("RecommendRepo instance is null. ")
        }
        private var INSTANCE: RecommendRepo? = null
    }

    fun getRecommend(): List<Recommends.NormalRecommend.RecommendItem> = dao.getAll()
    fun getRecommendLD(): LiveData<List<Recommends.NormalRecommend.RecommendItem>> = dao.getAllLD()

    fun fetchRecommendsTop(isSelectedGenderOnFirstLaunch: Boolean = false) {
        AppsUtils.getIoScope().launch {
            try {
                val response = AlmevanApi.client.getRecommendsTop()
                if (response.isSuccessful) {
                    // A missing body, normal section or item list ends the fetch without touching
                    // the table.
                    response.body()?.normal?.let { normal ->
                        normal.items?.let { items ->
                            items.forEach {
                                it.cref = normal.cref
                            }
                            val compareJob = launch {
                                // Saved on every successful fetch, whatever the comparison result.
                                PrefsUtils.firstLaunchedViaGenderDialog = isSelectedGenderOnFirstLaunch
                                // Flag the recommends as fetched when the remote items differ from the stored ones
                                if (!TopTabAllFragment.isRecommendsFetched) {
                                    if (!items.isEqual(dao.getAll(), 30)) {
                                        TopTabAllFragment.isRecommendsFetched = true
                                    }
                                }
                            }
                            launch {
                                // Waiting here makes the comparison read dao.getAll before
                                // deleteAll clears the table; without the join the check could run
                                // against an emptied table and find the items different even when
                                // nothing changed.
                                compareJob.join()
                                db.withTransaction {
                                    dao.deleteAll()
                                    dao.insertAll(items)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors thrown by the request are reported as non-fatal and otherwise dropped,
                // leaving the cached rows as they were.
                nonFatalExc(e)
            }
        }
    }

}
