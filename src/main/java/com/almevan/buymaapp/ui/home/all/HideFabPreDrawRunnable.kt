/*
 * Packages a call to imageView.hideFab() as a Runnable, so it can be passed to anything that
 * accepts a Runnable.
 */
package com.almevan.buymaapp.ui.home.all

import android.view.View
import android.widget.ImageView

import com.almevan.buymaapp.extension.hideFab

internal class HideFabPreDrawRunnable(
    private val view: View,
    private val imageView: ImageView
) : Runnable {
    override fun run() {
        imageView.hideFab()
    }
}
