package com.almevan.buymaapp.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.InsetsInfo
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.Maintenance
import com.almevan.buymaapp.data.remote.model.NewArrivalItem
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.CheckList
import com.almevan.buymaapp.data.repository.compare.ItemCompareViewModel
import com.almevan.buymaapp.data.repository.coupon.CouponRepo
import com.almevan.buymaapp.data.repository.coupon.CouponViewModel
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.recentitem.RecentItemsViewModel
import com.almevan.buymaapp.data.repository.remoteconfig.RemoteConfigViewModel
import com.almevan.buymaapp.databinding.ActivityMainBinding
import com.almevan.buymaapp.databinding.LayoutDialogNwErrorBinding
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.backToRootFragment
import com.almevan.buymaapp.extension.bgTransition
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.getBaseFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setStatusBarColor
import com.almevan.buymaapp.extension.showProgressDialog
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.startAppsFlyer
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.extension.updateFirebaseCustomDimensions
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.util.NetworkErrorHandler
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.home.HomeLauncher
import com.almevan.buymaapp.ui.base.component.ChecklistAdapter
import com.almevan.buymaapp.ui.home.HomeViewModel
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.home.all.banner.HomeTabViewModel
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.walkthrough.GuideNotificationPermissionDialog
import com.almevan.buymaapp.ui.webview.CartFragment
import com.f_scratch.bdash.mobile.analytics.web_reception.BDashWebReceptionPopup
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The single activity: bottom tabs, toolbar, bottom panel, full-screen slider and the launch task
 * chain all live here, and every screen is a fragment in R.id.fragment_container.
 */
class MainActivity : AppCompatActivity(), CoroutineScope, NetworkErrorHandler {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        /**
         * The pending file chooser of a web view. It is answered once, with the picked files or
         * null, and then cleared.
         */
        var mFilePathCallback: ValueCallback<Array<Uri>>? = null

        /** Request code BmWebChromeClient uses for the geolocation permissions */
        private const val REQUEST_LOCATION = 55

