/*
 * Builds a test-settings screen that edits stored preferences, overrides A/B-test cookies, fakes
 * the clock and picks a test server, then restarts the app unless the build type is release.
 * onCreateView wires every control. Most handlers only write a preference or enable btnRestart.
 * The change is applied when btnRestart or a cookie-panel button calls restartApp, which may log
 * out first and then posts RestartAppRunnable after 500 ms. isChangedServer is shared state: the
 * server radio buttons and the custom-domain editor set it, and btnRestart reads it. The cookie
 * editor lives in MainActivity's panel, so onBackPressed closes that panel before leaving the
 * screen.
 */
package com.almevan.buymaapp.ui.mypage.test

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.databinding.LayoutPanelTestSettingAbtestBinding
import com.almevan.buymaapp.databinding.TestSettingFragmentBinding
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.getCookie
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.releaseView
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import com.linecorp.linesdk.openchat.addAfterTextChangedAction

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

class TestSettingFragment : BmBaseFragment(), ImeShowable {
    companion object {
        val TAG: String = TestSettingFragment::class.java.simpleName

        /**
         * Puts the screen title into the arguments as DisplayData through putDisplayData, so this
         * factory is the way to get a titled instance.
         */
        fun createInstance(): Fragment {
            return TestSettingFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(
                        DisplayData(
                            title = "検証環境"
                        )
                    )
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding accessor throws through !!
     * outside that window, so any callback that runs after the view is destroyed must not touch
     * it.
     */
    private var _binding: TestSettingFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Only written here by clearData, which posts null when a logged-in user's data is dropped.
     */
    private val personalized = MutableLiveData<Personalized>()

    /**
     * Set by setRadio and by a successful custom-domain save. btnRestart reads it to decide
     * whether to save PrefsUtils.serverDomain and whether to ask for a logout.
     */
    private var isChangedServer = false

    /**
     * Format of PrefsUtils.fakeTime, including the zone offset. For example, a picked 14:05 is
     * stored ending in T14:05:00 followed by an offset such as +09:00. The two label formatters
     * also parse the labels back inside the dialogs, so all three patterns must stay consistent
     * with each other.
     */
    private val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
    private val dateFormatter = DateTimeFormat.forPattern("yyyy/MM/dd")
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TestSettingFragmentBinding.inflate(inflater, container, false)

        // Toggles a panel of build flags. The texts are refilled each time it opens, so send_event
        // shows AppsUtils.isSendEvent() at that moment, marked ○ when true and ● when false.
        binding.confirmFlag.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnCleanClickListener {
                binding.apply {
                    if (layoutConfirmFlag.visibility == View.GONE) {
                        binding.flagDebuggable.text = "○ debuggable = false"
                        binding.flagBdashTarget.text = "○ bdash_target = ${Const.SYS.BDASH.TARGET_ID}"
                        binding.flagSendEvent.text = "${if(AppsUtils.isSendEvent()) "○" else "●"} send_event = ${AppsUtils.isSendEvent()}"
                        binding.layoutConfirmFlag.visible()
                    } else {
                        binding.layoutConfirmFlag.gone()
                    }
                }
            }
        }

        // A stored fakeTime means the clock is overridden. Both labels then show its date and time
        // in red, and the reset button is visible. Without one, the labels show the current local
        // date and time in black.
        PrefsUtils.fakeTime.let { fakeTime ->
            binding.apply {
                tvDate.apply {
                    text =
                        if (fakeTime != null) {
                            btnReset.visible()
                            dateTimeFormatter.parseDateTime(fakeTime).toString(dateFormatter)
                                ?: LocalDate.now().toString(dateFormatter)
                        } else {
                            LocalDate.now().toString(dateFormatter)
                        }
                    setTextColor(
                        if (fakeTime != null) {
                            AppsUtils.getExColor(R.color.key_color_red)
                        } else {
                            AppsUtils.getExColor(R.color.black_text)
                        }
                    )

                    // The dialogs read the current value back from these label texts, so the
                    // labels double as the dialogs' source state.
                    setOnCleanClickListener { openDateDialog(binding) }
                }

                tvTime.apply {
                    text =
                        if (fakeTime != null) {
                            btnReset.visible()
                            dateTimeFormatter.parseDateTime(fakeTime).toString(timeFormatter)
                                ?: LocalTime.now().toString(timeFormatter)
                        } else {
                            LocalTime.now().toString(timeFormatter)
                        }
                    setTextColor(
                        if (fakeTime != null) {
                            AppsUtils.getExColor(R.color.key_color_red)
                        } else {
                            AppsUtils.getExColor(R.color.black_text)
                        }
                    )

                    setOnCleanClickListener { openTimeDialog(binding) }
                }

                tvDate.paintFlags = tvDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                tvTime.paintFlags = tvTime.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                // Drops the override and returns both labels to the current time in black. It also
                // enables btnRestart so the change can be applied by restarting.
                btnReset.apply {
                    setOnCleanClickListener {
                        binding.tvDate.text = LocalDate.now().toString(dateFormatter)
                        binding.tvTime.text = LocalTime.now().toString(timeFormatter)
                        PrefsUtils.fakeTime = null
                        binding.tvDate.setTextColor(AppsUtils.getExColor(R.color.black_text))
                        binding.tvTime.setTextColor(AppsUtils.getExColor(R.color.black_text))
                        binding.btnRestart.isEnabled = true
                    }
                }
            }
        }

        // Copies the stored token only if it is non-null and non-empty; otherwise it shows a
        // warning snackbar.
        binding.btnCopyToken.setOnCleanClickListener { v: View ->
            PrefsUtils.firebaseToken?.takeIf { it.isNotEmpty() }?.let { token ->
                v.copyToClipboard(AppsUtils.main(binding.root.context), "firebase_token", token)
            } ?: showWarningSnackbar(AppsUtils.main(binding.root.context), "トークンがありません", duration = -1)
        }

        // The stored list is a string split on ", ", which matches the default separator of the
        // joinToString() that writes it below. For example, "bm_absw, abtest_android" becomes two
        // names. A null preference gives a null list, so the button is not activated and no cookie
        // label is highlighted.
        PrefsUtils.updatedABTest?.split(", ").let { updatedABTest: List<String>? ->
            binding.btnUpdateAbTestCookie.isActivated = !updatedABTest.isNullOrEmpty()
            binding.btnUpdateAbTestCookie.setOnCleanClickListener {
                // Inflates the cookie editor into MainActivity's panel rather than into this
                // fragment's layout. Nothing happens when mainActivity() is null.
                mainActivity()?.let { mainActivity ->
                    LayoutPanelTestSettingAbtestBinding.inflate(
                        mainActivity.layoutInflater,
                        mainActivity.panelLayout,
                        false
                    ).apply {
                        // The tag of each field is the name of its cookie
                        val editTexts = listOf(
                            editCookieBmAbsw.also { editText -> editText.tag = "bm_absw" },
                            editCookieAbtestAndroid.also { editText -> editText.tag = "abtest_android" },
                            editCookieAbtestRecommend.also { editText -> editText.tag = "abtest_recommend" }
                        )

                        // All three cookies are read for and written against this HTTPS domain
                        // URL. If the URL fails to parse, the panel still opens, but its fields
                        // and buttons stay unwired.
                        Const.URL.DOMAIN_HTTPS.toHttpUrlOrNull()?.let { url ->
                            btnApplyCookie.apply {
                                // A label is drawn in detailed_devil when its cookie appears in
                                // the stored override list, and in black otherwise.
                                labelCookieBmAbsw.setTextColor(
                                    AppsUtils.getExColor(
                                        if (updatedABTest?.contains("bm_absw") == true) {
                                            R.color.detailed_devil
                                        } else {
                                            R.color.black_text
                                        }
                                    )
                                )
                                editCookieBmAbsw.apply {
                                    // The hint holds the cookie's current value. Every later check
                                    // compares the text against the hint, and equal text counts as
                                    // unchanged.
                                    url.getCookie("bm_absw").let(this::setHint)
                                    // Focusing an empty field pre-fills it with the current value
                                    // and puts the cursor at the end, so the user can edit the
                                    // value instead of retyping it.
                                    setOnFocusChangeListener { view, hasFocus ->
                                        if (hasFocus && (view as? EditText)?.text?.isEmpty() == true) {
                                            setText(hint)
                                            setSelection(length())
                                            AppsUtils.showKeyboard(view)
                                        }
                                    }
                                    // After each edit, the text turns black when it matches the
                                    // current value and detailed_devil otherwise. btnApplyCookie
                                    // is then enabled only while at least one of the three fields
                                    // holds valid text that differs from its hint.
                                    addAfterTextChangedAction {
                                        setTextColor(
                                            AppsUtils.getExColor(
                                                if (it == hint?.toString()) {
                                                    R.color.black_text
                                                } else {
                                                    R.color.detailed_devil
                                                }
                                            )
                                        )
                                        btnApplyCookie.isEnabled = editTexts.any { editText ->
                                            editText.text?.toString().isValid() && editText.text?.toString() != editText.hint?.toString()
                                        }
                                    }
                                }
                                labelCookieAbtestAndroid.setTextColor(
                                    AppsUtils.getExColor(
                                        if (updatedABTest?.contains("abtest_android") == true) {
                                            R.color.detailed_devil
                                        } else {
                                            R.color.black_text
                                        }
                                    )
                                )
                                editCookieAbtestAndroid.apply {
                                    // Same wiring as the bm_absw field, applied to abtest_android.
                                    url.getCookie("abtest_android").let(this::setHint)
                                    setOnFocusChangeListener { view, hasFocus ->
                                        if (hasFocus && (view as? EditText)?.text?.isEmpty() == true) {
                                            setText(hint)
                                            setSelection(length())
                                            AppsUtils.showKeyboard(view)
                                        }
                                    }
                                    addAfterTextChangedAction {
                                        setTextColor(
                                            AppsUtils.getExColor(
                                                if (it == hint?.toString()) {
                                                    R.color.black_text
                                                } else {
                                                    R.color.detailed_devil
                                                }
                                            )
                                        )
                                        btnApplyCookie.isEnabled = editTexts.any { editText ->
                                            editText.text?.toString().isValid() && editText.text?.toString() != editText.hint?.toString()
                                        }
                                    }
                                }
                                labelCookieAbtestRecommend.setTextColor(
                                    AppsUtils.getExColor(
                                        if (updatedABTest?.contains("abtest_recommend") == true) {
                                            R.color.detailed_devil
                                        } else {
                                            R.color.black_text
                                        }
                                    )
                                )
                                editCookieAbtestRecommend.apply {
                                    // Same wiring as the bm_absw field, applied to
                                    // abtest_recommend.
                                    url.getCookie("abtest_recommend").let(this::setHint)
                                    setOnFocusChangeListener { view, hasFocus ->
                                        if (hasFocus && (view as? EditText)?.text?.isEmpty() == true) {
                                            setText(hint)
                                            setSelection(length())
                                            AppsUtils.showKeyboard(view)
                                        }
                                    }
                                    addAfterTextChangedAction {
                                        setTextColor(
                                            AppsUtils.getExColor(
                                                if (it == hint?.toString()) {
                                                    R.color.black_text
                                                } else {
                                                    R.color.detailed_devil
                                                }
                                            )
                                        )
                                        btnApplyCookie.isEnabled = editTexts.any { editText ->
                                            editText.text?.toString().isValid() && editText.text?.toString() != editText.hint?.toString()
                                        }
                                    }
                                }

                                setOnCleanClickListener {
                                    AppsUtils.hideKeyboard(this)
                                    // Uses the same test as the enable check, so only fields that
                                    // are valid and differ from the current value are written.
                                    val changedEditTexts = editTexts.filter { editText ->
                                        editText.text?.toString().isValid()
                                            && editText.text?.toString() != editText.hint?.toString()
                                    }
                                    // Each changed cookie is written through
                                    // CookieUtils.updateAbTest with an expiry thirty years ahead,
                                    // in milliseconds, using the field's tag as the cookie name.
                                    DateTime.now().plusYears(30).millis.let { expires ->
                                        changedEditTexts.forEach { editText ->
                                            CookieUtils.updateAbTest(
                                                editText.tag.toString(),
                                                editText.text.toString(),
                                                expires
                                            )
                                        }
                                    }

                                    // Merges the newly changed names into the stored list without
                                    // duplicates. For example, stored "bm_absw" plus changed
                                    // bm_absw and abtest_android saves "bm_absw, abtest_android".
                                    // gotoHOME is passed as hidePanelView's callback.
                                    val changedABTest = (updatedABTest?.toMutableList() ?: mutableListOf())
                                        .apply { addAll(changedEditTexts.map { it.tag.toString() }) }
                                        .distinct()
                                    PrefsUtils.updatedABTest = changedABTest.joinToString()
                                    mainActivity.hidePanelView {
                                        mainActivity.gotoHOME()
                                    }
                                }
                            }
                            // Rewrites each cookie that currently has a value, using that same
                            // value and the current time as its expiry. Cookies with no current
                            // value are skipped. It then clears the stored override list and calls
                            // restartApp from hidePanelView's callback.
                            btnResetCookie.apply {
                                setOnCleanClickListener {
                                    AppsUtils.hideKeyboard(btnApplyCookie)
                                    DateTime.now().millis.let { expires ->
                                        editTexts.forEach { editText ->
                                            url.getCookie(editText.tag.toString())?.let { value ->
                                                CookieUtils.updateAbTest(
                                                    editText.tag.toString(),
                                                    value,
                                                    expires
                                                )
                                            }
                                        }
                                    }

                                    PrefsUtils.updatedABTest = null
                                    mainActivity.hidePanelView {
                                        restartApp()
                                    }
                                }
                            }
                        }

                        binding.root.setImeListener(viewLifecycleOwner, mainActivity.panelLayout)
                        mainActivity.showPanelView(root)
                    }
                }
            }
        }

        binding.apply {
            // Checking either onboarding box enables btnRestart. Unchecking does not disable it
            // again, and btnRestart reads the boxes' state only at click time.
            binding.cbWalkThrough.apply {
                disableRippleEffect()
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        btnRestart.isEnabled = true
                    }
                }
            }

