/*
 * Binds home-tab banner pages for a zhpan banner view. Each page loads a top image through Coil
 * and, when a coupon is attached, fills and tints a coupon overlay. createViewHolder builds a
 * ViewBindingViewHolder from the item_home_tab_banner layout, and bindData fills it for each page.
 * Results leave through the constructor's two lambdas: imageLoadingCallback fires after each
 * successful image load, and actionListener receives the banner whose page was tapped.
 */
package com.almevan.buymaapp.ui.home.all.banner

import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.databinding.ItemHomeTabBannerBinding
import com.almevan.buymaapp.extension.checkAndConvertColorHexCodes
import com.almevan.buymaapp.extension.colorFilter
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.parseColor
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeTabBannersAdapter(
    private val imageLoadingCallback: () -> Unit,
    private val actionListener: (HomeTabBanner) -> Unit
) : BaseBannerAdapter<HomeTabBanner>() {

    /**
     * Does nothing when the holder is not a ViewBindingViewHolder or data is null, so such a page
     * keeps whatever was bound before. Holders are reused across pages, so the coupon layout's
     * texts and visibility are set again on every bind.
     */
    override fun bindData(
        holder: BaseViewHolder<HomeTabBanner>?,
        data: HomeTabBanner?,
        position: Int,
        pageSize: Int
    ) {
        (holder as? ViewBindingViewHolder)?.apply {
            if (data != null) {
                viewBinding.apply {
                    ivTabBanner.apply {
                        val topImageUrl = data.top_image_url
                        // The request runs asynchronously: the image reaches this ImageView later,
                        // with its corners rounded by 8 dp converted to pixels. Of the listener's
                        // four hooks, only success does anything.
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context).data(topImageUrl)
                                .crossfade(true)
                                .transformations(
                                    RoundedCornersTransformation(8f.getDp2Px())
                                )
                                .listener(object :
                                    ImageRequest.Listener {
                                    override fun onStart(request: ImageRequest) {
                                    }

                                    override fun onCancel(request: ImageRequest) {
                                    }

                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                        // Runs once per successfully loaded page image, so four
                                        // banner pages can trigger it four times. Errors and
                                        // cancels report nothing to the caller.
                                        imageLoadingCallback()
                                    }
                                })
                                .target(this)
                                .build()
                        )
                    }
                    // When a coupon exists, its layout is shown only if isOnSchedule accepts start
                    // and end under the given date pattern. Its background is the rounded coupon
                    // shape, tinted with the result of passing color and "E6" through
                    // checkAndConvertColorHexCodes.
                    if (data.coupon != null) {
                        data.coupon?.apply {
                            // TITLE
                            couponTitle.text = this.title
                            // SUB TITLE
                            couponSubTitle.text = ""
                            // The empty string set just above clears a sub title left by an
                            // earlier banner on a reused holder.
                            sub_title?.let {
                                // A null or invalid sub title leaves the view empty.
                                if (it.isValid) {
                                    couponSubTitle.text = it
                                }
                            }
                            // Price
                            couponPrice.text = this.price.formatCurrencyYen()
                            // end_text is shown exactly as received, while price goes through
                            // formatCurrencyYen.
                            couponExpiryDate.text = this.end_text
                            // TEXT COLOR
                            text_color?.let {
                                // When text_color is null or invalid, the five views keep their
                                // current text colors, which may come from an earlier bind.
                                if (it.isValid) {
                                    it.parseColor().also {
                                        couponTitle.setTextColor(it)
                                        couponSubTitle.setTextColor(it)
                                        couponPrice.setTextColor(it)
                                        couponLabel.setTextColor(it)
                                        couponExpiryDate.setTextColor(it)
                                    }
                                }
                            }
                            // BACKGROUND COLOR
                            layoutTabBannerCoupon.background = AppsUtils.getExDrawable(
                                resDrawable = R.drawable.shape_rounded_corner_banner_coupon
                            ).colorFilter(
                                color = checkAndConvertColorHexCodes(color.toString(), "E6").parseColor()
                            )
                            // VISIBILITY
                            layoutTabBannerCoupon.visibility = if (isOnSchedule(
                                    start,
                                    end,
                                    "yyyy-MM-dd'T'HH:mm:ssZZ"
                                )
                            ) View.VISIBLE else View.GONE
                        }
                    } else layoutTabBannerCoupon.gone()
                    // The lambda captures this call's data, so a tap reports the banner currently
                    // bound to the page.
                    root.setOnCleanClickListener {
                        actionListener(data)
                    }

                }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_tab_banner

    /**
     * Wraps the already inflated item layout in the holder type that bindData's safe cast expects.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<HomeTabBanner> {
        return ViewBindingViewHolder(ItemHomeTabBannerBinding.bind(itemView))
    }
}
