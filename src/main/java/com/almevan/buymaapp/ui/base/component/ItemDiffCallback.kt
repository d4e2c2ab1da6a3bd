/*
 * Contract for holders of a GridItem list: set new items, read the current ones.
 */
package com.almevan.buymaapp.ui.base.component

interface ItemDiffCallback {
    fun setItemsDiff(items: List<GridItem>)
    fun getItemList(): List<GridItem>
}
