/*
 * Shows a paged list of purchased orders and routes each order action to a web page, a new
 * fragment or a bottom panel on MainActivity. The presenter is asked for the first page when the
 * view is created and for later pages from the scroll listener's onLoadMore; it reports page
 * counts back through setPage, and these counts gate further loads. Each emission of the
 * presenter's order list either replaces or extends the adapter contents, depending on dirtyFlag,
 * which refreshPage sets and the observer clears. Each panel method inflates a binding, hands its
 * root to showPanelView, and clears its click listeners when the panel is dismissed.
 */
package com.almevan.buymaapp.ui.mypage.orderlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.databinding.ItemPanelPaymentInfoBinding
import com.almevan.buymaapp.databinding.LayoutPanelPaymentInfoBinding
import com.almevan.buymaapp.databinding.LayoutPanelPaymentPendingBinding
import com.almevan.buymaapp.databinding.LayoutPanelShippingInfoBinding
import com.almevan.buymaapp.databinding.OrderListFragmentBinding
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.util.InfiniteScrollable
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteFragment
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompletePresenter
import com.almevan.buymaapp.ui.mypage.orderlist.complete.CompleteTradeFragment
import com.almevan.buymaapp.ui.mypage.orderlist.review.PostReviewFragment
import com.almevan.buymaapp.ui.mypage.orderlist.suspend.SuspendPaymentFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import java.util.concurrent.TimeUnit

/**
 * Uses the order-complete handling inherited from OrderCompleteFragment, and keeps its own paging
 * state for InfiniteScrollable and a transition name for AnimationSourceFragment.
 */
class OrderListFragment : OrderCompleteFragment(), OrderListContract.IView, AnimationSourceFragment, InfiniteScrollable {

