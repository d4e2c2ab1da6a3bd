/*
 * Renders one mixed list of a trend-articles screen (gender switch, YouTube carousels, StyleHaus
 * and shopper titles and articles, more buttons, maintenance notices) in a RecyclerView grid. Each
 * element's class picks a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds only when holder and element types agree. The two add methods insert
 * further pages into the same listData, may replace the matching more button, and reinstall a span
 * lookup where shopper articles take one span and every other row takes two. GridItemDeco sets
 * spacing by scanning the list it was built with for the same article ranges.
 */
package com.almevan.buymaapp.ui.home.article

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.databinding.LayoutYoutubeVideosBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.isWomen
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.home.article.youtube.YoutubeShortsCarouselScreen
import com.almevan.buymaapp.ui.home.article.youtube.YoutubeVideosCarouselScreen
import com.google.android.material.imageview.ShapeableImageView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * listData is the only source of rows and is mutated in place by addStyleHausItems and
 * addShopperItems; gender is fixed for the adapter's lifetime, so rebinding always restores the
 * selection and label colour it implies.
 */
class TrendArticlesAdapter(
    private val listData: MutableList<Any>,
    private val gender: String,
    private val switchBtnListener: () -> Unit,
    private val youtubeListener: (YoutubeVideos.Entry) -> Unit,
    private val itemListener: (TrendArticleTab.Article) -> Unit,
    private val moreBtnListenerOfStyleHaus: () -> Unit,
    private val moreBtnListenerOfShopperArticle: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants only link getItemViewType to onCreateViewHolder; each must map to exactly
     * one element class and one layout.
     */
    companion object {
        const val SWITCH_BUTTON_TYPE = 0
        const val YOUTUBE_VIDEO_TYPE = 1
        const val STYLEHAUS_TITLE_TYPE = 2
        const val STYLEHAUS_ARTICLE_TYPE = 3
        const val SHOPPER_TITLE_TYPE = 4
        const val SHOPPER_ARTICLE_TYPE = 5
        const val MORE_BUTTON = 6
        const val MAINTENANCE_INFO = 7
    }

    /**
     * Only individual article objects are accepted, not their StyleHausArticles or ShopperArticles
     * containers; any element of another class makes this throw, so callers must flatten data
     * before adding it.
     */
    override fun getItemViewType(position: Int): Int {
        val data = listData[position]
        if (data is TrendArticleTab.SwitchGender) return SWITCH_BUTTON_TYPE
        if (data is YoutubeVideos) return YOUTUBE_VIDEO_TYPE
        if (data is TrendArticleTab.StyleHausTitle) return STYLEHAUS_TITLE_TYPE
        if (data is TrendArticleTab.StyleHausArticles.StyleHausArticle) return STYLEHAUS_ARTICLE_TYPE
        if (data is TrendArticleTab.ShopperTitle) return SHOPPER_TITLE_TYPE
        if (data is TrendArticleTab.ShopperArticles.ShopperArticle) return SHOPPER_ARTICLE_TYPE
        if (data is TrendArticleTab.MoreButton) return MORE_BUTTON
        if (data is TrendArticleTab.MaintenanceInfo) return MAINTENANCE_INFO
        else throw Exception("Such ViewType don't Exist")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SWITCH_BUTTON_TYPE -> {
                val view = parent.inflate(R.layout.switch_gender)
                StyleHausGenderHolder(view)
            }
            YOUTUBE_VIDEO_TYPE -> {
                val binding =
                    LayoutYoutubeVideosBinding.inflate(parent.layoutInflater, parent, false)
                YoutubeVideosHolder(binding)
            }
            STYLEHAUS_TITLE_TYPE -> {
                val view = parent.inflate(R.layout.style_haus_title)
                // Title rows have no holder class or binding; the inflated layout is shown as is.
                object : RecyclerView.ViewHolder(view) {}
            }
            STYLEHAUS_ARTICLE_TYPE -> {
                val view = parent.inflate(R.layout.style_haus_article)
                // The local name shadows the gender property, hence this.gender below.
                val gender: TextView = view.findViewById(R.id.category)
                // This label is set once per created view, but StyleHausArticleHolder.bindData
                // overwrites the text with the article's categories, so only the colour chosen
                // here persists.
                gender.text = this.gender
                if (this.gender.isWomen()) gender.setTextColor(AppsUtils.getExColor(R.color.gender_women)) else gender.setTextColor(
                    AppsUtils.getExColor(R.color.gender_men)
                )
                StyleHausArticleHolder(view)
            }
            SHOPPER_TITLE_TYPE -> {
                val view = parent.inflate(R.layout.shopper_article_title)
                object : RecyclerView.ViewHolder(view) {}
            }
            SHOPPER_ARTICLE_TYPE -> {
                val view = parent.inflate(R.layout.shopper_article)
                ShopperArticleHolder(view)
            }
            MORE_BUTTON -> {
                val view = parent.inflate(R.layout.layout_btn_more_article)
                MoreButtonHolder(view)
            }

            MAINTENANCE_INFO -> {
                val view = parent.inflate(R.layout.article_maintenance_info)
                MaintenanceInfoHolder(view)
            }
            else -> {
                // Reached only if getItemViewType returns a value with no branch here.
                throw Exception()
            }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class YoutubeVideosHolder(val binding: LayoutYoutubeVideosBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: YoutubeVideos) {
            // Entries are split in their original order; an entry whose mediaGroup reports shorts
            // goes to the shorts carousel, any other to the regular one.
            val youtubeList = ArrayList<YoutubeVideos.Entry>()
            val youtubeShorts = ArrayList<YoutubeVideos.Entry>()
            data.entryList.forEach { entry ->
                if (entry.mediaGroup.isShorts()) youtubeShorts.add(entry) else youtubeList.add(entry)
            }

            // Each title shows only when its list has entries; the compose content is still set
            // when a list is empty.
            binding.titleYoutubeVideos.isVisible = youtubeList.isNotEmpty()
            binding.layoutYoutubeVideosComposeView.setContent {
                MaterialTheme {
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                        // The carousel reports a position, which indexes the list captured in this
                        // bind, so clicks always resolve against the data last bound to this
                        // holder.
                        YoutubeVideosCarouselScreen(youtubeList) {
                            youtubeListener.invoke(youtubeList[it])
                        }
                    }
                }
            }

            // Same rule as the regular title, written with isGone instead of isVisible.
            binding.titleYoutubeVideosShorts.isGone = youtubeShorts.isEmpty()
            binding.layoutYoutubeShortsComposeView.setContent {
                MaterialTheme {
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                        YoutubeShortsCarouselScreen(youtubeShorts) {
                            youtubeListener.invoke(youtubeShorts[it])
                        }
                    }
                }
            }
        }
    }

    inner class StyleHausGenderHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val btnMen: TextView? = v.findViewById(R.id.men)
        private val btnWomen: TextView? = v.findViewById(R.id.women)

        /**
         * Listeners are reattached on every bind; a tap on the already selected button does
         * nothing, so switchBtnListener fires only on an actual change.
         */
        fun bindData() {
            btnWomen?.setOnCleanClickListener {
                if (btnWomen.isSelected.not()) {
                    btnWomen.isSelected = true
                    btnMen?.isSelected = false
                    switchBtnListener.invoke()
                }
            }
            btnMen?.setOnCleanClickListener {
                if (btnMen.isSelected.not()) {
                    btnMen.isSelected = true
                    btnWomen?.isSelected = false
                    switchBtnListener.invoke()
                }
            }
            // Selection is reset from the adapter's fixed gender on each bind, so a toggled state
            // is lost if the row is rebound without a new adapter.
            if (gender.isWomen()) {
                btnWomen?.isSelected = true
                btnMen?.isSelected = false
            } else {
                btnMen?.isSelected = true
                btnWomen?.isSelected = false
            }
        }
    }

    inner class StyleHausArticleHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.image)
        val title: TextView = v.findViewById(R.id.title)
        val date: TextView = v.findViewById(R.id.date)
        val category: TextView = v.findViewById(R.id.category)

        @SuppressLint("SimpleDateFormat")
        fun bindData(data: TrendArticleTab.StyleHausArticles.StyleHausArticle) {
            // Disk caching is disabled for these images; the placeholder shows while loading or
            // when data.image gives nothing.
            Glide.with(image)
                .load(data.image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.style_haus_no_image)
                .into(image)
            title.text = data.title
            // Cleared first because holders are recycled: without this a row with a null or
            // unparsable date would keep the previous article's date.
            this.date.text = ""
            data.date?.let {
                // The three-digit millisecond part is stripped because the pattern has no fraction
                // field. A null date leaves the date text empty.
                val formatDate = it.replace(Regex("\\.\\d{3}"), "")
                    .parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ").toDate()
                // A null parse result also leaves the text empty; otherwise only year, month and
                // day are shown, as yyyy/MM/dd.
                formatDate?.let { date ->
                    this.date.text = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date)
                }
            }
            itemView.setOnCleanClickListener {
                itemListener.invoke(data)
            }
            // A null categories value clears the text.
            this.category.text = data.categories?.uppercase(Locale.ROOT)
        }
    }

    inner class ShopperArticleHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val articleImage: ImageView = v.findViewById(R.id.article_image)
        private val shopperImage: ShapeableImageView = v.findViewById(R.id.shopper_image)
        private val shopperNickName: TextView = v.findViewById(R.id.shopper_nickname)
        private val title: TextView = v.findViewById(R.id.title)

        /**
         * Unlike StyleHaus images, Glide's default caching applies here.
         */
        fun bindData(data: TrendArticleTab.ShopperArticles.ShopperArticle) {
            Glide.with(articleImage)
                .load(data.image_url)
                .placeholder(R.drawable.style_haus_no_image_small)
                .into(articleImage)
            shopperImage.loadPsImage(data.buyer_image_url)
            shopperNickName.text = data.buyer_nickname
            title.text = data.title
            itemView.setOnCleanClickListener {
                // itemListener takes TrendArticleTab.Article, so both shopper and StyleHaus
                // articles reach the same callback.
                itemListener.invoke(data)
            }
        }
    }

    inner class MoreButtonHolder(val v: View) : RecyclerView.ViewHolder(v) {

        @SuppressLint("SetTextI18n")
        fun bindData(data: TrendArticleTab.MoreButton) {
            // The margin below reads v.isVisible right after this line, so it reflects
            // data.isVisible.
            v.isVisible = data.isVisible
            if (v is ViewGroup) {
                // Visible buttons get a 30dp bottom margin and hidden ones 10dp, converted to
                // pixels by getDp2PxInt.
                val bottomMarginValue =
                    if (v.isVisible) 30f.getDp2PxInt() else 10f.getDp2PxInt()
                v.apply {
                    // The root's layout params are replaced each bind with fresh full-width,
                    // wrap-content margin params, dropping any other values the inflated layout
                    // had.
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setLayoutMargins(0, 0, 0, bottomMarginValue)
                    requestLayout()
                }
            }
            v.setOnCleanClickListener {
                // isStyleHaus alone decides which section's load-more callback runs.
                if (data.isStyleHaus) moreBtnListenerOfStyleHaus.invoke() else moreBtnListenerOfShopperArticle.invoke()
            }
        }
    }

    inner class MaintenanceInfoHolder(val v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Views are looked up on each bind rather than cached in fields.
         */
        fun bindData(data: TrendArticleTab.MaintenanceInfo) {
            v.findViewById<TextView>(R.id.maintenance_title).text = data.info.title
            v.findViewById<TextView>(R.id.maintenance_message).text = data.info.message
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val data = listData[position]
        // Pairs whose holder and element types do not match are skipped silently; the gender
        // holder needs no element.
        when {
            holder is YoutubeVideosHolder && data is YoutubeVideos -> holder.bindData(data)
            holder is StyleHausGenderHolder -> holder.bindData()
            holder is StyleHausArticleHolder && data is TrendArticleTab.StyleHausArticles.StyleHausArticle -> holder.bindData(
                data
            )
            holder is ShopperArticleHolder && data is TrendArticleTab.ShopperArticles.ShopperArticle -> holder.bindData(
                data
            )
            holder is MoreButtonHolder && data is TrendArticleTab.MoreButton -> holder.bindData(data)
            holder is MaintenanceInfoHolder && data is TrendArticleTab.MaintenanceInfo -> holder.bindData(data)
        }
    }

    fun addStyleHausItems(additionalListData: List<Any>, lm: GridLayoutManager) {
        // New articles go right after the last StyleHaus article, e.g. articles at positions 3 to
        // 12 give index 13; with none, indexOfLast is -1 and they go to position 0.
        val index = listData.indexOfLast { it is TrendArticleTab.StyleHausArticles.StyleHausArticle } + 1
        listData.addAll(index, additionalListData)
        notifyItemRangeInserted(index, additionalListData.size)
        val countStyleHausArticles =
            listData.count { it is TrendArticleTab.StyleHausArticles.StyleHausArticle }
        // The more button is replaced when the total reaches 50 or is not a multiple of 10, e.g.
        // 20 then 27 articles: 20 keeps it, 27 replaces it with MoreButton(true, false). A
        // StyleHaus more button must already be in the list here, since removeAt runs on the found
        // index.
        if (countStyleHausArticles == 50 || countStyleHausArticles % 10 != 0) {
            val moreButtonIndex =
                listData.indexOfFirst { it is TrendArticleTab.MoreButton && it.isStyleHaus }
            listData.removeAt(moreButtonIndex)
            listData.add(moreButtonIndex, TrendArticleTab.MoreButton(true, false))
            notifyItemChanged(moreButtonIndex)
        }
        // The lookup is reinstalled so the grid measures spans against the updated list.
        lm.spanSizeLookup = getSpanSizeLookup()
    }

    fun addShopperItems(additionalListData: List<Any>, lm: GridLayoutManager) {
        // Same insertion rule as the StyleHaus method, keyed on shopper articles.
        val index = listData.indexOfLast { it is TrendArticleTab.ShopperArticles.ShopperArticle } + 1
        listData.addAll(index, additionalListData)
        notifyItemRangeInserted(index, additionalListData.size)
        val countShopperArticles =
            listData.count { it is TrendArticleTab.ShopperArticles.ShopperArticle }
        // Unlike the StyleHaus rule, only a total of exactly 40 triggers the replacement, e.g. 20
        // plus 20; it needs the non-StyleHaus more button to be present.
        if (countShopperArticles == 40) {
            val moreButtonIndex =
                listData.indexOfFirst { it is TrendArticleTab.MoreButton && it.isStyleHaus.not() }
            listData.removeAt(moreButtonIndex)
            listData.add(moreButtonIndex, TrendArticleTab.MoreButton(false, false))
            notifyItemChanged(moreButtonIndex)
        }
        lm.spanSizeLookup = getSpanSizeLookup()
    }

    private fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            /**
             * Both ends are searched on every call, so each query scans listData. With no shopper
             * articles both indexes are -1 and every real position gets span 2.
             */
            override fun getSpanSize(position: Int): Int {
                val index =
                    listData.indexOfFirst { it is TrendArticleTab.ShopperArticles.ShopperArticle }
                val indexLast =
                    listData.indexOfLast { it is TrendArticleTab.ShopperArticles.ShopperArticle }
                return if (index <= position && position <= indexLast) 1 else 2
            }
        }
    }

    /**
     * Offsets come from the list passed here, so it must hold the same rows, in the same order, as
     * the adapter's list for spacing to match.
     */
    class GridItemDeco(private val listData: List<Any>) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view) // Get recycler item position

            // The first and last shopper article positions bound the two-column block, as in
            // getSpanSizeLookup.
            val index =
                listData.indexOfFirst { it is TrendArticleTab.ShopperArticles.ShopperArticle }
            val indexLast =
                listData.indexOfLast { it is TrendArticleTab.ShopperArticles.ShopperArticle }

            val defaultSpacing = 16f.getDp2PxInt()
            val columnSpacing = 8f.getDp2PxInt() // Spacing between Columns

            if (index <= position && position <= indexLast) {
                // Column side is decided by parity relative to the first shopper article: with it
                // at 5, positions 5, 7 and 9 get 16dp left and 8dp right, while 6 and 8 get 8dp
                // left and 16dp right.
                if (position % 2 == index % 2) {
                    outRect.left = defaultSpacing
                    outRect.right = columnSpacing
                } else {
                    outRect.right = defaultSpacing
                    outRect.left = columnSpacing
                }
                // Shopper rows are separated by 24dp below each item.
                outRect.bottom = 24f.getDp2PxInt()
            }

            val indexStyleHaus =
                listData.indexOfFirst { it is TrendArticleTab.StyleHausArticles.StyleHausArticle }
            val indexStyleHausLast =
                listData.indexOfLast { it is TrendArticleTab.StyleHausArticles.StyleHausArticle }

            // StyleHaus articles get only a 17dp bottom gap; rows outside both ranges keep the
            // offsets set by super.
            if (indexStyleHaus <= position && position <= indexStyleHausLast) {
                outRect.bottom = 17f.getDp2PxInt()
            }
        }
    }
}
