/*
 * Receives the user status response and shows the sokuwari price block with the formatted total
 * price, or hides the block when the price is absent or zero.
 */
package com.almevan.buymaapp.ui.itemdetail

import androidx.constraintlayout.widget.ConstraintLayout
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.visible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SokuwariCallback(
    private val frameSokuwari: ConstraintLayout?,
    private val fragment: ItemDetailFragment
) : Callback<UserStatus> {
    /**
     * A failed call leaves the block as it is.
     */
    override fun onFailure(call: Call<UserStatus>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<UserStatus>,
        response: Response<UserStatus>
    ) {
        // An unsuccessful response or an empty body also leaves the view unchanged.
        if (!response.isSuccessful) return
        val body: UserStatus = response.body() ?: return
        val container = frameSokuwari
        val f = fragment
        val price = body.sokuwari_total_price
        if(price == null || price == 0) container?.gone() else { //数字が0の場合は隠す
            container?.visible()
            // If any step of the binding chain is null, the block still becomes visible but its
            // text is not set.
            f.binding?.detailInfo?.sokuwari?.sokuwariPriceDown?.text =  price.formatCurrencyYen()
        }
    }
}
