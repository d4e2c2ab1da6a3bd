/*
 * Shows the confirmation dialog after an item is added to the cart, with an optional extra
 * message, a button that opens the cart tab and a button to keep shopping. createInstance stores
 * the buyable kind and the location id as arguments. onCreateView reads them back to pick the
 * message and, on the cart button, to decide back-stack handling and the analytics parameter.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addTabbedFragment
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog
import com.almevan.buymaapp.ui.webview.CartFragment

class AddCartDialog : BmBaseDialog() {

  companion object {

    val TAG = "AddCartDialog"
    private const val BUNDLE_BUYABLE = "buyable"
    private const val BUNDLE_LOCATION_ID = "location_id"

    /**
     * buyable is stored only when non-null, while the location id is always put, even when it is
     * null.
     */
    fun createInstance(buyable: String?, locationID: String?): AddCartDialog {

      val args = Bundle()
      buyable?.let {
        val key = BUNDLE_BUYABLE
        args.putString(key, buyable)
      }
      args.putString(BUNDLE_LOCATION_ID, locationID)

      val fragment = AddCartDialog()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    val rootView = inflater.inflate(R.layout.layout_add_cart_dialog, container)

    if (rootView != null) {
      arguments?.getString(BUNDLE_BUYABLE)?.let {
        // Only the values availability and stock show a message; any other value shows neither.
        if (it == "availability") rootView.findViewById<View>(R.id.msg_availability).visible()
        else if (it == "stock") rootView.findViewById<View>(R.id.msg_stock).visible()
      }

      rootView.findViewById<View>(R.id.goto_cart_button)
          .setOnCleanClickListener {

            arguments?.getString(BUNDLE_LOCATION_ID)?.let {
              // For this one location, the top back-stack entry is popped and the navigation view
              // shown again before the dialog closes and the cart opens.
              if (it == "商品比較") {
                main()?.supportFragmentManager?.popBackStackImmediate()
                NaviView.show()
              }
            }

            safeDismiss()
            main()?.addTabbedFragment(fixedTag = CartFragment.TAG, tranAnim = TransitionAnim.FROM_END)

            arguments?.getString(BUNDLE_LOCATION_ID)?.let {
              sendEventOfFA("view_cart", "item_location_id", it)
            }
          }

      rootView.findViewById<View>(R.id.close_button)
          .setOnCleanClickListener {
            // The tap is ignored once the dialog has no activity or is detached, so no event is
            // sent in that case.
            if (activity != null && !this.isDetached) {
              safeDismiss()

              sendEventOfFA("continue_shopping")
            }
          }
    }

    return rootView
  }
}
