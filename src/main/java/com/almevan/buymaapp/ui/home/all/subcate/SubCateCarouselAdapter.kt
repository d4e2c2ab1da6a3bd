/*
 * Shows two rows of subcategories in one horizontal carousel. Each adapter position holds one
 * column, which pairs the upper list's item and the lower list's item at the same index inside a
 * single view holder. Images load asynchronously through Coil into square views sized by
 * subCateCarouselItemSize. Each half's tap hands its own item to onClick. The item count is the
 * length of the shorter list, so any extra entries in the longer list never appear.
 */
package com.almevan.buymaapp.ui.home.all.subcate

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.almevan.buymaapp.data.remote.model.remoteconfig.HomeSubCate
import com.almevan.buymaapp.databinding.ItemHomeSubcategoryBinding
import com.almevan.buymaapp.databinding.LayoutHomeSubcateItemBinding
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.subCateCarouselItemSize
import com.almevan.buymaapp.extension.setOnCleanClickListener

class SubCateCarouselAdapter(
    private val items: HomeSubCate.SubCate,
    private val onClick: (HomeSubCate.SubCate.SubCateItem) -> Unit,
) : RecyclerView.Adapter<SubCateCarouselAdapter.CarouselItemHolder>() {

    inner class CarouselItemHolder(binding: ItemHomeSubcategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each image is sized once when the holder is created, so later binds of a recycled holder
         * keep the square size without setting it again.
         */
        private val bindingUpper = LayoutHomeSubcateItemBinding.bind(binding.homeCateUpper.root).apply {
            subcateImage.layoutParams.apply {
                width = subCateCarouselItemSize
                height = subCateCarouselItemSize
            }
        }
        private val bindingLower = LayoutHomeSubcateItemBinding.bind(binding.homeCateLower.root).apply {
            subcateImage.layoutParams.apply {
                width = subCateCarouselItemSize
                height = subCateCarouselItemSize
            }
        }

        /**
         * The same position indexes both lists, and getItemCount keeps it within bounds for both;
         * with 5 upper and 3 lower items, only positions 0 to 2 are bound.
         */
        fun bind(upperList: List<HomeSubCate.SubCate.SubCateItem>, lowerList: List<HomeSubCate.SubCate.SubCateItem>, position: Int) {
            val upperItem = upperList[position]
            with(bindingUpper) {
                // The image request is asynchronous, so the title and click listener are set while
                // the image may still be loading.
                Coil.imageLoader(subcateImage.context).enqueue(
                    ImageRequest.Builder(subcateImage.context).data(upperItem.image).target(subcateImage).build()
                )
                subcateTitle.text = upperItem.title
                // The listener is set again on every bind so that it captures this position's
                // item, not the item from a holder's earlier use.
                root.setOnCleanClickListener { onClick(upperItem) }
            }

            val lowerItem = lowerList[position]
            with(bindingLower) {
                Coil.imageLoader(subcateImage.context).enqueue(
                    ImageRequest.Builder(subcateImage.context).data(lowerItem.image).target(subcateImage).build()
                )
                subcateTitle.text = lowerItem.title
                root.setOnCleanClickListener { onClick(lowerItem) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CarouselItemHolder(ItemHomeSubcategoryBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) =
        holder.bind(items.upper, items.lower, position)

    /**
     * Taking the smaller size prevents an index-out-of-range error in bind; for example, sizes 6
     * and 4 give 4 columns.
     */
    override fun getItemCount(): Int = listOf(items.upper.size, items.lower.size).min()
}
