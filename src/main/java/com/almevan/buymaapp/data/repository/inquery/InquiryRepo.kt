/*
 * Implements the inquiry repository by passing each call unchanged to the injected data source,
 * with no caching, threading or error handling.
 */
package com.almevan.buymaapp.data.repository.inquery

import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostResult
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import io.reactivex.Single
import java.io.File

class InquiryRepo(private val datasource: IInquiryDS) : IInquiryRepo {

    override fun getMyInquiry(conversationId: Int): Single<MyInquiry> {
        return datasource.getMyInquiry(conversationId)
    }

    override fun postInquiry(files: List<File>, text: String, itemId: Int, shopperId: Int): Single<InquiryPostResult> {
        return datasource.postInquiry(files, text, itemId, shopperId)
    }

    override fun fetchInquiryList(page: Int, itemId: Int): Single<ItemInquiries> {
        // Reorders the arguments to itemId, page for the data source; both are Int, so a swap
        // would still compile.
        return datasource.fetchInquiryList(itemId, page)
    }
}
