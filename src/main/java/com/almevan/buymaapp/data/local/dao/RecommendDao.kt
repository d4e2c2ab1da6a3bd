package com.almevan.buymaapp.data.local.dao

import androidx.lifecycle.LiveData

import com.almevan.buymaapp.data.remote.model.Recommends.NormalRecommend.RecommendItem

/**
 * RecommendItem storage, with a direct list read and a LiveData read.
 */
interface RecommendDao {

    fun getAll(): MutableList<RecommendItem>

    fun insertAll(banner: MutableList<RecommendItem>)

    fun deleteAll()

    fun getAllLD(): LiveData<MutableList<RecommendItem>>
}
