/*
 * Listens to a SearchView: submitting a query only drops focus from the field, and text changes
 * are ignored.
 */
package com.almevan.buymaapp.ui.searchfilter

import androidx.appcompat.widget.SearchView

internal class KeywordQueryTextListener(
    private val searchView: SearchView
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView.clearFocus()
        // Returning false lets SearchView run its own default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
