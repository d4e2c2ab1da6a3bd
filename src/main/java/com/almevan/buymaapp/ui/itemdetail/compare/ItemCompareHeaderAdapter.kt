/*
 * Renders one RecyclerView row that holds a header for each compared item. Each header has a
 * rounded, centre-cropped image and a price formatted in yen. The adapter fetches the item list
 * from the presenter at each bind instead of keeping its own copy, so notifying it after the
 * presenter's list changes rebuilds every header. Tapping an image sends that item's syoId to the
 * view's openDetails.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.databinding.LayoutCompareItemHeaderBinding
import com.almevan.buymaapp.databinding.LayoutCompareItemsInRowsBinding
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ItemCompareHeaderAdapter(val view: ItemCompareContract.IView,
                               val presenter: ItemCompareContract.IPresenter) :
        RecyclerView.Adapter<ItemCompareHeaderAdapter.CompareHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareHolder {
        val binding = LayoutCompareItemsInRowsBinding.inflate(parent.getLayoutInflater(), parent, false)
        return CompareHolder(binding)
    }

    override fun onBindViewHolder(holder: CompareHolder, position: Int) {
        // When the presenter returns null, bind is skipped and the holder keeps the headers from
        // its last bind.
        presenter.getCompareItems()?.let { holder.bind(it) }
    }

    /**
     * The count is fixed at one: all items sit inside that single row rather than at separate
     * adapter positions.
     */
    override fun getItemCount(): Int = 1

    inner class CompareHolder(private val bindingInRows: LayoutCompareItemsInRowsBinding) :
            RecyclerView.ViewHolder(bindingInRows.root) {

        fun bind(items: List<CompareItem>) {
            val layoutInRows = bindingInRows.layoutInRows
            // Existing children are removed, then one header is inflated for each item.
            layoutInRows.removeAllViews()
            if (items.isNotEmpty()) {
                items.forEach { item ->
                    LayoutCompareItemHeaderBinding.inflate(layoutInRows.getLayoutInflater(), layoutInRows, false).apply {
                        itemImage.run {
                            Glide.with(this)
                                    .load(item.imgUrl)
                                    .apply(RequestOptions
                                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(8, 0)))
                                    )
                                    .placeholder(R.color.white)
                                    .into(this)
                            setOnCleanClickListener {
                                view.openDetails(item.syoId)
                            }
                        }
                        itemPrice.text = item.price.formatCurrencyYen()
                        // Inflating with layoutInRows as parent but attachToParent false takes its
                        // layout params. The explicit addView then appends the headers in list
                        // order.
                        layoutInRows.addView(root)
                    }
                }
            }
        }
    }
}
