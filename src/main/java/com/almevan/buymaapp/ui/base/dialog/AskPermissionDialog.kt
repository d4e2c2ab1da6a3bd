/*
 * Shows a dialog that cannot be cancelled and asks the user to allow one of three permissions,
 * chosen by the TYPE enum. createInstance puts the TYPE into the arguments as a Parcelable.
 * onCreateView reads it back with the call that fits the OS version, builds the message with the
 * app name emphasised, and wires both buttons. For NOTIFICATION, the positive button opens the
 * notification settings and logs a GA4 "許可" event. For the other types it opens the app details
 * settings. The negative button dismisses the dialog and logs "許可しない" only for NOTIFICATION.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.databinding.LayoutAskPermissionDialogBinding
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class AskPermissionDialog : BmBaseDialog() {
    /**
     * Each constant's permissionName is placed at the start of the dialog message. The enum
     * parcels itself as its constant name, so the string written by writeToParcel must stay a
     * valid name for valueOf in createFromParcel.
     */
    enum class TYPE(val permissionName: String) : Parcelable {
        NOTIFICATION("通知の送信"),
        MEDIA_IMAGE("写真へのアクセス"),
        MIC("マイクへのアクセス"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * The companion object is named CREATOR so that it appears as the static CREATOR field
         * that Parcelable lookup requires.
         */
        companion object CREATOR : Parcelable.Creator<TYPE> {
            override fun createFromParcel(parcel: Parcel): TYPE {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TYPE?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This holds the binding only between onCreateView and onDestroyView, so no destroyed view is
     * kept alive.
     */
    private var _binding: LayoutAskPermissionDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with isCancelable = false in createInstance, neither back nor an outside tap
        // closes the dialog, so only the two buttons dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding =
            LayoutAskPermissionDialogBinding
                .inflate(inflater, container, false)
                .also { _binding = it }

        // If there are no arguments or no readable TYPE, the inflated layout is returned
        // unchanged, with no message and no click listeners.
        arguments?.let {
            // On OS 13 and later the typed getParcelable is used; earlier versions read an untyped
            // Parcelable and cast it safely, which yields null for any other type.
            val type = if (AppsUtils.isAboveOS13())
                it.getParcelable(
                        BUNDLE_PERMISSION_TYPE, TYPE::class.java
                )
            else
                it.getParcelable<Parcelable>(BUNDLE_PERMISSION_TYPE) as? TYPE
            if (type != null) {
                val permissionName = type.permissionName
                val text = "${permissionName}をALMEVANに許可しますか?"
                val msg = binding.msg
                val spannable =
                    SpannableString(
                            text
                    ).apply {
                        // The template always contains "ALMEVAN", so this is never -1. For
                        // NOTIFICATION the text is "通知の送信をALMEVANに許可しますか?": the name is 5 chars plus
                        // "を", so the span covers 6 until 13.
                        val emphasisStart = indexOf("ALMEVAN")
                        // The 7 is the length of "ALMEVAN" and must change with that word.
                        setSpan(
                                StyleSpan(
                                        Typeface.BOLD
                                ),
                                emphasisStart, emphasisStart + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                                RelativeSizeSpan(1.1f),
                                emphasisStart, emphasisStart + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                msg.text = spannable
                // The secondary message line is hidden for every permission type.
                binding.subMsg.gone()

                // The settings screen is opened first, and the dialog is dismissed afterwards in
                // the same click.
                binding.positive.setOnCleanClickListener {
                    when (type) {
                        TYPE.NOTIFICATION -> {
                            AppsUtils.openNotificationSettings(requireActivity())
                            sendGA4Event("confirm_permission_notification_push_cst") {
                                setParam("from", "通知設定閲覧")
                                setParam("type", "端末全体OFF")
                                setParam("status", "許可")
                            }
                        }

                        else -> {
                            // MEDIA_IMAGE and MIC both lead to the app's details settings page,
                            // where the user grants the permission manually.
                            startActivity(AppsUtils.getAppDetailsSettingsIntent(requireActivity()))
                        }
                    }
                    safeDismiss()
                }
                // This dismisses the dialog before logging; only NOTIFICATION sends an event, and
                // the other types just close.
                binding.negative.setOnCleanClickListener {
                    safeDismiss()
                    when (type) {
                        TYPE.NOTIFICATION -> {
                            sendGA4Event("confirm_permission_notification_push_cst") {
                                setParam("from", "通知設定閲覧")
                                setParam("type", "端末全体OFF")
                                setParam("status", "許可しない")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // This is the same root as binding.root, because _binding was assigned from it above.
        return _binding?.root
    }

    override fun onDestroyView() {
        // Clearing the field before super drops the reference to the view hierarchy as it is torn
        // down.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val BUNDLE_PERMISSION_TYPE = "permission_type"
        val TAG: String = AskPermissionDialog::class.java.simpleName

        /**
         * This is the only place that sets BUNDLE_PERMISSION_TYPE, so dialogs created without it
         * show an unconfigured layout.
         */
        fun createInstance(permissionType: TYPE) = AskPermissionDialog().apply {
            isCancelable = false
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_PERMISSION_TYPE, permissionType)
            }
            arguments = bundle
        }
    }
}
