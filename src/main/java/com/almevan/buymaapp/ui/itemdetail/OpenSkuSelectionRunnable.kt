package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.ui.itemdetail.customview.AddToCartButton

/**
 * SKU選択を開くためのRunnable
 * label is the position sent with the event: "商品詳細_フッター" for the cart button, or
 * "商品詳細_在庫状況" for the stock status.
 */
class OpenSkuSelectionRunnable(
    private val button: AddToCartButton,
    private val label: String = "商品詳細_フッター",
) : Runnable {
    override fun run() {
        // Each caller passes its own fixed label, distinct from OpenCartSkuSelectionRunnable's.
        button.openSkuSelection(
            label,
        )
    }
}
