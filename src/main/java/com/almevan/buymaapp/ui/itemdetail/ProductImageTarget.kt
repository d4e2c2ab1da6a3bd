/*
 * Coil target for the main product image. On success it shows the drawable, takes its transition
 * name from the fragment arguments and, for items on sale, reveals the compare/wish layout, video
 * label and tutorial. It then sets a click handler that either closes an open chatbot or opens
 * ItemPreviewFragment with both image URL lists through a shared transition, and sends a
 * preview_image event. The start and error callbacks do nothing, so after a failed load the view
 * gets no click handler.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.Target
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ProductImageBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragmentWithSharedTransition
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.itemdetail.preview.ItemPreviewFragment

internal class ProductImageTarget(
    private val imageView: ImageView,
    private val fragment: ItemDetailFragment,
    private val details: ItemDetails?,
    private val listImgUrlOrg: ArrayList<String>,
    private val listImgUrlSmall: ArrayList<String>,
    private val bindingImage: ProductImageBinding,
) : Target {

    override fun onStart(placeholder: Drawable?) {
        // No op
    }

    override fun onSuccess(result: Drawable) {
        imageView.setImageDrawable(result)
        // This is null when the fragment has no arguments or no transitionName entry.
        imageView.transitionName = fragment.arguments?.getString("transitionName")
        if (!fragment.isNotOnSale) {
            fragment.binding?.detailInfo?.productImage?.layoutCompareWish?.visible()
            fragment.showVideoLabel(details)
            fragment.showUserTutorial()
        }

        // A tap while the chatbot is open only closes the chatbot, so the preview does not open on
        // top of it.
        imageView.setOnClickChatbotListener {
            if (fragment.isChatbotOpened()) {
                fragment.closeChatbotBody()
                return@setOnClickChatbotListener
            }

            fragment.mainActivity()?.apply {
                hideSnackbar()
                fragment.hideVisibleCartLayout(details?.appraisal_chatbot_info)
                val itemPreviewFragment = ItemPreviewFragment.createInstance(
                    listImgUrlOrg,
                    listImgUrlSmall,
                    1,
                    ItemPreviewFragment.TAG
                )
                with(bindingImage) {
                    // The transition name is set before the fragment is added, so the root can
                    // serve as the shared element under the preview tag.
                    root.transitionName = ItemPreviewFragment.TAG
                    addFragmentWithSharedTransition(
                        fragment,
                        itemPreviewFragment,
                        root,
                        ItemPreviewFragment.TAG
                    )
                }
                sendGA4Event("preview_image") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("item_id", details?.item?.syo_id)
                }
            }
        }
    }

    override fun onError(error: Drawable?) {
        // No op
    }
}
