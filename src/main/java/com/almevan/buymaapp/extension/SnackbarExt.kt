/*
 * Shows CustomSnackbar messages at the bottom of the screen from either an Activity or a View.
 * Resource-ID and CharSequence overloads all lead to the two private showCustomSnackbar functions.
 * The Activity path finds an anchor view through snackbarAnchor and passes it to the View path.
 * That path hides the TopPagerFragment FAB for a while, closes the reception popup, configures a
 * CustomSnackbar.Builder and shows the result. Plain variants pass R.color.transparent and a
 * default duration of -1; warning variants pass bg_snackbar, a warning icon and a default duration
 * of 0. Each snackbar that is shown is stored in the shared showingSnackbar, which hideSnackbar
 * dismisses and clears.
 */
package com.almevan.buymaapp.extension

import android.app.Activity
import android.graphics.Typeface
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.snackbar.CustomSnackbar
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.webview.CartFragment

/**
 * 最後に表示したSnackbarを保持
 */
var showingSnackbar: CustomSnackbar? = null

/**
 * 画面下部に表示されるSnackbar
 * @param msgResId 表示するメッセージ文字列のリソースID
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 */
fun showSnackbar(
        activity: Activity?,
        @StringRes msgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1
) =
    showSnackbar(activity, getMessage(msgResId), iconRes, duration)

/**
 * 画面下部に表示されるSnackbar
 * @param msg 表示するメッセージ文字列
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 */
fun showSnackbar(
        activity: Activity?,
        msg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1
) =
        showCustomSnackbar(activity, msg, R.color.transparent, iconRes, duration)


/**
 * 画面下部に表示されるSnackbar
 * @param msgResId 表示するメッセージ文字列のリソースID
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 */
fun showSnackbar(
        v: View?,
        @StringRes msgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1
) =
    showSnackbar(v, getMessage(msgResId), iconRes, duration)

/**
 * 画面下部に表示されるSnackbar
 * @param msg 表示するメッセージ文字列
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 */
fun showSnackbar(
        v: View?,
        msg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1
) =
        showCustomSnackbar(v, msg, R.color.transparent, iconRes, duration)

/**
 * 画面下部に表示されるアクション付きのSnackbar
 * @param mainMsgResId 表示するメッセージ文字列のリソースID
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 * @param actionMsgResId 同じSnackbar行に表示するアクションの文言リソースID (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showSnackbarWithAction(
        activity: Activity?,
        @StringRes mainMsgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1,
        @StringRes actionMsgResId: Int,
        action: () -> Unit
) =
    showSnackbarWithAction(
            activity,
            getMessage(mainMsgResId),
            iconRes,
            duration,
            getMessage(actionMsgResId),
            action
    )

/**
 * 画面下部に表示されるアクション付きのSnackbar
 * @param mainMsg 表示するメッセージ文字列
 * @param iconRes Snackbarに表示するアイコンのリソースID (指定無しのデフォルトアイコンはBUYMAのアイコン)
 * @param duration Snackbarを表示する時間
 * @param actionMsg 同じSnackbar行に表示するアクションの文言 (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showSnackbarWithAction(
        activity: Activity?,
        mainMsg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_almevan_circle,
        duration: Int = -1,
        actionMsg: CharSequence,
        action: () -> Unit
) =
        showCustomSnackbar(
                activity,
                mainMsg,
                R.color.transparent,
                iconRes,
                duration,
                actionMsg,
                R.color.key_color_green,
                action)


/**
 * 画面下部に表示される警告用Snackbar
 * @param msgResId 表示するメッセージ文字列のリソースID
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 */
fun showWarningSnackbar(
        activity: Activity?,
        @StringRes msgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0
) =
    showWarningSnackbar(activity, getMessage(msgResId), iconRes, duration)

/**
 * 画面下部に表示される警告用Snackbar
 * @param msg 表示するメッセージ文字列
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 */
fun showWarningSnackbar(
        activity: Activity?,
        msg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0
) =
        showCustomSnackbar(activity, msg, R.color.bg_snackbar, iconRes, duration)


/**
 * 画面下部に表示される警告用Snackbar
 * @param msgResId 表示するメッセージ文字列のリソースID
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 */
fun showWarningSnackbar(
        v: View?,
        @StringRes msgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0
) =
    showWarningSnackbar(v, getMessage(msgResId), iconRes, duration)

/**
 * 画面下部に表示される警告用Snackbar
 * @param msg 表示するメッセージ文字列
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 */
fun showWarningSnackbar(
        v: View?,
        msg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0
) =
        showCustomSnackbar(v, msg, R.color.bg_snackbar, iconRes, duration)

