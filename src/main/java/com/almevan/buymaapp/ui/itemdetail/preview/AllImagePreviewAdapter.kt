/*
 * Shows a list of image URLs as a grid of fixed-height thumbnails loaded through Coil and passes a
 * tapped thumbnail's position to the supplied callback. The cell size is computed once from the
 * column-count resource and used for both the view height and the load size. The nested MarginDeco
 * spaces the cells and must be given the same column count as the grid layout manager.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getGridSize
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

public class AllImagePreviewAdapter(
    private val urlList: List<String>,
    private val clickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<AllImagePreviewAdapter.ImageHolder>() {

    public inner class ImageHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imagePreview: ImageView = v.findViewById(R.id.image_preview)
    }

    //表示列数は設定ファイルで制御
    private val gridSize: Int by lazy {
        val res = AppsUtils.getRes()
        val listNum = res.getInteger(R.integer.item_image_album_grid_span_count)
        val margin = 0.5f.getDp2PxInt()
        getGridSize(listNum, margin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(parent.inflate(R.layout.image_in_all_preview))

    override fun getItemCount(): Int = urlList.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        with(holder.imagePreview) {
            layoutParams.apply {
                // Only the height is changed, on the existing params object, so every recycled
                // holder gets the same height as the load size requested below.
                height = gridSize
            }
            val url = urlList[position]
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context).apply {
                data(url)
                target(this@with)
                size(gridSize)
                crossfade(true)
            }.build()
            imageLoader.enqueue(request)

            // The callback captures the position at bind time, and a reused holder is rebound, so
            // the captured value is replaced on each bind.
            setOnCleanClickListener { clickListener(position) }
        }
    }

    // gridのアイテム間隔調整
    public class MarginDeco(
        private val spanCount: Int
    ) : RecyclerView.ItemDecoration() {
        private val marginSide = 0.5f.getDp2PxInt()
        private val marginBottom = 0.8f.getDp2PxInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            when {
                // The remainder picks the column. With spanCount 3, positions 0 and 3 are the
                // first column, 2 and 5 the last, and 1 and 4 the middle. The outer edge of the
                // first and last columns gets the larger marginBottom value. With spanCount 1
                // every item takes this branch.
                position % spanCount == 0 -> with(outRect) {
                    right = marginSide
                    left = marginBottom
                }
                position % spanCount == spanCount - 1 -> with(outRect) {
                    left = marginSide
                    right = marginBottom
                }
                else -> with(outRect) {
                    left = marginSide
                    right = marginSide
                }
            }
            outRect.bottom = marginBottom
        }
    }
}
