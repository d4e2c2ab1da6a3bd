/*
 * Shows a category ViewPager with a tab strip whose pages and titles come from
 * CategoryTabFragmentPagerAdapter, built from the spinner position stored in the fragment
 * arguments. onCreateView builds the adapter, pager and custom tabs, so mPagerAdapter and
 * mViewPager must exist before onInit, refreshDisplay or currentCategory use them. onInit compares
 * the saved gender preference with the spinner position. On a mismatch it asks the main activity
 * to change the spinner; otherwise it resets the pager position. Pager indices are wrapped with
 * modulo over the adapter data, so they may exceed the data size.
 */
package com.almevan.buymaapp.ui.categorytab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.category.RemoteCategoriesDS
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.disableTooltip
import com.almevan.buymaapp.extension.getTabSelectedListener
import com.almevan.buymaapp.extension.sendCategoryTabScreen
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import kotlin.math.abs

class CatePagerFragment : BmBaseFragment(), RootTabbable, AnimationSourceFragment {

    companion object {
        val TAG: String = CatePagerFragment::class.java.simpleName
        const val BUNDLE_SPINNER_POSITION = "spinner_position"

        fun createInstance(spinnerPosition: Int): CatePagerFragment {
            val fragment = CatePagerFragment()
            val args = Bundle()
            val displayData = DisplayData(
                    menuId = R.id.bottom_navi_item2,
                    isVisibleCateSpinner = true,
                    positionCateSpinner = spinnerPosition)
            // putDisplayData is reachable only in the fragment's scope, hence the with block. The
            // spinner position is stored twice: inside DisplayData and as a plain int that
            // initialize reads.
            with(fragment) { args.putDisplayData(displayData) }
            args.putInt(BUNDLE_SPINNER_POSITION, spinnerPosition)
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var mPagerAdapter: CategoryTabFragmentPagerAdapter
    private lateinit var mViewPager: ViewPager
    private lateinit var mTabLayout: TabLayout
    override var sourceTransitionName: String? = null
    override fun onInit() {
        initCategory()
    }

    override fun onReload() {
        (currentTabFragment as? SearchItemListFragment)?.sendCategoryTabScreen()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val  view = inflater.inflate(R.layout.category_pager_fragment, container, false)
        initialize(view)
        return view
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // Only a SearchItemListFragment page is refreshed; other page types are left alone.
        val currentFragment = mPagerAdapter.currentFragment
        if (currentFragment is SearchItemListFragment) {
            currentFragment.refreshDisplay()
        }
    }

    private val currentTabFragment: Fragment
        get() = mPagerAdapter.getItem(mViewPager.currentItem)

    fun currentCategory(): String? {
        arguments?.run {
            val spinnerPos = getInt(BUNDLE_SPINNER_POSITION)
            val spinnerTitle = resources
                    .getStringArray(R.array.category_spinner_titles)[spinnerPos]

            // Pager index wraps over the data: with 5 entries and item 12, 12 % 5 = 2 picks the
            // third entry's title, joined to the spinner title by a slash.
            return "$spinnerTitle/${
            mPagerAdapter.mData[mViewPager.currentItem % mPagerAdapter.mData.size].first
            }"

        }
        // Reached only when the fragment has no arguments.
        return null
    }



    private fun initialize(v: View) {
        // The flag belongs to the adapter class and is shared by every instance, so it is cleared
        // before each new adapter is built.
        CategoryTabFragmentPagerAdapter.isPositionInitialized = false
        // getInt returns 0 for a missing key, so this throws only when arguments is null.
        val spinnerPosition = arguments?.getInt(BUNDLE_SPINNER_POSITION)
                ?: throw Exception("You must pass Spinner position.")

        mPagerAdapter = CategoryTabFragmentPagerAdapter(
                CategoriesRepo.getInstance(RemoteCategoriesDS()),
                spinnerPosition,
                childFragmentManager)

        mViewPager = v.findViewById<ViewPager>(R.id.category_tab_pager).run {
            // Two pages are kept alive on each side; initCategory compares distances against this
            // limit.
            offscreenPageLimit = 2
            adapter = mPagerAdapter
            this
        }
        mTabLayout = v.findViewById<TabLayout>(R.id.category_tab_layout).apply {
            setupWithViewPager(mViewPager)
            val count = tabCount
            // Tab count follows the adapter, so titles are wrapped with the same modulo as
            // currentCategory.
            for (i in 0 until count) {
                getTabAt(i)?.run {
                    customView = View.inflate(context, R.layout.view_custom_tab, null)?.run {
                        this.findViewById<TextView>(R.id.tv_title_custom_tab).text =
                                mPagerAdapter.mData[i % mPagerAdapter.mData.size].first
                        this
                    }
                    disableTooltip()
                }
            }
            addOnTabSelectedListener(getTabSelectedListener(Referrer.CATEGORY))
        }

        // Runs last, after the adapter and tabs are attached to the pager.
        mPagerAdapter.initViewPagerPos(mViewPager)
    }

    private fun initCategory() {
        // Index 1 for men, otherwise 0, matched against the spinner position.
        val genderIndex = if (PrefsUtils.isUserMen()) 1 else 0

        if (getDisplayData()?.positionCateSpinner == null || genderIndex != getDisplayData()?.positionCateSpinner) {
            mainActivity()?.run {
                setCateSpinner(genderIndex)
            }
        } else {
            // With 5 entries initPos is 15; if the pager is at 12, |15 - 12| = 3 and 3 - 2 > 0, so
            // diff is true.
            val initPos = mPagerAdapter.mData.size * 3
            val diff = abs(initPos - mViewPager.currentItem).let {
                it - mViewPager.offscreenPageLimit > 0
            }

            // diff was taken from the pager position before this call runs.
            mPagerAdapter.initViewPagerPos(mViewPager)
            (mPagerAdapter.currentFragment as? SearchItemListFragment)?.initPosition(diff)

        }
    }
}
