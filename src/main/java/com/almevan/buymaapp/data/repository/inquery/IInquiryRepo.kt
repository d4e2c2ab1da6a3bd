/*
 * Declares the repository contract for inquiries, mirroring the data-source methods one to one and
 * returning the same RxJava Singles.
 */
package com.almevan.buymaapp.data.repository.inquery

import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostResult
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import io.reactivex.Single
import java.io.File

interface IInquiryRepo {

    fun postInquiry(files: List<File>, text: String, itemId: Int, shopperId: Int): Single<InquiryPostResult>

    fun getMyInquiry(conversationId: Int): Single<MyInquiry>

    /**
     * Takes page before itemId, the reverse of the data-source order.
     */
    fun fetchInquiryList(page: Int, itemId: Int): Single<ItemInquiries>

}
