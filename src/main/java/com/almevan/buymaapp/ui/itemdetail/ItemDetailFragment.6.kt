package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.GridItemSpacingDecoration
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.webview.Redirectable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ItemDetailFragment : BmBaseFragment(),
    OnBackPressedListener, Redirectable, ScrollControllable, AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    private var binding: ItemDetailFragmentBinding? = null
    private val scrollSubject = PublishSubject.create<Boolean>()

    private var cachedRecommendList: Recommends? = null
    private var cachedRecentList: MutableList<GridItem>? = null

    /** おすすめのアイテムをすべて表示するか */
    private var shouldOpenRecommendsMore: Boolean = false
    /** 最近チェックしたアイテムをすべて表示するか */
    private var shouldOpenRecentsMore: Boolean = false

    /**
     * 戻るでフラグメントが表示されたか
     * （画面遷移後の戻るボタンをタップしたか）
     */
    private var isDisplayedByBack: Boolean = false

    /** おすすめのインプレッションが未送信か */
    private var isRecommendsFetched: Boolean = false

    /**
     * おすすめのアイテムを表示する
     * displayCount: 初期表示件数, displayMaxCount: もっと見る後の最大件数,
     * impressionCount: スクロール時にインプレッションを送る件数
     */
    private fun displayRecommendList(
        displayCount: Int,
        displayMaxCount: Int,
        impressionCount: Int,
        item: Item,
        recommendList: Recommends
    ) {
        val cref = recommendList.normal?.cref
        val list = mutableListOf<Recommends.NormalRecommend.RecommendItem>()
        recommendList.normal?.items?.forEach { list.add(it) }

        val isItemNull = list.isEmpty()
        // The section shows only when there is at least one item, cref is neither "" nor "0" and
        // the fragment is attached to an activity; otherwise the whole block is hidden.
        if (!isItemNull && cref != "" && cref != "0" && activity != null) {
            binding?.detailLayoutRecommends?.visible()
            binding?.titleRecommendList?.visible()

            binding?.recommendList?.apply {
                val maxRow = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
                val recommendItem = list.take(displayCount).toMutableList()
                layoutManager = GridLayoutManager(context, maxRow)
                adapter = GridListAdapter(GridListAdapter.TYPE.RECOMMEND_DETAIL, recommendItem,
                    cref, WeakReference(this@ItemDetailFragment))
                isNestedScrollingEnabled = false
                isFocusable = false
                // The decoration is added only once, so rebuilding the list on the same view does
                // not stack extra spacing.
                if (itemDecorationCount == 0) {
                    val spacing =
                        GridItemSpacingDecoration(
                            maxRow
                        )
                    addItemDecoration(spacing)
                }
            }

            val root = binding?.recommendMoreButton?.root
            // The button stays hidden once the list has been expanded, so a rebuild keeps the
            // expanded state.
            root?.visibility =
                if (list.size < displayCount || shouldOpenRecommendsMore) View.GONE else View.VISIBLE
            root?.setOnClickChatbotListener {
                shouldOpenRecommendsMore = true
                root.gone()
                // With displayCount 6 and displayMaxCount 20, this adds items 7 to 20, up to 14
                // items.
                val remainList = list.drop(displayCount).take(displayMaxCount - displayCount)
                (binding?.recommendList?.adapter as? GridListAdapter)?.addItems(
                    remainList
                )
                sendGA4Event("view_more") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "あなたにおすすめのアイテム")
                    setParam("parts", "リスト下")
                }

                // Impressions for the first impressionCount items come from the scroll handler;
                // this sends the rest of the first displayMaxCount. With 20 and 6, that is the
                // last 14 of the first 20.
                recommendList.normal?.items?.take(displayMaxCount)?.takeLast(
                    displayMaxCount - impressionCount
                )?.filter {
                    it.syo_id != null
                }?.map {
                    it.syo_id!!
                }?.let {
                    AlmevanAnalyticsTracking.createInstance().trackRecommendsImpressionEvent(
                        it,
                        "item_detail",
                        item.syo_id,
                        "more"
                    )
                }
            }

            // Keeps the recommendations for later reuse by the fragment.
            cachedRecommendList = recommendList

            // スクロール時に未送信のおすすめインプレッションを送信する
            compositeDisposable.add(
                scrollSubject.sample(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it && isRecommendsFetched) {
                            recommendList.normal?.items?.take(impressionCount)?.filter {
                                it.syo_id != null
                            }?.map {
                                it.syo_id!!
                            }?.let {
                                AlmevanAnalyticsTracking.createInstance().trackRecommendsImpressionEvent(
                                    it,
                                    "item_detail",
                                    item.syo_id
                                )
                            }
                            // Clearing the flag keeps this impression from being sent again on
                            // later scrolls until the flag is set true again.
                            isRecommendsFetched = false
                        }
                    })
        } else {
            binding?.detailLayoutRecommends?.gone()
        }
    }

    private fun createRecentlyList(details: ItemDetails?) {
        val setViews: (List<GridItem>?) -> Unit = {
            val recentItemList = it ?: listOf()
            val maxRow =
                AppsUtils.getRes().getInteger(R.integer.recent_item_detail_display_count_max)
            val first =
                if (shouldOpenRecentsMore) {
                    // Once expanded, the full maximum is shown straight away rather than the
                    // first-page count.
                    maxRow
                } else {
                    AppsUtils.getRes()
                        .getInteger(R.integer.recent_display_count_first)
                }
            if (recentItemList.isNotEmpty()) {
                binding?.titleRecentlyList?.visible()
                binding?.recentlyList?.apply {
                    // This maxRow is the grid span count and shadows the outer display maximum;
                    // the click handler below uses the outer one.
                    val maxRow = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
                    val displayList = recentItemList.take(first).toMutableList()
                    layoutManager = GridLayoutManager(context, maxRow)
                    adapter = GridListAdapter(GridListAdapter.TYPE.RECENT_DETAIL, displayList, null, WeakReference(this@ItemDetailFragment))
                    isFocusable = false
                    isNestedScrollingEnabled = false
                    if (itemDecorationCount == 0) {
                        val spacing =
                            GridItemSpacingDecoration(
                                maxRow
                            )
                        addItemDecoration(spacing)
                    }
                }
                val recentRoot = binding?.recentlyListMoreButton?.root
                recentRoot?.visibility =
                    if (recentItemList.size < first || shouldOpenRecentsMore) View.GONE else View.VISIBLE

                recentRoot?.setOnClickChatbotListener {
                    shouldOpenRecentsMore = true
                    recentRoot.gone()
                    (binding?.recentlyList?.adapter as? GridListAdapter)?.addItems(
                        recentItemList.drop(first).take(maxRow - first)
                    )
                    sendGA4Event("view_more") {
                        setParam("from", Referrer.ITEM_DETAIL.id)
                        setParam("position", "最近チェックしたアイテム")
                        setParam("parts", "リスト下")
                    }
                }
            }
            val wrapLayout = binding?.wrapRecentlyList
            wrapLayout?.visibility = if (recentItemList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 戻る場合はキャッシュ済みのリストを使う
        val cachedList = cachedRecentList
        // Leaves out the item being viewed so it never appears in its own recent list.
        val filter: (GridItem) -> Boolean =
            { gridItem -> gridItem.item_id != details?.item?.syo_id }
        // On back navigation the cached list is reused and nothing is saved, so the current item
        // is not moved to the head again.
        if (cachedList != null && isDisplayedByBack) {
            setViews(cachedList.filter(filter).toMutableList())
            return
        }
        // 最近チェックしたアイテム更新
        // キャッシュからリスト取得
        val items = recentViewModel.loadList().filter(filter).toMutableList()
        setViews(items)

        details?.item?.let { item ->
            val itemImage = details.item_images?.values?.first()?.resize_m ?: return
            val recentGridItem = RecentGridItem(item, itemImage)

            // Removing any earlier entry for this item before inserting it at index 0 keeps the
            // list newest-first with no duplicates.
            val recentItemList =
                recentViewModel.loadList().bmRemoveIf { it.item_id == item.syo_id }
            recentItemList.add(0, recentGridItem)

            //キャッシュ保存
            recentViewModel.saveList(recentItemList)
        }

        // The cache holds the list as shown, without the current item, not the list that was just
        // saved.
        cachedRecentList = items
    }

}
