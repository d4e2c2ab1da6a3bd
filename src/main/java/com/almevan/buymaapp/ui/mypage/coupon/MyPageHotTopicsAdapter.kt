/*
 * Lists hot topics with an image, a title and a badge that blinks until the topic is opened.
 * Opened ids are stored as a string set under "hot_topic_ids" in the "Notification" preferences.
 * Binding reads that set to decide whether the badge blinks. A click calls listener with the topic
 * and the clicked view's context, stops the blink, and then records the id.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.extension.blink
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener

class MyPageHotTopicsAdapter(
    private val list: List<Topic>,
    private val listener: (Topic, Context) -> Unit
) : RecyclerView.Adapter<MyPageHotTopicsAdapter.Holder> () {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent.inflate(R.layout.my_page_hot_topics_item))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val topic = list[position]
        val img = holder.img
        // No error drawable is set, unlike the coupon adapters.
        Coil.imageLoader(img.context).enqueue(
            ImageRequest.Builder(img.context).data(topic.image).target(img).build()
        )
        holder.title.text = topic.title
        val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")
        // A topic with a null id never blinks, and a missing stored set counts as empty.
        val id = topic.id
        // the badge blinks only for topics that have not been opened yet
        val animate = id != null && sharedPreferences.getStringSet("hot_topic_ids", setOf())?.contains(id) == false

        holder.badge.blink(animate)

        holder.itemView.setOnCleanClickListener {
            listener(topic, it.context)

            // This stops the blink on this holder right away; later binds decide again from the
            // stored set.
            holder.badge.blink(false)

            // animate was captured at bind time, so only a topic that was blinking then gets
            // recorded; repeated clicks add an id the set already holds.
            if (animate) {
                // The core-ktx edit block applies the changes when it ends, without committing
                // synchronously.
                sharedPreferences.edit {
                    // A fresh set is built because Android forbids modifying the set returned by
                    // getStringSet.
                    val ids = mutableSetOf<String>()
                    topic.id?.let { id -> ids.add(id) }
                    // Besides the new id, at most 10 stored ids are copied, so the set holds at
                    // most 11; which older ids are kept depends on the set's iteration order.
                    sharedPreferences.getStringSet("hot_topic_ids", setOf())?.let { set -> ids.addAll(set.take(10)) }
                    putStringSet("hot_topic_ids", ids)
                }
            }
        }
    }

    /**
     * Child views are found once per holder.
     */
    inner class Holder(v: View): RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.topic_image)
        val title: TextView = v.findViewById(R.id.topic_title)
        val badge: View = v.findViewById(R.id.topic_badge)
    }
}
