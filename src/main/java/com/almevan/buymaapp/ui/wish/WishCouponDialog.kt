/*
 * Shows a coupon popup for one wish item. createInstance stores the item, plus the nickname and
 * end date when given, in the arguments. onCreateView reads them back and fills the title, image,
 * discounted price, coupon code, copy button and expiry. If the item cannot be read, the layout is
 * inflated but nothing is filled and no click handlers are set. setListener must be called before
 * showing, because onDestroyView clears the callback that the related-product button invokes.
 */
package com.almevan.buymaapp.ui.wish

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.WishItem
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class WishCouponDialog: BmBaseDialog() {
    companion object {
        val TAG: String = WishCouponDialog::class.java.simpleName

        private const val BUNDLE_WISH_ITEM = "wish_item"
        private const val BUNDLE_NICKNAME = "nickname"
        private const val BUNDLE_END_DATE = "coupon_end_date"

        fun createInstance(item: WishItem, nickname: String?, endDate: String?) =
            WishCouponDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_WISH_ITEM, item)
                    nickname?.let {
                        putString(BUNDLE_NICKNAME, it)
                    }
                    endDate?.let { 
                        putString(BUNDLE_END_DATE, it)
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.layout_wish_coupon, container)?.also { rootView ->

            (if (AppsUtils.isAboveOS13()) arguments?.getParcelable(BUNDLE_WISH_ITEM, WishItem::class.java)
            else arguments?.getParcelable<Parcelable>(BUNDLE_WISH_ITEM) as? WishItem)?.also { wishItem ->
                rootView.findViewById<View>(R.id.coupon_popup_close).setOnCleanClickListener {
                    safeDismiss()
                }


                // Without a nickname the title keeps the layout's text. With one, the nickname is
                // prefixed to the fixed suffix.
                arguments?.getString(BUNDLE_NICKNAME)?.also {
                    rootView.findViewById<TextView>(R.id.coupon_title).text = "${it}様限定クーポン"
                }


                rootView.findViewById<ImageView>(R.id.coupon_item_image)?.also {
                    val imageUrl = wishItem.item_image_url
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(imageUrl)
                        .target(it)
                        .apply {
                            // The image is loaded at the grid_list_w size with 16 px rounded
                            // corners. It falls back to the logo drawable if loading fails.
                            size(AppsUtils.getRes().getDimensionPixelSize(R.dimen.grid_list_w))
                            transformations(RoundedCornersTransformation(16f))
                            error(R.drawable.almevan_logo)
                        }.build()
                    imageLoader.enqueue(request)
                }


                rootView.findViewById<TextView>(R.id.discount_price).also { discount ->
                    discount.text = wishItem.price?.run {
                        // For example, price 10000 with coupon_discounted_price 1500 shows 8500 as
                        // yen. A null discount shows the price unchanged, and a null price leaves
                        // the text empty.
                        val disPrice = this - (wishItem.coupon_discounted_price ?: 0)
                        disPrice.formatCurrencyYen()
                    }
                }


                rootView.findViewById<TextView>(R.id.coupon_code).also {
                    it.text = wishItem.coupon_code
                }


                rootView.findViewById<TextView>(R.id.copy_button).also {
                    // The span is set after the first append only, so just the label line is drawn
                    // at 60 percent. SPAN_EXCLUSIVE_EXCLUSIVE stops the later append from joining
                    // it.
                    val sBuilder = SpannableStringBuilder()
                    sBuilder.also { builder ->
                        builder.append("クーポンコード\n").setSpan(
                            RelativeSizeSpan(0.6f),
                            0,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append("コピー")
                    }
                    it.text = sBuilder
                }
                // Tapping anywhere in the code area copies the code, passing the fragment's view.
                // A null code makes the tap do nothing.
                rootView.findViewById<View>(R.id.layout_coupon_code).setOnCleanClickListener {
                    wishItem.coupon_code?.let { copyText ->
                        it.copyToClipboard(view, "coupon", copyText)
                    }
                }


                arguments?.getString(BUNDLE_END_DATE)?.also { date ->
                    rootView.findViewById<TextView>(R.id.expire_date).also {
                        // Parses the end date with an offset-bearing pattern and shows it as
                        // year/month/day hours:minutes.
                        val formatted = transformDatePattern(date, "yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")
                        it.text = formatted
                    }
                }


                rootView.findViewById<View>(R.id.display_related_product).setOnCleanClickListener {
                    // The dialog is dismissed first, then the callback gets the fixed value 100.
                    safeDismiss()
                    mListener?.invoke(100)
                }

            }
        }

    override fun onDestroyView() {
        // Dropping the callback stops it from being held or called after the view is gone, so a
        // recreated dialog needs setListener again.
        mListener = null
        super.onDestroyView()
    }




    /**
     * Set from outside through setListener and invoked only by the related-product button.
     */
    private var mListener: ((Long) -> Unit)? = null
    fun setListener(listener: (Long) -> Unit) {
        mListener = listener
    }

}
