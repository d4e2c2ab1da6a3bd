/*
 * A base fragment for screens hosted by MainActivity, which injects view models on attach and
 * shares activity-scoped ones across sibling fragments. It reads a DisplayData parcel from the
 * arguments to set the host's toolbar and navigation. It also builds two bottom panels shown
 * through the activity's panel view: a paged coupon flow and a login guide. getDisplayData only
 * finds data that was stored with putDisplayData under BUNDLE_DISPLAY_DATA. Each panel is opened
 * with showPanelView, and its dismiss path hides the panel and drops the listeners that panel
 * registered.
 */
package com.almevan.buymaapp.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.repository.compare.ItemCompareViewModel
import com.almevan.buymaapp.data.repository.coupon.CouponRepo
import com.almevan.buymaapp.data.repository.coupon.CouponViewModel
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.recentitem.RecentItemsViewModel
import com.almevan.buymaapp.data.repository.remoteconfig.RemoteConfigViewModel
import com.almevan.buymaapp.data.repository.wish.WishItemsViewModel
import com.almevan.buymaapp.databinding.LayoutCouponFlowBinding
import com.almevan.buymaapp.databinding.LayoutPanelGuideLoginBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.adjustScrollX
import com.almevan.buymaapp.extension.blockClickTwice
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.getCurrentReferrerId
import com.almevan.buymaapp.extension.isTopVisibleFragment
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsViewModel
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFlowPagerAdapter
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import javax.inject.Inject

abstract class BmBaseFragment : Fragment(), OnBackPressedListener {


