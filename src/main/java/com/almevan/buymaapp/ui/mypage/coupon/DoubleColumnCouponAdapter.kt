/*
 * Fills a two-column grid with square cells for the coupons of one MyCouponInfo. The cell size is
 * fixed once from the screen width when the adapter is built. Each bind picks a layout from
 * couponInfo.getPattern(): pattern 3 shows the buyer's icon and nickname and recolors the
 * discount, and other patterns show a struck-through original price and a sale price or title.
 * Each bind also writes an expiry line, and a click sends the whole type list, the pattern and the
 * position to clickListener.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.databinding.ItemCouponDoubleColumnBinding
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows couponInfo.coupons as a two-column grid. A click passes the full type list,
 * couponInfo.getPattern() and the tapped position to clickListener.
 */
class DoubleColumnCouponAdapter(
    private val allTypeList: List<MyCouponType>,
    private val couponInfo: MyCouponInfo,
    private val clickListener: (List<MyCouponType>, Int, Int) -> Unit
) : RecyclerView.Adapter<DoubleColumnCouponAdapter.DoubleColumnHolder>() {

    /**
     * Half of the screen width after removing 30dp of margin. For example, with 1080px at 3x
     * density, 30dp is 90px, so each image is (1080 - 90) / 2 = 495px.
     */
    private val couponImageSize: Int = (screenWidth - 30f.getDp2PxInt()) / 2
    private val couponList: List<MyCoupon>? = this.couponInfo.coupons

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleColumnHolder {
        return DoubleColumnHolder(ItemCouponDoubleColumnBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        // A null coupons list gives an empty grid rather than a failure.
        return couponList?.size ?: 0
    }

    override fun onBindViewHolder(holder: DoubleColumnHolder, position: Int) {
        // couponList can only be null here when getItemCount returned 0, so get is never reached
        // on a null list.
        holder.bind(couponList?.get(position))
    }

    inner class DoubleColumnHolder(private val binding: ItemCouponDoubleColumnBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(coupon: MyCoupon?) {
            // Null entries return before any view of the recycled cell is touched.
            if (coupon == null) return
            // When getPattern() is 3, the cell shows the buyer's icon and nickname in place of the
            // original and sale prices.
            val isPsCampaign = couponInfo.getPattern() == 3
            binding.couponImage.apply {
                // The same value is used for width and height, so the image is square and fills
                // one column.
                layoutParams.width = couponImageSize
                layoutParams.height = couponImageSize
                // Coil loads asynchronously into this view and shows the app logo when the request
                // fails.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(coupon.getImageUrl()).target(this).error(R.drawable.almevan_logo).build()
                )
            }
            binding.psImage.apply {
                visibility = if (isPsCampaign) View.VISIBLE else View.GONE
                // This reads back the visibility set just above, so the image loads only in the
                // getPattern() == 3 layout.
                if (visibility == View.VISIBLE) {
                    loadPsImage(coupon.buyer_info?.icon_url)
                }
            }
            binding.originalPrice.apply {
                paint.apply {
                    // OR keeps the paint's other flags, so setting it again on every bind changes
                    // nothing further.
                    flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
                    isAntiAlias = true
                }
                visibility = if (isPsCampaign) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    text = coupon.getItemPrice().formatCurrencyYen()
                }
            }
            binding.salePriceLabel.apply {
                // Outside pattern 3 a missing sale price falls back to the item title, and a null
                // nickname in pattern 3 clears the label.
                text = when {
                    isPsCampaign -> coupon.buyer_info?.nickname
                    else -> coupon.getItemSalePrice()?.formatCurrencyYen() ?: coupon.getItemTitle()
                }
                setTextColor(
                    AppsUtils.getExColor(
                        when {
                            isPsCampaign -> R.color.label_item
                            // A title shown in place of a sale price keeps the neutral label
                            // color, so red marks only a real sale price.
                            coupon.getItemSalePrice() == null -> R.color.label_item
                            else -> R.color.key_color_red
                        }
                    )
                )
            }
            binding.discountPrice.apply {
                text = coupon.getDiscountText()
                // Pattern 3 gives the discount text its own coupon_ps color, and every other
                // pattern shows it in red.
                setTextColor(AppsUtils.getExColor(if (isPsCampaign) R.color.coupon_ps else R.color.key_color_red))
            }
            val expire = coupon.getExpireDate()
            val now = nowDateTime()
            // Year, month and day are compared. An expiry on today's date in another
            // year does not count as today.
            val isExpiredToday = expire != null && now.year == expire.year && now.monthOfYear == expire.monthOfYear && now.dayOfMonth == expire.dayOfMonth
            binding.iconCouponCalendar.setImageResource(if (isExpiredToday) R.drawable.icon_calendar_red else R.drawable.icon_calendar)
            binding.couponExpire.apply {
                if (isExpiredToday) {
                    // expire is non-null here because isExpiredToday requires it; the safe call is
                    // needed only because the compiler cannot see that through the separate val.
                    text = expire?.toString("本日 HH:mm") + " まで"
                } else if (expire != null) {
                    text = expire.toString("yyyy/MM/dd HH:mm") + " まで"
                } else {
                    // Clearing the text stops a recycled cell from keeping the previous coupon's
                    // expiry.
                    text = ""
                }
                setTextColor(
                    AppsUtils.getExColor(
                        if (isExpiredToday) R.color.key_color_red else R.color.gray_dark
                    )
                )
            }
            // The expiry row is shown even when its text is empty.
            binding.layoutCouponExpire.visible()
            binding.root.setOnCleanClickListener {
                // layoutPosition and the pattern are read when the tap happens, not when the cell
                // was bound.
                clickListener(allTypeList, couponInfo.getPattern(), layoutPosition)
            }
        }
    }
}
