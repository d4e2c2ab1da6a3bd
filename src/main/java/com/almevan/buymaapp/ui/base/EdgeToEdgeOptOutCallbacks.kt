/*
 * Sets up the system bars for every activity as it is created, and installs window inset listeners
 * for two specific activities after creation. At creation each window gets dark bar icons and
 * transient bars shown by swipe, and decorFitsSystemWindows is set from AppsUtils.isBelowOS15(),
 * so edge-to-edge drawing is on only when that returns false. For MainActivity the listener stores
 * an InsetsInfo on the activity, passes the keyboard height to its homeViewModel, and then adjusts
 * the app bar, bottom navigation and snackbar anchor. For VideoPlayerActivity it offsets the close
 * button by the top inset.
 */
package com.almevan.buymaapp.ui.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.activity.VideoPlayerActivity
import com.almevan.buymaapp.data.local.model.InsetsInfo
import com.almevan.buymaapp.extension.EdgeType
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.OnMarginTop
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.OnPaddingTop
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.requestEdgeToEdge

class EdgeToEdgeOptOutCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // ステータスバーとナビゲーションバーのアイコンを明るい背景向けの暗い色で表示する
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .apply {
                // スワイプでシステムバーを一時的に表示
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // ステータスバーのアイコンを暗い色で表示
                isAppearanceLightStatusBars = true
                // ナビゲーションバーのアイコンを暗い色で表示
                isAppearanceLightNavigationBars = true
            }

        // decorFitsSystemWindowsをfalseに設定するとEdge to Edgeが有効になる
        //  OS15未満のときはtrueにする
        WindowCompat.setDecorFitsSystemWindows(activity.window, AppsUtils.isBelowOS15())
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * This runs after the activity's own onCreate, so its content view is already set and the
     * layout roots can be found by id.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
        when (activity) {
            is MainActivity -> {
                // The listener runs on every insets dispatch, for example when the keyboard opens
                // or closes, so the stored values and views are refreshed each time.
                ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.main_layout)) { _, windowInsets ->
                    val gestures =
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
                    val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or
                                WindowInsetsCompat.Type.displayCutout()
                    )

                    // The fields are the system bar and cutout top and bottom, the keyboard
                    // bottom, and whether the left edge has a nonzero system gesture inset.
                    activity.insets = InsetsInfo(
                        insets.top,
                        insets.bottom,
                        ime.bottom,
                        gestures.left > 0
                    )
                    // Because the listener runs on each dispatch, the view model receives every
                    // keyboard height change.
                    activity.homeViewModel.updateIme(activity.insets?.imeHeight())

                    log("FragmentManager", activity.insets.toString())

                    // Each call goes through the private helper below, so a view id that is
                    // missing from the layout is skipped silently.
                    activity.requestEdgeToEdge(R.id.appbar, OnPaddingTop())
                    activity.requestEdgeToEdge(
                        R.id.bottom_navi,
                        OnHeightBottom(R.dimen.navi_height),
                        OnPaddingBottom()
                    )
                    activity.requestEdgeToEdge(
                        R.id.snackbar_anchor,
                        OnMarginBottom(R.dimen.snackbar_anchor_height)
                    )

                    // Returning CONSUMED stops the insets from being dispatched further to child
                    // views.
                    WindowInsetsCompat.CONSUMED
                }
            }

            is VideoPlayerActivity -> {
                // Only the top inset of the system bars and cutout is used, and it is applied as a
                // top margin on the close button, with a base margin taken from a dimension
                // resource.
                ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.layout_video_player)) { _, windowInsets ->
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or
                                WindowInsetsCompat.Type.displayCutout()
                    )
                    // Apply window insets to player close button
                    activity.findViewById<View>(R.id.player_close)
                        .requestEdgeToEdge(
                            insets.top,
                            OnMarginTop(R.dimen.preview_close_margin_top)
                        )
                    WindowInsetsCompat.CONSUMED
                }
            }

            else -> {
            }
        }
    }

    /**
     * Finds the view by id and applies the given edge types to it. It returns null and does
     * nothing when the id is not found in the current layout.
     */
    private fun Activity.requestEdgeToEdge(@IdRes idRes: Int, vararg types: EdgeType): Unit? =
        findViewById<View>(idRes)?.requestEdgeToEdge(*types)
}
