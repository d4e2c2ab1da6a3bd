/*
 * Shows a fixed list of ranking entries, each with an image, a rank number, a brand name and a
 * category name. Cell images are sized to gridItemSize both in the layout and in the Coil request.
 * Tapping an image passes the item's searchParam to productListener and logs a GA4 event carrying
 * the 1-based position. The list is supplied once at construction, and no method replaces it.
 */
package com.almevan.buymaapp.ui.home.all

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.data.remote.model.RankItem
import com.almevan.buymaapp.databinding.ItemRankListBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.gridItemSize
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam

class RankItemListAdapter(private val mRankList: List<RankItem>, private val productListener: (String) -> Unit) :
    RecyclerView.Adapter<RankItemListAdapter.RankViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val inflater = parent.layoutInflater
        return RankViewHolder(ItemRankListBinding.inflate(inflater, parent, false)
            .also {
                // These layout params are set once per holder, not per bind, because every cell
                // uses the same size.
                with(it.rankedItemImg) {
                    // The image view is made square at gridItemSize when the holder is created, so
                    // every cell has the same size before any image loads.
                    layoutParams.width = gridItemSize
                    layoutParams.height = gridItemSize
                }
            })
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return mRankList.size
    }

    inner class RankViewHolder(val binding: ItemRankListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = mRankList[position]
            val imageView: ImageView = binding.rankedItemImg
            // Coil.imageLoader returns the loader shared through the context, so no loader is
            // created per bind.
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context).data(item.item_image_url).target(imageView)
            builder.crossfade(true)
            // The request is decoded at the same size the image view was given in
            // onCreateViewHolder.
            builder.size(gridItemSize)
            loader.enqueue(builder.build())
            binding.rankedItemImg.setOnCleanClickListener {
                // When searchParam is null, nothing is opened, but the analytics event is still
                // sent.
                item.searchParam?.let { productListener.invoke(it) }
                sendGA4Event("open_item_list") {
                    setParam("from", Referrer.HOME.id)
                    setParam("position", "人気アイテムランキング")
                    setParam("item_list_name", "人気アイテムランキング_ブランドの3カテ検索結果")
                    // The index is 1-based, so the third cell reports 3.
                    setParam("index", position + 1)
                }
            }
            binding.rankedNumber.text = item.rank.toString()
            // The item's icon is used directly as the rank number's background.
            binding.rankedNumber.background = item.icon
            binding.brandRank.text = item.brand_name_kana
            binding.cateRank.text = item.category_name

        }

    }

}
