/*
 * Suspends to check whether this view's syoId is wished, then sets the checked state to match.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.ui.wish.WishView

suspend fun WishView.syncWishedState() {
    val isInWishList = isWished(syoId)
    setChecked(isInWishList)
}
