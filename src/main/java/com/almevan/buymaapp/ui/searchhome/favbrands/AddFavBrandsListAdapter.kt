/*
 * Shows brands in a RecyclerView, each row with English and Japanese names and a favourite toggle,
 * and offers alphabet sections for fast scrolling. The adapter keeps the list it is given and
 * changes it in place in setItemsDiff. DiffUtil matches the old and new lists by brand_id and
 * sends the changes to the adapter. Row taps and toggle taps go to the two callbacks with a
 * 1-based position.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.data.remote.model.search.InitialBrands.Brand
import com.almevan.buymaapp.databinding.AddFavBrandsListItemBinding
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.wish.WishView

class AddFavBrandsListAdapter(
	private val brandList: MutableList<Brand>,
	private val itemClickListener: (Int, Brand) -> Unit,
	private val favClickListener: (Int, Brand, WishView, Boolean) -> Unit
) : RecyclerView.Adapter<AddFavBrandsListAdapter.FavBrandViewHolder>(), SectionIndexer {
	
	/**
	 * Section labels are the distinct indexChar values in order of first appearance, built once
	 * from the list given to the constructor.
	 */
	private val mSectionChar: Array<String> = brandList.map { it.indexChar }.distinct().toTypedArray()
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavBrandViewHolder {
		return FavBrandViewHolder(
			AddFavBrandsListItemBinding.inflate(parent.layoutInflater, parent, false)
		)
	}
	
	override fun getItemCount(): Int {
		return brandList.size
	}
	
	override fun onBindViewHolder(holder: FavBrandViewHolder, position: Int) {
		holder.bind(brandList, position)
	}
	
	override fun getSections(): Array<String> {
		return mSectionChar
	}
	
	override fun getPositionForSection(sectionIndex: Int): Int {
		// Linear scan for the first row whose indexChar equals the section label. For example,
		// sections [A, B] over rows A, A, B give 2 for section 1. The result is -1 if no row
		// matches.
		brandList.forEachIndexed { index, brand ->
			if (brand.indexChar == mSectionChar[sectionIndex]) {
				return index
			}
		}
		return -1
	}
	
	override fun getSectionForPosition(position: Int): Int {
		return 0
	}
	
	fun setItemsDiff(items: List<Brand>) {
		// The diff must be computed before the list is cleared, because brandList is the same
		// object the Diff reads as the old list.
		val diff = DiffUtil.calculateDiff(Diff(brandList, items))
		
		brandList.clear()
		brandList.addAll(items)
		
		// Updates are dispatched only after the list is replaced, so getItemCount already reports
		// the new size when the RecyclerView applies them.
		diff.dispatchUpdatesTo(this)
	}
	
	inner class FavBrandViewHolder(val binding: AddFavBrandsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(brandList: List<Brand>, position: Int) {
			val brand = brandList[position]
			
			binding.brandWish.setChecked(brand.isFavRegistered)
			binding.brandWish.setOnCleanClickListener {
				// A row without a brand_id ignores the toggle tap, so its checked state stays
				// unchanged.
				brand.brand_id ?: let { return@setOnCleanClickListener }
				// The view is flipped first so that the callback receives the new checked state.
				binding.brandWish.setChecked(!binding.brandWish.isChecked, true)
				favClickListener(position + 1, brand, binding.brandWish, binding.brandWish.isChecked)
			}
			binding.brandEngName.text = brand.brand_name
			binding.brandJpName.text = brand.brand_name_japanese
			
			binding.root.setOnCleanClickListener {
				itemClickListener(position + 1, brand)
			}
		}
	}
	
	private class Diff(
		private val oldItems: List<Brand>, private val newItems: List<Brand>
	) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldItems.size
		}
		
		override fun getNewListSize(): Int {
			return newItems.size
		}
		
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oi = oldItems[oldItemPosition]
			val ni = newItems[newItemPosition]
			
			return oi.brand_id == ni.brand_id
		}
		
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			// This always returns false, so every pair matched by brand_id is reported as changed
			// and rebound with the payload below.
			return false
		}
		
		/**
		 * The payload is a Bundle holding the new item's brand_id under KEY_DIFF_BRAND_ID, or the
		 * default payload when that id is null.
		 */
		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
			return when {
				// id指定
				newItems[newItemPosition].brand_id != null -> bundleOf(KEY_DIFF_BRAND_ID to newItems[newItemPosition].brand_id!!)
				// null other
				else -> super.getChangePayload(oldItemPosition, newItemPosition)
			}
		}
		
		companion object {
			const val KEY_DIFF_BRAND_ID = "diffBrandId"
		}
	}
}
