/*
 * Asks the user to turn on a device notification channel that is switched off, naming the channel
 * when one was passed in. The dialog is made non-cancelable both in createInstance and in
 * onCreateDialog, so only its two buttons close it. Each button dismisses the dialog and sends the
 * same GA4 event with a different status value. Only the positive button first opens the
 * notification settings through the main activity.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.databinding.LayoutAskPermissionDialogBinding
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class AskChannelPermissionDialog : BmBaseDialog() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState)
        .apply {
          setCancelable(false)
          setCanceledOnTouchOutside(false)
        }
  }

  /**
   * Holds the binding only from onCreateView until onDestroyView, which clears it so the dismissed
   * view is not kept.
   */
  private var _binding: LayoutAskPermissionDialogBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    _binding = LayoutAskPermissionDialogBinding.inflate(inflater, container, false)

    _binding?.apply {

      msg.text = "端末のプッシュ通知チャンネルがオフになっています。"
      val channelName = arguments?.getString(BUNDLE_CHANNEL_NAME)
      // Without a channel name, the fallback message is shown and both analytics events leave out
      // the contents parameter.
      channelName?.let { subMsg.text = "端末の通知チャンネル【${channelName}】をONにしてください。" }
          ?: run { subMsg.text = "端末の通知チャンネルをONにしてください。" }
      subMsg.visible()

      positive.setOnCleanClickListener {
        // Settings open only when main() returns an activity; the dialog is dismissed either way.
        main()?.let { AppsUtils.openNotificationSettings(it) }
        safeDismiss()

        sendGA4Event("confirm_permission_notification_push_cst") {
          setParam("from","通知設定閲覧" )
          setParam("type","端末個別OFF" )
          setParam("status","許可" )
          channelName?.let { setParam("contents",  it) }
        }
      }

      negative.setOnCleanClickListener {
        safeDismiss()

        sendGA4Event("confirm_permission_notification_push_cst") {
          setParam("from","通知設定閲覧" )
          setParam("type","端末個別OFF" )
          setParam("status","許可しない" )
          channelName?.let { setParam("contents",  it) }
        }
      }
    }

    return _binding?.root
  }

  override fun onDestroyView() {
    _binding = null

    super.onDestroyView()
  }

  companion object {

    val TAG = "AskChannelPermissionDialog"
    const val BUNDLE_CHANNEL_NAME = "channel_name"

    fun createInstance(
        channelName: String? = null
    ): AskChannelPermissionDialog {

      val fragment = AskChannelPermissionDialog().apply { isCancelable = false }
      val args = Bundle()

      channelName?.let { args.putString(BUNDLE_CHANNEL_NAME, it) }
      fragment.arguments = args

      return fragment
    }
  }
}
