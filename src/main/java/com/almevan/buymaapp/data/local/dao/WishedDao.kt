/*
 * Declares the operations that store, remove, look up by id and count saved WishedItem records.
 */
package com.almevan.buymaapp.data.local.dao

import com.almevan.buymaapp.data.local.model.WishedItem

interface WishedDao {
    fun insert(item: WishedItem?)

    fun insertAll(itemList: List<WishedItem?>?)

    fun deleteAll()

    fun delete(item: WishedItem?)

    fun getItem(itemId: String?): WishedItem?

    fun getCount(): Int
}
