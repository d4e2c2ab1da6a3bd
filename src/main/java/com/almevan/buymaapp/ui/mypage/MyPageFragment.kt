/*
 * Builds the My Page tab. The presenter is injected in onAttach. onViewCreated then subscribes to
 * the presenter's user data and to several other LiveData sources, and each display method fills
 * one section of the view binding and shows or hides it. User data drives the header (logged-in
 * profile, points and premium-stage progress, or a guest sign-up panel) and the login-only menu.
 * Combined with Firestore VIP topics, it also drives the concierge item and the VIP section.
 * Coupons, notices, hot topics and remote-config banners fill their own lists, and the static
 * sections are wired once per view through setUpMenuItem.
 */
package com.almevan.buymaapp.ui.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.VipTopic
import com.almevan.buymaapp.data.remote.model.remoteconfig.MyPageNoticeInfo
import com.almevan.buymaapp.data.remote.model.remoteconfig.MypageAssortBanner
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.MyPageFragmentBinding
import com.almevan.buymaapp.databinding.MyPageItemBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.colorFilter
import com.almevan.buymaapp.extension.combineWith
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getPremiumMembersStageBadge
import com.almevan.buymaapp.extension.getPremiumMembersStageColor
import com.almevan.buymaapp.extension.getPremiumMembersStageName
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.isShop
import com.almevan.buymaapp.extension.named
import com.almevan.buymaapp.extension.openPdfViewer
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.setViewVisibility
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.ReceptionBaseFragment
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.mypage.banner.AssortBannerCarouselScreen
import com.almevan.buymaapp.ui.mypage.banner.AssortBannerListFragment
import com.almevan.buymaapp.ui.mypage.concierge.ConciergeFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFragment
import com.almevan.buymaapp.ui.mypage.coupon.MyPageCouponAdapter
import com.almevan.buymaapp.ui.mypage.coupon.MyPageHotTopicsAdapter
import com.almevan.buymaapp.ui.mypage.hottopics.HotTopicFragment
import com.almevan.buymaapp.ui.mypage.model.MyPageUser
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.mypage.test.TestSettingFragment
import com.almevan.buymaapp.ui.mypage.userinfo.UserInfoFragment
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.analytics.ParametersBuilder
import javax.inject.Inject

/**
 * Tab-root fragment that also takes part in reception popups through ReceptionBaseFragment;
 * getReceptionView names it by the My Page referrer id.
 */
class MyPageFragment : ReceptionBaseFragment(), RootTabbable {

    /**
     * Set in onAttach by the my-page Dagger component, so it is ready before onViewCreated reads
     * from it.
     */
    @Inject
    lateinit var presenter: IMyPageContract.IPresenter

    /**
     * Holds the binding only between onCreateView and onDestroyView, where it is set back to null.
     */
    private var _binding: MyPageFragmentBinding? = null
    /**
     * Throws if read outside the view's lifetime, so only view-lifecycle callbacks and observers
     * tied to viewLifecycleOwner may use it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation runs first, but its returned view is discarded in favour of the
        // inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyPageFragmentBinding.inflate(inflater, container, false)
        // Any touch on the page closes an open copy action mode; returning false leaves the touch
        // unconsumed, so scrolling and clicks still reach the children.
        binding.root.setOnTouchListener { _, _ ->
            AppsUtils.getCopyActionModeController().closeActionMode()
            false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One LiveData instance is shared by the plain observer below and the VIP combination, so
        // both react to the same user emissions.
        val userData: LiveData<MyPageUser> = presenter.fetchUserData()
        // Each emission redraws the header and the login menu; the inquiry count for the menu
        // badge is read from the same user object and is null when any link is missing.
        userData.observe(viewLifecycleOwner) {
            displayUserInfo(it)
            displayTopMenu(it.user?.check_status?.inquiries?.count)
        }

        // Display Special Information For Vip Customer
        userData.combineWith(FirestoreRepository.get().vipTopics) { user: MyPageUser?, vipTopics: List<VipTopic>? ->
            user to vipTopics
        }.observe(viewLifecycleOwner) {
            // named destructures the pair so displayVipSpecial can take the two values separately.
            it.named { user, vipTopics ->
                displayVipSpecial(
                    user?.user,
                    vipTopics
                )
            }
        }

        // An entry matches when getPattern() equals the given pattern and it is not a header. The
        // default pattern is 1.
        fun MyCouponType.isLike(pattern: Int = 1): Boolean = this.getPattern() == pattern && this.isHeader == false

        // Picks one coupon group for the shortcut list in priority order: pattern 1 shows up to 3
        // coupons, then pattern 2 and pattern 3 show 1 each. For example, with no pattern-1 entry
        // and a pattern-2 group of five coupons, only its first coupon is shown. Header entries
        // never match.
        couponViewModel.myCouponList.observe(viewLifecycleOwner) {
            // An empty list and an unmatched list both end in displayMyCoupons() with no argument,
            // which leaves the coupon section as it was.
            if (it.isNotEmpty()) {
                val selectedTopCoupon = it.filter { t -> t.isLike()}
                if (selectedTopCoupon.isNotEmpty()) {
                    // Matching entries must be MyCouponInfo, or the cast throws. Only the first
                    // matching group is used, and a null coupons list becomes a no-op display.
                    displayMyCoupons(selectedTopCoupon.map { t -> t as MyCouponInfo }.first().coupons?.take(3))
                } else {
                    val selectedSecondCoupon = it.filter { t -> t.isLike(2) }
                    if (selectedSecondCoupon.isNotEmpty()) {
                        displayMyCoupons(selectedSecondCoupon.map { t -> t as MyCouponInfo }.first().coupons?.take(1))
                    } else {
                        val selectedThirdCoupon = it.filter { t -> t.isLike(3) }
                        if (selectedThirdCoupon.isNotEmpty()) {
                            displayMyCoupons(selectedThirdCoupon.map { t -> t as MyCouponInfo }.first().coupons?.take(1))
                        } else {
                            displayMyCoupons()
                        }
                    }
                }
            } else {
                displayMyCoupons()
            }
        }


        // Notices are filtered by schedule inside displayNotice each time remote config emits.
        remoteConfigViewModel.noticeInfo.observe(viewLifecycleOwner) {
            displayNotice(it)
        }

        // Hot topics are loaded once per view, separately from the user data.
        displayHotTopics()
        // Banners are filtered against the user status, so a login or status change re-evaluates
        // which banners are shown.
        remoteConfigViewModel.assortBanner.combineWith(IdentityRepo.getInstance().getUserStatus()) { banner: MypageAssortBanner?, userStatus: UserStatus? ->
            banner to userStatus
        }.observe(viewLifecycleOwner) {
            it.named { banner, userStatus ->
                displayAssortBanner(
                    banner,
                    userStatus
                )
            }
        }
        // These three sections hold no data from the presenter; they only attach listeners and
        // static text, once per created view.
        displaySnsLink()
        displayGuideFeedback()
        displayBottomMenu()

        // Open Reception Popup
        openReceptionPopup()
    }


    /**
     * Called when the tab is re-selected; scrolls the fragment's view back to the top.
     */
    override fun onInit() {
        view?.scrollTo(0, 0)
    }

