/*
 * Shows image thumbnails in a grid of equal-sized cells and reports taps by position; MarginDeco
 * spaces the cells according to the span count the grid uses.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getGridSize
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

class ItemAllPreviewAdapter(
    private val urlList: List<String>,
    private val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<ItemAllPreviewAdapter.ImageHolder>() {

    inner class ImageHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imagePreview: ImageView = v.findViewById(R.id.image_preview)
    }

    /**
     * Computed once per adapter from the span count resource and a 0.5dp border, then used both as
     * each cell's height and as the image load size.
     */
    private val gridSize: Int by lazy {
        val span = AppsUtils.getRes().getInteger(R.integer.item_image_album_grid_span_count)
        val spanBorder = 0.5f.getDp2PxInt()
        getGridSize(span, spanBorder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder
        = ImageHolder(parent.inflate(R.layout.image_in_all_preview))

    override fun getItemCount(): Int = urlList.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.apply {
            imagePreview.apply {
                layoutParams.height = gridSize
                val imageRequest = ImageRequest.Builder(imagePreview.context)
                    .data(urlList[position])
                    .target(imagePreview)
                    .apply { size(gridSize) }
                    .apply { crossfade(true) }
                    .build()
                imagePreview.context.imageLoader.enqueue(imageRequest)
                // The position captured at bind time is what clickListener receives.
                setOnCleanClickListener { clickListener(position) }
            }
        }
    }

    /**
     * Cells in the first or last column get the 0.8dp value on their outer side and 0.5dp on the
     * inner side, middle cells 0.5dp on both; with spanCount 3, positions 0, 4 and 5 fall in the
     * left, middle and right branches. With spanCount 1 every cell takes the left branch.
     */
    class MarginDeco (private val spanCount: Int) : RecyclerView.ItemDecoration() {
        private val marginSide = 0.5f.getDp2PxInt()
        private val marginBottom = 0.8f.getDp2PxInt()
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)

            when {
                pos % spanCount == 0 -> { //Left
                    outRect.right = marginSide
                    outRect.left = marginBottom
                }
                pos % spanCount == spanCount - 1 -> { //Right
                    outRect.left = marginSide
                    outRect.right = marginBottom
                }
                else -> { //Center
                    outRect.left = marginSide
                    outRect.right = marginSide
                }
            }

            // Every cell gets the same bottom gap regardless of column.
            outRect.bottom = marginBottom

        }
    }
}
