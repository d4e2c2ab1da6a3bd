package com.almevan.buymaapp.ui.itemdetail

import android.content.Intent
import android.view.View
import androidx.core.view.postDelayed
import coil.Coil
import coil.request.ImageRequest
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.VideoPlayerActivity
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.addFragmentWithSharedTransition
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.getScreenWidth
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showSnackbarWithAction
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbarWithAction
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.toCompareItem
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemAllPreviewFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemPreviewFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemViewerPageAdapter
import com.almevan.buymaapp.ui.webview.Redirectable
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Serializable
import java.lang.ref.WeakReference

class ItemDetailFragment : BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    companion object

    internal var binding: ItemDetailFragmentBinding? = null
    internal var bindingCart: LayoutItemCartBinding? = null

    private fun createImages(detailData: ItemDetails?) {
        // Nothing is built when the fragment has no activity or is detached.
        if (activity == null || isDetached) return
        val imageItem = binding?.detailInfo?.productImage
        imageItem?.btnCompare?.let { btnCompare ->
            // Opens the compare screen, or warns when the compare list is empty
            val goCompareItems: () -> Unit = {
                if (compareViewModel.size() > 0) {
                    activity?.let { fragmentActivity ->
                        val itemCompareFragment = ItemCompareFragment.createInstance()
                        // When the compare screen ends, the cart bar comes back only for non-shop
                        // users and only if the screen was not detached. The chatbot bar also
                        // requires the item's appraisal_chatbot_info to allow it.
                        itemCompareFragment.setExtraEndCallback { isDetached ->
                            if (isDetached) itemCompareFragment.mainActivity()?.hideToolbar(false)
                            bindingCart?.let { cart ->
                                cart.layoutCart.visibility =
                                    if (!IdentityRepo.getInstance().isShopUser && !isDetached) View.VISIBLE else View.GONE
                                cart.layoutAppraisalChatbot.visibility =
                                    if (!isDetached && isVisibleAppraisalChatbot(detailData?.appraisal_chatbot_info)) View.VISIBLE else View.GONE
                            }
                        }
                        fragmentActivity.addFragment(
                            itemCompareFragment,
                            ItemCompareFragment.TAG,
                            transition = TransitionAnim.FROM_BOTTOM
                        )
                    }
                    sendEventOfFA("item_detail_compare_items")
                } else {
                    showWarningSnackbar(
                        activity, R.string.warning_no_compare_item, duration = Snackbar.LENGTH_SHORT
                    )
                }
            }
            // Every tap closes an open chatbot body first.
            btnCompare.setOnCleanClickListener {
                closeChatbotBody()
                // A non-focusable button means the list is full (10 items). In that state the tap
                // can still remove this item, but it cannot add it.
                if (btnCompare.isFocusable) {
                    detailData?.let { itemDetail ->
                        if (btnCompare.isChecked) {
                            itemDetail.toCompareItem()?.let { cp ->
                                val noCurrentItems = compareViewModel.size()
                                compareViewModel.add(cp)
                                effectHapticClick()
                                val msg =
                                    "${AppsUtils.getRes().getString(R.string.add_compare_item)} (${noCurrentItems + 1}/10件)"
                                showSnackbarWithAction(
                                    activity,
                                    msg,
                                    duration = Snackbar.LENGTH_LONG,
                                    actionText = AppsUtils.getRes().getString(R.string.go_compare_item),
                                    action = goCompareItems
                                )
                                sendEventOfFA(
                                    "item_detail_add_compare_items", "item_id", cp.syoId
                                )
                            }
                        } else {
                            // Unchecking dismisses the "added" snackbar before the item is
                            // removed.
                            hideSnackbar()
                            itemDetail.item?.syo_id?.let {
                                compareViewModel.remove(it)
                                effectHapticClick()
                            }
                        }
                    }
                } else {
                    detailData?.item?.syo_id?.let { syoId ->
                        if (compareViewModel.has(syoId)) {
                            // Removing an item from a full list frees a slot, so adding is allowed
                            // again without waiting for the observer.
                            btnCompare.isFocusable = true
                            compareViewModel.remove(syoId)
                            effectHapticClick()
                        } else {
                            // The item is not in the full list, so nothing changes and the user is
                            // pointed to the compare screen instead.
                            val msg = String
                                .format(AppsUtils.getRes().getString(R.string.warning_max_size_compare_item), "10")
                            showWarningSnackbarWithAction(
                                activity,
                                msg,
                                duration = Snackbar.LENGTH_SHORT,
                                actionText = AppsUtils.getRes().getString(R.string.go_compare_item),
                                action = goCompareItems
                            )
                        }
                    }
                }
            }
            // Keeps the button in step with the shared compare list: checked means this item is
            // already in the list, and focusable means the list holds fewer than 10 items. The
            // click handler reads isFocusable as "there is room to add".
            compareViewModel.all.observe(viewLifecycleOwner, { compareItems ->
                val idDetailAlreadyCollect = compareViewModel.has(detailData?.item?.syo_id)
                val noCurrentItems = compareViewModel.size()
                // Runs only while btnCompare.isInitialized is false and the item is already
                // collected. It announces this after a 1000 ms delay and replaces the stored entry
                // with the one built from the current detail data.
                if (idDetailAlreadyCollect && !btnCompare.isInitialized) {
                    btnCompare.postDelayed(1000L) {
                        if (detailData != null) {
                            showSnackbarWithAction(
                                activity,
                                AppsUtils.getRes().getString(R.string.add_compare_item),
                                duration = Snackbar.LENGTH_LONG,
                                actionText = AppsUtils.getRes().getString(R.string.go_compare_item),
                                action = goCompareItems
                            )
                        }
                    }
                    detailData.toCompareItem()?.let { cp ->
                        compareViewModel.update(cp)
                    }
                }

                btnCompare.isChecked = idDetailAlreadyCollect
                btnCompare.isFocusable = noCurrentItems < 10
            })
            btnCompare.syncClickListenerWith(imageItem.layoutCompareBtn)
        }

        imageItem?.btnWish?.let { btnWish ->
            btnWish.setCounter(detailData?.favorite_item_count ?: 0)
            btnWish.syoId = detailData?.item?.syo_id
            // Waits 100 ms on the IO scope before loading the wish count, after syoId has been
            // assigned.
            AppsUtils.getIoScope().launch {
                delay(100L)
                btnWish.loadWishCount()
            }
            btnWish.setOnCleanClickListener {
                if (btnWish.isChecked) {
                    sendGA4Event(
                        EcEventType.AddToWishList,
                        detailData?.buildEcEventBlock(
                            EcEventType.findById(
                                EcEventType.AddToWishList.id,
                                Referrer.ITEM_DETAIL.id,
                                "画面上部_商品画像"
                            )
                        )
                    )
                    //gotoNotificationSettings
                    mainActivity()
                        ?.checkNotificationSettings(GuideNotificationChannelDialog.TYPE.CHANNEL_WISH)
                } else {
                    sendGA4Event("remove_from_wishlist") {
                        setParam("from", Referrer.ITEM_DETAIL.id)
                        setParam("position", "画面上部_商品画像")
                        setParam("item_id", btnWish.syoId)
                    }
                }
            }
            btnWish.syncClickListenerWith(imageItem.layoutWishBtn)
        }

        // Both lists are filled in the same pass, but an image without size_org or resize_m is
        // skipped in that list only. The two lists can therefore differ in length and index.
        val imgList = arrayListOf<String>()
        val imgListM = arrayListOf<String>()

        detailData?.item_images?.values?.forEach { img ->
            img.size_org?.let { imgList.add(it) }
            img.resize_m?.let { imgListM.add(it) }
        }

        imageItem?.frameImgPos?.let {
            it.setOnClickChatbotListener {
                // The full image list opens only when there is more than one image. While the
                // chatbot is open, a tap closes it instead.
                if (imgList.size > 1) {
                    if (!isChatbotOpened) {
                        mainActivity()?.run {
                            hideSnackbar()
                            hideToolbar()
                            NaviView.hide()
                            ItemAllPreviewFragment.createInstance(
                                imgList = imgList, imgListM = imgListM
                            ).also { allPreviewFragment ->
                                addFragment(
                                    allPreviewFragment,
                                    ItemAllPreviewFragment.TAG,
                                    transition = TransitionAnim.FADE_IN
                                )
                            }
                            sendGA4Event("open_image_list") {
                                setParam("from", "商品詳細")
                            }
                        }
                    } else {
                        closeChatbotBody()
                    }
                }
            }
        }

        // The listeners above tolerate a missing image layout. The sizing and loading below need
        // it.
        if (imageItem == null) {
            return
        }
        imageItem.layerImgPager?.run {
            // Sets the height to the screen width, so the image area is square. For example, a
            // 1080 px wide screen gives a 1080 px high area.
            layoutParams?.apply {
                height = getScreenWidth()
            }
            requestLayout()
        }

        if (imgList.size > 1) {
            imageItem.imgPager?.apply {
                layoutParams.apply {
                    height = getScreenWidth()
                }
                // The pager wraps, so swiping past the last image returns to the first. The first
                // resized image is passed separately from the full list.
                adapter = InfinitePagerAdapter(ItemViewerPageAdapter(
                    imgList,
                    imgListM[0],
                    layoutImgPos = imageItem.layoutImgPos,
                    ItemViewerPageAdapter.TYPE.DETAIL,
                    onClick = {
                        if (isChatbotOpened) {
                            closeChatbotBody()
                        } else {
                            mainActivity()?.run {
                                hideSnackbar()
                                // Hides the cart bar before the preview opens over this screen.
                                this@ItemDetailFragment.hideVisibleCartLayout(detailData?.appraisal_chatbot_info)
                                val tag = ItemPreviewFragment.TAG
                                val newFragment =
                                    ItemPreviewFragment.createInstance(imgList, imgListM, currentItem, tag)
                                imageItem.run {
                                    root.apply {
                                        // The root view's transitionName is set to the preview
                                        // tag, which is the name the shared-element transition
                                        // uses to pair the views.
                                        transitionName = tag
                                    }.let {
                                        addFragmentWithSharedTransition(
                                            this@ItemDetailFragment,
                                            newFragment,
                                            it,
                                            tag
                                        )
                                    }
                                }
                                sendGA4Event("preview_image") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam("item_id", detailData?.item?.syo_id)
                                }
                            }
                        }
                    },
                    onDismiss = {
                        dismissAnimationImage(this, detailData)
                    }))
                visible()
            }
        } else {
            // Path for a single image: no pager, the image is loaded straight into imgFirst.
            imageItem.imgFirst?.run {
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context).data(imgList[0]).target(this)
                request.apply {
                    crossfade(true)
                    size(getScreenWidth())
                    // This target replaces the target(this) set on the builder, so the drawable is
                    // set here by hand before the dismiss animation runs.
                    target(onSuccess = { drawable ->
                        this@run.setImageDrawable(drawable)
                        dismissAnimationImage(this@run, detailData)
                    })
                }
                imageLoader.enqueue(request.build())
                visible()
            }
        }
    }

    internal fun showVideoLabel(detail: ItemDetails?) {
        val videos = detail?.item_videos
        // Only the first video's URL is used. Without one, the video label stays unchanged and
        // gets no click handler.
        val mediaUrl = videos?.firstOrNull()?.url

        mediaUrl?.let {
            binding?.detailInfo?.layoutVideoPlay?.let { layoutVideoPlay ->
                val itemId = detail?.item?.syo_id
                val intent = Intent(layoutVideoPlay.context, VideoPlayerActivity::class.java)
                intent.putExtra("media_url", mediaUrl)
                intent.putExtra("item_id", itemId)
                // Weak references stop the click listener from keeping the activity and the view
                // alive. The player starts only while both are still reachable.
                val itemDetailFragment = WeakReference(activity)
                val videoPlayerView = WeakReference(layoutVideoPlay)

                layoutVideoPlay.setOnClickChatbotListener {
                    val hostActivity = itemDetailFragment.get()
                    if (hostActivity != null && videoPlayerView.get() != null) {
                        hostActivity.startActivity(intent)
                    }
                }

                layoutVideoPlay.visible()
            }
        }
    }

}
