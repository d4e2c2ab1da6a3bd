/*
 * Collapses consecutive inquiry messages into one. mergeMessages walks a conversation in order.
 * isMergeTarget decides whether a message continues its predecessor, and merge folds it in,
 * mutating the kept message and flagging the absorbed one isMerged for the walk to read.
 */
package com.almevan.buymaapp.data.remote.model.inquiry

import com.almevan.buymaapp.extension.isWithinOneMinute

data class ItemInquiries(
    val conversations: List<Conversation>? = null,
) {
    data class Conversation(
        var messages: List<Message>? = null,
    ) {
        data class Message(
            val author_id: Int? = null,
            var body: String? = null,
            val conversation_id: Int? = null,
            val id: Int? = null,
            var insdate: String? = null,
            val author_image_url: String? = null,
            val author_nickname: String? = null,
            var attachments: MutableList<Attachment>? = null,
            @Transient var isMerged: Boolean = false,
            @Transient var isParent: Boolean = false,
            @Transient var childCount: Int? = null,
            @Transient var isOpenChild: Boolean = false
        ) {
            data class Attachment(
                val id: Int? = null,
                val thumbnail: String? = null,
                val large: String? = null,
                val filetype: String? = null,
                val filename: String? = null,
            )

            // この(this)messageがひとつまえのmessageと送信者同じ&conversation_id同じ
            // &送信時刻が1分以内の時true
            fun isMergeTarget(prevMsg: Message?): Boolean {
                /**
                 * Null ids compare equal, so two messages that both lack author_id and
                 * conversation_id also pass this check.
                 */
                return if (author_id == prevMsg?.author_id && conversation_id == prevMsg?.conversation_id) {
                    // 1分以内
                    (insdate to prevMsg?.insdate).isWithinOneMinute()
                } else {
                    false
                }
            }

            // targetMsgの内容をこのmessageにmerge
            fun merge(targetMsg: Message?) {
                body += "\n\n" + targetMsg?.body
                // Taking the absorbed message's time lets the next message be measured against the
                // latest one in the run.
                insdate = targetMsg?.insdate
                if (targetMsg?.attachments.isNullOrEmpty().not()) {
                    if (attachments == null) {
                        attachments = targetMsg?.attachments
                    } else {
                        // Appends into the existing list in place; when attachments was null, the
                        // branch above adopts the target's list itself.
                        targetMsg?.attachments?.let { attachments?.addAll(it) }
                    }
                }
                targetMsg?.apply {
                    isMerged = true
                }
            }
        }

        fun mergeMessages() {
            val ret = arrayListOf<Message>()
            messages?.forEachIndexed { index, message ->
                if (index > 0) {
                    // A merged predecessor is not in the result, so the last kept message, which
                    // holds the run's latest time, is compared instead. E.g. A, B, C from one
                    // author 30s apart: B joins A, then C is checked against A and joins too,
                    // giving [A].
                    val prevMsg = messages?.getOrNull(index - 1)?.takeIf { it.isMerged.not() }
                        ?: ret.lastOrNull()
                    if (message.isMergeTarget(prevMsg)) {
                        ret.find { it.id == prevMsg?.id }?.merge(message)
                            ?: this.apply { prevMsg?.apply { merge(message); ret.add(this) } }
                    } else {
                        ret.add(message)
                    }
                } else {
                    ret.add(message)
                }
            }
            if (ret.isNotEmpty()) {
                messages = ret
            }
        }
    }
}
