/*
 * Renders coupon rows for a search result list through an ArrayAdapter, reusing recycled row
 * views. Each row is inflated from view_search_list_coupon once, and its child views are cached in
 * a SearchListCouponViewHolder stored in the view's tag. getView then fills the row from the item
 * at that position: a guide icon on the first row, the formatted discount, expiry, target and
 * code, a copy button, a button that opens the target items, and an optional supplement. Taps that
 * navigate reach MainActivity through a soft reference captured at construction, while analytics
 * events are sent regardless.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.search.SearchListBanner
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import java.lang.ref.SoftReference
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class SearchListCouponAdapter(
    context: Context,
    topicList: ArrayList<SearchListBanner.SearchListCoupon>
) : ArrayAdapter<SearchListBanner.SearchListCoupon>(context, 0, topicList) {

    /**
     * Resolved once from the constructor's context. If it is null or has been cleared, the guide
     * and target-item taps skip navigation, but the target tap still sends its analytics event.
     */
    private val main: SoftReference<MainActivity>? = AppsUtils.main(context)?.let { SoftReference(it) }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups; each field
     * stays null if the layout has no view with that id.
     */
    class SearchListCouponViewHolder {
        var iconGuide: View? = null
        var price: TextView? = null
        var priceOff: TextView? = null
        var expires: TextView? = null
        var target: TextView? = null
        var code: TextView? = null
        var copyCode: TextView? = null
        var btnTarget: Button? = null
        var supplement: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: SearchListCouponViewHolder
        // New rows are inflated and tagged with a fresh holder, while recycled rows read that
        // holder back, so the tag must always hold a SearchListCouponViewHolder.
        if (convertView == null) {
            view = parent.inflate(R.layout.view_search_list_coupon)
            holder = SearchListCouponViewHolder()
            holder.iconGuide = view.findViewById(R.id.icon_qna)
            holder.price = view.findViewById(R.id.coupon_price)
            holder.priceOff = view.findViewById(R.id.coupon_price_off)
            holder.expires = view.findViewById(R.id.coupon_expires)
            holder.target = view.findViewById(R.id.coupon_target)
            holder.code = view.findViewById(R.id.coupon_code)
            holder.copyCode = view.findViewById(R.id.copy_button)
            holder.btnTarget = view.findViewById(R.id.btn_target_items)
            holder.supplement = view.findViewById(R.id.coupon_supplement)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SearchListCouponViewHolder
        }
        getItem(position)?.let { item ->
            holder.iconGuide?.run {
                // The icon shows only on position 0 when isShowGuide is exactly true, since a null
                // flag fails the comparison. The click listener is attached only in that case.
                visibility = if (position == 0 && true == item.isShowGuide) {
                    setOnCleanClickListener {
                        // クーポンの使い方のGuide
                        main?.get()?.openWebLinker(
                            "https://help.example/buy/order/3208.html#01",
                            "クーポンの使い方"
                        )
                    }
                    View.VISIBLE
                } else View.GONE
            }
            // The amount is grouped with Japanese number formatting, so a kojo_kingaku of 1500 is
            // shown as "1,500".
            holder.price?.text = NumberFormat.getNumberInstance(Locale.JAPAN).format(item.kojo_kingaku)
            holder.expires?.text = item.coupon_expiration
            holder.target?.text = item.coupon_target
            holder.code?.text = item.coupon_code
            holder.copyCode?.run {
                // A null coupon_code makes the tap do nothing, while the text view above accepts
                // null.
                setOnCleanClickListener { v ->
                    val couponCode = item.coupon_code ?: return@setOnCleanClickListener
                    v.copyToClipboard(AppsUtils.main(holder.code?.context), "coupon", couponCode)

                    sendGA4Event("copy_mycoupon_code") {
                        setParam("from", Referrer.SEARCH_RESULTS_COUPON.id)
                        setParam("position", "クーポン一覧_コピー")
                        setParam("series", item.coupon_target)
                    }
                }
            }
            // A tap opens the target item list only when the coupon carries a url.
            if (item.url != null) {
                holder.btnTarget?.run {
                    // The item list fragment is built from item.url and titled with coupon_target.
                    // The open_item_list event is logged after the navigation attempt, even when
                    // the activity is gone.
                    setOnCleanClickListener {
                        // クーポンで指定された商品一覧
                        main?.get()?.run {
                            addFragment(
                                SearchItemListFragment.createInstance(
                                    item.url,
                                    "WebLink",
                                    title = item.coupon_target
                                ),
                                SearchItemListFragment.TAG
                            )
                        }

                        sendGA4Event("open_item_list") {
                            setParam("from", Referrer.SEARCH_RESULTS_COUPON.id)
                            setParam("position", "クーポン一覧_対象商品をすべて見る")
                        }

                    }
                }
            } else {
                // The listener is cleared so that a recycled row does not keep the previous
                // coupon's navigation.
                holder.btnTarget?.setOnClickListener(null)
            }

            // A null or empty supplement hides the view. Otherwise it is made visible again,
            // because a recycled row may have hidden it.
            item.coupon_supplement.let { supple ->
                if (supple.isNullOrEmpty()) {
                    holder.supplement?.gone()
                } else {
                    holder.supplement?.visibility = View.VISIBLE
                    holder.supplement?.text = item.coupon_supplement
                }
            }
        }
        return view
    }
}
