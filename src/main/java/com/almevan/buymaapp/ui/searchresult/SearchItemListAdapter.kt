/*
 * Binds a mutable list of ItemDetail search results to list rows, inflating the row layout chosen
 * by LayoutType and caching each row's child views in a ViewHolder kept in the row's tag. Each
 * getView call refills a possibly recycled row with stock, time-sale, price, discount, review,
 * badge and seller data, and wires its clicks: image and title open item detail and send a
 * view_item tracking event, the menu defers to the hosting fragment, and the wish button reports
 * toggles. The host fragment is reached only through a WeakReference, which release() clears
 * together with the listeners and the tutorial holder. Wish state is read on an IO coroutine and
 * applied on the main thread only if the row still shows the same item.
 */
package com.almevan.buymaapp.ui.searchresult

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.isToday
import com.almevan.buymaapp.extension.isTopVisibleFragment
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsActionEvent
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.component.TextViewLinker
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import com.almevan.buymaapp.ui.wish.WishView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is held weakly so rows and delayed callbacks never keep it alive; fg is a var
 * because release() nulls it, after which every fragment lookup yields null.
 */
class SearchItemListAdapter(
    private var fg: WeakReference<Fragment>?,
    private val mLayoutType: LayoutType,
    private val mItems: MutableList<ItemDetail>,
    private var itemClickEventListener: ((ItemDetail) -> Unit)? = null,
    private var wishViewClickEventListener: ((ItemDetail, Boolean) -> Unit)? = null
) : BaseAdapter() {

    /**
     * A positive value forces the item image to a square of this many pixels and is also the Glide
     * override size; zero or less leaves the layout's own image size in place.
     */
    private val mGridSize: Int = mLayoutType.imageSize()
    /**
     * Set to the holder of the row at position 0 when the menu is shown, so the fragment's
     * tutorial can target that row's views.
     */
    var tutorialTargetHolder: ViewHolder? = null

    /**
     * Ids are just positions, so they are not stable when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return mItems[position]
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        // A null convertView means a fresh row; it is inflated without a parent, so any layout
        // params come from the row XML alone.
        val view: View = convertView ?: parent.layoutInflater.inflate(mLayoutType.viewResId, null)

        // A null tag marks a row that was just inflated; recycled rows already carry their
        // ViewHolder.
        if (view.tag == null) {
            holder = ViewHolder()

            // Any lookup may yield null when the layout for this LayoutType lacks that id; every
            // later use goes through ?. so absent views are skipped.
            holder.layoutOutOfStock = view.findViewById(R.id.layout_out_of_stock)
            holder.layoutTimeSaleObi = view.findViewById(R.id.layout_time_sale_obi)
            holder.tvTimeSaleObi = view.findViewById(R.id.text_time_sale_obi)
            holder.itemImg = view.findViewById(R.id.item_img)
            holder.itemTitle = view.findViewById(R.id.item_title)
            holder.labelUsed = view.findViewById(R.id.label_used)
            holder.brandName = view.findViewById(R.id.brand_name)
            holder.price = view.findViewById(R.id.price)
            holder.postageIncluded = view.findViewById(R.id.postage_included)
            holder.evalStar = view.findViewById(R.id.evaluate_star)
            holder.evalValue = view.findViewById(R.id.evaluate_value)
            holder.priceOff = view.findViewById(R.id.priceoff)
            holder.returnFree = view.findViewById(R.id.item_return_free)
            holder.dutyFree = view.findViewById(R.id.item_duty_free)
            holder.speedShipping = view.findViewById(R.id.item_speed_shipping)
            holder.psKbn = view.findViewById(R.id.ps_kbn)
            holder.psLabel = view.findViewById(R.id.ps_label)
            holder.psName = view.findViewById(R.id.ps_nickname)
            holder.wish = view.findViewById(R.id.wish_button)
            holder.menu = view.findViewById(R.id.item_menu)

            // Sizing is done once per inflated row, since a recycled row keeps the params set
            // here.
            if (mGridSize > 0) {
                val lp = holder.itemImg?.layoutParams
                lp?.run {
                    this.width = mGridSize
                    this.height = mGridSize
                }
                holder.itemImg?.layoutParams = lp
            }
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val itemDetail = mItems[position]
        holder.layoutOutOfStock?.run {
            // Only buyable == 1 hides the out-of-stock overlay; null or any other value shows it.
            this.visibility = if (itemDetail.buyable != null && itemDetail.buyable == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        val isPSTimeOnSale: Boolean = itemDetail.isPSTimeOnSale()
        holder.layoutTimeSaleObi?.run {
            if (isPSTimeOnSale) {
                // The banner reads "本日まで" when the sale end date parsed with this pattern falls on
                // today, otherwise "タイムセール".
                val timeSaleToday = isToday(itemDetail.timesale_end_date_utc, "yyyy-MM-dd'T'HH:mm:ssZZ")
                holder.tvTimeSaleObi?.text = if (timeSaleToday) {
                    "本日まで"
                } else {
                    "タイムセール"
                }
                visible()
            } else {
                gone()
            }
        }

        // Built on every bind and shared by the image click tracking below and the wish view, so
        // both report the same product id, list position and page.
        val almevanAnalyticsActionEvent = AlmevanAnalyticsActionEvent().apply {
            productId = "${itemDetail.syo_id}"
            productIndex = position
            page = calculatePage()
        }

        holder.itemImg?.run {
            // Adding the view's hash code and the position keeps transition names distinct across
            // rows even when two rows show the same item_id.
            transitionName = "search_list" + itemDetail.item_id + this.hashCode() + position
            // Both layouts load the same 428 image; only the rounding differs: TABLE rows round
            // all four corners, others round just the top ones, with radius 8 and margin 0 after a
            // center crop.
            val (imgUrl, cornerType) = if (mLayoutType == LayoutType.TABLE) {
                Pair(itemDetail.item_resize_image_url_428, RoundedCornersTransformation.CornerType.ALL)
            } else {
                Pair(itemDetail.item_resize_image_url_428, RoundedCornersTransformation.CornerType.TOP)
            }
            Glide.with(this)
                .load(imgUrl)
                .override(mGridSize)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                8,
                                0,
                                cornerType
                            )
                        )
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)

            this.setOnCleanClickListener {
                // With a null reference fm is null and falls to the else branch, where main is
                // null and nothing opens; the listener and tracking below still run in that case.
                fg?.get().let { fm ->
                    if (fm is AnimationSourceFragment) {
                        createItemDetailFragmentWithAnimation(fm, this, itemDetail)
                    } else {
                        // Without an item_id the plain detail fragment cannot be created, so
                        // opening is skipped but the click is still reported and tracked.
                        val item_id = itemDetail.item_id ?: return@let
                        val main = fm?.activity?.let { activity -> AppsUtils.main(activity) }
                        main?.addFragment(
                            ItemDetailFragment.createInstance(item_id, from = Referrer.SEARCH_RESULTS.id),
                            ItemDetailFragment.TAG
                        )
                    }
                }
                itemClickEventListener?.invoke(itemDetail)
                AlmevanAnalyticsTracking.createInstance().trackSearchActionEvent(
                    "view_item",
                    almevanAnalyticsActionEvent.page ?: 0,
                    almevanAnalyticsActionEvent.productId,
                    almevanAnalyticsActionEvent.productIndex
                )
            }
        }

        setItemReview(holder, itemDetail.review_point_avg, itemDetail.reviews)

        //商品タイトル
        holder.itemTitle?.run {
            text = itemDetail.syo_name
            setLinkableText(
                this.text,
                R.color.black
            )
            this.setOnCleanClickListener {
                // Title clicks reuse the image's click handling, so both open the same detail
                // screen and fire the same listener and event.
                holder.itemImg?.performClick()
            }
        }

        // tag 2299 marks a used item
        holder.labelUsed?.visibility =
            if (itemDetail.tag_id?.contains(Const.SEARCH.TAG.VINTAGE_ID.toInt()) == true) View.VISIBLE else View.GONE
        // The English brand name wins; the kana name is used only when it is null.
        holder.brandName?.text = itemDetail.brand_name_eigo ?: itemDetail.brand_name_kana
        holder.price?.text = itemDetail.tanka.formatCurrencyYen()
        holder.postageIncluded?.visibility = visibleIfOrInvisible(itemDetail.deliveryflg != 0)
        // The discount shows only if a percentage exists and the item is in a time sale or has
        // reference_price_kbn above zero; for example 30 shows "30% OFF".
        val isCampaignOnFlg = itemDetail.reference_price_kbn > 0
        val discountPercentage = itemDetail.discount_percentage
        if (discountPercentage != null && (isPSTimeOnSale || isCampaignOnFlg)) {
            holder.priceOff?.text = String.format("%s%% OFF", discountPercentage)
            holder.priceOff?.visible()
        } else {
            holder.priceOff?.gone()
        }

        holder.dutyFree?.apply {
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // the item is duty free.
            this.visibility = visibleIfOrInvisible(itemDetail.without_duty == true)
            setSearchParams(Const.URL.DUTY_HELP)
            setWebLink(true)
            title = AppsUtils.getRes().getString(R.string.no_duty)
        }

        holder.speedShipping?.apply {
            setWebLink(true)
            setSearchParams("https://help.example/shopper/sell/11338.html")
            title = AppsUtils.getRes().getString(R.string.speed_delivery)
            // tag 1055 marks speed shipping
            val isSpeedShipping: Boolean = itemDetail.tag_id?.contains(Const.SEARCH.TAG.SPEED_SHIPPING_ID.toInt()) == true
            visibility = visibleIfOrInvisible(isSpeedShipping)
        }

        // This block must follow the duty-free block because it reads that badge's visibility:
        // when duty free is visible the return badge is removed entirely, otherwise it stays
        // INVISIBLE to hold its space.
        val canApplyItemReturn = itemDetail.return_policy
        if (canApplyItemReturn != null) {
            val isDutyFreeVisible = (holder.dutyFree?.visibility == View.VISIBLE)
            canApplyItemReturn.run {
                // The return badge is shown, with its help link, only when the policy allows
                // returns for both premium and normal members.
                if (can_apply_item_return_to_premium_member) {
                    if (can_apply_item_return_to_normal_member) {
                        holder.returnFree?.run {
                            visible()
                            setSearchParams(Const.URL.RETURN_PRODUCT)
                            setWebLink(true)
                            title = AppsUtils.getRes().getString(R.string.product_return)
                        }
                    } else {
                        holder.returnFree?.visibility = if (isDutyFreeVisible) View.GONE else View.INVISIBLE
                    }
                } else {
                    holder.returnFree?.visibility = if (isDutyFreeVisible) View.GONE else View.INVISIBLE
                }
            }
        } else {
            holder.returnFree?.visibility = if (holder.dutyFree?.visibility == View.VISIBLE) View.GONE else View.INVISIBLE
        }
        // With a null buyer_kbn the type labels are left unchanged from whatever row last used
        // this view.
        itemDetail.buyer_kbn?.let {
            it.setPsTypeLabel(holder.psKbn, holder.psLabel)
        }
        holder.psName?.text = itemDetail.buyer_nickname

        holder.menu?.run {
            val weakFg = fg
            val viewCheck = weakFg?.get()
            // The menu exists only when the host fragment implements IItemGridListContract.IView;
            // otherwise it is hidden and gets no listener.
            if (viewCheck is IItemGridListContract.IView) {
                this.setOnCleanClickListener {
                    this.postDelayed({
                        // After the 100 ms delay the fragment is looked up again, and the menu
                        // opens only if it still exists and SearchItemListFragment is the top
                        // visible fragment in its parent manager.
                        if (weakFg?.get()?.parentFragmentManager.isTopVisibleFragment(SearchItemListFragment::class.java)) {
                            val view = weakFg?.get()
                            if (view is IItemGridListContract.IView) {
                                view.showItemMenu(itemDetail)
                            }
                        }
                    }, 100L)
                }
                this.visible()
                // Each bind of position 0 records its holder and, after 750 ms, asks the fragment,
                // if it is still alive and still an IView, to show its tutorial.
                if (position == 0) {
                    tutorialTargetHolder = holder
                    this.postDelayed({
                        weakFg?.get()?.let { f ->
                            if (f is IItemGridListContract.IView) {
                                f.showUserTutorial()
                            }
                        }
                    }, 750L)
                }
            } else {
                this.gone()
            }
        }

        holder.wish?.run {
            setAnalyticsEvent(almevanAnalyticsActionEvent)
            // syoId is assigned before the coroutine starts, so it always names the item this row
            // currently shows.
            syoId = itemDetail.syo_id.toString()
            val boundSyoId = itemDetail.syo_id.toString()
            AppsUtils.getIoScope().launch {
                val isWished = isWished(boundSyoId)
                withContext(Dispatchers.Main) {
                    // A recycled row may have been rebound to another item while the lookup ran;
                    // comparing with the captured id drops stale results instead of checking the
                    // wrong item.
                    if (this@run.syoId == boundSyoId) {
                        this@run.setChecked(isWished)
                    }
                }
            }
            this.setOnCleanClickListener {
                // The view's checked state is copied into the item before the listener runs, so
                // listener and item agree on the new state.
                itemDetail.checked = this.isChecked
                wishViewClickEventListener?.invoke(itemDetail, this.isChecked)
            }
        }
        return view

    }

    /**
     * Stars and count show only when the count is non-null and non-zero and the average is
     * non-null; ReviewEvalValueRecognizer picks the star drawable from the average, and a count of
     * 12 shows "(12)".
     */
    private fun setItemReview(holder: ViewHolder, reviewPoint: Float?, reviewCount: Int?) {
        if (reviewCount != null && reviewCount != 0 && reviewPoint != null) {
            val reviewEvalValueRecognizer = ReviewEvalValueRecognizer(reviewPoint)
            holder.evalStar?.visible()
            holder.evalValue?.visible()
            holder.evalStar?.run {
                Glide.with(this)
                    .load(reviewEvalValueRecognizer.starDrawableRsrcId)
                    .into(this)
            }
            holder.evalValue?.text = String.format("(%s)", reviewCount)
        } else {
            holder.evalValue?.gone()
            holder.evalStar?.gone()
        }
    }

    /**
     * Unlike clear(), this does not call notifyDataSetChanged, so the list shows the new item only
     * after a later notification.
     */
    fun add(item: ItemDetail) {
        mItems.add(item)
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Drops every reference to callbacks and the fragment; afterwards clicks open nothing, fire no
     * listeners, and menus stay hidden on later binds.
     */
    fun release() {
        itemClickEventListener = null
        wishViewClickEventListener = null
        tutorialTargetHolder?.menu?.setOnClickListener(null)
        tutorialTargetHolder = null
        fg?.clear()
        fg = null
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row; every field stays
     * null when its id is absent from the layout.
     */
    class ViewHolder {
        var layoutTimeSaleObi: View? = null
        var layoutOutOfStock: View? = null
        var tvTimeSaleObi: TextView? = null
        var itemImg: ImageView? = null
        var itemTitle: TextViewLinker? = null
        var labelUsed: TextView? = null
        var brandName: TextView? = null
        var price: TextView? = null
        var postageIncluded: TextView? = null
        var evalStar: ImageView? = null
        var evalValue: TextView? = null
        var priceOff: TextView? = null
        var returnFree: TextViewLinker? = null
        var dutyFree: TextViewLinker? = null
        var speedShipping: TextViewLinker? = null
        var psKbn: TextView? = null
        var psLabel: TextView? = null
        var psName: TextView? = null
        var wish: WishView? = null
        var menu: View? = null
    }
}
