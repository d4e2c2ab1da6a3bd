/*
 * Declares storage for RecommendItem: a one-time list, an observed LiveData list, a bulk insert
 * and a delete of all rows.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.lifecycle.LiveData

import com.almevan.buymaapp.data.remote.model.Recommends.NormalRecommend.RecommendItem

interface RecommendDao {

    fun getAll(): List<RecommendItem>

    fun insertAll(banner: List<RecommendItem>)

    fun deleteAll()

    fun getAllLD(): LiveData<List<RecommendItem>>
}
