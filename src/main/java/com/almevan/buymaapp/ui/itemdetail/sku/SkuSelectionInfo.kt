/*
 * Pairs a selected SKU item and its header with adapter positions; -1 means none.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

data class SkuSelectionInfo(
        val headerItem: SkuSelectionItem? = null,
        val headerItemPosition: Int = -1,
        val selectedItem: SkuSelectionItem? = null,
        val selectedItemPosition: Int = -1
)
