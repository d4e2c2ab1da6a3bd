/*
 * Displays an inquiry conversation as a RecyclerView built from one mixed List<Any>. Each
 * element's runtime class picks a view type, which picks a binding and holder, and that holder
 * reads its element back out of the same list by position. Message rows also look at the element
 * after them to decide whether to show their time, so the order of the list affects what is drawn.
 * Taps on links and on attached images go to the two constructor callbacks, and
 * LastItemBottomDecoration adds space below the final row.
 */
package com.almevan.buymaapp.ui.itemdetail.myinquiry

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import com.almevan.buymaapp.databinding.ItemMyInquiryHeaderBinding
import com.almevan.buymaapp.databinding.MyInquiryAttentionBinding
import com.almevan.buymaapp.databinding.MyInquiryDateBinding
import com.almevan.buymaapp.databinding.MyInquiryShopperMessageBinding
import com.almevan.buymaapp.databinding.MyInquiryUserMessageBinding
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.isWithinOneMinute
import com.almevan.buymaapp.extension.visible
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.almevan.buymaapp.ui.itemdetail.AlmevanLinkMovementMethod
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ImageInInquiryAdapter
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader
import org.joda.time.DateTime

/**
 * The list may hold ItemDetailInquiryHeader, Attention, Date, UserMessage or ShopperMessage. Any
 * other element falls back to the base adapter's view type 0, which equals TYPE_HEADER, so it gets
 * a header row whose bind skips it.
 */
