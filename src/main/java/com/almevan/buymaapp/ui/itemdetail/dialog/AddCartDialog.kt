/*
 * Shows a dialog that can display one of two messages, chosen by the buyable argument, and offers
 * two buttons: one opens the cart tab and one closes the dialog, and each logs an event through
 * sendEventOfFA. createInstance stores the arguments, onCreateView reads them back to build the
 * view, and onCreateDialog supplies a window with no title and a transparent background so only
 * the inflated layout is visible.
 */
package com.almevan.buymaapp.ui.itemdetail.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addTabbedFragment
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.webview.CartFragment

class AddCartDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(context, R.layout.layout_add_cart_dialog, null).apply {
            val buyable = arguments?.getString(BUNDLE_BUYABLE)
            // A null or unknown buyable value leaves both messages at their layout default
            // visibility.
            when (buyable) {
                "availability" -> findViewById<View>(R.id.msg_availability).visibility = View.VISIBLE
                "stock" -> findViewById<View>(R.id.msg_stock).visibility = View.VISIBLE
            }

            findViewById<View>(R.id.goto_cart_button).setOnCleanClickListener {
                // For this one location id, the top back-stack entry is popped immediately and
                // NaviView is shown before the cart tab is added, so the cart is not stacked on
                // that screen.
                if (arguments?.getString(BUNDLE_LOCATION_ID) == "商品比較") {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                    NaviView.show()
                }
                activity.addTabbedFragment(fixedTag = CartFragment.TAG, tranAnim = TransitionAnim.FROM_END)
                // The state-loss variant lets dismissal run even after the host has saved its
                // state.
                dismissAllowingStateLoss()
                // The event is sent only when a location id was passed, and that id is its
                // item_location_id value.
                arguments?.getString(BUNDLE_LOCATION_ID)?.also { sendEventOfFA("view_cart", "item_location_id", it) }
            }

            findViewById<View>(R.id.close_button).setOnCleanClickListener {
                // Dismisses and logs only while the fragment still has an activity and is not
                // detached.
                if (activity != null && !isDetached) {
                    dismissAllowingStateLoss()
                    sendEventOfFA("continue_shopping")
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.almevan_dialog)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    companion object {
        val TAG = AddCartDialog::class.java.simpleName
        const val BUNDLE_BUYABLE = "buyable"
        const val BUNDLE_LOCATION_ID = "location_id"

        /**
         * A null buyable is left out of the bundle, so onCreateView reads null and shows neither
         * message.
         */
        fun createInstance(buyable: String?, locationID: String?): Fragment =
                AddCartDialog().apply {
                    arguments = Bundle().apply {
                        buyable?.also { putString(BUNDLE_BUYABLE, it) }
                        locationID.also { putString(BUNDLE_LOCATION_ID, it) }
                    }
                }
    }

}
