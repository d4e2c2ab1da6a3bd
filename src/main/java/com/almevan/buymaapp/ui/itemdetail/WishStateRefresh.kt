/*
 * Rechecks whether the item's syo_id is wished. Only when that result differs from the shown state
 * does it update the wish view's check and counter.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.ui.wish.WishView

internal suspend fun refreshWishState(
    details: ItemDetails, wished: Boolean,
    wishView: WishView,
    count: Int
) {
    val syoId = details.item?.syo_id
    val wishStatus = isWished(syoId)
    if (wishStatus != wished) {
        wishView.setChecked(wishStatus)
        val countNew = when (wishStatus) {
            true -> {
                count + 1
            }
            else -> if (count > 0) {
                count - 1
            } else 0
        }
        wishView.setCounter(countNew)
    }
}
