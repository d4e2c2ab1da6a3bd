/*
 * Runnable that closes the cart button's SKU selection when the cart binding exists, then posts
 * the given cart data to the fragment's bsStatus.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData

class CloseSkuSelectionRunnable(
    private val fragment: ItemDetailFragment,
    private val data: SkuCartData,
) : Runnable {
    override fun run() {
        fragment.bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()

        fragment.bsStatus.postValue(data)
    }
}
