/*
 * Back-press callback that returns a Boolean to its caller.
 */
package com.almevan.buymaapp.ui.base.util

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
