/*
 * Runnable that opens the cart button's SKU selection with a fixed event label, and does nothing
 * while the cart binding is null.
 */
package com.almevan.buymaapp.ui.itemdetail

class OpenCartSkuSelectionRunnable(
    private val fragment: ItemDetailFragment,
) : Runnable {
    override fun run() {
        fragment.bindingCart?.layoutAddToCart?.btnAddCart?.openSkuSelection(
            "商品詳細_買付スケジュール",
        )
    }
}
