/*
 * Holds one inquiry thread about an item, whose messages reuse the attachment type from
 * ItemInquiries.
 */
package com.almevan.buymaapp.data.remote.model.inquiry

/**
 * Inquiry(問い合わせ)情報です。
 */
class MyInquiry(
    val resource_detail: ResourceDetail? = null,
    val messages: List<Message>? = null
) {
    class ResourceDetail(
        val item_id: Int? = null,
        val buyer_id: Int? = null,
        val item_name: String? = null
    )

    class Message(
        val author_id: Int? = null,
        val body: String? = null,
        val id: Int? = null,
        val insdate: String? = null,
        val upddate: String? = null,
        val author_image_url: String? = null,
        val attachments: List<ItemInquiries.Conversation.Message.Attachment>? = null
    ) {
        /**
         * Falls back to upddate when insdate is missing; null only if both are.
         */
        val date: String? get() = insdate ?: upddate
    }
}
