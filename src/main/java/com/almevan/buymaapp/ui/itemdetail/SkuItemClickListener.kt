/*
 * Handles a click in the SKU selection list by turning the clicked view's SkuSelectionItem tag
 * into cart data for the current item details. In auto mode the selection is applied 333 ms later
 * through CloseSkuSelectionRunnable. Otherwise a SkuStatus is posted to the fragment right away.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.extension.toSkuCartData
import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import eu.davidea.flexibleadapter.FlexibleAdapter

internal class SkuItemClickListener(
    private val details: ItemDetails?,
    private val fragment: ItemDetailFragment,
    private val recyclerView: RecyclerView
) : FlexibleAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = view?.tag as? SkuSelectionItem
        // A missing tag, a tag of another type or a null conversion leaves the click with no
        // effect.
        val result: SkuCartData? = item?.toSkuCartData(details)
        result?.run {
            val adapter = fragment.getSkuSelectionAdapter()
            val isAuto = adapter?.isAutoMode() ?: false
            if (isAuto) { //自動モードでは少し遅らせて反映する
                recyclerView.postDelayed(CloseSkuSelectionRunnable(fragment, this), 333L)
            } else {
                // Missing colour or size ids are sent as 0.
                fragment.skuStatus.postValue(
                    SkuStatus( colorId ?: 0,sizeId ?: 0, "SkuSelectionConfirmList" )
                )
            }
        }
        // Always returns false.
        return false
    }
}