    /**
     * Injection has to happen here, before the view callbacks, because onViewCreated uses the
     * presenter right away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppsUtils.getMainComponent().myPageComponent().create().inject(this)
    }

    override fun getReceptionView(): String {
        return Referrer.MY_PAGE.id
    }

    /**
     * A visible panel is closed first and the press is consumed; only when no panel is showing
     * does the base class handle back.
     */
    override fun onBackPressed(): Boolean {
        val activity = mainActivity()
        if (activity?.panelLayout?.visibility == View.VISIBLE) {
            activity.hidePanelView()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The shared panel container in the activity is cleared, so views added from this page do not
     * outlive it.
     */
    override fun onDestroyView() {
        mainActivity()?.panelLayout?.removeAllViews()
        // Detaching the adapter before dropping the binding lets the RecyclerView release its
        // adapter along with the view.
        _binding?.rvCoupon?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reload does nothing, because every section refreshes through its own LiveData observer.
     */
    override fun onReload() {
        // no-op
    }

    /**
     * The section appears only when topics arrive. An empty result hides it. The adapter, the
     * layout manager and the "more" listener are rebuilt on each emission.
     */
    private fun displayHotTopics() {
        // The 2 is passed to the presenter as given; the adapter shows whatever list comes back.
        presenter.fetchSimpleHotTopics(2).observe(viewLifecycleOwner, { topics ->
            if (topics.isNotEmpty()) {
                binding.rvHotTopics.adapter = MyPageHotTopicsAdapter(topics, HotTopicFragment.openListener)
                binding.rvHotTopics.layoutManager = LinearLayoutManager(context)
                // The "more" link opens the full hot-topic list and logs the GA4 event with this
                // page as its source.
                binding.linkHotTopicsList.root.setOnCleanClickListener {
                    activity?.addFragment(HotTopicFragment.createInstance(), HotTopicFragment.TAG)
                    sendGA4Event("open_new_arrival_list") {
                        setParam("from", Referrer.MY_PAGE.id)
                        setParam("position", "もっと見る_リンク")
                    }
                }
                binding.layoutHotTopics.visible()
            } else {
                binding.layoutHotTopics.gone()
            }
        })
    }

    /**
     * Shows the assorted-banner carousel built from the banners valid for the given user status.
     */
    private fun displayAssortBanner(assortBanner: MypageAssortBanner?, userStatus: UserStatus?) {
        // Returns early, leaving the section untouched, when the config or its banner list is
        // null. An empty filtered list still runs the rest and hides the section.
        val banners = assortBanner?.banners?.filter { it.isValid(userStatus) } ?: return
        binding.layoutAssortBanner.visibility = if (banners.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The "more" link always opens the full banner list, even when the carousel shows every
        // banner.
        binding.assortBannerMoreLink.root.setOnCleanClickListener {
            activity?.addFragment(AssortBannerListFragment.createInstance(), AssortBannerListFragment.TAG)
            sendGA4Event("view_more") {
                setParam("from", Referrer.MY_PAGE.id)
                setParam("position", "タイトル横")
            }
        }
        // setContent replaces the Compose content on each call, so a new emission rebuilds the
        // carousel from the new filtered list.
        binding.layoutAssortBannerComposeView.setContent {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    // The carousel gets at most this resource-defined number of banners; the rest
                    // are reached only through the list screen.
                    val moreButtonConditionSize = AppsUtils.getRes().getInteger(R.integer.assort_banner_more_button_condition_size)
                    // Remembered with the Surface scope as key, so recomposition reuses the same
                    // lambda. It sets the "more" link to INVISIBLE rather than GONE when the
                    // carousel reports true, so the header keeps its layout.
                    val onVisibilityChanged = remember(this) {
                        { visible: Boolean ->
                            binding.assortBannerMoreLink.root.visibility = if (visible) View.INVISIBLE else View.VISIBLE
                        }
                    }
                    // A banner tap opens its link and logs select_banner. The position parameter
                    // is added only when the carousel supplies one.
                    val onBannerClick = remember(this) {
                        { linkerUrl: String, position: String? ->
                            activity?.openWebLinker(linkerUrl)
                            sendGA4Event("select_banner") {
                                setParam("from", Referrer.MY_PAGE.id)
                                position?.run { setParam("position", this) }
                            }
                        }
                    }
                    AssortBannerCarouselScreen(
                        banners.take(moreButtonConditionSize),
                        onVisibilityChanged,
                        onBannerClick
                    )
                }
            }
        }
        // The social-links block sits directly under the banners when any are shown, and otherwise
        // gets a 30dp top margin converted to pixels.
        binding.layoutSns.setMargins(
            top = (if (banners.isNotEmpty()) 0f else 30f).getDp2PxInt()
        )
    }

    /**
     * Fills the coupon shortcut list and shows its section. A null list, the default, does
     * nothing, so the section keeps its last state.
     */
    private fun displayMyCoupons(coupons: List<MyCoupon>? = null) {
        if (coupons != null) {
            // The flow listener is built from the same list the adapter shows, so the two stay in
            // step.
            binding.rvCoupon.adapter = MyPageCouponAdapter(coupons, getCouponFlowListener(coupons))
            binding.rvCoupon.layoutManager = LinearLayoutManager(context)
            binding.linkCouponList.root.setOnCleanClickListener { getCouponListener("もっと見る_リンク") }
            binding.layoutCouponList.visible()
        }
    }

    /**
     * Opens the coupon list on the bottom-navigation item used by this tab and logs
     * open_mycoupon_list. position is added as a GA4 parameter only when it is given.
     */
    private fun getCouponListener(position: String? = null){
        activity?.addFragment(CouponFragment.createInstance(R.id.bottom_navi_item5), CouponFragment.TAG)
        sendGA4Event("open_mycoupon_list") {
            setParam("from", Referrer.MY_PAGE.id)
            position?.run { setParam("position", this) }
        }
    }

    /**
     * Shows the logged-in profile header when there is a login cookie and a user object. Otherwise
     * it shows the guest sign-up and login panel. Both branches switch the logged-in and
     * logged-out layouts at the end, so exactly one set is visible after each call.
     */
    private fun displayUserInfo(data: MyPageUser?) {
        if (CookieUtils.isLogined() && data?.user != null) {
            // Show User Information
            binding.labelUserId.visibility = if (CookieUtils.isLogined()) View.VISIBLE else View.GONE
            binding.userId.apply {
                if (CookieUtils.isLogined()) setCopyActionMode()
                text = if (CookieUtils.isLogined()) PrefsUtils.getAccountId() else ""
                visibility = if (CookieUtils.isLogined()) View.VISIBLE else View.GONE
            }
            binding.nickName.text = data.user.nickname
            // The verification label is built only when is_verified is known. A null flag hides
            // both the icon and the label.
            data.user.is_verified?.let { verified ->
                binding.icVerified.visibility = if (verified) View.VISIBLE else View.GONE
                val stringVerified = if (verified) "本人確認済" else "本人確認前"
                // approved_status 1 appends the under-review suffix, 3 the rejected suffix, and
                // any other value appends nothing.
                val approvedStatus = when (data.user.approved_status) {
                    1 -> " (審査中)"
                    3 -> " (審査否認)"
                    else -> ""
                }
                binding.approvedStatus.apply {
                    text = "$stringVerified$approvedStatus"
                    setTextColor(AppsUtils.getExColor(if (verified) R.color.night_rider else R.color.gray_dark))
                    // Verified users get plain text with no padding. Unverified users get an
                    // outlined box padded 6dp horizontally and 2dp vertically, converted to
                    // pixels.
                    background = if (verified) null else AppsUtils.getExDrawable(R.drawable.outline_rounded_box_silver)
                    if (verified) {
                        setPadding(0, 0, 0, 0)
                    } else {
                        setPadding(6f.getDp2PxInt(), 2f.getDp2PxInt(), 6f.getDp2PxInt(), 2f.getDp2PxInt())
                    }
                    // The tap opens the help page about verification when verified, and the
                    // identification flow otherwise.
                    setOnCleanClickListener {
                        activity?.openWebLinker(if (verified) "https://help.shop.example/login/18522.html" else Const.URL.IDENTIFICATION)
                    }
                    visible()
                } ?: run {
                    binding.icVerified.gone()
                    binding.approvedStatus.gone()
                }
            } ?: run {
                binding.icVerified.gone()
                binding.approvedStatus.gone()
            }

            // 保有ポイント
            binding.point.setVisibleWith(!data.user.buyer_kbn.isShop(), binding.point, binding.afterPoint)
            // The point value is cut to an Int before formatting, so any fractional part is
            // dropped; a null point shows "0".
            binding.point.text = data.user.point?.let { it.toInt().formatCurrency() } ?: "0"
            binding.point.setOnCleanClickListener {
                activity?.createWebViewFragment(
                    "ポイント",
                    Const.URL.POINT_HISTORY_USAGE
                )
            }
            // Runs after the point listener is set, with the point label and the expiring-point
            // row passed to syncClickListenerWith.
            binding.point.syncClickListenerWith(binding.afterPoint, binding.expiredPointLayout)
            // The rate is treated as a fraction: 0.05 becomes 5.0 and shows as "5.0%". A zero or
            // negative rate hides the label, and a null rate leaves it as it was.
            data.user.point_back_rate?.run {
                val pointBackRate = this.toFloat() * 100
                binding.stageReturnPoint.apply {
                    text = "還元率 ${pointBackRate}%"
                    visibility = if (pointBackRate > 0) View.VISIBLE else View.GONE
                }
            }
            // The expiry row is shown only when the next expiring batch has a timestamp, which is
            // reformatted from the ISO-like server pattern to year/month/day.
            val nextExpiringPoints = data.premiumStages?.next_expiring_points
            if (nextExpiringPoints?.expire_at != null) {
                binding.pointExpireDate.text =
                    "${nextExpiringPoints.expire_at.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd")}で失効"
                // A null point count leaves the expired-point text null.
                binding.expiredPoint.text = nextExpiringPoints.points?.let { it.formatCurrency() }
                binding.expiredPointLayout.visible()
            }
            else {
                binding.expiredPointLayout.gone()
            }

            // クーポン
            binding.layoutMyCoupon.setOnCleanClickListener { getCouponListener("ショートカット_ボタン") }

            // ご購入履歴一覧
            binding.layoutMyOrderList.setOnCleanClickListener {
                mainActivity()?.addFragment(OrderListFragment.createInstance(), OrderListFragment.TAG)
                sendGA4Event("open_purchase_list") {
                    setParam("from", Referrer.MY_PAGE.id)
                    setParam("position", "ショートカット_ボタン")
                }
            }

            // 未対応お問い合わせ
            binding.layoutMyInquiry.setOnCleanClickListener {
                // The unread count is read back from the inquiry badge rather than from data, so
                // it matches what the user saw. A hidden or empty badge counts as 0.
                activity?.apply {
                    createWebViewFragment(getString(R.string.inquiry), Const.URL.INQUIRY_LIST)
                    val unreadNum = binding.inquiryCount
                        .takeIf { it.visibility == View.VISIBLE }
                        ?.text
                        ?.takeIf { it.isNotEmpty() }
                        ?.toString()
                        ?.toInt() ?: 0
                    // With unread inquiries, the main activity is asked to check notification
                    // settings for the inquiry channel, passing 1500L as a delay argument, after
                    // the inquiry web view is opened.
                    if (unreadNum > 0) {
                        AppsUtils.main(this)?.apply {
                            val type = GuideNotificationChannelDialog.TYPE.CHANNEL_INQUIRY
                            type.eventFrom("お問い合わせ一覧")
                            checkNotificationSettings(type, 1500L)
                        }
                    }
                    sendGA4Event("open_contact_list") {
                        setParam("from", Referrer.MY_PAGE.id)
                        setParam("position", "ショートカット_ボタン")
                    }
                }
            }
            // The badge shows only a positive count. A null, zero or negative count hides it.
            binding.inquiryCount.apply {
                val unreadNum = data.user.check_status?.inquiries?.count
                    ?.takeIf { it > 0 }
                if (unreadNum != null) {
                    text = unreadNum.toString()
                    visible()
                } else {
                    gone()
                }
            }

            // Switches to the logged-in layouts; the guest branch does the reverse.
            binding.logoffLayout.gone()
            binding.layoutCircleMenu.visible()
            binding.layoutUserInfoOnLogout.gone()
            binding.layoutUserInfoOnLogin.visible()
            // Premium-stage progress is shown only to non-shop accounts.
            if (!data.user.buyer_kbn.isShop()) {
                binding.onGoingStageInfo.apply {
                    root.setOnCleanClickListener {
                        activity?.createWebViewFragment(
                            getString(R.string.premium_members),
                            Const.URL.PREMIUM_MEMBERS
                        )
                        sendGA4Event("select_premium_member_panel") {
                            setParam("from", Referrer.MY_PAGE.id)
                        }
                    }
                    icNext.colorFilter(R.color.gray_dark)
                    premiumMemberBadge.apply {
                        // The badge shows the current stage's drawable and is hidden when there is
                        // no current stage.
                        data.premiumStages?.current_stage?.run {
                            background = stage_id.getPremiumMembersStageBadge()
                            visible()
                        } ?: gone()
                    }
                    // Works out which stage message to show. isKeeping and isStaging come from the
                    // current and the keeping-or-upcoming stage and default to false when missing.
                    // isStageUp needs a different upcoming stage that is staging. isStage1 means
                    // both stages are stage 1. For example, current 2 and upcoming 3 with staging
                    // true is a stage-up; current 2 and upcoming 2 with keeping true and staging
                    // false is a keep.
                    data.premiumStages?.let {
                        val isKeeping = it.current_stage?.keeping_status ?: false
                        val isStaging = it.keeping_or_upcoming_stage?.staging_status ?: false
                        val isSameStage = it.current_stage?.stage_id == it.keeping_or_upcoming_stage?.stage_id
                        val isStageUp = !isSameStage && isStaging
                        val isStage1 = it.current_stage?.stage_id == 1 && it.keeping_or_upcoming_stage?.stage_id == 1
                        val keepingPeriod =
                            it.current_stage?.keeping_period?.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd")
                        val stageUpdateDate =
                            it.keeping_or_upcoming_stage?.date_of_update?.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd")
                        val totalAmount = it.keeping_or_upcoming_stage?.total_amount_for_stage
                        val currentAmount = it.keeping_or_upcoming_stage?.current_purchase_amount
                        // The ratio is computed in Float so integer amounts do not truncate, and
                        // it is capped at 1. For example, 30,000 of 100,000 gives progress 30, and
                        // 150,000 of 100,000 gives 100. A total of 0 with a positive amount gives
                        // Infinity, which the cap turns into 1. A missing amount gives 0.
                        var ratio: Float? = null
                        if (totalAmount != null && currentAmount != null) {
                            ratio = currentAmount / totalAmount.toFloat()
                            if (ratio > 1.0) ratio = 1.0f
                        }
                        onGoingStageProgress.progress = (ratio ?: 0.0f) * 100
                        onGoingStageProgress.setShowText(false)
                        onGoingStageProgress.setStartingDegree(270)
                        onGoingStageProgress.setUnfinishedStrokeWidth(10f.getDp2Px())
                        onGoingStageProgress.setFinishedStrokeWidth(10f.getDp2Px())
                        onGoingStageProgress.setUnfinishedStrokeColor(AppsUtils.getExColor(R.color.coupon_code))
                        // The finished arc takes the upcoming stage's colour. Without an upcoming
                        // stage it keeps its previous colour.
                        it.keeping_or_upcoming_stage?.run {
                            onGoingStageProgress.setFinishedStrokeColor(this.stage_id.getPremiumMembersStageColor())
                        }

                        // The keep panel shows only when keeping and neither staging nor both at
                        // stage 1. isKeeping can be true only if current_stage is non-null, which
                        // the !! below relies on.
                        if (isKeeping && !(isStaging || isStage1)) {
                            val stageId = it.current_stage!!.stage_id
                            keepConditionClearedDate.text = "${keepingPeriod}まで"
                            keepingStageName.text = stageId.getPremiumMembersStageName()
                            keepingStageName.setTextColor(stageId.getPremiumMembersStageColor())
                            layoutStageKeep.visible()
                        } else {
                            layoutStageKeep.gone()
                        }
                        // Amounts default to 0 when missing, and all three amount labels share the
                        // upcoming stage's colour.
                        it.keeping_or_upcoming_stage?.run {
                            amountCurrent.text = (current_purchase_amount ?: 0).formatCurrencyYen()
                            amountTotal.text = (total_amount_for_stage ?: 0).formatCurrencyYen()
                            val stageColor = stage_id.getPremiumMembersStageColor()
                            amountCurrentNow.setTextColor(stageColor)
                            amountCurrent.setTextColor(stageColor)
                            amountCurrentSlash.setTextColor(stageColor)
                        }

                        // The grade-up panel replaces the deadline text. Both conditions need
                        // isStaging, which is true only when keeping_or_upcoming_stage exists, so
                        // the !! below holds. Stage 1 reads "keep until the keeping period"; other
                        // cases read "up from the update date".
                        if (isStageUp || (isStaging && isStage1)) {
                            onGoingStageBadge.gone()
                            onGoingStatus.text = if (isStage1) "${keepingPeriod}まで" else "${stageUpdateDate}から"
                            val stageId = it.keeping_or_upcoming_stage!!.stage_id
                            stageGradeUp.text = stageId.getPremiumMembersStageName()
                            stageGradeUp.setTextColor(stageId.getPremiumMembersStageColor())
                            stageGradeUpStatus.text = if (isStage1) "ステージキープ" else "ステージUP"
                            badgeGradeUp.visible()
                            progressDeadline.gone()
                            layoutStageGradeUp.visible()
                        } else {
                            // Otherwise the upcoming stage badge is shown, with the remaining
                            // amount needed to move up, or to keep when the stages match. The
                            // deadline text is set only when an update date exists.
                            it.keeping_or_upcoming_stage?.run {
                                val stageId = stage_id
                                onGoingStageBadge.apply {
                                    text = stageId.getPremiumMembersStageName()
                                    setTextColor(stageId.getPremiumMembersStageColor())
                                    visible()
                                }
                                if (stageUpdateDate != null) {
                                    // The window reads one year only when both stages are 1, and
                                    // six months otherwise.
                                    val stageCondition = if (isStage1 && stage_id == 1) "1年間" else "6ヶ月間"
                                    progressDeadline.text = "${stageUpdateDate}までの${stageCondition}のご購入金額"
                                }
                            }
                            val necessaryAmount =
                                it.keeping_or_upcoming_stage?.necessary_amount_for_stage?.formatCurrencyYen()
                            // A missing necessary amount prints as "null" inside the text.
                            onGoingStatus.text = if (!isSameStage) "ステージUPまであと $necessaryAmount" else "ステージキープまであと $necessaryAmount"
                            badgeGradeUp.gone()
                            layoutStageGradeUp.gone()
                            progressDeadline.visible()
                        }

                        // Without premium-stage data the whole panel is hidden.
                        root.visible()
                    } ?: root.gone()
                }
            } else {
                binding.onGoingStageInfo.root.gone()
            }
        } else {
            // The guest branch: sign-up opens the registration web view and login opens the login
            // dialog. Both log the start event with this page as the source.
            binding.btnEntry.setOnCleanClickListener {
                activity?.createWebViewFragment("会員登録", Const.URL.ENTRY)
                sendGA4Event("sign_up_start") {
                    setParam("from", Referrer.MY_PAGE.id)
                }
            }
            binding.nickName.text = getString(R.string.guest)
            binding.btnLogin.setOnCleanClickListener {
                LoginDialog.createInstance().safeShow(fragmentManager())
                sendGA4Event("login_start") {
                    setParam("from", Referrer.MY_PAGE.id)
                }
            }
            mainActivity()?.run {
                // A new observer on the sign-up campaign is added each time this branch runs. The
                // campaign text fills the entry-event panel.
                TopContentsRepo.getInstance(this).userSignUpCampaign.observe(viewLifecycleOwner, {
                    binding.explanation.text = it.explanation
                    // Without a qualifier, the qualifier text and its side decorations are hidden.
                    it.advertisement.qualifier?.run {
                        binding.qualifier.text = this
                    } ?: binding.qualifier.setVisibleWith(false, binding.qualifierLeft, binding.qualifierRight)
                    binding.discount.text = it.advertisement.discount.formatCurrency()
                    binding.objectAction.text = "${it.advertisement.obj}\n${it.advertisement.action}"
                    // If the campaign has ended, the observer returns before the panel is made
                    // visible, so the panel keeps its previous visibility. A campaign without an
                    // end date hides the date and still shows the panel.
                    it.endDate?.run {
                        if (this.isNotEnded("yyyy-MM-dd'T'HH:mm:ssZZ")) {
                            binding.endDate.text =
                                transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy年M月d日（EEE）HH:mmまで")
                        } else {
                            return@observe
                        }
                    } ?: binding.endDate.gone()
                    binding.layoutEntryEvent.visible()
                })
            }
            binding.logoffLayout.visible()
            binding.layoutCircleMenu.gone()
            binding.layoutUserInfoOnLogin.gone()
            binding.layoutUserInfoOnLogout.visible()
        }
    }

