/*
 * Shows a row of brand names as selectable labels and tracks which one is selected. Selecting
 * builds updated copies of the items, and refreshData diffs them against the current list by
 * brand_id and isSelected, then swaps them in. The adapter keeps the MutableList it was given and
 * clears and refills it on each refresh. getSelectedBrandName and getQueryParams both read the
 * selection back from that list.
 */
package com.almevan.buymaapp.ui.home.all

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.databinding.ItemFavBrandBinding
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener

class FavBrandCarouselAdapter(
    private val items: MutableList<FavBrandItem>,
    private val clickListener: (FavBrandItem) -> Unit
) :
    RecyclerView.Adapter<FavBrandCarouselAdapter.CarouselItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder {
        val inflater = parent.layoutInflater
        return CarouselItemHolder(ItemFavBrandBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CarouselItemHolder(val binding: ItemFavBrandBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FavBrandItem) {
            with(binding) {
                // A selected label is shown as selected and disabled, and gets no click listener
                // here, so only unselected brands call clickListener.
                favBrandName.text = item.brand_name
                favBrandName.isSelected = item.isSelected
                favBrandName.isEnabled = !item.isSelected
                if (favBrandName.isEnabled) {
                    favBrandName.setOnCleanClickListener {
                        clickListener.invoke(item)
                    }
                }
            }
        }
    }

    private class Diff(private val oldItems: List<FavBrandItem>, private val newItems: List<FavBrandItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Identity is brand_id, so a brand that moves position is reported as a move rather than a
         * remove plus insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].brand_id == newItems[newItemPosition].brand_id

        /**
         * Only isSelected is compared, so a changed brand_name with the same selection state is
         * not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].isSelected == newItems[newItemPosition].isSelected
    }

    fun refreshData(newItems: List<FavBrandItem>) {
        // The diff must be calculated before items is cleared, because Diff reads the same list
        // object as its old list.
        val result = DiffUtil.calculateDiff(Diff(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    fun selected(brandId: Int){
        // Each item is copied before isSelected is set, so the old list keeps its previous values
        // for the diff. For example, with ids 0, 3 and 5 and brandId 5, only id 5 ends up
        // selected; an unknown id leaves none selected.
        items.map { item ->
            item.copy().apply {
                isSelected = this.brand_id == brandId
            }
        }.let { refreshData(it) }
    }

    fun getSelectedBrandName(): String? = items.firstOrNull { item -> item.isSelected }?.brand_name

    /**
     * -1 uses the selected brand, 0 joins all non-zero brand ids with "-", any other value is returned as is.
     */
    fun getQueryParams(id: Int? = -1): String? {
        // With brand ids 0, 12 and 7: if id 0 is selected, the result is "12-7"; if 12 is
        // selected, it is "12"; if nothing is selected, it is null. Passing 0 also gives "12-7",
        // and passing 42 gives "42".
        return when(id){
            -1 -> items.firstOrNull { item -> item.isSelected }?.brand_id?.let {
                if(it == 0){
                    items.map { it.brand_id }.filter { it != 0 }.joinToString("-")
                } else {
                    it.toString()
                }
            }
            0 -> items.map { it.brand_id }.filter { it != 0 }.joinToString("-")
            else -> id.toString()
        }
    }
}
