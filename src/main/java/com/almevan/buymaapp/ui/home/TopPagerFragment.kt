/*
 * Runs the home screen's tabbed pager: a ViewPager filled by TopTabFragmentPagerAdapter, linked to
 * a TabLayout whose tabs get custom title views, plus a floating action button on the page at
 * index 1 that follows paging and visibility. onCreateView must run first, because it assigns
 * mPager and mTabLayout, which nearly every other method reads. initialize then installs the
 * adapter and a page-change listener, and onDestroyView removes that listener. LiveData observers
 * for reception status and top visibility show, start, hide or move the button and a floating
 * banner. A one-time spotlight tutorial highlights the first tab and records in shared preferences
 * that it has been seen.
 */
package com.almevan.buymaapp.ui.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.repository.recommend.RecommendRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.disableTooltip
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getTabSelectedListener
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.isTopVisibleDialog
import com.almevan.buymaapp.extension.locationOnScreen
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.noAnimationScroll
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.ReceptionBaseFragment
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.home.all.TopTabAllFragment
import com.almevan.buymaapp.ui.home.article.TopTabTrendArticleFragment
import com.almevan.buymaapp.ui.home.trend.TopTabTrendFragment
import com.google.android.material.tabs.TabLayout
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle

/** トップページ本体 **/
class TopPagerFragment : ReceptionBaseFragment(), RootTabbable, AnimationSourceFragment {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mPager: ViewPager
    private lateinit var mTabLayout: TabLayout
    /**
     * Holds the exact listener instance so onDestroyView can remove it.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override var sourceTransitionName: String? = null

    /**
     * Receives a fresh LiveData at construction, so the observer in setupFloatingActionButton has
     * something to attach to.
     */
    init { receptionStatus = MutableLiveData() }

    /**
     * Stays null until the delayed runnable in showTrendArticleTabUserTutorial builds it; once
     * set, it blocks any further tutorial attempt.
     */
    private var tutorialSpotlight: Spotlight? = null
    /**
     * Set true by the spotlight's onStarted and cleared by finishTutorialSpotlight.
     */
    private var isTutorialStarted = false

    /**
     * Resets to the initial tab, except on the article tab. There it resets only when the activity
     * reports that panel as not paused; if mainActivity() is null, the comparison with false fails
     * and nothing resets.
     */
    override fun onInit() {
        if (currentTabFragment is TopTabTrendArticleFragment) {
            // 記事タブはパネル表示が一時停止中なら位置を戻さない
            if (mainActivity()?.hasPausedPanelView(TopTabTrendArticleFragment.TAG) == false) initPosition()
        } else {
            initPosition()
        }
    }

