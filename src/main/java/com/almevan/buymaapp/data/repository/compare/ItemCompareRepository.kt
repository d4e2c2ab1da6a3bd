/*
 * Passes insert, update and delete calls straight through to the Room DAO. The DAO's LiveData is
 * fetched once at construction and exposed as allItems. The view model launches the write calls on
 * the IO dispatcher.
 */
package com.almevan.buymaapp.data.repository.compare

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.data.local.dao.ItemCompareDao
import com.almevan.buymaapp.data.local.model.CompareItem

class ItemCompareRepository(private val compareDao: ItemCompareDao) {

    val allItems: LiveData<List<CompareItem>> = compareDao.getAllLiveData()

    fun insert(item: CompareItem) {
        compareDao.insert(item)
    }

    fun update(item: CompareItem) {
        compareDao.update(item)
    }

    fun delete(id: String) {
        compareDao.delete(id)
    }

    fun deleteAll() {
        compareDao.deleteAll()
    }
}
