package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutPanelMatomeShoppingInfoBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getScreenHeight
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isEqual
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.querycondition.ReadOnlyCondition
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.Redirectable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable,
    AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    /**
     * Set only when a fetched normal list differs from cachedRecommendList.
     */
    private var isRecommendsFetched = false
    private var cachedRecommendList: Recommends? = null
    /**
     * When true, the recommend list is built with the maximum count instead of the first count.
     */
    private var shouldOpenRecommendsMore: Boolean = false
    internal var binding: ItemDetailFragmentBinding? = null

    private fun showMatomeShoppingInfo(details: ItemDetails?) {
        // If there is no main activity, nothing is shown and no event is sent.
        mainActivity()?.let { activity ->
            val view = LayoutPanelMatomeShoppingInfoBinding.inflate(
                activity.layoutInflater,
                activity.panelLayout,
                false
            )
            view.tvMatomeShoppingPr.text = details?.matome_shopping_pr_text
            view.btnInquiryCouponCode.setOnCleanClickListener {

                activity?.hidePanelView {
                    moveToInquiryList(details, true)
                    // Both panel listeners are cleared on every exit path so the inflated panel no
                    // longer holds lambdas that capture details and this fragment.
                    view.btnInquiryCouponCode.setOnClickListener(null)
                    view.linkBuyerItems.setOnClickListener(null)
                }

            }
            view.linkBuyerItems.setOnCleanClickListener {

                activity?.hidePanelView {

                    val frag = SearchItemListFragment.createInstance(
                        condition = ReadOnlyCondition.BUYER.getParam(details?.buyer_info?.kaiin_id),
                        sourceReferrer = "item_detail_ps_info",
                    )

                    // The lambda parameter `activity` shadows Fragment.activity, so the qualifier
                    // is needed to reach the fragment's own activity.
                    this@ItemDetailFragment.activity?.addFragment(frag, SearchItemListFragment.TAG)

                    // Same cleanup as the coupon button path, after the buyer's item list is
                    // opened.
                    view.btnInquiryCouponCode.setOnClickListener(null)
                    view.linkBuyerItems.setOnClickListener(null)
                }
            }
            activity?.let { act ->
                act.showPanelView(
                    view.root,
                    getScreenHeight() / 5
                ) {
                    // Runs when the panel is dismissed without using either link.
                    activity?.hidePanelView {
                        view.btnInquiryCouponCode.setOnClickListener(null)
                        view.linkBuyerItems.setOnClickListener(null)
                    }
                }
            }

            // Sent each time the panel is shown, not when a link in it is tapped.
            sendGA4Event("open_discount_modal") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "商品詳細_上部")
            }
        }
    }

    private fun createAlmevanStartGuide() {
        binding?.layoutStartGuide?.setOnClickChatbotListener {
            activity?.openWebLinker(
                Const.URL.GUIDE_ALMEVAN_START,
                getString(com.almevan.buymaapp.R.string.label_almevan_start_guide)
            )
            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "BUYMA公式スタートガイド")
            }
        }
    }

    private fun createGuideSafety() {
        binding?.layoutSafety?.setOnClickChatbotListener {

            activity?.openWebLinker(Const.URL.GUIDE_SAFETY, getString(com.almevan.buymaapp.R.string.label_safety_guide))

            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "あんしんへの取り組み")
            }
        }
    }

    private fun createGuideAntiCounterfeit() {
        binding?.layoutAntiCounterfeit?.setOnClickChatbotListener {
            activity?.openWebLinker(
                Const.URL.GUIDE_ANTI_COUNTERFEIT,
                getString(com.almevan.buymaapp.R.string.label_anti_counterfeit_guide)
            )
            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "偽物販売防止への取り組み")
            }
        }
    }

    private fun createLineBanner() {
        binding?.bannerLineShare?.let { banner ->
            if (CookieUtils.isLogined()) mainActivity()?.makeLineFriendBanner(banner)
            else banner.gone()
        }
    }

    private fun createRecommendList(item: Item?) {

        // A null item renders nothing and starts no request.
        if (item == null) return

        val firstCount =
            AppsUtils.getRes().getInteger(com.almevan.buymaapp.R.integer.recommends_detail_display_count_first)
        val maxCount =
            AppsUtils.getRes().getInteger(com.almevan.buymaapp.R.integer.recommends_display_count_max)
        // Shows maxCount items once the expanded state is set, otherwise only firstCount.
        val count = if (shouldOpenRecommendsMore) maxCount else firstCount

        // A cached list is rendered directly and no network request is made.
        cachedRecommendList?.let { recommends ->
            createRecommendListDisplayList(
                fragment = this,
                count = count,
                maxCount = maxCount,
                firstCount = firstCount,
                item = item,
                cachedRecommendList = recommends
            )
        } ?: run {
            // Without a syo_id no request is made and the list stays empty.
            val syoId = item.syo_id ?: return
            // The request runs on the io scheduler. Results come back on the main thread because
            // they are rendered into views.
            AlmevanApi.client.getRecommendsDetail(syoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { recommends ->

                        // Marked as fetched once the received list differs from the cached one
                        if (!isRecommendsFetched) {
                            // A null normal item list leaves the flag unchanged. The list is still
                            // rendered below.
                            recommends.normal?.items?.let { items ->
                                if (!items.isEqual(cachedRecommendList?.normal?.items, 9)) {
                                    isRecommendsFetched = true
                                }
                            }
                        }

                        createRecommendListDisplayList(
                            fragment = this,
                            count = count,
                            maxCount = maxCount,
                            firstCount = firstCount,
                            item = item,
                            cachedRecommendList = recommends
                        )
                    }, { nonFatalExc(it) }
                )?.also {
                    // Added to compositeDisposable so the subscription is disposed along with the
                    // fragment's other subscriptions.
                    compositeDisposable.add(it)
                }
        }
    }

}
