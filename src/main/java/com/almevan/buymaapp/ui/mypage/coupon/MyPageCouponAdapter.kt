/*
 * Binds a list of MyCoupon into cells showing an image, a title, discount text and an expiry line.
 * Each holder looks up its child views once. The expiry works as follows: a same-day expiry gets a
 * red calendar and shows only the time, any other expiry shows the full date and time in gray, and
 * no expiry leaves the line empty. A click reports only the bound position to listener.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.nowDateTime

class MyPageCouponAdapter(
    private val couponList: List<MyCoupon>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<MyPageCouponAdapter.Holder>() {

    override fun getItemCount() = couponList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent.inflate(R.layout.my_page_coupon_item))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val coupon = couponList[position]
        val img = holder.img
        // If the coupon image fails to load, the app logo is shown instead.
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context).data(coupon.getImageUrl()).target(img).error(R.drawable.almevan_logo).build()
        )
        holder.title.text = coupon.getItemTitle()
        holder.discountPrice.text = coupon.getDiscountText()

        // 有効期限の表示処理
        val expire = coupon.getExpireDate()
        val now = nowDateTime()
        // Year, month and day are compared, so only an expiry on the current date shows the red
        // "today" style.
        val isExpiredToday = expire != null && now.year == expire.year && now.monthOfYear == expire.monthOfYear && now.dayOfMonth == expire.dayOfMonth
        holder.icon.setImageResource(if (isExpiredToday) R.drawable.icon_calendar_red else R.drawable.icon_calendar)
        holder.expire.apply {
            if (isExpiredToday) {
                // expire cannot be null in this branch, since isExpiredToday already checked it;
                // the safe call only satisfies the compiler.
                text = expire?.toString("本日 HH:mm") + " まで"
            } else if (expire != null) {
                text = expire.toString("yyyy/MM/dd HH:mm") + " まで"
            } else {
                // Resetting to empty stops a reused cell from showing an expiry that belonged to
                // another coupon.
                text = ""
            }
            setTextColor(AppsUtils.getExColor(if (isExpiredToday) R.color.key_color_red else R.color.gray_dark))
        }
        holder.layoutExpire.visible()

        // The index captured here comes from this bind; each rebind replaces the lambda.
        holder.itemView.setOnCleanClickListener { listener.invoke(position) }
    }

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * findViewById runs once per holder, and the views are then reused across binds.
         */
        val img: ImageView = v.findViewById(R.id.coupon_image)
        val title: TextView = v.findViewById(R.id.coupon_title)
        val discountPrice: TextView = v.findViewById(R.id.discount_price)

        // 有効期限の表示処理
        val icon: ImageView = v.findViewById(R.id.icon_coupon_calendar)
        val expire: TextView = v.findViewById(R.id.coupon_expire)
        val layoutExpire: View = v.findViewById(R.id.layout_coupon_expire)
    }
}
