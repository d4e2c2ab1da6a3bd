/*
 * Drives the inquiry conversation screen for one item: it loads an existing conversation or starts
 * an empty one, posts new messages with picked photos, and turns the server conversation into the
 * flat row list the view shows. initViewWithData must run first, because it stores the header that
 * postInquiry reads item and shopper ids from and that createInquiryList puts at the top. Both
 * network paths rebuild the whole list through createInquiryList, and their subscriptions share
 * one container that unsubscribe clears.
 */
package com.almevan.buymaapp.ui.itemdetail.myinquiry

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.data.repository.inquery.IInquiryRepo
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.ui.base.photo.PhotoPickerPresenter
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime
import retrofit2.HttpException

class MyInquiryPresenter (
    override val view: MyInquiryContract.IView,
    private val inquiryRepo: IInquiryRepo,
    private val userRepo: IIdentityRepo
): PhotoPickerPresenter(view), MyInquiryContract.IPresenter {

    private val compositeDisposable by lazy { CompositeDisposable() }

    private var headerInfo: ItemDetailInquiryHeader? = null
    /**
     * True only while the screen was opened without a conversation and no post has succeeded yet.
     */
    private var isNewInquiry: Boolean = false

    override fun initViewWithData(conversationId: Int, headerInfo: ItemDetailInquiryHeader?) {
        view.initPostView()
        this.headerInfo = headerInfo
        // A conversation id of 0 means no conversation exists yet, so no request is made.
        if (conversationId != 0) {
            inquiryRepo.getMyInquiry(conversationId).subscribeBy(
                onSuccess = {
                    view.setInitialList(list = createInquiryList(it))
                },
                onError = {
                    AppsUtils.getMainHandler().post {
                        view.showSnackbar(R.string.retry_network_connection, true)
                    }
                }
            ).addTo(compositeDisposable)
        } else {
            // With no inquiry the list holds just the header, if any, and the attention row.
            view.setInitialList(list = createInquiryList(null))
            isNewInquiry = true
        }
    }

    override fun postInquiry(text: String) {
        val itemId = headerInfo?.itemId
        val shopperId = headerInfo?.shopperId
        // Without header info both ids are null and nothing happens, not even the progress bar.
        if (itemId != null && shopperId != null) {
            view.showProgressBar()
            // Posts the text and picked images, then fetches the conversation by the returned
            // conversation_id so the list shows the server's full thread, including the new
            // message.
            compositeDisposable.add(
                inquiryRepo.postInquiry(
                    files = getImages().toList(),
                    text = text,
                    itemId = itemId,
                    shopperId = shopperId
                )
                    .flatMap { inquiryRepo.getMyInquiry(it.conversation_id) }
                    .subscribe(
                        { inquiry ->
                            view.clearPostView()
                            view.showSnackbar(R.string.inquiry_success)
                            view.setInitialList(list = createInquiryList(inquiry))
                            view.notifySourceFragment(isNewInquiryForUser = isNewInquiry)
                            view.checkNotificationSettings()
                            // Reset after notifying so a second post from the same screen is
                            // reported as not new.
                            isNewInquiry = false
                        },
                        { error ->
                            AppsUtils.getMainHandler().post {
                                view.clearPostView()
                                // The unprocessable-entity HTTP code gets its own message; any
                                // other failure, including network errors, gets the generic one.
                                if (error is HttpException && error.code() == Const.API.RESPONSE.UNPROCESSABLE_ENTITY) {
                                    view.showSnackbar(R.string.inquiry_forbidden, true)
                                } else {
                                    view.showSnackbar(R.string.inquiry_fail, true)
                                }
                            }
                        }
                    )
            )
        }
    }

    /**
     * Builds rows in order: header, attention notice, then messages, with a Date row before the
     * first message of each calendar day.
     */
    private fun createInquiryList(myInquiry: MyInquiry?): List<Any> {

        return mutableListOf<Any>().apply {

            //アイテムの概要情報
            headerInfo?.let { add(it) }

            //注意喚起
            add(MyInquiryAdapter.Attention())

            //お問い合わせ
            val myId = userRepo.getUserStatus().value?.kaiin_id?.toInt()
            myInquiry?.messages?.let { messages ->
                var lastMessageDate: DateTime? = null
                // A message whose author_id equals the signed-in user's kaiin_id becomes a
                // UserMessage row; all others become ShopperMessage rows.
                messages.forEach { message ->

                    //Item
                    val newObject: Any =  if (message.author_id == myId) {
                        MyInquiryAdapter.UserMessage(message)
                    } else {
                        MyInquiryAdapter.ShopperMessage(message)
                    }

                    //Date
                    val currentMessageDate = message.date?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
                        ?.withHourOfDay(0)
                        ?.withMinuteOfHour(0)
                        ?.withSecondOfMinute(0)

                    // Dates are cut to midnight, so this compares days: messages at 10:00 and
                    // 18:00 on one day and 09:00 the next give Date, message, message, Date,
                    // message. A message with no date gets no Date row and leaves lastMessageDate
                    // unchanged.
                    if (currentMessageDate != null
                        && !currentMessageDate.isEqual(lastMessageDate)) {
                        add(MyInquiryAdapter.Date(currentMessageDate))
                        lastMessageDate = currentMessageDate
                    }

                    add(newObject)
                }
            }
        }

    }

    override fun unsubscribe() {
        // clear disposes running requests but keeps the container usable, so later calls can still
        // add to it.
        compositeDisposable.clear()
    }



}
