/*
 * Shows a dialog whose close button dismisses it and whose link opens the order conversation page
 * before dismissing. The binding exists only between onCreateView and onDestroyView, so clicks are
 * wired once per created view.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.databinding.LayoutSuspendPaymentDialogBinding
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class SuspendPaymentDialog : BmBaseDialog() {
    private var _binding: LayoutSuspendPaymentDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutSuspendPaymentDialogBinding.inflate(inflater, container, false)
        _binding?.let { binding ->
            binding.btnClose.setOnCleanClickListener {
                safeDismiss()
            }
            binding.linkConfirmPsReply.setOnCleanClickListener {
                // Activity may already be gone, in which case no page opens but the dialog still
                // dismisses.
                activity?.openWebLinker(Const.URL.CONVERSATION_ORDER, "お問い合わせ")
                safeDismiss()
            }
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy,
        // since the dialog instance can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    companion object {

        fun createInstance() = SuspendPaymentDialog()
    }
}
