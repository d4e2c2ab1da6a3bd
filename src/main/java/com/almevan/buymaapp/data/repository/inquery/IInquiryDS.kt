/*
 * Declares the data-source contract for inquiries: posting a message with attached files to a
 * shopper about an item, loading one conversation, and paging an item's inquiries.
 */
package com.almevan.buymaapp.data.repository.inquery

import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostResult
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import io.reactivex.Single
import java.io.File

interface IInquiryDS {

    fun postInquiry(files: List<File>, text: String, itemId: Int, shopperId: Int): Single<InquiryPostResult>

    fun getMyInquiry(conversationId: Int): Single<MyInquiry>

    fun fetchInquiryList(itemId: Int, page: Int): Single<ItemInquiries>

}
