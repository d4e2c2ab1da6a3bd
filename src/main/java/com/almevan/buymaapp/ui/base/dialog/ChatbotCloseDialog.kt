/*
 * Asks the user to confirm hiding the chatbot on the item detail screen, with a "do not show
 * again" checkbox. The item details arrive in the arguments as a Serializable and feed the GA4
 * parameters. Building the view logs "hidden_start_kantei". Confirming saves the checkbox, hides
 * the chatbot and logs "hidden_kantei". A dismissal without confirming logs
 * "hidden_cancel_kantei", and the isConfirmed flag tells the two cases apart.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.buildBlockForItem
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment

class ChatbotCloseDialog : BmBaseDialog() {
    /**
     * The confirm click sets this before safeDismiss, so onDialogDismissed then skips the cancel
     * event.
     */
    private var isConfirmed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is null when the dialog was created with null item details, because createInstance
        // leaves the key out in that case.
        val details = arguments?.let {
            if (AppsUtils.isAboveOS13()) {
                it.getSerializable(BUNDLE_ITEM_DETAILS, ItemDetails::class.java)
            } else {
                it.getSerializable(BUNDLE_ITEM_DETAILS) as? ItemDetails
            }
        }
        return inflater.inflate(R.layout.chatbot_close_dialog, container).apply {
            if (this == null) return null

            findViewById<CheckBox>(R.id.cb_do_not_show_again).disableRippleEffect()

            findViewById<View>(R.id.btn_close_confirm).setOnCleanClickListener {
                isConfirmed = true
                val doNotShowAgain = findViewById<CheckBox>(R.id.cb_do_not_show_again)
                    .isChecked
                // The preference is written before the event is built, so the "status" value
                // below, read back from PrefsUtils, reflects this click: checked gives "ON".
                PrefsUtils.isDoNotShowAgainChatbot = doNotShowAgain
                (main()?.topVisibleFragment() as? ItemDetailFragment)?.hideChatbot()

                sendGA4Event(
                    "hidden_kantei",
                    details?.buildBlockForItem(
                        appendParams = mapOf("status" to if (PrefsUtils.isDoNotShowAgainChatbot) "ON" else "OFF")
                    )
                )

                safeDismiss()
            }

            // This is sent every time the view is created, before any button is pressed.
            sendGA4Event(
                "hidden_start_kantei",
                details?.buildBlockForItem()
            )
        }
    }

    override fun onDialogDismissed() {
        if (isConfirmed.not()) {
            sendGA4Event("hidden_cancel_kantei") {
                setParam("from", Referrer.ITEM_DETAIL.id)
            }
        }
    }

    companion object {
        val TAG: String = ChatbotCloseDialog::class.java.simpleName
        private const val BUNDLE_ITEM_DETAILS = "item_details"

        /**
         * When itemDetails is null the arguments bundle is still set but left empty.
         */
        fun createInstance(itemDetails: ItemDetails?) = ChatbotCloseDialog().apply {
            val bundle = Bundle()
            itemDetails?.let { bundle.putSerializable(BUNDLE_ITEM_DETAILS, it) }
            arguments = bundle
        }
    }
}
