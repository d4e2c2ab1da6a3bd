package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.ui.itemdetail.customview.AddToCartButton

/**
 * SKU選択を開くためのRunnable
 */
class OpenSkuSelectionRunnable(private val button: AddToCartButton): java.lang.Runnable {
    override fun run() {
        // Every run opens SKU selection with the same fixed label string.
        button.openSkuSelection("商品詳細_在庫状況")
    }
}
