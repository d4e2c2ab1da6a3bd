/*
 * Supplies three home tabs to a view pager, each with a title taken from tabTitle. It records each
 * fragment the pager instantiates by position, so getFragment returns the live instance, and it
 * drops the entry when the page is destroyed.
 */
package com.almevan.buymaapp.ui.home

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.almevan.buymaapp.ui.home.all.TopTabAllFragment
import com.almevan.buymaapp.ui.home.article.TopTabTrendArticleFragment
import com.almevan.buymaapp.ui.home.trend.TopTabTrendFragment

class TopTabFragmentPagerAdapter(
    fm: FragmentManager,
    private val tabTitle: Array<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    companion object {
        const val NUM_KIND_OF_TAB = 3
        const val INIT_POSITION = 1
    }
    /**
     * The pager starts on position 1, the TopTabAllFragment tab.
     */
    val  initPos = INIT_POSITION
    private val mPagerMap = HashMap<Int, Fragment>()

    fun getFragment(position: Int): Fragment? = mPagerMap[position]

    override fun getItem(position: Int) : Fragment {
        return when (position) {
            0 -> TopTabTrendArticleFragment()
            1 -> TopTabAllFragment()
            2 -> TopTabTrendFragment()
            else -> Fragment()
        }
    }

    /**
     * The superclass may hand back a restored fragment rather than a fresh one from getItem, so
     * recording here captures whichever instance is live.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        mPagerMap[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int) : CharSequence? {
        // tabTitle needs at least NUM_KIND_OF_TAB entries, or positions past its end throw.
        return tabTitle[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed before the superclass runs, so getFragment returns null for destroyed pages.
        mPagerMap.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount() : Int = NUM_KIND_OF_TAB


}
