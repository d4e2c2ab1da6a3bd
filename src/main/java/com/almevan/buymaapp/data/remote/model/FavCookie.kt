/*
 * Keeps a capped set of integer item ids, parsed from strings with toInt, and renders it as a
 * URL-encoded JSON-like string; the cap comes from an Android integer resource read once.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import java.net.URLEncoder

class FavCookie {
    private val favItems = mutableSetOf<Int>()

    val isLimited: Boolean
        get() = favItems.size >= MAX_SIZE

    val isEmpty: Boolean
        get() = favItems.size == 0

    fun isExist(id: String): Boolean {
        return favItems.contains(id.toInt())
    }

    fun add(id: String) {
        // Adds past the cap are dropped silently, and duplicates leave the set unchanged.
        if (!isLimited) {
            favItems.add(id.toInt())
        }
    }

    fun remove(id: String) {
        if (!isEmpty) {
            favItems.remove(id.toInt())
        }
    }

    fun toJson(): String {
        val sb = StringBuilder()
        var count = 0
        for (i in favItems) {
            if (count > 0) sb.append(",")
            sb.append(i)
            count++
        }
        // Only the joined ids are encoded, so commas become %2C: ids 3 and 7 give
        // {%22syo_ids%22:[3%2C7]}.
        return "{%22syo_ids%22:[" + URLEncoder.encode(sb.toString(), "UTF-8") + "]}"
    }

    fun update(ids: List<Int?>?) {
        // A null list keeps current ids; otherwise they are replaced, skipping nulls, without
        // checking the cap.
        if (ids != null) {
            favItems.clear()
        }
        ids?.forEach { i ->
            i?.let { favItems.add(it) }
        }
    }

    override fun toString(): String {
        return "FavCookie(syo_ids=$favItems)"
    }

    companion object {
        var MAX_SIZE = AppsUtils.getCtx().resources.getInteger(R.integer.fav_items_max_size)
        fun instance(ids: MutableList<Int?>?): FavCookie {
            val favCookie = FavCookie()
            favCookie.update(ids)
            return favCookie
        }
    }
}
