/*
 * Shows one row per trend of the category saved in preferences, each row a horizontal carousel of
 * grid items followed by a trailing entry built from the trend's url and title. The outer adapter
 * reads selectedData once at construction. On bind, each holder swaps its placeholder carousel
 * adapter for a TrendItemCarouselAdapter the first time and diffs new lists into it afterwards.
 * Every holder created is kept in listGVHolder so callers can ask each one to refresh its
 * carousel.
 */
package com.almevan.buymaapp.ui.home.trend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.component.DummyItem
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.ItemDiffCallback
import com.almevan.buymaapp.ui.base.component.PlaceHolderCarouselAdapter

class TrendListAdapter(
    groupedByCateId: Map<String, List<HomeTab.TabTopic.TrendItem>>,
    private val linkMoreClickListener: (HomeTab.TabTopic.TrendItem) -> Unit,
    private val itemClickListener: (View, String?, GridItem) -> Unit,
    private val btnMoreClickListener: (String, String?) -> Unit,
    private val wishViewClickListener: (GridItem, String?, Boolean) -> Unit
) : RecyclerView.Adapter<TrendListAdapter.TrendHolder>() {

    /**
     * Grows by one holder per onCreateViewHolder call and is never trimmed here, so it keeps every
     * holder this adapter has created.
     */
    val listGVHolder = mutableListOf<TrendHolder>()

    /**
     * Trends for the category id stored in preferences. It is null when that id has no group,
     * which makes the list empty.
     */
    var selectedData: List<HomeTab.TabTopic.TrendItem>? = groupedByCateId[PrefsUtils.getTrendItemsCategory()]

    inner class TrendHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val trendTitle = itemView.findViewById<TextView?>(R.id.trend_title)
        val linkTrendMore: View? = itemView.findViewById(R.id.trend_more_link)
        private val itemCarouselList = itemView.findViewById<RecyclerView?>(R.id.trend_item_carousel)
        private var carouselScrollListener: RecyclerView.OnScrollListener? = null

        /**
         * The placeholder adapter gives the carousel content before the first bind. The private
         * view pool keeps carousels from sharing recycled views, and with no animator, diff
         * updates don't animate.
         */
        init {
            itemCarouselList?.let {
                it.layoutManager = LinearLayoutManager(itemCarouselList.context, RecyclerView.HORIZONTAL, false)
                it.adapter = PlaceHolderCarouselAdapter()
                it.isNestedScrollingEnabled = false
                it.isFocusable = false
                it.itemAnimator = null
                it.setHasFixedSize(true)
                it.setRecycledViewPool(RecyclerView.RecycledViewPool())
            }
        }

        fun bindTrend(position: Int) {
            // Positions past the end of selectedData and trends with null or empty items are
            // skipped, leaving whatever an earlier bind showed.
            if ((selectedData?.size ?: 0) > position) {
                val trend = selectedData?.getOrNull(position)
                if (!trend?.items.isNullOrEmpty()) {
                    display(trend)
                }
            }
        }

        /**
         * Resubmits the carousel's current list through its diff path, so an on-screen row redraws
         * without a new list. It does nothing when the attached adapter is not an
         * ItemDiffCallback.
         */
        fun refreshGridView(){
            (itemCarouselList?.adapter as? ItemDiffCallback)?.apply {
                setItemsDiff(getItemList())
            }
        }

        private fun display(trend: HomeTab.TabTopic.TrendItem?) {
            trendTitle?.text = trend?.title

            if (trend != null) {
                trend.items?.let { items ->
                    itemCarouselList?.let {
                        // Carousel items followed by a trailing "more" entry
                        val itemList = mutableListOf<GridItem>().apply {
                            addAll(items)
                            // The trailing DummyItem carries the trend url and title, so 3 items
                            // become 4 entries, with the extra entry at index 3.
                            add(DummyItem(trend.url).apply {
                                this.title = trend.title
                            })
                        }
                        // Later binds of a reused holder diff into the existing
                        // TrendItemCarouselAdapter instead of building a new one.
                        when (itemCarouselList.adapter) {
                            is TrendItemCarouselAdapter -> {
                                (itemCarouselList.adapter as? ItemDiffCallback)?.run {
                                    setItemsDiff(itemList)
                                }
                            }
                            else -> {
                                itemCarouselList.adapter =
                                    TrendItemCarouselAdapter(itemList, itemClickListener, btnMoreClickListener, wishViewClickListener)
                            }
                        }

                        (itemCarouselList.adapter as? TrendItemCarouselAdapter)?.setTrendTitle(trend.title)
                        linkTrendMore?.setOnCleanClickListener {
                            linkMoreClickListener(trend)
                        }

                        // Hide the "more" link once the last carousel item is visible
                        carouselScrollListener?.let { listener -> itemCarouselList.removeOnScrollListener(listener) }
                        // The previous listener, removed just above, would otherwise stay attached
                        // to a reused holder. With 4 entries, the link hides when the last visible
                        // position is 3 and comes back when scrolled away.
                        val scrollListener = object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                                (rv.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                                    val carouselList = itemCarouselList
                                    val adapterT = carouselList.adapter as? TrendItemCarouselAdapter
                                    // Falls to zero when the adapter is not a
                                    // TrendItemCarouselAdapter, so the target is -1 and the link
                                    // stays visible.
                                    val totalCount = adapterT?.itemCount ?: 0
                                    linkTrendMore?.visibility =
                                        if (layoutManager.findLastVisibleItemPosition() != totalCount - 1) View.VISIBLE else View.INVISIBLE
                                }
                            }
                        }
                        itemCarouselList.addOnScrollListener(scrollListener)
                        carouselScrollListener = scrollListener
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendHolder {
        val holder = TrendHolder(parent.inflate(R.layout.trend, false))
        listGVHolder.add(holder)
        return holder
    }

    /**
     * Row count comes from selectedData alone, matching the size guard in bindTrend.
     */
    override fun getItemCount() = selectedData?.size ?: 0

    override fun onBindViewHolder(holder: TrendHolder, position: Int) {
        holder.bindTrend(position)
    }
}
