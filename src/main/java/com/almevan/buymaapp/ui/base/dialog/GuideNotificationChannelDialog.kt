/*
 * Asks the user to open notification channel settings for one of two TYPE values carried in the
 * fragment arguments. createInstance parcels the TYPE into the arguments, and the dialog cannot be
 * cancelled, so it ends only through its two buttons. onCreateView reads the TYPE back, puts its
 * message in front of the layout text and wires the buttons. The settings button opens
 * NotificationSettingFragment with the TYPE's channel ids, and both buttons dismiss and report a
 * status through TYPE.sendEvent. On dismissal a preference records that the guide was shown.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.databinding.LayoutGuideNotificationChannelDialogBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment

/**
 * 通知チャンネル設定画面へ誘導するダイアログ
 * ・ createInstance(TYPE) にてインスタンスを取得
 */
class GuideNotificationChannelDialog : BmBaseDialog() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared there so
     * the fragment keeps no reference to a destroyed view.
     */
    private var _binding: LayoutGuideNotificationChannelDialogBinding? = null

    companion object {
        val TAG: String = GuideNotificationChannelDialog::class.java.simpleName
        const val BUNDLE_TYPE_NOTIFICATION_CHANNEL = "msg_ask_notification_channel"
        fun createInstance(type: TYPE): GuideNotificationChannelDialog =
            GuideNotificationChannelDialog().apply {
                // Set on the fragment here and again on the dialog in onCreateDialog, so neither
                // path lets the user cancel.
                isCancelable = false
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_TYPE_NOTIFICATION_CHANNEL, type)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            //背景外クリックや端末の戻るキーでダイアログを閉じられないようにする
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutGuideNotificationChannelDialogBinding.inflate(inflater, container, false)
        _binding?.let {
            arguments?.let { args ->
                val type = if (AppsUtils.isAboveOS13()) {
                    args.getParcelable(
                        BUNDLE_TYPE_NOTIFICATION_CHANNEL,
                        TYPE::class.java
                    )
                } else {
                    args.getParcelable<Parcelable>(BUNDLE_TYPE_NOTIFICATION_CHANNEL) as? TYPE
                }
                type?.let { notificationChannel ->
                    it.msgAskNotificationChannel.text =
                        "${notificationChannel.message}${it.msgAskNotificationChannel.text}"
                    it.btnGotoNotificationSetting.setOnCleanClickListener {
                        safeDismiss()
                        activity?.let { activity -> AppsUtils.main(activity) }
                            ?.addFragment(
                                NotificationSettingFragment.createInstance(notificationChannel.channelIds),
                                NotificationSettingFragment.TAG
                            )
                        notificationChannel.sendEvent("許可")
                    }
                    it.btnCancel.setOnCleanClickListener {
                        safeDismiss()
                        notificationChannel.sendEvent("許可しない")
                    }
                }
            }
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    enum class TYPE(
        val channelIds: List<String>,
        val message: String,
        private var eventFrom: String? = null
    ) : Parcelable {
        /**
         * Channel ids and messages are read from resources when the enum class is first
         * initialized, so AppsUtils.getRes() must already work at that point.
         */
        CHANNEL_WISH(
            listOf(
                AppsUtils.getRes().getString(R.string.product_expire_notification_channel_id),
                AppsUtils.getRes().getString(R.string.price_down_notification_channel_id)
            ),
            AppsUtils.getRes().getString(R.string.msg_ask_notification_channel_wish),
            "お気に入り追加"
        ),
        /**
         * CHANNEL_INQUIRY has no eventFrom, so sendEvent does nothing for it until eventFrom() is
         * called.
         */
        CHANNEL_INQUIRY(
            listOf(
                AppsUtils.getRes().getString(R.string.message_arrived_notification_channel_id),
                AppsUtils.getRes().getString(R.string.shipping_advice_notification_channel_id)
            ),
            AppsUtils.getRes().getString(R.string.msg_ask_notification_channel_inquiry)
        );


        fun eventFrom(from: String) {
            this.eventFrom = from
        }

        fun sendEvent(status: String) {
            eventFrom?.let { from ->
                sendGA4Event("notification_push_setting") {
                    setParam("from", from)
                    setParam("status", status)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TYPE> =
                object : Parcelable.Creator<TYPE> {
                    override fun newArray(size: Int): Array<TYPE?> = arrayOfNulls(size)

                    override fun createFromParcel(source: Parcel): TYPE =
                        valueOf(source.readString()!!)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }

    override fun onDialogDismissed() {
        //ダイアログを表示したことを保持する
        PrefsUtils.getSharedPreferences("Notification").edit().apply {
            putBoolean("show_notification_guide_dialog", true)
        }.apply()
    }
}
