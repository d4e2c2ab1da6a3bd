package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.ui.itemdetail.customview.AddToCartButton

class OpenSkuSelectionRunnable(
    private val button: AddToCartButton,
) : Runnable {
    override fun run() {
        // Each caller passes its own fixed label, distinct from OpenCartSkuSelectionRunnable's.
        button.openSkuSelection(
            "商品詳細_フッター",
        )
    }
}
