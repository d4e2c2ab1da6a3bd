/*
 * Fills banner pages with loading placeholders. The view holder is built from the same item layout
 * as the real banner adapter, but bindData ignores the banner data. Instead it covers the image
 * view with an animated gradient drawn by the Broccoli library.
 */
package com.almevan.buymaapp.ui.home.all.banner

import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.databinding.ItemHomeTabBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.BroccoliGradientDrawable
import me.samlss.broccoli.PlaceholderParameter

class PlaceHolderHomeTabBannersAdapter: BaseBannerAdapter<HomeTabBanner>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_tab_banner

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<HomeTabBanner> {
        return PlaceHolderViewBindingViewHolder(ItemHomeTabBannerBinding.bind(itemView))
    }

    override fun bindData(
        holder: BaseViewHolder<HomeTabBanner>?,
        data: HomeTabBanner?,
        position: Int,
        pageSize: Int
    ) {
        // A fresh Broccoli is created on each bind and holds only this page's image view. It is
        // not stored anywhere after this call.
        val broccoli = Broccoli()

        (holder as? PlaceHolderViewBindingViewHolder)?.apply {

            // The gradient moves between the two gray colors with a zero corner radius and a 1000
            // ms animation through a linear interpolator. show() applies it right away.
            broccoli.addPlaceholder(
                PlaceholderParameter.Builder()
                    .setView(viewBinding.ivTabBanner)
                    .setDrawable(BroccoliGradientDrawable(
                        AppsUtils.getExColor(R.color.background_gray),
                        AppsUtils.getExColor(R.color.bg_search_input),
                        0f,
                        1000,
                        LinearInterpolator()
                    ))
                    .build()
            ).show()


        }
    }
}
