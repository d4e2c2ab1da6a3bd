// Stand-in for infiniteflow's FinitePagerContainer: a FrameLayout around a ViewPager2 that lets
// the neighbouring pages show beside the current one (children are not clipped) and, after
// setOverlapSlider, fades, shrinks and turns pages as they move away from the centre.
package com.pririro.infiniteflow.lib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class FinitePagerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var transformer: ViewPager2.PageTransformer? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * A page one position away from the centre has alpha [minAlpha], scale [maxScaleX] by
     * [maxScaleY] and is turned [rotatePage] degrees about its vertical axis (away from the
     * centre); the centred page is as it is. In between, each changes linearly.
     */
    fun setOverlapSlider(minAlpha: Float, maxScaleX: Float, maxScaleY: Float, rotatePage: Float) {
        transformer = ViewPager2.PageTransformer { page, position ->
            val away = abs(position).coerceAtMost(1f)
            page.alpha = 1 - (1 - minAlpha) * away
            page.scaleX = 1 - (1 - maxScaleX) * away
            page.scaleY = 1 - (1 - maxScaleY) * away
            page.rotationY = -rotatePage * position.coerceIn(-1f, 1f)
        }
        children.forEach(::attach)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        attach(child)
    }

    private fun attach(child: View) {
        val pager = child as? ViewPager2 ?: return
        pager.clipChildren = false
        pager.clipToPadding = false
        transformer?.let { pager.setPageTransformer(it) }
    }
}
