/*
 * Shows a full-screen walkthrough popup where the user picks women or men, or goes back to the
 * sign-up dialog. Picking a gender saves it, updates the user identity and the Firestore topic,
 * and reloads top contents. It also loads recommends for each category id in the chosen string
 * array, and then closes with a background cross-fade. Every button sets the exit transition
 * before dismissing, so the animation is in place when the popup closes. Any dismissal also closes
 * EngageSignUpDialog and finishes the main activity's launch tasks.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.recommend.RecommendRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.isAlive
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setStatusBarColor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Gender selector
 */

object GenderSelectorDialog : BasePopupDialog() {

    fun show(activity: FragmentActivity) {
        // Returns before init or inflation, so nothing is attached to an activity that is already
        // closing.
        if (activity.isFinishing) return
        init(activity, R.color.black)

        contentView = View.inflate(activity, R.layout.gender_selector_dialog, null)?.also {
            it.findViewById<View>(R.id.btn_for_women)?.setOnCleanClickListener {
                setExitTransition(activity)
                // The string array resource id serves as the gender key, and
                // requestRecommendBasedOnGender matches on it to pick "Female" or "Male".
                genderSelectorBtnListener(R.array.cate_ids_for_women_recommends)

                sendGA4Event("select_gender") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                    setParam("status", "woman")
                }
            }
            it.findViewById<View>(R.id.btn_for_men)?.setOnCleanClickListener {
                setExitTransition(activity)
                genderSelectorBtnListener(R.array.cate_ids_for_men_recommends)

                sendGA4Event("select_gender") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                    setParam("status", "men")
                }
            }
            it.findViewById<View>(R.id.btn_to_entry_login)?.setOnCleanClickListener {
                // The back path swaps the default 500 ms slide_bottom for a 333 ms fade. dismiss
                // runs first, and it also dismisses EngageSignUpDialog, so the sign-up dialog is
                // shown again only afterwards.
                setExitTransition(activity, android.R.transition.fade, 333)
                dismiss()
                EngageSignUpDialog.show(activity, android.R.transition.slide_left)

                sendGA4Event("walkthrough_back") {
                    setParam("from", Referrer.WALKTHROUGH.id)
                    setParam("position", "ジェンダー選択")
                }
            }
        }

        // The popup is shown only when the main activity exposes a root view. It enters with a 100
        // ms slide_right.
        AppsUtils.main(activity)?.rootView?.let { parentView ->
            enterTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.slide_right)
                .apply { duration = 100 }
            AppsUtils.main(activity)?.let { mainActivity ->
                if (!mainActivity.isAlive()) return
                // Showing is deferred through post to the parent view's message queue instead of
                // happening inside show itself.
                parentView.post {
                    showAtLocation(parentView, Gravity.TOP or Gravity.START, 0, 0)
                }
                // The screen view is sent right after posting, before the posted show has actually
                // run.
                sendScreenView("ウォークスルー｜ジェンダー選択", javaClass.simpleName)
            }
        }
    }


    /**
     * Stores the transition on the dialog's exitTransition property, so the last call made before
     * dismiss decides the closing animation.
     */
    private fun setExitTransition(context: Context, transitionRes: Int = android.R.transition.slide_bottom,
                                  transitionDuration: Long = 500) {
        val exitTransition = TransitionInflater.from(context).inflateTransition(transitionRes)
            .apply { duration = transitionDuration }
        this.exitTransition = exitTransition
    }

    ///////////////////////////////////////////////////////////////////////////
    // Top tabs and Recommends initializing after choosing gender
    ///////////////////////////////////////////////////////////////////////////
    private fun genderSelectorBtnListener(gender: Int) {
        requestRecommendBasedOnGender(gender)
        val transition = (contentView?.background as TransitionDrawable?) ?: return
        // The background fade lasts 300 ms, and dismiss is posted with the same delay so the popup
        // closes as the fade ends.
        val duration = 300
        transition.startTransition(duration)
        contentView?.postDelayed({ dismiss() }, duration.toLong())
    }

    private fun requestRecommendBasedOnGender(arrayResId: Int) {
        val pushParams = Bundle()

        pushParams.putString("content_type", "recommend_for_you")
        // Any other array id leaves the saved gender and item_id unset, but the topic update and
        // the fetches below still run.
        when (arrayResId) {
            R.array.cate_ids_for_women_recommends -> {
                PrefsUtils.saveGender("Female")
                pushParams.putString("item_id", "women")
                IdentityRepo.getInstance().updateUserGender()
            }
            R.array.cate_ids_for_men_recommends -> {
                PrefsUtils.saveGender("Male")
                pushParams.putString("item_id", "men")
                IdentityRepo.getInstance().updateUserGender()
            }
        }

        FirestoreRepository.updateTopic()

        // Init recommends if found any
        activity?.get()?.let { fragmentActivity ->
            AppsUtils.main(fragmentActivity)?.let { mainActivity ->

                TopContentsRepo.getInstance(mainActivity)?.fetchTopContentsBasedOnGender()

                // If the array is missing, the method returns here, skipping the recommend fetch
                // but not the top-contents fetch above.
                val items = mainActivity.resources?.getStringArray(arrayResId) ?: return

                // For example, an array of three category ids builds three Singles. Each one
                // fetches page "1" of products on the io scheduler, then the recommend detail for
                // the first product's syo_id. An empty product list yields Any() instead, so zip
                // still gets one value per source.
                val trackedItems = ArrayList<Single<Any>>(items.size)
                for (item in items) {
                    trackedItems.add(
                        AlmevanApi.client.getProductsByCategory(item, "1").subscribeOn(Schedulers.io())
                            .flatMap { items ->
                                if (!items.items.isNullOrEmpty())
                                    AlmevanApi.client.getRecommendsDetail(items.items[0].syo_id.toString())
                                else Single.just(Any())
                            }
                    )
                }

                // zip waits for every request to finish, ignores their results, and only then
                // triggers fetchRecommendsTop(true). Any failed request routes the error to
                // nonFatalExc instead.
                Single.zip(trackedItems) { recommendEntities ->
                    RecommendRepo.getInstance(getAlmevanRoomDatabase(mainActivity))?.fetchRecommendsTop(true)
                }.subscribe({}, { e -> nonFatalExc(e) })
            }
        }
        // The analytics event is sent even when no activity or main activity was found.
        sendEventOfFA("select_content", pushParams)
    }

    /**
     * Also dismisses [EngageSignUpDialog] and finishes the launch tasks of [com.almevan.buymaapp.activity.MainActivity]
     */
    override fun dismiss() {
        // Order matters: the sign-up dialog is closed first, then the status bar is reset to
        // transparent and launch tasks are completed, and the base dismissal runs last.
        EngageSignUpDialog.dismiss()
        activity?.get()?.let { fragmentActivity ->
            AppsUtils.main(fragmentActivity)?.let { mainActivity ->
                mainActivity.setStatusBarColor(R.color.transparent)
                mainActivity.completeLaunchTasks()
            }
        }

        super.dismiss()
    }
}