/**
 * 画面下部に表示される警告用Snackbar
 * @param mainMsgResId 表示するメッセージ文字列のリソースID
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 * @param actionMsgResId 同じSnackbar行に表示するアクションの文言リソースID (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showWarningSnackbarWithAction(
        activity: Activity?,
        @StringRes mainMsgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0,
        @StringRes actionMsgResId: Int,
        action: () -> Unit
) =
        showWarningSnackbarWithAction(
                activity,
                getMessage(mainMsgResId),
                iconRes,
                duration,
                getMessage(actionMsgResId),
                action
        )


/**
 * 画面下部に表示される警告用Snackbar
 * @param mainMsg 表示するメッセージ文字列
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 * @param actionMsg 同じSnackbar行に表示するアクションの文言 (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showWarningSnackbarWithAction(
        activity: Activity?,
        mainMsg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0,
        actionMsg: CharSequence,
        action: () -> Unit
) =
        showCustomSnackbar(
                activity,
                mainMsg,
                R.color.bg_snackbar,
                iconRes,
                duration,
                actionMsg,
                R.color.key_color_green,
                action)


/**
 * 画面下部に表示される警告用Snackbar
 * @param mainMsgResId 表示するメッセージ文字列のリソースID
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 * @param actionMsgResId 同じSnackbar行に表示するアクションの文言リソースID (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showWarningSnackbarWithAction(
        v: View?,
        @StringRes mainMsgResId: Int,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0,
        @StringRes actionMsgResId: Int,
        action: () -> Unit
) =
        showWarningSnackbarWithAction(
                v,
                getMessage(mainMsgResId),
                iconRes,
                duration,
                getMessage(actionMsgResId),
                action
        )


/**
 * 画面下部に表示される警告用Snackbar
 * @param mainMsg 表示するメッセージ文字列
 * @param iconRes warningのアイコンがデフォルトで表示される
 * @param duration Snackbarを表示する時間
 * @param actionMsg 同じSnackbar行に表示するアクションの文言 (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
fun showWarningSnackbarWithAction(
        v: View?,
        mainMsg: CharSequence,
        @DrawableRes iconRes: Int = R.drawable.ic_snackbar_warning_circle,
        duration: Int = 0,
        actionMsg: CharSequence,
        action: () -> Unit
) =
        showCustomSnackbar(
                v,
                mainMsg,
                R.color.bg_snackbar,
                iconRes,
                duration,
                actionMsg,
                R.color.key_color_green,
                action)


/*************************************************************************************************
 ** Error系Snackbar
 **************************************************************************************************/

fun MainActivity.showErrorOnAddToCart(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        isGoToCart: Boolean = true,
        @IdRes anchorRes: Int = if (NaviView.isVisible) R.id.snackbar_anchor else R.id.main_layout,
        onAction: (() -> Unit)? = null
) {
    // The anchor is found in the activity's view tree. The default anchorRes is chosen when the
    // call is made: snackbar_anchor while NaviView.isVisible is true, otherwise main_layout. The
    // titleRes text is drawn bold at 15 passed through getDp2PxInt, with the messageRes text shown
    // as the label beneath it.
    val customBar = CustomSnackbar
            .Builder(this.snackbarAnchor(anchorRes))
            .icon(R.drawable.ic_snackbar_warning_circle)
            .message(getMessage(titleRes), Typeface.BOLD, 15F.getDp2PxInt())
            .label(getMessage(messageRes))

    // onAction is registered through setOnAction, separately from the cart action below, and only
    // when the caller supplies one.
    onAction?.let {
        customBar.setOnAction(it)
    }

    // When isGoToCart is false, no action button is configured, so the snackbar shows only the
    // icon, title and label.
    if(isGoToCart) {
        customBar.actionName(getString(R.string.cart_added_action))
                .action {
                    // The current snackbar is dismissed through the shared reference before the
                    // CartFragment is added with the FROM_END transition.
                    hideSnackbar()
                    this.addTabbedFragment(
                            fixedTag = CartFragment.TAG,
                            tranAnim = TransitionAnim.FROM_END
                    )
                }
                .actionColor(R.color.key_color_green)
    }
    // The duration is fixed at 0 here, unlike the caller-supplied duration in showCustomSnackbar.
    // If build returns null, nothing is shown and showingSnackbar keeps its previous value.
    customBar.build(0)?.let {
        showingSnackbar = it
        it.show()
    }
}

fun hideSnackbar() {
    // Does nothing when no snackbar has been recorded, so calling this twice is harmless.
    showingSnackbar?.apply {
        // フェードで消す
        setAnimationMode(1)
        // dismiss is queued on the snackbar view's handler rather than called inline, so it runs
        // after the animation mode change has been applied.
        view.post { dismiss() }
    }
    // The reference is cleared immediately, even though the dismissal is still pending. A later
    // call therefore does not dismiss the same snackbar again.
    showingSnackbar = null
}

/**************************************************************************************************
 ** Private Methods
 **************************************************************************************************/
/**
 * 画面下部に表示されるSnackbar基本部分生成メソッド
 * @param activity 呼び出し元のアクティビティ
 * @param mainMsg 表示するメッセージ文字列
 * @param bgColorId Snackbarの背景色のリソースID
 * @param iconRes Snackbarに表示するアイコンのリソースID
 * @param duration Snackbarを表示する時間
 * @param actionMsg 同じSnackbar行に表示するアクションの文言 (クリックすると何か実施したい場合など)
 * @param action アクション文言を操作時にコールバックで引数で返す
 */
