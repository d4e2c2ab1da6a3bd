/*
 * Connects the compare screen's view to the compare-list view model and to the cart API. Compare
 * items are read and removed through the view model. Adding to cart builds a request from the
 * product id taken out of syoId, sends it on the io scheduler and handles the reply on the main
 * thread, where it closes the progress dialog before choosing a success or error dialog. Every
 * subscription goes into one CompositeDisposable that unsubscribe clears, so the view should call
 * unsubscribe when it is torn down.
 */
package com.almevan.buymaapp.data.repository.compare

import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.AddToCartItem
import com.almevan.buymaapp.data.remote.model.ErrorBody
import com.almevan.buymaapp.data.remote.model.NewCartItems
import com.almevan.buymaapp.extension.dismissProgressDialog
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.getProductId
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ItemComparePresenter(private val view: ItemCompareContract.IView,
                           private val viewModel: ItemCompareViewModel) : ItemCompareContract.IPresenter {

    /**
     * Created lazily on first use. Because unsubscribe uses clear rather than dispose, the
     * container can still accept later requests.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    //region IPresenter
    override fun getCompareItems(): List<CompareItem>? = viewModel.all.value

    /**
     * Removes the item from the compare list with haptic feedback.
     */
    override fun removeItem(id: String): Unit? = id.let {
        // The delete is launched asynchronously, so the haptic click fires before the row is
        // actually gone.
        viewModel.remove(it)
        effectHapticClick()
    }

    override fun requestAddToNewCart(syoId: String, colorSizeId: Int?, buyable: String, locationID: String) {
        // If no product id can be parsed, the method returns without a request or any view
        // callback.
        val productId = syoId.getProductId("af").first ?: return // product id

        val addCartItem = AddToCartItem(AddToCartItem.CartItem(productId, colorSizeId))
        val addToNewCartObservable = AlmevanApi.getCartClient()
                .addToCartRx(productId.toString(), addCartItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = addToNewCartObservable.subscribe({ response ->
            dismissProgressDialog(view.getViewContext())
            val rawResponse = response.raw()
            // The cart key header is stored on every response, whether it succeeded or not.
            PrefsUtils.setCartKey(rawResponse.header("Almevan-Cart-Key"))
            if (response.isSuccessful) {
                val newCartInfo: NewCartItems? = response.body()
                newCartInfo?.also {
                    // A successful response with a null body shows no dialog. The progress dialog
                    // was already dismissed above.
                    if (it.isAddedToCart) {
                        view.showSuccessDialogOnAddToCart(buyable, locationID)
                        effectHapticClick()
                    } else {
                        view.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                    }
                }
            } else {
                // Only the forbidden and unprocessable-entity codes have their error body parsed.
                // Every other failing code gets the generic message.
                when (response.code()) {
                    Const.API.RESPONSE.FORBIDDEN, Const.API.RESPONSE.UNPROCESSABLE_ENTITY -> {
                        response.errorBody()?.also { body ->
                            val errorBody = parseJson(body.string(), ErrorBody::class.java)
                            val errorId = errorBody?.errors?.first()?.id
                            // The first error id picks a specific message. Only the
                            // access-forbidden case passes false as the third argument.
                            when (errorId) {
                                "cart_item_product_not_buyable" ->
                                    view.showErrorOnAddToCart(R.string.title_cart_item_product_not_buyable,
                                            R.string.msg_cart_item_product_not_buyable)
                                "cart_item_product_not_unique" ->
                                    view.showErrorOnAddToCart(R.string.title_cart_item_product_not_unique,
                                            R.string.msg_cart_item_product_not_unique)
                                "cart_access_forbidden" ->
                                    view.showErrorOnAddToCart(R.string.title_cart_access_forbidden,
                                            R.string.msg_cart_access_forbidden, false)
                                else -> view.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                            }
                        }
                    }
                    else -> view.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                }
            }
        }, {
            // Network or stream errors close the progress dialog and fall back to the generic
            // failure message.
            dismissProgressDialog(view.getViewContext())
            view.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
        })
        // Tracked so that unsubscribe can cancel a request that is still in flight.
        compositeDisposable.add(disposable)
    }

    override fun unsubscribe() = compositeDisposable.clear()
    //endregion IPresenter
}
