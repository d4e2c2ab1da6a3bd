/*
 * Supplies the favorites pager pages by position: 0 item list, 1 followed PS list, 2 brand list.
 * It caches the fragments the pager has created so that getItem returns the live page rather than
 * a new one.
 */
package com.almevan.buymaapp.ui.wish

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment
import com.almevan.buymaapp.ui.wish.followingps.FollowingPsFragment

class WishTabFragmentPagerAdapter(
        fm: FragmentManager,
        private val tabTitle: Array<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Maps each page position to its attached fragment, from instantiateItem until destroyItem.
     */
    private val mPagerMap = HashMap<Int, Fragment>()

    /**
     * Returns the cached page if present; otherwise creates one, and any position above 2 gets an
     * empty Fragment.
     */
    override fun getItem(position: Int): Fragment = mPagerMap[position]
            ?: when (position) {
                0 -> WishFragment.getInstance()
                1 -> FollowingPsFragment.getInstance()
                2 -> FavBrandListFragment.getInstance()
                else -> Fragment()
            }

    override fun instantiateItem(container: ViewGroup, position: Int) =
            (super.instantiateItem(container, position) as Fragment)
                    .apply { mPagerMap[position] = this }

    override fun getCount() = tabTitle.size

    override fun getPageTitle(position: Int): CharSequence? = tabTitle[position]

    /**
     * The entry is removed before the base class detaches the page, so getItem cannot return a
     * destroyed fragment.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        mPagerMap.remove(position)
        super.destroyItem(container, position, `object`)
    }

    companion object {
        const val NUM_KIND_OF_TAB = 3
    }
}