private fun showCustomSnackbar(
        activity: Activity?,
        mainMsg: CharSequence,
        bgColorId: Int,
        iconRes: Int,
        duration: Int,
        actionMsg: CharSequence = "",
        actionColorId: Int = R.color.key_color_green,
        action: (() -> Unit)? = null
) {
    // A null activity shows nothing and leaves showingSnackbar untouched.
    activity ?: return
    // Uses snackbarAnchor's default anchor ID and applies no margin change.
    showCustomSnackbar(activity.snackbarAnchor(), mainMsg, bgColorId, iconRes, duration, actionMsg, actionColorId, action)
}

/**
 * The core display routine: every public show function ends here, either directly or through the
 * Activity overload.
 */
private fun showCustomSnackbar(
        v: View?,
        mainMsg: CharSequence,
        bgColorId: Int,
        iconRes: Int,
        duration: Int,
        actionMsg: CharSequence = "",
        actionColorId: Int = R.color.key_color_green,
        action: (() -> Unit)? = null
) {
    // A null view shows nothing and leaves showingSnackbar untouched.
    v ?: return

    // If AppsUtils.main returns null for this context, the FAB and popup handling is skipped but
    // the snackbar is still shown.
    AppsUtils.main(v.context)?.let { activity ->
        (activity.supportFragmentManager.getTopVisibleFragment() as? TopPagerFragment)
                ?.let { topPager ->
                    topPager.hideFab()
                    // The FAB comes back after a fixed 2000 ms delay, posted on the anchor view.
                    // This timing does not depend on the snackbar's own duration.
                    v.postDelayed({ topPager.showFab() }, 2_000L)
                }

        // The reception popup is closed before the snackbar is built, so the two are not shown
        // together.
        activity.closeReceptionPopup()
    }

    val builder = CustomSnackbar.Builder(v).message(mainMsg)

    // An iconRes of 0 hides the icon; any other value is passed through as a drawable resource.
    if (iconRes != 0) {
        builder.icon(iconRes)
    } else {
        builder.hideIcon()
    }

    // R.color.transparent is used here as a marker meaning "keep the builder's default
    // background". So only the warning variants, which pass bg_snackbar, set a background colour.
    if (bgColorId != R.color.transparent) {
        builder.bgColor(bgColorId)
    }

    // The action is added only for a non-blank label. The default "" means no action. An
    // actionMsgResId of 0 also adds no action: getMessage returns the " " fallback, which isBlank
    // rejects.
    if (actionMsg.isNotBlank()) {
        builder.actionName(actionMsg).actionColor(actionColorId)

        // With a label but a null callback, the action text and colour are still set, but no click
        // handler is attached here.
        if (action != null) {
            builder.action(action)
        }
    }

    // build may return null, in which case nothing is shown and the previous showingSnackbar
    // remains.
    builder.build(duration)?.let {
        showingSnackbar = it
        it.show()
    }
}


/**
 * Looks up the anchor by ID from the root of the window's decor view. The default ID is chosen
 * from NaviView.isVisible each time this is called.
 */
private fun Activity.snackbarAnchor(
        @IdRes
        idRes: Int = if(NaviView.isVisible) R.id.snackbar_anchor else R.id.main_layout,
        anchorHeight: Int? = null
): View =
        this.window.decorView.rootView.findViewById<View>(idRes).apply {
            // Only a non-null anchorHeight changes the layout: it is passed as the bottom argument
            // to setMargins, with the other sides set to 0.
            anchorHeight?.let {
                setMargins(0, 0, 0, it)
            }
        }

/**
 * A resId of 0 skips the resource lookup and returns the fallback, which defaults to a single
 * space. Any other ID is resolved through AppsUtils.getRes().
 */
private fun getMessage(resId: Int, fallback: String = " ") =
        if (resId != 0) {
            AppsUtils.getRes().getString(resId)
        } else fallback

/**************************************************************************************************
 ** デバッグ用Snackbar (何も表示しない)
 **************************************************************************************************/
@Suppress("unused")
fun showDebuggingSnackbar(activity: Activity?, vararg msgs: String) {
}

@Suppress("unused")
fun showDebuggingSnackbar(v: View?, vararg msgs: String) {
}

@Suppress("unused")
fun showDebugWarningSnackbar(activity: Activity?, mainMsgResId: Int) {
}

@Suppress("unused")
fun showDebugWarningSnackbar(activity: Activity?, vararg msgs: String) {
}

@Suppress("unused")
fun showDebugWarningSnackbar(v: View?, mainMsgResId: Int) {
}

@Suppress("unused")
fun showDebugWarningSnackbar(v: View?, vararg msgs: String) {
}

/**
 * 複数行の改行付きの文字列を結合して取得する
 */
private fun getDebuggingMessage(vararg msgs: String) = StringBuilder().let { result ->
    msgs.forEachIndexed { index, s -> if (index + 1 < msgs.size) result.append(s).append('\n') else result.append(s) }
    // The messages are joined with '\n' between entries and no trailing newline, for example ("a",
    // "b") gives "a\nb".
    result.toString()
}
