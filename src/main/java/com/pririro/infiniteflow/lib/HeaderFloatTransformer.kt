package com.pririro.infiniteflow.lib

import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import kotlin.math.abs

/**
 * PageTransformer to float views on top of other views
 * This transformer converts the RecyclerView view in to a Stack
 */
class HeaderFloatTransformer(private val orientation: Int) : ViewPager2.PageTransformer {
    //Keeps track of the lowest transition position on the page . This is so we can know when the page shows first time.
    private var minPosition = 0F

    override fun transformPage(page: View, position: Float) {
        val size = page.width

        //Page is displayed for first time. position identification
        if (minPosition > position) {
            minPosition = position
            // The high elevation makes the new page draw above the pages stacked under it.
            page.elevation = 100F
            when (orientation) {
                // Cancelling the pager's own offset pins every page in place, so pages stack
                // instead of sliding. Page width is used horizontally and page height vertically.
                RecyclerView.HORIZONTAL -> page.translationX = -size * position
                RecyclerView.VERTICAL -> page.translationY = -page.height * position //card stack
            }
            // Only pages between -1 and 0 shrink. At -0.5 the elevation is 5, the radius is
            // max(50, toPx(8)) and the scale is 0.75. At -0.2 the scale is 0.8.
            if (position >= -1 && position <= 0) {
                if (page is ViewGroup) {
                    page.children.forEach {
                        if (it is MaterialCardView) {
                            it.apply {
                                cardElevation = minOf(abs(position) * 10F, 10F)
                                radius = maxOf(minOf(abs(position) * 100F, 100F), toPx(8))
                                scaleX = maxOf(position + 1F, .75F)
                                scaleY = maxOf(position + 1F, .75F)
                            }
                        }
                        if (it is MaterialButton) {
                            it.apply {
                                elevation = minOf(abs(position) * 10F, 10F)
                                cornerRadius =
                                    maxOf(minOf(abs(position) * 100F, 100F), toPx(8)).toInt()
                                scaleX = maxOf(position + 1F, .75F)
                                scaleY = maxOf(position + 1F, .75F)
                            }
                        }

                    }
                }

            }

        } else if (Math.abs(minPosition - position) < .9f) { // on scroll
            minPosition = position
            if (position == 0F) {
                // A page resting at 0 gives up its raised elevation.
                page.elevation = 0F
            }

            if (position >= -1 && position <= 0) {
                if (page is ViewGroup) {
                    page.children.forEach {
                        if (it is MaterialCardView) {
                            it.apply {
                                cardElevation = minOf(abs(position) * 10F, 10F)
                                radius = maxOf(minOf(abs(position) * 100F, 100F), toPx(8))
                                scaleX = maxOf(position + 1F, .75F)
                                scaleY = maxOf(position + 1F, .75F)
                            }
                        }

                        if (it is MaterialButton) {
                            it.apply {
                                elevation = minOf(abs(position) * 10F, 10F)
                                cornerRadius =
                                    maxOf(minOf(abs(position) * 100F, 100F), toPx(8)).toInt()
                                scaleX = maxOf(position + 1F, .75F)
                                scaleY = maxOf(position + 1F, .75F)
                            }
                        }

                    }
                }
            }

            when (orientation) {
                RecyclerView.HORIZONTAL -> page.translationX = -size * position

                RecyclerView.VERTICAL -> page.translationY = -page.height * position //card stack
            }
        }
    }

}
