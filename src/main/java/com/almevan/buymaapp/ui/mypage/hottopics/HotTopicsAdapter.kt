/*
 * Binds Topic entries to card views in a RecyclerView. The adapter keeps a reference to the
 * caller's list, so getItemCount and onBindViewHolder see items the caller appends, provided the
 * caller signals each insert. Each bind loads the image with Coil, formats the open timestamp, and
 * shows the coupon label only while its end time lies in the future. Clicks go to the supplied
 * listener with the clicked view's context.
 */
package com.almevan.buymaapp.ui.mypage.hottopics

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.setOnCleanClickListener

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime

class HotTopicsAdapter(
  private val listData: List<Topic>,
  private val listener: (Topic, Context) -> Unit
) : RecyclerView.Adapter<HotTopicsAdapter.HotTopicsHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotTopicsHolder {
    return HotTopicsHolder(parent.inflate(R.layout.view_hot_topic_card))
  }

  override fun getItemCount(): Int = listData.size

  override fun onBindViewHolder(holder: HotTopicsHolder, position: Int) {
    val topic = listData[position]
    holder.icon.run {
      Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
          .data(topic.image)
          .target(this)
          .build()
      )
    }
    // Cleared first so a recycled holder does not keep the previous topic's date when openTS is
    // null.
    holder.date.text = null
    topic.openTS?.let {
      // Formats as four-digit year, two-digit month and two-digit day separated by slashes; a new
      // formatter is built on every bind.
      val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
      val currentDate = sdf.format(it)
      holder.date.text = currentDate
    }
    holder.coupon.apply {
      // A null couponEndTS hides the label; otherwise the label is visible only when the end time
      // is after the current time.
      isVisible = topic.couponEndTS?.let { ets ->
        val dt = DateTime(ets)
        // isAfter(): 指定した時間より後か
        dt.isAfter(nowTimeMillis())
      } ?: false
    }
    // Trimming with it <= ' ' strips spaces and control characters such as tabs and newlines from
    // both ends; a null title leaves the text empty.
    holder.message.text = topic.title?.trim { it <= ' ' }
    // The listener receives the view's own context, which the fragment's openListener passes to
    // AppsUtils.main.
    holder.itemView.setOnCleanClickListener {
      listener(topic, it.context)
    }
  }

  inner class HotTopicsHolder(v: View) : RecyclerView.ViewHolder(v) {
    val icon: ImageView = v.findViewById(R.id.card_image)
    val message: TextView = v.findViewById(R.id.card_message)
    val date: TextView = v.findViewById(R.id.card_date)
    val coupon: TextView = v.findViewById(R.id.card_coupon)
  }
}
