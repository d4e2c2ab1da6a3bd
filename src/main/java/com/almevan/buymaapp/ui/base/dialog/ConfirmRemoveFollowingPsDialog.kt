/*
 * Asks the user to confirm unfollowing a PS identified by an Int id. The action is reported
 * through a Serializable ConfirmRemoveFollowDialog callback, which arrives as a fragment result
 * under the request key TAG. That callback is registered in onCreate, so the result must be set
 * for TAG before it can be used. The delete button dismisses the dialog, calls removePs and logs
 * "shop_unfollow" when a referrer id was given. Cancel only dismisses.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import java.io.Serializable

class ConfirmRemoveFollowingPsDialog : BmBaseDialog() {

    /**
     * This stays null until the fragment result arrives; while it is null, pressing delete
     * dismisses the dialog without calling removePs.
     */
    private var callBack: ConfirmRemoveFollowDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle must contain the key "callback" holding a ConfirmRemoveFollowDialog.
        // If it is missing or of another type, an exception is thrown inside the listener.
        setFragmentResultListener(TAG) { _, bundle ->
            val callBack =
                (if (AppsUtils.isAboveOS13()) bundle.getSerializable(
                        "callback",
                        ConfirmRemoveFollowDialog::class.java
                ) as? ConfirmRemoveFollowDialog else bundle.getSerializable("callback") as? ConfirmRemoveFollowDialog)
                    ?: throw Exception(
                            "Calling fragment must implement ConfirmRemoveFollowDialog interface."
                    )
            this.callBack = callBack
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val psId = arguments?.getInt(BUNDLE_PS_ID)
            ?: throw Exception("you must pass ps id to ConfirmRemoveFollowDialog")
        return inflater.inflate(R.layout.confirm_delete_following_ps_dialog, container).apply {
            if (this == null) return null
            findViewById<TextView>(R.id.delete_ps)?.setOnCleanClickListener {
                // The dialog is dismissed before the callback runs, so removePs is invoked after
                // dismissal has been requested.
                safeDismiss()
                callBack?.removePs(psId)

                // The analytics event is sent only when createInstance received a non-null
                // referrerId.
                arguments?.getString(BUNDLE_REFERRER_ID)?.let { referrerId ->
                    sendGA4Event("shop_unfollow") {
                        setParam("from", referrerId)
                        setParam("position", "PSフォロー解除確認モーダル")
                    }
                }
            }
            findViewById<TextView>(R.id.cancel)?.setOnCleanClickListener { safeDismiss() }
        }
    }

    /**
     * The interface extends Serializable so that an implementation can travel in the result bundle
     * under "callback".
     */
    interface ConfirmRemoveFollowDialog : Serializable {
        fun removePs(psId: Int)
    }

    companion object {
        val TAG: String = ConfirmRemoveFollowingPsDialog::class.java.simpleName

        private const val BUNDLE_PS_ID = "ps_id"
        private const val BUNDLE_PS_NICKNAME = "ps_nickname"
        private const val BUNDLE_REFERRER_ID = "referrer_id"

        /**
         * psNickname and referrerId may be null, and putString stores the null as it is.
         */
        fun createInstance(psId: Int, psNickname: String?, referrerId: String?) =
            ConfirmRemoveFollowingPsDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_PS_ID, psId)
                    putString(BUNDLE_PS_NICKNAME, psNickname)
                    putString(BUNDLE_REFERRER_ID, referrerId)
                }
            }
    }
}
