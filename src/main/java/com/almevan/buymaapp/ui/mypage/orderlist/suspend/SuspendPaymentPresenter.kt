/*
 * Sends a suspend payment request, first uploading any picked images. With images, every file is
 * uploaded on the io scheduler, the returned index and key pairs go into info under
 * attachments_attributes, and then the request is posted; without images it is posted directly.
 * Results reach the view on the main thread, and every subscription is kept in one container that
 * unsubscribe clears.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.suspend

import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.ResponseUploadImage
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseSuspendPayment
import com.almevan.buymaapp.extension.parseJson
import com.almevan.buymaapp.ui.base.photo.PhotoPickerPresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SuspendPaymentPresenter(
    override val view: SuspendPaymentContract.IView?
) : PhotoPickerPresenter(view), SuspendPaymentContract.IPresenter {
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun postSuspendPayment(info: MutableMap<String, Any>) {
        val api = AlmevanApi.client
        if (getImages().isNotEmpty()) {
            // Each upload carries its one-based position, so three files are sent as 1, 2 and 3,
            // with an empty second text part.
            val list = getImages().mapIndexed { index, file ->
                val photo = MultipartBody.Part.createFormData(
                    "image[file]",
                    file.name,
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                )
                api.uploadImage(
                    (index + 1).toString().toRequestBody(MultipartBody.FORM),
                    "".toRequestBody(MultipartBody.FORM), photo
                ).subscribeOn(Schedulers.io())
            }
            // zip waits for every upload; if any one fails the chain errors, the suspend request
            // is never posted and the generic message is shown.
            val singleFlat = Single.zip(list
            ) { response ->
                response.filterIsInstance<ResponseUploadImage>().map {
                    mapOf("image_index" to it.img_index, "image_key" to it.img_key)
                }
            }.flatMap {
                // This writes into the caller's map, so the passed info keeps the attachments
                // after the call.
                info["attachments_attributes"] = it
                api.postSuspendPayment(info).subscribeOn(Schedulers.io())
            }
                .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(
                singleFlat.subscribe({
                    // Unlike the no-image path, a 422 here shows the generic message rather than
                    // the server's error list.
                    if (it.isSuccessful) {
                        view?.showSuccessDialog()
                    } else view?.showErrorMessage()
                }, {
                    view?.showErrorMessage()
                })
            )
        } else {
            compositeDisposable.add(
                api.postSuspendPayment(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when {
                            it.isSuccessful -> {
                                view?.showSuccessDialog()
                            }
                            else -> when (it.code()) {
                                422 -> {
                                    // Only a 422 with a body reaches the view; a null body shows
                                    // nothing, and a body that fails to parse passes null errors.
                                    it.errorBody()?.string()?.let { body ->
                                        view?.onErrorSuspendPayment(
                                            parseJson(body, ResponseSuspendPayment::class.java)?.errors
                                        )
                                    }
                                }
                                else -> {
                                    view?.showErrorMessage()
                                }
                            }
                        }
                    }, {
                        // Network or other thrown failures end here with the generic message.
                        view?.showErrorMessage()
                    })
            )
        }
    }

    override fun unsubscribe() {
        // clear disposes running requests but keeps the container usable for later posts, unlike
        // dispose.
        compositeDisposable.clear()
    }
}
