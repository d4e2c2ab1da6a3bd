/*
 * Shows a product's color and size choices as one RecyclerView list, where color rows act as
 * headers and size rows carry an action button. Each row is a ColorOrSizeData built by createColor
 * or createSize, and its mIsColor flag picks both the view type and the holder that binds it. Size
 * rows switch between two modes held in isModeAddToCart. In add-to-cart mode a tap calls
 * requestAddToCart, which posts the item to the cart API and reports the outcome through the
 * MainActivity. In confirm mode a tap hands the row's mColorSizeId to
 * listenerConfirmBuyingSchedule. The mode is read both when a row is bound and when its button is
 * tapped, so each mode setter also rebinds the list.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.AddToCartItem
import com.almevan.buymaapp.data.remote.model.ErrorBody
import com.almevan.buymaapp.data.remote.model.NewCartItems
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getProductId
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.safeDismissProgressDialog
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.extension.showProgressBarOnlyDialog
import com.almevan.buymaapp.extension.sendAddToCartEventToAp
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showErrorOnAddToCart
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.ui.base.dialog.AddCartDialog
import com.almevan.buymaapp.ui.itemdetail.customview.AddToCartButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.SoftReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes a fixed row list. The activity is only used to resolve the MainActivity held in main, and
 * sendEventEc, when set, receives the related color id and size id of each size row added to the
 * cart.
 */
