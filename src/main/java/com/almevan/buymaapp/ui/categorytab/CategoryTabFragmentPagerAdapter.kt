/*
 * Supplies category tab pages to a ViewPager, taking one tab list from the repository chosen by
 * spinnerPosition. It reports a fixed count of TAB_NUMBER pages and maps each page to a tab by
 * taking the position modulo the list size, so the same tabs repeat in a loop. Each page is a
 * SearchItemListFragment filtered by the tab pair's second value. initViewPagerPos must be called
 * to place the pager at initPos.
 */
package com.almevan.buymaapp.ui.categorytab

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.data.repository.category.ICategoriesRepo
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

class CategoryTabFragmentPagerAdapter(
    categoryRepo: ICategoriesRepo,
    spinnerPosition: Int,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mWomenInfo by lazy { categoryRepo.getCategoryTabList("1001") }
    private val mMenInfo by lazy { categoryRepo.getCategoryTabList("1002") }
    private val mBabyInfo by lazy { categoryRepo.getCategoryTabList("1005") }
    private val mLifeStyleInfo by lazy { categoryRepo.getCategoryTabList("1004") }
    private val mBeautyInfo by lazy { categoryRepo.getCategoryTabList("1003") }
    private val mSportsInfo by lazy { categoryRepo.getCategoryTabList("1006") }
    /**
     * Only the branch taken evaluates its lazy list; a spinnerPosition outside 0 to 5 gives an
     * empty list, and getItem then divides by zero.
     */
    val mData: List<Pair<String, String>> = when(spinnerPosition) {
        0 -> mWomenInfo
        1 -> mMenInfo
        2 -> mBabyInfo
        3 -> mLifeStyleInfo
        4 -> mBeautyInfo
        5 -> mSportsInfo
        else -> emptyList()
    }
    // Start a few laps into the repeating tab list so the pager can also scroll left
    private val initPos: Int = mData.size * LEFT_AROUND

    var currentFragment: Fragment? = null
        private set

    companion object {
        const val LEFT_AROUND = 3
        const val TAB_NUMBER = 120
        /**
         * Lives in the companion, so it is shared by all adapter instances and nothing here sets
         * it back to false.
         */
        var isPositionInitialized = false
    }

    fun initViewPagerPos(viewPager: ViewPager){
        viewPager.currentItem = initPos
        isPositionInitialized = true
    }
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Records whichever page the pager marks as primary so callers can reach the visible
        // fragment.
        if (currentFragment != `object`) {
            currentFragment = `object` as Fragment
        }
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        val categoryId = mData[position % mData.size].second
        return SearchItemListFragment.createInstance(
            NestedCondition.CATEGORY.getParam(categoryId),
            "CategoryTab"
        )
    }

    override fun getCount(): Int = TAB_NUMBER
}
