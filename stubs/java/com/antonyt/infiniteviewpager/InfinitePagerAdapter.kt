// Stand-in for InfiniteViewPager's InfinitePagerAdapter: wraps a PagerAdapter so that its pages
// repeat (many laps of them), letting an InfiniteViewPager page past the last back to the first.
package com.antonyt.infiniteviewpager

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    val realCount get() = adapter.count

    /** One page only is not repeated. */
    override fun getCount() = if (realCount > 1) realCount * LAPS else realCount

    fun realPosition(position: Int) = if (realCount > 0) position % realCount else position

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, realPosition(position))

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        adapter.destroyItem(container, realPosition(position), `object`)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) =
        adapter.setPrimaryItem(container, realPosition(position), `object`)

    override fun isViewFromObject(view: View, `object`: Any) = adapter.isViewFromObject(view, `object`)

    override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)

    override fun finishUpdate(container: ViewGroup) = adapter.finishUpdate(container)

    override fun getPageTitle(position: Int) = adapter.getPageTitle(realPosition(position))

    override fun getPageWidth(position: Int) = adapter.getPageWidth(realPosition(position))

    override fun saveState(): Parcelable? = adapter.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = adapter.restoreState(state, loader)

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
        super.notifyDataSetChanged()
    }

    companion object {
        /** Laps of the real pages; the pager starts in the middle one. */
        const val LAPS = 1000
    }
}
