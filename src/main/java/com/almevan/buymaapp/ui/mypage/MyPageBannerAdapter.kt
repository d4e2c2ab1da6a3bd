/*
 * Adapter that lists banners, hiding any banner whose showWhen value does not match the current
 * login state. It counts the banners it makes visible during a binding pass and, after binding the
 * last position, hides the whole RecyclerView when that count is zero. mRecyclerView is set and
 * cleared by the attach and detach callbacks. mShowItemCount is reset at position 0, so the count
 * is accurate only when positions are bound from first to last in one pass.
 */
package com.almevan.buymaapp.ui.mypage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.MyPageBannerInfo
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIf
import com.almevan.buymaapp.extension.visibleIfNot
import com.almevan.buymaapp.extension.setOnCleanClickListener

class MyPageBannerAdapter(
    private val mBannerList: List<MyPageBannerInfo.Banner>,
    private val mListener: (Int) -> Unit
) : RecyclerView.Adapter<MyPageBannerAdapter.Holder>() {

    /**
     * Null after detach, and then the list-visibility toggle at the last position is skipped.
     */
    private var mRecyclerView: RecyclerView? = null

    private var mShowItemCount = 0

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val bannerImg: ImageView? = v.findViewById(R.id.my_page_banner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent.inflate(R.layout.my_page_banner_item))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    override fun getItemCount(): Int = mBannerList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = mBannerList[position]
        if (position == 0) {
            mShowItemCount = 0
        }
        val bannerImg: ImageView? = holder.bannerImg
        if (bannerImg != null) {
            banner.showWhen?.let { check ->
                val isLogined = CookieUtils.isLogined()
                // With showWhen "login", the banner is hidden when logged out: (false) || (true &&
                // true) is true. Any other non-null value hides it in both states, and a null
                // showWhen always shows it.
                bannerImg.visibility = visibleIfNot(
                    (isLogined && check != "login") ||
                        (!isLogined && check != "logout")
                )
            } ?: bannerImg.visible()
            if (bannerImg.visibility == View.VISIBLE) {
                Glide.with(AppsUtils.ctx).load(banner.img).into(bannerImg)
                (holder.itemView).setOnCleanClickListener {
                    // Passes the position captured at bind time.
                    mListener(position)
                }
                mShowItemCount++
            }
            if (position == itemCount - 1) {
                // Hides the whole list when zero banners were visible in this pass.
                mRecyclerView?.visibility = visibleIf(mShowItemCount > 0)
            }
        }
    }
}
