package com.almevan.buymaapp.ui.itemdetail

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.getEventBlockForAddToCart
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.sendAddToCartEventToAp
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.toSkuCartData
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.ItemDiffCallback
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionModeListAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

import java.io.Serializable
import java.util.concurrent.TimeUnit

class ItemDetailFragment : BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    companion object {

        val TAG: String = ItemDetailFragment::class.java.simpleName

        /**
         * Create ItemDetailFragment instance
         * @param id id of product
         * @param animImageUrl Animation preview image url
         * @param from ex... 外部, タブ, バイマからの... etc
         */
        fun createInstance(
            id: String,
            menuId: Int = NaviView.getSelectedMenuId(),
            itemInfo: GridItem? = null,
            animImageUrl: String? = null,
            wantToAnimation: Boolean = false,
            from: String? = Referrer.ETC.id,
            cp: String? = null, af: String? = null
        ): ItemDetailFragment {
            return ItemDetailFragment().apply {
                val bundle = Bundle().apply {
                    putDisplayData(this, DisplayData(menuId = menuId))
                    putString("product_id", id)
                    putString("anim_image_url", animImageUrl)
                    putBoolean("item_animated", wantToAnimation)
                    putSerializable("item_info", itemInfo)
                    // The name joins the product id and the currently selected menu id, so the
                    // same product opened from different tabs gets distinct shared-element names;
                    // id "123" with menu 2 gives "item_detail1232".
                    putString("transitionName", "item_detail${id}${NaviView.getSelectedMenuId()}")
                    // Optional tags are stored only when non-null, so readers see a missing key
                    // rather than a stored null.
                    from?.let {
                        putString("from_id", it)
                    }
                    cp?.let {
                        putString("cpTag", it)
                    }
                    af?.let {
                        putString("afTag", it)
                    }
                }
                arguments = bundle
            }
        }
    }

    var isNotOnSale: Boolean = false
    private lateinit var listGridRV: List<RecyclerView?>
    private var isTutorialStarted: Boolean = false
    val skuStatus = MutableLiveData<SkuStatus>()
    private var binding: ItemDetailFragmentBinding? = null
    private var bindingCart: LayoutItemCartBinding? = null

    private fun createSkuSelectionView(details: ItemDetails?) {
        // Plain let, not ?.let: the block runs even when skuStatus has no value, and items is then
        // null.
        skuStatus.value?.getSkuSelectionItems(details).let { items ->
            bindingCart?.rvSkuSelectionList?.run {
                // The adapter is built only on the first call; later calls just pass new items, so
                // the click callback keeps the details from that first call.
                if (adapter == null) {
                    SkuSelectionModeListAdapter(
                        items,
                        { position -> smoothScrollToPosition(position) }
                    ) { skuItem ->
                        bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
                        skuItem?.toSkuCartData(details)?.let { skuCartData ->
                            effectHapticClick()
                            mainActivity()?.let {
                                skuCartData.requestAddToCart(it, Referrer.ITEM_DETAIL.id)
                            }
                            details?.getEventBlockForAddToCart()?.invoke(
                                skuCartData.colorId?.toString(),
                                skuCartData.sizeId?.toString()
                            )
                            val id = arguments?.getString("product_id")
                            sendAddToCartEventToAp(id)
                        }
                    }.also {
                        it.bindLayout(bindingCart)
                        layoutManager = SmoothScrollLinearLayoutManager(AppsUtils.getCtx())
                        adapter = it
                        // Without an item animator, item updates redraw in place rather than
                        // animating.
                        itemAnimator = null
                        setHasFixedSize(false)
                        // Keeps a single decoration if an adapter is built again on the same
                        // RecyclerView.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                FlexibleItemDecoration(context)
                                    .addItemViewType(
                                        R.layout.item_sku_selection_header,
                                        0, 0, 0, 6
                                    )
                                    .addItemViewType(
                                        R.layout.item_sku_size_status,
                                        16, 0, 16, 0
                                    )
                                    .withEdge(true)
                                    .withSectionGapOffset(12)
                            )
                        }
                        it.setDisplayHeadersAtStartUp(true)
                        it.setStickyHeaders(true)
                        it.setStickyHeaderElevation(1)
                    }
                } else {
                    skuSelectionAdapter?.updateOnModeConfirm(items)
                }
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work.
                setOnTouchListener { _, _ ->
                    AppsUtils.getCopyActionModeController().closeActionMode()
                    false
                }
            }
        }
        bindingCart?.layoutSkuSelection?.setOnCleanClickListener {
            bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
        }

    }

    /**
     * Checks run in priority order; returning true consumes the back press, and only the last
     * branch lets the host handle it.
     */
    override fun onBackPressed(): Boolean {
        if (isTutorialStarted) {
            finishTutorialSpotlight()
            TimeUnit.MILLISECONDS.sleep(500)
            return true
        } else if (mainActivity()?.panelLayout?.visibility == View.VISIBLE) {
            mainActivity()?.hidePanelView()
            return true
        } else if (bindingCart?.layoutAddToCart?.btnAddCart?.isOpenedSkuSelection() == true) {
            bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
            return true
        } else if (isChatbotOpened) {
            closeChatbotBody()
            return true
        } else {
            // Drop the shared-element transition when the image pager is off screen
            binding?.detailInfo?.productImage?.imgPager?.run {
                // getLocalVisibleRect returns false when no part of the pager is on screen; an
                // empty transitionName then stops the shared-element return animation.
                val rect = Rect()
                getHitRect(rect)
                if (!getLocalVisibleRect(rect))
                    transitionName = ""
            }
            removeLayoutCart()
            return false
        }
    }

    private fun dismissAnimationImage(alternativeDestinationImage: View, details: ItemDetails?) {
        binding?.detailInfo?.productImage?.run {
            layoutImgPos.apply { visible() }
            // The position icon shows only with more than one image; null details count as zero.
            iconImgPos.isVisible = (details?.item_images?.values?.size ?: 0) > 1
            imgFirst.run {
                // The shared-element name moves from imgFirst to the replacement view, and
                // imgFirst is cleared so two views never hold the same name.
                alternativeDestinationImage.transitionName = arguments?.getString("transitionName")
                transitionName = ""
                gone()
            }
            // Items not on sale skip the compare and wish layout, the video label and the
            // tutorial.
            if (!isNotOnSale) {
                layoutCompareWish.apply { visible() }
                showVideoLabel(details)
                showUserTutorial()
            }
        }
    }

    private fun refreshGridView() {
        // Does nothing when the view is null; listGridRV must already be initialised when the
        // delayed block runs.
        view?.postDelayed({
            listGridRV.filterNotNull().forEach {
                // RecyclerView rejects adapter changes while it is computing layout, so such lists
                // are skipped.
                if (!it.isComputingLayout) {
                    val flexAdapter = it.adapter
                    if (flexAdapter is ItemDiffCallback) {
                        // Resubmits the adapter's own list so its diff redraws the items in place.
                        flexAdapter.setItemsDiff(flexAdapter.itemList)
                    }
                }
            }
        }, 100L)
    }
}
