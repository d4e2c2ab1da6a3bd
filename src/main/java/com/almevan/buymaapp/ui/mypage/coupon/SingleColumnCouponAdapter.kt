/*
 * Shows couponInfo.coupons in a RecyclerView, one coupon per row, and the row count is zero when
 * that list is null. Each row has a square image sized once from the screen width and loaded with
 * Coil, plus the coupon title and discount. The expiry date is shown in red with a same-day "本日"
 * format when it falls on the current calendar day, and in gray with a full date otherwise. A tap
 * passes allTypeList, couponInfo's pattern and the row's layout position to the constructor's
 * clickListener.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.databinding.ItemCouponSingleColumnBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible

/**
 * clickListener receives the whole type list, couponInfo.getPattern() and the clicked row's position.
 */
class SingleColumnCouponAdapter(
    private val allTypeList: List<MyCouponType>,
    private val couponInfo: MyCouponInfo,
    private val clickListener: (list: List<MyCouponType>, pattern: Int, position: Int) -> Unit
) : RecyclerView.Adapter<SingleColumnCouponAdapter.OneColumnHolder>() {

    private val couponList: List<MyCoupon>? = couponInfo.coupons
    /**
     * The side length is computed once for all rows and uses integer division. For example, on a
     * 1080px-wide screen where 32dp converts to 96px, it is (1080 - 96) / 3 = 328px.
     */
    private val couponImageSize: Int = (screenWidth - (32f.getDp2PxInt())) / 3

    inner class OneColumnHolder(private val binding: ItemCouponSingleColumnBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(coupon: MyCoupon?) {
            coupon?.also { cp ->
                binding.couponImage.also {
                    // Width and height are both set to the same value, so the image is always
                    // square.
                    it.layoutParams.width = couponImageSize
                    it.layoutParams.height = couponImageSize
                    val imageUrl = cp.getImageUrl()
                    // If the image fails to load, almevan_logo is shown instead.
                    it.context.imageLoader.enqueue(
                        ImageRequest.Builder(it.context).data(imageUrl).target(it)
                            .apply { error(R.drawable.almevan_logo) }.build()
                    )
                }
                binding.couponTitle.text = cp.getItemTitle()
                binding.discountPrice.text = cp.getDiscountText()
                // When expire is null, the same-day check fails and the else branch leaves the
                // expiry text empty.
                val expire = cp.getExpireDate()
                val current = nowDateTime()
                // Year, month and day are compared with the current time. A match
                // shows the red "本日 HH:mm" style.
                if (null != expire && current.year == expire.year && current.monthOfYear == expire.monthOfYear && current.dayOfMonth == expire.dayOfMonth) {
                    binding.iconCouponCalendar.setImageResource(R.drawable.icon_calendar_red)
                    // For example, an expiry today at 18:30 is shown as "本日 18:30 まで".
                    binding.couponExpire.text =
                        expire.toString("本日 HH:mm") + " まで"
                    binding.couponExpire.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                } else {
                    binding.iconCouponCalendar.setImageResource(R.drawable.icon_calendar)
                    // The text is cleared first so that a recycled row with a null expiry does not
                    // keep the previous coupon's date.
                    binding.couponExpire.text = ""
                    expire?.let {
                        binding.couponExpire.text =
                            it.toString("yyyy/MM/dd HH:mm") + " まで"
                    }
                    // The gray color and plain icon are set again on every bind, because a
                    // recycled row may still show the red same-day styling.
                    binding.couponExpire.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                }
                binding.layoutCouponExpire.visible()
                binding.root.setOnCleanClickListener {
                    // layoutPosition and getPattern() are read when the tap happens, not at bind
                    // time, so the position reflects the row's current place in the layout.
                    this@SingleColumnCouponAdapter.clickListener(allTypeList, couponInfo.getPattern(), layoutPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneColumnHolder {
        val binding = ItemCouponSingleColumnBinding.inflate(parent.getLayoutInflater(), parent, false)
        return OneColumnHolder(binding)
    }

    /**
     * A null coupon list yields zero rows, so onBindViewHolder never indexes into it.
     */
    override fun getItemCount() = couponList?.size ?: 0

    override fun onBindViewHolder(holder: OneColumnHolder, position: Int) {
        holder.bind(couponList?.get(position))
    }
}
