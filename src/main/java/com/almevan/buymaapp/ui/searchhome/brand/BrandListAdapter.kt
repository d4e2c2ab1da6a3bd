/*
 * Shows brands as rows with English and Japanese names, forwards row taps to the click callback
 * and backs a fast-scroll index. The section labels are the distinct indexChar values in list
 * order, and getPositionForSection maps a label back to its first row.
 */
package com.almevan.buymaapp.ui.searchhome.brand

import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.InitialBrands.Brand
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

class BrandListAdapter(private val brandList: List<Brand>, private val itemClickListener:(Brand) -> Unit)
    : RecyclerView.Adapter<BrandListAdapter.BrandViewHolder>(),  SectionIndexer {

    /**
     * Example: brands indexed A, A, B give sections [A, B].
     */
    private val mSectionChar = brandList.map{ it.indexChar }.distinct().toTypedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(parent.inflate(R.layout.brand_list_item))
    }

    override fun getItemCount(): Int = brandList.size

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = brandList[position]

        holder.brand_name.text = brand.brand_name
        holder.brand_name_japanese.text =  brand.brand_name_japanese

        holder.itemView.setOnCleanClickListener {
            itemClickListener(brand)
        }
    }

    inner class BrandViewHolder(view:View) :RecyclerView.ViewHolder(view) {
        var brand_name: TextView = view.findViewById(R.id.brand_eng_name)
        var brand_name_japanese:  TextView = view.findViewById(R.id.brand_jp_name)
    }

    override fun getSections(): Array<String> {
        return mSectionChar
    }

    /**
     * Linear scan for the first brand with that section's character, so with A, A, B section 1
     * gives 2. The section must be below the number of sections or the array access throws, and -1
     * means no brand matched.
     */
    override fun getPositionForSection(section: Int): Int {
        brandList.forEachIndexed { index, brand ->
            if(brand.indexChar == mSectionChar[section]) {
                return index
            }
        }
        return -1
    }

    /**
     * Always reports section 0, whatever the position.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }
}
