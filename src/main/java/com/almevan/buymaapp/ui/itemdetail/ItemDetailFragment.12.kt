package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import androidx.core.view.postDelayed
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.CustomCarouselItemDecoration
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.getScreenWidth
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.sku.ItemSkuColorCarouselAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.ItemSkuSizeAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionModeListAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable,
    ScrollControllable, AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    var binding: ItemDetailFragmentBinding? = null
    var bindingCart: LayoutItemCartBinding? = null
    val skuStatus = MutableLiveData<SkuStatus>()

    /**
     * Chooses the initial colour on initialize, then rebuilds the colour carousel and the size
     * list for the colour marked isSelected. It does nothing when binding is null.
     */
    private fun updateSkuStatus(
        colorsWithSizes: List<Colorsizes.StockByColor>,
        isInitialize: Boolean?
    ) {
        val detailInfo = binding?.detailInfo ?: return

        //////////////////////////////////////////////////////////////
        // 컬러 Status 설정
        //////////////////////////////////////////////////////////////
        if (isInitialize == true) {
            val selectedColorId = skuStatus.value?.colorId
            val selectedSizeId = skuStatus.value?.sizeId

            if (selectedColorId != null && selectedSizeId != null) {
                // Keeps an existing colour and size choice when the screen is initialized again,
                // instead of resetting to a default.
                skuStatus.postValue(SkuStatus(selectedColorId, selectedSizeId))

            } else if (colorsWithSizes.size == 1 && colorsWithSizes.single().color_master_id == 0) {
                // SKU 1개
                detailInfo.rvSkuColorList.gone()
                val selectedSku = colorsWithSizes.single()
                selectedSku.isSelected = true
                // A single entry with color_master_id 0 has no real colour choice, so the colour
                // list is hidden and the size stays 0.
                skuStatus.postValue(SkuStatus(selectedSku.color_id ?: 0, 0))

            } else {
                // 다중 SKU
                val selectedSku = colorsWithSizes.firstOrNull {
                    (it.sizes?.any { size -> size.isSelectable() } ?: false)
                }

                if (selectedSku != null) {
                    skuStatus.postValue(SkuStatus(selectedSku.color_id ?: 0, 0))
                } else {
                    // 컬러가 모두 품절이면, 기본값을 첫 번째 항목으로 한다.
                    val firstSku = colorsWithSizes.first()
                    // Requires a non-empty list, because first() throws on an empty one.
                    firstSku.isSelected = true
                    skuStatus.postValue(SkuStatus(firstSku.color_id ?: 0, 0))
                }
            }
        }

        //////////////////////////////////////////////////////////////
        // 컬러 List 설정
        //////////////////////////////////////////////////////////////
        val selectedSku = colorsWithSizes.firstOrNull { it.isSelected }
        selectedSku?.color_name?.let { detailInfo.tvSkuColorLabel.text = it }
        val rvSkuColor = detailInfo.rvSkuColorList
        val itemWidth = AppsUtils.getRes().getDimensionPixelSize(R.dimen.sku_color_status_size)
        if (rvSkuColor.adapter == null) {
            rvSkuColor.adapter =
                ItemSkuColorCarouselAdapter(colorsWithSizes.toMutableList()) { clickedColorId ->
                    val colorId = skuStatus.value?.colorId
                    val sizeId = skuStatus.value?.sizeId

                    // Tapping the colour already chosen does nothing. Taps before both ids exist
                    // are ignored too.
                    if (colorId != null && sizeId != null && clickedColorId != colorId) {

                        // postValue applies later on the main thread, so skuStatus.value read
                        // right after this still holds the previous ids.
                        skuStatus.postValue(
                            SkuStatus(clickedColorId, sizeId, "SkuColorList")
                        )

                        // An unknown id gives -1 here, which adjustItemPosition ignores.
                        val selectedColorPosition =
                            colorsWithSizes.indexOf(colorsWithSizes.firstOrNull {
                                it.color_id == clickedColorId
                            })
                        adjustItemPosition(rvSkuColor, itemWidth, selectedColorPosition)
                    }
                }

            // The decoration is added only once, so rebinding does not stack spacing.
            // adjustItemPosition reads the decoration at index 0.
            if (rvSkuColor.itemDecorationCount == 0) {
                rvSkuColor.addItemDecoration(
                    CustomCarouselItemDecoration(colorsWithSizes.size, itemWidth, 6.5f)
                )
            }

            // Disable Nested Scroll
            rvSkuColor.isNestedScrollingEnabled = false
            rvSkuColor.isFocusable = false
            rvSkuColor.setHasFixedSize(true)

        } else {
            (rvSkuColor.adapter as? ItemSkuColorCarouselAdapter)?.let { adapter ->
                adapter.refreshData(colorsWithSizes)
                // A refresh keeps the selected colour in view, while initializing starts the
                // carousel from the beginning.
                if (isInitialize != true) {
                    val selectedColorPosition = colorsWithSizes.indexOf(
                        colorsWithSizes.firstOrNull { it.isSelected }
                    )

                    adjustItemPosition(rvSkuColor, itemWidth, selectedColorPosition)

                } else {
                    rvSkuColor.scrollToPosition(0)
                }
            }
        }


        //////////////////////////////////////////////////////////////
        // 사이즈 List 및 Legend 설정
        //////////////////////////////////////////////////////////////
        val rvSkuSize = binding?.detailInfo?.rvSkuSizeList ?: return
        // If no colour is marked selected, the size list is left unchanged.
        val sizes = colorsWithSizes.firstOrNull { it.isSelected }?.sizes ?: return

        val skuLegendSizeJapanese = binding?.detailInfo?.skuLegendSizeJapanese
        skuLegendSizeJapanese?.visibility =
            if (sizes.any { !it.size_master_name.isNullOrEmpty() }) View.VISIBLE
            else View.GONE

        rvSkuSize.adapter.let {
            if (it == null) {
                rvSkuSize.adapter = ItemSkuSizeAdapter(
                    sizes.toMutableList(),
                    getSkuStockLinkClickListener()
                ) { id ->
                    when {
                        // While the chatbot is open, a tap only closes it and selects no size.
                        isChatbotOpened() -> closeChatbotBody()

                        else -> skuStatus.value?.colorId?.let { colorId ->
                            skuStatus.postValue(
                                SkuStatus(colorId, id, "SkuSizeList")
                            )

                            // Only a selectable size triggers the add-to-cart click, 333 ms later.
                            if (colorsWithSizes
                                    .firstOrNull { it.color_id == colorId }?.sizes
                                    ?.firstOrNull { it.size_id == id }
                                    ?.isSelectable() == true
                            ) {
                                bindingCart?.layoutAddToCart?.btnAddCart?.let { btn ->
                                    btn.postDelayed(333L) { btn.performClick() } // 장바구니 버튼 클릭
                                }
                            }
                        }
                    }
                }
                rvSkuSize.isNestedScrollingEnabled = false
                rvSkuSize.isFocusable = false
                rvSkuSize.setHasFixedSize(false)
            } else {
                (it as? ItemSkuSizeAdapter)?.refreshData(sizes)
            }
        }
    }

    private fun adjustItemPosition(
        rvSkuColor: RecyclerView,
        itemWidth: Int,
        selectedColorPosition: Int
    ) {
        // -1 means the colour was not found.
        if (selectedColorPosition < 0) {
            return
        }

        val layoutManager = (rvSkuColor.layoutManager as? LinearLayoutManager)

        // These positions count partly visible items and fall back to 0 without a
        // LinearLayoutManager.
        val firstCompletelyVisibleItemPosition =
            layoutManager?.findFirstVisibleItemPosition() ?: 0

        val lastCompletelyVisibleItemPosition =
            layoutManager?.findLastVisibleItemPosition() ?: 0

        val spacerWidth = (rvSkuColor.getItemDecorationAt(0) as? CustomCarouselItemDecoration)
            ?.spacerOffset ?: 0
        // Half of one slot. With itemWidth 40 and spacer 10 this is 25.
        val spacerOffset = (itemWidth + spacerWidth) / 2

        // 선택된 항목을 화면 오른쪽에 배치
        if (lastCompletelyVisibleItemPosition - selectedColorPosition <= 1) {
            // An item near the right edge is placed so its offset is the screen width minus 125 in
            // that example, for instance 955 on a 1080 px screen.
            layoutManager?.scrollToPositionWithOffset(
                selectedColorPosition,
                getScreenWidth() - ((itemWidth + spacerWidth) * 3 - spacerOffset)
            )

            // 선택된 항목을 화면 왼쪽에 배치
        } else if (selectedColorPosition - firstCompletelyVisibleItemPosition <= 1) {
            // An item near the left edge is placed at offset 75 in that example.
            layoutManager?.scrollToPositionWithOffset(
                selectedColorPosition,
                (itemWidth + spacerWidth) + spacerOffset
            )
        }
    }

    /**
     * Returns null when the cart binding is absent or the adapter is another type.
     */
    fun getSkuSelectionAdapter(): SkuSelectionModeListAdapter? =
        bindingCart?.rvSkuSelectionList?.adapter as? SkuSelectionModeListAdapter

    private fun getSkuStockLinkClickListener(): Function1<String, Unit> = { url ->
        when {
            isChatbotOpened() -> closeChatbotBody()
            else -> {
                bindingCart?.layoutAddToCart?.btnAddCart?.let { btn ->
                    btn.post {
                        var postDelayed = 100L

                        if (btn.isOpenedSkuSelection()) {
                            // SKU 선택창이 열려 있으면 닫는다
                            btn.closeSkuSelection()
                            // A longer wait lets the SKU selection close before the URL opens.
                            postDelayed = 666
                        }

                        btn.postDelayed(postDelayed) { openUrl(url) }
                    }
                }
            }
        }
    }


}
