// Stand-in for BannerViewPager's com.zhpan.bannerview.BannerViewPager: a ViewPager2 (its first
// child) that pages through its adapter's items, and moves an IndicatorView along with it.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.IndicatorView

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private var indicator: IndicatorView? = null

    var adapter: BaseBannerAdapter<T>? = null
        set(value) {
            field = value
            pager.adapter = value
            updateIndicator()
        }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.setCurrentPosition(position)
            }
        })
    }

    fun setIndicatorView(indicatorView: IndicatorView): BannerViewPager<T> {
        indicator = indicatorView
        updateIndicator()
        return this
    }

    /** Sets the banner up with its first [data]. */
    fun create(data: List<T>) = refreshData(data)

    /** Shows [list] in place of the adapter's items. */
    fun refreshData(list: List<T>) {
        adapter?.setData(list)
        updateIndicator()
    }

    private fun updateIndicator() {
        indicator?.setPageSize(adapter?.itemCount ?: 0)
        indicator?.setCurrentPosition(pager.currentItem)
    }
}