            binding.cbTutorial.apply {
                disableRippleEffect()
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        btnRestart.isEnabled = true
                    }
                }
            }

            // Checked means the inverse of isDoNotShowAgainChatbot. The listener enables
            // btnRestart once the box value equals the stored flag, that is, once it was toggled
            // away from its start. For example, stored false starts the box checked, and
            // unchecking it makes both false.
            cbAppraisalChatbot.apply {
                disableRippleEffect()
                isChecked = !PrefsUtils.isDoNotShowAgainChatbot
                setOnCheckedChangeListener { _, isChecked ->
                    PrefsUtils.isDoNotShowAgainChatbot.let {
                        if (it == isChecked) {
                            btnRestart.isEnabled = true
                        }
                    }
                }
            }

            // Applies each pending change in order, then restarts. The server domain is copied
            // from the checked radio's text only when isChangedServer is set.
            binding.btnRestart.setOnCleanClickListener {
                if (isChangedServer) {
                    binding.rgTestServer.findViewById<RadioButton>(binding.rgTestServer.checkedRadioButtonId).apply {
                        PrefsUtils.serverDomain = text.toString()
                    }
                }
                // Writes Show=false to the Notification preferences with commit = true, so the
                // write completes synchronously before the restart is scheduled.
                if (binding.cbWalkThrough.isChecked) {
                    PrefsUtils.getSharedPreferences("Notification").edit(commit = true) {
                        putBoolean("Show", false)
                    }
                }
                // Stores false for all three tutorial keys in the same Notification preferences.
                if (binding.cbTutorial.isChecked) {
                    PrefsUtils.getSharedPreferences("Notification").edit(commit = true) {
                        putBoolean("show_user_tutorial_item_compare", false)
                        putBoolean("show_user_tutorial_item_menu", false)
                        putBoolean("show_user_tutorial_tab_trend_article", false)
                    }
                }

                // Equality here means the box was toggled away from the stored flag, so the box
                // state, inverted, is saved.
                if (PrefsUtils.isDoNotShowAgainChatbot == binding.cbAppraisalChatbot.isChecked) {
                    PrefsUtils.getSharedPreferences("Notification").edit(commit = true) {
                        putBoolean("do_not_show_again_chatbot", !binding.cbAppraisalChatbot.isChecked)
                    }
                }
                // A logout is requested when the server changed or the walkthrough was reset.
                // restartApp performs it only if a user is logged in.
                restartApp(isChangedServer || binding.cbWalkThrough.isChecked)
            }
        }

        binding.root.setImeListener(viewLifecycleOwner)

        // Applies only while one of the three custom-domain inputs is focused and the keyboard is
        // open. A move event whose raw screen point lies outside layoutCustomDomain's visible
        // rectangle hides the keyboard and clears focus from all three inputs. Returning false
        // leaves the event to the scroll view, so scrolling still works.
        binding.scrollView.setOnTouchListener { v, event ->
            if (binding.inputDomain.isFocused || binding.inputAuthId.isFocused || binding.inputAuthPw.isFocused) {
                if (AppsUtils.isOpenKeyboard(v) && event.action == MotionEvent.ACTION_MOVE) {
                    Rect().let { rect ->
                        binding.layoutCustomDomain.getGlobalVisibleRect(rect)
                        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            AppsUtils.hideKeyboard(v, activity)
                            binding.inputDomain.clearFocus()
                            binding.inputAuthId.clearFocus()
                            binding.inputAuthPw.clearFocus()
                        }
                    }
                }
            }

            false
        }

        when {
            // The server picker is wired only for the staging and server build types. Staging
            // offers the two beta servers. Server offers the four test servers plus the custom
            // one. Other builds leave the title and group as the layout defines them.
            AppsUtils.isBuildTypes("staging", "server") -> {
                when {
                    AppsUtils.isBuildType("staging") -> {
                        binding.setRadio(binding.radioBeta, SVR.BETA)
                        binding.setRadio(binding.radioBetaB, SVR.BETA_B)
                    }
                    AppsUtils.isBuildType("server") -> {
                        binding.setRadio(binding.radioRTest, SVR.R_TEST)
                        binding.setRadio(binding.radioBuyTest, SVR.BUY_TEST)
                        binding.setRadio(binding.radioSellTest, SVR.SELL_TEST)
                        binding.setRadio(binding.radioSiTest, SVR.SI_TEST)
                        binding.setRadio(binding.radioCustom.apply {
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        }, SVR.CUSTOM)
                    }
                }

                // Tapping the title toggles the radio group. Hiding the group while custom is
                // checked also hides the custom-domain button and editor. Showing it again while
                // custom is checked restores radioCustom and, for the server build, shows the
                // button in its black state.
                binding.titleTestServer.apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    visibility = View.VISIBLE
                    setOnCleanClickListener {
                        if (binding.rgTestServer.visibility == View.VISIBLE) {
                            binding.rgTestServer.gone()
                            if (binding.rgTestServer.checkedRadioButtonId == R.id.radio_custom) {
                                binding.btnCustomDomain.gone()
                                binding.layoutCustomDomain.gone()
                            }
                        } else {
                            binding.rgTestServer.visible()
                            if (binding.rgTestServer.checkedRadioButtonId == R.id.radio_custom) {
                                binding.radioCustom.visible()
                                if (AppsUtils.isBuildType("server")) {
                                    binding.btnCustomDomain.apply {
                                        text = "向き先ドメインの設定"
                                        backgroundTintList =
                                            ColorStateList.valueOf(AppsUtils.getExColor(R.color.black))
                                    }.visible()
                                }
                            }
                        }
                    }
                }

                binding.rgTestServer.apply {
                    isSoundEffectsEnabled = soundEffectsEnabled
                    // The listener is set before check(...) below, so the initial selection also
                    // runs it. The custom-domain button shows only while the group is visible and
                    // custom is selected. Picking any other server resets the button, closes the
                    // editor, and shows radioCustom only for the server build.
                    setOnCheckedChangeListener { _, checkedId ->
                        binding.btnCustomDomain.visibility =
                            if (binding.rgTestServer.visibility == View.VISIBLE && R.id.radio_custom == checkedId) View.VISIBLE else View.GONE
                        if (R.id.radio_custom != checkedId) {
                            binding.radioCustom.visibility =
                                if (AppsUtils.isBuildType("server")) View.VISIBLE else View.GONE
                            binding.btnCustomDomain.apply {
                                text = "向き先ドメインの設定"
                                backgroundTintList = ColorStateList.valueOf(AppsUtils.getExColor(R.color.black))
                            }
                            binding.layoutCustomDomain.gone()
                        }
                    }
                    // Preselects the radio that matches SVR.current(). Values without a case map
                    // to id 0.
                    check(
                        when(SVR.current()) {
                            SVR.BETA -> R.id.radio_beta
                            SVR.BETA_B -> R.id.radio_beta_b
                            SVR.R_TEST -> R.id.radio_r_test
                            SVR.BUY_TEST -> R.id.radio_buy_test
                            SVR.SELL_TEST -> R.id.radio_sell_test
                            SVR.SI_TEST -> R.id.radio_si_test
                            SVR.CUSTOM -> R.id.radio_custom
                            else -> 0
                        }
                    )
                }

                if (AppsUtils.isBuildType("server")) {
                    // Works as a two-state toggle. The editor's visibility is derived from
                    // radioCustom's flipped visibility, so the two always end opposite. Opening
                    // hides radioCustom, pre-fills the saved domain and credentials with cursors
                    // at the end, and disables btnRestart until the entry is saved. Closing either
                    // rejects the entry or saves it.
                    binding.btnCustomDomain.setOnCleanClickListener {
                        val layoutVisible = binding.layoutCustomDomain.visibility == View.VISIBLE
                        binding.btnCustomDomain.apply {
                            text =
                                if (layoutVisible) "向き先ドメインの設定" else "向き先ドメインを変更"
                            backgroundTintList =
                                ColorStateList.valueOf(
                                    if (layoutVisible) {
                                        AppsUtils.getExColor(R.color.black)
                                    } else {
                                        AppsUtils.getExColor(R.color.color_btn_key_color_red)
                                    }
                                )
                        }
                        binding.radioCustom.visibility =
                            if (binding.radioCustom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        binding.layoutCustomDomain.visibility =
                            if (binding.radioCustom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        if (binding.layoutCustomDomain.visibility == View.VISIBLE) {
                            binding.inputDomain.setText(SVR.CUSTOM.customDomain, TextView.BufferType.NORMAL)
                            binding.inputAuthId.setText(PrefsUtils.customDomainUser, TextView.BufferType.NORMAL)
                            binding.inputAuthPw.setText(PrefsUtils.customDomainPw, TextView.BufferType.NORMAL)
                            binding.inputDomain.setSelection(binding.inputDomain.length())
                            binding.inputAuthId.setSelection(binding.inputAuthId.length())
                            binding.inputAuthPw.setSelection(binding.inputAuthPw.length())
                            binding.btnRestart.isEnabled = false
                        } else {
                            // Production subdomains are rejected
                            if (binding.inputDomain.text.toString() == "www" || binding.inputDomain.text.toString() == "b") {
                                binding.inputDomain.setText("")
                                showWarningSnackbar(activity, "本番環境へのテストはβ版アプリをご利用ください。")
                            } else {
                                // Saves the entry with a fixed domain suffix appended, plus the
                                // auth id and password, then selects the custom radio. btnRestart
                                // and isChangedServer become true only if radioCustom's new text
                                // starts with a letter. For example, "dev1" passes and "1dev" does
                                // not.
                                PrefsUtils.customDomain = "${binding.inputDomain.text}.shop.example"
                                PrefsUtils.customDomainUser = "${binding.inputAuthId.text}"
                                PrefsUtils.customDomainPw = "${binding.inputAuthPw.text}"
                                binding.radioCustom.text = PrefsUtils.customDomain
                                binding.rgTestServer.check(R.id.radio_custom)
                                binding.btnRestart.isEnabled = ("^[a-zA-Z].*").toRegex().matches(binding.radioCustom.text)
                                isChangedServer = binding.btnRestart.isEnabled
                                AppsUtils.hideKeyboard(binding.btnCustomDomain, activity)
                            }
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun refreshDisplay() {
        // Switches the window to resize for the soft keyboard while this screen is shown, before
        // the base refresh runs.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.refreshDisplay()
    }

    override fun onBackPressed(): Boolean {
        // An open cookie panel is closed first and the back press is consumed. The base handling
        // runs only when no panel is visible.
        mainActivity()?.takeIf { it.panelLayout.visibility == View.VISIBLE }?.let { mainActivity: MainActivity ->
            mainActivity.hidePanelView()
            return true
        }

        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // Releases the views before dropping the binding. After this, the binding accessor throws
        // if anything uses it.
        _binding?.also { binding: TestSettingFragmentBinding ->
            binding.root.releaseView()
        }
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows the button, labelled with the server's domain. A click compares that domain with
     * PrefsUtils.serverDomain. If they differ, the server is marked changed, the recent list is
     * cleared, and btnRestart is enabled only if the checked button's text starts with a letter.
     * Choosing the stored server again clears isChangedServer and disables btnRestart.
     */
    private fun TestSettingFragmentBinding.setRadio(radioButton: RadioButton, svr: SVR) {
        radioButton.apply {
            text = svr.domain
            setOnCleanClickListener {
                val isChanged = PrefsUtils.serverDomain != svr.domain
                isChangedServer = isChanged
                if (isChanged) {
                    recentViewModel.clearList()
                    binding.rgTestServer.findViewById<RadioButton>(binding.rgTestServer.checkedRadioButtonId).apply {
                        binding.btnRestart.isEnabled = ("^[a-zA-Z].*").toRegex().matches(text)
                    }
                } else {
                    binding.btnRestart.isEnabled = false
                }
            }
        }.visible()
    }

    /**
     * Opens only when both labels hold String text that the formatters parse. The picked date is
     * combined with the label's time at zero seconds, shown, and stored as fakeTime, and both
     * labels turn red. The picker counts months 0 to 11 while Joda counts 1 to 12, so March is
     * passed as 2, returned as 2, and stored as month 3.
     */
    private fun openDateDialog(binding: TestSettingFragmentBinding) {
        val dateTime = (binding.tvDate.text as? String)?.let { dateFormatter.parseDateTime(it) }
        val time = (binding.tvTime.text as? String)?.let { timeFormatter.parseDateTime(it) }
        if (dateTime != null && time != null) {
            DatePickerDialog(
                requireActivity(),
                { _, year, month, dayOfMonth ->
                    DateTime().withDate(year, month + 1, dayOfMonth).withTime(time.hourOfDay, time.minuteOfHour, 0, 0)
                        .let { dt: DateTime ->
                            binding.tvDate.text = dt.toString(dateFormatter)
                            binding.btnReset.visible()
                            binding.btnRestart.isEnabled = true
                            PrefsUtils.fakeTime = dt.toString(dateTimeFormatter)
                            binding.tvDate.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                            binding.tvTime.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                        }
                },
                dateTime.year,
                dateTime.monthOfYear - 1,
                dateTime.dayOfMonth
            ).show()
        }
    }

    /**
     * Mirrors openDateDialog. The picked hour and minute are combined with the label's date, with
     * seconds zeroed. The picker's 24-hour mode follows the device setting.
     */
    private fun openTimeDialog(binding: TestSettingFragmentBinding) {
        val dateTime = (binding.tvDate.text as? String)?.let { dateFormatter.parseDateTime(it) }
        val time = (binding.tvTime.text as? String)?.let { timeFormatter.parseDateTime(it) }
        if (dateTime != null && time != null) {
            TimePickerDialog(
                requireActivity(),
                { _, hourOfDay, minute ->
                    DateTime().withDate(dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth).withTime(hourOfDay, minute, 0, 0)
                        .let { dt: DateTime ->
                            binding.tvTime.text = dt.toString(timeFormatter)
                            binding.btnReset.visible()
                            binding.btnRestart.isEnabled = true
                            PrefsUtils.fakeTime = dt.toString(dateTimeFormatter)
                            binding.tvDate.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                            binding.tvTime.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                        }
                },
                time.hourOfDay,
                time.minuteOfHour,
                DateFormat.is24HourFormat(context)
            ).show()
        }
    }

    /**
     * Login state is checked before CookieUtils.clear() runs. Compare data and personalized
     * content are therefore dropped only for a user who was logged in, while cookies are cleared
     * in every case.
     */
    private fun clearData() {
        if (CookieUtils.isLogined()) {
            compareViewModel.deleteAll()
            personalized.postValue(null)
        }
        CookieUtils.clear()
    }

    /**
     * Does nothing for the release build type. When logout is requested and a user is logged in,
     * LogoutDialog.logoutTest runs first, and its callback clears data and restarts. Otherwise the
     * restart is scheduled directly. A null logout counts as false.
     */
    private fun restartApp(logout: Boolean? = false) {
        if (!AppsUtils.isBuildType("release")) {
            if (logout == true && CookieUtils.isLogined()) {
                mainActivity()?.let { mainActivity: MainActivity ->
                    LogoutDialog.createInstance().logoutTest(mainActivity) {
                        clearData()
                        restart()
                    }
                }
            } else {
                restart()
            }
        }
    }

    /**
     * Posts the process restart to the main thread after 500 ms. The runnable keeps this fragment
     * so it can read its context.
     */
    private fun restart() {
        AppsUtils.getMainHandler().postDelayed(RestartAppRunnable(this), 500)
    }

}
