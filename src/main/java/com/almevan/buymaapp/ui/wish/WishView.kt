/*
 * A toggle image view that adds or removes the item identified by syoId from a wish list when
 * tapped. onClick flips the checked state through setChecked before anything is saved. When logged
 * in it then sends the change to the server; when logged out it stores it through CookieUtils.
 * Both paths refresh the activity-scoped WishItemsViewModel through fetchWishList. setChecked
 * updates the drawable state and a sibling counter TextView found by counterViewId in the parent,
 * which setCounter and getCount also write and read.
 */
package com.almevan.buymaapp.ui.wish

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.WishStatus
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.wish.WishItemsViewModel
import com.almevan.buymaapp.extension.blockClickTwice
import com.almevan.buymaapp.extension.closeAppraisalChatbot
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.soundEffectsEnabled as appSoundEffectsEnabled
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsActionEvent
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WishView: AppCompatImageView, View.OnClickListener {

  private var clickListener: View.OnClickListener? = null
  /**
   * Resource id of the sibling counter TextView; zero means no counter, and every counter method
   * checks for that before looking it up in the parent.
   */
  private var counterViewId: Int = 0
  var isChecked: Boolean = false
    private set
  /**
   * Item id sent with each wish-list change; while it is null a click skips all wish-list handling
   * but still reaches the outer click listener.
   */
  var syoId: String? = null

  /**
   * Invoked only when the server answers with a status of 0, 3 or 5.
   */
  var onSuccessCallback: (() -> Unit)? = null
  private var analyticsEvent: AlmevanAnalyticsActionEvent? = null


  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    when {
      !isInEditMode -> {
        context.obtainStyledAttributes(attrs, R.styleable.WishView, 0, 0).apply {
          // Takes the first attribute of the WishView styleable as the counter id, defaulting to
          // zero; in the layout editor this is skipped, so no counter is used there.
          if (counterViewId == 0) counterViewId = getResourceId(0, 0)
          recycle()
        }
      }
    }

    // Passing itself goes through the override below, which is the only path that registers a
    // listener with the framework.
    setOnClickListener(this)

  }

  // Only the view itself is registered with the framework; other listeners are called from onClick
  override fun setOnClickListener(l: View.OnClickListener?) {
    // The app's sound setting is reapplied on every call, including the constructor's own
    // registration.
    isSoundEffectsEnabled = appSoundEffectsEnabled
    when (l) {
      this -> super.setOnClickListener(l)
      else -> clickListener = l
    }
  }

  override fun onClick(v: View) {
    // Shop users get no reaction at all, not even the outer listener.
    if (IdentityRepo.getInstance().isShopUser()) return

    v.blockClickTwice()
    AppsUtils.copyActionModeController.closeActionMode()
    v.context?.let {
      AppsUtils.main(it)?.closeAppraisalChatbot()
    }

    syoId?.also {
      when (CookieUtils.isLogined()) {
        true -> {
          // The check mark and counter change before the request, so the failure branches below
          // flip them back by toggling again.
          this.setChecked(!this.isChecked, true)

          val otama = when (this.isChecked) {
            true -> 1 // 追加
            false -> 2 // 削除
          }
          AlmevanApi.xmlClient.updateWishList(it, otama).enqueue(object : Callback<WishStatus> {

            override fun onResponse(call: Call<WishStatus>, response: Response<WishStatus>) {
              if (response.isSuccessful) {
                response.body()?.also { status ->
                  log(TAG, "updateWishList($otama) => otama_status = ${status.otamaStatus}")
                  when (status.otamaStatus) {
                    0, 3, 5 -> {
                      onSuccessCallback?.invoke()
                      fetchWishList(it)

                      if (isChecked) {
                        analyticsEvent?.also { event ->
                          log(TAG, "page:${event.page}")
                          log(TAG, "productId:${event.productId}")
                          log(TAG, "productIndex:${event.productIndex}")
                          AlmevanAnalyticsTracking.createInstance()
                            .trackSearchActionEvent(
                              "add_fav",
                              event.page!!, event.productId, event.productIndex
                            )
                        }
                      }
                    }
                    // Status 4 forces unchecked without the counter step of a user action and
                    // refreshes the list with false instead of the current state.
                    4 -> {
                      setChecked(false)
                      fetchWishList(it, false)
                      showWarningSnackbar(AppsUtils.main(context), R.string.warning_failed_add_wish_list, duration = -1)
                    }
                    else -> {
                      // Any other status reverts the earlier toggle as a user action, so the
                      // counter steps back as well.
                      setChecked(!this@WishView.isChecked, true)
                      showWarningSnackbar(AppsUtils.main(context), R.string.warning_failed_update, duration = -1)
                    }
                  }
                }
              } else {
                log(TAG, "updateWishList() - ${response.message()}")
                setChecked(!this@WishView.isChecked, true)
              }
            }

            override fun onFailure(call: Call<WishStatus>, t: Throwable) {
              // The delayed revert negates whatever state is current when it runs three seconds
              // later, not the state from before the request.
              AppsUtils.ifNoConnectivityException(t) {
                t.localizedMessage?.also {
                  showWarningSnackbar(AppsUtils.main(context), it)
                }
                this@WishView.postDelayed({
                  setChecked(!this@WishView.isChecked, true)
                }, 3000)
              }
            }
          })
        }
        false -> {
          // The view flips only if CookieUtils reports the change as stored, and the list refresh
          // runs either way with the resulting state.
          if (CookieUtils.updateFavItem(AppsUtils.main(context), it, !isChecked)) {
            this.setChecked(!this.isChecked, true)
          }

          fetchWishList(it, isChecked)
        }
      }
    }

    clickListener?.also {
      it.onClick(this)
      // Haptic feedback is given only to logged-in users and only when an outer listener is set.
      if (CookieUtils.isLogined()) effectHapticClick()
    }
  }

  /**
   * Posted to the main handler, so the text changes after the current message. When checked with a
   * positive count, logged-out users see one more, for example 4 shows "5"; a checked item with a
   * count of zero or less shows "1".
   */
  fun setCounter(count: Int) {
    if (counterViewId != 0) {
      AppsUtils.mainHandler.post {
        (this.parent as? ViewGroup)?.findViewById<TextView>(this.counterViewId)?.let { textView ->
          textView.text = if (this.isChecked) {
            when (count > 0) {
              true -> if (!CookieUtils.isLogined()) (count+1).toString() else count.toString()
              false -> "1"
            }
          } else {
            count.toString()
          }
        }
      }
    }
  }

  /**
   * Returns zero when there is no counter id, no parent ViewGroup, no matching TextView, or text
   * that is not an integer.
   */
  fun getCount(): Int {
    if (counterViewId != 0) {
      (this.parent as? ViewGroup)?.findViewById<TextView>(this.counterViewId)?.also { textView ->
          return textView.text?.toString()?.toIntOrNull() ?: 0
      }
    }
    return 0
  }

  /**
   * A null isUserAction is treated like true, because the code only compares it against false.
   */
  fun setChecked(isChecked: Boolean, isUserAction: Boolean? = false) {
    this.isChecked = isChecked

    AppsUtils.mainScope.launch {
      val stateList = IntArray(2).apply {
        val check = if (isChecked) 1 else -1
        // Each state goes in as its attribute id, negated when the state is off, and the true flag
        // merges these with the view's own states.
        this[0] = check * android.R.attr.state_checked
        this[1] = (if (isUserAction != false) 1 else -1) * android.R.attr.state_active
      }
      setImageState(stateList, true)

      // user counter
      if (counterViewId != 0) {
        (this@WishView.parent as? ViewGroup)?.findViewById<TextView>(counterViewId)?.let { textView ->
          if (textView.text.toString().isNumeric()) {
            // Reached only for numeric text, so a non-numeric counter keeps both its text and its
            // color.
            var count = textView.text.toString().toInt()
            textView.text = when (isUserAction != false) {
              true -> {
                when (isChecked) {
                  // For example, a user check on "3" shows "4", and an uncheck of "3" shows "2",
                  // while an uncheck of "0" stays "0" because the -1 is undone.
                  true -> (++count).toString()
                  else -> {
                    count--
                    if (count >= 0) count.toString() else (count + 1).toString()
                  }
                }
              }
              else -> {
                // Updates that are not user actions keep the number, except that a checked item
                // never shows zero.
                if (isChecked && count == 0) "1" else count.toString()
              }
            }
            textView.setTextColor(AppsUtils.getExColor(if (isChecked) R.color.key_color_red else R.color.gray_dark))
          }
        }
      }
    }
  }

  fun setAnalyticsEvent(event: AlmevanAnalyticsActionEvent) {
    analyticsEvent = event
  }

  /**
   * Defaults to the current checked state and does nothing when AppsUtils.main returns null; the
   * ViewModel is fetched through that activity, so views in one activity share it.
   */
  private fun fetchWishList(syoId: String, isChecked: Boolean = this.isChecked) {
    AppsUtils.main(this.context)?.also { mainActivity ->
      ViewModelProvider(mainActivity).get(WishItemsViewModel::class.java).fetchWishList(Pair(isChecked, syoId))
    }
  }

  companion object {
    private val TAG = WishView::class.java.simpleName
  }
}
