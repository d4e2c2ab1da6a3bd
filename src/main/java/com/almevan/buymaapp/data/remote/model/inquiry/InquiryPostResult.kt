/*
 * Response body carrying the resulting conversation id as an integer.
 */
package com.almevan.buymaapp.data.remote.model.inquiry

class InquiryPostResult(
        val conversation_id: Int
)
