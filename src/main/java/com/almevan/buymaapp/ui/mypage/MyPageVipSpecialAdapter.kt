/*
 * Lists VIP sale topics as cards, each with a Coil-loaded image, a title and a badge that blinks
 * while the topic is unread. Read state is a string set in the "Notification" shared preferences,
 * keyed by event ID plus open time. Tapping a card that has a URL forwards the URL, stops the
 * badge and records the ID.
 */
package com.almevan.buymaapp.ui.mypage

import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.VipTopic
import com.almevan.buymaapp.databinding.ItemVipSaleBinding
import com.almevan.buymaapp.extension.blink
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import org.joda.time.DateTime

class MyPageVipSpecialAdapter(
    val data: List<VipTopic>
) :
    RecyclerView.Adapter<MyPageVipSpecialAdapter.ViewHolder>() {

    /**
     * This stays null until setClickListener is called. A tap before then still stops the badge
     * and marks the topic read, but forwards nothing.
     */
    private var clickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemVipSaleBinding =
            ItemVipSaleBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setClickListener(listener: (String) -> Unit) {
        clickListener = listener
    }

    inner class ViewHolder(private val binding: ItemVipSaleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(topic: VipTopic) {
            binding.imageVipSpecial.run {
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(topic.image_special)
                        .target(this)
                        .build()
                )
            }
            binding.descVipSpecial.text = topic.title

            val sharedPrefs = PrefsUtils.getSharedPreferences("Notification")
            // The open time is added in epoch millis, so the same event reopened at a new time
            // counts as unread again.
            val topicID = "${topic.event_id}_${DateTime(topic.openTS).millis}"
            val stringSet: Set<String>? =
                sharedPrefs.getStringSet("vip_sale_event_ids", setOf())

            // 未読みなので点滅
            val show = stringSet != null && !stringSet.contains(topicID)
            binding.badgeVipSpecial.blink(show)

            // タップで既読にする
            binding.root.setOnCleanClickListener {
                // A card whose url is null ignores taps, and its badge keeps its bind-time state.
                topic.url?.let { url ->
                    clickListener?.invoke(url)
                    binding.badgeVipSpecial.blink(false)
                    // The flag show was computed at bind time, so an ID that was already stored is
                    // not written again.
                    if (show) {
                        sharedPrefs.edit {
                            val updateSet: MutableSet<String> = mutableSetOf()
                            updateSet.add(topicID)
                            // The new ID plus at most ten of the stored IDs are kept, so the set
                            // never exceeds eleven entries. Which old IDs survive follows the
                            // stored set's iteration order.
                            updateSet.addAll(
                                sharedPrefs.getStringSet("vip_sale_event_ids", setOf())
                                    ?.take(10) ?: setOf()
                            )

                            // A new set is written instead of editing the set that getStringSet
                            // returned, which SharedPreferences does not allow modifying.
                            putStringSet("vip_sale_event_ids", updateSet)
                        }
                    }
                }
            }
        }
    }
}