        /** Category tab spinner positions, in CategoryTabFragmentPagerAdapter's order */
        private val CATEGORY_IDS = listOf("1001", "1002", "1005", "1004", "1003", "1006")
    }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    @Inject
    lateinit var homeTabViewModel: HomeTabViewModel

    @Inject
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    val homeViewModel: HomeViewModel by viewModels()
    val compareViewModel: ItemCompareViewModel by viewModels()
    val recentViewModel: RecentItemsViewModel by viewModels()
    /** The fragments' activity-scoped coupon list (BmBaseFragment.couponViewModel) */
    private val couponViewModel: CouponViewModel by viewModels {
        CouponViewModel.Factory(CouponRepo.getInstance(), IdentityRepo.getInstance())
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var homeLauncher: HomeLauncher
    private val compositeDisposable by lazy { CompositeDisposable() }

    /** The bottom panel that showPanelView fills; a tap on it outside the content closes it */
    val panelLayout: FrameLayout get() = binding.panelContainer

    /** The main coordinator: parent of views added with addChildView and of the slider */
    val rootView: CoordinatorLayout get() = binding.rootCoordinator

    /** System bar insets, set by EdgeToEdgeOptOutCallbacks */
    var insets: InsetsInfo? = null

    /** The b→dash reception popup held while a ReceptionBaseFragment shows one */
    var reception: BDashWebReceptionPopup? = null

    var recaptchaClient: RecaptchaClient? = null
        private set

    /** True once the launch task chain has completed */
    var isLaunched: Boolean = false
        private set

    val baseFragment: BmBaseFragment? get() = getBaseFragment()

    /** Panels put aside by pausePanelView, with their close action, by tag */
    private val pausedPanels = mutableMapOf<String, Pair<View, (() -> Unit)?>>()
    private var panelOnClose: (() -> Unit)? = null

    private var nwErrorBinding: LayoutDialogNwErrorBinding? = null

    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            mFilePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
            mFilePathCallback = null
        }

    private val postNotificationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // The guide is not asked again; the walkthrough goes on to sign-up, whose full-screen
            // dialog replaces the guide.
            PrefsUtils.getSharedPreferences("Notification").edit {
                putBoolean("show_notification_guide_dialog", true)
            }
            IdentityRepo.checkUpdateNeeded(isGranted)
            AppsUtils.getMainHandler().post(EngageSignUpDialogRunnable(this))
        }

    private val lineLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loginResult = LineLoginApi.getLoginResultFromIntent(result.data)
            val token = loginResult.lineCredential?.accessToken?.tokenString
            if (loginResult.responseCode == LineApiResponseCode.SUCCESS && token != null) {
                loginWithLineToken(token)
            } else {
                log(TAG, "LINE Login => ${loginResult.responseCode}")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, since restored fragments read remoteConfigViewModel
        // in onAttach.
        AppsUtils.getMainComponent().homeComponent().create().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The border is drawn by elevation alone
        binding.appbar.stateListAnimator = null

        lifecycle.addObserver(NaviView.create(this))
        supportFragmentManager.addOnBackStackChangedListener {
            AppsUtils.getMainHandler().post(BackStackRefreshRunnable(supportFragmentManager, this))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        if (savedInstanceState == null) backToRootFragment(R.id.bottom_navi_item1)

        remoteConfigViewModel.fetch()
        homeTabViewModel.initHomeTabInfos()
        TopContentsRepo.getInstance(this).fetchTopContentsBasedOnGender()
        IdentityRepo.checkUpdateNeeded(AppsUtils.hasNotificationPermission(this))
        IdentityRepo.getInstance().getUserStatus().observe(this) { showChecklistCount(it?.check_status) }
        couponViewModel.fetchCoupons()
        updateFirebaseCustomDimensions()
        startAppsFlyer(WeakReference(this))
        launch { observeNetworkStatus(this@MainActivity) }

        homeLauncher = HomeLauncher(this, intent)
        lifecycle.addObserver(homeLauncher)
        homeLauncher.completed.observe(this, FunctionObserver { isCompleted ->
            isLaunched = isCompleted == true
            AppsUtils.getMainHandler().post(PostLaunchTasksRunnable(this, isLaunched))
        })
        homeLauncher.startTasks()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        homeLauncher.executeIntent(intent)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        closeReceptionPopup()
        TopContentsRepo.destroyInstance()
        coroutineContext[Job]?.cancel()
        super.onDestroy()
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            CartFragment.callbackLocationPermission?.invoke(
                grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            )
            CartFragment.callbackLocationPermission = null
        }
    }

    /**
     * Back closes the panel first, then lets the top screen handle it, then pops the back stack;
     * with only the first screen left the app is closed.
     */
    private fun onBack() {
        if (panelLayout.isVisible) {
            panelLayout.performClick()
            return
        }
        if ((topVisibleFragment() as? OnBackPressedListener)?.onBackPressed() == true) return
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    //region - Launch tasks -
    fun completeLaunchTasks() {
        homeLauncher.completedTasks()
    }

    /**
     * First launch on OS 13 and above: the notification guide asks for the permission first,
     * unless it is already granted.
     */
    fun checkNotificationPermissionOnFirstLaunch() {
        if (AppsUtils.hasNotificationPermission(this)) {
            AppsUtils.getMainHandler().post(EngageSignUpDialogRunnable(this))
        } else {
            GuideNotificationPermissionDialog.createInstance().safeShow(supportFragmentManager)
        }
    }

    fun openPostNotificationLauncher() {
        postNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Asks for the channels of [type] when notifications or one of its channels are off.
     */
    fun checkNotificationSettings(type: GuideNotificationChannelDialog.TYPE, delay: Long = 0L) {
        if (!AppsUtils.hasNotificationPermission(this) ||
            type.channelIds.any { !AppsUtils.isNotificationChannelEnabled(it) }
        ) {
            AppsUtils.getMainHandler().postDelayed(ShowNotificationChannelDialogRunnable(type, this), delay)
        }
    }

    fun stopScrollTop() {
        val top = topVisibleFragment()
        ((top as? TopPagerFragment)?.currentTabFragment ?: top).let {
            (it as? ScrollControllable)?.stopScroll()
        }
    }
    //endregion

    //region - User status -
    /** Fetches the user status again; observers of IdentityRepo get the new one */
    fun refreshUserStatus() {
        updateUserStatus()
    }

    fun updateUserStatus() {
        IdentityRepo.getInstance().getUserStatus(true)
        couponViewModel.fetchCoupons()
    }

    /**
     * Fetches the personalized brand ranking of the user with the contents token.
     */
    fun fetchPersonalizedRanking(
        token: String,
        onSuccess: ((Personalized) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        AlmevanApi.getAuthClient(token)
            .getPersonalizedBrandsRanking(getString(R.string.personalized_domain))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    homeViewModel.updatePersonalized(it)
                    onSuccess?.invoke(it)
                },
                onError = {
                    nonFatalExc(it)
                    onFailure?.invoke()
                }
            ).addTo(compositeDisposable)
    }

    fun startLineTokenLogin() {
        try {
            lineLoginLauncher.launch(
                LineLoginApi.getLoginIntent(
                    this,
                    getString(R.string.line_channel_id),
                    LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build()
                )
            )
        } catch (e: ActivityNotFoundException) {
            nonFatalExc(e)
        }
    }

    /**
     * Logs in with the LINE access token; an account not linked to LINE is told so.
     */
    private fun loginWithLineToken(token: String) {
        showProgressDialog(this)
        AlmevanApi.client.lineLogin(mapOf("access_token" to token)).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    dismissProgressDialog(this@MainActivity)
                    if (response.isSuccessful) {
                        LineLoginCookieRunnable(this@MainActivity).run()
                    } else {
                        LineLoginNotLinkedRunnable(this@MainActivity).run()
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread { dismissProgressDialog(this@MainActivity) }
                AppsUtils.onError(this@MainActivity, false).invoke(t)
            }
        })
    }

    fun initializeRecaptchaClient() {
        launch {
            Recaptcha.getClient(application, getString(R.string.recaptcha_site_key))
                .onSuccess { recaptchaClient = it }
                .onFailure { nonFatalExc(it) }
        }
    }
    //endregion

    //region - Screens -
    fun createItemDetailFragment(itemId: String, referrerId: String? = null) {
        addFragment(ItemDetailFragment.createInstance(itemId, af = referrerId), ItemDetailFragment.TAG)
    }

    /**
     * Opens the category tab on the spinner group of [categoryId].
     */
    fun createCategoryFragment(categoryId: String) {
        val position = CATEGORY_IDS.indexOf(categoryId).coerceAtLeast(0)
        NaviView.setSelectedMenuId(R.id.bottom_navi_item2)
        NaviView.setTop(R.id.bottom_navi_item2, CatePagerFragment.TAG)
        addFragment(CatePagerFragment.createInstance(position), CatePagerFragment.TAG, tranAnim = TransitionAnim.FADE_IN)
    }

    fun openNewArrivalDetail(item: NewArrivalItem) {
        openWebLinker(item.content_url, item.title)
    }

    /**
     * The LINE friend banner shows once the invite URL is known.
     */
    fun makeLineFriendBanner(banner: View) {
        val lineUrl = homeViewModel.getLineUrl()
        if (lineUrl == null) {
            banner.gone()
            return
        }
        banner.visible()
        banner.setOnCleanClickListener { openWebLinker(lineUrl) }
    }

    fun openFileChooser(intent: Intent) {
        try {
            fileChooserLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
            nonFatalExc(e)
        }
    }

    fun closeReceptionPopup() {
        reception?.close()
        reception = null
    }

    fun hideChecklist() {
        findViewById<View>(R.id.layout_checklist)?.gone()
    }

    /** The toolbar's to-do count from the user status; a tap opens the to-do list under the toolbar */
    private fun showChecklistCount(checkList: CheckList?) {
        val menu = findViewById<View>(R.id.menu_checklist) ?: return
        if (checkList == null || !CookieUtils.isLogined()) {
            menu.gone()
            hideChecklist()
            return
        }
        menu.findViewById<TextView>(R.id.checklist_count).text = checkList.grossCount.toString()
        menu.setOnCleanClickListener { toggleChecklist(checkList.checkStatusList) }
        menu.visible()
    }

    private fun toggleChecklist(items: ArrayList<CheckList.CheckStatus>) {
        val shown = findViewById<View>(R.id.layout_checklist)
        if (shown?.isVisible == true) return hideChecklist()
        val layout = shown ?: findViewById<ViewStub>(R.id.main_stub_checklist).inflate()
        layout.findViewById<ListView>(R.id.lv_checklist).adapter = ChecklistAdapter(this, items)
        layout.findViewById<View>(R.id.layout_no_more_checklist).isVisible = items.isEmpty()
        layout.visible()
    }

    fun showFloatingBanner() {
        findViewById<View>(R.id.layer_floating_banner)?.visible()
    }

    fun hideFloatingBanner() {
        findViewById<View>(R.id.layer_floating_banner)?.gone()
    }

    fun addChildView(child: View?, minHeight: Int? = null) {
        child ?: return
        (child.parent as? ViewGroup)?.removeView(child)
        minHeight?.let { child.minimumHeight = it }
        rootView.addView(child)
    }

    fun removeChildView(child: View?) {
        child?.let { rootView.removeView(it) }
    }
    //endregion

    //region - Panel -
    /**
     * Slides [view] up in the bottom panel. A tap outside the content runs [onClose], or hides the
     * panel when there is none.
     */
    fun showPanelView(view: View, minHeight: Int? = null, onClose: (() -> Unit)? = null) {
        (view.parent as? ViewGroup)?.removeView(view)
        minHeight?.let { view.minimumHeight = it }
        // Taps on the content stay in the content
        view.isClickable = true
        panelLayout.removeAllViews()
        panelOnClose = onClose
        panelLayout.setOnCleanClickListener { onClose?.invoke() ?: hidePanelView() }
        panelLayout.bgTransition(true, activity = this)
        panelLayout.addView(view)
    }

    /**
     * Slides the panel down, then runs [callback]. A [tag] also drops the panel paused under it.
     */
    fun hidePanelView(tag: String? = null, callback: (() -> Unit)? = null) {
        tag?.let { pausedPanels.remove(it) }
        closePanel(callback)
    }

    /**
     * Hides the panel but keeps it under [tag] for resumePanelView, then runs [callback].
     */
    fun pausePanelView(tag: String, callback: (() -> Unit)? = null) {
        val view = panelLayout.getChildAt(0)
        if (panelLayout.isVisible && view != null) {
            pausedPanels[tag] = view to panelOnClose
        }
        closePanel(callback)
    }

    fun resumePanelView(tag: String) {
        if (panelLayout.isVisible) return
        pausedPanels.remove(tag)?.let { (view, onClose) ->
            showPanelView(view, onClose = onClose)
            if (onClose == null) panelLayout.setOnCleanClickListener(listener = HidePanelClickListener(this, tag))
        }
    }

    fun hasPausedPanelView(tag: String): Boolean = pausedPanels.containsKey(tag)

    private fun closePanel(callback: (() -> Unit)?) {
        panelOnClose = null
        panelLayout.setOnClickListener(null)
        if (panelLayout.isVisible && panelLayout.childCount > 0 && panelLayout.isLaidOut) {
            TransitionManager.beginDelayedTransition(
                panelLayout,
                Slide().addListener(HidePanelTransitionListener(callback, panelLayout, this))
            )
            panelLayout.removeAllViews()
        } else {
            panelLayout.removeAllViews()
            callback?.invoke()
            if (panelLayout.isVisible) panelLayout.bgTransition(false, null, 10, this)
        }
    }
    //endregion

    //region - Full-screen slider -
    fun showFullSliderView(slider: View) {
        (slider.parent as? ViewGroup)?.removeView(slider)
        TransitionManager.beginDelayedTransition(
            rootView,
            Slide().addListener(ShowFullSliderTransitionListener(rootView, this))
        )
        rootView.addView(slider)
    }

    /**
     * @return false when [slider] is not shown
     */
    fun hideFullSliderView(slider: View, callback: (() -> Unit)? = null): Boolean {
        if (slider.parent != rootView) return false
        TransitionManager.beginDelayedTransition(
            rootView,
            Slide().addListener(HideFullSliderTransitionListener(rootView, this, callback))
        )
        rootView.removeView(slider)
        return true
    }
    //endregion

    //region - Toolbar -
    fun showToolbar() {
        binding.appbar.run {
            animate().cancel()
            translationY = 0f
            visible()
        }
    }

    fun hideToolbar(withAnim: Boolean = true) {
        binding.appbar.run {
            animate().cancel()
            if (withAnim) {
                animate().translationY(-height.toFloat()).setDuration(155L).withEndAction {
                    gone()
                    translationY = 0f
                }
            } else {
                gone()
            }
        }
    }

    /** Setting a title shows it */
    var actionBarTitleText: CharSequence?
        get() = binding.actionBarTitle.text
        set(value) {
            binding.actionBarTitle.text = value
            visibleTitle = true
        }

    fun setActionBarTitleText(title: String?) {
        actionBarTitleText = title
    }

    var actionBarTitleMarquee: Boolean
        get() = binding.actionBarTitle.isSelected
        set(value) {
            binding.actionBarTitle.ellipsize = if (value) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
            binding.actionBarTitle.isSelected = value
        }

    var visibleTitle: Boolean
        get() = binding.layoutActionBarTitle.isVisible
        set(value) {
            binding.layoutActionBarTitle.isVisible = value
        }

    var visibleSearchView: Boolean
        get() = binding.layoutToolbarSearchview.isVisible
        set(value) {
            binding.layoutToolbarSearchview.isVisible = value
        }

    var visibleCateSpinner: Boolean
        get() = binding.categorySpinner.isVisible
        set(value) {
            binding.categorySpinner.isVisible = value
        }

    /** The spinner position whose title the category spinner shows */
    var cateSpinnerTitle: Int = 0
        set(value) {
            field = value
            binding.categorySpinner.refreshSpinner(value)
        }

    /** Selects a spinner group without logging, which swaps the category pager */
    fun setCateSpinner(position: Int) {
        binding.categorySpinner.onItemClicked(position, false)
    }

    fun setVisibleToolbarBorder(isVisible: Boolean) {
        binding.appbar.elevation = if (isVisible) resources.displayMetrics.density else 0f
    }

    fun drawStatusBarColor(@ColorRes resId: Int) {
        setStatusBarColor(resId)
    }
    //endregion

    //region - Network -
    fun onNetworkRevive() {
        if (nwErrorBinding?.root?.isVisible == true) retryLaunch()
    }

    fun onNetworkLost() {
        showWarningSnackbar(this, R.string.retry_network_connection)
    }

    override fun onNoConnection(message: String, isAtLaunch: Boolean?) {
        runOnUiThread {
            if (isAtLaunch == true) {
                showNetworkError(message)
            } else {
                showWarningSnackbar(this, R.string.retry_network_connection)
            }
        }
    }

    override fun onMaintenance(message: String) {
        parseJson(message, Maintenance::class.java)?.let {
            runOnUiThread(MaintenanceDialogRunnable(it, this))
        }
    }

    override fun onTimeout(t: Throwable) {
        nonFatalExc(t)
        runOnUiThread { showWarningSnackbar(this, R.string.retry_network_connection) }
    }

    override fun onUnknownError(t: Throwable) {
        nonFatalExc(t)
    }

    /**
     * The launch data could not be fetched: the error view offers to fetch again or to quit.
     */
    private fun showNetworkError(message: String) {
        val errorView = nwErrorBinding
            ?: LayoutDialogNwErrorBinding.bind(binding.mainStubNwError.inflate()).also { nwErrorBinding = it }
        errorView.errorMessage.text = message
        errorView.dataFetch.setOnCleanClickListener { retryLaunch() }
        errorView.finishApp.setOnCleanClickListener { finishAndRemoveTask() }
        errorView.root.visible()
    }

    private fun retryLaunch() {
        nwErrorBinding?.root?.gone()
        TopContentsRepo.getInstance(this).fetchTopContentsBasedOnGender()
        (topVisibleFragment() as? RootTabbable)?.onReload()
    }
    //endregion
}
