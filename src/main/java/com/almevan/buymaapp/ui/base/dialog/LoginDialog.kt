/*
 * A dialog fragment that signs the user in with email and password, or passes them on to the LINE,
 * Rakuten or Amazon sign-in flows. An email login runs in this order: the click handler checks the
 * fields and shows a progress dialog, verifyWithRecaptcha gets a LOGIN token from the activity's
 * reCAPTCHA client, and login sends email, password and token to AlmevanApi. The response then
 * goes to onPostLogin, which refreshes or redirects the top back-stack fragment and closes the
 * dialog. The Amazon path hands this dialog to BmJsInterface as its CallableJs and returns through
 * redirect. Async callbacks reach the views only through the nullable _binding, so they are
 * harmless once the view is gone.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.databinding.LayoutLoginDialogBinding
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.doOnPostWebviewLogined
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.onPostLogin
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showProgressDialog
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.webview.BmJsInterface
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.CallableJs
import com.almevan.buymaapp.ui.webview.Redirectable
import com.google.android.material.snackbar.Snackbar
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaErrorCode
import com.google.android.recaptcha.RecaptchaException
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDialog : BmBaseDialog(), CallableJs {

    override val callerTag = TAG
    /**
     * Holds a value only between onCreateView and onDestroyView; the network and reCAPTCHA
     * callbacks can outlive the view, so every access is null-safe.
     */
    private var _binding: LayoutLoginDialogBinding? = null

    /**
     * Belongs to the CallableJs contract; volatile so a write on one thread is seen by reads on
     * another, and it is reset to null in onDestroyView.
     */
    @Volatile
    override var amazonToken: String? = null

    companion object {
        /**
         * Also serves as callerTag, and dismiss(fm) looks up the fragment by this tag, so it finds
         * only an instance that was added under it.
         */
        val TAG: String = LoginDialog::class.java.simpleName
        private const val REDIRECT = "REDIRECT"

        /**
         * The arguments bundle is set even when redirectUrl is null, so onPostLogin reads a null
         * REDIRECT and falls through to the reload branches.
         */
        fun createInstance(redirectUrl: String? = null): LoginDialog {
            return LoginDialog().apply {
                val bundle = Bundle()
                redirectUrl?.let { bundle.putString(REDIRECT, redirectUrl) }
                arguments = bundle
            }
        }

        /**
         * Does nothing when fm is null or the tagged fragment is not a LoginDialog; an
         * IllegalStateException from ending the walkthrough or dismissing is reported as non-fatal
         * rather than thrown.
         */
        fun dismiss(fm: FragmentManager?) {
            val dlg = fm?.findFragmentByTag(TAG)
            if (dlg is LoginDialog) {
                dlg.apply {
                    try {
                        finishWalkThrough()
                        safeDismiss()
                    } catch (e: IllegalStateException) {
                        nonFatalExc(e)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dlgBinding = LayoutLoginDialogBinding.inflate(inflater, container, false)
        _binding = dlgBinding
        with(dlgBinding) {
            email.apply {
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                // Prefilled from the stored account, which login writes through
                // PrefsUtils.saveAccount after each attempt.
                setText(PrefsUtils.getAccount("email"))
                clearFocus()
                // Marks the wrapping layout as selected while the field has focus, so the field
                // can be drawn as highlighted.
                setOnFocusChangeListener { _, hasFocus ->
                    layoutFieldEmail.isSelected = hasFocus
                }
            }
            password.apply {
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                setText(PrefsUtils.getAccount("password"))
                clearFocus()
                setOnFocusChangeListener { _, hasFocus ->
                    layoutFieldPassword.isSelected = hasFocus
                }
            }
            savePassword.disableRippleEffect()
            // Login reads this checkbox again to decide whether the account is saved.
            savePassword.isChecked = PrefsUtils.isSaveAccount()
            // The dialog is dismissed before the reset page opens, and only then is the analytics
            // event sent.
            rememberLink.setOnCleanClickListener {
                safeDismiss()
                main().openWebLinker(Const.URL.PW_RESET, title = "パスワード再設定")
                sendGA4Event("reset_password_start") {
                    setParam("from", "ログイン")
                }
            }
            visiblePasswordButton.disableRippleEffect()
            visiblePasswordButton.setOnCleanClickListener {
                // Adding the visible-password variation when the toggle is checked shows the text;
                // unchecking restores the masked password type.
                _binding?.password?.inputType = if (visiblePasswordButton.isChecked)
                    (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                else (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            }
            btnLogin.setOnCleanClickListener {
                // Both fields must be non-empty; if either is empty, the same inline message
                // appears and no request is made.
                if (email.text.isNotEmpty()) {
                    if (password.text.isNotEmpty()) {
                        showProgressDialog(main())
                        AppsUtils.hideKeyboard(password, main())
                        AppsUtils.hideKeyboard(email, main())
                        // The old error is hidden only when a client exists; without one,
                        // verifyWithRecaptcha always writes a fresh error message anyway.
                        if (main()?.recaptchaClient != null) {
                            this@LoginDialog._binding?.layoutErrorMessage?.gone()
                        }
                        // The progress dialog shown above is closed on the reCAPTCHA error paths,
                        // in the login callbacks, or in onPostLogin.
                        verifyWithRecaptcha()
                        sendGA4Event("login_start") {
                            setParam("from", "ログイン")
                            setParam("method", "メールアドレス")
                        }
                    } else {
                        showErrorMsg("メールアドレスとパスワードを入力してください。")
                    }
                } else {
                    showErrorMsg("メールアドレスとパスワードを入力してください。")
                }
            }

            // line login
            btnLoginViaLine.root.setOnCleanClickListener {
                AppsUtils.hideKeyboard(password, main())
                AppsUtils.hideKeyboard(email, main())
                // Posting defers the dismissal and the hand-off until after the current click and
                // the keyboard-hide requests have been handled.
                btnLoginViaLine.root.post {
                    _binding?.layoutErrorMessage?.gone()
                    safeDismiss()
                    main()?.startLineTokenLogin()
                    sendGA4Event("login_start") {
                        setParam("from", "ログイン")
                        setParam("parts", "LINEでログイン")
                        setParam("method", "LINE")
                    }
                }
            }
            // rakuten login
            btnLoginViaRakuten.setOnCleanClickListener {
                AppsUtils.hideKeyboard(password, main())
                AppsUtils.hideKeyboard(email, main())
                // Same deferred pattern as the LINE button; this route closes the dialog and opens
                // a web view fragment on the Rakuten login URL.
                btnLoginViaRakuten.post {
                    _binding?.layoutErrorMessage?.gone()
                    safeDismiss()
                    main()?.createWebViewFragment(null, Const.URL.LOGIN_VIA_RAKUTEN)
                    sendGA4Event("login_start") {
                        setParam("from", "ログイン")
                        setParam("parts", "楽天IDでログイン")
                        setParam("method", "楽天")
                    }
                }
            }
            // amazon login
            btnLoginViaAmazon.setOnCleanClickListener {
                AppsUtils.hideKeyboard(password, main())
                AppsUtils.hideKeyboard(email, main())
                btnLoginViaAmazon.post {
                    _binding?.layoutErrorMessage?.gone()
                    // Unlike the other providers, the dialog stays open here; BmJsInterface gets
                    // this dialog as its CallableJs and a weak reference to the activity, and the
                    // dialog closes later in redirect.
                    main()?.let { BmJsInterface(this@LoginDialog, WeakReference(it)).signInAmazon(Const.SYS.AMAZON.SIGN_IN.URL_AMAZON_LOGIN) }
                    sendGA4Event("login_start") {
                        setParam("from", "ログイン")
                        setParam("parts", "Amazonでログイン")
                        setParam("method", "Amazon")
                    }
                }
            }

            linkLoginQa.setOnCleanClickListener {
                safeDismiss()
                main()?.run {
                    openWebLinker(
                        "https://qa.shop.example/bm/login/13091.html?utm_source=shop.example&utm_medium=app&utm_campaign=login_error",
                        "ログインができない"
                    )
                }
            }
        }

        // Runs on every view creation and starts the reCAPTCHA client early, so it is more likely
        // to be ready by the time the user taps login.
        main()?.apply {
            drawStatusBarColor(R.color.transparent)
            if (recaptchaClient == null) {
                initializeRecaptchaClient()
            }
        }
        return _binding?.root
    }

    /**
     * However the dialog is dismissed, the walkthrough is ended, just as the companion dismiss
     * does.
     */
    override fun onDialogDismissed() {
        finishWalkThrough()
    }

    override fun onDestroyView() {
        // Clearing the binding before super means later callbacks fall back to a snackbar instead
        // of touching destroyed views.
        amazonToken = null
        _binding = null
        super.onDestroyView()
    }

    //region - ReCaptcha -
    private fun verifyWithRecaptcha() {
        // Runs in lifecycleScope, so the coroutine is cancelled along with the fragment's
        // lifecycle.
        main()?.let { activity ->
            lifecycleScope.launch {
                val recaptchaClient = activity.recaptchaClient
                // With no client, this attempt always ends in an error after one init attempt and
                // a 1000 ms wait. Online with init finishing in time, for example, shows
                // err_recaptcha_unknown, and the next tap uses the new client.
                if (recaptchaClient == null) {
                    if (AppsUtils.isOnline()) {
                        activity.initializeRecaptchaClient()
                        delay(1000)
                        if (activity.recaptchaClient == null) {
                            showErrorMsg(R.string.err_recaptcha_init)
                        } else {
                            showErrorMsg(R.string.err_recaptcha_unknown)
                        }
                    } else {
                        showErrorMsg(R.string.retry_network_connection)
                    }
                    dismissProgressDialog(main())
                    return@launch
                }
                // Success with a non-empty token goes on to login; an empty token counts as
                // suspected fraud and stops there.
                recaptchaClient.execute(RecaptchaAction.LOGIN)
                    .onSuccess { token ->
                        if (token.isNotEmpty()) {
                            login(token)
                        } else {
                            dismissProgressDialog(main())
                            showErrorMsg(R.string.recaptcha_fraud_access)
                        }
                    }
                    .onFailure { ex ->
                        dismissProgressDialog(main())
                        // Network and internal errors ask the user to retry the connection,
                        // unknown errors and non-reCAPTCHA exceptions show the generic message,
                        // and every other reCAPTCHA code shows the fraud message; each failure is
                        // also reported as non-fatal.
                        showErrorMsg(when (ex) {
                            is RecaptchaException -> {
                                when (ex.errorCode) {
                                    RecaptchaErrorCode.NETWORK_ERROR -> R.string.retry_network_connection
                                    RecaptchaErrorCode.UNKNOWN_ERROR -> R.string.err_recaptcha_unknown
                                    RecaptchaErrorCode.INTERNAL_ERROR -> R.string.retry_network_connection
                                    else -> R.string.recaptcha_fraud_access
                                }
                            }
                            else -> R.string.err_recaptcha_unknown
                        })
                        nonFatalExc(ex)
                    }
            }
        }
    }

    /**
     * Resolves the text through the application context, so it still works when the fragment has
     * no context of its own.
     */
    private fun showErrorMsg(resId: Int) {
        showErrorMsg(AppsUtils.getCtx().getString(resId))
    }

    /**
     * Shows the message inline while the view exists; otherwise it falls back to a short warning
     * snackbar on the activity.
     */
    private fun showErrorMsg(msg: String) {
        if (_binding != null) {
            _binding?.errorMsg?.text = msg
            _binding?.layoutErrorMessage?.visible()
        } else {
            showWarningSnackbar(main(), msg, duration = Snackbar.LENGTH_SHORT)
        }
    }
    //endregion - ReCaptcha -

    //region -- Login --
    internal fun login(userResponseToken: String) {
        // Returns quietly when the fragment has no context or is detached, so no request is sent.
        if (context() == null || isDetached) {
            return
        }

        // The keys are the request's field names; email and password become null if the binding is
        // already gone.
        val map = ArrayMap<String, String?>()
        map["email"] = _binding?.email?.text?.toString()
        map["password"] = _binding?.password?.text?.toString()
        map["response_enterprise_token"] = userResponseToken

        // The request is only enqueued here, so the account is saved right away whatever the
        // outcome, and a rejected login later clears the stored password.
        requestLogin(map)
        // Save password
        PrefsUtils.saveAccount(map, _binding?.savePassword?.isChecked == true)
    }

    private fun requestLogin(map: Map<String, String?>) {
        // With a Void body, only the HTTP status decides the outcome.
        AlmevanApi.client.login(map).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                log(TAG, "ResponseCode : ${response.code()}")
                // Any 2xx status counts as success and goes to onPostLogin; every other status is
                // treated as bad credentials.
                if (response.isSuccessful) {
                    onPostLogin()
                } else {
                    // Posted to the main thread because it changes views. It empties the password
                    // field, unchecks saving and clears the stored password, so the rejected value
                    // is not offered again.
                    AppsUtils.getMainHandler().post {
                        _binding?.password?.setText("")
                        _binding?.savePassword?.isChecked = false
                        PrefsUtils.run {
                            clearPassword()
                        }
                        dismissProgressDialog(main())
                        showErrorMsg(R.string.failed_logon_on_logon_dialog)
                        log(TAG, "Login Failed")
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                dismissProgressDialog(main())
                // A transport failure always closes the progress dialog; the message is shown only
                // from inside AppsUtils.ifNoConnectivityException's block.
                AppsUtils.ifNoConnectivityException(t) {
                    t.localizedMessage?.let { showWarningSnackbar(main(), it) }
                }
            }
        })
    }

    /**
     * Called back by the Amazon sign-in flow. It shows progress, waits 250 ms, then dismisses the
     * dialog; with a non-null url it opens that page and registers onPostLogin("login") to run
     * once the Amazon sign-in finishes.
     */
    override fun redirect(url: String?) {
        lifecycleScope.launch {
            showProgressDialog(main())
            delay(250)
            safeDismiss()
            main()?.let {
                if (url != null) {
                    it.openWebLinker(url, title = "amazonでログイン")
                    it.onPostAmazonSignIn(url) {
                        this@LoginDialog.onPostLogin("login")
                    }
                }
            }
        }
    }

    override fun redirectAmazonSignIn(url: String, onPostCallback: (() -> Unit)?) {
        super.redirectAmazonSignIn(url, onPostCallback)
    }

    /**
     * Looks only at the fragment of the last back-stack entry, found by the entry's name. With a
     * REDIRECT argument, only a Redirectable fragment is redirected; without one, a RootTabbable
     * is reloaded, else a BmWebViewFragment. An empty back stack skips this step.
     */
    fun onPostLogin(amazonSignInMode: String? = null) {
        main()?.apply {
            supportFragmentManager.run {
                if (backStackEntryCount > 0) {
                    val entry = getBackStackEntryAt(backStackEntryCount - 1)
                    val fragment = findFragmentByTag(entry.name)
                    val redirectUrl = arguments?.getString(REDIRECT)
                    if (redirectUrl != null) {
                        if (fragment is Redirectable) {
                            fragment.redirect(redirectUrl)
                        }
                    } else if (fragment is RootTabbable) {
                        fragment.onReload()
                    } else if (fragment is BmWebViewFragment) {
                        fragment.reload()
                    }
                }
            }
            this.onPostLogin {
                // A null mode (email login) closes the dialog and progress and shows success.
                // "login" (Amazon) continues at once if the cookie shows a session; otherwise it
                // waits 1000 ms and checks once more. Any other mode does nothing here.
                when {
                    amazonSignInMode == null -> {
                        safeDismiss()
                        dismissProgressDialog(this)
                        showSnackbar(this, R.string.finished_logon_on_logon_dialog)
                    }
                    amazonSignInMode == "login" -> {
                        if (CookieUtils.isLogined()) {
                            doOnPostWebviewLogined(hasContinuation = true)
                        } else {
                            delay(1000)
                            if (!CookieUtils.isLogined()) { // Still not logged in after the wait
                                dismissProgressDialog(this)
                            } else {
                                doOnPostWebviewLogined(hasContinuation = true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This dialog supplies no WebView to the CallableJs side.
     */
    override val webview: WebView? = null
    //endregion -- Login --
}
