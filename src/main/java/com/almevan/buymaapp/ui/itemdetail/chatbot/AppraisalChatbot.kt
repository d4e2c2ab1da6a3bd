/*
 * Builds and plays a scripted appraisal chatbot inside the item cart layout. initAppraisalChatbot
 * stores the item details, wires the header and action clicks, and pre-inflates eight chat bubbles
 * into playQueue. openChatbotBody animates the body open, and playChatbot then attaches queued
 * bubbles to the chat layout one at a time on the main scope, dropping each from the head of the
 * queue once it is shown. Playback pauses at the survey bubble until the user answers it, then the
 * remaining bubbles play with a closing phrase. closeChatbotBody cancels playJob and collapses the
 * body; whether the chatbot is open is read from the body's height.
 */
package com.almevan.buymaapp.ui.itemdetail.chatbot

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemAppraisalChatBinding
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.setSizeByDp
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.buildBlockForItem
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.util.OpenAnimation
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AppraisalChatbot : 鑑定チャットボット
 */
class AppraisalChatbot(
    private val binding: ItemDetailFragmentBinding,
    private val bindingCart: LayoutItemCartBinding,
    private val clickListener: ((pos: Int?) -> Unit)?
) {
    /**
     * Bubbles not yet shown, in play order; playChatbot removes the head after each bubble is
     * attached, so the list only holds unplayed chats. The copy-on-write list lets forEachIndexed
     * iterate a snapshot while posted removals and the survey click change the list.
     */
    private val playQueue = CopyOnWriteArrayList<ItemAppraisalChatBinding>()
    /**
     * Running playback coroutine; closeChatbotBody cancels it so bubbles stop appearing while the
     * body is collapsed.
     */
    private var playJob: Job? = null
    // 現在の商品詳細
    private var itemDetails: ItemDetails? = null

    /**
     * Position of the survey bubble within playQueue. It is 5 when the queue is built, and
     * openChatbotBody resets it to the survey's index in the shrunken queue, or -1 once the survey
     * has played, so the i == idxSurveyChat checks in playChatbot stay relative to the remaining
     * items.
     */
    private var idxSurveyChat = 5

    //---------------------------------------------------------------
    // for: render chatbot
    /**
     * 鑑定チャットボットAction Event
     * @param details Item Details
     */
    fun initAppraisalChatbot(details: ItemDetails) { // Adjust padding bottom
        // A non-empty chat layout means bubbles were already played, so a repeated call keeps the
        // existing conversation and listeners instead of rebuilding the queue.
        if (bindingCart.layoutChatbotChat.childCount != 0) return
        this.itemDetails = details
        // The content's bottom padding depends on whether the user chose not to show the chatbot
        // again.
        binding.contentRoot.requestEdgeToEdge(
            OnPaddingBottom(
                if (PrefsUtils.isDoNotShowAgainChatbot) {
                    R.dimen.contents_padding_bottom_on_hide_chatbot
                } else {
                    R.dimen.contents_padding_bottom_on_show_chatbot
                }
            )
        )
        // Chatbot Header
        bindingCart.layoutChatbotHeader.setOnCleanClickListener options@{
            // Tapping the header toggles the body between open and closed.
            if (isChatbotOpened()) {
                closeChatbotBody()
            } else {
                openChatbotBody()
            }
        }
        // Open detail link
        bindingCart.appraisalOpenDetail.setLinkableText(
            bindingCart.appraisalOpenDetail.text,
            R.color.white
        ) { bindingCart.layoutChatbotHeader.performClick() }
        // Action
        bindingCart.layoutChatbotAction.setOnCleanClickListener {
            // When open, the action button closes through the header's click path; when closed it
            // calls clickListener with null, distinct from the link positions 3, 4 and 7.
            if (isChatbotOpened()) {
                bindingCart.layoutChatbotHeader.performClick()
            } else {
                clickListener?.invoke(null)
            }
        }
        // Create play queue
        createPlayQueue()
    }
    /**
     * 順番に事前に作成したチャットを表示する
     */
    private fun createPlayQueue() {
        // Without details or their appraisal_chatbot_info, the queue is left untouched and nothing
        // can play.
        itemDetails ?: return
        val info = itemDetails?.appraisal_chatbot_info ?: return
        with(playQueue) {
            clear()

            bindingCart.layoutChatbotChat.let {
                // Bindings are inflated without attaching to the parent; playChatbot adds each
                // root to the chat layout later.
                repeat(SIZE_CHAT) { i ->
                    val bind = ItemAppraisalChatBinding.inflate(it.getLayoutInflater(), it, false)
                    // Only the intro bubble (0) and the thank-you bubble (6) show the bot icon.
                    bind.chatIcon.visibility = visibleIfOrInvisible(setOf(0, 6).contains(i))
                    // Index 5 falls through to the empty else branch because it is the survey
                    // bubble, which shows buttons rather than text.
                    bind.chatMessage.text = when (i) {
                        0 -> "この出品者の鑑定歴と販売実績についてご案内いたします。"
                        1 -> {
                            val userName = info.buyer.nickname
                            val passLevel = info.buyer.getAppraisalPassingResult()
                            val v = info.buyer.evaluation_value.toString()
                            val s = "${userName}は、${info.buyer.activity.getPSActivityYears()}活動している出品者です。\n" +
                                "${info.buyer.sales_result_count.formatCurrency()}件以上の販売実績があり、BUYMA事務局が実施しております鑑定で${passLevel}本物保証と判定された実績がございます。\n\n" +
                                "総合評価は${v}と高い評価をユーザーから得ています。"
                            val f = "${passLevel}本物保証と判定された実績"
                            val spannable = SpannableString(s)
                            // The nickname opens the sentence, so indexA is 0 and the green span
                            // covers just the nickname.
                            val indexA = s.indexOf(userName)
                            val indexAEnd = indexA + userName.length
                            spannable.setSpan(
                                ForegroundColorSpan(AppsUtils.getExColor(R.color.key_color_green)),
                                indexA, indexAEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val indexF = s.indexOf(f)
                            val indexFEnd = indexF + f.length
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                indexF, indexFEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // lastIndexOf targets the rating at the end of the text even if the
                            // same digits appear earlier; for example, with v "5" and a sales
                            // count containing 5, the bold span still lands on the value after
                            // 総合評価は.
                            val indexV = s.lastIndexOf(v)
                            val indexVEnd = indexV + v.length
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                indexV, indexVEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable
                        }
                        2 -> {
                            val s = "鑑定対象ブランドの場合、商品購入後に無料鑑定サービスをご利用いただくことも可能です。"
                            val t = "無料鑑定サービス"
                            val spannable = SpannableString(s)
                            val indexF = s.indexOf(t)
                            val indexFEnd = indexF + t.length
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                indexF, indexFEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable
                        }
                        IDX_LINK_GUIDE -> "無料鑑定サービスについて"
                        IDX_LINK_BRAND -> "鑑定対象ブランド"
                        IDX_LINK_CS -> "カスタマーサポートに問い合わせる"
                        6 -> {
                            "ご回答いただきありがとうございます！\n"
                        }
                        else -> ""
                    }
                    // Click mở link guide, brand, cs
                    if (setOf(IDX_LINK_GUIDE, IDX_LINK_BRAND, IDX_LINK_CS).contains(i)) {
                        // Link bubbles are styled green and bold with an arrow and balloon
                        // background. A click passes the bubble index to clickListener, and the
                        // visible arrow also tells playChatbot to skip the extra pause after it.
                        bind.chatMessage.apply {
                            setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                            setTypeface(typeface, Typeface.BOLD)
                        }
                        bind.chatArrowNext.visible()
                        bind.layoutChatMessage.apply {
                            setBackgroundResource(R.drawable.bg_chat_link_balloon)
                            setOnCleanClickListener { clickListener?.invoke(i) }
                        }
                    }
                    // Handle survey
                    if (i == idxSurveyChat) {
                        // The "helpful" answer button.
                        with(bind.chatSurveyHelp) {
                            isSoundEffectsEnabled = soundEffectsEnabled
                            setOnClickListener {
                                // Drop the last queued chat
                                if (playQueue.isNotEmpty()) {
                                    // Drops the last queued bubble, the customer-support link at
                                    // index 7, so a helpful answer ends with the thank-you message
                                    // only.
                                    playQueue.removeAt(playQueue.lastIndex)
                                }
                                // kick scroll down
                                this.isSelected = true
                                // Both buttons are disabled so the survey is answered once. The
                                // pressed one stays selected, and playChatbot reads that to pick
                                // the closing phrase.
                                this.isEnabled = false
                                val anotherBt = bind.chatSurveyNotHelp
                                anotherBt.isSelected = false
                                anotherBt.isEnabled = false
                                // The button text is echoed into chatSurveyAnswer, which becomes
                                // visible after roughly 333 ms steps. playChatbot only resumes
                                // once that answer view is visible, so visible() must run before
                                // playChatbot().
                                AppsUtils.getMainScope().launch {
                                    delay(333L)
                                    scrollToBottom()
                                    bind.chatSurveyAnswer.text = this@with.text
                                    bind.chatSurveyAnswer.invisible()
                                    scrollToBottom()
                                    delay(333L)

                                    bind.chatSurveyAnswer.visible()
                                    delay(333L)
                                    // Hiện lời cảm ơn
                                    playChatbot()
                                }
                                // gửi tracking Google Analytics
                                sendGA4Event(
                                    "reaction_kantei",
                                    itemDetails?.buildBlockForItem(
                                        appendParams = mapOf("type" to "アンケート", "parts" to text)
                                    )
                                )
                                // Same tracking for both answers; only was_helpful differs.
                                AlmevanAnalyticsTracking.createInstance().trackAppraisalChatbotActionEvent(
                                    "appraisal_chatbot_reference",
                                    "click_appraisal_chatbot_reference_button",
                                    mapOf("syo_id" to itemDetails?.item?.syo_id?.toInt(), "was_helpful" to true)
                                )
                            }
                        }
                        with(bind.chatSurveyNotHelp) {
                            isSoundEffectsEnabled = soundEffectsEnabled
                            // Same flow as the helpful button, except the queued support link is
                            // kept, so it plays after the thanks.
                            setOnClickListener {
                                // kick scroll down
                                this.isSelected = true
                                this.isEnabled = false
                                val anotherBt = bind.chatSurveyHelp
                                anotherBt.isSelected = false
                                anotherBt.isEnabled = false
                                AppsUtils.getMainScope().launch {
                                    delay(333L)
                                    scrollToBottom()
                                    bind.chatSurveyAnswer.text = this@with.text
                                    bind.chatSurveyAnswer.invisible()
                                    scrollToBottom()
                                    delay(333L)

                                    bind.chatSurveyAnswer.visible()
                                    delay(333L)
                                    // Hiện lời cảm ơn
                                    playChatbot()
                                }
                                // gửi tracking Google Analytics
                                sendGA4Event(
                                    "reaction_kantei",
                                    itemDetails?.buildBlockForItem(
                                        appendParams = mapOf("type" to "アンケート", "parts" to text)
                                    )
                                )
                                AlmevanAnalyticsTracking.createInstance().trackAppraisalChatbotActionEvent(
                                    "appraisal_chatbot_reference",
                                    "click_appraisal_chatbot_reference_button",
                                    mapOf("syo_id" to itemDetails?.item?.syo_id?.toInt(), "was_helpful" to false)
                                )
                            }
                        }
                    }
                    if (i == idxSurveyChat) {
                        // The tag lets openChatbotBody and playChatbot find the survey bubble in
                        // the queue or among the attached children.
                        bind.root.tag = TAG_SURVEY
                        // The survey bubble starts with both its buttons and its message row
                        // hidden; playChatbot reveals the survey part when it reaches this bubble.
                        bind.layoutChatSurvey.invisible()
                        bind.layoutChat.gone()
                    }
                    bind.animLoading.apply {
                        // Every bubble except the first shows a loading animation, which
                        // playChatbot hides once the bubble is attached.
                        isVisible = i > 0
                    }
                    this.add(bind)
                }
            }
        }
    }

    //---------------------------------------------------------------
    // for: chatbot
    /**
     * 鑑定チャットボットの表示状態に応じて、ヘッダーのスリム表示を更新する
     * @param scrollY スクロール量
     */
    fun displayHeaderByScroll(scrollY: Int) {
        // Any scroll of the item page collapses an open chatbot.
        if (isChatbotOpened()) { // Chatbot opened: Close chat body view
            closeChatbotBody()
        }
        // The header switches to its slim form once the page is scrolled away from the top.
        displayChatbotHeader(scrollY > 0)
    }

    /**
     * 鑑定チャットボットが開いているかを判断する
     * @return Boolean : True: Opened
     */
    fun isChatbotOpened() : Boolean {
        // Because openness is derived from height, the body still counts as open during the close
        // animation until its height reaches 0.
        return bindingCart.layoutChatbotBody.height > 0
    }

    /**
     * アニメーションしながら鑑定チャットボットを閉じる
     * @param animDuration アニメーション時間
     * @param flagEvent イベント送信フラグ
     */
    fun closeChatbotBody(animDuration: Long = 250L, flagEvent: Boolean? = true) { // Chatbot opened: Close chat body view
        if (!isChatbotOpened()) return
        playJob?.cancel()
        // ボディーを縮小
        val isScrollDownFurther = binding.scrollviewItemDetail.scrollY > 0
        displayChatbotHeader(isScrollDownFurther)
        with(bindingCart.layoutChatbotBody) {
            // If an animation is already set up on the body, a second one is not stacked; the
            // header has already been updated above.
            if (animation?.isInitialized == true) return
            // Anim
            val anim = OpenAnimation(
                this,
                height,
                0
            )
            anim.duration = animDuration
            anim.interpolator = FastOutLinearInInterpolator()
            this.animation = anim
            this.startAnimation(this.animation)
            // Chatbot header
            (this).postDelayed({
                bindingCart.layoutChatbotHeader.setBackgroundResource(R.drawable.bg_appraisal_chatbot)
                bindingCart.icChatbotAction.setImageResource(R.drawable.ic_close_chatbot)
                bindingCart.layoutCart.setBackgroundColor(AppsUtils.getExColor(R.color.milky_glass))
                if (flagEvent == true && animDuration > 0) {
                    // gửi tracking Google Analytics
                    sendGA4Event("close_kantei", itemDetails?.buildBlockForItem())
                }
            }, animDuration)
        }
    }
    /**
     * アニメーションしながら鑑定チャットボットを開く
     */
    private fun openChatbotBody() {
        if (isChatbotOpened()) return
        // Clears the snackbar and any copy action mode before the body covers the screen.
        hideSnackbar()
        AppsUtils.getCopyActionModeController().closeActionMode()
        // Stop any ongoing scroll
        with(binding.scrollviewItemDetail) {
            // Scrolling to the current position halts any ongoing fling.
            smoothScrollTo(0, scrollY)
        }
        displayChatbotHeader()
        bindingCart.layoutCart.setBackgroundColor(AppsUtils.getExColor(R.color.white))
        with(bindingCart.layoutChatbotBody) {
            // Anim
            val anim = OpenAnimation(
                this,
                height,
                (screenHeight * 0.45f).toInt()
            )
            anim.duration = 500
            anim.interpolator = LinearOutSlowInInterpolator()
            this.animation = anim
            this.startAnimation(this.animation)
            // Chatbot header
            (this).postDelayed({
                bindingCart.layoutChatbotHeader.setBackgroundResource(R.drawable.bg_appraisal_chatbot_open)
                bindingCart.icChatbotAction.setImageResource(R.drawable.ic_open_arrow_white)
            }, 250)
            // On the first open the survey is at 5, so bubbles 0 through 5 play and then pause.
            // Reopening after three bubbles played gives the queue [3..7] with the survey at 2.
            // Once the survey has played the index is -1, so everything left plays.
            val indexSurvey = playQueue.indexOfFirst { it.root.tag == TAG_SURVEY }
            idxSurveyChat = indexSurvey
            playChatbot(if (indexSurvey == -1) playQueue.size else indexSurvey)
            // gửi tracking Google Analytics
            sendGA4Event("open_kantei", itemDetails?.buildBlockForItem())
        }
    }
    /**
     * 鑑定チャットボットのチャットアニメーションを再生する
     * @param indexStop 終了インデックス
     */
    private fun playChatbot(indexStop: Int = playQueue.size) {
        // An empty queue means the whole conversation has already been shown.
        if (playQueue.isEmpty()) return
        val layoutChat = bindingCart.layoutChatbotChat
        var isPlayHaveSurvey = false
        // isPlayHaveSurvey means the survey bubble is attached and its buttons are showing;
        // isFillSurveyQuestion means it has also been answered.
        var isFillSurveyQuestion = layoutChat.children.find {
            it.tag == TAG_SURVEY
        }?.let {
            val bind = ItemAppraisalChatBinding.bind(it)
            isPlayHaveSurvey = bind.layoutChatSurvey.isVisible
            isPlayHaveSurvey && bind.chatSurveyAnswer.isVisible
        } ?: false
        // Player busy
        if (isPlayHaveSurvey && !isFillSurveyQuestion) {
            return
        }
        // The closing phrase comes from whichever answer button is selected; it stays empty if the
        // survey has no answer yet.
        var chatSurveyTail = ""
        layoutChat.children.find {
            it.tag == TAG_SURVEY
        }?.let {
            val bind = ItemAppraisalChatBinding.bind(it)
            if (bind.chatSurveyHelp.isSelected) {
                chatSurveyTail = "引き続き、ぜひお買い物をお楽しみください。"
            } else if (bind.chatSurveyNotHelp.isSelected) {
                chatSurveyTail = "もし追加のご質問がございましたら、ぜひご相談ください。"
            }
        }
        playJob = AppsUtils.getMainScope().launch {
            try {
                // The copy-on-write iterator walks a snapshot, so posted removals don't shift i.
                // The condition i <= indexStop includes the survey bubble itself.
                playQueue.forEachIndexed { i, bind ->
                    if (i <= indexStop) {
                        layoutChat.let {
                            // firstTime is false only for the first bubble of a run that stops at
                            // the survey, so that bubble appears immediately. The resume after the
                            // survey (indexStop == size) starts with a 550 ms pause.
                            val firstTime = i > 0 || indexStop == playQueue.size
                            if (firstTime) delay(550)
                            // Already-attached roots are skipped, since adding a view that already
                            // has a parent would throw.
                            if (!it.children.contains(bind.root)) {
                                // After an answered survey the queue head is the thank-you bubble,
                                // so the closing phrase is appended to its text.
                                if (isPlayHaveSurvey && isFillSurveyQuestion && i == 0) {
                                    bind.chatMessage.text = "${bind.chatMessage.text}$chatSurveyTail"
                                }
                                it.addView(bind.root)
                                it.requestLayout()
                                scrollToBottom()
                                // Non-link bubbles wait an extra 550 ms after appearing; links
                                // follow at the regular interval.
                                if (firstTime && bind.chatArrowNext.isGone) {
                                    delay(550L)
                                }
                            }
                            // Each played bubble removes exactly one head element, keeping the
                            // queue aligned with what is still unshown.
                            it.post {
                                if (playQueue.isNotEmpty()) {
                                    playQueue.removeAt(0)
                                }
                                bind.animLoading.gone()
                                // During the first survey play, the survey bubble's message row is
                                // hidden so only its buttons show; layoutChatSurvey is shown only
                                // on the survey bubble.
                                bind.layoutChat.visibility = visibleIfOrInvisible(isPlayHaveSurvey || i != idxSurveyChat)
                                bind.layoutChatSurvey.isVisible = !(isPlayHaveSurvey && indexStop != 0) && i == idxSurveyChat
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures in the loop, including the cancellation raised in delay when playJob is
                // cancelled, end up here.
                nonFatalExc(e)
            }
        }
    }
    /**
     * 鑑定チャットボットヘッダーの表示状態を更新する
     * @param isSlim スリム表示フラグ
     */
    private fun displayChatbotHeader(isSlim: Boolean = false) {
        // Posted so the size changes apply after any pending layout pass.
        bindingCart.root.post {
            // The slim form uses smaller dp sizes and shows the open-detail link in place of the
            // appraisal text.
            if (isSlim) {
                bindingCart.appraisalText.gone()
                with(bindingCart.animDiamond) {
                    setSizeByDp(25F, 22F)
                }
                with(bindingCart.verticalLine) {
                    setSizeByDp(1.5F, 33F)
                }
                with(bindingCart.layoutChatbotAction) {
                    setSizeByDp(48F, 0F)
                }
                bindingCart.appraisalOpenDetail.visible()
            } else {
                bindingCart.appraisalText.visible()
                bindingCart.appraisalOpenDetail.gone()
                with(bindingCart.animDiamond) {
                    setSizeByDp(32F, 28F)
                }
                with(bindingCart.verticalLine) {
                    setSizeByDp(2F, 44F)
                }
                with(bindingCart.layoutChatbotAction) {
                    setSizeByDp(56F, 0F)
                }
            }
        }
    }
    /**
     * チャットの最下部にスクロールする
     */
    private fun scrollToBottom() {
        // Posted so the scroll runs after a newly added bubble has been laid out.
        bindingCart.layoutChatbotChat.post {
            bindingCart.svChatbot.fullScroll(View.FOCUS_DOWN)
        }
    }

    companion object {
        /**
         * Positions of the link bubbles in the full eight-item queue, passed to clickListener on
         * tap.
         */
        const val IDX_LINK_BRAND = 4
        const val IDX_LINK_CS = 7
        const val IDX_LINK_GUIDE = 3
        /**
         * Time play between per chat
         */
        const val INTERVAL_PLAY: Long = 550L
        /**
         * Number of bubbles built per queue, indices 0 through 7.
         */
        const val SIZE_CHAT = 8
        /**
         * Tag that marks the survey bubble's root view.
         */
        const val TAG_SURVEY = "tag_survey"
    }
}
