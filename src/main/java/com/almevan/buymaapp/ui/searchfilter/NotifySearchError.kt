/*
 * Passes a search failure to the given error callback in the calling coroutine.
 */
package com.almevan.buymaapp.ui.searchfilter

internal suspend fun notifySearchError(onError: (ex: Exception) -> Unit, ex: Exception) {
    onError(ex)
}
