/*
 * Hosts the favorites screen as a TabLayout bound to a ViewPager whose pages come from
 * WishTabFragmentPagerAdapter. When logged in, initialize builds three tabs with custom tab views;
 * when logged out it builds one tab and hides the tab strip. onReload uses the tab strip's
 * visibility and the login state to choose between re-initializing the existing pages and
 * rebuilding the pager, then reports a screen view for the visible page. initPosition and
 * scrollToTop send the user back to the first tab and scroll its list to the top.
 */
package com.almevan.buymaapp.ui.wish

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.disableTooltip
import com.almevan.buymaapp.extension.getTabSelectedListener
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment
import com.almevan.buymaapp.ui.wish.followingps.FollowingPsFragment
import com.google.android.material.tabs.TabLayout

/**
 * お気に入りタブ > WishPagerFragment > 商品
 * お気に入りタブ > WishPagerFragment > PS
 * お気に入りタブ > WishPagerFragment > ブランド
 */
class WishPagerFragment : BmBaseFragment(), RootTabbable, AnimationSourceFragment {
    override var sourceTransitionName: String? = null

    /**
     * Set in onViewCreated before initialize runs, so reload, back handling and scrolling must not
     * be called before the view exists.
     */
    private lateinit var mTabLayout: TabLayout
    private lateinit var mPager: ViewPager
    /**
     * Lazy, so every call to initialize adds this same listener instance.
     */
    private val mTabSelectedListener by lazy { getTabSelectedListener(Referrer.WISH) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.wish_pager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabLayout = view.findViewById(R.id.tab_layout_wish)
        mPager = view.findViewById(R.id.pager_wish)
        initialize()
    }

    override fun onInit() {
        initPosition()
    }

    override fun onReload() {
        // A visible strip means the pager was built while logged in, and a logged-out user only
        // needs the single-tab pager, so both cases re-initialize the existing pages. A hidden
        // strip with a logged-in user means the login happened after the last build, so the pager
        // is rebuilt with all tabs.
        if (mTabLayout.visibility == View.VISIBLE || !CookieUtils.isLogined()) {
            (mPager.adapter as? WishTabFragmentPagerAdapter)?.also {
                (it.getItem(0) as? WishFragment)?.init()
                (it.getItem(1) as? FollowingPsFragment)?.init()
                (it.getItem(2) as? FavBrandListFragment)?.init()
            }
        } else {
            initialize()
        }

        // Screen views are sent only when logged in, chosen by the type of the page the pager is
        // currently showing.
        if (!CookieUtils.isLogined()) return
        when (currentTabFragment) {
            is WishFragment -> {
                sendScreenView(Referrer.WISH_ITEM.id, WishFragment.TAG)
            }
            is FollowingPsFragment -> {
                sendScreenView(Referrer.WISH_PS.id, FollowingPsFragment.TAG)
            }
            is FavBrandListFragment -> {
                sendScreenView(Referrer.WISH_BRAND.id, FavBrandListFragment.TAG)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // 選択中のタブがWebViewのFragmentなら、戻る操作をそのFragmentに任せる
        return (mPager.adapter as WishTabFragmentPagerAdapter).getItem(mTabLayout.selectedTabPosition).run {
            when (this) {
                is BmWebViewFragment -> onBackPressed()
                else -> super.onBackPressed()
            }
        }
    }

    private fun initPosition() {
        if (!CookieUtils.isLogined()) return scrollToTop()
        val currentTabIndex = mTabLayout.selectedTabPosition
        // Example: with tab 2 selected, the remainder is 2, so the target is tab 0. With three
        // tabs the target is always tab 0.
        val reversedComponent = currentTabIndex % WishTabFragmentPagerAdapter.NUM_KIND_OF_TAB
        val targetTabIndex = currentTabIndex - reversedComponent
        val nextTab = mTabLayout.getTabAt(targetTabIndex) ?: return
        if (reversedComponent > 0) nextTab.select()
        // The delay grows with the distance moved, 20 ms from tab 2 and 0 ms from tab 0, which
        // lets the tab switch take effect before scrolling.
        mTabLayout.postDelayed({ scrollToTop(targetTabIndex) }, (reversedComponent * 10).toLong())
    }

    /**
     * Only a WishFragment page can be scrolled; other pages are ignored.
     */
    private fun scrollToTop(tabIdx: Int = 0) {
        (mPager.adapter as WishTabFragmentPagerAdapter)
                .getItem(tabIdx)
                ?.let { if (it is WishFragment) it.scrollToTop() }
    }

    val currentTabFragment: Fragment?
        get() = (mPager.adapter as? WishTabFragmentPagerAdapter)?.getItem(mPager.currentItem)

    private fun initialize() {
        // ViewPagerのTab設定
        if (CookieUtils.isLogined()) {
            val tabTitle = mPager.resources.getStringArray(R.array.wish_pager_tab_titles)
            mPager.adapter = WishTabFragmentPagerAdapter(childFragmentManager, tabTitle)
            // With three pages, a limit of 2 keeps every page attached while another is shown.
            mPager.offscreenPageLimit = 2
        } else {
            val tabTitle = arrayOf("商品")
            mPager.adapter = WishTabFragmentPagerAdapter(childFragmentManager, tabTitle)
        }

        mTabLayout.setupWithViewPager(mPager)
        for (i in 0 until mTabLayout.tabCount) {
            val tab = mTabLayout.getTabAt(i) ?: continue
            val customViewTab = View.inflate(mTabLayout.context, R.layout.view_custom_tab, null).apply {
                isHapticFeedbackEnabled = false
            }
            customViewTab.findViewById<TextView>(R.id.tv_title_custom_tab).apply {
                // The label always comes from wish_pager_tab_titles by index, not from the titles
                // given to the adapter.
                text = resources.getStringArray(R.array.wish_pager_tab_titles)[i]

                // Tab 0 is selected after setup, so only its label starts in black at 14sp.
                if (i == 0) {
                    setTextColor(AppsUtils.getExColor(R.color.black))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                }
            }

            tab.customView = customViewTab
            (mTabLayout).disableTooltip()
        }
        mTabLayout.addOnTabSelectedListener(mTabSelectedListener)
        // Logged-out users see only the single page, with no tab strip.
        mTabLayout.visibility = if (!CookieUtils.isLogined()) View.GONE else View.VISIBLE
    }

    companion object {
        val TAG: String = WishPagerFragment::class.java.simpleName
        val instance: Fragment
            get() = WishPagerFragment().apply {
                val bundle = Bundle()
                // The border flag is read when the instance is created; refreshDisplay applies it
                // again from the current login state.
                bundle.putDisplayData(DisplayData(
                        title = "お気に入り",
                        menuId = R.id.bottom_navi_item4,
                        isVisibleToolbarBorder = !CookieUtils.isLogined()
                ))
                arguments = bundle
            }
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // 未ログイン時はツールバーの境界線を表示する
        (mainActivity())?.setVisibleToolbarBorder(!CookieUtils.isLogined())
    }
}
