/*
 * Shows a full-screen walkthrough step that invites the user to sign up. On creation it inflates
 * the layout, tightens sizes and margins on small devices, and observes the sign-up campaign from
 * TopContentsRepo to fill in and reveal the event layout. Three buttons each dismiss the dialog
 * and send a GA4 event: one opens the entry web page, one opens the login dialog, and one moves on
 * to the gender selector.
 */
package com.almevan.buymaapp.ui.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.isSmallDevice
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setSizeByDp
import com.almevan.buymaapp.extension.setStatusBarColor
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.dialog.LoginDialog
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseFullScreenDialog

class EngageSignUpDialog(
    @StyleRes animRes: Int
) : BmBaseFullScreenDialog(animRes) {

    companion object {
        val TAG: String = EngageSignUpDialog::class.java.simpleName

        /**
         * The default style is used when the caller passes no animation.
         */
        fun createInstance(@StyleRes animRes: Int = R.style.animation_walkthrough_next): EngageSignUpDialog {
            return EngageSignUpDialog(animRes)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation and is skipped when main() returns null.
        main()?.setStatusBarColor(R.color.black)
        // With a null container, inflate returns the inflated layout itself; with a non-null one,
        // it attaches to the container and returns the container.
        val view = inflater.inflate(R.layout.engage_sign_up_dialog, container)
        view?.run {
            // The small-device adjustments and the campaign observation need main(), but the three
            // click listeners below are wired either way.
            main()?.let { activity ->
                if (isSmallDevice) {
                    // Each device image loses its bottom anchor, so its position rests on its
                    // remaining constraints and the fixed dp size set below.
                    findViewById<View>(R.id.layout_entry_event).apply {
                        removeBottomConstraints(this, R.id.iv_device_event)
                    }
                    findViewById<View>(R.id.layout_entry_no_event).apply {
                        removeBottomConstraints(this, R.id.iv_device_no_event)
                    }
                    findViewById<View>(R.id.iv_device_event).apply {
                        setSizeByDp(285.2f, 522.4f)
                    }
                    findViewById<View>(R.id.iv_device_no_event).apply {
                        setSizeByDp(285.2f, 522.4f)
                    }
                    findViewById<View>(R.id.logo)
                        .setMargins(top = 16f.getDp2PxInt())
                    findViewById<View>(R.id.explanation)
                        .setMargins(top = 16f.getDp2PxInt())
                    findViewById<View>(R.id.iv_device_event)
                        .setMargins(top = 16f.getDp2PxInt())
                    findViewById<View>(R.id.qualifier)
                        .setMargins(top = 48f.getDp2PxInt())
                    findViewById<View>(R.id.welcome)
                        .setMargins(top = 16f.getDp2PxInt())
                    findViewById<View>(R.id.iv_device_no_event)
                        .setMargins(top = 16f.getDp2PxInt())
                    // The float overload of setTextSize takes sp units, so these sizes still
                    // follow the user's font scale.
                    findViewById<TextView>(R.id.discount_yen)
                        .setTextSize(23f)
                    findViewById<TextView>(R.id.discount)
                        .setTextSize(36.5f)
                    findViewById<TextView>(R.id.object_action)
                        .setTextSize(10f)
                    findViewById<TextView>(R.id.end_date)
                        .setTextSize(11f)
                    findViewById<View>(R.id.btn_walk_through_entry)
                        .setMargins(top = 16f.getDp2PxInt())
                    findViewById<View>(R.id.skip_sign_up)
                        .setMargins(bottom = 16f.getDp2PxInt())
                }
                // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each
                // emission rewrites the texts, and a null campaign leaves the layout as it was.
                TopContentsRepo.getInstance(activity).userSignUpCampaign
                    .observe(viewLifecycleOwner, Observer { userSignUpCampaign ->
                        view?.run {
                            userSignUpCampaign?.run {
                                findViewById<TextView>(R.id.explanation).text = explanation
                                // With no qualifier, the label and its left and right side views
                                // are all passed to setVisibleWith(false, ...) together.
                                findViewById<TextView>(R.id.qualifier)?.let {
                                    if (advertisement.qualifier != null) {
                                        it.text = advertisement.qualifier
                                    } else {
                                        it.setVisibleWith(false,
                                            findViewById<View>(R.id.qualifier_left),
                                            findViewById<View>(R.id.qualifier_right)
                                        )
                                    }
                                }
                                findViewById<TextView>(R.id.discount).text =
                                    advertisement.discount.formatCurrency()
                                // Object and action go on two lines of one TextView.
                                findViewById<TextView>(R.id.object_action).text =
                                    "${advertisement.obj}\n${advertisement.action}"
                                findViewById<TextView>(R.id.end_date).apply {
                                    endDate?.run {
                                        // An ended campaign keeps the no-event layout
                                        if (!isNotEnded("yyyy-MM-dd'T'HH:mm:ssZZ")) {
                                            // Leaving the lambda here skips the layout swap below.
                                            // Texts already written stay, but the no-event layout
                                            // remains on screen.
                                            return@Observer
                                        }
                                        // The parse pattern is the same one given to isNotEnded
                                        // just above. A null endDate instead hides the date and
                                        // still shows the event layout.
                                        text = transformDatePattern(
                                            "yyyy-MM-dd'T'HH:mm:ssZZ",
                                            "yyyy年M月d日（EEE）HH:mmまで"
                                        )
                                    } ?: gone()
                                }
                                // Reached only when the campaign has no end date or has not ended
                                // yet.
                                findViewById<View>(R.id.layout_entry_no_event).gone()
                                findViewById<View>(R.id.layout_entry_event).visible()
                            }
                        }
                    })
            }
            // The steps run in order: dismiss, open the entry URL in a web view, end the
            // walkthrough, complete the launch tasks, then log the event.
            findViewById<View>(R.id.btn_walk_through_entry).setOnCleanClickListener {
                dismiss()
                main()?.run {
                    createWebViewFragment(
                        activity?.resources?.getString(R.string.title_entry),
                        Const.URL.ENTRY
                    )
                }
                finishWalkThrough()
                main()?.completeLaunchTasks()
                // GA4: ユーザー登録開始コンバージョン（WT Engage エントリー経由）
                sendGA4Event("sign_up_start") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                }
            }
            // Unlike the entry button, this path does not call finishWalkThrough.
            findViewById<View>(R.id.link_walk_through_login).setOnCleanClickListener {
                dismiss()
                LoginDialog.createInstance().safeShow(activity?.supportFragmentManager)
                main()?.completeLaunchTasks()
                // GA4: ログイン開始コンバージョン（WT Engage ログイン経由）
                sendGA4Event("login_start") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                }
            }
            // Neither the walkthrough nor the launch tasks are finished here; the flow continues
            // into GenderSelectorDialog.
            findViewById<View>(R.id.skip_sign_up).setOnCleanClickListener {
                dismiss()
                GenderSelectorDialog.createInstance().safeShow(main()?.supportFragmentManager)
                // GA4: ユーザー登録後コンバージョン
                sendGA4Event("sign_up_after") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                }
            }
        }
        return view
    }

    private fun removeBottomConstraints(constraintView: View, childViewId: Int) {
        // The cast throws ClassCastException unless the view is a ConstraintLayout, and
        // childViewId must be one of its direct children.
        val constraintLayout = constraintView as ConstraintLayout
        val constraintSet = ConstraintSet()
        // The set is cloned from the layout's current constraints, so applyTo changes only the
        // cleared bottom anchor.
        constraintSet.clone(constraintLayout)
        constraintSet.clear(childViewId, ConstraintSet.BOTTOM)
        constraintSet.applyTo(constraintLayout)
    }
}
