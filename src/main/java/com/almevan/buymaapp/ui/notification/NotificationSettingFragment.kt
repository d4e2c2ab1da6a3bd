/*
 * Shows one switch per notification channel, sends the user's toggles to an injected presenter,
 * and receives stored values back through the set…Setting callbacks. Each switch listener first
 * checks the app-level notification permission and then, when switching on, whether that channel
 * is enabled. If either check fails, it flips the switch back and opens a dialog instead of
 * calling the presenter. When the view is created it also asks for notification permission after a
 * 500 ms delay. If permission is already held, it instead checks the channel IDs passed in the
 * arguments. The presenter is injected in onAttach, before onCreateView uses it, and each
 * user-status emission from IdentityRepo reloads the settings.
 */
package com.almevan.buymaapp.ui.notification

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.SettingFragmentBinding
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.dialog.AskChannelPermissionDialog
import com.almevan.buymaapp.ui.base.dialog.AskPermissionDialog
import com.google.android.material.switchmaterial.SwitchMaterial

import javax.inject.Inject

import kotlin.text.Regex

/**
 * The view side of the notification settings contract: the presenter decides the values and calls
 * the set…Setting methods to show them.
 */
class NotificationSettingFragment : BmBaseFragment(), INotificationSettingsContract.IView {
    private var _binding: SettingFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between inflate in
     * onCreateView and onDestroyView.
     */
    private val binding get(): SettingFragmentBinding = _binding!!