    /**
     * Set by the injection in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var homeTabViewModel: HomeTabViewModel

    @Inject
    lateinit var newArrivalsViewModel: NewArrivalsViewModel

    /**
     * Assigned only when the host context is a MainActivity; under any other host it stays
     * uninitialized and any read throws.
     */
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    /**
     * Activityをスコープにした ViewModel
     * 同じインスタンスが返される
     */
    val wishViewModel: WishItemsViewModel by activityViewModels()
    val recentViewModel: RecentItemsViewModel by activityViewModels()
    val compareViewModel : ItemCompareViewModel by activityViewModels()
    /**
     * The factory is used only when the activity has no CouponViewModel yet; later fragments
     * receive the existing instance.
     */
    val couponViewModel : CouponViewModel by activityViewModels {
        CouponViewModel.Factory(CouponRepo.getInstance(), IdentityRepo.getInstance())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so the @Inject fields are filled before onCreate
        // and onViewCreated.
        AppsUtils.getMainComponent().homeComponent().create().inject(this)
        if (context is MainActivity) {
            remoteConfigViewModel = context.remoteConfigViewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the toolbar border is applied here; the rest of the toolbar state is set by
        // refreshDisplay, which subclasses call themselves.
        mainActivity()?.also { mainActivity ->
            getDisplayData()?.also {
               mainActivity.setVisibleToolbarBorder(it.isVisibleToolbarBorder)
            }
        }
    }

    /**
     * Closes the copy action mode and the keyboard, then always returns false, so handling of the
     * back press is not claimed by this base.
     */
    override fun onBackPressed(): Boolean {
        AppsUtils.getCopyActionModeController().closeActionMode()
        view?.also {
            AppsUtils.keyboardCloser(it, activity)
        }
        return false
    }

    /**
     * The three blocks run in order and later ones override earlier visibility, so the spinner
     * beats the search view and the search view beats the title. Example: title "X", search true,
     * spinner false gives the title text set but hidden, the search shown and the spinner hidden.
     */
    open fun refreshDisplay() {
        mainActivity()?.also { mainActivity ->
            getDisplayData()?.also {
                NaviView.setSelectedMenuId(it.menuId)
                NaviView.show(false)
                // A non-null but empty title still takes this branch, while hasFixedTitle treats
                // an empty title as none.
                if (it.title != null) {
                    mainActivity.actionBarTitleText = it.title
                    mainActivity.actionBarTitleMarquee = false
                    mainActivity.visibleSearchView = false
                    mainActivity.visibleCateSpinner = false
                } else {
                    mainActivity.visibleTitle = false
                }

                (it.isVisibleSearchView).also { isVisibleSearchView ->
                    if (isVisibleSearchView) {
                        mainActivity.visibleTitle = false
                        mainActivity.visibleCateSpinner = false
                    }
                    mainActivity.visibleSearchView = isVisibleSearchView
                }
                mainActivity.setVisibleToolbarBorder(it.isVisibleToolbarBorder)

                if (it.isVisibleCateSpinner) {
                    mainActivity.cateSpinnerTitle = it.positionCateSpinner
                    mainActivity.visibleTitle = false
                    mainActivity.visibleSearchView = false
                }
                // Set last so that a true spinner flag leaves the title and search view hidden
                // even if the blocks above showed them.
                mainActivity.visibleCateSpinner = it.isVisibleCateSpinner
            }
        }
    }

    /**
     * Null when the fragment is detached, which makes every caller below silently do nothing.
     */
    fun mainActivity(): MainActivity? = activity?.let { AppsUtils.main(it) }

    fun fragmentManager() = activity?.supportFragmentManager

    /**
     * Compares by the receiver's runtime class, and is false when there is no activity.
     */
    fun <T: Fragment> T.isVisibleTop(): Boolean = fragmentManager()?.isTopVisibleFragment(this::class.java) ?: false

    /**
     * Typed getParcelable on OS 13 and above, the deprecated untyped call otherwise. It returns
     * null when there are no arguments or the key is absent.
     */
    inline fun <reified T : Parcelable> parcelData(key: String) : T? {
        return arguments?.let {
            if (AppsUtils.isAboveOS13()) {
                it.getParcelable(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(key)
            }
        }
    }

    /**
     * Writes under the same key that getDisplayData reads, so subclasses must build their
     * arguments through this to get toolbar setup.
     */
    fun Bundle.putDisplayData(data: DisplayData) {
        return putParcelable(BUNDLE_DISPLAY_DATA, data)
    }

    /**
     * The member extension above also compiles to a (Bundle, DisplayData) method, so this overload
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("putDisplayDataTo")
    fun putDisplayData(bundle: Bundle, data: DisplayData) = bundle.putDisplayData(data)

    /**
     * False when there is no DisplayData, when the title is null, or when it is empty.
     */
    fun hasFixedTitle(): Boolean {
        return getDisplayData()?.title?.isNotEmpty() ?: false
    }

    /**
     * Returns showCouponFlowDialog as a function; the Int passed to it is the page to open on and
     * must index into couponList.
     */
    fun getCouponFlowListener(couponList: List<MyCoupon>): (Int) -> Unit {
        // Posted so it runs after layout, when width is known. The page is measured at exact width
        // and unbounded height to get its natural height, and the pager is resized only when that
        // height differs, which avoids needless layout passes.
        fun adjustHeight(pager: ViewPager2, currentView: View?) {
            currentView?.apply {
                post {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    if (pager.layoutParams.height != measuredHeight) {
                        pager.layoutParams = pager.layoutParams.apply { height = measuredHeight }
                    }
                }
            }
        }

        // callback is a nullable var so that every dismiss path can unregister it and then clear
        // it, keeping a second dismissal from unregistering again.
        fun showCouponFlowDialog(startPosition: Int) {
            mainActivity()?.also { activity ->
                var callback: ViewPager2.OnPageChangeCallback? = null
                val couponFlowBinding =
                    LayoutCouponFlowBinding.inflate(activity.layoutInflater, activity.panelLayout, false)
                couponFlowBinding.pagerContainer.setOverlapSlider(
                    0F,
                    95F / 100,
                    85F / 100,
                    55F
                )
                // pager[0] is ViewPager2's inner RecyclerView; page views are looked up through
                // its layout manager by adapter position.
                couponFlowBinding.couponFlowPager.also { pager ->
                    pager.offscreenPageLimit = 1
                    (pager[0] as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    callback = object : ViewPager2.OnPageChangeCallback() {
                        // True only when the last selection was the start page while the pager was
                        // idle; it gates the display analytics in onPageSelected.
                        var isInitialized = false

                        private fun sendGA4Event(coupon: MyCoupon) {
                            sendGA4Event("select_mycoupon") {
                                setParam("from", this@BmBaseFragment.activity?.getCurrentReferrerId())
                                setParam("value", coupon.coupon_code)
                            }
                        }

                        // The close and related-product views show when the page was reached by a
                        // swipe that is settling, or when it is the start page. Example: with
                        // startPosition 2, the non-animated jump to 2 shows them, and a swipe to 3
                        // shows them on page 3.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            val rv = pager[0] as? RecyclerView
                            val currentView = rv?.layoutManager?.findViewByPosition(position)
                            adjustHeight(pager, currentView)
                            val visible = pager.scrollState == SCROLL_STATE_SETTLING || startPosition == position
                            currentView?.findViewById<View>(R.id.close_flow)?.also {
                                it.setOnCleanClickListener {
                                    activity.hidePanelView {
                                        callback?.let {
                                            couponFlowBinding.couponFlowPager.unregisterOnPageChangeCallback(it)
                                        }
                                        callback = null
                                    }
                                }
                                it.visibility = if (visible) View.VISIBLE else View.GONE
                            }
                            currentView?.findViewById<View>(R.id.display_related_product)?.also {
                                it.visibility = if (visible) View.VISIBLE else View.GONE
                            }

                            // Display events fire only for settling swipes or right after the
                            // start page was selected at rest. Otherwise, only the single-page
                            // case at position 0 sends GA4 alone.
                            couponList[position].also { coupon ->
                                if (pager.scrollState == SCROLL_STATE_SETTLING || isInitialized) {
                                    if (coupon.personalized_coupon_flg) {
                                        sendEventOfFA("mypage_personalize_coupon_display")
                                    } else {
                                        // Type 2 is routed to the new-member event name; every
                                        // other non-personalized type uses the generic coupon
                                        // event.
                                        if (coupon.mycoupon_type != 2) {
                                            sendEventOfFA("coupon", "action", "coupon_display")
                                        } else {
                                            sendEventOfFA("mypage_new_member_coupon_display")
                                        }
                                    }
                                    sendGA4Event(coupon)
                                } else if (pager.scrollState == SCROLL_STATE_IDLE && rv?.childCount == 1 && position == 0) {
                                    sendGA4Event(coupon)
                                }
                                // Recomputed on every selection, so it holds for one following
                                // selection at most unless the start page is reselected at rest.
                                isInitialized =  (pager.scrollState == SCROLL_STATE_IDLE && startPosition == position)
                            }
                        }

                        // Controls hide only while settling; idle and dragging show them. The
                        // close button goes INVISIBLE, so it keeps its space, and loses its
                        // listener so it can't be tapped mid-settle.
                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                            val rv = pager[0] as? RecyclerView
                            val currentView = rv?.layoutManager?.findViewByPosition(pager.currentItem)

                            val hidden = state != SCROLL_STATE_IDLE && state != SCROLL_STATE_DRAGGING

                            currentView?.findViewById<View>(R.id.close_flow)?.also {
                                it.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
                                if (it.visibility == View.INVISIBLE) {
                                    it.setOnClickListener(null)
                                } else {
                                    // Reattaches the same dismiss handler used in onPageSelected,
                                    // since the listener was cleared while settling.
                                    it.setOnCleanClickListener {
                                        activity.hidePanelView {
                                            callback?.let {
                                                couponFlowBinding.couponFlowPager.unregisterOnPageChangeCallback(it)
                                            }
                                            callback = null
                                        }
                                    }
                                }
                            }

                            currentView?.findViewById<View>(R.id.display_related_product)?.also {
                                it.visibility = if (hidden) View.GONE else View.VISIBLE
                            }
                        }

                    }.also {
                        // On click, "item" links open item detail and non-empty "search" links
                        // open a search list, each after hiding the panel. Other link types only
                        // send the analytics below, which fire for every link type.
                        pager.adapter = CouponFlowPagerAdapter(
                            couponList = couponList,
                            userNickname = couponViewModel.nickName,
                            clickListener = { coupon ->
                                pager.blockClickTwice()
                                when (coupon.getLinkType()) {
                                    "item" -> coupon.getItemId()?.let {
                                        activity.hidePanelView {
                                            activity.addFragment(ItemDetailFragment.createInstance(it, from = Referrer.COUPON.id),
                                                ItemDetailFragment.TAG)
                                            callback?.let { pager.unregisterOnPageChangeCallback(it) }
                                            callback = null
                                        }
                                    }
                                    "search" -> coupon.link_url?.let {
                                        if (it.isNotEmpty()) {
                                            activity.hidePanelView {
                                                activity.addFragment(SearchItemListFragment.createInstance(coupon.link_url, "WebLink"),
                                                    SearchItemListFragment.TAG)
                                                callback?.let { pager.unregisterOnPageChangeCallback(it) }
                                                callback = null
                                            }
                                        }
                                    }
                                    else -> {

                                    }
                                }

                                if (coupon.personalized_coupon_flg) {
                                    sendEventOfFA("mypage_personalize_coupon_items")
                                } else {
                                    if (coupon.mycoupon_type != 2) {
                                        sendEventOfFA("coupon", "action", "coupon_items")
                                    } else {
                                        sendEventOfFA("mypage_new_member_coupon_items")
                                    }
                                }

                            }
                        )
                    }.also {
                        // Registered only after the adapter is set, so the callback sees pages
                        // from the new adapter.
                        pager.registerOnPageChangeCallback(it)
                    }
                }.also { pager ->
                    if (startPosition >= 0) {
                        // Waits for the pager's first pre-draw so the non-animated jump has a
                        // laid-out pager. Scroll offset and height are fixed after a delay, once
                        // the target page view exists.
                        pager.doOnPreDraw {
                            pager.setCurrentItem(startPosition, false)
                            pager.postDelayed({
                                (pager[0] as? RecyclerView)?.also {
                                    it.adjustScrollX()
                                }
                                val currentView = (pager[0] as? RecyclerView)?.layoutManager?.findViewByPosition(startPosition)
                                adjustHeight(pager, currentView)
                            }, 250L)
                        }
                    }
                }
                // The lambda is the panel's dismiss handler; it hides the panel and unregisters
                // the page callback.
                activity.showPanelView(couponFlowBinding.root) {
                    activity.hidePanelView {
                        callback?.let {
                            couponFlowBinding.couponFlowPager.unregisterOnPageChangeCallback(it)
                        }
                        callback = null
                    }
                }
            }
        }
        return ::showCouponFlowDialog
    }

    /**
     * desc is prepended to the layout's existing description text. event, when given, receives
     * "sign_up_start" or "login_start" from inside the hide callback.
     */
    fun showLoginGuideModal(desc: String, event : ((eventName: String) -> Unit)? = null) {
        mainActivity()?.also { activity ->
            val loginGuidePanelBinding =
                LayoutPanelGuideLoginBinding.inflate(
                    activity.layoutInflater,
                    activity.panelLayout,
                    false
                )
            loginGuidePanelBinding.descLogin.also {
                it.text = desc + it.text
            }
            // Opens the registration page in a web view fragment once the panel is hidden.
            loginGuidePanelBinding.btnGotoSignup.setOnCleanClickListener {
                activity.hidePanelView {
                    activity.createWebViewFragment(
                        "会員登録",
                        Const.URL.ENTRY
                    )
                    event?.invoke("sign_up_start")
                }

            }
            loginGuidePanelBinding.btnGotoLogin.setOnCleanClickListener {
                activity.hidePanelView {
                    // safeShow is used to show the login dialog on the activity's fragment
                    // manager.
                    LoginDialog.createInstance().safeShow(activity.supportFragmentManager)
                    event?.invoke("login_start")
                }
            }
            // Dismissing without choosing a button clears both listeners, so no navigation or
            // event follows.
            activity.showPanelView(loginGuidePanelBinding.root) {
                activity.hidePanelView {
                    loginGuidePanelBinding.btnGotoSignup.setOnClickListener(null)
                    loginGuidePanelBinding.btnGotoLogin.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * The pre-13 path casts with as?, so a value of another Parcelable type under the key yields
     * null rather than throwing.
     */
    fun getDisplayData():DisplayData? {
        return arguments?.let {
            if (AppsUtils.isAboveOS13()) {
                it.getParcelable(BUNDLE_DISPLAY_DATA, DisplayData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(BUNDLE_DISPLAY_DATA) as? DisplayData
            }
        }
    }

    /**
     * Defaults to null; subclasses override it to supply a tag.
     */
    open fun getHashedTag(): Int? = null

    companion object {
        /**
         * The argument key shared by putDisplayData, getDisplayData and parcelData callers.
         */
        const val BUNDLE_DISPLAY_DATA = "displayData"
    }
}
