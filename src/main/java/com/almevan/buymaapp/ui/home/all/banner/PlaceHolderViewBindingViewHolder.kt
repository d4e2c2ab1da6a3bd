/*
 * Holds the item layout binding for PlaceHolderHomeTabBannersAdapter, whose bindData reaches the
 * image view through it.
 */
package com.almevan.buymaapp.ui.home.all.banner

import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.databinding.ItemHomeTabBannerBinding
import com.zhpan.bannerview.BaseViewHolder

class PlaceHolderViewBindingViewHolder(var viewBinding: ItemHomeTabBannerBinding):BaseViewHolder<HomeTabBanner>(viewBinding.root){}
