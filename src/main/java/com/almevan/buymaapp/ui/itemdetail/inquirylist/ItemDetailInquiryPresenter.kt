/*
 * Drives the item inquiry list screen: init sets up the view sections and loads page 1, nextPage
 * appends further pages, and onInquiryPosted reloads from page 1. Each conversation is shown only
 * by its first message, marked as parent with a count of the remaining replies. The full
 * conversations are kept in currentInquiries so that thread and "my inquiry" taps can look them up
 * by conversation id or author. headerInfo must be set by init before any other call, and both
 * request paths add their subscription to one CompositeDisposable that unsubscribe clears.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.data.repository.inquery.IInquiryRepo
import com.almevan.buymaapp.extension.isNumeric
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ItemDetailInquiryPresenter(
    private val view: IItemDetailInquiryContract.IView,
    private val inquiryRepo: IInquiryRepo,
    private val userRepo: IIdentityRepo
) : IItemDetailInquiryContract.IPresenter {

    private lateinit var headerInfo: ItemDetailInquiryHeader

    /**
     * isLoading and isReachEndOfInquiry gate nextPage, so only one page request runs at a time and
     * none runs after an empty page; currentPage holds the last page requested.
     */
    private var isLoading = false
    private var isReachEndOfInquiry = false
    private var currentPage = 1

    private val currentInquiries: MutableList<ItemInquiries.Conversation> = mutableListOf()

    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun init(headerInfo: ItemDetailInquiryHeader) {
        this.headerInfo = headerInfo
        view.initItemInfoHeaderView()
        view.initToMyInquiryView()
        view.initInquiryListView()
        fetchInquiryList()
    }

    override fun nextPage() {
        if (!isLoading && !isReachEndOfInquiry) {
            headerInfo.itemId?.let { itemId ->
                isLoading = true

                // The page is incremented before the request goes out; on error it is decremented
                // again so the next call retries the same page, e.g. a failed page 2 resets
                // currentPage to 1 and the next call asks for 2 again.
                inquiryRepo.fetchInquiryList(++currentPage, itemId)
                    .subscribeBy(onError = {
                        isLoading = false
                        currentPage--
                    }, onSuccess = { response ->
                        isLoading = false

                        val conversations = response.conversations

                        if (!conversations.isNullOrEmpty()) {

                            // Only conversations with at least one message add a row; a null or
                            // empty page instead marks the end and stops further paging.
                            val messages = mutableListOf<ItemInquiries.Conversation.Message>()
                            conversations.forEach {
                                it.mergeMessages()
                                val msgs = it.messages
                                val firstMsg = msgs?.firstOrNull()
                                if(firstMsg != null) {
                                    firstMsg.isParent = true
                                    // childCount is the number of replies after the first message,
                                    // e.g. 4 messages give 3.
                                    firstMsg.childCount = msgs?.let { it.size - 1 }
                                    messages.add(firstMsg)
                                }
                            }

                            // Conversations are appended, so later lookups see every page loaded
                            // so far.
                            currentInquiries.addAll(conversations)
                            view.addConversation(messages)
                        } else
                            isReachEndOfInquiry = true
                    })
                    .addTo(compositeDisposable)
            }
        }
    }

    /**
     * The thread receives the replies without the parent message, and the clicked index is shifted
     * by one; if no loaded conversation matches the id, nothing opens.
     */
    override fun onOpenThreadClicked(conversationId: Int, indexClicked: Int) {
        val convo =
            currentInquiries.firstOrNull { it.messages?.firstOrNull()?.conversation_id == conversationId }

        convo?.messages?.let {
            // check if messages is not null.
            view.openThread(it.drop(1), indexClicked + 1)
        }
    }

    override fun onMyInquiryClicked() {
        // kaiin_id counts only if it is numeric; a missing status or a non-numeric id is treated
        // as not logged in.
        val userId = userRepo.getUserStatus().value?.kaiin_id?.let { kaiinId ->
            if(kaiinId.isNumeric()) {
                kaiinId.toInt()
            } else null
        }

        if(userId == null) {
            view.notInLogin()
            return
        }

        // A user who is not the shopper, or any user when shopperId is null, is sent to the first
        // loaded conversation they started; openMyInquiry gets null if there is none. The shopper
        // goes to the inbox instead.
        if(headerInfo.shopperId == null || userId != headerInfo.shopperId) {
            //user was not the seller
            currentInquiries.firstOrNull {
                it.messages?.firstOrNull()?.let { message ->
                    message.author_id == userId }
                    ?:false
            }.let { conversation ->
                view.openMyInquiry(conversation?.messages?.firstOrNull()?.conversation_id)
            }
        } else {
            view.openInbox()
        }
    }

    override fun onInquiryPosted(isNewInquiryForUser: Boolean) {
        // bump up inquiry count
        if (isNewInquiryForUser) {
            // A null count stays null.
            headerInfo.inquiryCount = headerInfo.inquiryCount?.let { it + 1 }
        }
        // Paging is reset so that the fresh page 1 load replaces the list.
        currentPage = 1
        isReachEndOfInquiry = false
        fetchInquiryList()
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    // region private functions

    private fun fetchInquiryList() {
        // Nothing is fetched when itemId is null. startMyInquiry runs after both success and
        // failure.
        headerInfo.itemId?.let { itemId ->
            inquiryRepo.fetchInquiryList(1, itemId)
                .subscribeBy(onError = {
                    view.noInquiry()
                    view.startMyInquiry()
                }, onSuccess = { response ->
                    response.conversations?.forEach { it.mergeMessages() }

                    // filter so that only the first message of all the conversations will appear
                    var messages = response.conversations?.mapNotNull {
                        // mapNotNull drops conversations without messages. The list is typed Any
                        // so the Int inquiry count can be appended after the message rows.
                        val convo = it.messages?.firstOrNull()

                        if(convo != null) {
                            convo.isParent = true
                            convo.childCount = it.messages?.let { it.size - 1 }
                        }

                        convo
                    }?.toMutableList<Any>()
                    if (!messages.isNullOrEmpty()) {
                        // add inquiry count
                        headerInfo.inquiryCount?.let { messages.add(it) }
                        // list the messages
                        view.setList(messages)

                        // store conversations to their original
                        currentInquiries.clear()
                        // The stored conversations are replaced only when there is at least one
                        // row; on an empty response the previous ones are kept.
                        response.conversations?.let { currentInquiries.addAll(it) }
                    } else
                        view.noInquiry()

                    view.startMyInquiry()
                })
                .addTo(compositeDisposable)
        }
    }

    // endregion
}
