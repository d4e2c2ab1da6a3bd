/*
 * Renders a fixed list of MyCoupon entries as coupon cards in a RecyclerView, one holder per
 * coupon. The view type from getPattern decides whether a holder uses the PS styling, and that
 * choice is fixed when the holder is created. bind rewrites every section on each call and sets
 * visibility both ways, so a recycled holder keeps nothing from the coupon it showed before. There
 * are two user actions: the copy button copies the code and sends analytics events, and the
 * related-products button calls the constructor's clickListener and then sends a GA4 event.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.MyCoupon
import com.almevan.buymaapp.databinding.ItemCouponFlowBinding
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getCurrentReferrerId
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible

/**
 * couponList is read by position in getItemCount, getItemViewType and onBindViewHolder. The
 * adapter never changes it and keeps no other per-item state.
 */
class CouponFlowPagerAdapter(
    private val couponList: List<MyCoupon>,
    private val userNickname: String?,
    private val clickListener: (coupon: MyCoupon) -> Unit
) : RecyclerView.Adapter<CouponFlowPagerAdapter.CouponFlowHolder>() {

    // 商品画像の大きさ
    private val imgSize by lazy {
        (screenWidth - 100f.getDp2PxInt()) / 3
    }

    /**
     * The view type is the coupon's getPattern(), so holders are only reused between coupons of the
     * same pattern, and the PS flag fixed at creation stays correct for every coupon bound to it.
     */
    override fun getItemViewType(position: Int): Int = couponList[position].getPattern()

    override fun getItemCount(): Int = couponList.size

    /**
     * Only view type 3 makes a PS holder. The card's maxHeight is the screen height minus 30dp, so
     * a long card cannot be taller than the screen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponFlowHolder =
        CouponFlowHolder(ItemCouponFlowBinding.inflate(parent.getLayoutInflater(), parent, false).apply {
            layoutFlowCoupon.maxHeight = screenHeight - 30f.getDp2PxInt()
        }, 3 == viewType)

    override fun onBindViewHolder(holder: CouponFlowHolder, position: Int) {
        holder.bind(couponList[position])
    }

    /**
     * The class is inner so bind can read the adapter's imgSize, userNickname and clickListener.
     */
    inner class CouponFlowHolder(
        val binding: ItemCouponFlowBinding,
        private val isPSCoupon: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(coupon: MyCoupon) {
            // PS coupons always show a fixed title. Other coupons get getTitle with the nickname
            // plus 様 passed in.
            binding.couponTitle.text = if (isPSCoupon) "パーソナルショッパークーポン"
                                        else coupon.getTitle("${userNickname}様")

            // series is sent as the GA4 "series" parameter by both click handlers. For PS coupons
            // it is the title just set; otherwise it is getTitle() with no argument.
            val series = if (isPSCoupon) binding.couponTitle.text else coupon.getTitle()

            binding.couponImage.apply {
                // The image is a square of side imgSize. For example, a 1080px-wide screen at
                // density 3 gives (1080 - 300) / 3 = 260px.
                layoutParams.width = imgSize
                layoutParams.height = imgSize
                // Coil loads the image at imgSize with 16px rounded corners and shows the app logo
                // if loading fails.
                load(coupon.getImageUrl()) {
                    transformations(RoundedCornersTransformation(16f))
                    error(R.drawable.almevan_logo)
                    size(imgSize)
                }
            }

            binding.discountPrice.apply {
                text = coupon.getDiscountText()
                setTextColor(AppsUtils.getExColor(if (isPSCoupon) R.color.coupon_ps else R.color.key_color_red))
            }

            // クーポンコピー/COPY button
            coupon.coupon_code?.let { code ->

                fun copyCode() {
                    // copyCode captures this bind's code and series, so each press copies the code
                    // of the coupon currently bound.
                    binding.copyButton.copyToClipboard(AppsUtils.main(binding.root.context), "coupon", code)
                    // The checks run in order, so a personalized coupon sends the personalize
                    // event even when mycoupon_type is 2.
                    when {
                        coupon.personalized_coupon_flg -> sendEventOfFA("mypage_personalize_coupon_copy")
                        coupon.mycoupon_type == 2 -> sendEventOfFA("mypage_new_member_coupon_copy")
                        else -> sendEventOfFA("coupon", "action", "coupon_copy")
                    }
                    sendGA4Event("copy_mycoupon_code") {
                        setParam("from", AppsUtils.main(binding.root.context)?.getCurrentReferrerId())
                        setParam("position", "マイクーポンモーダル")
                        setParam("series", series)
                    }
                }

                binding.couponCode.text = code
                binding.copyButton.apply {
                    setBackgroundResource(
                        if (isPSCoupon) R.drawable.shape_ps_coupon_copy
                        else R.drawable.shape_coupon_copy
                    )
                    // The listener is set again on every bind, replacing the one from the coupon
                    // this holder showed before.
                    setOnCleanClickListener {
                        copyCode()
                    }
                }
            } ?: kotlin.run {
                // With no code, the text is cleared and the button's click listener is set to
                // null, so a reused holder cannot copy an earlier coupon's code.
                binding.couponCode.text = null
                binding.copyButton.setOnClickListener(null)
            }

            // Only coupons with link type "item" show the item title and prices. Every other link
            // type hides those five views.
            if (coupon.getLinkType() == "item") {
                binding.itemOriginalPrice.text = coupon.getItemPrice()?.let { it.formatCurrencyYen() }

                // The item title, both prices and their label show only when the formatted
                // original price passes isValid; a null itemPrice leaves the text empty and hides
                // them.
                val isAvailable = binding.itemOriginalPrice.text.toString().isValid()

                binding.itemTitle.text = coupon.getItemTitle()
                binding.itemTitle.isVisible = isAvailable
                binding.labelItemTitle.isVisible = isAvailable

                binding.itemOriginalPrice.apply {
                    // The strike-through flag is OR-ed in, so binding the same view again leaves
                    // it set and changes no other paint flags.
                    paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                    isVisible = isAvailable
                }

                binding.itemSalePrice.apply {
                    // The sale price is formatted even when the row is hidden, and its visibility
                    // follows the original price's check.
                    text = coupon.getItemSalePrice().formatCurrencyYen()
                    isVisible = isAvailable
                }
                binding.labelItemPrice.isVisible = isAvailable
            } else {
                binding.itemTitle.gone()
                binding.labelItemTitle.gone()
                binding.itemSalePrice.gone()
                binding.itemOriginalPrice.gone()
                binding.labelItemPrice.gone()
            }

            // The minimum price and its label are shown or hidden together, depending on whether
            // getMinPriceText returns text.
            coupon.getMinPriceText()?.let {
                binding.minPrice.text = it
                binding.minPrice.visible()
                binding.labelMinPrice.visible()
            } ?: kotlin.run {
                binding.minPrice.gone()
                binding.labelMinPrice.gone()
            }

            // 有効期限/Days left
            coupon.getExpireDate().also { expirationDate ->
                val nowDateTime = nowDateTime()

                // When getExpireDate returns null, the builder ends up holding just " " in the
                // label colour.
                val mDateTimeBuilder = SpannableStringBuilder()
                // Year, month and day are compared with now; on a match the text reads "本日 HH:mmまで"
                // in red, otherwise "yyyy/MM/dd HH:mmまで" in the label colour.
                val expireDateColorResId =
                    if (expirationDate != null
                        && nowDateTime.year == expirationDate.year
                        && nowDateTime.monthOfYear == expirationDate.monthOfYear
                        && nowDateTime.dayOfMonth == expirationDate.dayOfMonth
                    ) {
                        mDateTimeBuilder.append("本日")
                        R.color.key_color_red
                    } else {
                        expirationDate?.let {
                            mDateTimeBuilder.append(expirationDate.toString("yyyy/MM/dd"))
                        }
                        R.color.label_item
                    }

                // The space is appended on every path and separates the day part from the time
                // part.
                mDateTimeBuilder.append(" ")
                expirationDate?.let {
                    mDateTimeBuilder.append(it.toString("HH:mmまで"))
                }
                binding.expireDate.apply {
                    text = mDateTimeBuilder
                    setTextColor(AppsUtils.getExColor(expireDateColorResId))
                }
            }

            // カテゴリ/Category
            coupon.getCategoryText()?.let {
                binding.category.apply {
                    text = it
                    // A scrolling movement method lets long category text scroll inside its view;
                    // a new one is attached on every bind.
                    movementMethod = ScrollingMovementMethod()
                    visible()
                }
                binding.labelCategory.visible()
            } ?: kotlin.run {
                binding.category.gone()
                binding.labelCategory.gone()
            }

            // ブランド/Brand
            coupon.getBrandsText()?.let {
                binding.brand.apply {
                    text = it
                    movementMethod = ScrollingMovementMethod()
                    visible()
                }
                binding.labelBrand.visible()
            } ?: kotlin.run {
                binding.brand.gone()
                binding.labelBrand.gone()
            }

            // テーマ/Theme
            coupon.theme_info?.let {
                binding.theme.apply {
                    // Only thm_name is shown, and theme_info decides whether the theme and its
                    // label appear.
                    text = it.thm_name
                    movementMethod = ScrollingMovementMethod()
                    visible()
                }
                binding.labelTheme.visible()
            } ?: kotlin.run {
                binding.theme.gone()
                binding.labelTheme.gone()
            }

            // パブリッシャー/Profile
            coupon.buyer_info?.let { info ->
                binding.labelPublisher.visible()

                binding.publisher.apply {
                    // The link text, title and URL are set only when nickname is not null, but the
                    // publisher row is shown whenever buyer_info exists.
                    info.nickname?.let {
                        setLinkableText(it, R.color.label_item)
                        title = it
                        setWebLink(true)
                        // The link is Const.URL.BUYER followed by the buyer id and ".html"; for
                        // example, id 123 gives BUYER + "123.html".
                        setSearchParams(String.format("%s%d.html", Const.URL.BUYER, coupon.buyer_info!!.buyer_id))
                    }
                    visible()
                }
            } ?: kotlin.run {
                binding.labelPublisher.gone()
                binding.publisher.gone()
            }

            // PSクーポン補足説明1/Describe PS discount
            binding.psCouponSupplementDesc1.isVisible = isPSCoupon

            // PSクーポン補足説明2/Describe PS discount
            binding.psCouponSupplementDesc2.isVisible = isPSCoupon

            // お一人様/utilisation
            binding.availableCount.apply {
                // If useful_count is null the text stays empty. For example, useful_count 1,
                // useful_limit_count 50 and type 3 give "※お一人様1回までご利用いただけます(先着50名)", while types 1
                // and 2 drop the (先着…) part.
                text = buildString {
                    coupon.useful_count?.let {
                        append("※お一人様${it}回までご利用いただけます")
                        coupon.useful_limit_count?.let { gaikyaku ->
                            if (coupon.mycoupon_type !in setOf(1, 2)) {
                                append("(先着${gaikyaku}名)")
                            }
                        }
                    }
                }

                // The view is hidden whenever the built text is empty, which happens exactly when
                // useful_count is null.
                isVisible = text.isNotEmpty()
            }
            // Comparing with == true treats a null flag as false and hides the label.
            binding.labelBulkBuy.isVisible = (coupon.buyer_matome_shopping_flg == true)

            // 関連商品/View related products
            binding.displayRelatedProduct.setOnCleanClickListener {
                // clickListener runs first, then the GA4 open_item_list event is sent with the
                // same from, position and series values as the copy event.
                clickListener(coupon)
                sendGA4Event("open_item_list") {
                    setParam("from", AppsUtils.main(binding.root.context)?.getCurrentReferrerId())
                    setParam("position", "マイクーポンモーダル")
                    setParam("series", series)
                }
            }
        }
    }

    companion object {
        val TAG: String = CouponFlowPagerAdapter::class.java.simpleName
    }
}
