/*
 * Base fragment that wires shared view models on attach, applies per-screen toolbar and navigation
 * settings from a DisplayData argument, and shows two overlay panels on MainActivity: a swipeable
 * coupon pager and a login or sign-up prompt. onAttach must run before the injected view models or
 * remoteConfigViewModel are read. The activity-scoped view models are shared with every fragment
 * hosted by the same activity. In the coupon pager, a page-change callback resizes the pager to
 * the current page's height, shows or hides the page controls by scroll state, and sends analytics
 * events when a coupon is displayed or tapped.
 */
package com.almevan.buymaapp.ui.base

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.repository.compare.ItemCompareViewModel
import com.almevan.buymaapp.data.repository.coupon.CouponViewModel
import com.almevan.buymaapp.data.repository.recentitem.RecentItemsViewModel
import com.almevan.buymaapp.data.repository.remoteconfig.RemoteConfigViewModel
import com.almevan.buymaapp.data.repository.wish.WishItemsViewModel
import com.almevan.buymaapp.databinding.LayoutCouponFlowBinding
import com.almevan.buymaapp.databinding.LayoutPanelGuideLoginBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.blockClickTwice
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.getCurrentReferrerId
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

abstract class AlmevanBaseFragment : Fragment(), OnBackPressedListener {

    companion object {
        const val BUNDLE_DISPLAY_DATA = "displayData"

        /**
         * Measures the page at the pager's current width and with unlimited height, then gives the
         * pager that height. It runs inside post so that view.width is set by a finished layout.
         * Layout params are reassigned only when the height differs, so a relayout is requested
         * only on a real change. For example, a page measuring 420px in a 380px pager sets the
         * pager to 420px, and a second call for the same page does nothing. A null view is
         * ignored.
         */
        private fun adjustHeight(pager: ViewPager2, view: View?) {
            view?.let {
                view.post {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    if (pager.layoutParams.height != view.measuredHeight) {
                        pager.layoutParams = pager.layoutParams
                            .also { lp -> lp.height = view.measuredHeight }
                    }
                }
            }
        }
    }

