/*
 * Lists excluded search keywords as tappable labels. A tap reports the keyword and its current
 * index to clickListener, and removeItem deletes an entry from the list and animates its removal.
 */
package com.almevan.buymaapp.ui.searchfilter.excludekeyword

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

class SearchFilterExcludeKeywordsAdapter(
    private val listItem: MutableList<String>,
    private val clickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<SearchFilterExcludeKeywordsAdapter.KeywordHolder>() {

    inner class KeywordHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordHolder {
        return KeywordHolder(parent.inflate(R.layout.search_filter_exclude_keyword_list_item))
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: KeywordHolder, position: Int) {
        val keyword = listItem[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.keyword)?.apply {
                text = "${keyword}  ×"
            }

            setOnCleanClickListener {
                // The index is looked up at tap time because the bound position goes stale once
                // removeItem shifts later rows without rebinding them. With duplicate keywords,
                // indexOf gives the first match.
                clickListener(listItem.indexOf(keyword), keyword)

            }
        }
    }
    fun removeItem(position: Int) {
        // Out-of-range positions, such as -1 from indexOf after the keyword is already gone, are
        // ignored.
        if (position in 0 until listItem.size) {
            listItem.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
