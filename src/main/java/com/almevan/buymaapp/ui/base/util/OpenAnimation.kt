/*
 * Animation that moves a view's layout height from fromHeight to toHeight.
 */
package com.almevan.buymaapp.ui.base.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

// animation for expansion
class OpenAnimation(
    val view: View,
    val fromHeight: Int,
    val toHeight: Int
) : Animation() {

    override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation
    ) {
        if (view.height != toHeight) {
            // Height changes linearly with time: from 100 to 300, time 0.5 sets 200. Once the view
            // already measures toHeight, frames stop changing the layout.
            view.layoutParams.height =
                (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

}
