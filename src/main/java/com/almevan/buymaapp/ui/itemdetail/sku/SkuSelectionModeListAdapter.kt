/*
 * Drives a list of SKU rows bound to a cart layout and switches it between a confirm mode, where
 * an add-to-cart button appears once a size is selected, and an auto mode, where that button is
 * hidden and the title changes. bindLayout must be called first, because every view step is
 * skipped while no binding is held. updateOnModeConfirm and updateOnModeAuto set the mode flag,
 * retitle the list and pass in new data. After each update, onPostUpdate checks whether all rows
 * fit and then calls updateSkuSelectionMode with position adjustment. That call refreshes the
 * subtitle, button and paddings, and scrolls toward the selected row.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.view.View
import androidx.core.view.postDelayed
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.adjustScrollY
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import kotlin.math.abs
import kotlin.math.max

class SkuSelectionModeListAdapter(
    skuItems: List<SkuSelectionItem>?,
    listeners: Any,
    val btnClickListener: (SkuSelectionItem?) -> Unit,
) :
    FlexibleAdapter<SkuSelectionItem>(skuItems, listeners, true) {
    /**
     * Every use is null-guarded, so calls made before bindLayout change no views.
     */
    private var bindingLayout: LayoutItemCartBinding? = null
    /**
     * True in auto mode, which hides the button layout and picks the auto title.
     */
    private var isSkipConfirm = false
    /**
     * False only when the first and last rows are both completely visible, meaning the whole list
     * fits.
     */
    private var isScrollable = true
    override fun onPostUpdate() {
        super.onPostUpdate()
        bindingLayout?.let {
            // Posted so the check runs after the updated rows are laid out rather than against the
            // old layout.
            it.root.post {
                val layoutManager = it.rvSkuSelectionList.layoutManager
                val lm = (layoutManager as? SmoothScrollLinearLayoutManager)

                // For example, with 5 items where positions 0 to 4 are all completely visible,
                // this becomes false. A missing or different layout manager counts as scrollable.
                isScrollable = lm == null
                        || (lm.findFirstCompletelyVisibleItemPosition() != 0
                        || lm.findLastCompletelyVisibleItemPosition() != itemCount - 1)

                updateSkuSelectionMode(true)
            }
        }
    }

    fun updateOnModeConfirm(dataSet: List<SkuSelectionItem>?) {
        // Jumps to the top only when switching from auto to confirm. The old flag must be read
        // before it is overwritten below.
        if (isSkipConfirm) {
            bindingLayout?.rvSkuSelectionList?.scrollToPosition(0)
        }
        this.isSkipConfirm = false
        onUpdateMode()
        // With a null list, only the flag and title change and the current items are kept.
        dataSet?.also { updateDataSet(dataSet) }
    }

    fun updateOnModeAuto(dataSet: List<SkuSelectionItem>?) {
        // Jumps to the top only when switching from confirm to auto.
        if (!isSkipConfirm) {
            bindingLayout?.rvSkuSelectionList?.scrollToPosition(0)
        }
        this.isSkipConfirm = true
        onUpdateMode()
        dataSet?.also { updateDataSet(dataSet) }
    }

    fun isAutoMode() = isSkipConfirm

    fun bindLayout(binding: LayoutItemCartBinding) {
        bindingLayout = binding
    }

    fun updateSkuSelectionMode(adjustPosition: Boolean? = false) {
        bindingLayout?.let { binding ->
            val completeSkuItems = currentItems.filterIsInstance<SkuSelectionItem>()
            // Only a selected size counts as a selection. Without one, the subtitle is shown.
            val isSelected = completeSkuItems.any { it.sizeItem?.isSelected == true }
            binding.subtitleColorSizeList.visibility = if (isSelected) View.GONE else View.VISIBLE
            val (headerItem, headerPosition, selectedItem, selectedPosition) = getSelectedItemInfo()
            binding.btnSkuSelectionAddCart.apply {
                if (isSelected) {
                    // The click handler uses the selectedItem captured in this pass and calls
                    // btnClickListener 333 ms after the click.
                    btnAddCart.setOnCleanClickListener {
                        root.postDelayed(333) {
                            btnClickListener(selectedItem)
                        }
                    }
                }
            }

            binding.layoutSkuSelectionBtn.also {
                if (isSkipConfirm) {
                    it.gone()
                } else {
                    // In confirm mode the button gets its bottom inset and is visible only while a
                    // size is selected.
                    it.requestEdgeToEdge(*arrayOf(OnPaddingBottom(R.dimen.sku_selection_button_bottom_padding)))
                    it.visibility = if (isSelected) View.VISIBLE else View.GONE
                }
            }

            binding.rvSkuSelectionList.apply {
                post {
                    overScrollMode =
                        if (isScrollable) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER

                    requestEdgeToEdge(
                        *arrayOf(
                            OnPaddingBottom(
                                if (isSkipConfirm.not() && (isSelected || isScrollable.not())) {
                                    R.dimen.sku_selection_list_on_selected_bottom_padding
                                } else {
                                    R.dimen.sku_selection_list_bottom_padding
                                },
                            ),
                        ),
                    )

                    if (adjustPosition == true) {
                        val lm = this.layoutManager as? SmoothScrollLinearLayoutManager
                        // Falls back to the header row when no size is selected.
                        val originItem = selectedItem ?: headerItem
                        when (originItem?.sizeItem?.originTag) {
                            SkuStatus.TAG_SIZE, SkuStatus.TAG_COLOR, SkuStatus.TAG_LIST_CONFIRM_AUTO -> {
                                val firstVisibleItemPosition = lm?.findFirstCompletelyVisibleItemPosition() ?: 0
                                // Aims one row above the selected one. For example,
                                // selectedPosition 12 gives target 11.
                                val targetPosition = selectedPosition - 1
                                if (firstVisibleItemPosition != targetPosition) {
                                    val firstVisiblePosition =
                                        try {
                                            // If the row after the first visible one has a
                                            // different colour from the selected row, the list
                                            // first jumps to that colour's header. Any exception,
                                            // such as an out-of-range index, keeps the first
                                            // visible position.
                                            val firstItemColorId = currentItems[firstVisibleItemPosition + 1].header?.colorId
                                            if (firstItemColorId != currentItems[selectedPosition].header?.colorId) {
                                                lm?.scrollToPositionWithOffset(headerPosition, 0)
                                                adjustScrollY()
                                                headerPosition
                                            } else {
                                                firstVisibleItemPosition
                                            }
                                        } catch (e: Exception) {
                                            firstVisibleItemPosition
                                        }
                                    // 距離過大時先跳到目標附近，再平滑滾動到目標位置
                                    if (abs(targetPosition - firstVisiblePosition) > 7) {
                                        val nearPosition =
                                            if (targetPosition > firstVisiblePosition) {
                                                selectedPosition - 8
                                            } else {
                                                selectedPosition + 6
                                            }
                                        lm?.scrollToPositionWithOffset(max(0, nearPosition), 0)
                                        adjustScrollY()
                                    }
                                    postDelayed(333) {
                                        smoothScrollToPosition(targetPosition)
                                    }
                                }
                            }

                            SkuStatus.TAG_LIST_CONFIRM -> {
                                // Scrolls just enough to lift the selected row's bottom above the
                                // button. For example, bottom 900, height 1000 and button 200 give
                                // 900 - 800 = 100. A row that is not laid out gives 0, so there is
                                // no scroll.
                                val lastPosition = lm?.findViewByPosition(selectedPosition)?.bottom ?: 0
                                val viewHeight = this.height - binding.layoutSkuSelectionBtn.height
                                val scrollBy = lastPosition - viewHeight
                                if (scrollBy > 0 && canScrollVertically(1)) {
                                    smoothScrollBy(0, scrollBy)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onUpdateMode() {
        // Auto mode shows the arrival-confirmation title; confirm mode shows the cart title.
        bindingLayout?.titleSkuList?.text = if (isSkipConfirm) {
            AppsUtils.getRes().getString(R.string.confirm_estimated_arrival)
        } else {
            AppsUtils.getRes().getString(R.string.cart_to)
        }
    }

    private fun getSelectedItemInfo(): SkuSelectionInfo {
        val skuItems = currentItems.filterIsInstance<SkuSelectionItem>()
        val selectedItem = skuItems.firstOrNull { it.sizeItem?.isSelected == true }
        // Takes the first row that matches the selected item's colour or whose header is flagged
        // selected. With no selection, the colour is compared against null.
        val headerItem = currentItems.filterIsInstance<SkuSelectionItem>().firstOrNull {
            it.header?.colorId == selectedItem?.header?.colorId || it.header?.isSelected == true
        }
        val headerPosition = currentItems.indexOf(headerItem)
        val selectedPosition = currentItems.indexOf(selectedItem)
        return SkuSelectionInfo(
            headerItem,
            headerPosition,
            selectedItem,
            if (selectedPosition == -1) headerPosition else selectedPosition
        )
    }
}
