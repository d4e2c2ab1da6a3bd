/*
 * Shows a full-screen walkthrough step that guides the user to allow notifications. onCreateView
 * inflates the layout, sets the status bar black and, on small devices, reshapes it: the device
 * image loses its bottom constraint and gets a fixed dp size, and the text gets a 32 dp top
 * margin. The next button hands over to the activity's openPostNotificationLauncher and logs
 * walkthrough_next; this code never dismisses the dialog itself.
 */
package com.almevan.buymaapp.ui.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.isSmallDevice
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setSizeByDp
import com.almevan.buymaapp.extension.setStatusBarColor
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseFullScreenDialog

class GuideNotificationPermissionDialog(
  animStyle: Int = R.style.animation_walkthrough
) : BmBaseFullScreenDialog(animStyle) {

  companion object {
    val TAG = GuideNotificationPermissionDialog::class.java.simpleName

    fun createInstance() = GuideNotificationPermissionDialog()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    main()?.setStatusBarColor(R.color.black)
    val view = inflater.inflate(R.layout.layout_guide_notification_permission_dialog, container)
      .apply {
        if (isSmallDevice) {
          // Clears only the image's bottom anchor; its other constraints stay, and its size is
          // then fixed in dp below.
          removeBottomConstraints(view = this, id = R.id.iv_device_notification)
          findViewById<View>(R.id.text_notification_dialog)
            .setMargins(top = 32f.getDp2PxInt())
          findViewById<View>(R.id.iv_device_notification).setSizeByDp(257.6f, 522.4f)
        }
      }

    // 通知を許可して BuyMaに戻る(BuyMaアプリに移動)
    view?.findViewById<View>(R.id.btn_next)?.setOnCleanClickListener {
      main()?.openPostNotificationLauncher()
      sendGA4Event("walkthrough_next") {
        setParam("from", Referrer.WALKTHROUGH.id)
      }
    }

    return view
  }

  // layout_guide_notification_permission_dialog.xml に依存

  private fun removeBottomConstraints(view: View, @IdRes id: Int) {
    // The cast throws if the given root is not a ConstraintLayout.
    val mConstraintLayout = view as ConstraintLayout
    val constraintSet = ConstraintSet()
    // Cloning first copies every current constraint, so clearing one side and applying the set
    // back changes only that view's bottom edge.
    constraintSet.clone(mConstraintLayout)
    constraintSet.clear(id, ConstraintSet.BOTTOM)
    constraintSet.applyTo(mConstraintLayout)
  }
}