    @Inject lateinit var homeTabViewModel: HomeTabViewModel
    @Inject lateinit var newArrivalsViewModel: NewArrivalsViewModel
    /**
     * Assigned only when the host context is MainActivity. Under any other host it stays
     * uninitialized, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    /**
     * activityViewModels scopes these to the host activity, so fragments in the same activity get
     * the same instances.
     */
    val wishViewModel by activityViewModels<WishItemsViewModel>()
    val recentViewModel by activityViewModels<RecentItemsViewModel>()
    val compareViewModel by activityViewModels<ItemCompareViewModel>()
    val couponViewModel by activityViewModels<CouponViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills the @Inject fields. Doing it in onAttach makes them available before onCreate and
        // any view setup.
        AppsUtils.getMainComponent().homeComponent().create().inject(this)
        if (context is MainActivity) {
            remoteConfigViewModel = context.remoteConfigViewModel
        }
    }

    open fun getHashedTag(): Int? {
        return null
    }

    fun mainActivity(): MainActivity? {
        return activity?.let {
            AppsUtils.getMain(it)
        }
    }

    /**
     * Closes any copy action mode and the soft keyboard when a view exists, then always returns
     * false.
     */
    override fun onBackPressed(): Boolean {
        AppsUtils.getCopyActionModeController().closeActionMode()
        view?.let { v ->
            AppsUtils.keyboardCloser(v, activity)
        }

        return false
    }

    /**
     * Returns early when there is no MainActivity or no DisplayData argument. On API 33 and later
     * the typed getParcelable is used. Older versions read an untyped Parcelable and safe-cast it,
     * so a value of the wrong type counts as missing.
     */
    open fun refreshDisplay() {
        val act = mainActivity() ?: return
        val displayData = this.arguments?.let {
            if (AppsUtils.isAtLeastOSVersion(33)) {
                it.getParcelable(BUNDLE_DISPLAY_DATA, DisplayData::class.java)
            } else {
                it.getParcelable<Parcelable>(BUNDLE_DISPLAY_DATA) as? DisplayData
            }
        } ?: return

        displayData.menuId?.let {
            NaviView.get()?.apply {
                selectedId = it
                show(false)
            }
        }

        // A title shows it without marquee and hides search and spinner, and a null title hides
        // the title area. The assignments at the end override this: search and spinner visibility
        // always come from DisplayData, and the spinner block runs last, so it wins. For example,
        // title "A" with isVisibleSearchView true ends with the title hidden and search shown.
        displayData.title?.let {
            act.apply {
                actionBarTitleText = it
                actionBarTitleMarquee = false
                visibleSearchView = false
                visibleCateSpinner = false
            }
        } ?: act.apply {
            visibleTitle = false
        }

        if (displayData.isVisibleSearchView) {
            act.apply {
                visibleTitle = false
                visibleCateSpinner = false
            }
        }
        act.visibleSearchView = displayData.isVisibleSearchView
        act.visibleToolbarBorder = displayData.isVisibleToolbarBorder

        if (displayData.isVisibleCateSpinner) {
            act.apply {
                cateSpinnerTitle = displayData.positionCateSpinner
                visibleTitle = false
                visibleSearchView = false
            }
        }
        act.visibleCateSpinner = displayData.isVisibleCateSpinner
    }

    /**
     * True only for a non-empty title. Missing arguments, missing DisplayData, a null title or an
     * empty title all give false.
     */
    fun hasFixedTitle(): Boolean {
        return arguments?.let {
            if (AppsUtils.isAtLeastOSVersion(33)) {
                it.getParcelable(BUNDLE_DISPLAY_DATA, DisplayData::class.java)
            } else {
                it.getParcelable<Parcelable>(BUNDLE_DISPLAY_DATA) as? DisplayData
            }
        }?.title?.let { title ->
            0 < title.length
        } ?: false
    }

    /**
     * Returns a callback taking the index of the coupon to open first. Each call inflates a new
     * panel, builds its pager over couponList and shows it. A negative start skips the initial
     * positioning, so the pager stays at its default page.
     */
    fun getCouponFlowListener(couponList: List<MyCoupon>): (Int) -> Unit = { start ->
        mainActivity()?.also { act ->
            val bindingImg = LayoutCouponFlowBinding.inflate(
                act.layoutInflater,
                act.panelLayout,
                false
            )
            bindingImg.pagerContainer.setOverlapSlider(
                0f,
                maxScaleX = 0.95f,
                maxScaleY = 0.85f,
                rotatePage = 55F
            )
            bindingImg.couponFlowPager.apply {
                val adapter = CouponFlowPagerAdapter(
                    couponList,
                    couponViewModel.nickName
                ) { coupon ->
                    this.blockClickTwice()
                    // "item" opens item detail with the coupon referrer only when itemId is
                    // non-null. "search" opens a search list only when link_url is non-empty.
                    // Navigation runs inside hidePanelView's callback. Other link types navigate
                    // nowhere, but the click is still logged below.
                    when (coupon.linkType) {
                        "item" -> {
                            coupon.itemId?.let { itemId ->
                                act.hidePanelView {
                                    act.addFragment(
                                        ItemDetailFragment.createInstance(
                                            itemId,
                                            referrer = Referrer.COUPON.id
                                        ),
                                        ItemDetailFragment.TAG
                                    )
                                }
                            }
                        }
                        "search" -> {
                            if (0 < (coupon.link_url?.length ?: 0)) {
                                act.hidePanelView {
                                    act.addFragment(
                                        SearchItemListFragment.createInstance(
                                            coupon.link_url,
                                            "WebLink"
                                        ),
                                        SearchItemListFragment.TAG
                                    )
                                }
                            }
                        }
                    }

                    // A personalized flag is checked first, then mycoupon_type 2, and everything
                    // else falls to the generic coupon event. The display events below use the
                    // same order.
                    if (coupon.personalized_coupon_flg) {
                        sendEventOfFA("mypage_personalize_coupon_items")
                    } else {
                        val couponType = coupon.mycoupon_type
                        if (couponType != null && couponType == 2) {
                            sendEventOfFA("mypage_new_member_coupon_items")
                        } else {
                            sendEventOfFA("coupon", "action", "coupon_items")
                        }
                    }
                }
                this.adapter = adapter
                // One offscreen page on each side stays laid out, so findViewByPosition can return
                // neighbouring pages for measuring and control toggling.
                offscreenPageLimit = 1
                // ViewPager2's first child is its inner RecyclerView. The safe cast leaves it null
                // otherwise, and every later use is null-safe.
                val recyclerView = this[0] as? RecyclerView
                recyclerView?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

                this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // True right after the initial idle jump to start, so the next selection is
                    // logged even if it also happens while idle.
                    var isInitialized = false

                    private fun sendGA4Event(coupon: MyCoupon) {
                        sendGA4Event("select_mycoupon") {
                            setParam(
                                "from",
                                activity?.getCurrentReferrerId()
                            )
                            setParam("value", coupon.coupon_code)
                        }
                    }

                    override fun onPageSelected(pos: Int) {
                        super.onPageSelected(pos)

                        // Each selected page resizes the pager to its own height before its
                        // controls are toggled.
                        val view = recyclerView?.layoutManager?.findViewByPosition(pos)
                        adjustHeight(this@apply, view)

                        // Controls show on pages reached by a settling swipe and on the start
                        // page, and are hidden elsewhere.
                        val isViewVisible =
                            this@apply.scrollState == ViewPager2.SCROLL_STATE_SETTLING || start == pos

                        view?.apply {
                            findViewById<View>(R.id.close_flow)?.apply {
                                setOnCleanClickListener {
                                    act.hidePanelView()
                                }
                                visibility = if (isViewVisible) View.VISIBLE else View.GONE
                            }

                            findViewById<View>(R.id.display_related_product)?.apply {
                                visibility = if (isViewVisible) View.VISIBLE else View.GONE
                            }
                        }

                        // pos indexes the same list the adapter was built from, so it is within
                        // range.
                        val coupon = couponList[pos]
                        // Trace with start=2 and several coupons: the idle jump to 2 sends nothing
                        // and sets isInitialized. A later swipe to 3 is settling, so its FA and
                        // GA4 events are sent. A lone coupon at position 0 selected while idle
                        // sends only the GA4 event.
                        if ((this@apply.scrollState == ViewPager2.SCROLL_STATE_SETTLING ||
                                    isInitialized)
                        ) {
                            if (coupon.personalized_coupon_flg) {
                                sendEventOfFA("mypage_personalize_coupon_display")
                            } else {
                                val couponType = coupon.mycoupon_type
                                if (couponType != null && couponType == 2) {
                                    sendEventOfFA("mypage_new_member_coupon_display")
                                } else {
                                    sendEventOfFA("coupon", "action", "coupon_display")
                                }
                            }
                            sendGA4Event(coupon)
                        } else if (this@apply.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                            val childCount = (recyclerView?.childCount ?: 0)
                            if (childCount == 1 && pos == 0) {
                                sendGA4Event(coupon)
                            }
                        }
                        // Recomputed on every selection, so it stays true only after the idle jump
                        // to start.
                        isInitialized =
                            this@apply.scrollState == ViewPager2.SCROLL_STATE_IDLE && start == pos
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // Controls are looked up on the current item, which may differ from the
                        // page being swiped toward.
                        val view =
                            recyclerView?.layoutManager?.findViewByPosition(this@apply.currentItem)
                        // Hide the page controls only while the pager is settling
                        val isSettling = when (state) {
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                false
                            }
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                false
                            }
                            else -> {
                                true
                            }
                        }
                        view?.apply {
                            findViewById<View>(R.id.close_flow)?.apply {
                                // INVISIBLE keeps the close button's space, while GONE collapses
                                // the related-product area.
                                visibility = if (isSettling) View.INVISIBLE else View.VISIBLE
                            }

                            findViewById<View>(R.id.display_related_product)?.apply {
                                visibility = if (isSettling) View.GONE else View.VISIBLE
                            }
                        }
                    }
                })
                if (0 <= start) {
                    // Waits until the pager is about to draw, so the adapter's pages exist. It
                    // then jumps to start without animation.
                    this@apply.doOnPreDraw {
                        setCurrentItem(start, false)

                        // After 250 ms the list scrolls one pixel left and one right, leaving its
                        // position unchanged, and then resizes the pager to the start page's
                        // height.
                        this@apply.postDelayed({
                            recyclerView?.scrollBy(-1, 0)
                            recyclerView?.scrollBy(1, 0)

                            val view =
                                recyclerView?.layoutManager?.findViewByPosition(start)
                            adjustHeight(this@apply, view)
                        }, 250.toLong())
                    }
                }
            }

            // The panel is shown only after the pager and its callbacks are fully configured.
            act.showDedicatedPanelView(bindingImg.root)
        }
    }

    /**
     * Prepends desc to the layout's own description text. Each button hides the panel and then
     * either opens the sign-up web page or shows LoginDialog. Both send a GA4 event with the same
     * fixed from and parts labels.
     */
    fun showGuideLoginModal(desc: String) {
        mainActivity()?.also { act ->
            LayoutPanelGuideLoginBinding.inflate(
                act.layoutInflater,
                act.panelLayout,
                false
            ).apply {
                descLogin.text = desc + descLogin.text
                btnGotoSignup.setOnCleanClickListener {
                    act.hidePanelView {
                        act.createWebViewFragment("会員登録", Const.URL.ENTRY)
                        sendGA4Event("sign_up_start") {
                            setParam("from", "在庫確認・お問い合わせ履歴")
                            setParam("parts", "お問い合わせ投稿_ダイアログ")
                        }
                    }
                }
                btnGotoLogin.setOnCleanClickListener {
                    act.hidePanelView {
                        LoginDialog.createInstance().safeShow(
                            act.supportFragmentManager,
                            LoginDialog.TAG
                        )
                        sendGA4Event("login_start") {
                            setParam("from", "在庫確認・お問い合わせ履歴")
                            setParam("parts", "お問い合わせ投稿_ダイアログ")
                        }
                    }
                }
            }.also {
                // The panel is shown after the text and both button handlers are set.
                act.showDedicatedPanelView(it.root)
            }
        }
    }
}
