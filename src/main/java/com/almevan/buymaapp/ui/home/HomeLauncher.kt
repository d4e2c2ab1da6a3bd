/*
 * Runs the home screen's startup sequence and follows the activity's lifecycle as an observer.
 * startTasks either walks the launch task chain from its first task on a first launch, or waits
 * once for the user status, executes any pending launch intent, and falls back to the chain from
 * its second task when that intent is not handled. runTask asks one LaunchTask at a time to check
 * itself; the task answers through a callback, and a false answer moves to the next index until
 * the list runs out and completed turns true. onStart and onStop pair PrefsUtils background
 * bookkeeping with refreshing user status and analytics user properties after a stale background
 * period.
 */
package com.almevan.buymaapp.ui.home

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.PromoButton
import com.almevan.buymaapp.data.local.model.PromoPopup
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.data.remote.model.GA4UserProperty
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.remoteconfig.PromotionEventsPopup
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.animateShrink
import com.almevan.buymaapp.extension.execute
import com.almevan.buymaapp.extension.getCurrentReferrerId
import com.almevan.buymaapp.extension.hasUserType
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.isPremiumMembers
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.observeOnce
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseColor
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.extension.printCurrentDateTime
import com.almevan.buymaapp.extension.closeAppraisalChatbot
import com.almevan.buymaapp.extension.safeDismissDialog
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setRoundedBackground
import com.almevan.buymaapp.extension.setUserProperty
import com.almevan.buymaapp.extension.updateFirebaseCookieProperties
import com.almevan.buymaapp.ui.base.dialog.AppUpdateDialog
import com.almevan.buymaapp.ui.base.dialog.PersonalizedRankingPopupDialog
import com.almevan.buymaapp.ui.base.dialog.PromotionPopupDialog
import com.almevan.buymaapp.ui.base.dialog.ReviewDialog
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.walkthrough.EngageSignUpDialog
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Keeps the pending launch intent until it is executed, superseded or the owner is destroyed; the
 * lifecycle callbacks run only once this object is added as an observer of the activity's
 * lifecycle.
 */
