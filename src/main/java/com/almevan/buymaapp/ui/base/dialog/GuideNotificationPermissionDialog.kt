/*
 * Shows a full-screen walkthrough page that guides the user to turn on push notifications. On
 * small devices it frees the phone image from its bottom constraint and gives it a fixed dp size,
 * with extra top margin on the text. The next button asks the main activity to open its
 * notification-permission launcher and logs the step. Showing is deferred with post and guarded
 * against BadTokenException, and the screen view is logged only after a successful show.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.transition.TransitionInflater
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.isAlive
import com.almevan.buymaapp.extension.isSmallDevice
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setSizeByDp

/**
 * push通知をオンに誘導する
 */
object GuideNotificationPermissionDialog : BasePopupDialog() {

    fun show(activity: FragmentActivity) {
        if (activity.isFinishing) return
        init(activity, R.color.black)

        contentView = View.inflate(activity, R.layout.layout_guide_notification_permission_dialog, null)?.also {
            if (isSmallDevice) {
                // Clearing the bottom anchor first lets the fixed 257.6 x 522.4 dp size and the 32
                // dp top margin below take effect without the image being pinned to the bottom.
                removeBottomConstraints(it, R.id.iv_device_notification)

                it.findViewById<View>(R.id.text_notification_dialog).setMargins(top = 32f.getDp2PxInt())
                it.findViewById<View>(R.id.iv_device_notification).setSizeByDp(257.6f, 522.4f)
            }

            it.findViewById<View>(R.id.btn_next)?.setOnCleanClickListener {
                // The popup is not dismissed here, only the launcher is opened.
                AppsUtils.main(activity)?.openPostNotificationLauncher()

                sendGA4Event("walkthrough_next") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                }
            }

        }

        AppsUtils.main(activity)?.rootView?.let { parentView ->
            exitTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.fade)
                .apply { duration = 100 }
            // This outer try covers only the post call. The Runnable runs later outside it, which
            // is why showAtLocation needs its own try inside.
            try {
                parentView.post {
                    AppsUtils.main(activity)?.let { mainActivity ->
                        if (!mainActivity.isAlive()) return@post
                        try {
                            showAtLocation(parentView, Gravity.TOP or Gravity.START, 0, 0)
                        } catch (e: WindowManager.BadTokenException) {
                            nonFatalExc(e)
                            // Returning here skips sendScreenView, so a show that failed is not
                            // recorded as a view.
                            return@post
                        }
                        sendScreenView("ウォークスルー｜プッシュ許可", javaClass.simpleName)
                    }
                }
            } catch (e: WindowManager.BadTokenException) {
                nonFatalExc(e)
            }
        }
    }

    private fun removeBottomConstraints(view: View, id: Int) {
        // Assumes the inflated root is a ConstraintLayout. The view is cloned into a
        // ConstraintSet, the bottom constraint of id is cleared, and the set is applied back to
        // the same layout.
        val layout = view as ConstraintLayout
        val constraintSet = ConstraintSet().also { it.clone(layout) }
        constraintSet.clear(id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(layout)
    }
}
