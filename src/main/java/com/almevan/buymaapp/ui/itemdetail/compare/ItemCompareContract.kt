/*
 * Defines the view and presenter pair for comparing items. The presenter owns the compared items,
 * removes them by id and sends add-to-cart requests with an optional colour/size id. The view
 * answers with navigation to details or reviews, add-to-cart success or error dialogs, and a
 * per-item action button. ItemCompareHeaderAdapter reads getCompareItems and calls openDetails.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract

interface ItemCompareContract {

    interface IView : IBaseViewContract<IPresenter> {

        fun openDetails(id: String)

        fun openReviews(cItem: CompareItem)

        fun showSuccessDialogOnAddToCart(buyable: String, locationID: String)

        /**
         * isGoToCart defaults to true, so callers that leave it out get the go-to-cart variant of
         * the error.
         */
        fun showErrorOnAddToCart(@StringRes titleRes: Int, @StringRes messageRes: Int, isGoToCart: Boolean = true)

        fun getViewContext(): Context

        fun setActionButton(btnAction: ViewGroup, cItem: CompareItem)
    }

    interface IPresenter : IBasePresenterContract {

        fun removeItem(id: String): Unit?

        fun requestAddToNewCart(syoId: String, colorSizeId: Int?, buyable: String, locationID: String)

        fun getCompareItems(): List<CompareItem>?
    }
}
