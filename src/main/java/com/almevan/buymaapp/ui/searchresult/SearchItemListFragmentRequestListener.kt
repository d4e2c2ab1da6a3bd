/*
 * Glide listener for the search result banner image. On failure the view is hidden; on success it
 * is shown and made clickable, and in both cases the list adapter redraws. A click opens a coupon
 * screen or the banner URL, then sends a select_banner event.
 */
package com.almevan.buymaapp.ui.searchresult

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.almevan.buymaapp.data.remote.model.search.SearchListBanner
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.itemdetail.SearchListCouponFragment

internal class SearchItemListFragmentRequestListener(
    private val iv: ImageView,
    private val itemListAdapter: SearchItemListAdapter?,
    private val banner: SearchListBanner,
    private val fragment: SearchItemListFragment
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        iv.gone()
        itemListAdapter?.notifyDataSetChanged()

        // Returning false lets Glide continue its own failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        iv.visible()

        itemListAdapter?.notifyDataSetChanged()
        iv.setOnCleanClickListener {
            val coupons = banner.coupons
            // Null and empty lists both count as no coupons, so the !! calls below are reached
            // only when the list has items.
            val hasCoupons = !coupons.isNullOrEmpty()

            if (hasCoupons) {
                val couponFragment = SearchListCouponFragment.createInstance(coupons!!.toArrayList())
                fragment.activity?.addFragment(couponFragment,
                    SearchListCouponFragment.TAG)
            } else {
                // With no coupons and no URL the click opens nothing, but the event below is still
                // sent.
                banner.url?.let {
                    fragment.activity?.openWebLinker(it)
                }
            }

            // Coupon codes are joined with underscores after the prefix, so codes A and B give
            // クーポン_A_B. Otherwise the URL follows the prefix, and a null URL becomes the text
            // null.
            val pageName = if (hasCoupons) {
                "クーポン_" + coupons!!.joinToString("_") { "${it.coupon_code}" }
            } else {
                "特集_" + banner.url
            }
            sendGA4Event("select_banner") {
                setParam("from", Referrer.SEARCH_RESULTS.id)
                setParam("position", "検索結果_上部")
                setParam("series", pageName)
            }
        }

        // False lets Glide still set the drawable on the target.
        return false
    }
}
