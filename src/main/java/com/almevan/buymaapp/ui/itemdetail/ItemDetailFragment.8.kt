package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.edit
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.AppraisalChatbotInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.buildBlockForItem
import com.almevan.buymaapp.extension.dp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.isVisibleDialog
import com.almevan.buymaapp.extension.locationOnScreen
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ChatbotCloseDialog
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.chatbot.AppraisalChatbot
import com.almevan.buymaapp.ui.webview.Redirectable
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment(),
    OnBackPressedListener, Redirectable, ScrollControllable,
    AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    var binding: ItemDetailFragmentBinding? = null

    var bindingCart: LayoutItemCartBinding? = null

    private var tutorialSpotlight: Spotlight? = null

    private var chatbot: AppraisalChatbot? = null

    private var isHideChatbot = false

    private var isTutorialStarted = false

    internal fun showUserTutorial() {
        // Runs the action only while this screen is on top and scrolled to the top; otherwise ends the tutorial
        fun checkAndGo(function: (() -> Unit)?) {
            val scrollTop = (binding?.scrollviewItemDetail?.scrollY ?: 0) == 0
            if (isVisibleTop() && scrollTop) {
                function?.invoke()
            } else {
                finishTutorialSpotlight(false)
            }
        }

        // Guards against stacking a second spotlight over one already built, and against running
        // while detached, where requireContext would throw.
        if (tutorialSpotlight != null || !isAdded) return
        val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")
        val isShowTutorial = sharedPreferences.getBoolean("show_user_tutorial_item_compare", false)
        // The flag is written only once the spotlight actually starts, so a tutorial that is cut
        // short will be offered again next time.
        if (isShowTutorial) return
        val context = requireContext()

        val view = FrameLayout(context)
        val layoutTutorial = inflate(view, R.layout.layout_compare_tutorial, true)
        // The anchor is the centre of the compare button in screen pixels. For example, location
        // (600, 1800) with a 100×80 button gives (650, 1840). Without the button both coordinates
        // fall back to 0f.
        val locationOnScreen = binding?.detailInfo?.productImage?.layoutCompareBtn?.run { locationOnScreen(this) }
        val x = if (locationOnScreen != null) locationOnScreen.first + (binding?.detailInfo?.productImage?.layoutCompareBtn?.width?.toFloat()
            ?: 0f) / 2 else 0f
        val y = if (locationOnScreen != null) locationOnScreen.second + (binding?.detailInfo?.productImage?.layoutCompareBtn?.height?.toFloat()
            ?: 0f) / 2 else 0f
        // The circle is shifted 5dp right and 5dp up from that centre.
        val offset = 5f.dp2PxInt

        // No tutorial when the button's centre is not below screenWidth pixels from the top. This
        // includes the 0f fallback.
        if (y <= screenWidth) {
            return
        }

        val firstTarget = Target.Builder()
            .setAnchor(x + offset, y - offset)
            .setShape(Circle(120f))
            .setOverlay(layoutTutorial)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {
                    // The message is filled in only if the screen is still on top and unscrolled
                    // when the target starts.
                    checkAndGo {
                        val detailTitle =
                            getString(R.string.compare_item_tutorial_message).format("10")
                        layoutTutorial.findViewById<TextView>(R.id.tutorial_message).text = detailTitle
                    }
                }

                override fun onEnded() {}
            })
            .build()

        val spotlightBuilder = Spotlight.Builder(requireActivity())
            .setTargets(firstTarget)
            .setBackgroundColor(AppsUtils.getExColor(R.color.overlay_background_dark))
            .setDuration(500L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    // Because the flag is set inside checkAndGo, a spotlight that starts after the
                    // user has scrolled is ended and not marked as shown.
                    checkAndGo {
                        isTutorialStarted = true
                        PrefsUtils.getSharedPreferences("Notification").edit {
                            putBoolean("show_user_tutorial_item_compare", true)
                        }
                    }
                }

                override fun onEnded() {
                    isTutorialStarted = false
                }
            })

        // Tapping the overlay layer ends the tutorial at once.
        layoutTutorial.findViewById<View>(R.id.layout_layer).setOnClickChatbotListener {
            finishTutorialSpotlight()
        }

        checkAndGo {
            // isTutorialStarted is cleared in onEnded, so a new spotlight is built only when none
            // is running.
            if (!isTutorialStarted) {
                tutorialSpotlight = spotlightBuilder.build().apply {
                    start()
                }
            }
        }

    }

    internal fun isVisibleAppraisalChatbot(chatbotInfo: AppraisalChatbotInfo?): Boolean {
        // All three must hold. Once hideChatbot has run, this stays false for the life of this
        // fragment.
        return chatbotInfo != null && !isHideChatbot && !PrefsUtils.isDoNotShowAgainChatbot()
    }

    private fun createAppraisalChatbot(info: ItemDetails?) {
        // Needs chatbot info and both bindings. If any is missing, nothing is built and the
        // chatbot field keeps its previous value.
        info?.appraisal_chatbot_info ?: return
        val bindingItem = binding ?: return
        val binding = bindingCart ?: return

        // Menu actions 3, 4 and 7 open help pages; any other action asks before closing the chatbot
        AppraisalChatbot(bindingItem, binding) {
            when (it) {
                3 -> {
                    activity?.openWebLinker(
                        "https://help.shop.example/buy/hosho/5205.html",
                        transitionAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            menuAction = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u7121\u6599\u9451\u5b9a\u30b5\u30fc\u30d3\u30b9\u306b\u3064\u3044\u3066"
                            )
                        )
                    )
                }
                4 -> {
                    activity?.openWebLinker(
                        "https://help.shop.example/buy/hosho/6445.html",
                        transitionAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            menuAction = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u9451\u5b9a\u5bfe\u8c61\u30d6\u30e9\u30f3\u30c9"
                            )
                        )
                    )
                }
                7 -> {
                    activity?.openWebLinker(
                        Const.URL.CS_INQUIRY_APPRAISAL,
                        transitionAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            menuAction = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u30ab\u30b9\u30bf\u30de\u30fc\u30b5\u30dd\u30fc\u30c8\u306b\u554f\u3044\u5408\u308f\u305b\u308b"
                            )
                        )
                    )
                }
                else -> {
                    val manager = fragmentManager()
                    // The close dialog is looked up by tag, so repeated taps never stack a second
                    // copy.
                    if (manager != null && !isVisibleDialog(
                            manager,
                            ChatbotCloseDialog.TAG
                        )
                    ) {
                        // Any running scroll is halted before the dialog appears.
                        stopScroll()
                        ChatbotCloseDialog.createInstance(info).safeShow(
                            fragmentManager()
                        )
                    }
                }
            }
        }.also {
            it.initAppraisalChatbot(info)
            sendGA4Event("view_imp_kantei_bar", info.buildBlockForItem())
            // The chatbot is stored only after it is initialised, so isChatbotOpened reports false
            // until then.
            chatbot = it
        }
    }

    /**
     * A null chatbot counts as closed.
     */
    fun isChatbotOpened(): Boolean = chatbot?.isChatbotOpened() == true

    fun closeChatbotBody(animDuration: Long = 250L, flagEvent: Boolean? = true) {
        // Does nothing when the body is not open.
        if (isChatbotOpened()) {
            chatbot?.closeChatbotBody(animDuration, flagEvent)
        }
    }

    fun hideChatbot() {
        // A zero duration closes the body without animation before its container is hidden.
        closeChatbotBody(0L)
        bindingCart?.layoutAppraisalChatbot?.gone()
        isHideChatbot = true
    }

    override fun stopScroll() {
        binding?.scrollviewItemDetail?.apply {
            // Scrolling to the current position stops any fling in progress.
            smoothScrollTo(0, scrollY)
        }
    }
}