class ColorSizeListAdapter(
    private val dataList: List<ColorOrSizeData>,
    private val productId: String?,
    private val layoutCart: View?,
    private val sendEventEc: ((colorID: String?, sizeID: String?) -> Unit)? = null,
    activity: Activity?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val COLOR_ROW_TYPE = 0
        private const val SIZE_ROW_TYPE = 1
    }

    /**
     * One list row, either a color header or a size option; only the fields for its kind are
     * filled by the factory that built it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class ColorOrSizeData {

        var mProductId: String? = null
        internal var mColorId: String? = null
        internal var mColorName: String? = null
        internal var mColorDrawable: Drawable? = null

        var mSizeId: String? = null
        var mSizeName: String? = null
        internal var mSizeNameInJapan: String? = null

        /**
         * False for every color row, since createColor never sets it; for size rows it is derived
         * from mBuyable.
         */
        internal var mIsSelectable: Boolean = false
        var mBuyable: String? = null
        internal var mIsColor: Boolean = false

        /**
         * Ties a size row to its color; it is compared as a string in findPositionByColorSizeId
         * and passed to sendEventEc.
         */
        var mRelatedColorId: String? = null
        var mBuyingSchedule: String? = null
        /**
         * Sent in the cart request body and handed to listenerConfirmBuyingSchedule; a null value
         * makes a confirm tap do nothing.
         */
        var mColorSizeId: Int? = null

        /**
         * Adds this row's item to the cart with a progress dialog shown meanwhile, then reports
         * the result on main: a confirmation dialog on success, or an error message chosen from
         * the failure. With a null mProductId it returns before anything is shown. With a null
         * main the request still runs, but no dialog or message appears.
         */
        @UiThread
        fun requestAddToCart(main: MainActivity?, locationID: String?) {
            val productId = mProductId
            if (productId == null) {
                return
            }
            var progressDialog: ProgressDialog? = main?.showProgressBarOnlyDialog()
            // Returns without a request when getProductId yields no first value; the progress
            // dialog has already been requested at this point, so it is dismissed first.
            val almevanProductId = productId.getProductId("af").first?.toInt() ?: run {
                progressDialog = progressDialog.safeDismissProgressDialog()
                return
            }
            // mColorSizeId is placed in the body as is, including when it is null.
            val addToCartItem = AddToCartItem(AddToCartItem.CartItem(almevanProductId, mColorSizeId))
            AlmevanApi.getCartClient().addToCart(almevanProductId.toString(), addToCartItem)
                .enqueue(object : Callback<NewCartItems?> {
                    override fun onFailure(call: Call<NewCartItems?>, t: Throwable) {
                        progressDialog = progressDialog.safeDismissProgressDialog()
                        // When ifNoConnectivityException returns false, the generic
                        // add-cart-failed message follows; the lambda's snackbar is skipped when
                        // the throwable has no localized message.
                        if (!AppsUtils.ifNoConnectivityException(t) {
                                val message = t.localizedMessage
                                if (message != null) showWarningSnackbar(main, message)
                            }
                        ) {
                            main?.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                        }
                    }
                    override fun onResponse(call: Call<NewCartItems?>,
                                            response: Response<NewCartItems?>) {
                        // The cart key header is stored before the success check, so error
                        // responses update it too.
                        PrefsUtils.setCartKey(response.raw().header("Almevan-Cart-Key"))
                        progressDialog = progressDialog.safeDismissProgressDialog()
                        if (response.isSuccessful) {
                            // Inside the anonymous callback, this refers to the callback, so the
                            // row is taken through a qualified this to reach mBuyable.
                            val colorOrSizeData = this@ColorOrSizeData
                            val newCartItem = response.body()
                            // A successful response with no body ends silently, with the dialog
                            // already dismissed.
                            if (newCartItem != null) {
                                if (newCartItem.isAddedToCart) {
                                    if (main != null) {
                                        // The haptic click, the dialog transaction and the status
                                        // request run on the activity's UI thread through
                                        // runOnUiThread.
                                        main.runOnUiThread {
                                            effectHapticClick()
                                            val addCartDialog = AddCartDialog.createInstance(colorOrSizeData.mBuyable, locationID)
                                            main.supportFragmentManager.beginTransaction().run {
                                                add(addCartDialog, "Add Cart")
                                                // commitAllowingStateLoss lets the dialog be added
                                                // even after the activity saved its state, at the
                                                // risk of it being lost if the activity is later
                                                // restored.
                                                commitAllowingStateLoss()
                                            }
                                            IdentityRepo.getInstance().getUserStatus(true)
                                        }
                                    }
                                } else {
                                    main?.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                                }
                            }
                        } else {
                            // Picks the message from the id of the first error in the JSON error
                            // body. If parsing fails or yields no id, the else branch shows the
                            // generic failure; if there is no error body, nothing is shown.
                            response.errorBody()?.string()?.also { jsonStr ->
                                parseJson(jsonStr, ErrorBody::class.java)?.errors?.first()?.id.also { id ->
                                    when (id) {
                                        "cart_access_forbidden" -> {
                                            main?.showErrorOnAddToCart(R.string.title_cart_access_forbidden, R.string.msg_cart_access_forbidden, false)
                                        }
                                        "cart_item_product_not_buyable" -> {
                                            main?.showErrorOnAddToCart(R.string.title_cart_item_product_not_buyable, R.string.msg_cart_item_product_not_buyable)
                                        }
                                        "cart_item_product_not_unique" -> {
                                            main?.showErrorOnAddToCart(R.string.title_cart_item_product_not_unique, R.string.msg_cart_item_product_not_unique)
                                        }
                                        else -> {
                                            main?.showErrorOnAddToCart(R.string.title_add_cart_failed, R.string.msg_add_cart_failed)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        }

        companion object {
            fun createColor(productId: String?, colorId: String?, colorName: String?, colorDrawable: Drawable?): ColorOrSizeData {
                val data = ColorOrSizeData()
                data.mProductId = productId
                data.mColorId = colorId
                data.mColorName = colorName
                data.mColorDrawable = colorDrawable
                data.mIsColor = true
                return data
            }

            fun createSize(productId: String?, sizeId: String?, sizeName: String?, sizeNameOnJapan: String?,
                           buyable: String?, relatedColorId: String?, colorSizeId: Int?, buyingSchedule: String?): ColorOrSizeData {
                val data = ColorOrSizeData()
                data.mProductId = productId
                data.mSizeId = sizeId
                data.mSizeName = sizeName
                data.mSizeNameInJapan = sizeNameOnJapan
                data.mBuyable = buyable
                // Only the exact value "unavailability" makes a size unselectable; a null or any
                // other buyable value keeps it selectable.
                data.mIsSelectable = "unavailability" != buyable
                data.mIsColor = false
                data.mRelatedColorId = relatedColorId
                data.mColorSizeId = colorSizeId
                data.mBuyingSchedule = buyingSchedule
                return data
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; only mIsColor decides the type.
        super.getItemViewType(position)
        return if (dataList[position].mIsColor) {
            COLOR_ROW_TYPE // R.layout.color_row_on_select_list
        } else {
            SIZE_ROW_TYPE // R.layout.size_row_on_select_list
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than COLOR_ROW_TYPE inflates a size row.
        if (viewType == COLOR_ROW_TYPE) {
            val inflater = parent.inflate(R.layout.color_row_on_select_list)
            return ColorHolder(inflater)
        } else {
            val inflater = parent.inflate(R.layout.size_row_on_select_list)
            return SizeHolder(inflater)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        // The casts hold because getItemViewType chose the holder from the same mIsColor flag.
        if (data.mIsColor) {
            (holder as ColorHolder).bindData(data)
        } else {
            // Marks the final row, e.g. position 4 in a list of 5, which then drops its bottom
            // border and gets a larger bottom margin.
            val checkLastData = (dataList.size - 1) == position
            (holder as SizeHolder).bindData(data, checkLastData)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Finds the row for a color and size id pair by comparing their string forms with
     * mRelatedColorId and mSizeId. It then steps back one row when the match directly follows a
     * color row, so that header is returned. For rows [color A, size S, size M] with both sizes
     * under A, S matches at 1 and yields 0, while M matches at 2 and stays 2. A null id matches
     * rows whose field is null.
     */
    fun findPositionByColorSizeId(colorId: Int?, sizeId: Int?): Int? {
        try {
            var position = dataList.indexOfFirst {
                (it.mRelatedColorId == colorId?.toString()) && (it.mSizeId == sizeId?.toString())
            }
            // With no match indexOfFirst gives -1, so reading index -2 throws, and the catch
            // reports it and returns null. The position != 0 check keeps a match at 0 from reading
            // index -1.
            if (position != 0 && dataList[position - 1].mIsColor) {
                position -= 1
            }
            return position
        } catch (e: IndexOutOfBoundsException) {
            nonFatalExc(e)
        }
        return null
    }

    /**
     * Held as a soft reference, so main?.get() can later yield null, and requestAddToCart then
     * runs without UI feedback.
     */
    private val main = AppsUtils.main(activity)?.let { SoftReference(it) }
    /**
     * Read at bind time for the button's look and again at tap time for the action, so a row bound
     * in one mode acts in whatever mode is current when tapped.
     */
    private var isModeAddToCart = true
    fun setModeAddToCart() {
        isModeAddToCart = true
        // The flag changes at once, but the rebind is posted after 250 ms and run on the main
        // dispatcher, since RecyclerView notifications belong on the UI thread.
        // setModeConfirmBuyingSchedule, by contrast, rebinds immediately.
        AppsUtils.ioScope.launch {
            delay(250)
            withContext(Dispatchers.Main.immediate) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Receives the tapped row's mColorSizeId.
     */
    var listenerConfirmBuyingSchedule: ((which: Int) -> Unit)? = null
    fun setModeConfirmBuyingSchedule() {
        isModeAddToCart = false
        notifyDataSetChanged()
    }

    /**
     * Binds a size row. Every branch sets visibility, colors, paint flags and listeners explicitly
     * because holders are reused for other rows.
     */
    inner class SizeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mSizeName: TextView = itemView.findViewById(R.id.size_name)
        private val mBuyingSchedule: TextView = itemView.findViewById(R.id.buying_schedule)
        private val mBtnColorSize: TextView = itemView.findViewById(R.id.btn_color_size)
        private var mData: ColorOrSizeData? = null
        fun bindData(data: ColorOrSizeData, isLastData: Boolean) {
            mData = data
            // Hiển thị
            var name = data.mSizeName
            val nameOfSizeOutOfStock = AppsUtils.res.getString(R.string.all_size_out_of_stock)
            // A non-empty Japanese name is appended in full-width parentheses, e.g. "M" and "S1"
            // give "M（S1）", except on the all-sizes-out-of-stock row.
            if ((mData?.mSizeNameInJapan.orEmpty().isNotEmpty())
                && (mData?.mSizeName != nameOfSizeOutOfStock)) {
                val nameOnJapan = mData?.mSizeNameInJapan
                name += "（$nameOnJapan）"
            }
            mSizeName.setCopyActionMode(name)
            when (mSizeName.text) {
                nameOfSizeOutOfStock -> mSizeName.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                else -> mSizeName.setTextColor(AppsUtils.getExColor(R.color.night_rider))
            }
            // Clears any strike-through left by an earlier unselectable binding of this recycled
            // view.
            mSizeName.paint.color = AppsUtils.getExColor(R.color.night_rider)
            mSizeName.paint.flags = mSizeName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            mBtnColorSize.apply {
                if (mData?.mIsSelectable == true) {
                    // Hiển thị thông tin ngày mua hàng | sản xuất
                    mBuyingSchedule.also { schedule ->
                        if (mData?.mBuyingSchedule == null) {
                            schedule.visibility = View.GONE
                        } else {
                            schedule.visibility = View.VISIBLE
                            schedule.text = mData?.mBuyingSchedule
                        }
                    }
                    // Hiển thị nút
                    when (isModeAddToCart) {
                        true -> {
                            text = AppsUtils.res.getString(R.string.cart_to)
                            setTextColor(AppsUtils.getExColor(R.color.white))
                            setBackgroundResource(R.drawable.btn_green)
                        }
                        false -> {
                            text = AppsUtils.res.getString(R.string.confirm)
                            setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                            setBackgroundResource(R.drawable.shape_square_key_color_green_line)
                        }
                    }
                    visibility = View.VISIBLE
                    // The listener checks the mode again when tapped; in both modes the cart
                    // button's SKU selection is closed first.
                    setOnCleanClickListener {
                        mData?.let { data ->
                            when (isModeAddToCart) {
                                true -> {
                                    layoutCart?.findViewById<AddToCartButton>(R.id.btn_add_cart)?.closeSkuSelection()
                                    // Passes the item detail referrer id as the location for the
                                    // confirmation dialog.
                                    mData?.requestAddToCart(main?.get(), Referrer.ITEM_DETAIL.id)
                                    sendEventEc?.invoke(data.mRelatedColorId, data.mSizeId)
                                    sendAddToCartEventToAp(productId)
                                }
                                false -> {
                                    layoutCart?.findViewById<AddToCartButton>(R.id.btn_add_cart)?.closeSkuSelection()
                                    data.mColorSizeId?.also { colorSizeId ->
                                        listenerConfirmBuyingSchedule?.invoke(colorSizeId)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unselectable rows hide the button but keep its space with INVISIBLE, and
                    // clear any click listener from an earlier binding.
                    mBuyingSchedule.visibility = View.GONE
                    visibility = View.INVISIBLE
                    setOnClickListener(null)
                    // Out of stock
                    if (mSizeName.text != nameOfSizeOutOfStock) {
                        mSizeName.setTextColor(AppsUtils.getExColor(R.color.gainsboro))
                        mSizeName.paint.apply {
                            isAntiAlias = true
                            flags = flags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                        }
                    }
                }
            }
            // Setup Background
            itemView.apply {
                background = if (isLastData) {
                    null
                } else {
                    AppsUtils.getExDrawable(R.drawable.bg_bottom_border)
                }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Margins are raw pixels: left 50, top 0, right 8, and bottom 15 on the last
                    // row or 5 otherwise.
                    setMargins(50, 0, 8, if (isLastData) 15 else 5)
                }
            }
        }
    }

    /**
     * Binds a color row: its name with copy action mode, and its drawable loaded into the tile
     * through Coil.
     */
    inner class ColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTextView: TextView = itemView.findViewById(R.id.color_name)
        private val mImageView: ImageView = itemView.findViewById(R.id.color_tile)
        fun  bindData(data: ColorOrSizeData) {
            mTextView.setCopyActionMode(data.mColorName)
            mImageView.load(data.mColorDrawable)
        }
    }

}
