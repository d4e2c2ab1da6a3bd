/*
 * Declares the two tab-button callbacks, onInit and onReload, that bottom-bar fragments implement.
 */
package com.almevan.buymaapp.ui.base

/**
 * BottomBar Fragmentのタブボタンアクション
 */
interface RootTabbable {
    fun onInit()
    fun onReload()
}
