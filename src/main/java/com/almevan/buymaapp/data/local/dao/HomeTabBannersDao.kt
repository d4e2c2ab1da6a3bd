/*
 * Room queries for home_tab_banners: a replace-on-conflict bulk insert, id-ordered reads returned
 * as a Flow or as a blocking list, and a full delete.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.almevan.buymaapp.data.remote.model.HomeTabBanner

import kotlinx.coroutines.flow.Flow

@Dao
interface HomeTabBannersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<HomeTabBanner>)

    /**
     * Rows with a NULL cate_id never pass the != test, and a null filterCateId matches no row.
     */
    @Query("SELECT * FROM home_tab_banners WHERE cate_id != :filterCateId ORDER BY id ASC")
    fun getAllFlow(filterCateId: String? = ""): Flow<List<HomeTabBanner>>


    @Query("SELECT * FROM home_tab_banners ORDER BY id ASC")
    fun getAll(): List<HomeTabBanner> // blocking

    @Query("DELETE FROM home_tab_banners")
    fun deleteAll()
}
