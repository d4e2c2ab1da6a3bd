/*
 * Runnable that makes the cart layout visible. It then shows the appraisal chatbot layout only
 * when the fragment's isVisibleAppraisalChatbot check passes for the details' chatbot info, and
 * otherwise sets it to GONE.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.visible

class ToggleAppraisalChatbotRunnable(
    private val binding: LayoutItemCartBinding,
    private val fragment: ItemDetailFragment,
    private val details: ItemDetails,
) : Runnable {
    override fun run() {
        binding.layoutCart.visible()
        with(binding.layoutAppraisalChatbot) {
            visibility = when {
                !fragment.isVisibleAppraisalChatbot(details.appraisal_chatbot_info) -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
