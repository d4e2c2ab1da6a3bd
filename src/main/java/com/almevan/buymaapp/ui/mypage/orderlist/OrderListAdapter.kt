/*
 * Binds a paged list of orders into RecyclerView rows, each showing the buyer_* profile, order
 * dates, an item summary, a trade-status progress bar and a block of action buttons. The owning
 * screen fills the adapter through refreshPage for a fresh load and addNextPageDiff for later
 * pages. Holder.bind reads the shared list by position and routes its clicks to the view contract,
 * the presenter or analytics events. A review promotion is fetched once on an IO coroutine when
 * the adapter is built and is then read by every row bound after it arrives. Each bind resets the
 * status area first, then derives each element's visibility from the item's flags.
 */
package com.almevan.buymaapp.ui.mypage.orderlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.data.remote.model.orderlist.TradeStatus
import com.almevan.buymaapp.databinding.OrderListItemBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import kotlinx.coroutines.launch

/**
 * Holds the view contract and presenter so rows can open screens and panels themselves; the
 * adapter does no navigation of its own.
 */
class OrderListAdapter(
    val view: OrderListContract.IView,
    val presenter: OrderListContract.IPresenter
) : RecyclerView.Adapter<OrderListAdapter.Holder>() {

    /**
     * Backing store for all rows. It is replaced by refreshPage and appended to by
     * addNextPageDiff, and Holder.bind indexes it directly by adapter position.
     */
    private val list: MutableList<OrderItem> = mutableListOf()
    /**
     * Stays null until the init coroutine finishes; rows bound before then skip the promotion
     * block, and no notify call follows its arrival.
     */
    private var reviewPromotion: ReviewPromotion? = null

    /**
     * Runs on AppsUtils.ioScope, so the fetch does not block construction; a null result leaves
     * reviewPromotion unset.
     */
    init {
        AppsUtils.ioScope.launch {
            presenter.getReviewPromotion()?.let {
                reviewPromotion = it
            }
        }
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        parent.run { OrderListItemBinding.inflate(layoutInflater, parent, false) }
            .run { Holder(this) }

    /**
     * All binding work lives in Holder.bind, which reads the item from list by this position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(position)
    }

    /**
     * Row count equals the list size, so addNextPageDiff can use it before and after appending to
     * get the inserted range.
     */
    override fun getItemCount(): Int {
        return list.count()
    }

    /**
     * A null argument is ignored and keeps the current rows; an empty list clears them. A full
     * notifyDataSetChanged is used because the whole content is replaced.
     */
    fun refreshPage(items: List<OrderItem>?) {
        if (null != items) {
            list.clear()
            list.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Notifies only the appended range. Example: with 20 rows and 10 new items, start is 20 and
     * end is 30, so notifyItemRangeInserted(20, 10). An empty list notifies a count of 0.
     */
    fun addNextPageDiff(items: List<OrderItem>?) {
        if (null != items) {
            val start = itemCount
            list.addAll(items)
            val end = itemCount
            notifyItemRangeInserted(start, end - start)
        }
    }

    /**
     * Decides whether the order detail screen should refresh on return: true when the trade can be
     * completed, or when suspension and an insurance request are both allowed. Null flags count as
     * false.
     */
    private fun isNeedRefresh(item: OrderItem): Boolean {
        return item.can_trade_complete == true
                || (item.can_order_suspend == true && item.can_insurance_request == true)
    }

    /**
     * Inner class so bind can read list, view, presenter and reviewPromotion from the adapter.
     */
    inner class Holder(val binding: OrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The item is read once, and every click listener below captures that instance, so a later
         * list change does not alter an already bound row until it is rebound.
         */
        fun bind(position: Int) {
            val item = list[position]

            binding.psImage.loadPsImage(item.buyer_image_url)
            item.buyer_kbn?.setPsTypeLabel(binding.shopperType, binding.shopperLabel)
            binding.psNickname.text = item.buyer_nickname

            // A click with a null buyer_id does nothing.
            binding.layoutPsInfo.setOnCleanClickListener {
                item.buyer_id?.let { id -> view.openShopperPage(id) }
            }

            // trade_id is passed as is, even when null; the presenter decides what to do with it.
            binding.layoutInquiry.setOnCleanClickListener {
                presenter.openOrderConversation(item.trade_id)
                sendGA4Event("open_contact_list") {
                    setParam("from", Referrer.ORDER_LIST.id)
                    setParam("position", "取引_PSお問い合わせ_ボタン")
                }
            }

            // Clearing first keeps child indexes equal to label indexes, so
            // layoutStatusLabel[index] below reaches the view just inflated for that label.
            binding.layoutStatusLabel.removeAllViews()
            item.status_labels?.forEachIndexed { index, it ->
                binding.layoutStatusLabel.inflate(R.layout.item_label_order_status, true)
                (binding.layoutStatusLabel[index] as? TextView)?.apply {
                    text = it.title
                    // Activated only when caution is exactly false; a null caution leaves the
                    // label unactivated.
                    isActivated = it.caution == false
                }
            }

            "： ${
                item.trade_date.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")
            }"
                .let {
                    // The "： " prefix is always set; whether the date and its label show depends
                    // only on trade_date.isValid().
                    binding.orderDate.text = it
                    // Passes the label view along with the value so both follow the same validity
                    // flag.
                    binding.orderDate.setVisibleWith(
                        item.trade_date.isValid(),
                        binding.labelOrderDate
                    )
                }

            "： ${
                item.send_date.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")
            }"
                .let {
                    // Same pattern as the order date, keyed on send_date.
                    binding.deliveryDate.text = it
                    binding.deliveryDate.setVisibleWith(
                        item.send_date.isValid(),
                        binding.labelDeliveryDate
                    )
                }

            "： ${
                item.cancel_date.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")
            }"
                .let {
                    // Same pattern again, keyed on cancel_date.
                    binding.cancelDate.text = it
                    binding.cancelDate.setVisibleWith(
                        item.cancel_date.isValid(),
                        binding.labelCancelDate
                    )
                }

            // Nothing opens when trade_id is null; isNeedRefresh is evaluated at click time from
            // the captured item.
            binding.orderDetail.setOnCleanClickListener {
                item.trade_id?.let { id ->
                    view.openOrderDetail(id, isNeedRefresh(item))
                }
            }

            // Uses the shared Coil loader for this context; the request targets itemImg and rounds
            // its corners by 8.
            val imageLoader = Coil.imageLoader(binding.itemImg.context)
            imageLoader.enqueue(
                ImageRequest.Builder(binding.itemImg.context)
                    .data(item.item_image_url)
                    .target(binding.itemImg)
                    .transformations(RoundedCornersTransformation(8f))
                    .build()
            )
            // Concatenating name, id and position gives each row its own transition name for the
            // shared-element animation, even when two rows show the same item.
            binding.itemImg.transitionName = item.item_name + item.item_id + position

            binding.itemName.text = item.item_name
            binding.itemColorSize.text = item.color_size
            // The color/size value and its label are driven by one flag, shown only for a
            // non-empty string.
            binding.itemColorSize.setVisibleWith(
                !item.color_size.isNullOrEmpty(),
                binding.labelItemColorSize
            )
            // total_price is rendered through formatCurrencyYen.
            binding.itemTotalPrice.text = item.total_price.formatCurrencyYen()

            binding.layoutItemInfo.setOnCleanClickListener {
                // The detail animation is started only when the view is an
                // AnimationSourceFragment; otherwise the click has no effect.
                if (view is AnimationSourceFragment) {
                    createItemDetailFragmentWithAnimation(
                        view as Fragment,
                        binding.itemImg,
                        item.apply {
                            // apply writes into the list's own OrderItem, so img_url and title
                            // stay set on it after the click.
                            img_url = item_image_url
                            title = item_name
                        }
                    )
                    // The event is sent only after the detail fragment was created in the branch
                    // above.
                    sendGA4Event("open_item") {
                        setParam("from", Referrer.ORDER_LIST.id)
                    }
                }
            }

            // The status area is cleared first. If no status matches, it stays hidden for the row,
            // including every action button.
            binding.titleTradeStatus.text = null
            binding.complementaryTradeStatus.visibility = View.GONE
            binding.ivOrder.setVisibleWith(
                false,
                binding.ivShipping,
                binding.ivTransactionComplete,
                binding.tvOrder,
                binding.tvShipping,
                binding.tvTransactionComplete,
                binding.statusLineLeft,
                binding.statusLineRight
            )
            binding.linkDetails.visibility = View.GONE
            binding.layoutUserAction.root.visibility = View.GONE
            // The lookup takes the remind flag as well as trade_status, so the same status code
            // can map to different entries.
            TradeStatus.find(item.trade_status, item.is_remind_order_suspend)?.let { status ->
                binding.titleTradeStatus.apply {
                    // Title color encodes the mask: any positive mask gives black text, a mask of
                    // 0 gives red.
                    text = status.title
                    setTextColor(
                        AppsUtils.getExColor(
                            if (status.statusActivateMask > 0) R.color.black_text
                            else R.color.fire_engine_red
                        )
                    )
                }
                // The complementary text is shown only for a non-null text on a status with mask
                // 0, that is when the progress bar is hidden.
                binding.complementaryTradeStatus.apply {
                    text = status.complementary
                    visibility =
                        if (status.complementary != null && status.statusActivateMask == 0) View.VISIBLE else View.GONE
                }
                binding.apply {
                    // The three steps, their texts and both connecting lines are shown together
                    // whenever the mask is positive.
                    ivOrder.setVisibleWith(
                        status.statusActivateMask > 0,
                        ivShipping,
                        ivTransactionComplete,
                        tvOrder,
                        tvShipping,
                        tvTransactionComplete,
                        statusLineLeft,
                        statusLineRight
                    )
                    // Steps light up by threshold. Example: a mask of 2 activates the order and
                    // shipping icons and the left line but not completion or the right line; a
                    // mask of 4 or more activates all five.
                    ivOrder.isActivated = status.statusActivateMask >= 1
                    ivShipping.isActivated = status.statusActivateMask >= 2
                    ivTransactionComplete.isActivated = status.statusActivateMask >= 4
                    // Each line copies the state of the step it leads to, so a line lights only
                    // once its target step is reached.
                    statusLineLeft.isActivated = ivShipping.isActivated
                    statusLineRight.isActivated = ivTransactionComplete.isActivated
                }
                // The listener is attached only when details is non-null; otherwise the link is
                // hidden at the end of this block.
                binding.linkDetails.apply {
                    status.details?.also {
                        text = it
                        setOnCleanClickListener {
                            // Only provisional-order and shipped statuses open a panel; other
                            // statuses only send the analytics event.
                            when (status.status) {
                                TradeStatus.PROVISIONAL_ORDERED.status -> {
                                    view.showPaymentInfoPanel(item)
                                }
                                TradeStatus.SHIPPED.status -> {
                                    view.showShippingInfoPanel(item)
                                }
                                else -> {}
                            }
                            sendGA4Event("open_modal") {
                                setParam("from", Referrer.ORDER_LIST.id)
                                // The event type is the details text itself.
                                setParam("type", status.details)
                            }
                        }
                    }
                    // Set after the text so a status without details hides a link left from a
                    // recycled row.
                    visibility = if (status.details != null) View.VISIBLE else View.GONE
                }

                binding.layoutUserAction.apply {
                    // Each button below follows the same order: set visibility from one flag, then
                    // attach the click listener only if visible.
                    layoutConfirmDelay.visibility =
                        if (item.can_entyou_sinsei_confirm == true) View.VISIBLE else View.GONE
                    if (layoutConfirmDelay.visibility == View.VISIBLE) {
                        // The extension URL is the constant with trade_id appended; a null id
                        // makes the click a no-op.
                        btnConfirmDelay.setOnCleanClickListener {
                            item.trade_id?.let {
                                view.openUserAction(Const.URL.EXTEND_SHIPPING + it)
                                sendGA4Event("select_button") {
                                    setParam("from", Referrer.ORDER_LIST.id)
                                    setParam("position", "購入商品_取引")
                                    setParam("parts", "取引_ボタン")
                                    setParam("contents", "延長申請を確認")
                                }
                            }
                        }
                    }

                    layoutCompleteTrade.visibility =
                        if (item.can_trade_complete == true) View.VISIBLE else View.GONE
                    if (layoutCompleteTrade.visibility == View.VISIBLE) {
                        // The whole item goes to the view, so the completion flow gets every
                        // field, not only the id.
                        btnCompleteTrade.setOnCleanClickListener {
                            view.openTradeCompletion(item)
                        }
                    }

                    layoutSuspendPayment.visibility =
                        if (item.can_order_suspend == true) View.VISIBLE else View.GONE
                    if (layoutSuspendPayment.visibility == View.VISIBLE) {
                        // The alert style needs both the remind flag and a known auto payment
                        // date.
                        val isAlert = item.is_remind_order_suspend == true
                                && item.auto_payment_date != null

                        tvSuspendPaymentAlertTitle.apply {
                            // The title and subtitle share one flag, so they appear and vanish
                            // together.
                            setVisibleWith(isAlert, tvSuspendPaymentAlertSubTitle)
                        }
                        // The text is set even when hidden; a null date leaves it null.
                        tvSuspendPaymentAlertTitle.text =
                            item.auto_payment_date?.transformDatePattern(
                                "yyyy-MM-dd'T'HH:mm:ssZZ",
                                "yyyy年MM月dd日に決済が自動確定します"
                            )
                        btnSuspendPayment.apply {

                            // Alert state changes both text color and background so the button
                            // stands out in red.
                            setTextColor(
                                AppsUtils.getExColor(
                                    if (isAlert) R.color.fire_engine_red else R.color.black_text
                                )
                            )
                            setBackgroundResource(
                                if (isAlert) R.drawable.bg_btn_user_action_alert
                                else R.drawable.bg_btn_user_action
                            )

                            setOnCleanClickListener {
                                // The payment-pending panel gets the whole item.
                                view.showPaymentPendingPanel(item)
                                sendGA4Event("select_button") {
                                    setParam("from", Referrer.ORDER_LIST.id)
                                    setParam("position", "購入商品_取引")
                                    setParam("parts", "取引_ボタン")
                                    setParam("contents", "決済を保留する")
                                }
                            }
                        }
                    }

                    btnRequestCompensation.apply {
                        // Shares the detail screen with the orderDetail link, so the compensation
                        // request is made from there.
                        visibility = if (item.can_insurance_request == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Same refresh flag as the detail link, computed at click time.
                                item.trade_id?.let { id ->
                                    view.openOrderDetail(id, isNeedRefresh(item))
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "保証を申請する")
                                    }
                                }
                            }
                        }
                    }

                    layoutReview.visibility =
                        if (item.can_review_post == true) View.VISIBLE else View.GONE
                    if (layoutReview.visibility == View.VISIBLE) {
                        // The review screen receives the whole item.
                        btnReview.setOnCleanClickListener {
                            view.openPostReview(item)
                        }
                        // Runs only once the async promotion has arrived; the row banner
                        // additionally needs review_promotion_enabled and a valid message.
                        reviewPromotion?.let {
                            layoutReviewPromotion.visibility =
                                if (item.review_promotion_enabled == true && it.message.isValid()) {
                                    View.VISIBLE
                                } else View.GONE

                            layoutReviewPromotion.apply {
                                // The text is filled only when shown, so a hidden banner keeps its
                                // previous text.
                                if (visibility == View.VISIBLE)
                                    tvReviewPromotionText.text = it.message
                            }
                        }
                    }

                    btnReorder.apply {
                        visibility = if (item.can_request_item == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Both ids are copied to locals so the null check below
                                // smart-casts them.
                                val tradeId = item.trade_id
                                val itemId = item.item_id
                                if (tradeId != null && itemId != null) {
                                    // {rep1} becomes the trade id and {rep2} the item id; with
                                    // either missing the click does nothing.
                                    view.openUserAction(
                                        Const.URL.REQUEST_REORDER
                                            .replace("{rep1}", tradeId.toString())
                                            .replace("{rep2}", itemId)
                                    )
                                    sendGA4Event("request_ps_start") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "取引完了商品_取引_もう一度購入する")
                                    }
                                }
                            }
                        }
                    }

                    layoutConfirmPaymentMethod.apply {
                        // Text is filled before the visibility check; a null payment_term yields
                        // null text.
                        tvConfirmPaymentMethodAlertTitle.text =
                            item.payment_term?.transformDatePattern(
                                "yyyy-MM-dd'T'HH:mm:ssZZ",
                                "支払期限：yyyy年MM月dd日 HH:mm"
                            )
                        // Shown only when the method can be chosen and a payment deadline exists.
                        visibility =
                            if (item.can_payment_method == true && item.payment_term != null) View.VISIBLE else View.GONE
                    }

                    layoutRegisterRefundAccount.visibility =
                        if (item.can_repayment_regist == true) View.VISIBLE else View.GONE
                    if (layoutRegisterRefundAccount.visibility == View.VISIBLE) {
                        btnRegisterRefundAccount.setOnCleanClickListener {
                            // The registration URL is REGISTER_REFUND with repayment_key appended;
                            // without a key nothing opens.
                            item.repayment_key?.let {
                                view.openUserAction(Const.URL.REGISTER_REFUND + it)
                                sendGA4Event("select_button") {
                                    setParam("from", Referrer.ORDER_LIST.id)
                                    setParam("position", "購入商品_取引")
                                    setParam("parts", "取引_ボタン")
                                    setParam("contents", "返金口座登録")
                                }
                            }
                        }
                    }

                    btnConfirmRefundAccount.apply {
                        visibility =
                            if (item.can_repayment_confirm == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Opens the REFUND page with {rep1} set to trade_id; the duty
                                // confirm button below builds the same URL.
                                item.trade_id?.let {
                                    view.openUserAction(
                                        Const.URL.REFUND.replace("{rep1}", it.toString())
                                    )
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "返金口座を確認")
                                    }
                                }
                            }
                        }
                    }

                    btnShowRefundDetail.apply {
                        visibility =
                            if (item.can_duty_repayment_request_edit == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Keyed on repayment_request_id rather than trade_id; a null id
                                // makes the click a no-op.
                                item.repayment_request_id?.let {
                                    view.openUserAction(
                                        Const.URL.REFUND_DETAIL.replace("{rep1}", it)
                                    )
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "関税返金の申請内容を確認･修正")
                                    }
                                }
                            }
                        }
                    }

                    btnRequestDutyRefund.apply {
                        // With no limit date only the fixed label remains; otherwise the formatted
                        // date, whose pattern begins with a line break, sits on a second line.
                        text = "関税の返金申請" +
                                (item.duty_repayment_limit_date?.transformDatePattern(
                                    "yyyy-MM-dd'T'HH:mm:ssZZ",
                                    "\nMM月dd日まで"
                                ) ?: "")
                        visibility =
                            if (item.can_duty_repayment_request == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                item.trade_id?.let {
                                    // DUTY_REFUND with trade_id appended.
                                    view.openUserAction(Const.URL.DUTY_REFUND + it)
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "関税の返金申請")
                                    }
                                }
                            }
                        }
                    }

                    btnRegisterDutyRefundAccount.apply {
                        visibility =
                            if (item.can_duty_repayment_regist == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Registering uses REGISTER_DUTY_REFUND with repayment_key, the
                                // same URL as the edit button below; only the flag and event text
                                // differ.
                                item.repayment_key?.let {
                                    view.openUserAction(
                                        Const.URL.REGISTER_DUTY_REFUND.replace("{rep1}", it)
                                    )
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "関税返金の口座登録")
                                    }
                                }
                            }
                        }
                    }

                    btnEditDutyRefundAccount.apply {
                        visibility =
                            if (item.can_duty_repayment_fix == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Same URL as the registration button, keyed on repayment_key.
                                item.repayment_key?.let {
                                    view.openUserAction(
                                        Const.URL.REGISTER_DUTY_REFUND.replace("{rep1}", it)
                                    )
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "関税返金の口座情報修正")
                                    }
                                }
                            }
                        }
                    }

                    btnConfirmDutyRefundAccount.apply {
                        visibility =
                            if (item.can_duty_repayment_confirm == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                // Same REFUND URL as the refund-account confirm button; only the
                                // flag and event text differ.
                                item.trade_id?.let {
                                    view.openUserAction(
                                        Const.URL.REFUND.replace("{rep1}", it.toString())
                                    )
                                    sendGA4Event("select_button") {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam("position", "購入商品_取引")
                                        setParam("parts", "取引_ボタン")
                                        setParam("contents", "関税返金口座を確認")
                                    }
                                }
                            }
                        }
                    }

                    labelOrderExtendedDeadline.apply {
                        // The text is set even when hidden; the deadline and its label show only
                        // for an extended order with a due date.
                        text = item.due_send_date?.transformDatePattern(
                            "yyyy-MM-dd'T'HH:mm:ssZZ",
                            "yyyy年MM月dd日まで"
                        )
                        setVisibleWith(
                            item.is_order_extensions == true && item.due_send_date != null,
                            labelOrderExtended
                        )
                    }

                    // Uses the same flag as the complete-trade button, so both appear together.
                    layoutComplainItem.apply {
                        visibility =
                            if (item.can_trade_complete == true) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE) {
                            setOnCleanClickListener {
                                view.openUserAction("https://qa.shop.example/buy/ship-to-arrival/5004.html")
                            }
                        }
                    }

                    // Hide the whole action area when none of its children is shown
                    root.visibility =
                        if (root.children.count {
                                // Counts only direct children, after every child above has had its
                                // visibility set for this item.
                                it.visibility == View.VISIBLE
                            } > 0) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
