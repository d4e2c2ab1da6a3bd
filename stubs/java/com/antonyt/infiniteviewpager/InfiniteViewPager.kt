// Stand-in for InfiniteViewPager's com.antonyt.infiniteviewpager.InfiniteViewPager: a ViewPager
// that, with an InfinitePagerAdapter, starts in the middle of its repeated pages and reads and sets
// currentItem as the position among the real pages. setCurrentItem(item, smoothScroll) keeps
// ViewPager's meaning (a position among all pages), as ViewPager's own paging calls it.
package com.antonyt.infiniteviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class InfiniteViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val infinite get() = (adapter as? InfinitePagerAdapter)?.takeIf { it.realCount > 1 }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        infinite?.let { super.setCurrentItem(it.count / 2 - it.count / 2 % it.realCount, false) }
    }

    override fun getCurrentItem(): Int = infinite?.realPosition(super.getCurrentItem()) ?: super.getCurrentItem()

    /** Moves to real page [item] within the current lap. */
    override fun setCurrentItem(item: Int) {
        val adapter = infinite ?: return super.setCurrentItem(item)
        val now = super.getCurrentItem()
        super.setCurrentItem(now - now % adapter.realCount + item % adapter.realCount, isLaidOut)
    }
}
