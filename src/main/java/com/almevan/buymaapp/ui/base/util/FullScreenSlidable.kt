/*
 * Contract for screens that open and close a full-screen slider view group.
 */
package com.almevan.buymaapp.ui.base.util

import android.view.ViewGroup

interface FullScreenSlidable {
    var slider: ViewGroup
    fun openSlider()
    fun closeSlider()
}
