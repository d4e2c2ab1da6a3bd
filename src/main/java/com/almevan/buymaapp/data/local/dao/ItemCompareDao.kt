/*
 * Declares storage operations for CompareItem: an observed list, insert, update, delete by id and
 * delete all.
 */
package com.almevan.buymaapp.data.local.dao

import androidx.lifecycle.LiveData

import com.almevan.buymaapp.data.local.model.CompareItem

interface ItemCompareDao {
    fun getAllLiveData(): LiveData<List<CompareItem>>

    fun insert(item: CompareItem)

    fun update(item: CompareItem)

    fun delete(id: String)

    fun deleteAll()
}
