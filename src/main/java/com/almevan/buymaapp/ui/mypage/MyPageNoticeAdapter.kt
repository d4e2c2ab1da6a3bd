/*
 * Shows a read-only list of notice texts in a RecyclerView with one inflated row per notice.
 * Tapping a row passes that row's position to the callback given at construction.
 */
package com.almevan.buymaapp.ui.mypage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.remoteconfig.MyPageNoticeInfo
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

class MyPageNoticeAdapter(
        private val mNoticeList: List<MyPageNoticeInfo.Notice>,
        private val mListener: (Int) -> Unit
) : RecyclerView.Adapter<MyPageNoticeAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent.inflate(R.layout.my_page_notice_item))
    }

    override fun getItemCount(): Int {
        return mNoticeList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The adapter never changes mNoticeList, so the bound position always indexes the same
        // notice.
        holder.noticeText.text = mNoticeList[position].text
        holder.itemView.setOnCleanClickListener {
            // The position is captured when the row is bound, and the callback receives this index
            // into the notice list.
            mListener.invoke(position)
        }
    }

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val noticeText: TextView = v.findViewById(R.id.my_page_notice_text)
    }
}
