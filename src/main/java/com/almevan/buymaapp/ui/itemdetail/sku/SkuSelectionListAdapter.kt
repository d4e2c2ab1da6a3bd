/*
 * Backs a list of SkuSelectionItem rows and keeps an attached layout in step with it: after each
 * list update it checks whether any row's size is selected, then toggles a subtitle and a bottom
 * button bar, wires the add-cart button, and adjusts list overscroll, bottom padding and
 * scrolling. The layout binding must be supplied through bindLayout first; until then
 * updateSkuSelectionMode changes nothing. The add-cart button hands the selected item to
 * btnClickListener after a short delay.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutSkuSelectionBinding
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class SkuSelectionListAdapter(
    skuItems: List<SkuSelectionItem>,
    listeners: Any,
    val btnClickListener: (skuSelectionItem: SkuSelectionItem?) -> Unit
) : FlexibleAdapter<SkuSelectionItem>(skuItems, listeners, true) {

    /**
     * Null until bindLayout is called, and while null every call to updateSkuSelectionMode is
     * skipped.
     */
    private var bindingLayout: LayoutSkuSelectionBinding? = null

    override fun onPostUpdate() {
        super.onPostUpdate()
        // Each post-update pass asks for smooth scrolling, so a selected row may be pulled above
        // the button bar.
        updateSkuSelectionMode(true)
    }

    fun bindLayout(bindingLayout: LayoutSkuSelectionBinding) {
        this@SkuSelectionListAdapter.bindingLayout = bindingLayout
    }

    /**
     * 控制選擇色號、尺寸、後續快取對話框的狀態列
     */
    fun updateSkuSelectionMode(isSmoothScrollToSelectedItem: Boolean? = false) {
        bindingLayout?.apply {
            // A row with a null sizeItem counts as not selected.
            val hasSelectedItem =
                this@SkuSelectionListAdapter.currentItems.filterIsInstance<SkuSelectionItem>()
                    .any { it.sizeItem?.isSelected == true }
            // hide/show 列表標題
            subtitleColorSizeList.isVisible = !hasSelectedItem

            // hide/show 選擇尺寸時的控制列
            val selectedItemInfo = getSelectedItemInfo()
            val selectedItem = selectedItemInfo.selectedItem
            val selectedItemPosition = selectedItemInfo.selectedItemPosition
            val btnSkuSelectionAddCart = btnSkuSelectionAddCart
            // selectedItem is captured at this update, so a later click delivers that item 333 ms
            // after the tap.
            if (hasSelectedItem) {
                btnSkuSelectionAddCart.btnAddCart.setOnCleanClickListener {
                    btnSkuSelectionAddCart.root.postDelayed({
                        btnClickListener(
                            selectedItem
                        )
                    }, 333L)
                }
            }

            layoutSkuSelectionBtn.requestEdgeToEdge(
                OnPaddingBottom(R.dimen.sku_selection_button_bottom_padding)
            )
            layoutSkuSelectionBtn.isVisible = hasSelectedItem

            // Posting and then waiting for pre-draw lets layout finish, so the completely-visible
            // positions reflect the new items.
            rvSkuSelectionList.post {
                // hide/show底部填充, 開啟或關閉 overScroll (如果沒有辦法滑到底部, 請把 overScroll 開啟)
                rvSkuSelectionList.doOnPreDraw {
                    val layoutManager = rvSkuSelectionList.layoutManager as? SmoothScrollLinearLayoutManager
                    // The list is not scrollable only when the first and last items are both fully
                    // visible, e.g. five items with positions 0 to 4 all fully shown. Any other
                    // layout manager type counts as scrollable.
                    val isListScrollable =
                        layoutManager == null || layoutManager.findFirstCompletelyVisibleItemPosition() != 0 || layoutManager.findLastCompletelyVisibleItemPosition() != itemCount - 1
                    rvSkuSelectionList.overScrollMode =
                        if (isListScrollable) {
                            View.OVER_SCROLL_ALWAYS
                        } else {
                            View.OVER_SCROLL_NEVER
                        }
                    // The on-selected padding is used while the bar is shown or the list fits on
                    // screen; otherwise the regular list padding applies.
                    val bottomPadding = if (hasSelectedItem || !isListScrollable) {
                        R.dimen.sku_selection_list_on_selected_bottom_padding
                    } else {
                        R.dimen.sku_selection_list_bottom_padding
                    }
                    rvSkuSelectionList.requestEdgeToEdge(OnPaddingBottom(bottomPadding))
                }

                if (isSmoothScrollToSelectedItem == true) {
                    // Scroll the selected item above the button bar when coming from the confirm list
                    val rvSkuSelectionListBottom = selectedItem?.sizeItem?.originTag.let { originTag ->
                        if (originTag == "SkuSelectionConfirmList") {
                            val layoutManager = rvSkuSelectionList.layoutManager as? SmoothScrollLinearLayoutManager
                            (layoutManager?.findViewByPosition(selectedItemPosition)?.bottom
                                ?: 0) - (rvSkuSelectionList.height - layoutSkuSelectionBtn.height)
                        } else {
                            0
                        }
                    }
                    // Scrolls only when the row is hidden behind the bar and the list can still
                    // move down.
                    if (rvSkuSelectionListBottom > 0 && rvSkuSelectionList.canScrollVertically(1)) {
                        rvSkuSelectionList.smoothScrollBy(
                            0,
                            rvSkuSelectionListBottom
                        )
                    }
                }
            }
        }
    }

    /**
     * With no selection, selectedItem is null and indexOf returns -1.
     */
    private fun getSelectedItemInfo(): SkuSelectionInfo {
        val selectedItem =
            this.currentItems.filterIsInstance<SkuSelectionItem>()
                .firstOrNull { it.sizeItem?.isSelected == true }
        val selectedItemPosition = this.currentItems.indexOf(selectedItem)
        return SkuSelectionInfo(selectedItem = selectedItem, selectedItemPosition = selectedItemPosition)
    }
}