    /**
     * Built by the notification component in onAttach, with this fragment passed in as the view.
     */
    @Inject
    lateinit var presenter: INotificationSettingsContract.IPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, because the listeners and the user-status observer set up in
        // onCreateView all call presenter.
        AppsUtils.getMainComponent().notificationComponent()
            .create(this)
            .inject(this)
    }

    /**
     * Launched only from the delayed post at the end of onCreateView, once the permission-check
     * branch chooses a system request.
     */
    private lateinit var requestPostNotificationLauncher: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered every time the view is created. On a grant,
        // IdentityRepo.checkUpdateNeeded(true) runs and the settings are reloaded, so the switches
        // reflect the new permission; a denial changes nothing.
        requestPostNotificationLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSuccess ->
                if (isSuccess) {
                    IdentityRepo.checkUpdateNeeded(true)
                    presenter.getNotificationSettings()
                }
            }
        _binding = SettingFragmentBinding.inflate(inflater, container, false)
        // The label becomes two lines; only the second (sub) line is shrunk to 80% and coloured
        // label_dark.
        binding.almevanInformation.apply {
            val channelName = resources.getString(R.string.almevan_information_channel_name)
            val channelNameSub = resources.getString(R.string.almevan_information_channel_name_sub)
            val txt = "$channelName\n$channelNameSub"
            // indexOf returns the first match, so the span covers the sub line; for example, name
            // "A" and sub "B" give "A\nB", start 2 and end 3.
            val subIndexStart = txt.indexOf(channelNameSub)
            val subIndexEnd = subIndexStart.plus(channelNameSub.length)
            val customSpannableText = SpannableString(txt)
            customSpannableText.setSpan(
                RelativeSizeSpan(0.8f),
                subIndexStart,
                subIndexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            customSpannableText.setSpan(
                ForegroundColorSpan(AppsUtils.getExColor(R.color.label_dark)),
                subIndexStart,
                subIndexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = customSpannableText
            isSoundEffectsEnabled = soundEffectsEnabled
            // Checks run in order: app permission first, then the channel state, but the channel
            // state is checked only when switching on. Switching off with a disabled channel still
            // reaches the presenter.
            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.almevan_information_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.almevan_information_channel_name)
                        )
                    }
                    else -> {
                        // One switch drives two presenter settings; hot topics gets the same
                        // checked value, but without isUserAction.
                        presenter.clickAlmevanInformationSwitch(isChecked, isUserAction)
                        presenter.clickHotTopicsSwitch(isChecked)
                    }
                }
            }
        }
        // Same three-way decision as the information switch, against the message-arrived channel
        // ID.
        binding.messageArrived.apply {
            isSoundEffectsEnabled = soundEffectsEnabled
            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.message_arrived_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.message_arrived_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickMessageArrivedSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // Same decision order, using the product-expire channel; it ends in
        // clickProductExpireSwitch.
        binding.purchaseExpire.apply {
            isSoundEffectsEnabled = soundEffectsEnabled

            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.product_expire_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.product_expire_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickProductExpireSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // Same decision order, using the price-down channel.
        binding.priceDown.apply {
            isSoundEffectsEnabled = soundEffectsEnabled

            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.price_down_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this, getString(R.string.price_down_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickPriceDownSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // Same decision order, using the shipping-advice channel.
        binding.shippingAdvice.apply {
            isSoundEffectsEnabled = soundEffectsEnabled

            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.shipping_advice_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.shipping_advice_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickShippingAdviceSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // Same decision order, using the point-expiration channel.
        binding.pointExpiration.apply {
            isSoundEffectsEnabled = soundEffectsEnabled

            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.point_expiration_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.point_expiration_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickPointExpirationSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // Built like the information switch label: a two-line label with a smaller, darker second
        // line.
        binding.responseSell.apply {
            val channelName = resources.getString(R.string.response_sell_notification_channel_name)
            val channelNameSub =
                resources.getString(R.string.response_sell_notification_channel_name_sub)
            val txt = "$channelName\n$channelNameSub"
            val subIndexStart = txt.indexOf(channelNameSub)
            val subIndexEnd = subIndexStart.plus(channelNameSub.length)
            val customSpannableText = SpannableString(txt)
            customSpannableText.setSpan(
                RelativeSizeSpan(0.8f),
                subIndexStart,
                subIndexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            customSpannableText.setSpan(
                ForegroundColorSpan(
                    AppsUtils.getExColor(R.color.label_dark)
                ), subIndexStart, subIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = customSpannableText
            isSoundEffectsEnabled = soundEffectsEnabled

            setOnCheckedChangeListener { _, isChecked ->
                when {
                    activity != null && !AppsUtils.hasNotificationPermission(activity!!) -> {
                        showAskPermissionDialog(this)
                    }
                    !AppsUtils.isNotificationChannelEnabled(getString(R.string.response_sell_notification_channel_id)) && isChecked -> {
                        askChannelPermission(
                            this,
                            getString(R.string.response_sell_notification_channel_name)
                        )
                    }
                    else -> {
                        presenter.clickResponseSellSwitch(isChecked, isUserAction)
                    }
                }
            }
        }
        // device notification
        val strText = getString(R.string.device_notification_setting)
        val search = "こちら"
        // If the search text is not in the string, result is null and the note gets no link or
        // styling.
        val result = Regex(search).find(strText)

        result?.range?.let {
            val tvStart = result.range.first
            // range.last is inclusive, so setSpan below uses tvEnd + 1; a match at 10..12 gives a
            // span from 10 to 13.
            val tvEnd = result.range.last
            val spans = listOf(
                getDeviceNotificationInfo(),
                ForegroundColorSpan(
                    AppsUtils.getExColor(R.color.key_color_green)
                ),
                StyleSpan(Typeface.BOLD),
                RelativeSizeSpan(1.1f)
            )
            with(binding) {
                // Without LinkMovementMethod, the ClickableSpan would not receive taps.
                note.movementMethod = LinkMovementMethod.getInstance()
                // The offsets come from strText but the spans are applied to note.text, so the
                // note must show that same string or the ranges will not line up.
                val builder = SpannableStringBuilder(note.text)
                // All four spans share one range, giving a clickable, green, bold text 1.1 times
                // larger.
                spans.forEach {
                    builder.setSpan(it, tvStart, tvEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                note.text = builder
            }
        }
        // Opens the mail-setting web page and logs a GA4 event tagged with this screen as its
        // source.
        binding.mailSetting.setOnCleanClickListener {
            activity?.openWebLinker(
                Const.URL.MAIL_SETTING,
                "メール設定"
            )
            sendGA4Event("open_settings_mail_notification") {
                setParam("from", "通知設定画面")
            }
        }
        // Each user-status emission reloads the settings; the observation is tied to the view
        // lifecycle, so it stops after onDestroyView.
        IdentityRepo.getInstance().getUserStatus().observe(viewLifecycleOwner, {
            presenter.getNotificationSettings()
        })
        // This branch runs once per view creation and depends only on the app-level permission,
        // not on any channel.
        val mainActivityCont = mainActivity()
        if (mainActivityCont != null && !AppsUtils.hasNotificationPermission(mainActivityCont)) {
            // アプリへ遷移したときにアプリ通知がOFFの場合は 許可ダイアログを表示
            if (AppsUtils.isAboveOS13()) {
                // On OS 13 and above, if the rationale should be shown, the in-app dialog appears;
                // otherwise the system POST_NOTIFICATIONS request is launched and its result comes
                // back through requestPostNotificationLauncher.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivityCont,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // ダイアログ表示
                    AppsUtils.getMainHandler().postDelayed({
                        AskPermissionDialog.createInstance(AskPermissionDialog.TYPE.NOTIFICATION)
                            .safeShow(mainActivityCont.supportFragmentManager)
                    }, 500)
                } else {
                    // NOTIFICATIONパーミッションリクエスト
                    AppsUtils.getMainHandler().postDelayed({
                        requestPostNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }, 500)
                }
            } else {
                // ダイアログ表示
                AppsUtils.getMainHandler().postDelayed({
                    // Below OS 13 there is no runtime POST_NOTIFICATIONS request, so only the
                    // in-app dialog is offered.
                    AskPermissionDialog.createInstance(AskPermissionDialog.TYPE.NOTIFICATION)
                        .safeShow(mainActivityCont.supportFragmentManager)
                }, 500)
            }
        } else if (mainActivityCont != null) {
            // アプリ通知が許可されているとき
            val ids = arguments?.getStringArrayList(BUNDLE_CHANNEL_IDS)
            // Runs only when createInstance received channel IDs. A null or empty list skips the
            // check, and a single dialog is shown however many listed channels are off.
            if (ids?.isNotEmpty() == true) {
                // 指定された通知チャンネルのいずれかがOFFのとき
                if (ids.any { id -> !AppsUtils.isNotificationChannelEnabled(id) }) {
                    AppsUtils.getMainHandler().postDelayed({
                        AskChannelPermissionDialog.createInstance()
                            .safeShow(mainActivityCont.supportFragmentManager)
                    }, 500)
                }
            }
        }
        return binding.root
    }

    /**
     * The presenter is unsubscribed and the binding cleared; after this, binding must not be read.
     */
    override fun onDestroyView() {
        presenter.unsubscribe()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Each time the screen is refreshed, the toolbar and the navigation view are shown again.
     */
    override fun refreshDisplay() {
        super.refreshDisplay()
        mainActivity()?.showToolbar()
        NaviView.show()
    }

    /**
     * Starts false and is set only by the presenter. Every switch listener passes along whatever
     * value was set last, including when a set…Setting call changes isChecked.
     */
    private var isUserAction: Boolean = false
    override fun setUserAction(isAction: Boolean) {
        this.isUserAction = isAction
    }

    /**
     * The switch is activated only if the activity exists, app notifications are allowed and the
     * information channel is enabled. Only then is the stored value applied; otherwise the switch
     * keeps its state and is drawn in the inactive colours.
     */
    override fun setAlmevanInformationSetting(isCheck: Boolean) {
        binding.almevanInformation.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.almevan_information_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    // Changing isChecked here fires the switch listener, which forwards the change
                    // to the presenter along with the current isUserAction.
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    /**
     * Same activation rule as the information switch, for the message-arrived channel.
     */
    override fun setMessageArrivedSetting(isCheck: Boolean) {
        binding.messageArrived.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.message_arrived_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    /**
     * Same activation rule, for the product-expire channel and the purchaseExpire switch.
     */
    override fun setProductExpireSetting(isCheck: Boolean) {
        binding.purchaseExpire.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.product_expire_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    /**
     * Same activation rule, for the price-down channel.
     */
    override fun setPriceDownSetting(isCheck: Boolean) {
        binding.priceDown.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.price_down_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    /**
     * Same activation rule, for the shipping-advice channel.
     */
    override fun setShippingAdviceSetting(isCheck: Boolean) {
        binding.shippingAdvice.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.shipping_advice_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    /**
     * Same activation rule, for the point-expiration channel.
     */
    override fun setPointExpirationSetting(isCheck: Boolean) {
        binding.pointExpiration.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.point_expiration_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }


    /**
     * Same activation rule, for the response-sell channel.
     */
    override fun setResponseSellSetting(isCheck: Boolean) {
        binding.responseSell.apply {
            isActivated = activity != null &&
                    AppsUtils.hasNotificationPermission(activity!!) &&
                    AppsUtils.isNotificationChannelEnabled(getString(R.string.response_sell_notification_channel_id))
            if (isActivated) {
                if (isChecked != isCheck) {
                    isChecked = isCheck
                }
                setColorStatus(this, true)
            } else {
                setColorStatus(this, false)
            }
        }
    }

    companion object {
        val TAG: String = NotificationSettingFragment::class.java.simpleName
        const val BUNDLE_CHANNEL_IDS = "channel_ids"
        /**
         * With a null channelIds the key is never put, so onCreateView reads null and skips the
         * channel check. A non-null list is stored as an ArrayList so it fits the Bundle.
         */
        fun createInstance(channelIds: List<String>? = null): Fragment {
            val fragment = NotificationSettingFragment().apply {
                val bundle = Bundle()
                bundle.putDisplayData(DisplayData("通知設定"))
                channelIds?.let {
                    val bundleIds = channelIds.toArrayList()
                    bundle.putStringArrayList(BUNDLE_CHANNEL_IDS, bundleIds)
                }
                arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Returns a span that opens the device notification settings when an activity is attached,
     * then logs a GA4 event tagged with this screen.
     */
    private fun getDeviceNotificationInfo(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(tv: View) {
                activity?.also {
                    AppsUtils.openNotificationSettings(it)
                }
                sendGA4Event("open_settings_device_notification") {
                    setParam("from", "通知設定画面")
                }
            }
        }
    }

    /**
     * The listener fires after the switch has already changed, so the change is undone here first.
     * If fragmentManager() returns null, the switch is still undone but no dialog is shown.
     */
    private fun showAskPermissionDialog(switchView: SwitchMaterial) {
        switchView.isChecked = !switchView.isChecked
        fragmentManager()?.run {
            AskPermissionDialog.createInstance(AskPermissionDialog.TYPE.NOTIFICATION)
                .safeShow(this)
        }
    }

    /**
     * Undoes the toggle in the same way and passes channelName so the dialog can name the channel;
     * null is allowed by default.
     */
    private fun askChannelPermission(switchView: SwitchMaterial, channelName: String? = null) {
        switchView.isChecked = !switchView.isChecked
        fragmentManager()?.run {
            AskChannelPermissionDialog.createInstance(channelName)
                .safeShow(this)
        }
    }

    /**
     * Text is night_rider when activated and label_color otherwise. The thumb and track tints come
     * from the shared state table, so their colour follows the switch's activated and checked
     * states.
     */
    private fun setColorStatus(switchView: SwitchCompat, isActivated: Boolean) {
        switchView.setTextColor(
            if (isActivated) AppsUtils.getExColor(R.color.night_rider)
            else AppsUtils.getExColor(R.color.label_color)
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(switchView.thumbDrawable),
            ColorStateList(states, thumbColors)
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(switchView.trackDrawable),
            ColorStateList(states, trackColors)
        )
    }

    /**
     * A ColorStateList takes the first state set that matches, so order matters here. A
     * non-activated switch always gets the activated_off colours; activated and checked skips the
     * first two entries and gets checked_on.
     */
    private val states = arrayOf(
        intArrayOf(-android.R.attr.state_activated),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )

    /**
     * Indices line up with states: non-activated, unchecked, checked.
     */
    private val thumbColors = intArrayOf(
        AppsUtils.getExColor(R.color.switch_thumb_activated_off),
        AppsUtils.getExColor(R.color.switch_thumb_checked_off),
        AppsUtils.getExColor(R.color.switch_thumb_checked_on)
    )

    /**
     * Track colours, indexed the same way as thumbColors.
     */
    private val trackColors = intArrayOf(
        AppsUtils.getExColor(R.color.switch_track_activated_off),
        AppsUtils.getExColor(R.color.switch_track_checked_off),
        AppsUtils.getExColor(R.color.switch_track_checked_on)
    )

    override fun goneLoading() {
        // Hides the loading overlay 180 ms later; if the view is gone by then, view?. makes this
        // do nothing.
        AppsUtils.getMainHandler().postDelayed({
            view?.findViewById<FrameLayout>(R.id.loading)?.gone()
        }, 180)
    }
}
