/*
 * Shows a logout confirmation and runs the logout request that can also be started directly
 * through logoutWeb or logoutTest. Each path stores the context weakly, sets the LOGOUT flag in
 * WebViewEventListener.EVENT_MAP, shows a progress dialog and calls requestLogout. A successful
 * response defers the cleanup by 1500 ms on the main handler. The cleanup reloads or leaves the
 * top page, clears categories, compare data, personalized data, cookies and the cart key, and
 * refreshes identity and analytics dimensions before the caller's callback runs. An unsuccessful
 * status hides the progress and warns, still running the callback.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.updateFirebaseCustomDimensions
import com.almevan.buymaapp.extension.showProgressDialog
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.gotoHOME
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.ui.base.RootTabbable
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.WebViewEventListener
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutDialog : BmBaseDialog() {

    companion object {

        val TAG: String = LogoutDialog::class.java.simpleName

        fun createInstance(): LogoutDialog {
            return LogoutDialog()
        }

        /**
         * Does nothing when fm is null or no LogoutDialog is registered under TAG; an
         * IllegalStateException from dismissing is reported through nonFatalExc instead of
         * propagating.
         */
        fun dismiss(fm: FragmentManager?) {
            (fm?.findFragmentByTag(TAG) as? LogoutDialog)?.run {
                try {
                    safeDismiss()
                } catch (ex: IllegalStateException) {
                    nonFatalExc(ex)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.layout_logout_dialog, container)?.apply {
            // Logout and cancel are wired on the view that inflate returns; the null return
            // further down is reached only if inflate yields null.
            findViewById<View>(R.id.btn_logout).setOnCleanClickListener { logout() }
            findViewById<View>(R.id.btn_cancel).setOnCleanClickListener { safeDismiss() }
            return this
        }
        return null
    }

    /**
     * for web
     */
    fun logoutWeb(ctx: Context, callback: (() -> Unit)? = null) {
        // The context is kept weakly because the network callbacks can run after the dialog is
        // gone; they dismiss the progress dialog through this reference.
        weakContext = WeakReference(ctx)
        // The LOGOUT flag is set before the request is sent, so it is true whether the request
        // later succeeds or fails.
        WebViewEventListener.EVENT_MAP["LOGOUT"] = true
        showProgressDialog(ctx)
        requestLogout(callback)
    }

    /**
     * for web test
     */
    fun logoutTest(ctx: Context, callback: (() -> Unit)? = null) {
        weakContext = WeakReference(ctx)
        WebViewEventListener.EVENT_MAP["LOGOUT"] = true
        showProgressDialog(ctx)
        requestLogout(callback)
    }

    /**
     * Hides the progress dialog and shows the finished message, but does not dismiss this dialog
     * itself.
     */
    fun closeDialog() {
        dismissProgressDialog(weakContext?.get())
        showSnackbar(main(), R.string.finished_logout_on_logout_dialog)
    }

    /**
     * Acts only when main() returns an activity; the dialog is dismissed first, and that activity
     * is both the progress context and the target of gotoHOME once logout finishes.
     */
    private fun logout() {
        main()?.let {
            safeDismiss()
            logoutWeb(it) { it.gotoHOME() }
            sendEventOfFA("mypage_logout")
        }
    }

    private fun requestLogout(callback: (() -> Unit)? = null) {
        AlmevanApi.client.logout()
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    log(TAG, "ResponseCode : ${response.code()}")
                    if (response.isSuccessful) {
                        // All success work, including the callback, is skipped if main() or its
                        // fragment manager is null when the 1500 ms delay ends.
                        AppsUtils.mainHandler.postDelayed({
                            main()?.supportFragmentManager?.run {

                                // 最前面のページに応じて再読み込み、またはhomeへ戻す
                                if (backStackEntryCount > 0) {
                                    // The top back stack entry's name is used as a fragment tag,
                                    // so the lookup finds a fragment only if it was added under
                                    // the same tag. A RootTabbable reloads, a BmWebViewFragment
                                    // sends the user home, and any other fragment is left as is.
                                    val tag = getBackStackEntryAt(backStackEntryCount - 1).name
                                    findFragmentByTag(tag)?.let { f ->
                                        if (f is RootTabbable) {
                                            // 再読み込み
                                            f.onReload()
                                        } else if (f is BmWebViewFragment) {
                                            // homeへ戻す
                                            main()?.gotoHOME()
                                        }
                                    }
                                }

                                // カテゴリのクリア
                                CategoriesRepo.clear()

                                // Compare data, personalized data and user status are reset only
                                // if the activity is still reachable, and the progress dialog is
                                // dismissed with that activity.
                                main()?.let { m ->
                                    m.compareViewModel.deleteAll()
                                    m.homeViewModel.updatePersonalized(null)
                                    m.refreshUserStatus()
                                    dismissProgressDialog(m)
                                }

                                // Initializes the favourites cookie before clearing cookies; the
                                // two calls run in this order.
                                CookieUtils.initFavCookie()
                                CookieUtils.clear() // Cookieの削除
                                PrefsUtils.setCartKey(null) // カートの削除
                                showSnackbar(main(), R.string.finished_logout_on_logout_dialog)

                                // Firebase Customdimension update
                                IdentityRepo.updateIdentifier()
                                updateFirebaseCustomDimensions()

                                // Runs last, so a callback such as gotoHOME sees the cleared
                                // state.
                                callback?.invoke()
                            }
                        }, 1500L)
                    } else {
                        // For an unsuccessful status, none of the cleanup runs, yet the callback
                        // is still invoked.
                        dismissProgressDialog(weakContext?.get())
                        showWarningSnackbar(main(), R.string.failed_logout_on_logout_dialog, duration = -1)
                        callback?.invoke()
                    }
                }

                // A transport failure only hides the progress and may show the throwable's
                // localized message. The message appears only when
                // AppsUtils.ifNoConnectivityException runs its block and the message is non-null;
                // the callback is not invoked on this path.
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    dismissProgressDialog(weakContext?.get())
                    AppsUtils.ifNoConnectivityException(t) {
                        t.localizedMessage?.let {
                            showWarningSnackbar(view, it)
                        }
                    }
                }
            })
    }
}
