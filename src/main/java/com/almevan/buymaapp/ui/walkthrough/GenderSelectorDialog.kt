/*
 * Shows the walkthrough's full-screen gender choice and turns a tap into saved preferences, a
 * background content prefetch and analytics events. Each gender button passes its category-id
 * array resource to genderSelectorBtnListener, which runs requestRecommendBasedOnGender and then
 * finishes the walkthrough and dismisses. The request saves the gender, refreshes the topic and
 * top contents, then starts one product lookup per category in parallel and, once all finish, asks
 * RecommendRepo to fetch the top recommends. The status bar is set black on creation and set back
 * to transparent in safeDismiss.
 */
package com.almevan.buymaapp.ui.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.recommend.RecommendRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setStatusBarColor
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseFullScreenDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GenderSelectorDialog(animStyle: Int) : BmBaseFullScreenDialog(animStyle) {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    main()?.setStatusBarColor(R.color.black)

    val view = inflater.inflate(R.layout.gender_selector_dialog, container)

    // 女性用おすすめ
    view?.findViewById<View>(R.id.btn_for_women)?.setOnCleanClickListener {
      // The array id decides both which gender is saved and which categories are prefetched.
      genderSelectorBtnListener(R.array.cate_ids_for_women_recommends)
      sendGA4Event("select_gender") {
        setParam("from", Referrer.WALKTHROUGH.id)
        setParam("status", "woman")
      }
    }

    // 男性用おすすめ
    view?.findViewById<View>(R.id.btn_for_men)?.setOnCleanClickListener {
      genderSelectorBtnListener(R.array.cate_ids_for_men_recommends)
      sendGA4Event("select_gender") {
        setParam("from", Referrer.WALKTHROUGH.id)
        setParam("status", "men")
      }
    }

    // ログイン画面へ戻る
    view?.findViewById<View>(R.id.btn_to_entry_login)?.setOnCleanClickListener {
      // Shows the sign-up dialog with the back animation on top; this dialog is not dismissed
      // here.
      EngageSignUpDialog.createInstance(R.style.animation_walkthrough_back).safeShow(main()?.supportFragmentManager)
      sendGA4Event("walkthrough_back") {
        setParam("from", Referrer.WALKTHROUGH.id)
        setParam("position", "ジェンダー選択")
      }
    }

    return view
  }

  private fun genderSelectorBtnListener(productsArray: Int) {
    // 「おすすめ」を出力するための処理
    requestRecommendBasedOnGender(productsArray)

    // Runs after the request, so the gender is already saved in PrefsUtils when safeDismiss calls
    // completeLaunchTasks.
    finishWalkThrough()
    safeDismiss()
  }

  private fun requestRecommendBasedOnGender(productsArray: Int) {
    val params = Bundle().apply {
      putString(FirebaseAnalytics.Param.CONTENT_TYPE, "recommend_for_you")
    }

    // Only the two recommend arrays are matched. Any other id saves no gender and sends the event
    // without an item id. Both branches also call updateUserGender.
    when (productsArray) {
      R.array.cate_ids_for_men_recommends -> {
        PrefsUtils.saveGender("Male")
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "men")
        IdentityRepo.getInstance().updateUserGender()
      }
      R.array.cate_ids_for_women_recommends -> {
        PrefsUtils.saveGender("Female")
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "women")
        IdentityRepo.getInstance().updateUserGender()
      }
    }

    FirestoreRepository.updateTopic()
    main()?.let { activity ->
      TopContentsRepo
        .getInstance(activity)
        .fetchTopContentsBasedOnGender()

      // Because let is inline, a null resources returns from the whole method, so neither the
      // prefetch nor the select_content event at the end happens.
      val list = activity.resources?.getStringArray(productsArray) ?: return
      // Zip waits for every category chain; if any one fails, the error goes to nonFatalExc and
      // fetchRecommendsTop is not called.
      Single.zip(
        list.map { category ->
          AlmevanApi.client.getProductsByCategory(category, "1")
            .subscribeOn(Schedulers.io())
            .flatMap {
              // Only page "1" of each category is requested, and only the first product's syo_id
              // gets a detail request.
              val items = it.items
              return@flatMap if (!items.isNullOrEmpty()) {
                AlmevanApi.client.getRecommendsDetail(items[0].syo_id.toString()).map<Any> { detail -> detail }
              } else {
                // An empty category emits Unit so zip still gets one value per source; values are
                // typed Any because the zipper only waits on them and never reads them.
                Single.just<Any>(Unit)
              }
            }
        }
      ) {
        // call API -> RecommendsRepoで保持
        RecommendRepo.getInstance(
          activity.getAlmevanRoomDatabase()
        )?.fetchRecommendsTop(true)
      }.subscribe({}, { nonFatalExc(it) })
    }

    // Sent even when main() is null; the item id is men or women for the two matched arrays.
    sendEventOfFA("select_content", params)
  }

  companion object {
    val TAG = GenderSelectorDialog::class.java.simpleName

    fun createInstance(animStyle: Int = R.style.animation_walkthrough_dismiss) = GenderSelectorDialog(animStyle)
  }

  override fun safeDismiss() {
    main()?.let {
      // Undoes the black status bar set in onCreateView.
      it.setStatusBarColor(R.color.transparent)
      it.completeLaunchTasks()
    }
    super.safeDismiss()
  }
}
