/*
 * Calls the remote inquiry API through AlmevanApi.client and returns RxJava Singles, with reads
 * run on io and delivered on the main thread. Posting builds a one-message conversation; with
 * files, it first uploads each one, waits for all of them, copies each returned index and key into
 * the message's attachments, and only then posts.
 */
package com.almevan.buymaapp.data.repository.inquery

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.ResponseUploadImage
import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostRequest
import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostResult
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteInquiryDS : IInquiryDS {

    override fun getMyInquiry(conversationId: Int): Single<MyInquiry> {
        return AlmevanApi.client.getMyInquiry(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun postInquiry(
        files: List<File>,
        text: String,
        itemId: Int,
        shopperId: Int
    ): Single<InquiryPostResult> {
        val client = AlmevanApi.client
        // Attachments are filled in later, and only on the upload path.
        val request = InquiryPostRequest(
            conversation = InquiryPostRequest.Conversation(
                listOf(
                    InquiryPostRequest.Conversation.Attributes(
                        text,
                        listOf(
                            InquiryPostRequest.Conversation.Attributes.Recipient(
                                shopperId
                            )
                        ),
                        listOf(
                            InquiryPostRequest.Conversation.Attributes.Resource(
                                "Item",
                                itemId
                            )
                        )
                    )
                )
            )
        )
        if (files.isNotEmpty()) {
            // Upload all images first, then attach them to the message before posting
            val imageObservables = files.mapIndexed { index: Int, file: File ->
                val imagePart = MultipartBody.Part.createFormData(
                    "image[file]",
                    file.name,
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                )
                // Each upload is deferred until subscription and gets a 1-based index as a form
                // field, so three files send indexes 1, 2 and 3.
                return@mapIndexed client.uploadImage(
                    (index + 1).toString().toRequestBody(MultipartBody.FORM),
                    "".toRequestBody(MultipartBody.FORM),
                    imagePart
                ).subscribeOn(Schedulers.io())
            }
            // zip subscribes to all uploads at once, each on io, and emits only after all of them
            // succeed; one failure errors the whole Single, so nothing is posted. The combiner
            // gets an untyped array, hence the cast.
            return Single.zip(imageObservables) {
                it.map { obj: Any ->
                    return@map obj as? ResponseUploadImage
                        ?: throw Exception("images upload fails")
                }.map { image: ResponseUploadImage ->
                    InquiryPostRequest.Conversation.Attributes.Attachment(image.img_index, image.img_key)
                }
            }.flatMap {
                // Only the first message gets the attachments; if conversation or messages are
                // null, the safe calls skip this step and the post goes out without them.
                request.conversation?.messages_attributes?.firstOrNull()?.attachments_attributes =
                    it
                // No observeOn is applied on either post path, unlike the two read methods, so the
                // caller picks the delivery thread.
                return@flatMap client.postInquiry(request).subscribeOn(Schedulers.io())
            }
        } else {
            return client.postInquiry(request).subscribeOn(Schedulers.io())
        }
    }


    override fun fetchInquiryList(itemId: Int, page: Int): Single<ItemInquiries> {
        return AlmevanApi.client.getItemInquiries(itemId, page = page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