    /**
     * Refreshes the grids on pages 1 and 2 only when they have the expected types, then sends a
     * screen view for the current tab; the article tab also gets its panel resumed.
     */
    override fun onReload() {
        (mPager.adapter as? TopTabFragmentPagerAdapter)?.let {
            (it.getFragment(1) as? TopTabAllFragment)?.refreshGridView()
            (it.getFragment(2) as? TopTabTrendFragment)?.refreshGridView()
        }

        currentTabFragment?.let { fragment ->
            when(fragment) {
                is TopTabAllFragment -> {
                    sendScreenView(Referrer.HOME_ALL.id, TopTabAllFragment.TAG)
                }
                is TopTabTrendArticleFragment -> {
                    sendScreenView(Referrer.HOME_ARTICLE.id, TopTabTrendArticleFragment.TAG)
                    mainActivity()?.resumePanelView(TopTabTrendArticleFragment.TAG)
                }
                is TopTabTrendFragment -> {
                    sendScreenView(Referrer.HOME_TREND.id, TopTabTrendFragment.TAG)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The views must be looked up before initialize, which reads both lateinit fields.
        val view = inflater.inflate(R.layout.top_tab_pager_fragment, container, false).also {
            mPager = it.findViewById(R.id.pager_top)
            mTabLayout = it.findViewById(R.id.tab_layout_top)
        }

        initialize()
        setupFloatingActionButton()

        return view
    }

    override fun getTrackerScreenName(): String = Referrer.HOME.id

    override fun getReceptionView(): String = Referrer.HOME.id

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener added in initialize.
        pageChangeListener?.let { mPager.removeOnPageChangeListener(it) }
        pageChangeListener = null
    }

    companion object {
        val TAG = TopPagerFragment::class.simpleName!!
        /**
         * putDisplayData is called inside with(fragment) because it needs the fragment as
         * receiver; the arguments are set before the fragment is returned.
         */
        fun getInstance(): Fragment {
            val fragment = TopPagerFragment()
            val args = Bundle()
            with(fragment) {
                args.putDisplayData(DisplayData(null, R.id.bottom_navi_item1, true, false, false))
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * forceRefresh is read before select() changes the selection. It is true when the tab already
     * selected is the adapter's initial one, whatever position is asked for. Example: initPos 1,
     * tab 1 selected, position 1 gives a scroll to top plus a recommendation fetch; with tab 0
     * selected, only the scroll happens.
     */
    fun selectTab(position: Int){
        val tab = mTabLayout.getTabAt(position)
        tab?.let {
            val adapter = mPager.adapter as? TopTabFragmentPagerAdapter
            val forceRefresh = mTabLayout.selectedTabPosition == adapter?.initPos

            it.select()
            // The scroll and the optional refresh run 10 ms after select(). A failure in the fetch
            // is reported as non-fatal instead of being thrown.
            mTabLayout.postDelayed({
                (adapter?.getFragment(position) as? TopTabFragment)?.scrollToTop()
                if (forceRefresh){
                    try {
                        activity?.let { act ->
                            RecommendRepo.getInstance(act.getAlmevanRoomDatabase())?.fetchRecommendsTop()
                        }
                    } catch (e: Exception) {
                        nonFatalExc(e)
                    }
                }
            }, 10)
        }
    }

    fun initPosition() {
        // Uses a plain cast instead of a safe cast, so the adapter must already be set by
        // initialize.
        val adapter = mPager.adapter as TopTabFragmentPagerAdapter
        selectTab(adapter.initPos)
    }

    /**
     * Null when the adapter is not a TopTabFragmentPagerAdapter or that page has no fragment.
     */
    val currentTabFragment: Fragment?
        get() = (mPager.adapter as? TopTabFragmentPagerAdapter)?.getFragment(mPager.currentItem)

    /*
     トレンド記事タブへのチュートリアル
     */
    fun showTrendArticleTabUserTutorial() {
        // Returns early if a spotlight was already built, if a dialog is on top, or, further down,
        // if the preference flag shows the tutorial was already seen.
        if (tutorialSpotlight != null)  return

        if (fragmentManager()?.isTopVisibleDialog() == true) return

        val preference = PrefsUtils.getSharedPreferences("Notification")
        val showUserTutorialTabTrendArticle = preference?.getBoolean("show_user_tutorial_tab_trend_article", false) ?: false

        if (isAdded && !showUserTutorialTabTrendArticle) {
            val parent = FrameLayout(requireContext())
            val overlay = parent.inflate(R.layout.layout_tab_trend_article_tutorial, true)

            // The anchor is the screen centre of tab 0's custom view. Example: a view at (40,
            // 200), 120 wide and 48 high, gives an anchor of (100, 224). A missing view or
            // location falls back to 0 for each axis.
            val (tabLayoutX: Int?, tabLayoutY: Int?) = mTabLayout.getTabAt(0)?.customView?.let { it.locationOnScreen() }
                    ?: Pair<Int?, Int?>(null, null)
            val tutorialX: Float = tabLayoutX?.let{ x -> mTabLayout.getTabAt(0)?.customView?.let{ x.toFloat() + (it.width / 2f) } ?: 0f } ?: 0f
            val tutorialY: Float = tabLayoutY?.let{ y -> mTabLayout.getTabAt(0)?.customView?.let{ y.toFloat() + (it.height / 2f) } ?: 0f } ?: 0f

            val target: Target = Target.Builder()
                    .setAnchor(tutorialX, tutorialY)
                    .setShape(Circle(100f))
                    .setOverlay(overlay)
                    .setOnTargetListener(object : OnTargetListener {
                        override fun onStarted() {
                            overlay.findViewById<TextView?>(R.id.tutorial_title)?.let { title ->
                                title.layoutParams.setLayoutMargins(top =  tutorialY.toInt() + 70f.getDp2PxInt())
                                title.visible()
                            }

                            overlay.findViewById<View>(R.id.tutorial_message).visible()
                        }

                        override fun onEnded() {}
                    })
                    .build()

            val spotlightBuilder = Spotlight.Builder(requireActivity())
                    .setTargets(target)
                    .setBackgroundColor(AppsUtils.getExColor(R.color.overlay_background_dark))
                    .setDuration(250L)
                    .setAnimation(DecelerateInterpolator(2f))
                    .setOnSpotlightListener(object : OnSpotlightListener {
                        override fun onStarted() {
                            isTutorialStarted = true
                        }

                        override fun onEnded() {
                            // The seen flag is written only when the spotlight ends, so a tutorial
                            // that never starts will be tried again on the next call.
                            PrefsUtils.getSharedPreferences("Notification")?.edit {
                                putBoolean("show_user_tutorial_tab_trend_article", true)
                            }
                        }
                    })

            // Tapping the overlay's layer ends the tutorial.
            overlay.findViewById<View>(R.id.layout_layer).setOnCleanClickListener {
                finishTutorialSpotlight()
            }
            // Waits 500 ms, then builds and starts the spotlight only if this fragment is still on
            // top and no tutorial has started.
            mTabLayout.getTabAt(0)?.customView?.postDelayed({
                if (this@TopPagerFragment.isVisibleTop() && !isTutorialStarted) {
                    tutorialSpotlight = spotlightBuilder.build()
                    tutorialSpotlight?.start()
                }
            }, 500L)
        }
    }

    /**
     * Returns true only when a started tutorial was finished. It does not clear tutorialSpotlight,
     * so later calls on this instance return at the first guard.
     */
    fun finishTutorialSpotlight(): Boolean {
        if (isTutorialStarted) {
            tutorialSpotlight?.finish()
            isTutorialStarted = false
            return true
        } else {
            return false
        }
    }

    /**
     * The remote-config flag decides whether the button on page 1's fragment is started or hidden.
     */
    fun startFab() {
        if (remoteConfigViewModel.isHomeAiSearchEnabled.value == true) {
            (getChildFragment() as? TopTabAllFragment)?.startFab()
        } else {
            (getChildFragment() as? TopTabAllFragment)?.hideFab()
        }
    }

    fun showFab() {
        // Shows the button only while the pager is on page 1.
        if (mPager.currentItem == 1) {
            (getChildFragment() as? TopTabAllFragment)?.showFab()
        }
    }

    fun hideFab() = (getChildFragment() as? TopTabAllFragment)?.hideFab()

    fun adjustPositionFab(y: Int = 0) = (getChildFragment() as? TopTabAllFragment)?.adjustPositionFab(y)

    private fun initialize() {
        val childFrag = childFragmentManager
        val titles : Array<String> = mTabLayout.resources.getStringArray(R.array.top_pager_tab_titles)
        val adapter: TopTabFragmentPagerAdapter = TopTabFragmentPagerAdapter(childFrag, titles)

        // Keeps pages within two of the current one attached, so onReload can reach pages 1 and 2.
        mPager.offscreenPageLimit = 2
        mPager.adapter = adapter

        // Uses the fragment at initPos, not at page 1. Dragging hides its button; settling shows
        // it again only if the pager came to rest on initPos.
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                val child = adapter.getFragment(adapter.initPos)
                val isAllTab = child is TopTabAllFragment
                val pagerFragment = if (isAllTab) child as TopTabAllFragment else null

                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (mPager.currentItem == adapter.initPos) {
                            pagerFragment?.showFab()
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        pagerFragment?.hideFab()
                    }
                    else -> { }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) { }
        }
        pageChangeListener = listener
        mPager.addOnPageChangeListener(listener)
        // setupWithViewPager creates the tabs from the adapter, so the custom-view loop must come
        // after it.
        mTabLayout.setupWithViewPager(mPager)

        with(mTabLayout) {
            val tabLayoutCount = mTabLayout.tabCount
            for (i in 0 until tabLayoutCount) {
                getTabAt(i)?.let { tab ->
                    tab.customView = View.inflate(context, R.layout.view_custom_tab, null)?.also { view ->
                        view.findViewById<TextView?>(R.id.tv_title_custom_tab)?.let {
                            // Indexes the title array by tab position, so the array needs at least
                            // tabCount entries.
                            it.text = it.resources.getStringArray(R.array.top_pager_tab_titles)[i]
                            // Only the initial tab gets the night_rider colour and 14dp text.
                            if (i == adapter.initPos) {
                                it.setTextColor(AppsUtils.getExColor(R.color.night_rider))
                                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            }
                        }
                    }
                    disableTooltip()
                }
            }
            // Adds the tab-selected listener returned by getTabSelectedListener for Referrer.HOME.
            addOnTabSelectedListener(getTabSelectedListener(Referrer.HOME))
            // scrollX is the tab strip's pixel offset, which is 0 on a new layout. So with initPos
            // 1, the pager and strip jump to page 1 without animation.
            if (scrollX < adapter.initPos) {
                mPager.setCurrentItem(adapter.initPos, false)
                mTabLayout.noAnimationScroll(adapter.initPos)
            }
        }
    }

    /**
     * Defaults to page 1, the page every button method targets.
     */
    private fun getChildFragment(currentPosition: Int = 1) = (mPager.adapter as? TopTabFragmentPagerAdapter)?.getFragment(currentPosition)

    private fun setupFloatingActionButton() {
        // The pair carries a status code and an offset. CONFIRM or SHOWN moves the button by that
        // offset; any other code resets it to 0. Both changes are posted to the view's queue.
        receptionStatus?.observe(viewLifecycleOwner) { pair ->
            pair.named { code, initPos ->
                if (code == ReceptionBaseFragment.ReceptionStatus.CONFIRM.code ||
                    code == ReceptionBaseFragment.ReceptionStatus.SHOWN.code) {
                    view?.post {
                        adjustPositionFab(initPos)
                    }
                } else {
                    view?.post {
                        adjustPositionFab()
                    }
                }
            }
        }

        mainActivity()?.let { activity ->
            activity.homeViewModel.visibleTop()?.observe(viewLifecycleOwner) { name ->
                val f = activity.topVisibleFragment()
                // Reacts only when the activity's top fragment is visible and the emitted name is
                // this fragment's TAG; any other case hides the button and the banner.
                if (f?.isVisible == true && name == Companion.TAG) {
                    view?.postDelayed({
                        // After 333 ms, an activity that reports isLaunched just shows the button;
                        // otherwise startFab applies the remote-config check.
                        if (activity.isLaunched) {
                            showFab()
                        } else {
                            startFab()
                        }
                    }, 333)

                    // The floating banner is shown only to logged-in users.
                    if (CookieUtils.isLogined()) {
                        activity.showFloatingBanner()
                    } else {
                        activity.hideFloatingBanner()
                    }
                } else {
                    hideFab()
                    activity.hideFloatingBanner()
                }
            }
        }
    }
}
