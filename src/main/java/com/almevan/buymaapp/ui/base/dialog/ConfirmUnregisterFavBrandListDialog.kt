/*
 * Shows a confirmation dialog for removing a brand from favorites. The brand id and an optional
 * referrer arrive through fragment arguments built by newInstance. The removal callback arrives
 * separately, as a serializable value in a fragment result keyed by TAG. Confirming dismisses the
 * dialog, passes the brand id to the callback, and logs a GA4 event when a referrer id exists.
 * Cancelling only dismisses.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam

import java.io.Serializable

class ConfirmUnregisterFavBrandListDialog : DialogFragment() {

    private var callBack: ConfirmRemoveFavBrandDialog? = null
    private var brandId: Int? = null

    interface ConfirmRemoveFavBrandDialog : Serializable {
        fun removeFavBrand(brandId: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result must carry a serializable callback under "callback". On API 33 and later the
        // typed getSerializable overload is used, and a missing or wrongly typed value throws.
        setFragmentResultListener(TAG) { _, result ->
            val callback = if (AppsUtils.isAtLeastOSVersion(33)) {
                result.getSerializable(
                    "callback",
                    ConfirmRemoveFavBrandDialog::class.java
                )
            } else {
                result.getSerializable("callback") as? ConfirmRemoveFavBrandDialog
            } ?: throw Exception("Calling fragment must implement ConfirmRemoveFavBrandDialog interface.")

            callBack = callback
        }

        // Absent arguments throw. If the arguments exist but lack the key, getInt yields 0.
        arguments?.let {
            brandId = it.getInt(BUNDLE_BRAND_ID)
        } ?: throw Exception("you must pass brand id to ConfirmRemoveFavBrandDialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = View.inflate(context, R.layout.confirm_unregister_fav_brand_dialog, null)

        // ブランド登録解除
        layout.findViewById<TextView>(R.id.unregister_fav_brand)?.setOnCleanClickListener {
            dismiss()

            // callBack stays null until the fragment result arrives; until then removal is
            // skipped, though the GA4 event can still be sent.
            brandId?.let { id ->
                callBack?.removeFavBrand(id)
                // The GA4 event is sent only when a referrer id was passed, and it tags the dialog
                // as its position.
                arguments?.getString(BUNDLE_REFERRER_ID)?.let { referrerId ->
                    sendGA4Event("remove_from_favorite_brandlist") {
                        setParam("from", referrerId)
                        setParam("position", "ブランド登録解除確認ダイアログ")
                        setParam("item_brand_id", id)
                    }
                }
            }

        }

        // キャンセル
        layout.findViewById<TextView>(R.id.cancel)?.setOnCleanClickListener {
            dismiss()
        }

        val dialog = Dialog(requireContext(), R.style.almevan_dialog)
        // The window has no title and a transparent background, so only the inflated layout is
        // drawn.
        dialog.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(layout)
        return dialog
    }

    companion object {
        val TAG: String = ConfirmUnregisterFavBrandListDialog::class.java.simpleName
        private const val BUNDLE_BRAND_ID = "brand_id"
        private const val BUNDLE_BRAND_NAME = "brand_name"
        private const val BUNDLE_REFERRER_ID = "referrer_id"
        /**
         * Callers must still deliver the callback through a fragment result keyed by TAG, or
         * confirming removes nothing.
         */
        fun newInstance(brandId: Int, brandName: String?, referrerId: String?): ConfirmUnregisterFavBrandListDialog {
            return ConfirmUnregisterFavBrandListDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_BRAND_ID, brandId)
                    putString(BUNDLE_BRAND_NAME, brandName)
                    putString(BUNDLE_REFERRER_ID, referrerId)
                }
            }
        }
    }
}
