/*
 * Backs a RecyclerView of wished items, with one header row kept at position 0 in front of the
 * items. setItemsDiff replaces the whole list and prepends the header row, addNextPageDiff appends
 * a further page, and removeItemsDiff drops one entry. All three work on the shared wishItems
 * list, and the view holders read that list when they bind. The header reads the coupon data that
 * setItemsDiff stores in wishList, so a full list must be set before the header can show a coupon.
 * Item rows load the image, open the detail screen (through a coupon dialog when the item has a
 * coupon), show badges, and put the action button into cart, request or sold-out mode.
 */
package com.almevan.buymaapp.ui.wish

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.postDelayed
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.WishItem
import com.almevan.buymaapp.data.remote.model.WishList
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ViewWishHeaderBinding
import com.almevan.buymaapp.databinding.WishItemBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.getTimeSaleLabel
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Navigation, dialogs and activity calls all go through fragmentRef. When the reference is null or
 * cleared, those actions do nothing, but analytics events are still sent.
 */
class WishListAdapter(
    private val fragmentRef: WeakReference<Fragment?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row 0 is the header once setItemsDiff has run. Code outside this class that changes this
     * list must also notify the adapter.
     */
    val wishItems = mutableListOf<WishItem>()
    /**
     * Only setItemsDiff updates this field, so the coupon count and end date come from the last
     * full list, not from appended pages.
     */
    private var wishList: WishList? = null

    fun setItemsDiff(list: WishList) {
        // When items is null, nothing changes, not even wishList.
        list.items?.let {
            // The header is prepended, so three items become four rows and the items sit at
            // positions 1 to 3.
            val items = mutableListOf(WishItem(isHeader = true))
            items.addAll(it)
            // Diff holds wishItems itself, not a copy, so the diff must be computed before the
            // list is cleared and refilled.
            val result = DiffUtil.calculateDiff(Diff(wishItems, items))
            wishList = list
            wishItems.clear()
            wishItems.addAll(items)
            // Updates are dispatched after the contents are swapped, so any rebind they trigger
            // reads the new rows.
            result.dispatchUpdatesTo(this)
        }
    }

    fun addNextPageDiff(list: WishList) {
        list.items?.let {
            // Appends without a second header and without removing duplicates. For example, 21
            // rows plus 20 new items gives notifyItemRangeInserted(21, 20).
            val before = itemCount
            wishItems.addAll(it)
            notifyItemRangeInserted(before, itemCount - before)
        }
    }

    /**
     * The copy is the new side of the diff. remove drops the first element equal to target; if
     * there is none, the diff is empty and nothing visible changes.
     */
    fun removeItemsDiff(target: WishItem) {
        val items = mutableListOf<WishItem>()
        items.addAll(wishItems)
        items.remove(target)
        val result = DiffUtil.calculateDiff(Diff(wishItems, items))
        wishItems.clear()
        wishItems.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        // The isHeader flag alone picks the row type, so a header entry placed anywhere would
        // render as a header.
        return if (wishItems[position].isHeader) TYPE_HEADER else TYPE_ITEMS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.getLayoutInflater()
        return if (viewType == TYPE_HEADER) {
            val binding = ViewWishHeaderBinding.inflate(inflater, parent, false)
            WishHeaderViewHolder(binding)
        } else {
            val binding = WishItemBinding.inflate(inflater, parent, false)
            WishItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the holder class that matches the same
        // view type.
        if (getItemViewType(position) == TYPE_HEADER) {
            val viewHolder = holder as WishHeaderViewHolder
            viewHolder.bind()
        } else {
            val viewHolder = holder as WishItemViewHolder
            viewHolder.bind(position)
        }
    }

    override fun getItemCount(): Int {
        return wishItems.size
    }

    /**
     * Null lists count as empty, and positions out of range give null items, whose ids compare as
     * equal.
     */
    private class Diff(
        private val oldItems: MutableList<WishItem>?,
        private val newItems: MutableList<WishItem>?
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems?.size ?: 0

        override fun getNewListSize(): Int = newItems?.size ?: 0

        /**
         * Rows count as the same entry when their item_id matches, so a change of position becomes
         * a move rather than a remove plus an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems?.getOrNull(oldItemPosition)
            val newItem = newItems?.getOrNull(newItemPosition)
            return oldItem?.item_id == newItem?.item_id
        }

        /**
         * Only favChecked is compared besides the id, so changes to other fields such as price do
         * not trigger a rebind through this diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems?.getOrNull(oldItemPosition)
            val newItem = newItems?.getOrNull(newItemPosition)
            return oldItem?.item_id == newItem?.item_id && oldItem?.favChecked == newItem?.favChecked
        }
    }

    inner class WishHeaderViewHolder(val binding: ViewWishHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // A logged-out user gets the default arguments of setVisibility, which hide the whole
            // header.
            val loginSuccess = CookieUtils.isLogined()
            if (!loginSuccess) {
                // 未登录-隐藏头部
                setVisibility()
                return
            }

            // Reads the current LiveData value once. A null status counts as not a LINE user, so
            // the LINE banner is shown.
            val userStatus = IdentityRepo.getInstance().getUserStatus().value
            val isLineUser = userStatus?.is_line_user == true

            // LINE
            if (!isLineUser) {
                // The click listener is attached only when the banner will be visible. It opens
                // the LINE link through the activity and logs connect_line.
                binding.layoutLineHeader.setOnCleanClickListener {
                    fragmentRef?.get()?.activity?.let {
                        it.openWebLinker(Const.URL.LINK_TO_LINE)
                    }
                    sendGA4Event("connect_line") {
                        setParam("from", Referrer.WISH_ITEM.id)
                    }
                }
            }
            binding.layoutLineHeader.visibility = if (isLineUser) View.GONE else View.VISIBLE

            // COUPON
            val hasCoupon = (wishList?.coupon_count ?: 0) > 0 && wishList?.coupon_end_date != null
            if (hasCoupon) {
                // Converts the stored timestamp into a display string of the form "yyyy/MM/dd
                // HH:mm まで".
                binding.couponEndDate.text = wishList?.coupon_end_date?.transformDatePattern(
                    "yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm まで"
                )
            }
            binding.layoutCouponHeader.visibility = if (hasCoupon) View.VISIBLE else View.GONE
            setVisibility(isLineUser, hasCoupon)
        }

        /**
         * The defaults (true, false) mean neither section is visible. The root is hidden only when
         * both are hidden; a LINE user with a coupon still sees the header.
         */
        private fun setVisibility(isLineUser: Boolean? = true, hasCoupon: Boolean? = false) {
            val lineHeaderHidden = isLineUser != false
            val noCoupon = hasCoupon != true

            val hideHeader = lineHeaderHidden && noCoupon
            binding.root.visibility = if (hideHeader) View.GONE else View.VISIBLE
        }
    }

    inner class WishItemViewHolder(val binding: WishItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // position is the adapter position passed at bind time, and it indexes the same list
            // that includes the header.
            val item = wishItems[position]
            val fragment = fragmentRef?.get()

            binding.itemImg.run {
                val loader = Coil.imageLoader(context)
                // Coil loads into this ImageView, scaled to fit a square of the grid_list_w
                // dimension.
                val request = ImageRequest.Builder(context)
                    .data(item.item_image_url)
                    .target(this)
                    .scale(Scale.FIT)
                    .crossfade(true)
                    .size(AppsUtils.res.getDimensionPixelSize(R.dimen.grid_list_w))
                    .build()
                loader.enqueue(request)
                setOnCleanClickListener {
                    // Waits timer milliseconds on the main handler before navigating. It is called
                    // with 0 directly, or with the value the coupon dialog passes back.
                    fun openDetail(timer: Long) {
                        AppsUtils.mainHandler.postDelayed(timer) {
                            fragment?.let {
                                // On the animated path the item in wishItems is changed in place,
                                // including favChecked taken from the button, before the
                                // shared-element transition starts.
                                if (it is AnimationSourceFragment) {
                                    item.img_url = item.item_image_url
                                    item.title = item.item_name
                                    item.brandName = item.brand_name_english
                                    item.priceOff = item.discount.toString()
                                    item.favChecked = binding.wishButton.isChecked
                                    createItemDetailFragmentWithAnimation(it, binding.itemImg, item)
                                } else {
                                    // Otherwise a plain detail fragment is added through the main
                                    // activity, and only when item_id is non-null.
                                    it.activity?.let { activity -> AppsUtils.main(activity) }?.let { mainActivity ->
                                        val itemId = item.item_id
                                        if (itemId != null) {
                                            val fg = ItemDetailFragment.createInstance(
                                                id = itemId, from = Referrer.WISH_ITEM.id
                                            )
                                            mainActivity.addFragment(fg, ItemDetailFragment.TAG)
                                        }
                                    }
                                }
                            }
                            // Sent inside the delayed block, so it fires even when the fragment is
                            // gone.
                            sendGA4Event(EcEventType.SelectItem) {
                                setParam("from", Referrer.WISH_ITEM.id)
                                setParam("item_id", item.item_id)
                            }
                        }
                    }

                    // This path assumes the hosting fragment is a WishPagerFragment, because it
                    // reads couponViewModel.nickName after a cast. Without an activity nothing
                    // opens.
                    if (item.getHaveCoupon()) {
                        fragment?.activity?.supportFragmentManager?.let { fm ->
                            val nickName = (fragment as WishPagerFragment).couponViewModel.nickName
                            val dialog = WishCouponDialog.createInstance(
                                item,
                                nickname = nickName,
                                endDate = wishList?.coupon_end_date
                            )
                            // The dialog decides when the detail opens by passing a delay back
                            // into openDetail.
                            dialog.setListener { openDetail(it) }
                            dialog.safeShow(fm)
                        }
                    } else {
                        openDetail(0)
                    }
                }
            }

            // Name plus id gives each row its own transition name, which the shared-element
            // animation needs.
            if (fragment is AnimationSourceFragment) {
                // 转场动画需要的transitionName
                binding.itemImg.transitionName = item.item_name + item.item_id
            }

            /* 图标 */
            val reviewSummary = item.review_summary
            // A null summary or a count of 0 hides the rating group.
            val hasReview = reviewSummary?.current_syo_review_count?.let { it > 0 } ?: false
            if (hasReview) {
                // 有評価
                binding.evalGroup.visible()
                binding.evalCount.text = "(${reviewSummary?.current_syo_review_count})"

                // The star image is chosen from the average rating.
                val drawableId =
                    ReviewEvalValueRecognizer(reviewSummary?.average_rating).starDrawableRsrcId
                binding.evalImage.setImageResource(drawableId)
            } else {
                binding.evalGroup.gone()
            }

            binding.returnPolicy.visibility = if (item.canReturn()) View.VISIBLE else View.GONE
            binding.withoutDuty.visibility =
                if (item.without_duty == true) View.VISIBLE else View.GONE
            binding.itemSpeedShipping.visibility =
                if (item.tag_id?.contains(Const.SEARCH.TAG.SPEED_SHIPPING_ID.toInt()) == true) View.VISIBLE else View.GONE
            binding.layoutTimeSaleObi.run {
                // The band is shown only when the sale flag and the end date are both present;
                // otherwise it is hidden.
                if (item.timeSaleInfo?.isPSTimeOnSale == true && item.timesale_end_date_utc != null) {
                    item.timesale_end_date_utc?.let {
                        binding.textTimeSaleObi.text = it.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
                        visible()
                    }
                } else {
                    gone()
                }
            }

            // Coupon
            if (item.getHaveCoupon()) {
                // The coupon amount is price minus the discounted price. For example, 10000 and
                // 8000 show 2000 formatted as yen, followed by クーポン.
                val price = item.price?.minus(item.coupon_discounted_price ?: 0)
                binding.couponObi.text =
                    price?.formatCurrencyYen() + "クーポン"
                // This must run after the time-sale block, because the rounded corner depends on
                // whether that band ended up visible.
                binding.couponObi.background = if (binding.layoutTimeSaleObi.visibility == View.VISIBLE)
                    AppsUtils.getExDrawable(R.drawable.round_red_right)
                else
                    AppsUtils.getExDrawable(R.drawable.round_red_bottom_right)
            }
            binding.couponObi.visibility = if (item.getHaveCoupon()) View.VISIBLE else View.GONE

            // The English brand name is preferred, then the Japanese one, then an empty string.
            binding.brandName.text = item.brand_name_english ?: item.brand_name_japanese ?: ""
            binding.itemPrice.text = item.price.formatCurrencyYen()

            // 折扣
            if (item.getHaveCoupon()) {
                binding.priceoff.gone()
            } else {
                // With no coupon, reference_price 20000 and discount 30 show "30% OFF". A zero in
                // either value hides the badge.
                if (item.reference_price > 0 && item.discount > 0) {
                    binding.priceoff.text = String.format("%s%% OFF", item.discount)
                    binding.priceoff.visible()
                } else {
                    binding.priceoff.gone()
                }
            }

            // 残りわずか
            binding.restStock.visibility =
                if (item.buyable == 1 && item.stock <= 1) View.VISIBLE else View.GONE

            /* BUY按钮/指名ﾘｸｴｽﾄする */
            // 喜欢
            binding.wishButton.apply {
                syoId = item.item_id
                setChecked(item.favChecked)
                // The analytics event follows isChecked as the click handler sees it: add when
                // checked, remove when not.
                setOnCleanClickListener {
                    if (isChecked) {
                        sendGA4Event(EcEventType.AddToWishList) {
                            setParam("from", Referrer.WISH_ITEM.id)
                            setParam("item_id", item.item_id)
                        }
                    } else {
                        sendGA4Event("remove_from_wishlist") {
                            setParam("from", Referrer.WISH_ITEM.id)
                            setParam("item_id", item.item_id)
                        }
                    }
                }
                // After a successful call that leaves the button unchecked, the row is removed on
                // the main scope, which shrinks the list.
                onSuccessCallback = {
                    if (!isChecked) {
                        AppsUtils.mainScope.launch { removeItemsDiff(item) }
                    }
                }
            }

            // The request section is shown for any buyable value other than 1.
            binding.layoutDesignatedRequest.visibility =
                if (item.buyable == 1) View.GONE else View.VISIBLE

            // Buy button
            binding.btnAction.run {
                // A logged-in user who is not domestic gets request mode. Logged-out and domestic
                // users get cart mode.
                if (item.buyable == 1) {
                    // 在售状态
                    // 購入代行可能な場合は、カートに入るモードへ
                    // 未ログインの場合もカートに入るモード
                    if (CookieUtils.isLogined() && !PrefsUtils.isDomesticUser) {
                        // 指名リクエストモード
                        showRequestItem(this, fragment, item)
                    } else {
                        // カートに入るモード
                        setOnCleanClickListener {
                            // Adds the item to the cart through the main activity, under the
                            // wish-list referrer, and logs AddToCart.
                            val skuReq =
                                SkuCartData(item.item_id)
                            AppsUtils.main(fragment?.activity)?.let {
                                with(skuReq) { it.requestAddToCart(Referrer.WISH_ITEM.id) }
                            }

                            sendGA4Event(
                                EcEventType.AddToCart,
                                item.buildEcEventBlock(
                                    EcEventType.findById(
                                        EcEventType.AddToCart.id,
                                        Referrer.WISH_ITEM.id
                                    )
                                )
                            )

                        }
                        // Label, icon, background and enabled state are all set on every bind,
                        // because recycled holders keep whatever the previous row set.
                        binding.btnActionLabel.run {
                            text = "カートに入れる"
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                        binding.icAddCart.visible()
                        setBackgroundResource(R.drawable.btn_green)
                        isEnabled = true
                    }
                } else {
                    // 売り切れ状態
                    if (item.accessible_request == "allow") {
                        // Sold-out items that allow requests reuse request mode. "deny" disables
                        // the button and shows the sold-out label.
                        showRequestItem(this, fragment, item)
                    } else if (item.accessible_request == "deny") {
                        // 売り切れ
                        setOnClickListener(null)
                        binding.btnActionLabel.run {
                            text = "この商品は売り切れました"
                            setTextColor(ContextCompat.getColor(context, R.color.silver))
                        }
                        binding.icAddCart.gone()
                        setBackgroundResource(R.drawable.btn_light_gray)
                        isEnabled = false
                    }
                }
            }
        }


        // 指名リクエストするモード
        private fun showRequestItem(
            layout: LinearLayout, fragment: Fragment?, item: WishItem
        ) {
            // Opens the request web page for this item id in the main activity. When the id is
            // null nothing opens and no event is sent.
            layout.setOnCleanClickListener {
                val context = fragment?.activity?.let { AppsUtils.main(it) }
                if (item.item_id != null) {
                    context?.createWebViewFragment(
                        "リクエスト登録",
                        Const.URL.ADD_REQUEST_ITEM + item.item_id
                    )

                    sendGA4Event("request_ps_start") {
                        setParam("from", Referrer.WISH_ITEM.id)
                        setParam("parts", "ボタン")
                        setParam("item_id", item.item_id)
                    }
                }
            }
            // Sets the request label, hides the cart icon and enables the button on a black
            // background.
            binding.btnActionLabel.run {
                text = "指名リクエストする"
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            binding.icAddCart.gone()
            layout.setBackgroundResource(R.drawable.shape_square_black)
            layout.isEnabled = true
        }
    }

    companion object {
        val TAG: String = WishListAdapter::class.java.simpleName
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder checks.
         */
        const val TYPE_HEADER = 0
        const val TYPE_ITEMS = 1
    }
}
