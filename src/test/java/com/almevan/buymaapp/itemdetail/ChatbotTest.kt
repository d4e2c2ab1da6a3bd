package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.chatbot.AppraisalChatbot
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 25: the appraisal chatbot on an item's detail tells the shopper's record and takes a survey answer. */
class ChatbotTest : AppTest() {

    @Test
    fun theChatbotTellsTheShoppersRecordAndThanksForTheAnswer() {
        launch()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/70001")))
        check(waitFor { (topFragment() as? ItemDetailFragment)?.view?.findViewById<View>(R.id.goto_qa_frame)?.isShown == true })
        val detail = topFragment() as ItemDetailFragment
        click(activity.findViewById(R.id.layout_chatbot_header))
        assertTrue(detail.isChatbotOpened())

        val chat = activity.findViewById<ViewGroup>(R.id.layout_chatbot_chat)
        // The first part stops at the survey.
        val survey = { chat.findViewWithTag<View>(AppraisalChatbot.TAG_SURVEY) }
        assertTrue(waitFor { survey()?.findViewById<View>(R.id.chat_survey_help)?.isShown == true })
        val said = texts(chat)
        assertTrue(said.any { it.startsWith("Milano Selectは、10年以上活動している出品者です。") && "件以上の販売実績" in it })
        assertTrue(said.containsAll(listOf("無料鑑定サービスについて", "鑑定対象ブランド")))

        // A helpful answer is echoed, thanked, and drops the support link that follows otherwise.
        click(survey().findViewById(R.id.chat_survey_help))
        assertTrue(waitFor { texts(chat).any { it.endsWith("引き続き、ぜひお買い物をお楽しみください。") } })
        assertTrue("役に立った" in texts(survey()))
        assertFalse("カスタマーサポートに問い合わせる" in texts(chat))
    }
}
