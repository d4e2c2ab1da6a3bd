/*
 * Shows the presenter's comparison list as one RecyclerView row that holds an info card for every
 * item. onBindViewHolder asks the presenter for the list, and CompareHolder.bind clears the row
 * and inflates one card per item. Taps on a card's image or name call view.openDetails, and the
 * remove button calls presenter.removeItem. The wish button reads its saved state on
 * AppsUtils.ioScope and applies it on the main thread. Taps on the wish button also send an
 * analytics event. Whether any item in the list is vintage or used changes how the labels of every
 * card are laid out.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.local.model.FAItem
import com.almevan.buymaapp.databinding.LayoutCompareItemInfoBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.getItemFAParams
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses view for navigation to item details and presenter both as the source of the compared items
 * and as the handler for removing one.
 */
class ItemCompareItemInfoAdapter(
    val view: ItemCompareContract.IView,
    val presenter: ItemCompareContract.IPresenter
) : RecyclerView.Adapter<ItemCompareItemInfoAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder {
        return CompareHolder(
            LayoutCompareItemsInRowsBinding.inflate(
                parent.layoutInflater, parent, false
            )
        )
    }

    /**
     * Always one, because the single holder builds a card for every item itself; rebinding
     * position 0 is what refreshes the cards.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * When the presenter returns null, bind is skipped and the holder keeps whatever cards it
     * built before.
     */
    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        presenter.getCompareItems()?.let {
            holder.bind(it)
        }
    }

    inner class CompareHolder(private val bindingInRows: LayoutCompareItemsInRowsBinding) :
        RecyclerView.ViewHolder(bindingInRows.root) {
        fun bind(items: List<CompareItem>) {
            with(bindingInRows.layoutInRows) {
                // The rows of an earlier bind are removed, so every bind shows the current list.
                removeAllViews()
                // childCount is 0 after removeAllViews, so this is true for any non-empty list; an
                // empty list leaves the row with no cards.
                if (childCount < items.size) {
                    // Computed once over the whole list so that each card can reserve label space
                    // and all cards line up; for example, one used-theme item among three makes
                    // this true for all three cards.
                    val isVintage = items.any {
                        it.tags?.contains(Const.SEARCH.TAG.VINTAGE_ID.toInt()) == true || it.thmId == Const.SEARCH.THEME.USED
                    }
                    for (item in items) {
                        LayoutCompareItemInfoBinding
                            .inflate(layoutInflater, this, false).apply {
                                // Center-crops the image, then rounds its corners with radius 12
                                // and margin 0, and shows the gray color until the image loads.
                                Glide.with(itemImage)
                                    .load(item.imgUrl)
                                    .apply(
                                        RequestOptions.bitmapTransform(
                                            MultiTransformation(
                                                CenterCrop(),
                                                RoundedCornersTransformation(12, 0)
                                            )
                                        )
                                    )
                                    .placeholder(R.color.background_gray)
                                    .into(itemImage)
                                itemImage.setOnCleanClickListener {
                                    view.openDetails(item.syoId)
                                }
                                btnRemove.setOnCleanClickListener {
                                    presenter.removeItem(item.syoId)
                                }
                                // syoId is stored on the button before the lookup starts, so the
                                // result can be checked against the item the button holds when the
                                // result arrives.
                                btnWish.apply {
                                    syoId = item.syoId
                                    val boundId = syoId
                                    AppsUtils.ioScope.launch {
                                        val wished = isWished(boundId)
                                        withContext(Dispatchers.Main) {
                                            // Applies the wished state only if the button still
                                            // holds the same syoId, so a late result from the IO
                                            // scope cannot mark a different item.
                                            if (syoId == boundId) setChecked(wished)
                                        }
                                    }
                                }
                                // The category's spaces become slashes (for example "Bags
                                // Shoulder" becomes "Bags/Shoulder"). The event name is picked
                                // from isChecked as it reads when this listener runs.
                                btnWish.setOnCleanClickListener {
                                    //analytics event
                                    val params = FAItem(item.name,
                                            item.category?.replace(" ".toRegex(), "/"),
                                            item.brand,
                                            FA_SCREEN_CLASS).getItemFAParams()

                                    if (btnWish.isChecked) {
                                        sendEventOfFA("add_to_wishlist", params)
                                    } else {
                                        sendEventOfFA("remove_to_wishlist", params)
                                    }
                                }

                                //vintage, used
                                val hasVintageTag = item.tags?.contains(Const.SEARCH.TAG.VINTAGE_ID.toInt()) == true
                                // Either the vintage tag or the used theme counts, but
                                // labelVintage below depends on the tag alone.
                                val isVintageItem = hasVintageTag || item.thmId == Const.SEARCH.THEME.USED
                                labelVintage.visibility = if (hasVintageTag) View.VISIBLE else View.GONE
                                // When any card in the list has a label, a card without one uses
                                // INVISIBLE so it keeps the label's height; otherwise the label is
                                // GONE and takes no space.
                                if (isVintage) {
                                    labelUsed.visibility =
                                        if (isVintageItem) View.VISIBLE else View.INVISIBLE
                                } else {
                                    labelUsed.visibility =
                                        if (isVintageItem) View.VISIBLE else View.GONE
                                }

                                itemName.text = item.name
                                if (isVintage) {
                                    // Gives the name a 1dp top margin whenever the list holds any
                                    // vintage or used item, whether or not this card shows a
                                    // label.
                                    itemName.setMargins(top = 1f.getDp2PxInt())
                                }
                                itemName.setOnCleanClickListener {
                                    view.openDetails(item.syoId)
                                }

                                itemPrice.text = item.price.formatCurrencyYen()
                                // Premium and normal both allowed shows the normal label, and
                                // premium only shows the premium label. If premium is not allowed,
                                // neither label is made visible here, and both keep their layout
                                // visibility.
                                item.canApplyItemReturn?.let {
                                    //ITEM RETURN POLICY
                                    if (it.can_apply_item_return_to_premium_member) {
                                        if (it.can_apply_item_return_to_normal_member) {
                                            itemReturnNormal.visible()
                                        } else itemReturnPremium.visible()
                                    }
                                }

                                // A null isWithoutDuty counts as false and hides the label.
                                withoutDuty.visibility =
                                    if (item.isWithoutDuty == true) View.VISIBLE else View.GONE

                                //set constraint
                                val constraintSet = ConstraintSet()
                                // Starts from the badge layout's current constraints so that only
                                // the speed-shipping badge's start and top are changed.
                                constraintSet.clone(layoutItemBadge)
                                // With no return label shown, the speed badge sits beside
                                // withoutDuty, 4dp after it, level with the parent's top.
                                // Otherwise, it starts a new line at the parent's start, 4dp below
                                // withoutDuty.
                                if (itemReturnNormal.visibility == View.GONE && itemReturnPremium.visibility == View.GONE) {
                                    constraintSet.connect(
                                        itemSpeedShipping.id,
                                        ConstraintSet.START,
                                        withoutDuty.id,
                                        ConstraintSet.END,
                                        4f.getDp2PxInt()
                                    )
                                    constraintSet.connect(
                                        itemSpeedShipping.id,
                                        ConstraintSet.TOP,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.TOP,
                                        0
                                    )
                                } else {
                                    constraintSet.connect(
                                        itemSpeedShipping.id,
                                        ConstraintSet.START,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.START,
                                        0
                                    )
                                    constraintSet.connect(
                                        itemSpeedShipping.id,
                                        ConstraintSet.TOP,
                                        withoutDuty.id,
                                        ConstraintSet.BOTTOM,
                                        4f.getDp2PxInt()
                                    )
                                }
                                // Nothing above changes the layout until the cloned set is applied
                                // here.
                                constraintSet.applyTo(layoutItemBadge)

                                // Shown only when the tags list contains the speed-shipping id;
                                // null tags hide it.
                                itemSpeedShipping.visibility =
                                    if (item.tags?.contains(Const.SEARCH.TAG.SPEED_SHIPPING_ID.toInt()) == true) View.VISIBLE else View.GONE

                                // Cards are added in list order, so the row order follows the
                                // presenter's list.
                                addView(root)
                            }
                    }
                }
            }
        }
    }
    companion object {
        /**
         * Passed into every FAItem as the screen class of the wishlist analytics events.
         */
        const val FA_SCREEN_CLASS = "商品比較"
    }
}
