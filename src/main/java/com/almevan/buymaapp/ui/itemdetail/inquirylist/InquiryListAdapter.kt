/*
 * Backs a RecyclerView of item inquiries from one mixed list. The list holds Conversation.Message
 * rows and, as its last element, an Int that becomes the total-count row. setData replaces the
 * whole list. addConversation keeps the count row last by inserting each new page just before it.
 * openThread inserts a conversation's replies after its first message and marks that message
 * opened, which hides its expand link on the next bind. The expand link sends the conversation id
 * and the row's current position back through onOpenThread, and the three callbacks carry all user
 * actions out of the adapter.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.databinding.ItemDetailInquiryItemBinding
import com.almevan.buymaapp.databinding.ItemDetailInquiryListEndOfInquiryBinding
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.ui.itemdetail.AlmevanLinkMovementMethod

/**
 * The inquiries of an item: each conversation's first message, with its replies shown under it
 * once opened, and the total count (an Int element) as the closing row.
 */
class InquiryListAdapter(
    private val onOpenThread: (conversationId: Int, position: Int) -> Unit,
    private val onImageClicked: (List<ItemInquiries.Conversation.Message.Attachment>, View, Int) -> Unit,
    private val onWebLinkClicked: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are chosen by element class in getItemViewType, so any Int element gets the count
     * row and every other element gets a message row.
     */
    companion object {
        private const val TYPE_MESSAGE = 0
        private const val TYPE_COUNT = 1
    }

    /**
     * Message holders bind only Conversation.Message elements; an element of any other non-Int
     * type gets a message row with nothing bound.
     */
    private val list = mutableListOf<Any>()

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setData or another add is called.
     */
    fun setData(data: MutableList<Any>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /** The next page goes before the closing count row. */
    fun addConversation(conversations: List<Any>) {
        // Example: for [m1, m2, 7] at is 2, so the page lands between m2 and the count 7; with no
        // trailing Int, or an empty list, the page is appended at size.
        val at = if (list.lastOrNull() is Int) list.lastIndex else list.size
        list.addAll(at, conversations)
        notifyItemRangeInserted(at, conversations.size)
    }

    /** Shows the replies right after the first message, which sits at insertIndex - 1. */
    fun openThread(replies: List<Any>, insertIndex: Int) {
        (list.getOrNull(insertIndex - 1) as? ItemInquiries.Conversation.Message)?.isOpenChild = true
        // The parent's isOpenChild flag is set before the notifications, so the rebind from
        // notifyItemChanged already hides its expand link; addAll throws if insertIndex is past
        // the end.
        list.addAll(insertIndex, replies)
        notifyItemChanged(insertIndex - 1)
        notifyItemRangeInserted(insertIndex, replies.size)
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = if (list[position] is Int) TYPE_COUNT else TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_COUNT) {
            CountHolder(ItemDetailInquiryListEndOfInquiryBinding.inflate(parent.layoutInflater, parent, false))
        } else {
            MessageHolder(ItemDetailInquiryItemBinding.inflate(parent.layoutInflater, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageHolder -> (list[position] as? ItemInquiries.Conversation.Message)?.let { holder.bind(it, position) }
            is CountHolder -> holder.binding.allCount.text = "全${list[position]}件"
        }
    }

    inner class MessageHolder(private val binding: ItemDetailInquiryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ItemInquiries.Conversation.Message, position: Int) {
            binding.authorNickname.text = message.author_nickname
            binding.authorImage.loadPsImage(message.author_image_url)
            // A null insdate leaves the date text null; otherwise the timestamp is rewritten from
            // the zoned ISO pattern to slash-separated date and minutes.
            binding.insertDate.text = message.insdate?.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd HH:mm")
            binding.body.apply {
                text = message.body
                // A new movement method is set on each bind, so URL taps in the body always go to
                // onWebLinkClicked.
                movementMethod = AlmevanLinkMovementMethod().apply { setOnUrlClickListener(onWebLinkClicked) }
            }
            // Replies sit under their first message, which alone draws the divider above.
            binding.divider.visibility = if (message.isParent) View.VISIBLE else View.GONE

            binding.itemImageList.apply {
                val attachments = message.attachments
                if (attachments.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    // The attachment adapter is rebuilt on each bind and carries the bind-time row
                    // position, so image taps report which message they came from.
                    adapter = ImageInInquiryAdapter(attachments, onImageClicked, position)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    visibility = View.VISIBLE
                }
            }

            val replies = message.childCount ?: 0
            val conversationId = message.conversation_id
            binding.expandThread.apply {
                // All four conditions must hold: a first message, not yet opened, at least one
                // reply (null childCount counts as 0) and a conversation id; for childCount 3 the
                // link reads 返信3件を見る.
                if (message.isParent && !message.isOpenChild && replies > 0 && conversationId != null) {
                    text = "返信${replies}件を見る"
                    visibility = View.VISIBLE
                    // bindingAdapterPosition is read when tapped, not at bind, so it stays right
                    // after pages or replies are inserted above.
                    setOnCleanClickListener { onOpenThread(conversationId, bindingAdapterPosition) }
                } else {
                    visibility = View.GONE
                    // Holders are recycled, so the old listener is cleared along with hiding the
                    // link.
                    setOnClickListener(null)
                }
            }
        }
    }

    class CountHolder(val binding: ItemDetailInquiryListEndOfInquiryBinding) : RecyclerView.ViewHolder(binding.root)
}