class HomeLauncher(
    private val home: MainActivity,
    private var launchIntent: Intent?
) : DefaultLifecycleObserver {
    companion object {
        val TAG: String = HomeLauncher::class.java.simpleName
    }

    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Starts false and is only ever set to true, through postValue, so completedTasks may be
     * called from any thread and observers see the change on the main thread later.
     */
    private val _completed = MutableLiveData(false)
    /**
     * Read-only view delegated to the mutable property, so outside code can observe completion but
     * cannot set it.
     */
    val completed: LiveData<Boolean> by this::_completed

    // Checked in order; the chain stops at the first task that shows something
    private val launchTasks: List<LaunchTask> = listOf(
        TaskWalkThrough(),
        TaskPromotionPersonalizedRanking(),
        TaskPromotionMembership(),
        TaskPromotionEvent(),
        TaskPromotionReview(),
        TaskAppUpdate(),
        TaskAppReview()
    )

    /**
     * Dismisses whatever dialog is showing before handling the new intent; completion is posted
     * only for a non-null intent that execute reports as not handled, unlike startTasks, which
     * falls back to the task chain in that case.
     */
    fun executeIntent(intent: Intent?) {
        home.supportFragmentManager.safeDismissDialog()
        if (intent != null && !intent.execute(home))
            completedTasks()
        // Cleared in every case so a later startTasks callback does not execute the same intent
        // again.
        launchIntent = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        log(TAG, "onCreate()")

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        log(TAG, "onStart()")
        log(
            TAG,
            "Foregrounded => [${printCurrentDateTime("yyyy-MM-dd HH:mm:ss")}]"
        )
        // isOutdated returns a nullable Boolean; comparing with true treats null as not outdated.
        if (PrefsUtils.isOutdated() == true) {
            log(TAG, "Background Outdated => Update TopTabData")
            home.refreshUserStatus()
            // The Firebase cookie properties and GA4 user properties are updated one second later
            // on the main handler rather than inline, after the user status refresh has been
            // started.
            AppsUtils.getMainHandler().postDelayed({
                updateFirebaseCookieProperties()
                if (CookieUtils.isLogined()) {
                    // The stored value is JSON; when it is absent or parseJson yields null, the
                    // user properties are left as they were.
                    PrefsUtils.ga4UserProperty?.let {
                        parseJson(it, GA4UserProperty::class.java)?.let { property ->
                            setUserProperty("premium_member_stage", property.premiumMemberStage)
                            setUserProperty("count_purchase", property.countPurchase)
                        }
                    }
                }
            }, 1_000L)
        }
        // Runs on every start after the outdated check, pairing with startBackground in onStop.
        PrefsUtils.initBackground()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        log(TAG, "onResume()")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        log(TAG, "onPause()")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        log(TAG, "onStop()")
        // Closes the appraisal chatbot with a zero argument whenever the app leaves the
        // foreground.
        home.closeAppraisalChatbot(0L)
        // Only a logged-in user has a status to push on the way to the background.
        if (CookieUtils.isLogined()) {
            home.updateUserStatus()
        }
        PrefsUtils.startBackground()
        log(
            TAG,
            "Backgrounded => [${printCurrentDateTime("yyyy-MM-dd HH:mm:ss")}]"
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        log(TAG, "onDestroy()")
        compositeDisposable.clear()
        launchIntent = null
    }

    /**
     * Neither branch posts completion by itself: a first launch hands it to the chain, and
     * otherwise the chain runs only when the launch intent fails. Example: intent null and status
     * present fetches the personalized ranking and nothing else; intent present and executed
     * leaves everything to that intent.
     */
    fun startTasks() {
        if (PrefsUtils.isFirstLaunch) {
            runTask(0)
        } else {
            // observeOnce means the callback runs for a single emission of the user status, so a
            // later status change does not repeat this decision.
            IdentityRepo.getInstance().getUserStatus().observeOnce(home) { status ->
                val intent = launchIntent
                // A launch intent that could not be executed falls back to the launch tasks
                if (intent != null && !intent.execute(home)) {
                    // Index 1 skips TaskWalkThrough, which only acts on a first launch and that
                    // case was handled above.
                    runTask(1)
                } else if (status != null) {
                    status.almevan_contents_authentication_token?.let { token ->
                        home.fetchPersonalizedRanking(token)
                    }
                }

                // Cleared after the single observation so the intent cannot be executed twice.
                launchIntent = null
            }
        }
    }

    fun completedTasks() {
        _completed.postValue(true)
    }

    /**
     * Steps through launchTasks by recursion through callbacks: check builds an action, the action
     * runs at once with home, and it may answer immediately or later from a network call or
     * LiveData. Example with seven tasks: idx 2 not launched logs "Countdown [5]" and moves on to
     * idx 3; idx 7 equals the size and posts completion. When a task does launch, the chain stops
     * and completion is not posted here.
     */
    private fun runTask(idx: Int) {
        if (idx < launchTasks.size) {
            val task = launchTasks[idx]
            val onLaunch = task.check(IdentityRepo.getInstance().getUserStatus().value) { launched ->
                val status = if (launched) "Launched"
                else "Countdown [${launchTasks.size - idx}]"
                log(TAG, "${task::class.java.simpleName} => $status")
                if (!launched) runTask(idx + 1)
            }
            onLaunch(home)
        } else {
            completedTasks()
        }
    }

    /**
     * check returns an action instead of running it, so the caller supplies the activity. Each
     * onLaunch(false) advances the chain by one step, so an action should answer once per run;
     * userStatus defaults to null.
     */
    interface LaunchTask {
        fun check(
            userStatus: UserStatus? = null,
            onLaunch: (Boolean) -> Unit
        ): (MainActivity) -> Unit
    }

    /**
     * Only acts on a first launch and then always reports true, which stops the chain. On OS
     * versions not above 13 it shows the sign-up dialog; otherwise it asks for notification
     * permission until the notification guide flag is set, and shows the sign-up dialog after
     * that.
     */
    class TaskWalkThrough : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit = { home: MainActivity ->
            if (PrefsUtils.isFirstLaunch) {
                if (!AppsUtils.isAboveOS13()) {
                    EngageSignUpDialog.createInstance().safeShow(home.supportFragmentManager)
                } else if (!PrefsUtils.getSharedPreferences("Notification").getBoolean("show_notification_guide_dialog", false)) {
                    home.checkNotificationPermissionOnFirstLaunch()
                } else {
                    EngageSignUpDialog.createInstance().safeShow(home.supportFragmentManager)
                }
                onLaunch(true)
            } else {
                onLaunch(false)
            }
        }
    }

    /**
     * An inner class so it can reach the launcher's home and completed. A missing or empty stored
     * end date counts as first login, and only then can the ranking popup show. Example: stored
     * "A" while the banner ends at "B" removes the key and reports false, so the next run treats
     * the user as first login again. A missing token or nickname, or a failed fetch, reports
     * false.
     */
    inner class TaskPromotionPersonalizedRanking : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit = { home: MainActivity ->
            val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")
            val endDate = sharedPreferences.getString("personalized_popup_end_date", "")
            val firstLogin = endDate?.isEmpty() == true
            val token = userStatus?.almevan_contents_authentication_token
            val nickname = userStatus?.nickname
            if (token != null && nickname != null) {
                this@HomeLauncher.home.fetchPersonalizedRanking(token, { p ->
                    if (p.banner != null) {
                        if (firstLogin){
                            showRankingPopup(home, sharedPreferences, onLaunch, p, nickname)
                        } else {
                            if (endDate != p.banner?.end_time) {
                                sharedPreferences.edit { remove("personalized_popup_end_date") }
                            }
                            onLaunch(false)
                        }
                        // The floating banner is handled whenever the response has a banner,
                        // whether or not the popup was shown.
                        p.floating_banner?.let { banner ->
                            setFloatingBanner(this@HomeLauncher, home, banner)
                        }
                    } else {
                        onLaunch(false)
                    }
                }, { onLaunch(false) })
            } else {
                onLaunch(false)
            }
        }

        /**
         * Runs on the UI thread and checks again that the stored end date differs from the
         * banner's end time and that the current time falls within the banner's start and end
         * times in the ISO offset format before showing the dialog.
         */
        private fun showRankingPopup(
            home: MainActivity,
            preferences: SharedPreferences,
            onLaunch: (Boolean) -> Unit,
            personalized: Personalized?,
            nickname: String
        ) {
            home.runOnUiThread {
                val startTime = personalized?.banner?.start_time
                val endTime = personalized?.banner?.end_time
                val isOnSchedule = isOnSchedule(startTime, endTime, "yyyy-MM-dd'T'HH:mm:ssZZ")
                val endDate = preferences.getString("personalized_popup_end_date", "")
                if (endDate != personalized?.banner?.end_time && isOnSchedule) {
                    PersonalizedRankingPopupDialog.createInstance(personalized, nickname)
                        .safeShow(home.supportFragmentManager)
                    onLaunch(true)
                    return@runOnUiThread
                }
                onLaunch(false)
            }
        }

        /**
         * Acts only when the launch chain has already completed and the banner is within its
         * schedule. A ViewStub is replaced by its layout when inflated, so later lookups of the
         * stub id return null and the banner is not inflated twice. The text colour also tints the
         * close icon through SRC_IN, and every display, click and close sends an analytics event
         * carrying the title.
         */
        private fun setFloatingBanner(launcher: HomeLauncher, home: MainActivity, banner: Personalized.FloatingBanner) {
                val isOnSchedule = isOnSchedule(banner.start_time, banner.end_time, "yyyy-MM-dd'T'HH:mm:ssZZ")
                if (launcher.completed.value == true && isOnSchedule) {
                    home.findViewById<ViewStub>(R.id.main_stub_floating_banner)?.let { stub ->
                        stub.inflate()
                        val title = banner.title.orEmpty()
                        home.findViewById<View>(R.id.layout_floating_banner)?.let { layoutBanner ->
                            banner.background_color?.let { backgroundColor ->
                                layoutBanner.setRoundedBackground(backgroundColor, 100f)
                            }
                            layoutBanner.findViewById<TextView>(R.id.text_floating_banner)?.let { textBanner ->
                                textBanner.text = title
                                banner.text_color?.apply { textBanner.setTextColor(parseColor()) }
                                textBanner.setOnCleanClickListener {
                                    banner.link?.let { home.openWebLinker(it) }
                                    sendEventOfFA("floating_banner_click", "title", title)
                                }
                            }
                            layoutBanner.findViewById<ImageView>(R.id.close_floating_banner)?.let { imageClose ->
                                banner.text_color?.apply {
                                    imageClose.setColorFilter(parseColor(), PorterDuff.Mode.SRC_IN)
                                }
                                imageClose.setOnCleanClickListener {
                                    // The layout shrinks first and the activity hides the banner
                                    // once the animation's callback runs.
                                    layoutBanner.animateShrink {
                                        home.hideFloatingBanner()
                                    }
                                    sendEventOfFA("floating_banner_close", "title", title)
                                }
                            }
                        }
                        home.showFloatingBanner()
                        sendEventOfFA("floating_banner_display", "title", title)
                    }
                }
        }
    }

    /**
     * Uses the current value of the Firestore VIP topics without observing it, so topics not yet
     * loaded report false. A topic qualifies for premium-stage users, or for any logged-in user on
     * non-release builds when marked beta, and must be flagged for premium members and be within
     * its open and close times. Only the first match is considered, and its title, image and url
     * must all be present and valid, otherwise the task reports false.
     */
    class TaskPromotionMembership : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit = { home: MainActivity ->
            val isLogined = CookieUtils.isLogined()
            if (!isLogined) {
                onLaunch(false)
            } else {
                FirestoreRepository.get().vipTopics.value?.let { topics ->
                    val data = topics.filter {
                        // Beta topics are visible on non-release builds
                        val isBeta = AppsUtils.isBuildType("release").not() && it.beta_test == true
                        val isPremium = userStatus?.stage_id?.let { stageId -> stageId.isPremiumMembers() } == true
                        return@filter CookieUtils.isLogined() && (isPremium || isBeta) && it.show_to_premium_members == true && isOnSchedule(
                            it.openTS,
                            it.closeTS
                        )
                    }.firstOrNull()
                    val title = data?.title
                    val image = data?.image_popup
                    val link = data?.url
                    if (data != null && title != null && image != null && link != null && image.isValid() && link.isValid()) {
                        // The popup's button carries a fixed label, while title, image and link
                        // come from the topic.
                        PromotionPopupDialog.createInstance(
                            PromoPopup(
                                title = title,
                                imgUrl = image,
                                url = link,
                                btn = PromoButton("詳細はこちら")
                            )
                        ).safeShow(home.supportFragmentManager)
                        onLaunch(true)
                    } else onLaunch(false)
                } ?: onLaunch(false)
            }
        }
    }

    /**
     * Waits for a single emission of the remote config events popup and decides from that value.
     */
    class TaskPromotionEvent : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit =
            { home: MainActivity ->
                home.remoteConfigViewModel.eventsPopup.observeOnce(home) { popup ->
                    checkEventPopup(home, userStatus, onLaunch, popup)
                }
            }

        /**
         * A beta popup is ignored on release builds. An event with an id matches a logged-in user
         * whose event_ids contain it; an event without an id matches by user types; either must
         * also be within its schedule. Among matches the latest start wins, ties going to the
         * larger id: two matches with equal start and ids 4 and 9 give 9.
         */
        private fun findEvent(popup0: PromotionEventsPopup?, status: UserStatus?): PromotionEventsPopup.Event? {
            var popup = popup0
            if (popup?.beta_test == true && AppsUtils.isBuildType("release"))
                popup = null
            return popup?.events
                ?.filter {
                    val byId = it.event_id != null && CookieUtils.isLogined()
                            && status?.event_ids?.contains(it.event_id) == true
                    val byTypes = it.event_id == null && it.user_types?.hasUserType() == true
                    (byId || byTypes)
                            && isOnSchedule(it.start, it.end, "yyyy-MM-dd'T'HH:mm:ssZZ")
                }
                ?.maxWithOrNull(compareBy<PromotionEventsPopup.Event>({ it.start }, { it.id }))
        }

        private fun checkEventPopup(
            home: MainActivity,
            status: UserStatus?,
            onLaunch: (Boolean) -> Unit,
            popup0: PromotionEventsPopup?
        ) {
            // An IllegalArgumentException thrown during the search is treated as no event.
            val data = try {
                findEvent(popup0, status)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (data == null) {
                onLaunch(false)
                return
            }
            val defaultSharedPreferences = PrefsUtils.getSharedPreferences("Notification")
            // Stored as "id,count,timestamp"
            val lastEvent = defaultSharedPreferences.getString("last_promotion", null)
            // A stored entry for a different event id shows the new event at once. For the same
            // id, a zero or missing max_count means no cap; with a cap of 3 and a stored count of
            // 3 the popup is skipped.
            lastEvent?.let { e ->
                val lastEventParse = e.split(",").dropLastWhile { it.isEmpty() }
                if (data.id != lastEventParse[0].toInt()) {
                    showEventPopup(home, onLaunch, data)
                    return
                }
                val count = lastEventParse[1].toInt()
                val maxCount = data.max_count ?: 0
                if (maxCount != 0 && count >= maxCount) {
                    onLaunch(false)
                    return
                }
                // The last display is cut back to midnight, so a popup last shown at 23:00 on day
                // D becomes eligible again after midnight of day D+1 with the one-day interval.
                val lastDateTime = DateTime(lastEventParse[2].toLong()).withTimeAtStartOfDay()
                when (data.interval) {
                    "毎日" -> {
                        if (lastDateTime.plusDays(1).isBefore(nowTimeMillis())) {
                            showEventPopup(home, onLaunch, data)
                        } else {
                            onLaunch(false)
                        }
                    }
                    "毎週" -> {
                        if (lastDateTime.plusDays(7).isBefore(nowTimeMillis())) {
                            showEventPopup(home, onLaunch, data)
                        } else {
                            onLaunch(false)
                        }
                    }
                    else -> showEventPopup(home, onLaunch, data)
                }
            } ?: showEventPopup(home, onLaunch, data)
        }

        /**
         * Builds the popup from the event's fields and always reports true, stopping the chain.
         */
        private fun showEventPopup(
            home: MainActivity,
            onLaunch: (Boolean) -> Unit,
            data: PromotionEventsPopup.Event
        ) {
            PromotionPopupDialog.createInstance(
                PromoPopup(
                    id = data.id,
                    title = data.title,
                    imgUrl = data.image,
                    url = data.link,
                    btn = PromoButton(data.button),
                    desc = data.label,
                    coupon_color = data.coupon_color
                )
            ).safeShow(home.supportFragmentManager)
            onLaunch(true)
        }
    }

    /**
     * Requires login and runs at most once a week, with a stored timestamp of 0 meaning never
     * shown. It loads orders with status 3, keeps those updated within the last two weeks that can
     * be reviewed and have review promotion enabled, and takes the newest by trade_upddate. A
     * trade already promoted, a failed request or a missing banner reports false.
     */
    class TaskPromotionReview : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit =
            { home: MainActivity ->
                val isLogined = CookieUtils.isLogined()
                if (!isLogined) {
                    onLaunch(false)
                } else {
                    val sp = PrefsUtils.getSharedPreferences("Notification")
                    val lastReviewPromoTimestamp = sp.getLong("last_review_promo_ts", 0)
                    // Example: a timestamp from eight days ago plus one week is before now, so the
                    // check proceeds; one from three days ago does not.
                    if (lastReviewPromoTimestamp == 0L || nowDateTime().withMillis(lastReviewPromoTimestamp).plusWeeks(1).isBefore(nowTimeMillis())) {
                        // Runs in a coroutine launched on the activity so the network calls do not
                        // block the caller.
                        home.launch {
                            runCatching {
                                val response = AlmevanApi.client.getOrderListFilteredBy(status = 3)
                                if (response.isSuccessful) {
                                    val orders = response.body()?.contents?.filter {
                                        val tradeTime = it.trade_upddate?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
                                        tradeTime != null
                                                && tradeTime.plusWeeks(2).isAfter(nowTimeMillis()) // within 2 weeks
                                                && it.can_review_post == true
                                                && it.review_promotion_enabled == true
                                    }?.sortedByDescending { it.trade_upddate }
                                    orders?.firstOrNull()?.let { order ->
                                        val lastReviewPromoTradeId = sp.getInt("last_review_promo_trade_id", 0)
                                        if (order.trade_id != lastReviewPromoTradeId) {
                                            val res = AlmevanApi.client.getReviewPromotionSync("review_promotion_popup")
                                            if (res.isSuccessful) {
                                                res.body()?.let { body ->
                                                    val tradeId = order.trade_id
                                                    val image = body.banner_url
                                                    if (tradeId != null && image != null) {
                                                        // The dialog is shown on the main dispatcher; its
                                                        // action opens the order list filtered by the same
                                                        // status 3.
                                                        withContext(Dispatchers.Main.immediate) {
                                                            PromotionPopupDialog.createInstance(
                                                                PromoPopup(
                                                                    id = tradeId,
                                                                    title = body.message,
                                                                    imgUrl = image,
                                                                    btn = PromoButton("レビューを投稿する"),
                                                                    type = PromoPopup.TYPE_REVIEW
                                                                )
                                                            ) {
                                                                home.addFragment(
                                                                    OrderListFragment.createInstance("sts[]=3"),
                                                                    OrderListFragment.TAG
                                                                )
                                                            }.safeShow(home.supportFragmentManager)
                                                            onLaunch(true)
                                                        }
                                                        // Leaves the coroutine so the fall-through
                                                        // onLaunch(false) below is not reached after a
                                                        // launch.
                                                        return@launch
                                                    }
                                                }
                                            }
                                            onLaunch(false)
                                        } else {
                                            onLaunch(false)
                                        }
                                    } ?: onLaunch(false)
                                } else {
                                    onLaunch(false)
                                }
                            }.onFailure {
                                // Connectivity and other IO failures are recorded as non-fatal and
                                // report false; any other exception is rethrown out of the
                                // coroutine.
                                when(it) {
                                    is NoConnectivityException -> {
                                        nonFatalExcAndLog(it, it.log)
                                        onLaunch(false)
                                    }
                                    is IOException -> {
                                        nonFatalExc(it)
                                        onLaunch(false)
                                    }
                                    else -> throw it
                                }
                            }
                        }
                    } else {
                        onLaunch(false)
                    }
                }
            }
    }

    /**
     * A null result from isReviewTarget counts as false. The dialog is posted to the UI thread
     * while the analytics event with the current referrer id is sent at once, and the result is
     * reported without waiting for the dialog.
     */
    class TaskAppReview : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit = { home: MainActivity ->
            val isReviewTarget = PrefsUtils.isReviewTarget() == true
            if (isReviewTarget) {
                home.runOnUiThread {
                    home.stopScrollTop()
                    ReviewDialog.createInstance().safeShow(home.supportFragmentManager)
                }
                sendGA4Event("view_store_review") {
                    setParam("from", home.getCurrentReferrerId())
                }
            }
            onLaunch(isReviewTarget)
        }
    }

    /**
     * Skipped when the user chose not to be asked again. Otherwise it waits once for the remote
     * release version and shows the update dialog only when the version name differs from one
     * fixed value and the version code exceeds a fixed threshold; a null version gives code 0 and
     * reports false.
     */
    class TaskAppUpdate : LaunchTask {
        override fun check(userStatus: UserStatus?, onLaunch: (Boolean) -> Unit): (MainActivity) -> Unit = { home: MainActivity ->
            val isDoNotShowAgain = PrefsUtils.isDoNotShowAgainUpdate
            if (!isDoNotShowAgain) {
                home.runOnUiThread {
                    home.remoteConfigViewModel.releaseVersion.observeOnce(home) { version ->
                        // Newer release than the installed one
                        val isValidVersion = !(version?.versionName == "3.95.0") && (version?.versionCode ?: 0) > 336
                        if (isValidVersion) {
                            home.stopScrollTop()
                            AppUpdateDialog.createInstance().safeShow(home.supportFragmentManager)
                        }
                        onLaunch(isValidVersion)
                    }
                }
            } else {
                onLaunch(false)
            }
        }
    }
}
