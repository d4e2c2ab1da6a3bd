/*
 * Shows a full-screen welcome popup at the end of the walkthrough, offering sign-up, login or
 * skipping. show inflates the layout, shrinks it on small devices and fills the campaign area
 * whenever the repository's sign-up campaign emits. It then wires the three buttons, sets the
 * content and transitions, and posts showAtLocation on the main activity's root view. Every button
 * dismisses the popup, opens the next screen and records the walkthrough as finished in shared
 * preferences. Because the dialog is an object, every call to show works on the same
 * BasePopupDialog state.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.transition.TransitionInflater
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isAlive
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.isSmallDevice
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setSizeByDp
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible

/**
 * A singleton, so the content, transitions and shown state set by one show call are the ones the
 * next call replaces.
 */
object EngageSignUpDialog : BasePopupDialog() {

    /**
     * When enterTranRes is null no enter transition is set, but the fade exit transition is always
     * set.
     */
    fun show(activity: FragmentActivity, enterTranRes: Int? = null) {
        // Returns before init or inflation for an activity that is already finishing.
        if (activity.isFinishing) return
        init(activity, R.color.black)

        val dialogView = View.inflate(activity, R.layout.engage_sign_up_dialog, null)?.also {
            AppsUtils.main(activity)?.let { ma ->
                // Compact sizes and margins for small screens
                if (isSmallDevice) {
                    // Clearing the device image's bottom constraint stops it being anchored to its
                    // container's bottom, so its height comes from the fixed dp size set below.
                    it.findViewById<View>(R.id.layout_entry_event)!!.removeBottomConstraints(R.id.iv_device_event)
                    it.findViewById<View>(R.id.layout_entry_no_event)!!.removeBottomConstraints(R.id.iv_device_no_event)

                    it.findViewById<View>(R.id.iv_device_event)!!.setSizeByDp(285.2f, 522.4f)
                    it.findViewById<View>(R.id.iv_device_no_event)!!.setSizeByDp(285.2f, 522.4f)

                    it.findViewById<View>(R.id.logo).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<View>(R.id.explanation).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<View>(R.id.iv_device_event).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<View>(R.id.qualifier).setMargins(top = 48f.getDp2PxInt())
                    it.findViewById<View>(R.id.welcome).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<View>(R.id.iv_device_no_event).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<TextView>(R.id.discount_yen).setTextSize(23f)
                    it.findViewById<TextView>(R.id.discount).setTextSize(36.5f)
                    it.findViewById<TextView>(R.id.object_action).setTextSize(10f)
                    it.findViewById<TextView>(R.id.end_date).setTextSize(11f)
                    it.findViewById<View>(R.id.btn_walk_through_entry).setMargins(top = 16f.getDp2PxInt())
                    it.findViewById<View>(R.id.skip_sign_up).setMargins(bottom = 16f.getDp2PxInt())
                }

                // The observer is bound to the main activity's lifecycle and runs on each
                // emission; the switch to the event layout at the end happens only for a non-null
                // model whose end date is absent or not yet passed.
                TopContentsRepo.getInstance(ma)?.userSignUpCampaign?.observe(
                    ma
                ) { signUpCampaignModel ->
                    if (it == null || signUpCampaignModel == null) {
                        return@observe
                    }

                    it.findViewById<TextView>(R.id.explanation).text = signUpCampaignModel.explanation
                    it.findViewById<TextView>(R.id.qualifier)?.also { view ->
                        val qualifier = signUpCampaignModel.advertisement.qualifier
                        if (qualifier != null) {
                            view.text = qualifier
                        } else {
                            // With no qualifier, the qualifier text is hidden together with its
                            // left and right decoration views.
                            view.setVisibleWith(false, *arrayOf(
                                it.findViewById<View>(R.id.qualifier_left),
                                it.findViewById(R.id.qualifier_right)
                            ))
                        }
                    }

                    it.findViewById<TextView>(R.id.discount).text = signUpCampaignModel.advertisement.discount.formatCurrency()
                    // Puts the object and the action on two separate lines of one TextView.
                    it.findViewById<TextView>(R.id.object_action).text = "${signUpCampaignModel.advertisement.obj}\n${signUpCampaignModel.advertisement.action}"

                    it.findViewById<TextView>(R.id.end_date).also { endDateTextView ->
                        val endDate = signUpCampaignModel.endDate
                        if (endDate != null) {
                            // An ended campaign returns before the layout switch, so the texts set
                            // above stay on the hidden event layout.
                            if (endDate.isNotEnded("yyyy-MM-dd'T'HH:mm:ssZZ")) {
                                // Reformats the ISO-style timestamp with a numeric offset into a
                                // Japanese date with weekday and time, followed by まで.
                                endDateTextView.text = endDate.transformDatePattern(
                                    "yyyy-MM-dd'T'HH:mm:ssZZ",
                                    "yyyy年M月d日（EEE）HH:mmまで")
                            } else {
                                return@observe
                            }
                        } else {
                            // A campaign without an end date only hides this text and still shows
                            // the event layout.
                            endDateTextView.gone()
                        }
                    }
                    it.findViewById<View>(R.id.layout_entry_no_event).gone()
                    it.findViewById<View>(R.id.layout_entry_event).visible()
                }
            }

            // Sign-up: dismisses first, then opens the entry page in a web view fragment and
            // finishes launch tasks.
            it.findViewById<View>(R.id.btn_walk_through_entry).setOnCleanClickListener {
                dismiss()
                activity.createWebViewFragment(
                    activity.resources?.getString(R.string.title_entry), Const.URL.ENTRY)
                finishWalkThrough()
                AppsUtils.main(activity)?.completeLaunchTasks()
                sendGA4Event("sign_up_start") { setParam("from", Referrer.WALKTHROUGH.id) }
            }

            it.findViewById<View>(R.id.link_walk_through_login).setOnCleanClickListener {
                dismiss()
                LoginDialog.createInstance().safeShow(activity.supportFragmentManager)
                finishWalkThrough()
                AppsUtils.main(activity)?.completeLaunchTasks()
                sendGA4Event("login_start") { setParam("from", Referrer.WALKTHROUGH.id) }
            }

            // Skip leads to gender selection and, unlike the other two buttons, does not call
            // completeLaunchTasks.
            it.findViewById<View>(R.id.skip_sign_up).setOnCleanClickListener {
                dismiss()
                GenderSelectorDialog.show(activity)
                finishWalkThrough()
                sendGA4Event("sign_up_after") { setParam("from", Referrer.WALKTHROUGH.id) }
            }
        }

        setContentView(dialogView)

        // Transitions and display only happen when the main activity exposes a root view;
        // otherwise the content is set but nothing is shown.
        AppsUtils.main(activity)?.rootView?.also { decorView ->
            enterTranRes?.apply {
                // The enter transition runs for 100 ms, while the fade exit below runs for 333 ms.
                setEnterTransition(TransitionInflater.from(activity).inflateTransition(this).setDuration(100))
            }
            setExitTransition(TransitionInflater.from(activity).inflateTransition(
                android.R.transition.fade).setDuration(333))
            AppsUtils.main(activity)?.takeIf { it.isAlive() }?.also {
                // post defers showing until the decor view's queue runs, anchoring the popup at
                // the top-left corner with no offset.
                decorView.post { showAtLocation(decorView, Gravity.TOP or Gravity.START, 0, 0) }
                // The screen view is logged only on this path, when showing has been scheduled.
                sendScreenView("ウォークスルー｜ウェルカム/会員登録", this::class.java.simpleName)
            }
        }
    }

    /**
     * Casts the receiver to ConstraintLayout, copies its constraints, drops only the target's
     * bottom constraint and applies the set back.
     */
    private fun View.removeBottomConstraints(targetId: Int) {
        (this as ConstraintLayout).also {
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            constraintSet.clone(it)
            constraintSet.clear(targetId, ConstraintSet.BOTTOM)
            constraintSet.applyTo(it)
        }
    }

    /**
     * Sets Show to true in the Notification preferences; all three buttons call this after
     * dismissing.
     */
    private fun finishWalkThrough() {
        PrefsUtils.getSharedPreferences("Notification").edit {
            putBoolean("Show", true)
        }
    }

    /**
     * Also closes the notification permission guide so both popups leave together.
     */
    override fun dismiss() {
        GuideNotificationPermissionDialog.dismiss()
        super.dismiss()
    }
}
