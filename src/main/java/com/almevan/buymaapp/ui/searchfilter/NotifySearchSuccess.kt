/*
 * Passes a successful search's items to the given callback in the calling coroutine.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.Items

internal suspend fun notifySearchSuccess(onSuccess: (items: Items) -> Unit, items: Items) {
    onSuccess(items)
}
