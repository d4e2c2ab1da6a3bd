/*
 * Drives login by email and password, login with LINE, and logout through the app's own screens,
 * starting from a fresh, signed-out launch. After each step it checks the result two ways:
 * CookieUtils.isLogined for the app's state, and nickname(), which asks the server who the session
 * belongs to. openLogin reaches the login dialog from the my page tab. loginWithLine leaves out
 * the real LINE screen: it hands an answer back to the activity as the result of the activity it
 * started.
 */
package com.almevan.buymaapp.launch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.mypage.userinfo.UserInfoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.linecorp.linesdk.auth.LineLoginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 38: login by email and password or by LINE from my page, and logout. */
class LoginTest : LaunchAppTest() {

    /** Starts the app, opens my page and taps its login button. */
    private fun openLogin(): View {
        launch()
        // Setting the selected item acts as a tap on the fifth bottom tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.bottom_navi_item5
        check(waitFor { topFragment() is MyPageFragment })
        // The login button on my page, not the one inside the dialog, which has the same id.
        click(topFragment()!!.requireView().findViewById(R.id.btn_login))
        return dialogView<LoginDialog>()
    }

    /**
     * Null when the response has no body or no nickname; after logout it must be null.
     */
    private fun nickname() = AlmevanApi.client.getUserStatus().execute().body()?.nickname

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneLogsIn() {
        val login = openLogin()
        login.findViewById<EditText>(R.id.email).setText("hanako@example.com")
        login.findViewById<EditText>(R.id.password).setText("hanako-wrong")
        click(login.findViewById(R.id.btn_login))
        // The failure text is found inside the dialog's window, so the dialog is still open.
        find(activity.getString(R.string.failed_logon_on_logon_dialog)) { login }
        // The refused password is cleared, so the second attempt below types into an empty field.
        assertEquals("", login.findViewById<EditText>(R.id.password).text.toString())
        assertFalse(CookieUtils.isLogined())

        login.findViewById<EditText>(R.id.password).setText("hanako-pass1")
        click(login.findViewById(R.id.btn_login), 0)
        // Checked straight after the tap, since the snackbar is only shown for a moment.
        snackbar(activity.getString(R.string.finished_logon_on_logon_dialog))
        assertTrue(CookieUtils.isLogined())
        assertTrue(waitFor { dialog<LoginDialog>() == null })
        assertEquals("はなこ", nickname())
        // My page shows the member.
        find("はなこ") { topFragment()!!.requireView() }
    }

    @Test
    fun logoutForgetsTheMemberAndGoesHome() {
        signIn()
        launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.bottom_navi_item5
        check(waitFor { topFragment() is MyPageFragment })
        tap(find("会員情報"))
        check(waitFor { topFragment() is UserInfoFragment })
        tap(find("ログアウト") { topFragment()!!.requireView() })
        // Confirms in the logout dialog; the snackbar check follows at once for the same reason as
        // at login.
        click(dialogView<LogoutDialog>().findViewById(R.id.btn_logout), 0)
        snackbar(activity.getString(R.string.finished_logout_on_logout_dialog))
        assertFalse(CookieUtils.isLogined())
        // The server no longer returns a member for this session.
        assertNull(nickname())
        assertTrue(waitFor { topFragment() is TopPagerFragment })
    }

    /** Taps "login with LINE" and answers from the LINE login screen with [token], or its own. */
    private fun loginWithLine(token: String? = null) {
        click(openLogin().findViewById(R.id.btn_login_via_line))
        // The LINE login activity the app started for a result, taken from the shadow's record of
        // started activities.
        val started = shadowOf(activity).nextStartedActivityForResult
        // With a token, a hand-made answer carrying it as line_access_token; without one, the LINE
        // login activity is built from the started intent and its own result intent is used.
        val answer = token?.let { Intent().putExtra("line_access_token", it) }
            ?: shadowOf(Robolectric.buildActivity(LineLoginApi.LineLoginActivity::class.java, started.intent).setup().get()).resultIntent
        // Delivers RESULT_OK and the answer to the activity as the result of that start, which is
        // when the app sends the token on.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer)
    }

    @Test
    fun lineLoginLogsInTheLinkedAccount() {
        // The default answer belongs to the account linked to たろう.
        loginWithLine()
        assertTrue(waitFor { CookieUtils.isLogined() })
        assertEquals("たろう", nickname())
    }

    @Test
    fun aLineAccountNotLinkedIsToldSo() {
        // A token no account is linked to, so the server refuses it and no session is stored.
        loginWithLine("line-token-someone-else")
        snackbar(activity.getString(R.string.not_linked_line_login_on_logon_dialog))
        assertFalse(CookieUtils.isLogined())
    }
}
