/*
 * Holds one product's color and size choice, and lets a MainActivity send it to the cart API and
 * react to the result. requestAddToCart shows a progress dialog, converts productId with
 * getProductId("af"), builds an AddToCartItem from the converted id and colorSizeId, and enqueues
 * the request. The callback saves the cart key header and hides the progress dialog. It then
 * either shows AddCartDialog and refreshes the user status, or maps the server's error id to a
 * specific error message. Nothing is sent when productId is null.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import androidx.fragment.app.FragmentTransaction
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.AddToCartItem
import com.almevan.buymaapp.data.remote.model.ErrorBody
import com.almevan.buymaapp.data.remote.model.NewCartItems
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.getProductId
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.extension.showErrorOnAddToCart
import com.almevan.buymaapp.extension.showProgressDialog
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.ui.base.dialog.AddCartDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * requestAddToCart reads only productId, colorSizeId and buyable; the color and size ids and names
 * are not used in this file.
 */
data class SkuCartData(
        val productId: String?,
        val colorId: Int? = null,
        val colorName: String? = null,
        val sizeId: Int? = null,
        val sizeName: String? = null,
        val colorSizeId: Int? = null,
        val buyable: String? = null
) {

    /**
     * Declared as a MainActivity extension inside the class, so it can only be called where a
     * SkuCartData is the receiver in scope, for example with(data) { activity.requestAddToCart(id)
     * }; locationID only reaches AddCartDialog.
     */
    fun MainActivity.requestAddToCart(locationID: String?) {

        // Captured because inside the anonymous Callback below, this refers to the callback object
        // rather than the activity.
        val activity = this

        // The qualified this is required here, because plain this in this extension is the
        // MainActivity.
        this@SkuCartData.productId?.let { _productId ->

            showProgressDialog(activity)

            // getProductId returns a pair, and only its first component is used.
            val (newProductId, _) = _productId.getProductId("af")

            newProductId?.let { _newProductId ->


                val addToCartItem = AddToCartItem(cartItem = AddToCartItem.CartItem(_newProductId,
                        colorSizeId))

                // enqueue returns at once, and exactly one of onFailure or onResponse runs later;
                // the converted id goes both into the path string and into the request body.
                AlmevanApi.getCartClient().addToCart(_newProductId.toString(),
                        addToCartItem).enqueue(object : Callback<NewCartItems> {
                    // Reached when no HTTP response arrived; the progress dialog is dismissed
                    // first.
                    override fun onFailure(call: Call<NewCartItems>, t: Throwable) {
                        dismissProgressDialog(activity)
                        // The lambda shows the throwable's message as a warning snackbar; the
                        // generic failure dialog appears only when ifNoConnectivityException
                        // returns false.
                        if (!AppsUtils.ifNoConnectivityException(t) {
                                    t.localizedMessage?.let { showWarningSnackbar(activity, it) }
                                }) {
                            activity.showErrorOnAddToCart(
                                    R.string.title_add_cart_failed,
                                    R.string.msg_add_cart_failed
                            )
                        }
                    }

                    override fun onResponse(call: Call<NewCartItems>, response: Response<NewCartItems>) {

                        // Done before the success check, so the cart key header is stored for
                        // error statuses too; a missing header passes null.
                        PrefsUtils.setCartKey(
                                value = response.raw().header("Almevan-Cart-Key")
                        )

                        dismissProgressDialog(activity)

                        // Covers 2xx statuses; any other status takes the error-body branch below.
                        if (response.isSuccessful) {
                            val newCartItems = response.body()
                            // A null body shows nothing at all, while isAddedToCart false shows
                            // the generic failure.
                            newCartItems?.let { cartItems ->
                                if (cartItems.isAddedToCart) {

                                    // Runs in order: haptic feedback, the dialog, then
                                    // getUserStatus(true).
                                    activity.runOnUiThread {

                                        // Effect
                                        effectHapticClick()

                                        // Dialog
                                        val dialog = AddCartDialog.createInstance(
                                                buyable = this@SkuCartData.buyable,
                                                locationID = locationID
                                        )
                                        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                                        ft.add(dialog, "Add Cart")
                                        // Lets the dialog be added even if the activity has
                                        // already saved its state; the transaction can then be
                                        // lost on state restore.
                                        ft.commitAllowingStateLoss()
                                        IdentityRepo.getInstance().getUserStatus(true)
                                    }

                                } else {
                                    activity.showErrorOnAddToCart(
                                            R.string.title_add_cart_failed,
                                            R.string.msg_add_cart_failed
                                    )
                                }
                            }
                        } else {
                            // A null error body ends the handler with no message shown.
                            val result = response.errorBody()?.string()
                            result?.let { errorResult ->

                                val errorId = parseJson(errorResult, ErrorBody::class.java)?.errors?.first()?.id

                                // Only the id of the first error is examined, for example [{id:
                                // "cart_item_product_not_buyable"}, …] selects the not-buyable
                                // message.
                                errorId?.let {
                                    // let is inline, so each return leaves onResponse itself and
                                    // skips the generic message at the end.
                                    when (it) {
                                        "cart_item_product_not_unique" -> {
                                            return activity.showErrorOnAddToCart(
                                                    R.string.title_cart_item_product_not_unique,
                                                    R.string.msg_cart_item_product_not_unique
                                            )
                                        }
                                        "cart_item_product_not_buyable" -> {
                                            return activity.showErrorOnAddToCart(
                                                    R.string.title_cart_item_product_not_buyable,
                                                    R.string.msg_cart_item_product_not_buyable
                                            )
                                        }
                                        "cart_access_forbidden" -> {
                                            // Unlike the other cases, it passes false as a third
                                            // argument to showErrorOnAddToCart.
                                            return activity.showErrorOnAddToCart(
                                                    R.string.title_cart_access_forbidden,
                                                    R.string.msg_cart_access_forbidden,
                                                    false
                                            )
                                        }
                                    }
                                }

                                // Shown when the body does not parse, has no id, or has an id not
                                // matched above.
                                activity.showErrorOnAddToCart(
                                        R.string.title_add_cart_failed,
                                        R.string.msg_add_cart_failed
                                )

                            }
                        }
                    }
                })

            }

        }

    }

}