    /**
     * The isAdded guard skips the update when the fragment is detached. Notices outside their
     * start/end window are dropped.
     */
    private fun displayNotice(noticeInfo: MyPageNoticeInfo?) {
        if (isAdded) {
            val visibleNotices = noticeInfo?.notices?.filter {
                it.start_date.isOnSchedule(it.end_date, "yyyy-MM-dd'T'HH:mm:ssZZ")
            }
            if (!visibleNotices.isNullOrEmpty()) {
                // The click callback receives an index into visibleNotices; notices without a link
                // ignore the tap.
                binding.rvNoticeInfo.adapter = MyPageNoticeAdapter(visibleNotices) { item ->
                    val info = visibleNotices[item]
                    info.link?.run {
                        activity?.openWebLinker(this, info.text)
                    }
                }
                binding.rvNoticeInfo.layoutManager = LinearLayoutManager(context)
            }
            // The section shows only when some notice is on schedule. With none, the old adapter
            // stays attached but hidden.
            binding.layoutNotice.visibility = if (visibleNotices.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills the concierge menu item and the VIP special list from topics the current user may see.
     */
    private fun displayVipSpecial(userStatus: UserStatus?, vipTopics: List<VipTopic>?) {
        // A topic needs a login and either the user's event_ids containing its event_id or, on a
        // non-release build, its beta_test flag. It also needs non-empty image, title and url, and
        // the current time within openTS and closeTS.
        val vipAlways: List<VipTopic>? = vipTopics?.filter { topic ->
            val isBetaUser = !AppsUtils.isBuildType("release") && topic.beta_test == true
            val isVip = userStatus?.event_ids?.contains(topic.event_id) == true
            val hasLogin = CookieUtils.isLogined()
            (hasLogin && (isVip || isBetaUser)) &&
                    !topic.image_special.isNullOrEmpty() &&
                    !topic.title.isNullOrEmpty() &&
                    !topic.url.isNullOrEmpty() &&
                    topic.openTS.isOnSchedule(topic.closeTS)
        }
        // A qualifying topic with event_id 12 sets up the concierge menu item. Without one, the
        // item is hidden by its view id.
        vipAlways?.find { it.event_id == 12 }?.run {
            binding.almevanConcierge.setUpMenuItem(
                title = getString(R.string.concierge),
                img = R.drawable.mypage_concierge,
                ga4Event = "select_menu",
                ga4AppendParam = {
                    setParam("parts", "SHOPコンシェルジュ")
                },
                customListener = {
                    mainActivity()?.addFragment(ConciergeFragment.createInstance(), ConciergeFragment.TAG)
                }
            )
        } ?: run { view?.setViewVisibility(setOf(R.id.almevan_concierge), View.GONE) }
        // All other qualifying topics go to the special list, titled with the user's nickname. An
        // empty or null result hides the section.
        val vipSpecials = vipAlways?.filterNot { it.event_id == 12 }
        if (!vipSpecials.isNullOrEmpty()) {
            binding.titleVipSpecial.text = "${userStatus?.nickname}さんへ特別なご案内"
            binding.rvVipSpecial.layoutManager = LinearLayoutManager(binding.rvVipSpecial.context)
            val vipSpecialAdapter = MyPageVipSpecialAdapter(vipSpecials)
            vipSpecialAdapter.setClickListener { activity?.openWebLinker(it) }
            binding.rvVipSpecial.adapter = vipSpecialAdapter
            binding.layoutVipSpecial.visible()
        } else {
            binding.layoutVipSpecial.gone()
        }
    }

    /**
     * Sets up the menu items that need a login. Logged-out users get the whole menu and its title
     * hidden. The inquiry item carries the unread count for its badge and for the notification
     * check in setUpMenuItem.
     */
    private fun displayTopMenu(newInquiryCount: Int?) {
        if (CookieUtils.isLogined()) {
            // ご購入履歴一覧
            binding.orderList.setUpMenuItem(
                title = getString(R.string.order_list),
                img = R.drawable.mypage_buylist,
                ga4Event = "open_purchase_list",
                customListener = {
                    mainActivity()?.addFragment(OrderListFragment.createInstance(), OrderListFragment.TAG)
                })

            // お問い合わせ
            binding.inquiryList.setUpMenuItem(
                title = getString(R.string.inquiry),
                url = Const.URL.INQUIRY_LIST,
                img = R.drawable.mypage_message,
                ga4Event = "open_contact_list",
                inquiryNum = newInquiryCount
            )

            // 即割
            binding.sokuwariItems.setUpMenuItem(
                title = getString(R.string.sokuwari),
                url = Const.URL.SOKUWARI,
                img = R.drawable.mypage_sokuwari,
                ga4Event = "open_sokuwari_list"
            )

            // リクエスト
            binding.requestItem.setUpMenuItem(
                title = getString(R.string.request_item),
                url = Const.URL.MY_REQUEST,
                img = R.drawable.mypage_request_item,
                ga4Event = "request_start"
            )

            // リクエスト一覧
            binding.requestList.setUpMenuItem(
                title = getString(R.string.request_list),
                url = Const.URL.REQUEST_LIST,
                img = R.drawable.mypage_request_list,
                ga4Event = "open_request_list"
            )

            // 再購入リクエスト
            binding.repurchaseList.setUpMenuItem(
                title = getString(R.string.repurchase_list),
                url = Const.URL.REPURCHASE_LIST,
                img = R.drawable.mypage_repurchase_list,
                ga4Event = "open_request_repurchase_list"
            )

            // 通知設定
            binding.notificationSettings.setUpMenuItem(
                title = getString(R.string.notification_setting),
                img = R.drawable.mypage_notification,
                ga4Event = "select_menu",
                ga4AppendParam = {
                    setParam("parts", "通知設定")
                },
                customListener = {
                    mainActivity()?.addFragment(
                        NotificationSettingFragment.createInstance(),
                        NotificationSettingFragment.TAG
                    )
                })

            // 会員情報
            binding.userInfo.setUpMenuItem(
                title = getString(R.string.user_info),
                img = R.drawable.mypage_account,
                ga4Event = "select_menu",
                ga4AppendParam = {
                    setParam("parts", "会員情報")
                },
                customListener = {
                    mainActivity()
                        ?.addFragment(UserInfoFragment.createInstance(), UserInfoFragment.TAG)
                })

            // その他の設定
            binding.otherSettings.setUpMenuItem(
                title = getString(R.string.other_settings),
                url = Const.URL.MY_PAGE_WEB,
                img = R.drawable.mypage_setting,
                ga4Event = "select_menu",
                ga4AppendParam = {
                    setParam("parts", "その他メニュー")
                },
            )

            // ログインが必要なメニュー
            binding.titleLoginMenu.visible()
            // Items are configured before their container becomes visible, so no unconfigured item
            // is shown.
            binding.layoutLoginMenu.visible()
        } else {
            binding.titleLoginMenu.gone()
            binding.layoutLoginMenu.gone()
        }
    }

    /**
     * Each social label opens its page outside the app and logs a Firebase Analytics event named
     * after that service.
     */
    private fun displaySnsLink() {
        // Instagram
        binding.labelInstagram.setOnCleanClickListener {
            activity?.openWebLinker("https://www.instagram.com/shop_official/", openOuter = true)
            sendEventOfFA("instagram")
        }

        // Instagram for mens
        binding.labelInstagramForMens.setOnCleanClickListener {
            activity?.openWebLinker("https://www.instagram.com/shop_mens_official/", openOuter = true)
            sendEventOfFA("instagram_mens")
        }

        // Tiktok
        binding.labelTiktok.setOnCleanClickListener {
            activity?.openWebLinker("https://www.tiktok.com/@shop_official?lang=ja-JP", openOuter = true)
            sendEventOfFA("tiktok")
        }

        // Tiktok for mens
        binding.labelTiktokForMens.setOnCleanClickListener {
            activity?.openWebLinker("https://www.tiktok.com/@shop_mens_official?lang=ja-JP", openOuter = true)
            sendEventOfFA("tiktok_mens")
        }

        // Youtube
        binding.labelYoutube.setOnCleanClickListener {
            activity?.openWebLinker(Const.URL.SNS_YOUTUBE, openOuter = true)
            sendEventOfFA("youtube")
        }

        // Youtube for mens
        binding.labelYoutubeForMens.setOnCleanClickListener {
            activity?.openWebLinker(Const.URL.SNS_YOUTUBE_FOR_MENS, openOuter = true)
            sendEventOfFA("youtube_mens")
        }

        // Twitter
        binding.labelTwitter.setOnCleanClickListener {
            activity?.openWebLinker("https://x.com/shop", openOuter = true)
            sendEventOfFA("twitter")
        }
    }

    /**
     * The guide opens in an in-app web view, while the support inquiry goes through openWebLinker.
     * Each logs its GA4 start event, and each arrow is passed to syncClickListenerWith after its
     * label's listener is set.
     */
    private fun displayGuideFeedback() {
        // ガイド
        binding.labelGuide.apply {
            setOnCleanClickListener {
                activity?.createWebViewFragment(getString(R.string.menu_almevan_guide), "https://help.shop.example")
                sendGA4Event("open_almevan_guide") {
                    setParam("from", Referrer.MY_PAGE.id)
                    setParam("position", "ガイド・お問い合わせ")
                }
            }
            syncClickListenerWith(binding.arrowGuide)
        }

        // CSお問い合わせ
        binding.labelFeedback.apply {
            setOnCleanClickListener {
                activity?.openWebLinker(Const.URL.CS_INQUIRY)
                sendGA4Event("cs_support_start") {
                    setParam("from", Referrer.MY_PAGE.id)
                    setParam("position", "ガイド・お問い合わせ")
                }
            }
            syncClickListenerWith(binding.arrowFeedback)
        }
    }

    /**
     * Sets up the static legal and info menu, the version line and the fake-time line. The items
     * get no GA4 event. The customer-information item opens a PDF viewer, and the license item
     * starts the OSS licenses activity with a title extra.
     */
    private fun displayBottomMenu() {
        // MenuItem 利用規約
        binding.kiyaku.setUpMenuItem(
            title = getString(R.string.menu_terms_and_conditions),
            url = Const.URL.AGREEMENT
        )

        // MenuItem 特定商取引に関する法律
        binding.tokusyo.setUpMenuItem(title = getString(R.string.menu_tokushouhou), url = Const.URL.NOTATION_LAW)

        // MenuItem プライバシーポリシー
        binding.privacy.setUpMenuItem(title = getString(R.string.menu_privacy_policy), url = Const.URL.PRIVACY)

        // MenuItem 顧客情報の提供について
        binding.customerInfoSending.setUpMenuItem(
            title = getString(R.string.menu_about_customer_info_sending),
            customListener = {
                activity?.openPdfViewer(
                    Const.URL.ABOUT_CUSTOMER_INFO_SENDING,
                    getString(
                        R.string.menu_about_customer_info_sending
                    )
                )
            }
        )

        // MenuItem ライセンス情報
        binding.license.setUpMenuItem(
            title = getString(R.string.menu_license_info),
            customListener = {
                val intent = Intent(activity, OssLicensesMenuActivity::class.java)
                intent.putExtra("title", getString(R.string.menu_license_info))
                startActivity(intent)
            }
        )

        // On staging, server and debug builds, tapping the version opens the test settings screen;
        // other builds get no listener.
        binding.version.apply {
            val versionName = AppsUtils.getVersionName()
            text = "バージョン情報  $versionName"
            if (AppsUtils.isBuildTypes("staging", "server", "debug")) {
                setOnCleanClickListener {
                    activity?.addFragment(TestSettingFragment.createInstance(), TestSettingFragment.TAG)
                }
            }
        }
        // Only on those same builds does the fake-time line show, and only when a fake time is
        // stored. On other builds its visibility is left as the layout defines it.
        binding.faketime.apply {
            if (AppsUtils.isBuildTypes("staging", "server", "debug")) {
                val fakeTime = PrefsUtils.fakeTime
                if (fakeTime != null) {
                    text = "FakeTime: ${fakeTime.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")}"
                }
                visibility = if (fakeTime == null) View.GONE else View.VISIBLE
            }
        }
    }

    // Utility Methods
    private fun MyPageItemBinding.setUpMenuItem(
        title: String, url: String? = null,
        img: Int? = null, ga4Event: String? = null,
        ga4AppendParam: (ParametersBuilder.() -> Unit)? = null,
        inquiryNum: Int? = null, customListener: (() -> Unit)? = null
    ) {
        // Sets the title and, when an image id is given, the icon. The inquiry badge shows any
        // non-zero count, negatives included, and null or 0 hides it.
        itemTitle.text = title
        img?.run { itemImage.apply { setImageDrawable(AppsUtils.getExDrawable(this@run)); visible() } }
        inquiryNumber.apply {
            if (inquiryNum != null && inquiryNum != 0) {
                text = inquiryNum.toString()
                visible()
            } else {
                gone()
            }
        }
        // A custom listener takes priority, because its Unit result is non-null and stops the
        // elvis chain. Only items without one open url in a web view titled with the item title.
        // Inquiry URLs with a positive count also trigger the notification-settings check.
        this.root.setOnCleanClickListener {
            customListener?.invoke()
                ?: url?.apply {
                    activity?.createWebViewFragment(title, this)
                    if (inquiryNum != null && inquiryNum > 0) {
                        if (this.contains(Const.URL.INQUIRY_LIST) || this.contains("/my/conversations/")) {
                            mainActivity()?.apply {
                                val type = GuideNotificationChannelDialog.TYPE.CHANNEL_INQUIRY
                                type.eventFrom("お問い合わせ一覧")
                                checkNotificationSettings(type, 1500L)
                            }
                        }
                    }
                }
            // The GA4 event is sent after the navigation, with this page and the menu as source.
            // ga4AppendParam adds item-specific parameters to the same builder.
            ga4Event?.run {
                sendGA4Event(this) {
                    setParam("from", Referrer.MY_PAGE.id)
                    setParam("position", "マイメニュー")
                    ga4AppendParam?.invoke(this)
                }
            }
        }
        // Items start hidden in the layout as far as this code relies on it, so only configured
        // items become visible.
        root.visible()
    }

    companion object {
        val TAG: String = MyPageFragment::class.java.simpleName
        /**
         * The arguments carry the screen title and the bottom-navigation item id, which
         * getCouponListener also uses for the coupon screen.
         */
        fun createInstance(): Fragment {
            return MyPageFragment().apply {
                arguments = Bundle().also {
                    it.putDisplayData(DisplayData("マイページ", R.id.bottom_navi_item5))
                }
            }
        }
    }
}
