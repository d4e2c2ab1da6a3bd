/*
 * Holds a colour and size id pair with its updatedBy value. It also defines the tags that
 * updateSkuSelectionMode matches against a row's originTag to choose how to scroll.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

data class SkuStatus(
    val colorId: Int = 0,
    val sizeId: Int = 0,
    val updatedBy: String? = null
) {
    companion object {
        const val TAG_COLOR = "SkuColorList"
        const val TAG_SIZE = "SkuSizeList"
        const val TAG_LIST_CONFIRM = "SkuSelectionConfirmList"
        const val TAG_LIST_CONFIRM_AUTO = "SkuSelectionAutoConfirmList"
    }
}
