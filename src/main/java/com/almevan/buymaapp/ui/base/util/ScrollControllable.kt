package com.almevan.buymaapp.ui.base.util

/**
 * A screen whose scrolling can be stopped from outside.
 */
interface ScrollControllable {
    fun stopScroll()
}
