/*
 * Nested request body for posting a conversation message: text, recipient member ids, resources
 * referenced by type and id, and indexed image attachments.
 */
package com.almevan.buymaapp.data.remote.model.inquiry

class InquiryPostRequest(
        val conversation: Conversation? = null
) {
    class Conversation(
            val messages_attributes: List<Attributes>? = null
    ) {
        /**
         * attachments_attributes is the only var here, so attachments can be assigned after an
         * Attributes is built.
         */
        class Attributes(
                val body: String? = null,
                val recipients_attributes: List<Recipient>? = null,
                val resources_attributes: List<Resource>? = null,
                var attachments_attributes: List<Attachment>? = null
        ) {
            class Attachment(
                    val image_index: Int? = null,
                    val image_key: String? = null
            )

            class Recipient(
                    val kaiin_id: Int? = null
            )

            class Resource(
                    val resource_type: String? = null,
                    val resource_id: Int? = null
            )
        }
    }
}
