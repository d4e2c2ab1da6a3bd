/*
 * Room queries for home_tab_trends rows keyed by cate_id: a replace-on-conflict bulk insert, a
 * blocking read and a delete for one cate_id, and a Flow of all rows.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.almevan.buymaapp.data.remote.model.HomeTab

import kotlinx.coroutines.flow.Flow

@Dao
interface HomeTabTrendsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<HomeTab.TabTopic.TrendItem.TrendItem_2>)

    /**
     * The match is exact equality, so a cateId with no rows returns an empty list.
     */
    @Query("SELECT * FROM home_tab_trends WHERE cate_id = :cateId")
    fun getByCateId(cateId: String): List<HomeTab.TabTopic.TrendItem.TrendItem_2> // blocking

    @Query("SELECT * FROM home_tab_trends")
    fun getAllFlow(): Flow<List<HomeTab.TabTopic.TrendItem.TrendItem_2>>

    @Query("DELETE FROM home_tab_trends WHERE cate_id = :cateId")
    fun deleteByCateId(cateId: String)
}
