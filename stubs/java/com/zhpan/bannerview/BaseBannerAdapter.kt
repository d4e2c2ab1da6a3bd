// Stand-in for BannerViewPager's BaseBannerAdapter and BaseViewHolder: a RecyclerView adapter over
// a list of items, inflating getLayoutId's layout for each page.
package com.zhpan.bannerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private val items = mutableListOf<T>()

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T>

    abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * This is exactly the item count, because this stub never loops. The library's adapter reports
     * a far larger count for endless paging when looping is on.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // ViewPager2 takes only pages that fill it.
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        return createViewHolder(parent, itemView, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        bindData(holder, items[position], position, items.size)
}

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