class MyInquiryAdapter(
    private val list: List<Any>,
    private val imageClickListener: (List<ItemInquiries.Conversation.Message.Attachment>, View, Int) -> Unit,
    private val onWebLinkClicked: (String) -> Unit
) : RecyclerView.Adapter<MyInquiryAdapter.MyInquiryHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ATTENTION = 1
        private const val TYPE_DATE = 2
        private const val TYPE_USER_MESSAGE = 3
        private const val TYPE_SHOPPER_MESSAGE = 4
    }

    /**
     * Marker element with no data; its row has nothing to bind.
     */
    class Attention

    /**
     * A null insDate sets the date text to null.
     */
    class Date(val insDate: DateTime?)

    class UserMessage(val message: MyInquiry.Message)

    class ShopperMessage(val message: MyInquiry.Message)

    /**
     * Adds bottomSpace pixels under the last adapter position only. For example, with itemCount
     * 10, only the view at layout position 9 passes the check, because 9 + 1 == 10.
     */
    class LastItemBottomDecoration(private var bottomSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With no adapter attached there is no count to compare against, so no offset is
            // added.
            val adapter = parent.adapter
            adapter?.let {
                if (parent.getChildLayoutPosition(view) + 1 == it.itemCount) outRect.bottom =
                    bottomSpace
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is ItemDetailInquiryHeader -> TYPE_HEADER
            is Attention -> TYPE_ATTENTION
            is Date -> TYPE_DATE
            is UserMessage -> TYPE_USER_MESSAGE
            is ShopperMessage -> TYPE_SHOPPER_MESSAGE
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The else branch is not reached through getItemViewType, because its fallback is 0, the
     * header type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyInquiryHolder {
        return parent.getLayoutInflater().run {
            when (viewType) {
                TYPE_HEADER -> HeaderHolder(ItemMyInquiryHeaderBinding.inflate(this, parent, false))
                TYPE_ATTENTION -> AttentionHolder(
                    MyInquiryAttentionBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                TYPE_DATE -> DateHolder(MyInquiryDateBinding.inflate(this, parent, false))
                TYPE_USER_MESSAGE -> UserMessageHolder(
                    MyInquiryUserMessageBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                TYPE_SHOPPER_MESSAGE -> ShopperMessageHolder(
                    MyInquiryShopperMessageBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                else -> throw Exception("You must specify correct view type.")
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Holders get the whole list, not just one element, so message rows can inspect their next
     * neighbour.
     */
    override fun onBindViewHolder(holder: MyInquiryHolder, position: Int) {
        holder.bind(list, position)
    }

    inner class HeaderHolder(val binding: ItemMyInquiryHeaderBinding) :
        MyInquiryHolder(binding.root) {
        /**
         * The is-check makes the bind do nothing for an element that is not a header.
         */
        override fun bind(list: List<Any>, position: Int) {
            list[position].let {
                if (it is ItemDetailInquiryHeader) {
                    binding.title.text = it.title
                    val brandName = it.brandName
                    // The brand line is hidden when brandName is null or empty.
                    if (brandName != null && brandName.isNotEmpty()) {
                        binding.brandName.text = brandName
                    } else {
                        binding.brandName.visibility = View.GONE
                    }

                    // The item image is centre-cropped first and then given corners of radius 15
                    // with margin 0.
                    Glide.with(binding.itemImage)
                        .load(it.imgUrl)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCornersTransformation(15, 0)
                                )
                            )
                        )
                        .into(binding.itemImage)
                }
            }
        }
    }

    inner class AttentionHolder(val binding: MyInquiryAttentionBinding) :
        MyInquiryHolder(binding.root) {
        override fun bind(list: List<Any>, position: Int) {
            // Nothing to bind.
        }
    }

    inner class DateHolder(val binding: MyInquiryDateBinding) : MyInquiryHolder(binding.root) {
        override fun bind(list: List<Any>, position: Int) {
            list[position].let {
                if (it is Date) {
                    // Formats the date as year/month/day.
                    binding.insDate.text = it.insDate?.toString("yyyy/MM/dd")
                }
            }
        }
    }

    inner class UserMessageHolder(val binding: MyInquiryUserMessageBinding) :
        MyInquiryHolder(binding.root) {
        override fun bind(list: List<Any>, position: Int) {
            // The safe cast makes bind do nothing for an element of another type.
            val item = list[position] as? UserMessage
            item?.let { userMessage ->
                binding.userMessageText.apply {
                    text = userMessage.message.body
                    // A new movement method is set on each bind so tapped URLs in the body reach
                    // onWebLinkClicked.
                    movementMethod = AlmevanLinkMovementMethod().apply {
                            setOnUrlClickListener {
                                onWebLinkClicked.invoke(it)
                            }
                        }
                }

                // Converts a timestamp with a zone offset into hours:minutes for display.
                binding.userMessageInsDate.text = transformDatePattern(
                    userMessage.message.date,
                    "yyyy-MM-dd'T'HH:mm:ssZZ",
                    "HH:mm"
                )
                // The time is hidden only when the next element is also a UserMessage and the pair
                // of dates passes isWithinOneMinute. In a run A, B, C where each is within a
                // minute of the next, A and B hide their time and C shows it. Both branches set
                // visibility explicitly because recycled views keep their previous state.
                val next = list.getOrNull(position + 1)
                if (next is UserMessage) {
                    if ((userMessage.message.date to next.message.date).isWithinOneMinute()) {
                        binding.userMessageInsDate.gone()
                    } else {
                        binding.userMessageInsDate.visible()
                    }
                } else {
                    binding.userMessageInsDate.visible()
                }

                // Each bind creates a new ImageInInquiryAdapter and a horizontal layout manager. A
                // null attachments list hides the strip, while an empty non-null list still shows
                // it.
                binding.userImageList.run {
                    val attachments = userMessage.message.attachments
                    if (attachments != null) {
                        adapter = ImageInInquiryAdapter(attachments, imageClickListener)
                        layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class ShopperMessageHolder(val binding: MyInquiryShopperMessageBinding) :
        MyInquiryHolder(binding.root) {
        override fun bind(list: List<Any>, position: Int) {
            // Works like UserMessageHolder; the lambda parameter is named userMessage but holds a
            // ShopperMessage.
            val item = list[position] as? ShopperMessage
            item?.let { userMessage ->
                binding.shopperMessageText.apply {
                    text = userMessage.message.body
                    movementMethod = AlmevanLinkMovementMethod().apply {
                        setOnUrlClickListener {
                            onWebLinkClicked.invoke(it)
                        }
                    }
                }

                binding.shopperMessageInsDate.text = transformDatePattern(
                    userMessage.message.date,
                    "yyyy-MM-dd'T'HH:mm:ssZZ",
                    "HH:mm"
                )
                // Only a following ShopperMessage can hide this time, so a user message in between
                // keeps it visible.
                val next = list.getOrNull(position + 1)
                if (next is ShopperMessage) {
                    if ((userMessage.message.date to next.message.date).isWithinOneMinute()) {
                        binding.shopperMessageInsDate.gone()
                    } else {
                        binding.shopperMessageInsDate.visible()
                    }
                } else {
                    binding.shopperMessageInsDate.visible()
                }

                // Same attachment handling as the user row, using the shopper image list.
                binding.shopperImageList.run {
                    val attachments = userMessage.message.attachments
                    if (attachments != null) {
                        adapter = ImageInInquiryAdapter(attachments, imageClickListener)
                        layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

                // Shopper rows also show the author's image, which user rows do not.
                binding.shopperImage.loadPsImage(userMessage.message.author_image_url)
            }
        }
    }

    /**
     * Base holder for every row type; onBindViewHolder calls only bind, passing the full list and
     * the position.
     */
    abstract class MyInquiryHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        abstract fun bind(list: List<Any>, position: Int)
    }
}