    companion object {
        const val TITLE = "購入リスト"
        val TAG: String = OrderListFragment::class.java.simpleName

        /**
         * The optional query goes into auxParams and is reused by every getPage call; the bundle
         * carries only the title, added through putDisplayData with the fragment as receiver.
         */
        fun createInstance(query: String? = null): Fragment {
            val fragment = OrderListFragment()
            fragment.auxParams = query
            val args = Bundle()
            with(fragment) { args.putDisplayData(DisplayData(TITLE)) }
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: OrderListFragmentBinding? = null
    override var sourceTransitionName: String? = null
    /**
     * totalPage and currentPage start at 0, so no extra page is requested until setPage has
     * supplied real values.
     */
    override var totalPage = 0
    override var currentPage = 0
    /**
     * Set to true before a next-page request so that repeated onLoadMore calls cannot request the
     * same page twice.
     */
    override var isLoading = false
    override lateinit var scrollListener: RecyclerInfiniteScrollListener
    /**
     * Built once per fragment instance with this fragment as its view, so it outlives view
     * recreation.
     */
    override var presenter: OrderListContract.IPresenter = OrderListPresenter(this)
    /**
     * True while a full reload is pending; the next non-empty list then replaces the adapter
     * contents instead of being appended, and refreshPage ignores further calls until it is
     * cleared.
     */
    private var dirtyFlag = false
    /**
     * Set when an order detail page is opened with needRefresh, so that refreshDisplay reloads the
     * list on return.
     */
    private var isNeedRefresh = false
    var auxParams: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The enter transition is resumed either when the list first draws or by the 250 ms
        // fallback in onViewCreated, whichever comes first.
        postponeEnterTransition()
        binding = OrderListFragmentBinding.inflate(inflater, container, false)
        // The first page is requested here with the stored query; the observer registered in
        // onViewCreated handles the result.
        presenter.getPage(query = auxParams)
        presenterOrderComplete = OrderCompletePresenter(this)
        // The order-complete presenter is created per view and handed to the list presenter so
        // both share one instance.
        presenter.embedOrderCompletePresenter(presenterOrderComplete)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvOrderList?.apply {
            val orderListLayoutManager = LinearLayoutManager(context)
            layoutManager = orderListLayoutManager
            setHasFixedSize(true)
            adapter = OrderListAdapter(this@OrderListFragment, presenter)

            val dividerItemDecoration = DividerItemDecoration(
                    context,
                    orderListLayoutManager.orientation
            )

            val drawable = ContextCompat.getDrawable(
                    context, R.drawable.divider_purchase_list
            )
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable)
            }
            addItemDecoration(dividerItemDecoration)

            // 末尾までスクロールした際の対応
            scrollListener = object : RecyclerInfiniteScrollListener(orderListLayoutManager, 3) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The page number passed in by the listener is ignored; the fragment's own
                    // counters decide. For example, with currentPage 2 and totalPage 3 this
                    // requests page 3, and once currentPage reaches 3 nothing more is requested.
                    if (!isLoading && currentPage < totalPage) {
                        isLoading = true
                        presenter.getPage(currentPage + 1, auxParams)
                    }
                }
            }
            addOnScrollListener(scrollListener)
        }

        with(presenter) {
            getOrderList().observe(viewLifecycleOwner) { orderItemList ->
                binding?.rvOrderList?.adapter?.let {
                    if (it is OrderListAdapter) {
                        // An empty list leaves the adapter untouched, but the RecyclerView is
                        // still hidden below.
                        if (orderItemList.isNotEmpty()){
                            // dirtyFlag true means the list came from refreshPage or
                            // refreshDisplay, so it replaces the rows; otherwise it is treated as
                            // the next page and appended.
                            if (dirtyFlag) {
                                it.refreshPage(orderItemList)
                            } else {
                                it.addNextPageDiff(orderItemList)
                            }
                        }
                        // Runs once on the next draw of the list, so the transition resumes only
                        // after the rows are laid out.
                        binding?.rvOrderList?.doOnPreDraw {
                            startPostponedEnterTransition()
                        }
                        binding?.rvOrderList?.visibility =
                                if (orderItemList.isEmpty()) View.GONE else View.VISIBLE
                        // Both flags are cleared after every emission, even an empty one, so a
                        // later refresh is not blocked.
                        dirtyFlag = false
                        isNeedRefresh = false
                    }
                }
            }
        }
        (view.parent as? View)?.doOnPreDraw { dummyView ->
            dummyView.postDelayed({
                startPostponedEnterTransition()
            }, TimeUnit.MILLISECONDS.toMillis(250))
        }
    }

    /**
     * An open panel takes the back press first and is hidden, and the fragment stays on screen.
     */
    override fun onBackPressed(): Boolean {
        mainActivity()?.let {
            if (it.panelLayout.visibility == View.VISIBLE) {
                it.hidePanelView()
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // The presenter is unsubscribed and the scroll listener removed before the binding is
        // released, so no callback reaches a destroyed view.
        presenter.unsubscribe()
        binding?.rvOrderList?.removeOnScrollListener(scrollListener)
        binding = null
        super.onDestroyView()
    }

    /**
     * A null argument keeps the previous value of that counter.
     */
    override fun setPage(totalPage: Int?, currentPage: Int?) {
        totalPage?.let { this.totalPage = it }
        currentPage?.let { this.currentPage = it }
    }

    override fun openShopperPage(buyerId: Int) {
        activity?.openWebLinker(
                "${Const.URL.BUYER}${buyerId}.html",
                "ショッパー"
        )
    }

    override fun openOrderDetail(tradeId: Int, needRefresh: Boolean) {
        // Remembered so that when the user returns from the detail page, refreshDisplay reloads
        // the list from the start.
        isNeedRefresh = needRefresh
        activity?.openWebLinker(
                Const.URL.ORDER_DETAIL.replace("{rep1}", "$tradeId"),
                "購入詳細"
        )
        sendGA4Event(
                "open_purchase_item") {
            setParam("from", Referrer.ORDER_LIST.id)
        }
    }

    override fun openOrderConversation(conversationId: Int) {
        activity?.openWebLinker(
                "${Const.URL.CONVERSATION_THREAD}$conversationId",
                "お問い合わせ"
        )
    }

    override fun openOrderDetailAndClick(tradeId: Int) {
        // Returns only when the check reports false; if activity is null the comparison is not
        // false, execution continues, and addFragment is skipped by the safe call.
        if (activity?.let { AppsUtils.checkSystemWebView(it) } == false) return
        val bmWebViewFragment = BmWebViewFragment.createInstance(
                "お問い合わせ",
                Const.URL.ORDER_DETAIL.replace("{rep1}", "$tradeId"),
                classNameForClick = "fab-button fab-button--secondry fab-button--small js-new-conversation-dialog-trigger"
        )
        activity?.addFragment(bmWebViewFragment, BmWebViewFragment.TAG)
    }

    override fun showPaymentInfoPanel(item: OrderItem) {
        mainActivity()?.let { activity ->
            val layoutPaymentInfoBinding = LayoutPanelPaymentInfoBinding.inflate(
                    activity.layoutInflater,
                    activity.panelLayout,
                    false
            ).also {
                // A null payment_method_info gives a panel with no rows; each row is inflated with
                // attachToRoot true, so it is appended to listPaymentInfo in list order.
                item.payment_method_info?.forEach { paymentInfo ->
                    val itemBinding = ItemPanelPaymentInfoBinding.inflate(
                            activity.layoutInflater,
                            it.listPaymentInfo,
                            true
                    )
                    itemBinding.paymentInfoLabel.text = paymentInfo.label
                    itemBinding.paymentInfoText.text = paymentInfo.text
                }
            }.apply {
                btnConfirmPaymentDetail.setOnCleanClickListener {
                    // With no payment_method_url the button does nothing; otherwise the page is
                    // opened in the callback passed to hidePanelView.
                    item.payment_method_url?.let { url ->
                        activity.hidePanelView {
                            activity.openWebLinker(url, "お支払い方法", false)
                        }
                    }
                }
            }

            // The dismiss callback given to showPanelView hides the panel and then drops the
            // button's listener.
            activity.showPanelView(layoutPaymentInfoBinding.root) {
                activity.hidePanelView {
                    layoutPaymentInfoBinding.btnConfirmPaymentDetail.setOnClickListener(null)
                }
            }
        }
    }

    override fun showPaymentPendingPanel(item: OrderItem) {
        mainActivity()?.let { activity ->
            val layoutPaymentPendingBinding = LayoutPanelPaymentPendingBinding.inflate(
                    activity.layoutInflater,
                    activity.panelLayout,
                    false
            ).apply {
                // Opens an external explanation page, and only once the panel has been hidden.
                aboutGenuineJudge.setOnCleanClickListener {
                    activity.hidePanelView {
                        activity.openWebLinker(
                                "https://qa.exmart.example/buy/hosho/5205.html",
                                "EXMART鑑定サービスとは",
                                false
                        )
                    }
                }

                btnProceedSuspendPayment.setOnCleanClickListener {
                    activity.hidePanelView {
                        // Looks up MainActivity again instead of using the captured activity, so
                        // the fragment is added only if this fragment is still attached.
                        mainActivity()?.addFragment(
                                SuspendPaymentFragment.createInstance(item),
                                SuspendPaymentFragment.TAG
                        )
                    }
                }
            }

            activity.showPanelView(layoutPaymentPendingBinding.root) {
                activity.hidePanelView {
                    layoutPaymentPendingBinding.aboutGenuineJudge.setOnClickListener(null)
                    layoutPaymentPendingBinding.btnProceedSuspendPayment.setOnClickListener(null)
                }
            }
        }
    }

    override fun showShippingInfoPanel(item: OrderItem) {
        mainActivity()?.let { activity ->
            val layoutShippingInfoBinding = LayoutPanelShippingInfoBinding.inflate(
                    activity.layoutInflater,
                    activity.panelLayout,
                    false
            ).apply {
                // Reformats the send date from an ISO timestamp with a zone offset into the
                // yyyy/MM/dd HH:mm display pattern.
                shippingDate.text = item.send_date.transformDatePattern(
                        "yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm"
                )
                shippingMethod.text = item.shipping_method_name
                // There are three cases: a non-empty tracking number shows the number and a copy
                // button; an empty number, or a null one in the run branch, shows the "なし" text
                // and hides the copy button, icon and confirm button.
                item.tracking_no?.let { trackingNo ->
                    if (trackingNo.isNotEmpty()) {
                        this.trackingNo.text = trackingNo
                        copyTrackingNo.setOnCleanClickListener {
                            // Copies the number under the clip label tracking_no and logs the copy
                            // with the panel as its position.
                            it.copyToClipboard(this@OrderListFragment.activity, "tracking_no", trackingNo)
                            sendGA4Event(
                                    "copy_tracking_number"
                            ) {
                                setParam("from", Referrer.ORDER_LIST.id)
                                setParam("position", "配送状況モーダル")
                            }
                        }
                        // Without a shipping_status_url the confirm button is hidden even when a
                        // tracking number exists.
                        item.shipping_status_url?.let { url ->
                            btnConfirmShippingDetail.setOnCleanClickListener {
                                activity.hidePanelView {
                                    activity.openWebLinker(url, "配送状況", false)
                                    sendGA4Event(
                                            "select_button"
                                    ) {
                                        setParam("from", Referrer.ORDER_LIST.id)
                                        setParam(
                                                "position",
                                                "配送状況モーダル"
                                        )
                                        setParam("parts", "モーダル_ボタン")
                                        setParam("contents", "配送状況を確認する")
                                    }
                                }
                            }
                        } ?: btnConfirmShippingDetail.gone()
                    } else {
                        labelTrackingNo.text = "追跡サービス："
                        this.trackingNo.text = "なし"
                        copyTrackingNo.setVisibleWith(
                                false,
                                ivTrackingNo,
                                btnConfirmShippingDetail
                        )
                    }
                } ?: run {
                    labelTrackingNo.text = "追跡サービス："
                    this.trackingNo.text = "なし"
                    copyTrackingNo.setVisibleWith(false, ivTrackingNo, btnConfirmShippingDetail)
                }
            }

            // On dismiss both the copy and confirm listeners are cleared; listeners that were
            // never set are simply cleared as well.
            activity.showPanelView(layoutShippingInfoBinding.root) {
                activity.hidePanelView {
                    layoutShippingInfoBinding.copyTrackingNo.setOnClickListener(null)
                    layoutShippingInfoBinding.btnConfirmShippingDetail.setOnClickListener(null)
                }
            }
        }
    }

    override fun openUserAction(url: String, title: String?) {
        activity?.openWebLinker(url, title)
    }

    override fun showWarningSnackbar(msg: String) {
        showWarningSnackbar(activity, msg)
    }

    // 内部購入者の取引は専用画面を経由せず評価5で直接完了させる
    override fun openTradeCompletion(item: OrderItem) {
        // A null buyer_is_internal counts as false and leads to CompleteTradeFragment.
        if (item.buyer_is_internal == true) {
            // The order is stored in targetOrder so the inherited order-complete handling can
            // refer to it after the post.
            targetOrder = item
            // A null trade_id gives OrderComplete a null id, and a null trade_upddate leaves
            // upddate null.
            val orderComplete = OrderComplete(item.trade_id?.toString()).apply {
                sogo_rating = 5
                otai_rating = 5
                henshin_rating = 5
                konpo_rating = 5
                comment = ""
                // The update time is converted to a millisecond pattern with a space separator,
                // matching the form posted back.
                upddate = item.trade_upddate?.transformDatePattern(
                        "yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy-MM-dd HH:mm:ss.SSS"
                )
            }
            presenterOrderComplete?.getOneTimeTicketAndPost(orderComplete)
        } else {
            activity?.addFragment(CompleteTradeFragment.createInstance(item), CompleteTradeFragment.TAG)
        }
        // The start event is logged in both branches.
        sendGA4Event("close_transaction_start") {
            setParam("from", Referrer.ORDER_LIST.id)
        }
    }

    override fun openPostReview(item: OrderItem) {
        activity?.addFragment(PostReviewFragment.createInstance(item), PostReviewFragment.TAG)
        sendGA4Event("review_item_start") {
            setParam("from", Referrer.ORDER_LIST.id)
            setParam("position", "取引完了商品_取引_ボタン")
        }
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // A detail-page return takes priority and reloads from the start; otherwise a pending
        // dirty refresh re-requests the current page.
        if (isNeedRefresh) {
            refreshPage()
        } else {
            if (dirtyFlag) presenter.getPage(currentPage, auxParams)
        }
    }

    override fun refreshOrderList() {
        refreshPage()
        // After the list reload, the order-complete presenter also fetches the review promotion
        // for the activity.
        presenterOrderComplete?.getReviewPromotion(mainActivity())
    }

    fun refreshPage(query: String? = null, scrollTop: Boolean? = false) {
        // While a refresh is pending, further calls do nothing, so several triggers in a row cause
        // only one request.
        if (!dirtyFlag) {
            dirtyFlag = true
            // A null query keeps the previous auxParams, and a non-null one replaces it for every
            // later page request.
            query?.let { auxParams = it }
            presenter.getPage(query = auxParams)
            // scrollTop is nullable, and only true scrolls to the first row; null and false leave
            // the position unchanged.
            if (scrollTop == true) binding?.rvOrderList?.scrollToPosition(0)
        }
    }
}
