/*
 * Lists the sizes of one color as rows that show the size name, an optional master name in
 * parentheses, an optional buying schedule and a status area chosen by the buyable string. A tap
 * on a selectable row reports its size_id (0 when null) to selectSizeListener. For
 * "unavailability" rows that have a stockListUrl, a link passes that URL to
 * stockLinkClickListener. refreshData follows the same order as the color carousel: it diffs by
 * size_id, refills the shared list in place and then dispatches the updates.
 */
package com.almevan.buymaapp.ui.itemdetail.sku

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.databinding.ItemSkuSizeStatusBinding
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.visible

class ItemSkuSizeAdapter(
    private val items: MutableList<Colorsizes.SizeStock>,
    private val stockLinkClickListener: (String) -> Unit,
    private val selectSizeListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ItemSkuSizeAdapter.SkuSizeItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuSizeItemHolder {
        val binding = ItemSkuSizeStatusBinding.inflate(parent.getLayoutInflater(), parent, false)
        return SkuSizeItemHolder(binding)
    }

    override fun onBindViewHolder(holder: SkuSizeItemHolder, position: Int) {
        holder.bind(items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The diff runs before clear() because Diff reads the same list object that is then refilled.
     */
    fun refreshData(newItems: List<Colorsizes.SizeStock>) {
        val result = DiffUtil.calculateDiff(Diff(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    inner class SkuSizeItemHolder(val binding: ItemSkuSizeStatusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(items: List<Colorsizes.SizeStock>, position: Int) {
            val item = items[position]
            // The activated, selected and enabled states are copied to the container and to each
            // of its direct children, because forEach does not descend further. A row that is not
            // selectable is never shown as selected, even when item.isSelected is true.
            binding.layoutItemSkuSizeStatus.apply {
                isActivated = item.isSelectable()
                isSelected = item.isSelectable() && item.isSelected
                isEnabled = item.isSelectable()
                forEach {
                    it.isActivated = item.isSelectable()
                    it.isSelected = item.isSelectable() && item.isSelected
                    it.isEnabled = item.isSelectable()
                }
                // The click listener is attached only to enabled rows.
                if (isEnabled)
                    setOnClickChatbotListener {
                        selectSizeListener(item.size_id ?: 0)
                    }
            }
            // The name is capped at 40% of the screen width, and the result is truncated. For
            // example, 1080 / 2.5 gives 432 px.
            binding.tvSkuSizeName.maxWidth = (screenWidth / 2.5).toInt()
            binding.tvSkuSizeName.text = item.size_name
            item.size_master_name?.let {
                binding.tvSkuSizeNameDesc.text = "($it)"
                binding.tvSkuSizeNameDesc.visible()
            } ?: binding.tvSkuSizeNameDesc.gone()
            // When buyingSchedule is non-null, let returns Unit, so also runs and shows the view.
            // When it is null, the whole chain is null and the elvis hides the view.
            item.buyingSchedule?.let {
                binding.tvSkuSizeBuyingSchedule.text = it
            }?.also {
                binding.tvSkuSizeBuyingSchedule.visible()
            } ?: binding.tvSkuSizeBuyingSchedule.gone()

            // The status area is chosen by the buyable string, and only these three values are
            // handled.
            when (item.buyable) {
                "availability" -> {
                    binding.tvSkuSizeStocks.gone()
                    binding.tvSkuSizeUnavailable.setVisibleWith(false, binding.tvSkuSizeUnavailableStatus)
                    binding.tvSkuSizeStatus.text = "○"
                    binding.tvSkuSizeStatus.visible()
                    binding.linkSkuSizeStockList.gone()
                }
                "stock" -> {
                    // A null amount counts as 0. The remaining count is shown only when amount is
                    // at or below the display_under_the_rest integer resource. For example, with a
                    // threshold of 3, an amount of 2 shows the count and an amount of 5 hides it.
                    if ((item.amount ?: 0) <= AppsUtils.getRes()
                            .getInteger(R.integer.display_under_the_rest)
                    ) {
                        binding.tvSkuSizeStocks.text =
                            "残り${item.amount ?: 0}"
                        binding.tvSkuSizeStocks.visible()
                    } else {
                        binding.tvSkuSizeStocks.gone()
                    }

                    binding.tvSkuSizeUnavailable.setVisibleWith(false, binding.tvSkuSizeUnavailableStatus)
                    binding.tvSkuSizeStatus.text = "◎"
                    binding.tvSkuSizeStatus.visible()
                    binding.linkSkuSizeStockList.gone()
                }

                "unavailability" -> {
                    binding.tvSkuSizeStocks.setVisibleWith(false, binding.tvSkuSizeStatus)
                    binding.tvSkuSizeUnavailable.setVisibleWith(true, binding.tvSkuSizeUnavailableStatus)
                    binding.tvSkuSizeUnavailableStatus.text = "×"
                    // The link is enabled and visible only when stockListUrl is non-null at bind
                    // time, and the click handler is attached only in that case.
                    binding.linkSkuSizeStockList.apply {
                        val isNotNull = item.stockListUrl != null
                        isEnabled = isNotNull
                        visibility = if (!isNotNull) View.GONE else View.VISIBLE
                        if (isNotNull)
                            setLinkableText(
                                string = "在庫あり一覧",
                                textColorId = R.color.key_color_green
                            ) {
                                stockLinkClickListener(item.stockListUrl!!)
                            }
                    }
                }
            }
        }
    }

    private class Diff(
        private val oldItems: List<Colorsizes.SizeStock>,
        private val newItems: List<Colorsizes.SizeStock>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows count as the same item when their size_id matches.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].size_id == newItems[newItemPosition].size_id
        }

        /**
         * size_name and size_master_name are not compared here, so a change in only those fields
         * under the same size_id does not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].let { oldItem ->
                newItems[newItemPosition].let { newItem ->
                    oldItem.buyable == newItem.buyable &&
                            oldItem.isSelected == newItem.isSelected &&
                            oldItem.amount == newItem.amount &&
                            oldItem.buyingSchedule == newItem.buyingSchedule &&
                            oldItem.stockListUrl == newItem.stockListUrl
                }
            }
        }
    }
}
