/*
 * Holds the item layout binding for HomeTabBannersAdapter, whose bindData casts holders to this
 * type to reach the views.
 */
package com.almevan.buymaapp.ui.home.all.banner

import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.databinding.ItemHomeTabBannerBinding
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingViewHolder(var viewBinding: ItemHomeTabBannerBinding):BaseViewHolder<HomeTabBanner>(viewBinding.root) {
}
